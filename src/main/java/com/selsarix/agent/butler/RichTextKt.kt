/*
 * Shows a plain string inside a scroller as a RichText node at 18f font size with a 22dp line
 * height. Its spans are cleared when the text first initialises, and a tapped link gets a URL
 * span.
 */
package com.selsarix.agent.butler

import com.selsarix.agent.butler.RichText
import com.tencent.kuikly.core.views.ScrollerView
import com.tencent.kuikly.core.base.ViewContainer

fun ScrollerView.richText(text: String){
    // No click handler is passed, so the click event does nothing here.
    Check(text, null)
}

private fun ViewContainer<*, *>.Check(text: String, onClick: (() -> Unit)?) {
    RichText{
        ref = obtainComposeNodeRef()
        attr {
            lineHeight = dp(22f)
            this.text = text
            fontWeight = FontWeight.NORMAL
            fontSize = 18f
            wordSpacing = 0.8f
        }
        event {
            textDidInit {
                ref.clearSpans()
            }
            linkClick {
                ref.clearSpans()
                ref.startUrlSpan(it)
            }
            click {
                onClick?.invoke()
            }
        }
    }
}
