package com.ralvifen.cooui.network.reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A subclass keeps its type argument at runtime despite generic erasure: [type] is read from the
 * subclass's generic superclass.
 */
abstract class TypeToken2<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}

/**
 * The full generic type of [T], read through an anonymous [TypeToken2] subclass.
 */
inline fun <reified T> typeTokenOf(): Type = object : TypeToken2<T>() {}.type
