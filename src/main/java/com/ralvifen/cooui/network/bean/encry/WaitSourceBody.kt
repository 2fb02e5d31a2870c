/*
 * Open subclass of PatternBody that adds no members and serves as the parent of TabListBean.
 */
package com.ralvifen.cooui.network.bean.encry

open class WaitSourceBody : PatternBody()
