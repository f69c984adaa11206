package com.sylarix.trainapp.ui.view.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import coil.compose.AsyncImage

import com.sylarix.trainapp.common.noFbClickable
import com.sylarix.trainapp.service.BannerItem

/**
 * Holds the carousel page lambda as a single shared instance.
 */
object HomeCarouselSingletons {
  // Carousel page: banner image that opens its H5 page when a link is set
  internal val lambda1 : @Composable LazyItemScope.(Int, BannerItem) -> Unit = { _, item ->
    AsyncImage(
      model = item.src,
      contentDescription = "",
      modifier = Modifier
        .fillParentMaxSize()
        .noFbClickable {
          // A banner with a null or empty url stays inert; only a non-empty link opens the H5
          // page.
          if (!item.url.isNullOrEmpty()) openBannerH5Page(item.url.orEmpty())
        },
      contentScale = ContentScale.Crop
    )
  }

}
