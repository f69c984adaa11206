/*
 * Data holder pairing nullable address detail text with optional extra parameters carrying its
 * URL.
 */
package com.sylarix.trainapp.service

data class AddressInfo(
    val addressDetail: String?,
    val extendParamMap: AddressParam?
)
