/*
 * Builds the app settings screen in Compose: a top bar with a back label, three tappable rows for
 * language, password change and feedback, a version label, a logout button, a language bottom
 * sheet and two dialogs. The language choice starts from getCurrLang in currLanguage and goes
 * through the sheet, where a row tap calls setLocale and writes currLanguage back. That write
 * restarts a LaunchedEffect that re-reads the title, back and logout labels from
 * context.resources, because those three are kept in remembered state instead of being resolved on
 * each recomposition. The sheet, its scrim and its BackHandler exist only while showLanguageModal
 * is true, so during that time a back press closes the sheet instead of leaving the screen.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.Language
import com.sylarix.trainapp.common.getCurrLang
import com.sylarix.trainapp.common.setLocale
import com.sylarix.trainapp.ui.model.AppSettingsViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter
import com.sylarix.trainapp.ui.view.components.TrainDialog
import com.sylarix.trainapp.ui.view.components.rememberDialogState

/**
 * App设置页面
 */
@Composable
fun AppSettings(navController: NavHostController) {
    // hiltViewModel() gets the view model from the nearest ViewModelStoreOwner. Under navigation
    // that owner is this back-stack entry, so the same instance survives recomposition for as long
    // as the entry lives.
    val model: AppSettingsViewModel = hiltViewModel()

    // Two independent dialog states. Each one's value is passed to its own TrainDialog at the end
    // of the function.
    val dialogState = rememberDialogState()
    val logoutDialogState = rememberDialogState()

    val theme = model.theme.value
    // Decides whether the language sheet, its scrim and its back handling are composed. It starts
    // closed each time the screen first enters composition.
    val showLanguageModal = remember { mutableStateOf(false) }

    val context = LocalContext.current
    // The layout direction turns the Scaffold padding's start and end into concrete values for the
    // sheet, so in a right-to-left layout start maps to the right side.
    val direction = LocalLayoutDirection.current

    // Seeded once from getCurrLang on first composition. After that only the sheet's row taps
    // change it, and it is the key that tells the screen a new language was applied.
    val currLanguage = remember { mutableStateOf(getCurrLang(context)) }

    // These three labels are read directly from context.resources and held in state, so they
    // change only when the LaunchedEffect below writes them. The row labels further down use
    // stringResource and are resolved during composition.
    val title = remember { mutableStateOf(context.resources.getString(R.string.settings)) }
    val backBtn = remember { mutableStateOf(context.resources.getString(R.string.back)) }
    val logoutBtn = remember { mutableStateOf(context.resources.getString(R.string.logout)) }

    // 监听语言变化
    LaunchedEffect(currLanguage.value) {
        // Runs on first composition, where it reads the same strings a second time. It runs again
        // each time currLanguage changes, for example right after a sheet row tap has called
        // setLocale with a different Language.
        title.value = context.resources.getString(R.string.settings)
        backBtn.value = context.resources.getString(R.string.back)
        logoutBtn.value = context.resources.getString(R.string.logout)
    }

    Scaffold(topBar = {
        TopBarCenter(
                title = {
                    Text(title.value)
                },
                navigationIcon = {
                    Text(
                            backBtn.value,
                            modifier = Modifier.clickable {
                                // The back label pops one entry off the navigation stack; it does
                                // not finish the activity.
                                navController.popBackStack()
                            }
                    )
                })
    }, content = {
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(it)
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // 语言设置行
            Row(
                    modifier = Modifier
                            .height(50.dp)
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(5.dp))
                            .clickable {
                                // Opening the sheet only flips this state. The if block after this
                                // Column then composes the overlay on the next recomposition.
                                showLanguageModal.value = true
                            }
                            .padding(13.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
            ) {
                Text(stringResource(id = R.string.check_language))
                // The weighted spacer takes all leftover row width, which pushes the language name
                // and the arrow to the end edge.
                Spacer(modifier = Modifier.weight(1f))
                // Shows the display text of the language held in currLanguage, so it updates as
                // soon as a sheet row is tapped.
                Text(
                        text = currLanguage.value.display
                )
                // The contentDescription values here are fixed English strings, not resources, so
                // they do not follow the language setting.
                Icon(Icons.Filled.KeyboardArrowRight, contentDescription = "language")
            }
            Spacer(modifier = Modifier.height(18.dp))
            // 更改密码行
            Row(
                    modifier = Modifier
                            .height(50.dp)
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(5.dp))
                            .clickable(onClick = AppSettingsNavigateChangePwd(navController))
                            .padding(13.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
            ) {
                Text(stringResource(id = R.string.login_change_password))
                Spacer(modifier = Modifier.weight(1f))
                Icon(Icons.Filled.KeyboardArrowRight, contentDescription = "password")
            }
            Spacer(modifier = Modifier.height(18.dp))
            // 意见反馈行
            Row(
                    modifier = Modifier
                            .height(50.dp)
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(5.dp))
                            .clickable(onClick = AppSettingsNavigateFeedback(navController))
                            .padding(13.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
            ) {
                Text(stringResource(id = R.string.my_setting_feedback))
                Spacer(modifier = Modifier.weight(1f))
                Icon(Icons.Filled.KeyboardArrowRight, contentDescription = "password")
            }
            // With weighted children, the Column measures to the Scaffold's bounded height. This
            // spacer absorbs the leftover height and pushes the version label and logout button
            // toward the bottom, with gaps of 20.dp and 30.dp below them.
            Spacer(modifier = Modifier.weight(1f))
            // 版本号
            Text(
                    text = "V1.7.26-20250327",
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                    textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(20.dp))
            // 退出登录
            Button(
                    // Shows the dialog with its confirm wired to logout.
                    onClick = AppSettingsShowLogoutDialog(logoutDialogState),
                    modifier = Modifier
                            .height(40.dp)
                            .fillMaxWidth()
            ) {
                // Uses the logoutBtn label held in state and refreshed by the LaunchedEffect, not
                // stringResource.
                Text(logoutBtn.value)
            }
            Spacer(modifier = Modifier.height(30.dp))
        }
        if (showLanguageModal.value) {
            // Remembered inside the if block, so it is discarded when the sheet closes and seeded
            // again from currLanguage each time the sheet opens. It only decides which RadioButton
            // shows as checked.
            val languageState = remember { mutableStateOf(currLanguage.value) }
            // 半透明遮罩
            Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
            ) {
                val source = MutableInteractionSource()
                // A full-size scrim at half alpha, drawn first so the Card below sits on top of
                // it. Tapping the scrim closes the sheet without applying any language, and
                // indication = null suppresses the ripple.
                Box(
                        modifier = Modifier
                                .fillMaxSize()
                                .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.5f))
                                .clickable(
                                        interactionSource = source,
                                        indication = null,
                                        onClick = {
                                            showLanguageModal.value = false
                                        },
                                ),
                )
                // Aligned to the bottom, and padded by the Scaffold's start, end and bottom insets
                // but not the top, so the sheet rises from the bottom edge of the content area.
                // The height is fixed at 260.dp whatever the number of Language values; the rows
                // scroll within it.
                Card(
                        modifier = Modifier
                                .fillMaxWidth()
                                .height(260.dp)
                                .padding(
                                        start = it.calculateStartPadding(direction),
                                        end = it.calculateEndPadding(direction),
                                        bottom = it.calculateBottomPadding()
                                )
                                .align(Alignment.BottomCenter)
                                .verticalScroll(rememberScrollState()),
                        shape = RoundedCornerShape(
                                topStart = 20.dp,
                                topEnd = 20.dp,
                                bottomStart = 0.dp,
                                bottomEnd = 0.dp
                        )
                ) {
                    // 语言选择底栏
                    Language.values().forEach { language ->
                        Row(
                                modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // A row tap saves and applies the language, updates
                                            // both states and closes the sheet. Writing
                                            // currLanguage restarts the LaunchedEffect above, and
                                            // the sheet's own state drops out of composition with
                                            // the sheet.
                                            setLocale(context, language)
                                            languageState.value = language
                                            currLanguage.value = language
                                            showLanguageModal.value = false
                                        }
                                        .padding(13.dp),
                                verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(language.display)
                            Spacer(modifier = Modifier.weight(1f))
                            // Tapping the RadioButton itself only moves the check mark in
                            // languageState. It does not call setLocale or change currLanguage,
                            // and the sheet stays open; only a tap on the row applies the
                            // language.
                            RadioButton(
                                    selected = languageState.value == language,
                                    onClick = {
                                        languageState.value = language
                                    }
                            )
                        }
                    }
                }
            }

            // 添加语言底栏返回键处理
            BackHandler(
                    onBack = {
                        showLanguageModal.value = false
                    }
            )
        }
    })

    // Both dialogs are composed after the Scaffold, so they render above the page, and each
    // receives only its state's value and an empty content block. The logout dialog is driven by
    // logoutDialogState, which the logout button passes to AppSettingsShowLogoutDialog.
    TrainDialog(dialogState.value) { }

    /**
     * 退出登录
     */
    TrainDialog(logoutDialogState.value) { }
}
