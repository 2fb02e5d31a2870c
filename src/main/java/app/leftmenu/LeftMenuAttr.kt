/*
 * Empty attribute type for the left menu; LeftMenuView creates it as its attribute class.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.ComposeAttr as BaseAttr

class LeftMenuAttr : BaseAttr() {

}
