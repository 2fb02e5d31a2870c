/*
 * Top-level resource helpers that all resolve ids through glContext, so callers need no Context of
 * their own; the JvmName fixes the Java-facing class name.
 */
@file:JvmName("ResourceKt")

package com.ralvifen.cooui.component.ext

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri

fun getString(id: Int) :String
    = glContext.getString(id)

fun getUri(id: Int) :Uri
    = "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${glContext.packageName}/$id".getUri()

fun getDrawable(id: Int) : Drawable
    = glContext.resources.getDrawable(id!!)

fun getColor(id : Int) : Int
    = glContext.resources.getColor(id!!)

fun getBitmap(id:Int) : Bitmap
    = BitmapFactory.decodeResource(glContext.resources, id);
