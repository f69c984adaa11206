/*
 * Response that holds a single link string, which may be null.
 */
package com.sylarix.trainapp.service

data class WpsOnlineLookResp(
    val link:String?
)
