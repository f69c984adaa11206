/*
 * Builds the manual screen as a Scaffold. Its top bar shows a one-line title that ellipsizes and a
 * left arrow that pops the navigation back stack. The body is a vertical PDF viewer whose reader
 * state points at a remote PDF file. The viewer is padded by the Scaffold's inner padding so its
 * content starts below the top bar.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.dalleren.jetpdfvue.state.VueFileType
import com.dalleren.jetpdfvue.state.VueResourceType
import com.dalleren.jetpdfvue.state.rememberVerticalVueReaderState
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.view.components.TopBarCenter
import com.sylarix.trainapp.ui.view.course.online.VerticalPdfViewer

/**
 * Manual screen with a centered title bar and back arrow; the body shows the manual PDF.
 */
@Composable
fun OperatingManual(
    navController: NavHostController
) {
    // The Scaffold passes paddingValues to content, and the viewer's modifier applies them.
    // Without that padding, the PDF would draw beneath the title bar.
    Scaffold(
        topBar = {
            TopBarCenter(
                title = {
                    Text(
                        text = stringResource(R.string.my_student_operatingManual),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                navigationIcon = {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.clickable {
                            // Tapping the arrow pops the top back-stack entry. The Boolean that
                            // popBackStack returns is ignored, so nothing else happens when there
                            // is no entry to pop.
                            navController.popBackStack()
                        }
                    )
                },
            )
        },
        content = { paddingValues ->
            VerticalPdfViewer(
                state = rememberVerticalVueReaderState(
                    VueResourceType.Remote(
                        "https://manual-files.example/tms/202411/FrmcBvJfwnqiM3y8AEcriK26488GET.pdf?q-sign-algorithm=sha1&q-ak=YOUR_ACCESS_KEY_ID&q-sign-time=1731915589%3B2677995589&q-key-time=1731915589%3B2677995589&q-header-list=host&q-url-param-list=&q-signature=YOUR_SIGNATURE",
                        fileType = VueFileType.PDF
                    )
                ),
                modifier = Modifier.padding(paddingValues)
            )
        },
    )
}
