/*
 * Pairs one page of tool entries with that page's height in Compose Dp.
 */
package com.sylarix.trainapp.service

import androidx.compose.ui.unit.Dp

data class HomeToolsPage(val tools: List<MoreTools>, val pageHeight: Dp)
