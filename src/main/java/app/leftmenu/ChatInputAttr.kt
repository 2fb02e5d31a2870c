/*
 * Attribute holder for ChatInputView that adds nothing to ComposeAttr.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.ComposeAttr

class ChatInputAttr: ComposeAttr() {
}
