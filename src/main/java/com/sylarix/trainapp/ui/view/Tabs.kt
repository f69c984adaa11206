/*
 * Declares four entries, each pairing a title string resource ID with an icon drawable ID.
 */
package com.sylarix.trainapp.ui.view

import com.sylarix.trainapp.R

enum class Tabs(val title: Int, val icon: Int) {

    HOME(R.string.home, R.drawable.home),
    COURSE(R.string.course, R.drawable.course),
    FIND(R.string.discovery, R.drawable.find),
    MY(R.string.my, R.drawable.my),
}
