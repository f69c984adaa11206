package com.sylarix.trainapp.ui.view.home.tools

/**
 * One activity center entry: display name plus the exam type it belongs to.
 */
data class ActivityCenter(val name : String,val examType : String)
