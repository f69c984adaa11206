/*
 * Shows one training material above a question box. initPlay hands the route arguments to
 * TrainDetailMaterialViewModel, and from then on the body reads only the model. fileType picks the
 * viewer, and fileUrl, player and readerState feed it, so the parameters are never shown directly.
 * The question text also lives in the model: each keystroke goes through updateQuestionText, the
 * button sends it with submitQuestion, and a new askQuestionResult produces a toast. Back is
 * requested on FlowEventBus, because the screen holds no NavController.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.ui.PlayerView
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.ui.model.TrainDetailMaterialViewModel
import com.sylarix.trainapp.ui.view.components.LoadingImage
import com.sylarix.trainapp.ui.view.components.TopBarCenter
import com.sylarix.trainapp.ui.view.course.online.VerticalPdfViewer

/**
 * Viewer of one pre-class material of a training class, with a box to ask the class a question.
 * Video and audio play in the view model's player, PDF in the PDF reader, images as an image and
 * h5 / office files (through their online preview link) in a web view.
 *
 * @param fileType image, video, audio, pdf, h5, ppt, word or excel
 * @param fileUrl the file address; for office files "<materialId>:<ossFileId>"
 */
@Composable
fun TrainClassDetailMaterial(programCode: String, fileType: String, fileUrl: String) {
    // Taken from the nearest ViewModelStoreOwner, so the model and its player outlive
    // recompositions of this screen.
    val model: TrainDetailMaterialViewModel = hiltViewModel()
    // Reading .value during composition subscribes the screen to both states, so typing and a new
    // result each recompose it.
    val askContent = model.askQuestionContent.value
    val askResult = model.askQuestionResult.value

    // Keyed on all three arguments, so initPlay runs on first composition and again only if one of
    // them changes, never on a plain recomposition.
    LaunchedEffect(programCode, fileType, fileUrl) {
        model.initPlay(programCode, fileType, fileUrl)
    }
    // A new result means the question was stored.
    LaunchedEffect(askResult) {
        // The effect also runs for the initial key, and the null check keeps that run silent. It
        // restarts only when the result changes by equals, so a result equal to the previous one
        // shows no second toast.
        if (askResult != null) {
            App.context.getString(R.string.train_detail_ask_question_sent).showToast()
        }
    }

    Scaffold(
        topBar = {
            TopBarCenter(
                title = {
                    Text(
                        text = stringResource(R.string.train_detail_preview_materials),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 18.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                },
                navigationIcon = {
                    Icon(
                        Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.clickable {
                            FlowEventBus.post(NavEvent(NavEvent.Action.PopBackStack))
                        }
                    )
                }
            )
        },
        bottomBar = {
            // 提问
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .imePadding()
                    .padding(horizontal = 15.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A controlled field: the shown value is always askContent, so an edit appears
                // only after updateQuestionText stores it. The row's imePadding keeps the bar
                // above the soft keyboard, and the field grows to at most three lines.
                OutlinedTextField(
                    value = askContent,
                    onValueChange = { model.updateQuestionText(it) },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(stringResource(R.string.train_detail_ask_question), fontSize = 12.sp) },
                    maxLines = 3
                )
                // Disabled while the text is empty or only whitespace; the click sends the
                // askContent read at this composition.
                Button(
                    onClick = { model.submitQuestion(programCode, askContent) },
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .height(40.dp),
                    enabled = askContent.isNotBlank(),
                    content = ComposableSingletonsTrainClassDetailMaterial.lambda5
                )
            }
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            // A width-filling 16:9 frame used only for the player; at 360dp wide it is 202.5dp
            // tall.
            val mediaModifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
            // Switches on the model's type, not the parameter; a value outside these branches
            // renders an empty column.
            when (model.fileType) {
                "video", "audio" -> AndroidView(
                    factory = { ctx ->
                        PlayerView(ctx).apply {
                            // The factory builds the view once: on-screen controls, the screen
                            // kept awake while shown, the app logo as artwork when the media has
                            // none, and the player held by the model. The factory does not run
                            // again, so the view keeps the player it got here.
                            useController = true
                            keepScreenOn = true
                            setDefaultArtwork(AppCompatResources.getDrawable(ctx, R.drawable.app_logo_icon))
                            player = model.player
                        }
                    },
                    modifier = mediaModifier.background(Color.Black)
                )

                "image" -> if (model.fileUrl.isNotEmpty()) {
                    // Fills the width, and Fit keeps the whole image visible at its own aspect
                    // ratio; an empty URL shows nothing.
                    LoadingImage(
                        model.fileUrl,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Fit
                    )
                }

                "pdf" -> if (model.fileUrl.isNotEmpty()) {
                    // weight(1f) gives the reader all the height left in the column; the pages
                    // come from model.readerState, not from the URL.
                    VerticalPdfViewer(
                        model.readerState,
                        modifier = Modifier
                            .weight(1f)
                            .background(MaterialTheme.colorScheme.primaryContainer)
                    )
                }

                // Office files show once their preview link is known.
                "h5", "ppt", "word", "excel" -> if (model.fileUrl.isNotEmpty()) {
                    // The web view takes the height left in the column and loads the model's URL,
                    // not the raw parameter.
                    Box(modifier = Modifier.weight(1f)) {
                        val webViewState = rememberWebViewState(url = model.fileUrl)
                        // JavaScript and DOM storage are switched on in onCreated, when the view
                        // is made, so they apply to the pages it loads.
                        WebView(
                            state = webViewState,
                            modifier = Modifier.fillMaxSize(),
                            onCreated = {
                                it.settings.javaScriptEnabled = true
                                it.settings.domStorageEnabled = true
                            }
                        )
                    }
                }
            }
        }
    }
}
