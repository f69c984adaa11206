/*
 * Encrypts strings with AES and returns single-line Base64, and reverses that, using the built-in
 * key unless a password is passed. Each call builds a fresh Cipher, so the methods keep no state.
 */
package com.sylarix.trainapp.common

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class AESCrypt {
    companion object {

        private const val KEY = "YOUR_AES_KEY_16B"

        fun encrypt(input: String, password: String = KEY): String {
            val cipher = Cipher.getInstance("AES")
            // The password's UTF-8 bytes are the raw key, so they must be 16, 24 or 32 bytes long.
            // Otherwise init throws, and in decrypt this also happens outside the catch.
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(password.toByteArray(), "AES"))
            val encryptedData = cipher.doFinal(input.toByteArray())
            return String(Base64.encode(encryptedData, Base64.NO_WRAP))
        }

        fun decrypt(input: String, password: String = KEY): String {
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(password.toByteArray(), "AES"))
            // Input that cannot be decrypted is returned unchanged
            val decryptedData = runCatching {
                cipher.doFinal(Base64.decode(input, Base64.NO_WRAP))
            }.getOrDefault(input.toByteArray())
            return String(decryptedData)
        }
    }
}
