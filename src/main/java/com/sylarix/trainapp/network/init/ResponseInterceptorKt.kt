/*
 * Merges the Set-Cookie values of one response into a single string used as the Cookie request
 * header, keeping each distinct segment once.
 */
@file:JvmName("ResponseInterceptorKt")

package com.sylarix.trainapp.network.init

private const val TAG = "RequestInterceptor"

/**
 * encode存入本地的cookie，过滤相同的key-value
 */
fun encodeCookie(cookies: List<String>): String {
    val builder = StringBuilder()
    val cookiesSet = mutableSetOf<String>()
    val temps: MutableList<Array<String>> = ArrayList()
    // Splitting "a=1; Path=/" on ';' gives "a=1" and " Path=/". dropLastWhile removes the empty
    // piece that a trailing ';' leaves.
    for (cookie in cookies) {
        val arr = cookie.split(";".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        temps.add(arr)
    }

    // Segments are compared as exact strings, and the set keeps them in first-seen order. So
    // ["a=1; Path=/", "b=2; Path=/"] yields "a=1; Path=/;b=2".
    for (arr in temps) {
        val cookieItem = mutableListOf<String>()
        for (item in arr) {
            if (!cookiesSet.contains(item)) {
                cookieItem.add(item)
            }
        }

        for (s in cookieItem) {
            cookiesSet.add(s)
        }
    }

    for (s in cookiesSet) {
        builder.append(s).append(";")
    }

    val last = builder.lastIndexOf(";")
    if (builder.length - 1 == last) {
        builder.deleteCharAt(last)
    }

    return builder.toString()
}
