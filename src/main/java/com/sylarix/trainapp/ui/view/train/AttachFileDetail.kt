/*
 * Shows one attached file, either under a top bar or full screen, and picks the viewer from
 * fileTypeNew: a WebView for web and office types, an image loader, a media3 PlayerView for audio
 * and video, or a PDF reader. The Hilt view model receives the four route arguments through
 * initPlay, and the screen then reads its fileUrl, videoPlayer and readerState. Landscape
 * orientation counts as full screen. In that mode the top bar is dropped, the content ignores the
 * scaffold padding and the system bars are hidden. The bars are shown again when the composable
 * leaves.
 */
package com.sylarix.trainapp.ui.view.train

import android.content.res.Configuration
import android.webkit.WebViewClient
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import androidx.media3.ui.PlayerView
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.hideSystemUi
import com.sylarix.trainapp.common.showSystemUi
import com.sylarix.trainapp.ui.model.AttachFileViewModel
import com.sylarix.trainapp.ui.view.components.LoadingImage
import com.sylarix.trainapp.ui.view.components.TopBarCenter
import com.sylarix.trainapp.ui.view.course.online.VerticalPdfViewer

@Composable
fun AttachFileDetail(
    fileType: String,
    fileUrl: String,
    fileId: String,
    fileTypeNew: String,
    navController: NavHostController){

    // hiltViewModel scopes the model to the current navigation entry, so the same instance and its
    // player outlive recompositions and configuration changes.
    val model:AttachFileViewModel = hiltViewModel()

    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // For example, turning the phone to landscape makes this true. That one value then controls
    // the top bar, the Box padding, the player size and the system bar visibility together.
    val isFullScreen = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // 参数变化时重新初始化附件
    LaunchedEffect(fileType, fileUrl, fileId, fileTypeNew) {
        // LaunchedEffect runs after composition, so on the first pass the branches below read
        // whatever fileUrl the model already held. This reruns only when one of the four arguments
        // changes.
        model.initPlay(fileType, fileUrl, fileId,fileTypeNew)
    }
    // 在进入全屏时隐藏导航栏
    LaunchedEffect(configuration.orientation) {
        // The effect is keyed on orientation and isFullScreen comes from the same configuration,
        // so the two always agree and every rotation toggles the bars.
        if (isFullScreen) {
            context.hideSystemUi()
        }else{
            context.showSystemUi()
        }
    }

    // 确保在离开时显示导航栏
    DisposableEffect(LocalLifecycleOwner.current) {
        onDispose {
            // This runs only when the screen leaves composition or the lifecycle owner changes. It
            // restores the bars even if the user navigates away while in landscape.
            context.showSystemUi()
        }
    }


    Scaffold(
        topBar = {
            if (!isFullScreen) {
                TopBarCenter(title = {
                    Text(text = stringResource(id = R.string.course_exam),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colorScheme.primary)
                }, navigationIcon = {
                    Row(modifier = Modifier.fillMaxSize(1f),
                        verticalAlignment = Alignment.CenterVertically){
                        Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                            contentDescription = "Back", tint = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.clickable { navController.popBackStack() })
                    }
                })
            }
        }
    ) {
        // In full screen the scaffold padding is skipped so the content reaches the screen edges.
        // Otherwise the padding keeps the content below the top bar.
        Box(modifier = if (isFullScreen) {
            Modifier.fillMaxSize()
        } else {
            Modifier
                .padding(it)
                .fillMaxSize()

        }) {
            // Outside full screen the player and PDF use a centered 16:9 box. On a 360 dp wide
            // screen that box is 360 by 202.5 dp.
            val playerModifier = if (isFullScreen) {
                Modifier.fillMaxSize()
            } else {
                Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
            }
            // Only fileTypeNew selects the viewer. fileType goes to initPlay and into a log line,
            // and any type not listed here leaves the box empty.
            when (fileTypeNew) {
                "h5","ppt","word","xlsx","excel" ->{//ppt、word、excel、h5
                    val webViewState = rememberWebViewState(url = model.fileUrl)
                    LogUtils.d("AttachFile", "===>>> ppt excel  url:${model.fileUrl}")
                    // onCreated sets up the platform WebView before it loads: JavaScript on, an
                    // initial scale of 100 and a custom user agent. The client writes the same
                    // agent again each time a page finishes.
                    WebView(state = webViewState, modifier = Modifier.fillMaxSize(), onCreated = {
                        it.settings.javaScriptEnabled = true
                        it.setInitialScale(100)
                        it.settings.userAgentString = "ald-transfer"
                        it.webViewClient =object : WebViewClient(){
                            override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                                view?.settings?.userAgentString = "ald-transfer"
                                super.onPageFinished(view, url)
                            }
                        }

                    }, factory = { ctx ->
                        android.webkit.WebView(ctx)
                    })
                }
                "jpg","png","image" ->{
                    LogUtils.d("AttachFileDetail","===>>> image png  url:${model.fileUrl}  fileType:$fileType")
                        // ContentScale.Fit keeps the image's aspect ratio while it fills the
                        // width, and the image is centered vertically in the box.
                        LoadingImage(
                            model.fileUrl,
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center),
                            contentScale = ContentScale.Fit)
                }
                "mp3","mp4","audio","video" ->{//音频、视频
                    // initPlay sets the URL after the first frame, so the view is rebuilt once it
                    // is known.
                    key(model.fileUrl) {
                    // The factory runs once per key value, so a new view is built only when
                    // fileUrl changes. The player is attached only here and is not updated on
                    // later recompositions.
                    AndroidView(
                        factory = { ctx ->
                            if (model.fileUrl.isNotEmpty()) {
                                LogUtils.d("isVisible", "==>audio/video:${model.fileUrl}")
                                PlayerView(ctx).apply {
                                    useController = true
                                    // A timeout of 0 with hide-on-touch off keeps the controls on
                                    // screen permanently. keepScreenOn stops the display from
                                    // sleeping while this view is shown.
                                    controllerShowTimeoutMs = 0
                                    controllerHideOnTouch = false
                                    keepScreenOn = true
                                    showController()
                                    setDefaultArtwork(
                                        AppCompatResources.getDrawable(
                                            ctx,
                                            R.drawable.app_logo_icon
                                        )
                                    )
                                    // The player belongs to the view model, not to the view. If it
                                    // is null, the playWhenReady step below is skipped.
                                    player = model.videoPlayer
                                     player?.let {
                                         LogUtils.d("VideoScreen","===>VideoScreen play")
                                         it.playWhenReady = true
                                     }

                                }
                            }else{
                                // With an empty URL (before initPlay) a bare PlayerView with no
                                // player is shown; its own player is null here, so removeListener
                                // is not reached. The view model releases its player when cleared.
                                PlayerView(ctx).apply {
                                    player?.removeListener(model.listener)
                                }
                            }
                        },
                        modifier = playerModifier.background(Color.Black)
                    )
                    }
                }
                "pdf" ->{
                    // The PDF viewer is composed only after initPlay has set a URL, and until then
                    // the area stays empty. Its reader state comes from the model.
                    if (model.fileUrl.isNotEmpty()) {
                        VerticalPdfViewer(
                            model.readerState,
                            modifier = playerModifier.background(MaterialTheme.colorScheme.primaryContainer)
                        )
                   }
               }
                else ->{}
            }
        }
    }

}
