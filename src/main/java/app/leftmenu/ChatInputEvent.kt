/*
 * Event holder for ChatInputView that declares no events of its own.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.ComposeEvent

class ChatInputEvent : ComposeEvent() {

}
