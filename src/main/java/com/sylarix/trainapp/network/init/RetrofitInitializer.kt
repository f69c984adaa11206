/*
 * Builds Retrofit service proxies backed by an OkHttp client with fixed timeouts, certificate
 * pinning and two interceptors. ResponseInterceptor is added first, so it is the outer one. The
 * lambda after it adds the stored cookie and the client headers to the outgoing request, and
 * ResponseInterceptor then handles the response on its way back. Each call to the public create
 * builds a new client and a new Retrofit instance.
 */
package com.sylarix.trainapp.network.init

import com.sylarix.trainapp.App
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.toLanguage
import com.sylarix.trainapp.datastore.TrainDataStore
import java.net.URL
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 功能：初始化 Retrofit 实例
 */
object RetrofitInitializer {
    private const val UA_HEADER_NAME = "User-Agent"
    private const val TIMEZONE_HEADER_NAME = "X-TimeZone"
    private const val LANG_HEADER_NAME = "X-Lang"
    private const val DEVICE_HEADER_NAME = "X-Device"
    private const val COOKIE_NAME = "Cookie"

    /**
     * 超时
     */
    private const val CONNECT_TIMEOUT = 30L
    /**
     * Reads may wait 180 seconds, while connection setup is limited to 30.
     */
    private const val READ_TIMEOUT = 180L

    private fun create(baseUrl: String, path: String): Retrofit {
        val builder = OkHttpClient().newBuilder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(ResponseInterceptor())
            .addInterceptor { chain ->
                val req = chain.request()
                val newReq = req.newBuilder()
                val cookieKey = req.url.host
                // The key is the host, matching what ResponseInterceptor writes, so cookies are
                // sent back only to the host that set them.
                if (cookieKey.isNotEmpty()) {
                    //获取本地保存的编码后Cookie，不为空时回传
                    val cookieStr = TrainDataStore.getStringCookie("${cookieKey}_encoded")
                    if(cookieStr.isNotEmpty()){
                        newReq.addHeader(COOKIE_NAME, cookieStr)
                    }
                }
                /*  添加固定请求头  */
                newReq.addHeader(UA_HEADER_NAME, "okhttp/4.12.0 TrainApp/1.7.26-20250327")
                newReq.addHeader(DEVICE_HEADER_NAME, "android")
                newReq.addHeader(TIMEZONE_HEADER_NAME, TimeZone.getDefault().id)
                // The language header takes the stored LANGUAGE value through toLanguage and sends
                // its serverCode.
                newReq.addHeader(LANG_HEADER_NAME, TrainDataStore.getStringData("LANGUAGE").toLanguage().serverCode)

                //在Log中打印出请求地址
                LogUtils.i("RequestInterceptor", "req ${req.url}")
                // Runs the rest of the chain with the extended request. The response then passes
                // back out through ResponseInterceptor.
                chain.proceed(newReq.build())
            }
            .certificatePinner(  /* SSL证书校验 */
                CertificatePinner.Builder()
                    .add("academy.example", "sha256/7A2+9k8Bg6zRVNiFfmLOJdQt+ez1AgXzrqEkvIezkXM=")
                    .add("academy.example", "sha256/4H6OXny7MqJPbCOTpHyS0fSSUeHk/I5nKbIyuQwnfsA=")
                    .add("academy.example", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                    .add("sg-academy.example", "sha256/7A2+9k8Bg6zRVNiFfmLOJdQt+ez1AgXzrqEkvIezkXM=")
                    .add("sg-academy.example", "sha256/4H6OXny7MqJPbCOTpHyS0fSSUeHk/I5nKbIyuQwnfsA=")
                    .add("sg-academy.example", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                    .add("d-lms-sg-uat.example", "sha256/GSSJql0YzJFszIoVUmmgXL7iHM2jYddv7kJvqlHR0V0=")
                    .add("d-lms-sg-uat.example", "sha256/LYxGolhhMxT6m/MXQhVdp6zkEP+xK8sxXN4I4pBqtFs=")
                    .add("d-lms-sg-uat.example", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                    .build()
            )
        // Under the pinner above, connections to the listed hosts fail unless the server's chain
        // contains one of that host's pins. Hosts not listed are not pinned. Gson converts bodies,
        // including the Page JSON that ResponseInterceptor produces.
        return Retrofit.Builder()
            .baseUrl(URL(URL(baseUrl), path))
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * 创建service
     */
    fun <T> create(service: Class<T>, path: String = "/tms-app/", baseUrl: String = App.baseUrl): T {
        // Each service returned here holds its own client, so callers that keep the service reuse
        // that client and its connections.
        LogUtils.i("RetrofitInitializer", "create ${service.name}")
        return create(baseUrl, path).create(service)
    }

}
