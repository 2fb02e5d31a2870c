/*
 * Empty event type for the left menu; LeftMenuView creates it as its event class.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.ComposeEvent as BaseEvent

class LeftMenuEvent : BaseEvent() {

}
