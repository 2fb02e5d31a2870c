/*
 * Marks an activity class for scaling, kept at runtime so reflection can find it.
 */
package me.jessyan.autosize

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class CCAutoSize
