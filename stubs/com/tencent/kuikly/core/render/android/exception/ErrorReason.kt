// Stand-in for Kuikly's ErrorReason (com.tencent.kuikly render, not served): the stage a page
// failed at.
package com.tencent.kuikly.core.render.android.exception

enum class ErrorReason {
    INITIALIZE,
    UPDATE_VIEW_TREE
}
