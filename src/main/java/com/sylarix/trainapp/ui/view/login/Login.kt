/*
 * Builds the sign-in screen and the password-reset form. Both draw on one UserInfoViewModel, which
 * holds the shared username, password, string flags and the page value that picks which form
 * shows. Login starts the site-list and captcha loads. When page holds the reset value it hands
 * over to ForgotPwd; otherwise it draws the site picker, the credential fields, the captcha image
 * and the checkboxes. The top-level helpers decide when each button is enabled and what the send
 * button reads. Flags such as isRead and remPwd are strings in which "1" means set. Each form
 * keeps its own code and password inputs locally, so they are lost when the other form is shown.
 */
package com.sylarix.trainapp.ui.view.login

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.isLogin
import com.sylarix.trainapp.ui.model.UserInfoViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/** UserInfoViewModel.page 的取值：登录表单 / 忘记密码表单 */
internal const val PAGE_LOGIN = "login"
/**
 * Login compares page with this value to swap forms, and ForgotPwd sets page back to PAGE_LOGIN
 * when it is left from the login flow.
 */
internal const val PAGE_FORGOT_PWD = "forgotPwd"

/**
 * 登录按钮可用的条件：邮箱、密码、验证码都已填写，且已勾选同意协议（isRead 为 "1"）。
 */
internal fun canLogin(username: String, password: String, checkCode: String, isRead: String): Boolean =
    username.isNotBlank() && password.isNotEmpty() && checkCode.isNotBlank() && isRead == "1"

/**
 * 重置密码按钮可用的条件：邮箱、邮件验证码和新密码都已填写。
 */
internal fun canResetPwd(username: String, checkCode: String, newPwd: String): Boolean =
    username.isNotBlank() && checkCode.isNotBlank() && newPwd.isNotEmpty()

/**
 * 发送验证码按钮上的文字：倒计时中显示剩余秒数，否则显示发送。
 */
internal fun sendCodeLabel(sendCountDown: Int, send: String): String =
    if (sendCountDown > 0) "${sendCountDown}s" else send

/**
 * 登录页。未登录时由 TrainApp 显示；所有状态和逻辑都在 UserInfoViewModel 中。
 * 进入时加载站点列表（随后取验证码），page 切换登录表单与忘记密码表单。
 */
@Composable
fun Login() {
    // hiltViewModel scopes the model to the nearest ViewModelStoreOwner, so ForgotPwd, called from
    // inside this function, gets the same instance and sees the same username and page.
    val model: UserInfoViewModel = hiltViewModel()
    val context = LocalContext.current

    // Keyed on Unit, this runs once each time Login enters composition rather than on each
    // recomposition, such as a page switch, and it is cancelled if Login leaves composition.
    LaunchedEffect(Unit) {
        model.getSiteList(context)
        // getSiteList asks for a code only once the site list (from a fixed host) has come; the
        // form needs one even when that list cannot be had
        model.refreshCheckCode()
    }

    // Returning before the remember calls below takes the login form's local state out of
    // composition while the reset form shows, so the captcha entry starts empty when the user
    // comes back.
    if (model.page == PAGE_FORGOT_PWD) {
        ForgotPwd()
        return
    }

    // The typed captcha survives rotation through rememberSaveable, while the password-visibility
    // and site-menu flags fall back to hidden.
    var checkCode by rememberSaveable { mutableStateOf("") }
    var showPwd by remember { mutableStateOf(false) }
    var showSites by remember { mutableStateOf(false) }
    val checkCodeResponse = model.checkCodeResponse.value
    // 验证码图片是 base64，响应变化时才重新解码；解不出时显示刷新文字，点击可刷新
    val checkCodeImage = remember(checkCodeResponse) {
        // A null from getBase64Image and an exception thrown while decoding both end as null here,
        // and either one selects the text branch further down.
        runCatching { checkCodeResponse.getBase64Image()?.asImageBitmap() }.getOrNull()
    }
    // 换了验证码（刷新或登录失败后重取），已填的旧验证码作废
    LaunchedEffect(checkCodeResponse) {
        checkCode = ""
    }

    Scaffold(topBar = {
        TopBarCenter(title = {
            Text(
                text = stringResource(R.string.login_title),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 18.sp
            )
        })
    }) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            // Drawn through Icon with a tint, so the logo takes the theme's primary colour
            // whatever colours the drawable has.
            Icon(
                painterResource(id = R.drawable.new_logo),
                contentDescription = "logo",
                modifier = Modifier.width(90.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.height(30.dp))

            // 站点：切换站点会保存并重启应用
            if (model.siteList.size > 1) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(5.dp))
                            .clickable { showSites = true }
                            .padding(13.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(stringResource(R.string.login_site))
                        Spacer(modifier = Modifier.weight(1f))
                        // Until a site is selected, selectedSite is null and the row shows an
                        // empty value.
                        Text(model.selectedSite?.marketName.orEmpty())
                        Icon(Icons.Filled.ArrowDropDown, contentDescription = "site")
                    }
                    // The menu is anchored in the same Box, so it opens under the row; picking an
                    // item closes the menu first and then passes the site and context to
                    // selectSite.
                    DropdownMenu(expanded = showSites, onDismissRequest = { showSites = false }) {
                        model.siteList.forEach { site ->
                            DropdownMenuItem(
                                text = { Text(site.marketName) },
                                onClick = {
                                    showSites = false
                                    model.selectSite(context, site)
                                }
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
            }

            OutlinedTextField(
                value = model.username,
                onValueChange = { model.username = it.trim() },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.login_email)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The password is kept exactly as typed, spaces included, which is why canLogin checks
            // it with isNotEmpty rather than isNotBlank.
            OutlinedTextField(
                value = model.password,
                onValueChange = { model.password = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.login_password)) },
                singleLine = true,
                visualTransformation = if (showPwd) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                trailingIcon = {
                    Icon(
                        painterResource(id = R.drawable.show_pwd),
                        contentDescription = "show password",
                        modifier = Modifier
                            .size(width = 18.dp, height = 12.dp)
                            .clickable { showPwd = !showPwd },
                        tint = if (showPwd) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            )
            Spacer(modifier = Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight lets this field take the width left over after the fixed 110 dp image
                // box and the 10 dp gap.
                OutlinedTextField(
                    value = checkCode,
                    onValueChange = { checkCode = it.trim() },
                    modifier = Modifier.weight(1f),
                    label = { Text(stringResource(R.string.login_check_code)) },
                    singleLine = true
                )
                Spacer(modifier = Modifier.width(10.dp))
                // 点击验证码图片刷新
                Box(
                    modifier = Modifier
                        .size(width = 110.dp, height = 50.dp)
                        .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(5.dp))
                        .clickable { model.refreshCheckCode() },
                    contentAlignment = Alignment.Center
                ) {
                    // checkCodeImage changes only when the response does, so recompositions reuse
                    // the decoded bitmap instead of decoding again.
                    if (checkCodeImage != null) {
                        Image(
                            bitmap = checkCodeImage,
                            contentDescription = "check code",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.refresh),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.sp
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(6.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The box shows whether model.remPwd equals "1"; the new checked value passed in
                // is ignored and checkRemPwd alone makes the change, so the box only moves once
                // the model field does.
                Checkbox(checked = model.remPwd == "1", onCheckedChange = { model.checkRemPwd() })
                Text(
                    text = stringResource(R.string.login_remember_password),
                    fontSize = 13.sp
                )
                Spacer(modifier = Modifier.weight(1f))
                // Setting page makes the next composition of Login return early into ForgotPwd,
                // and the model keeps the username typed here.
                TextButton(onClick = { model.page = PAGE_FORGOT_PWD }) {
                    Text(text = stringResource(R.string.login_forget_password), fontSize = 13.sp)
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Agreement follows the same pattern as remember-password, and its "1" value is
                // one of the four conditions canLogin needs.
                Checkbox(checked = model.isRead == "1", onCheckedChange = { model.checkIsRead() })
                Text(
                    text = stringResource(R.string.login_agreement),
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Button(
                onClick = { model.login(model.username, model.password, checkCode, model.remPwd) },
                enabled = canLogin(model.username, model.password, checkCode, model.isRead),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
            ) {
                Text(stringResource(R.string.login_login))
            }
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}

/**
 * 忘记密码 / 修改密码：向邮箱发送验证码（60 秒倒计时），填写验证码和新密码后重置。
 * 在登录页中（未登录）返回登录表单；从设置页进入（已登录）时返回上一页，重置成功后退出登录。
 */
@Composable
fun ForgotPwd() {
    // Nested under Login, this resolves to the same model instance, so the email field starts with
    // what the login form held.
    val model: UserInfoViewModel = hiltViewModel()
    // Code and new password are local and saveable: they survive rotation but are dropped when
    // page switches back to the login form.
    var checkCode by rememberSaveable { mutableStateOf("") }
    var newPwd by rememberSaveable { mutableStateOf("") }
    var showPwd by remember { mutableStateOf(false) }
    // The owner may be missing, leaving this null; in that case the back arrow does nothing in the
    // signed-in case.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Signed in means this form was opened from Settings ("change-pwd"), not from the login page.
    val signedIn = remember { isLogin() }
    // The toolbar arrow calls this. When signed in, it pops through the system dispatcher like a
    // hardware back press; otherwise it only flips page and stays on the login destination.
    // signedIn is computed once, when the form enters composition, so a change in login state does
    // not switch this behaviour while the form is showing.
    val back: () -> Unit = {
        if (signedIn) {
            backDispatcher?.onBackPressed()
        } else {
            model.page = PAGE_LOGIN
        }
    }

    // System back is intercepted only in the login flow, where it returns to the login form
    // instead of leaving the screen; when signed in, system back keeps its normal handling.
    if (!signedIn) {
        BackHandler { model.page = PAGE_LOGIN }
    }

    Scaffold(topBar = {
        TopBarCenter(
            title = {
                Text(
                    text = stringResource(R.string.login_change_password),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 18.sp
                )
            },
            navigationIcon = {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowLeft,
                    contentDescription = stringResource(R.string.back),
                    modifier = Modifier.clickable { back() }
                )
            }
        )
    }) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            OutlinedTextField(
                value = model.username,
                onValueChange = { model.username = it.trim() },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.login_email)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
            )
            Spacer(modifier = Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = checkCode,
                    onValueChange = { checkCode = it.trim() },
                    modifier = Modifier.weight(1f),
                    label = { Text(stringResource(R.string.login_forget_password_code)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
                Spacer(modifier = Modifier.width(10.dp))
                // 倒计时中再点只会提示发送太频繁（见 sendEmailVerificationCode）
                Button(
                    onClick = { model.sendEmailVerificationCode() },
                    enabled = model.username.isNotBlank(),
                    modifier = Modifier
                        .width(110.dp)
                        .height(50.dp)
                ) {
                    // sendCodeLabel turns a countdown of 42 into "42s" and shows the send text
                    // once the count reaches 0 or below.
                    Text(
                        text = sendCodeLabel(model.sendCountDown, stringResource(R.string.login_forget_password_send)),
                        fontSize = 13.sp
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The new password is stored untrimmed, so leading or trailing spaces become part of
            // it.
            OutlinedTextField(
                value = newPwd,
                onValueChange = { newPwd = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.login_forget_password_new)) },
                singleLine = true,
                visualTransformation = if (showPwd) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                trailingIcon = {
                    Icon(
                        painterResource(id = R.drawable.show_pwd),
                        contentDescription = "show password",
                        modifier = Modifier
                            .size(width = 18.dp, height = 12.dp)
                            .clickable { showPwd = !showPwd },
                        tint = if (showPwd) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            )
            Spacer(modifier = Modifier.height(30.dp))
            // The email is not passed here. canResetPwd enables the button only when the model's
            // username, the code and the new password are all filled; the password is checked with
            // isNotEmpty, so spaces alone count.
            Button(
                onClick = { model.resetPwd(checkCode, newPwd) },
                enabled = canResetPwd(model.username, checkCode, newPwd),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
            ) {
                Text(stringResource(R.string.login_forget_password_reset))
            }
        }
    }
}
