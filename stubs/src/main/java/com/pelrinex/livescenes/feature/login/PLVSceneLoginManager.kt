// Stand-in for the live-streaming SDK's scene login manager (not served by any registry). There is no
// live platform to ask, so it checks its inputs and answers on the main thread as the SDK does: a
// complete request logs in to a PPT (slides) channel, an incomplete one fails with the reason.
package com.pelrinex.livescenes.feature.login

import android.os.Handler
import android.os.Looper
import com.pelrinex.livescenes.config.PLVLiveChannelType
import com.pelrinex.livescenes.feature.login.model.PLVLoginVO

class PLVSceneLoginManager {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun loginPlaybackNew(
        appId: String?,
        appSecret: String?,
        userId: String?,
        channelId: String?,
        vid: String?,
        listener: IPLVSceneLoginManager.OnLoginListener<PLVPlaybackLoginResult>
    ) {
        val missing = missing("appId" to appId, "appSecret" to appSecret, "userId" to userId, "channelId" to channelId)
        answer(listener, missing) { PLVPlaybackLoginResult(PLVLiveChannelType.PPT) }
    }

    fun loginLiveNew(
        appId: String?,
        appSecret: String?,
        userId: String?,
        channelId: String?,
        listener: IPLVSceneLoginManager.OnLoginListener<PLVLiveLoginResult>
    ) {
        val missing = missing("appId" to appId, "appSecret" to appSecret, "userId" to userId, "channelId" to channelId)
        answer(listener, missing) { PLVLiveLoginResult(PLVLiveChannelType.PPT) }
    }

    fun loginStreamerNew(
        channelId: String?,
        password: String?,
        listener: IPLVSceneLoginManager.OnStringCodeLoginListener<PLVLoginVO?>
    ) {
        val missing = missing("channelId" to channelId, "password" to password)
        answer(listener, missing) {
            PLVLoginVO(
                channelId, channelId, PLVLiveChannelType.PPT, false, "N",
                channelId, "", "", "teacher", "teacher", "auto"
            )
        }
    }

    private fun missing(vararg inputs: Pair<String, String?>): String? =
        inputs.firstOrNull { it.second.isNullOrEmpty() }?.let { "${it.first} is empty" }

    private fun <T> answer(
        listener: IPLVSceneLoginManager.OnLoginListener<T>,
        missing: String?,
        result: () -> T
    ) {
        mainHandler.post {
            if (missing == null) {
                listener.onLoginSuccess(result())
            } else {
                listener.onLoginFailed(missing, IllegalArgumentException(missing))
            }
        }
    }
}
