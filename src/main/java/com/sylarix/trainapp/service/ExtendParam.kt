/*
 * Wraps one nullable masterFaceUrl string; null means no value was given.
 */
package com.sylarix.trainapp.service

data class ExtendParam(val masterFaceUrl: String?)
