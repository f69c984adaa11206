/*
 * Declares Retrofit endpoints for account and app housekeeping: check code, login, user info,
 * error reports, version check, site list, device info and email password reset. Paths mix
 * relative auth/ and tms-app/ prefixes with two absolute URLs. Retrofit uses an absolute
 * annotation URL as-is, so getLatestVersion and getSiteList always reach that fixed host whatever
 * base URL the client was built with, while the rest resolve against the base URL.
 */
package com.sylarix.trainapp.network

import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.service.CheckCodeResponse
import com.sylarix.trainapp.service.DeviceInfo
import com.sylarix.trainapp.service.EmailVerificationCode
import com.sylarix.trainapp.service.ErrorLog
import com.sylarix.trainapp.service.LatestVersion
import com.sylarix.trainapp.service.LoginInfo
import com.sylarix.trainapp.service.LoginToken
import com.sylarix.trainapp.service.LoginVM
import com.sylarix.trainapp.service.ResetPasswordByEmail
import com.sylarix.trainapp.service.Site
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * userInfo and getLatestVersion have Kotlin default arguments, so callers that omit them still
 * send role=student and terminal=android. login, getCheckCode, userInfo and getSiteList return
 * bare models or lists, while errorReport, getLatestVersion, updateDeviceInfo and both email
 * methods return PubRespInfoModel.
 */
interface UserRetrofitClient {
    /// 登录接口
    /// 参数：userName账号，password密码，checkCode验证码
    /// 返回 tokenToke(TOken值)
    @POST("auth/login")
    suspend fun login(@Body body: LoginVM): LoginToken

    /// 错误日志接口
    /// 参数：sys_errlog_title(报错标题) ，sys_errlog_method(报错方法名)，sys_errlog_uri(URL)，sys_errlog_request_method(请求方法GET/POST)，sys_errlog_params(参数)，sys_errlog_debuginfo(问题描述)，filePath(文件)
    /// 返回 statusCode(200表示成功)
    @POST("tms-app/api/mobile/sys-error-log-report")
    suspend fun errorReport(@Body errorLog: ErrorLog): PubRespInfoModel<Unit>

    /// 获取验证码接口
    /// 返回 checkTime(这个字段就是获取登录时验证码的key),验证码value
    @GET("auth/getcheckcode")
    suspend fun getCheckCode(): CheckCodeResponse

    /// 获取用户信息
    /// 返回 图像，姓名，邮箱，微信
    @GET("tms-app/api/queryLoginMessage")
    suspend fun userInfo(@Query("role") role: String = "student"): LoginInfo

    /// 更新版本信息
    /// 返回 code(200表示成功)
    /// 下载地址，app大小，描述，强制更新，版本号
    @GET("https://academy.example/tms-app/api/mobile/latest-version")
    suspend fun getLatestVersion(@Query("terminal") terminal: String = "android"): PubRespInfoModel<LatestVersion>

    /// 获取站点信息
    /// 返回 config(chinese最好清楚缓存)
    @GET("https://academy.example/tms-app/api/mobile/market-config")
    suspend fun getSiteList(): List<Site>

    /// 更新设备信息
    /// 参数：设备信息，printName，terminalId，terminal
    @POST("tms-app/api/mobile/save-device-info")
    suspend fun updateDeviceInfo(@Body deviceInfo: DeviceInfo): PubRespInfoModel<Unit>

    /// 获取邮箱验证码
    /// 参数：邮箱账号，站点
    @POST("tms-app/api/restPassWord/sendEmailVerificationCode")
    suspend fun sendEmailVerificationCode(@Body emailVerificationCode: EmailVerificationCode): PubRespInfoModel<Unit>

    /// 邮箱重置密码
    /// 参数：站点，email 邮箱，密码，验证码
    @POST("tms-app/api/restPassWord/changePasswordByEmail")
    suspend fun resetPasswordByEmail(@Body resetPasswordByEmail: ResetPasswordByEmail): PubRespInfoModel<Unit>
}
