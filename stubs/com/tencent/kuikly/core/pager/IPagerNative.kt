// Stand-in for the bridge between a Kuikly page and its render side (com.tencent.kuikly, not
// served): the page's modules call the render-side module of the same name through it.
package com.tencent.kuikly.core.pager

interface IPagerNative {
    fun callNative(moduleName: String, method: String, params: String?, callback: ((Any?) -> Unit)?): Any?

    fun callNative(moduleName: String, method: String, args: Array<Any>, callback: ((Any?) -> Unit)?): Any?
}
