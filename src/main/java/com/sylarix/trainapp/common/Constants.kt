/*
 * Names the HTTP Authorization header as one shared constant.
 */
package com.sylarix.trainapp.common

object Constants {
    const val AUTHORIZATION_HEADER = "Authorization"
}
