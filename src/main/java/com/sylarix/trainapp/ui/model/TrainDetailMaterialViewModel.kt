/*
 * Backs the training material screen. initPlay decides how to show a material by its kind: audio
 * and video go to the injected ExoPlayer, pdf gets a new reader state, and images and web pages
 * set fileUrl directly. Office documents have fileUrl set to an online preview link fetched from
 * courseDetailService. Compose state fields carry these results to the UI. A separate question
 * flow keeps the draft text, posts it through trainListService and stores the reply. The player is
 * prepared at creation and released in onCleared, so it must not be used after the ViewModel is
 * cleared.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource

import com.dalleren.jetpdfvue.state.VerticalVueReaderState
import com.dalleren.jetpdfvue.state.VueFileType
import com.dalleren.jetpdfvue.state.VueResourceType
import com.sylarix.trainapp.App
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.service.CourseDetailService
import com.sylarix.trainapp.service.LoginInfo
import com.sylarix.trainapp.service.QuestionBody
import com.sylarix.trainapp.service.QuestionResult
import com.sylarix.trainapp.service.TrainListService
import com.sylarix.trainapp.service.WpsOnlineLookReq

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrainDetailMaterialViewModel @Inject constructor(
    val player: ExoPlayer,
    private val courseDetailService: CourseDetailService,
    private val trainListService: TrainListService,
) : ViewModel() {
    /**
     * Read once when the ViewModel is built; submitQuestion takes the trainCode from this snapshot
     * rather than re-reading the data store.
     */
    val loginInfo: LoginInfo = TrainDataStore.syncLoginData

    val askQuestionContent = mutableStateOf("")
    val askQuestionResult = mutableStateOf<QuestionResult?>(null)

    /**
     * Set by initPlay from its argument; submitQuestion does not read it and takes its own
     * programCode argument instead.
     */
    var programCode by mutableStateOf("")


    // image video audio pdf h5 ppt word excel
    var fileType by mutableStateOf("")
    /**
     * Holds the image or media URL, the PDF URL, the h5 page URL or the preview link resolved for
     * an office document, depending on which initPlay branch ran.
     */
    var fileUrl by mutableStateOf("")
    /**
     * Starts with an empty remote PDF source and is replaced whole in initPlay when a pdf material
     * arrives.
     */
    var readerState by mutableStateOf(
        VerticalVueReaderState(
            VueResourceType.Remote("", fileType = VueFileType.PDF)
        )
    )

    init {
        player.prepare()
    }

    fun initPlay(programCode: String, fileType: String, url: String) {

        this.programCode = programCode
        // An unknown kind leaves this.fileType at its earlier value, but the branches below still
        // test the argument, not the field.
        if (arrayOf("image", "video", "audio", "pdf", "h5",
                "ppt", "word", "excel").contains(fileType)) {
            this.fileType = fileType
        }

        if (arrayOf("image", "video", "audio").contains(fileType)) {
            fileUrl = url
        }
        // Links ending in .m3u8 are played as HLS and resolved against App.baseUrl; any other
        // media URL is handed to the player as given. Setting playWhenReady before prepare starts
        // playback as soon as the player is ready.
        if (arrayOf("video", "audio").contains(fileType)) {
            val player = player
            player.run {
                if (fileUrl.endsWith(".m3u8")) {
                    val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent("android")
                    val hlsMediaSource = HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(App.baseUrl + fileUrl))
                    setMediaSource(hlsMediaSource)
                } else {
                    setMediaItem(MediaItem.fromUri(fileUrl))
                }
                playWhenReady = true
                prepare()
            }
        } else if (fileType == "pdf") {
            readerState = VerticalVueReaderState(VueResourceType.Remote(url, fileType = VueFileType.PDF))
            this.fileUrl = url
        } else if (arrayOf("h5", "ppt", "word", "excel").contains(fileType)) {
            viewModelScope.launch(Dispatchers.IO) {
                var pageUrl: String? = url

                LogUtils.i("TrainDetailMaterial", "pageUrl:${pageUrl}")
                // h5 pages are shown at the given URL directly; only ppt, word and excel need a
                // preview link from the service.
                if (!arrayOf("ppt", "word", "excel").contains(fileType)) {
                    this@TrainDetailMaterialViewModel.fileUrl = pageUrl!!
                    return@launch
                }

                // 处理oss文档
                // url has the form "<fileId>:<fileExt>"
                val fileId = try {
                    url.split(":")[0].toLong()
                } catch (e: Throwable) {
                    0L
                }
                val fileExt = url.split(":")[1]
                val wpsOnlineLookResp =
                    courseDetailService.queryWpsOnlineLookOpenLink(
                        WpsOnlineLookReq(fileId = fileId, fileType = fileExt)
                    )
                LogUtils.i("TrainDetailMaterial", "wpsOnlineLookResp: $wpsOnlineLookResp")
                // If the request fails or returns an empty link, fileUrl is left as it was.
                if (wpsOnlineLookResp.isSuccess) {
                    // open
                    if (wpsOnlineLookResp.data?.link?.isNotEmpty() == true) {
                        pageUrl = wpsOnlineLookResp.data?.link
                        this@TrainDetailMaterialViewModel.fileUrl = pageUrl!!
                    }
                }


            }
        }


    }

    override fun onCleared() {
        super.onCleared()
        // The ViewModel owns the injected player's lifetime and releases it here.
        player.release()
    }

    fun updateQuestionText(content: String) {
        askQuestionContent.value = content
    }

    fun submitQuestion(programCode: String, askContent: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val question = QuestionBody(
                programCode = programCode,
                trainCode = loginInfo.sys_student.trainCode,
                askContent = askContent
            )
            val result = trainListService.askingQuestion(question)
            // The draft is cleared only after the request returns, at the same time the reply is
            // stored.
            askQuestionContent.value = ""
            askQuestionResult.value = result
        }
    }


}
