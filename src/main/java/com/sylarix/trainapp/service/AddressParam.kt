/*
 * Nullable wrapper for the single address URL nested inside AddressInfo.
 */
package com.sylarix.trainapp.service

data class AddressParam(
    val addressUrl: String?
)
