/*
 * totalPage and page return Int values; records returns a nullable list of T.
 */
package com.ralvifen.cooui.component.interfaces

interface IPageData<T> {

    fun totalPage(): Int

    fun page(): Int

    fun records(): List<T>?
}
