/*
 * Reads five JSON asset files into in-memory lists the first time each is asked for, and serves
 * them from those lists afterwards. Each getter checks whether its list is empty, parses the asset
 * with the shared Gson instance and a TypeToken for the list type, then returns either a page or
 * the whole list. The list fields are the only shared state, and each one is owned by a single
 * getter.
 */
package com.template.common.manager

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.template.common.data.json.Anli
import com.template.common.data.json.Data1
import com.template.common.data.json.Data2
import com.template.common.data.json.LoanNews
import com.template.common.data.json.LoanTemplate
import java.io.InputStreamReader

object JsonDataManager {

    /**
     * One Gson instance, created on first use and shared by every getter.
     */
    private val gson by lazy {
        Gson()
    }

    /**
     * An empty list is taken to mean "not loaded yet", so an asset holding an empty array is
     * opened and parsed again on every call.
     */
    private val jsonLoanTemplate: ArrayList<LoanTemplate> by lazy {
        ArrayList()
    }

    private val jsonLoanNews: ArrayList<LoanNews> by lazy {
        ArrayList()
    }

    private val jsonData1: ArrayList<Data1> by lazy {
        ArrayList()
    }

    private val jsonData2: ArrayList<Data2> by lazy {
        ArrayList()
    }

    private val jsonAnli: ArrayList<Anli> by lazy {
        ArrayList()
    }

    /**
     * Here page is the zero-based page index and pageSize is the number of items per page.
     */
    fun getLoanTemplates(context: Context, page: Int, pageSize: Int = 10): List<LoanTemplate> {
        if (jsonLoanTemplate.isEmpty()) {
            // use closes the asset stream even if parsing throws, and in that case the cache stays
            // empty.
            context.assets.open("loanTemplate.json").use {
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds LoanTemplate objects rather than generic maps.
                val token: TypeToken<ArrayList<LoanTemplate>> =
                    object : TypeToken<ArrayList<LoanTemplate>>() {}
                jsonLoanTemplate.addAll(gson.fromJson(InputStreamReader(it), token.type))
            }
        }
        // Returns the slice [page * pageSize, (page + 1) * pageSize), clipped to the list size
        return if ((page + 1) * pageSize > jsonLoanTemplate.size) {
            // A start index at or past the end gives an empty page. For example, with 25 items,
            // page 2 and pageSize 10, the start is 20 and the result is items 20 to 24. With
            // page 3 the start is 30, so the result is empty.
            if (page * pageSize < jsonLoanTemplate.size) {
                jsonLoanTemplate.subList(page * pageSize, jsonLoanTemplate.size)
            } else {
                emptyList()
            }
        } else {
            // Full page: with 25 items, page 1 and pageSize 10, this returns indices 10 to 19.
            // subList returns a view backed by the cache, not a copy.
            jsonLoanTemplate.subList(page * pageSize, (page + 1) * pageSize)
        }
    }

    /**
     * Loads loanNews.json the same way and uses the same paging as getLoanTemplates.
     */
    fun getLoanNews(context: Context, page: Int, pageSize: Int = 10): List<LoanNews> {
        if (jsonLoanNews.isEmpty()) {
            context.assets.open("loanNews.json").use {
                val token: TypeToken<ArrayList<LoanNews>> =
                    object : TypeToken<ArrayList<LoanNews>>() {}
                jsonLoanNews.addAll(gson.fromJson(InputStreamReader(it), token.type))
            }
        }
        return if ((page + 1) * pageSize > jsonLoanNews.size) {
            if (page * pageSize < jsonLoanNews.size) {
                jsonLoanNews.subList(page * pageSize, jsonLoanNews.size)
            } else {
                emptyList()
            }
        } else {
            jsonLoanNews.subList(page * pageSize, (page + 1) * pageSize)
        }
    }

    /**
     * Returns the cache list itself, so every caller gets the same instance.
     */
    fun getData(context: Context): List<Data1> {
        if (jsonData1.isEmpty()) {
            context.assets.open("d1.json").use {
                val token: TypeToken<ArrayList<Data1>> =
                    object : TypeToken<ArrayList<Data1>>() {}
                jsonData1.addAll(gson.fromJson(InputStreamReader(it), token.type))
            }
        }
        return jsonData1
    }

    /**
     * Loads and caches d2.json the same way as getData and returns the whole list.
     */
    fun getData2(context: Context): List<Data2> {
        if (jsonData2.isEmpty()) {
            context.assets.open("d2.json").use {
                val token: TypeToken<ArrayList<Data2>> =
                    object : TypeToken<ArrayList<Data2>>() {}
                jsonData2.addAll(gson.fromJson(InputStreamReader(it), token.type))
            }
        }
        return jsonData2
    }

    /**
     * Loads and caches anli.json the same way and returns the whole cached list.
     */
    fun getAnli(context: Context): List<Anli> {
        if (jsonAnli.isEmpty()) {
            context.assets.open("anli.json").use {
                val token: TypeToken<ArrayList<Anli>> =
                    object : TypeToken<ArrayList<Anli>>() {}
                jsonAnli.addAll(gson.fromJson(InputStreamReader(it), token.type))
            }
        }
        return jsonAnli
    }

}
