/*
 * Declares one member, obtainFocus, which returns a Boolean.
 */
package com.ralvifen.cooui.component.interfaces

interface IFocusable {

    fun obtainFocus(): Boolean
}
