/*
 * Drives Retrofit services built by RetrofitInitializer against a MockWebServer. It checks how
 * @Paged responses become Page objects and how cookies from Set-Cookie are kept per host.
 * MockWebServer answers requests first in, first out, so each test enqueues responses in the order
 * the calls are made. takeRequest then returns the recorded requests in that same order, which
 * lets each call's Cookie header be checked.
 */
package com.sylarix.trainapp.network

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.Paged
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.network.init.RetrofitInitializer
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class ResponseInterceptorTest {

    data class Item(val name: String)

    /**
     * The endpoints cover each page shape: a bare array with the total in X-Total-Count, an object
     * read through JSON paths, a wrapped public response, and an unpaged call used for cookies.
     */
    interface Api {
        @GET("plain")
        @Paged
        suspend fun plain(): Page<Item>

        @GET("custom")
        @Paged(isCustomList = true, isCustomTotal = true, listField = "$.content", totalField = "$.totalElements")
        suspend fun custom(): Page<Item>

        @GET("pub")
        @Paged(isPubResp = true)
        suspend fun pub(): Page<Item>

        @GET("other")
        suspend fun other(): Map<String, Any>
    }

    private val server = MockWebServer()
    private lateinit var api: Api

    @Before
    fun start() {
        server.start()
        // Without this, cookies stored by earlier tests could be sent with the first request.
        TrainDataStore.clearAllCookie()
        api = RetrofitInitializer.create(Api::class.java, "/", server.url("/").toString())
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Enqueues one response; total, when given, is sent as the X-Total-Count header.
     */
    private fun answer(body: String, total: Long? = null) = server.enqueue(
        MockResponse().setBody(body).apply { if (total != null) addHeader("X-Total-Count", total) }
    )

    @Test
    fun pagesAreReadInEachShape() = runBlocking {
        answer("""[{"name":"a"},{"name":"b"}]""", total = 7)
        val plain = api.plain()
        assertEquals(listOf("a", "b"), plain.data.map { it.name })
        assertEquals(7, plain.total)

        // No header here: the list comes from $.content and the total from $.totalElements, as the
        // annotation's paths say.
        answer("""{"content":[{"name":"c"}],"totalElements":5}""")
        val custom = api.custom()
        assertEquals(listOf("c"), custom.data.map { it.name })
        assertEquals(5, custom.total)

        // The list sits under data in the wrapper, the total still comes from the header, and the
        // wrapper makes isSuccess true.
        answer("""{"flg":"success","msg":"ok","data":[{"name":"d"}]}""", total = 3)
        val pub = api.pub()
        assertEquals(listOf("d"), pub.data.map { it.name })
        assertEquals(3, pub.total)
        assertTrue(pub.isSuccess)

        // A body that is not JSON yields an empty list rather than an exception, and the total
        // from the header is still read.
        answer("not json", total = 4)
        val broken = api.plain()
        assertEquals(emptyList<Item>(), broken.data)
        assertEquals(4, broken.total)
    }

    @Test
    fun cookiesAreSavedFromSetCookieAndSentBackToTheSameHostOnly() = runBlocking {
        // Both Set-Cookie headers of the first response are saved; the request that received them
        // carried no Cookie header.
        server.enqueue(MockResponse().setBody("{}").addHeader("Set-Cookie", "SESSION=abc; Path=/").addHeader("Set-Cookie", "LANG=en; Path=/"))
        api.other()
        assertNull(server.takeRequest().getHeader("Cookie"))

        server.enqueue(MockResponse().setBody("{}"))
        api.other()
        assertEquals("SESSION=abc; Path=/;LANG=en", server.takeRequest().getHeader("Cookie"))

        val otherHost = RetrofitInitializer.create(Api::class.java, "/", "http://127.0.0.1:${server.port}/")
        server.enqueue(MockResponse().setBody("{}"))
        otherHost.other()
        assertNull(server.takeRequest().getHeader("Cookie"))
    }
}
