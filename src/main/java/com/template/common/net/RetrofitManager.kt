/*
 * Wraps the app's network calls: one Retrofit instance is built lazily on first use, and every
 * request goes through it to an ApiService proxy. Each public load method runs its request on the
 * io scheduler and delivers the result on the Android main thread to a caller-supplied callback.
 * When a request fails, the callback still runs, but it receives a default value (a fresh object
 * or an empty list) instead of the error. Live subscriptions are kept in one shared
 * CompositeDisposable, and RequestObserver removes each one when its request finishes.
 */
package com.template.common.net

import android.util.Log

import com.template.common.data.net.SportsNews

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 *     desc   : Retrofit 管理类
 */
object RetrofitManager {
    private const val URL = "https://api.zhetaoke.com:10001/"

    /**
     * Stays null until the first getApi call, then is reused for every later request.
     */
    private var retrofit: Retrofit? = null

    private val mCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    private fun getApi(): ApiService {
        if (retrofit == null) {
            retrofit = createRetrofit()
        }
        // Only the Retrofit instance is cached; a new ApiService proxy is created on every call.
        return retrofit!!.create(ApiService::class.java)
    }

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("api.url", URL))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(createOkHttpClient())
            .build()
    }

    private fun createOkHttpClient(): OkHttpClient {

        val httpLoggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
            Log.i("RetrofitManager", message)
        }).apply {
            // BODY level logs the headers and bodies of every request and response under the tag
            // RetrofitManager.
            level = HttpLoggingInterceptor.Level.BODY
        }

        return OkHttpClient.Builder().apply {
            // Read, write and connect timeouts are each 30 seconds.
            readTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
            connectTimeout(30L, TimeUnit.SECONDS)
            addInterceptor(httpLoggingInterceptor)
        }.build()
    }

    /** Hands the result or the failure to its callbacks and leaves mCompositeDisposable once the request ends. */
    private class RequestObserver<T>(val onResult: (T) -> Unit, val onFailure: (Throwable) -> Unit) : DisposableObserver<T>() {
        /**
         * onNext does not leave the composite, because a single-value stream still ends with
         * onComplete or onError.
         */
        override fun onNext(t: T) = onResult(t)

        override fun onError(e: Throwable) {
            // delete only removes this observer from the composite and does not dispose it, since
            // the stream has already ended.
            mCompositeDisposable.delete(this)
            onFailure(e)
        }

        override fun onComplete() {
            mCompositeDisposable.delete(this)
        }
    }

    fun loadAppConfig(sub: (AppConfig) -> Unit) {
        // On failure the callback gets AppConfig() instead of an error, so a caller cannot tell a
        // failed request from a default config.
        mCompositeDisposable.add(
            getApi().loadAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(RequestObserver({ sub(it) }, { sub(AppConfig()) }))
        )
    }

    //获取新闻详情
    fun loadNewsDetail(url: String, sub: (NewsDetail) -> Unit) {
        mCompositeDisposable.add(
            getApi().loadNewsDetail(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(RequestObserver({ sub(it) }, { sub(NewsDetail()) }))
        )
    }

    fun loadSportsNews(type: String, page: Int, sub: (List<SportsNews>) -> Unit) {
        // The page number is sent as a string in p2 and the type in p1. On failure the callback
        // gets an empty list, which looks the same as an empty page.
        mCompositeDisposable.add(
            getApi().loadSportsNews(
                SportNewsRequest(
                    p1 = type,
                    p2 = page.toString()
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(RequestObserver({ sub(it) }, { sub(emptyList()) }))
        )
    }
}
