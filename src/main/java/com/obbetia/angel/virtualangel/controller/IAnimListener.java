/*
 * Callback base with empty defaults, so callers override only start or end.
 */
package com.obbetia.angel.virtualangel.controller;

public abstract class IAnimListener {

    /**
     * 动画开始进行时回调
     */
    public void onAnimStart() {
    }

    /**
     * 动画播放结束回调
     */
    public void onAnimEnd() {
    }

}
