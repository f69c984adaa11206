/*
 * Draws a single-line search box with a placeholder and a round search button, and hides the soft
 * keyboard when that button is tapped. The caller owns the text through value and onValueChange,
 * and every edit has its line breaks removed before it is passed up. Focus is kept in remembered
 * local state. That state dims the placeholder and calls onFocus when the field gains focus. A tap
 * on the button calls onSearch with the current text, then hideKeyboard, then onSearchAction, in
 * that order.
 */
package com.sylarix.trainapp.ui.view.components

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

/**
 * The field only shows value, so the caller must store what onValueChange hands back or typing has
 * no visible effect; for example, pasting "a\nb" delivers "ab".
 */
@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String,
    labelColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    textStyle: TextStyle = TextStyle(
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 11.sp,
        lineHeight = 46.sp
    ),
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    onValueChange: (String) -> Unit,
    onSearch: (String) -> Unit = {},
    onSearchAction: () -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onFocus: () -> Unit = {},
) {
    // 本地状态存储焦点状态
    val isFocused = remember { mutableStateOf(false) }
    // Read here during composition because the click lambda below runs later, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current

    BasicTextField(
        value = value,
        onValueChange = { newValue ->
            // 清除输入文本中的换行符
            val sanitizedInput = newValue.replace(Regex("[\\n\\r]"), "")
            onValueChange(sanitizedInput)
        },
        modifier = modifier
            .height(46.dp)
            .background(color = backgroundColor, shape = RoundedCornerShape(16.dp))
            .onFocusChanged {
                // Focus state is updated on every focus event, both gaining and losing focus.
                isFocused.value = it.isFocused
                if (isFocused.value) {
                    // Runs only when the field becomes focused; losing focus calls nothing.
                    onFocus()
                }
            },
        textStyle = textStyle,
        visualTransformation = visualTransformation,
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // 输入为空时显示占位符
                if (value.isEmpty()) {
                    // Shown only while value is empty, under the same start alignment as the
                    // input, at alpha 0.6 when focused and 0.8 otherwise.
                    Text(
                        text = placeholder,
                        modifier = Modifier.alpha(if (isFocused.value) 0.6f else 0.8f),
                        color = labelColor,
                        fontSize = 11.sp
                    )
                }

                // 显示输入框内容
                innerTextField()

                // A 27dp circle aligned to the end of the padded box, so it sits 16dp in from the
                // field's right edge.
                Box(
                    modifier = Modifier
                        .size(27.dp)
                        .background(MaterialTheme.colorScheme.primary, CircleShape)
                        .align(Alignment.CenterEnd)
                        .shadow(
                            elevation = 10.dp, // 阴影的大小
                            shape = CircleShape, // 设置阴影为圆形
                            ambientColor = MaterialTheme.colorScheme.primary, // 阴影颜色
                            spotColor = MaterialTheme.colorScheme.primary // 阴影颜色
                        )
                        .clickable {
                            // Passes the value from the most recent composition, which is the text
                            // the caller last supplied.
                            onSearch(value)
                            // Needs the composition's context to be an Activity, because
                            // hideKeyboard casts it to one.
                            hideKeyboard(context)
                            onSearchAction()
                        }
                ) {
                    // Tint Color.Unspecified draws the drawable in its own colours rather than
                    // tinting it.
                    Icon(
                        painter = painterResource(id = R.drawable.search),
                        contentDescription = "Search",
                        modifier = Modifier
                            .size(12.dp)
                            .align(Alignment.Center),
                        // Icon颜色 不需要改变
                        tint = Color.Unspecified
                    )
                }
            }
        }
    )
}

//键盘收起函数
fun hideKeyboard(context: Context) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // currentFocus can be null when no view has focus, so the token below is read with a safe
    // call.
    val view = (context as Activity).currentFocus
    imm.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}
