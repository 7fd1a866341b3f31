/*
 * Retrofit endpoints that return RxJava Observables. The config and sports-news paths are relative
 * to the client's base URL, while loadNewsDetail takes its whole address from its url argument
 * through @Url.
 */
package com.template.common.net

import com.template.common.data.net.SportsNews
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiService {

    @GET("api/config")
    fun loadAppConfig(): Observable<AppConfig>

    @GET
    fun loadNewsDetail(@Url url: String): Observable<NewsDetail>

    @POST("api/sports/news")
    fun loadSportsNews(@Body request: SportNewsRequest): Observable<List<SportsNews>>
}
