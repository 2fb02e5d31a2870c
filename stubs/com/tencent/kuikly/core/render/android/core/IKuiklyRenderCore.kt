// Stand-in for Kuikly's render core (com.tencent.kuikly render, not served): runs a task once the
// page's view has loaded.
package com.tencent.kuikly.core.render.android.core

interface IKuiklyRenderCore {
    fun performWhenViewDidLoad(task: () -> Unit)
}
