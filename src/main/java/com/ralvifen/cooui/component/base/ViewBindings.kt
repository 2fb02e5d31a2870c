package com.ralvifen.cooui.component.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding class that [owner]'s class chain names as a type argument, through its
 * static inflate(LayoutInflater).
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater): VB {
    var type: Class<*>? = owner.javaClass
    while (type != null) {
        val bindingClass = (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments
            ?.firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) } as Class<*>?
        if (bindingClass != null) {
            return bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
        }
        type = type.superclass
    }
    throw IllegalStateException("no ViewBinding type for ${owner.javaClass}")
}
