package app.leftmenu

import app.callback.BaseAttr

/**
 * Holds no attributes; exists so LeftMenuView has its own attr type.
 */
class LeftMenuAttr : BaseAttr() {

}
