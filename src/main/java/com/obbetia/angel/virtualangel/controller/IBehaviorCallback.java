/*
 * Hook the controller calls when an animation first starts after reset.
 */
package com.obbetia.angel.virtualangel.controller;

public interface IBehaviorCallback {

    /**
     * 在角色动画开始时液晶画面同步拉起声纹条
     */
    void onAppear();

}
