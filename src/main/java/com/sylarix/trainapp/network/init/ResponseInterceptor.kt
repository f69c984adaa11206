/*
 * Post-processes each response from the Retrofit client. It first stores any Set-Cookie headers
 * under the request host, then on a 401 from any path other than /auth/login shows a toast and
 * calls logout. For service methods annotated with Paged, it rewrites the body into a Page
 * serialized as JSON. The Paged annotation is found through the Invocation tag that Retrofit
 * attaches to each request, and the stored cookies are read back by the header interceptor in
 * RetrofitInitializer.
 */
package com.sylarix.trainapp.network.init

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.jayway.jsonpath.JsonPath
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.Paged
import com.sylarix.trainapp.common.logout
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.datastore.TrainDataStore
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Invocation

class ResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        val resp = chain.proceed(req)
        val cookieKey = req.url.host

        /*  保存Cookie  */
        if (resp.headers(SET_COOKIE_KEY).isNotEmpty()) {
            val headers = resp.headers(SET_COOKIE_KEY)
            val encodedCookie = encodeCookie(resp.headers(SET_COOKIE_KEY))
            // Two entries are kept per host: the deduplicated string that the request side sends
            // back as the Cookie header, and the raw header list as JSON.
            TrainDataStore.putSyncCookie("${cookieKey}_encoded", encodedCookie)
            TrainDataStore.putSyncCookie(cookieKey, Gson().toJson(headers))
        }

        /* 处理接口返回401的情况，除登录接口 */
        if (req.url.encodedPath != "/auth/login" && resp.code == 401) {
            LogUtils.i("RequestInterceptor", "response 401, logout ${resp.body?.string()}")
            showToast(App.context.getString(R.string.global_api_401))
            logout(isLogin = false)
            return resp
        }

        /*  在原始Request请求中获取相关注解  */
        val invokeSource = req.tag(Invocation::class.java) ?: return resp
        val serviceMethod = invokeSource.method()
        val paged = serviceMethod.getAnnotation(Paged::class.java) ?: return resp

        val originDataString = resp.body?.string()
        // A missing or non-numeric header gives -1.
        val originTotal = resp.headers("X-Total-Count").firstOrNull()?.toLongOrNull() ?: -1L  /*  从 Response Header 读取 X-Total-Count  */

        var items: List<*>
        var total: Long = originTotal
        var flg: String? = null
        var msg: String? = null
        try {
            /*  自定义总数字段时从响应体读取总数  */
            total = if (paged.isCustomTotal) {
                (JsonPath.read<Any?>(originDataString, paged.totalField)!! as Number).toLong()
            } else {
                originTotal
            }

            // With isPubResp, the body must be an object holding flg, msg and a data array.
            // Otherwise the list is read from listField, or the whole body must be a JSON array.
            if (paged.isPubResp) {
                val topObject = JsonParser().parse(originDataString).asJsonObject
                flg = topObject.get("flg")?.asString
                msg = topObject.get("msg")?.asString
                items = Gson().fromJson(topObject.getAsJsonArray("data"), List::class.java)!!
            } else {
                flg = null
                msg = null
                items = if (paged.isCustomList) {
                    JsonPath.read<List<*>>(originDataString, paged.listField)!!
                } else {
                    Gson().fromJson(originDataString, List::class.java)!!
                }
            }
        } catch (e: Exception) {
            LogUtils.e("RequestInterceptor", "parse page object error, originDataString: $originDataString", e)
            items = emptyList<String?>()
        }
        val page = Page(items, total,flg,msg)

        val newBody = Gson().toJson(page)
        // The original body was consumed by string(), so a new body carrying the same content type
        // has to replace it.
        val newResp = resp.newBuilder().body(newBody.toResponseBody(resp.body?.contentType())).build()
        return newResp
    }

    companion object {
        const val SET_COOKIE_KEY = "Set-Cookie"
    }
}
