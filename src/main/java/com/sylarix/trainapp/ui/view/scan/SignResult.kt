/*
 * Shows the result of a scan-based sign-in or sign-out as a full screen, with a top bar holding a
 * back arrow, a centered image and message, and a bottom return button. The outcome code passed as
 * data picks both the image and the string resource through two parallel when expressions, so any
 * new code must be added to both. The arrow, the button and the system back action each call
 * navigateUp twice, which leaves this screen and the destination below it together.
 */
package com.sylarix.trainapp.ui.view.scan

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * The data value is matched against fixed outcome codes. The match is exact and case-sensitive.
 */
@Composable
fun SignResult(navController: NavHostController, msg: String, data: String) {
    Scaffold(
        topBar = {
            TopBarCenter(
                title = {
                    Text(text = "扫码签到签退", color = MaterialTheme.colorScheme.onTertiaryContainer)
                },
                navigationIcon = {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier
                           .clickable {
                                // This is two pops in a row. The first leaves this result screen
                                // and the second leaves the screen it was opened from, so the user
                                // lands two entries back in the back stack.
                                navController.navigateUp()
                                navController.navigateUp()
                            }

                    )
                }
            )
        },
        bottomBar = {
            BottomAppBar(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentPadding = PaddingValues(top = 0.dp),
            ){
                // This is the same double pop as the top-bar arrow and the BackHandler. Keep all
                // three in step, or one exit would stop one level short of the others.
                Button(
                    onClick = {
                        navController.navigateUp()
                        navController.navigateUp()
                    },
                    modifier = Modifier
                        .padding(horizontal = 15.dp, vertical = 7.dp)
                        .height(35.dp)
                        .fillMaxWidth()
                ) {
                    Text(
                        text = "返回",
                        fontSize = 14.sp
                    )
                }
            }
        },
    ) { it ->
        Column(
            verticalArrangement =  Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(it)
                .background(MaterialTheme.colorScheme.primaryContainer)
        ) {
            // The inner column is centered horizontally inside the Start-aligned outer column,
            // while the outer column's Center arrangement places the pair vertically.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {

                // All four sign-in and sign-out outcomes share the success image, including the
                // already-done ones. For example, "Already-Sign-Out" shows successful_check_in.
                // Any unlisted code, such as a lowercase "invalid", falls to code_invalid, which
                // pairs with the else branch of the text below.
                val imageId = when (data){
                    "Sign-In-Successful" -> R.drawable.successful_check_in
                    "Already-Sign-In" -> R.drawable.successful_check_in
                    "Sign-Out-Successful" -> R.drawable.successful_check_in
                    "Already-Sign-Out" -> R.drawable.successful_check_in
                    "NotExist" -> R.drawable.not_joined_class
                    "Invalid-Time" -> R.drawable.not_arriving_time
                    "Invalid" -> R.drawable.code_invalid
                    "Error" -> R.drawable.code_invalid
                    else -> R.drawable.code_invalid
                }

                // The image sits in a fixed 128 by 107 dp box with Crop scaling, so an image of
                // another aspect ratio is trimmed to fill the box rather than stretched.
                Image(
                    painter = painterResource(imageId),
                    contentDescription = "",
                    modifier = Modifier.size(width = 128.dp, height = 107.dp),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )

                // The branches mirror the image choice. "Invalid-Time" gives the invalid_time text
                // beside the not_arriving_time image. An unknown code gives the error text with
                // the code_invalid image, the same pair that "Error" gets.
                val text = when (data){
                    "Sign-In-Successful" -> stringResource(R.string.qr_code_scan_result_success_in)
                    "Already-Sign-In" -> stringResource(R.string.qr_code_scan_result_already_sign_in)
                    "Sign-Out-Successful" -> stringResource(R.string.qr_code_scan_result_success_out)
                    "Already-Sign-Out" -> stringResource(R.string.qr_code_scan_result_already_sign_out)
                    "NotExist" -> stringResource(R.string.qr_code_scan_result_not_exist)
                    "Invalid-Time" -> stringResource(R.string.qr_code_scan_result_invalid_time)
                    "Invalid" -> stringResource(R.string.qr_code_scan_result_invalid)
                    "Error" -> stringResource(R.string.qr_code_scan_result_error)
                    else -> stringResource(R.string.qr_code_scan_result_error)
                }

                // The message is centered under the image with a 10 dp gap above it.
                Text(
                    text = text,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 10.dp),
                    color = MaterialTheme.colorScheme.onTertiaryContainer
                )
            }
        }
    }
    // This intercepts the system back action so it matches the on-screen exits. Without it, a
    // single back press would pop only this screen and return to the one beneath it, not two
    // levels up.
    BackHandler {
        navController.navigateUp()
        navController.navigateUp()
    }
}
