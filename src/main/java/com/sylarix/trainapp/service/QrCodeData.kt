/*
 * Wraps a single QR code string.
 */
package com.sylarix.trainapp.service

/**
 * A var, so qrCode can be reassigned.
 */
data class QrCodeData(
    var qrCode:String
)
