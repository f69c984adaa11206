/*
 * Maps a code string back to its CodeType, and throws NoSuchElementException when none matches.
 */
@file:JvmName("CodeSelectServiceKt")

package com.sylarix.trainapp.service

fun String.getCodeTypeFromString(): CodeType =
    CodeType.entries.first { codeType -> codeType.code == this }
