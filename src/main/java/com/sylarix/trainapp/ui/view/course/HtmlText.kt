/*
 * Renders an HTML string in a classic TextView hosted in Compose, with theme colours and tappable
 * links.
 */
package com.sylarix.trainapp.ui.view.course

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/**
 * 显示服务端返回的 HTML 富文本（课程简介、常见问题、班级介绍、直播介绍）。
 * Links open on tap; with selectable the text can also be selected and copied.
 */
@Composable
fun HtmlText(
    html: String,
    selectable: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // TextView takes colour ints, so the theme colours are converted here.
    val textColor = MaterialTheme.colorScheme.onSurface.toArgb()
    val linkColor = MaterialTheme.colorScheme.primary.toArgb()
    // factory only creates the TextView. update reapplies the colours, re-parses the HTML and sets
    // the link movement method last. It comes after setTextIsSelectable, which installs its own
    // movement method, so links stay tappable.
    AndroidView(
        modifier = modifier,
        factory = { context -> TextView(context) },
        update = { textView ->
            textView.setTextColor(textColor)
            textView.setLinkTextColor(linkColor)
            textView.setTextIsSelectable(selectable)
            textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    )
}
