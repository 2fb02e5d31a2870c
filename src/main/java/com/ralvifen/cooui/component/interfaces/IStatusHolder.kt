/*
 * Declares five no-argument callbacks for loading, empty, error, success and initial views.
 */
package com.ralvifen.cooui.component.interfaces

/**
 * 数据加载占位视图输出Holder
 */
interface IStatusHolder {

    fun showLoadingView();

    fun showEmptyView();

    fun showErrorView();

    fun showSuccView();

    fun showInitView();
}
