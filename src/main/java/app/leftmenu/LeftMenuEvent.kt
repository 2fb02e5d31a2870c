package app.leftmenu

import app.callback.BaseEvent

/**
 * Holds no events; exists so LeftMenuView has its own event type.
 */
class LeftMenuEvent : BaseEvent() {

}
