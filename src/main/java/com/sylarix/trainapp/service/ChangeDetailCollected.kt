/*
 * Mutable holder of interactType, sourceFrom and sourceCode; every field is a var.
 */
package com.sylarix.trainapp.service

data class ChangeDetailCollected(var interactType: String, var sourceFrom: String, var sourceCode: String)
