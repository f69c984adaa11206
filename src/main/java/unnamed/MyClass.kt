/*
 * Draws a header strip for a Compose screen: a logo followed by a rounded, tappable search
 * placeholder. The caller's paddingValues inset the whole header, and navController is used only
 * when the placeholder is tapped, which navigates to the "mobile-find-search" route. The preview
 * renders it with zero padding and a fresh controller that has no graph set.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.sylarix.trainapp.R

@Preview
@Composable
fun TitleBarPreview() {
    Surface {
        MyClass(PaddingValues(), rememberNavController())
    }
}

/**
 * The outer Box applies the caller's insets, the middle Column tints the full width with
 * primaryContainer, and the Row keeps the logo and search box on one line.
 */
@Composable
fun MyClass(paddingValues: PaddingValues, navController: NavHostController){
    Box (modifier = Modifier
        .fillMaxSize()
        .padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ){
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.primaryContainer),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ){
                // A fixed 360x42dp size means screens wider than 360dp keep the row at that width,
                // with the extra width still tinted by the parent column.
                Row(
                    modifier = Modifier
                        .size(360.dp, 42.dp)
                        .background(MaterialTheme.colorScheme.primaryContainer),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // The 80dp size is limited by the row's 42dp height, and the start padding
                    // pushes the logo in from the edge.
                    Icon(
                        painter = painterResource(id=R.drawable.logo_write),
                        contentDescription = "Search",
                        modifier = Modifier
                            .size(80.dp)
                            .padding(start = 19.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    // Search field placeholder; tapping opens the search screen
                    Row(
                        modifier = Modifier
                            .padding(start = 15.dp, end = 10.dp)
                            .background(
                                MaterialTheme.colorScheme.surface,
                                shape = RoundedCornerShape(15.dp)
                            )
                            .height(40.dp)
                            .fillMaxWidth(1f)
                            .clickable {
                                // The route must be registered in the graph this controller hosts,
                                // or navigate throws.
                                navController.navigate("mobile-find-search",)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically

                    ){
                        // A fixed hint string shown in the 40dp-high rounded box.
                        Text(
                            modifier = Modifier.padding(start = 10.dp),
                            text="请输入您感兴趣文档资料",
                            fontSize = 11.sp,
                            lineHeight = 46.sp ,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        // The weighted spacer takes the leftover width, pinning the search icon to
                        // the right end of the box.
                        Spacer(modifier = Modifier.weight(1f))
                        // The shadow is applied before the padding, so it covers the full 30dp
                        // circle while the drawable sits inside the 5dp end inset.
                        // Color.Unspecified draws the drawable in its own colors.
                        Icon(
                            painter = painterResource(R.drawable.search),
                            contentDescription = "Search",
                            modifier = Modifier
                                .size(30.dp)
                                .shadow(elevation = 10.dp,
                                    shape = CircleShape,
                                    ambientColor = MaterialTheme.colorScheme.primary,
                                    spotColor = MaterialTheme.colorScheme.primary)
                                .padding(end = 5.dp),
                            tint = Color.Unspecified
                        )
                    }
                }
                // Adds 15dp of primaryContainer-colored space below the bar, because this spacer
                // sits inside the tinted column.
                Spacer(modifier = Modifier.padding(top=15.dp))
            }

        }

    }
}
