/*
 * Prepares one attachment for display according to its type: media goes to the injected ExoPlayer,
 * PDFs to a reader state, and office or h5 pages to a URL held in fileUrl. initPlay is the entry
 * point, and it writes fileType, fileUrl and readerState as Compose state for the UI to read. For
 * office files it gets a viewer link by sending the numeric file id and an upper-case type code to
 * CourseDetailService on an IO coroutine. The player gets an error-logging listener at
 * construction and is released in onCleared.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource

import com.dalleren.jetpdfvue.state.VerticalVueReaderState
import com.dalleren.jetpdfvue.state.VueFileType
import com.dalleren.jetpdfvue.state.VueResourceType
import com.sylarix.trainapp.App
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.service.CourseDetailService
import com.sylarix.trainapp.service.WpsOnlineLookReq

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AttachFileViewModel @Inject constructor(val videoPlayer: ExoPlayer,private val courseDetailService: CourseDetailService) : ViewModel() {

    /**
     * Set only for types in fileTypeNewArr, so for h5, ppt and word it keeps whatever value it had
     * before.
     */
    var fileType by mutableStateOf("")
    var fileUrl by mutableStateOf("")
    /**
     * Starts as a remote PDF with an empty URL and is replaced only when initPlay receives the pdf
     * type.
     */
    var readerState by mutableStateOf(
        VerticalVueReaderState(
            VueResourceType.Remote(url = "", fileType = VueFileType.PDF)
        )
    )
    // 播放出错时记录日志
    val listener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            LogUtils.e("AttachFileViewModel", "onPlayerError", error)
        }
    }

    init {
        // The listener is attached once here, so errors from every later source set in initPlay
        // are logged.
        videoPlayer.addListener(listener)
        // 预加载  准备回放内容
        videoPlayer.prepare()
    }

    /**
     *  播放多媒体文件 三要素  fileType url fileId
     *  1. fileType  文件类型
     *  2. url  文件地址
     *  3. fileId  文件id   wps接口需要 fileId
     *  fileTypeNew-> image  png  jpg  video  mp4  audio  mp3  pdf  excel  xlsx  h5  ppt  word
     */
    fun initPlay(fileType:String,url: String,fileId:String,fileTypeNew:String) {
        LogUtils.d("AttachFileViewModel","===>>> initPlay  fileType:$fileType  url:$url  fileId:$fileId  fileTypeNew:$fileTypeNew")
        val fileTypeNewArr= listOf(
            "image", "png", "jpg",
            "video", "mp4",
            "audio", "mp3",
            "pdf",
            "excel", "xlsx",
        )
        if(fileTypeNewArr.contains(fileTypeNew)){
            this.fileType=fileTypeNew
        }
        // Image and media types store the raw url right away; pdf stores it after building the
        // reader, and office types store it from the coroutine below.
        if( listOf(
                "image", "png", "jpg",
                "video",  "audio",
                "mp4", "mp3"
            ).contains(fileTypeNew)){
            this.fileUrl=url
        }

        if(
            listOf(
                "video",  "audio",
                "mp4", "mp3"
            ).contains(fileTypeNew)
        ){
            // HLS playlists are treated as paths on App.baseUrl, so a fileUrl of "/v/a.m3u8" is
            // loaded from baseUrl + "/v/a.m3u8"; other media URLs are used as given.
            if(fileUrl.endsWith(".m3u8")){
                val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent("android")
                val mediaSourceFactory = HlsMediaSource.Factory(dataSourceFactory)
                val mediaSource= mediaSourceFactory.createMediaSource(MediaItem.fromUri(App.baseUrl+fileUrl))
                videoPlayer.setMediaSource(mediaSource)
            }else{
                val mediaItem1 = MediaItem.fromUri(
                    fileUrl
                )
                videoPlayer.setMediaItem(mediaItem1)
            }
            // Setting playWhenReady before prepare makes playback start as soon as the new source
            // is ready.
            videoPlayer.playWhenReady = true
            videoPlayer.prepare()
        }
        else if( "pdf"==fileTypeNew ){
            readerState=VerticalVueReaderState(
                VueResourceType.Remote(
                    url =url,
                    fileType = VueFileType.PDF
                )
            )
            fileUrl=url
        }
        else if(listOf(
                "h5", "ppt", "word", "excel", "xlsx"
            ).contains(fileTypeNew)
        ){
            // The request runs off the main thread, and fileUrl is written from this IO coroutine
            // once the link arrives.
            viewModelScope.launch(Dispatchers.IO) {
                LogUtils.i("AttachFileViewModel","pageUrl:$url    fileTypeNew:$fileTypeNew")
                var fileTypeValue=""
                if(listOf("ppt", "word", "excel", "xlsx").contains(fileTypeNew)){
                    // Example: "excel" and "xlsx" map to XLSX, "word" maps to DOCX, and "ppt"
                    // falls through to PPTX.
                    fileTypeValue = if (fileTypeNew.contains("excel") || fileTypeNew == "xlsx") {
                        "XLSX"
                    } else if (fileTypeNew.contains("word")) {
                        "DOCX"
                    } else {
                        "PPTX"
                    }
                    LogUtils.i("AttachFileViewModel","  fileTypeValue:$fileTypeValue")
                    // toLong throws NumberFormatException if fileId is empty or not numeric;
                    // that and request errors are logged and end this coroutine.
                    val wpsOnlineLookResp = try {
                        val wpsOnlineLookReq= WpsOnlineLookReq(fileId = fileId.toLong(), fileType = fileTypeValue)
                        courseDetailService.queryWpsOnlineLookOpenLink(wpsOnlineLookReq)
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so that clearing the view model still stops the
                        // coroutine, instead of the cancellation being logged as a failed request.
                        throw e
                    } catch (e: Exception) {
                        LogUtils.e("AttachFileViewModel", "queryWpsOnlineLookOpenLink", e)
                        return@launch
                    }
                    LogUtils.i("AttachFileViewModel","wpsOnlineLookResp: $wpsOnlineLookResp")
                    // An unsuccessful response or a missing or empty link ends the coroutine and
                    // leaves fileUrl unchanged.
                    if(false==wpsOnlineLookResp.isSuccess){
                        return@launch
                    }
                    if(wpsOnlineLookResp.data?.link.isNullOrEmpty() ){
                        return@launch
                    }
                    fileUrl=wpsOnlineLookResp.data!!.link!!
                }else{
                    // h5 pages need no lookup and show the given url directly.
                    fileUrl =url
                }
            }
        }
    }




    //region  其他
    override fun onCleared() {
        super.onCleared()
        // 释放音视频播放器
        videoPlayer.release()
    }
    //endregion


}
