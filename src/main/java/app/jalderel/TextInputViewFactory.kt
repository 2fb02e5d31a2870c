/*
 * Builds a Kuikly text input view for the Android Context it receives, choosing KRTextFieldView or
 * KRTextAreaView by kind.
 */
package app.jalderel

import android.content.Context
import com.tencent.kuikly.core.render.android.expand.a_2
import com.tencent.kuikly.core.render.android.expand.component.KRTextAreaView
import com.tencent.kuikly.core.render.android.expand.component.KRTextFieldView

/**
 * kind 为 0 时创建 KRTextFieldView，否则创建 KRTextAreaView。
 */
class TextInputViewFactory(@JvmField val host: a_2, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val ctx = p1 as Context
        // Only kind 0 yields a text field; any other value yields a text area. Both receive
        // softInputMode() from host.a, read anew on each call.
        return when (kind) {
            0 -> KRTextFieldView(ctx, host.a.softInputMode())
            else -> KRTextAreaView(ctx, host.a.softInputMode())
        }
    }
}
