/*
 * Wraps a payload of any type T in one mutable data property.
 */
package com.renrofen.hqd.net

data class BaseBean<T>(var data: T)
