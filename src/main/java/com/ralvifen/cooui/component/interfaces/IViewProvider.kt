/*
 * Exposes one read-only view property typed to any View subclass.
 */
package com.ralvifen.cooui.component.interfaces

import android.view.View

/**
 * 视图输出Holder
 */
interface IViewProvider<T : View> {

    val view: T
}
