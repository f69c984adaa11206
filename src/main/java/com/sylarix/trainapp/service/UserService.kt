/*
 * Suspend wrapper over UserRetrofitClient. Each method forwards to the client method of the same
 * name and returns its result unchanged, except login, which encodes the password first. Calls
 * must come from a coroutine, and client failures reach the caller because nothing is caught.
 */
package com.sylarix.trainapp.service

import android.util.Base64
import com.pelrinex.foundationsdk.component.exts.encodeToBase64
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.network.UserRetrofitClient
import javax.inject.Inject

class UserService @Inject constructor(private val userRetrofitClient: UserRetrofitClient) {
    /**
     * Sends a copy of loginVM, so the caller's object keeps its plain password; NO_WRAP keeps line
     * breaks out of the encoded value.
     */
    suspend fun login(loginVM: LoginVM) : LoginToken{
        // 密码以 Base64 (NO_WRAP) 编码后提交
        return userRetrofitClient.login(loginVM.copy(password = loginVM.password.encodeToBase64(Base64.NO_WRAP)))
    }

    suspend fun userInfo() = userRetrofitClient.userInfo()

    suspend fun getCheckCode() = userRetrofitClient.getCheckCode()
    suspend fun getSiteList() = userRetrofitClient.getSiteList()

    suspend fun getLatestVersion() = userRetrofitClient.getLatestVersion()

    suspend fun sendEmailVerificationCode(emailVerificationCode: EmailVerificationCode) = userRetrofitClient.sendEmailVerificationCode(emailVerificationCode)

    suspend fun resetPasswordByEmail(resetPasswordByEmail: ResetPasswordByEmail) = userRetrofitClient.resetPasswordByEmail(resetPasswordByEmail)

    suspend fun updateDeviceInfo(deviceInfo: DeviceInfo) = userRetrofitClient.updateDeviceInfo(deviceInfo)
    suspend fun errorReport(errorLog: ErrorLog) = userRetrofitClient.errorReport(errorLog)
}
