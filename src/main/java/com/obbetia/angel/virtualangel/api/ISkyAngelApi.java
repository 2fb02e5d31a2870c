package com.obbetia.angel.virtualangel.api;

import com.obbetia.angel.virtualangel.controller.IAnimListener;

public interface ISkyAngelApi {

    /**
     * 获取当前行为动画
     *
     * @return String
     */
    String getCurBehavior();

    /**
     * 根据用户交互行为进行动画变更
     *
     * @param behavior 变更的动画
     */
    void loadVoiceAnim(String behavior);

    /**
     * 清除行为动画
     */
    void clearBehavior();

    /**
     * 设置动画监听器
     *
     * @param animListener 动画监听器
     */
    void setAnimListener(IAnimListener animListener);

    /**
     * The base implementation replaces all view listeners with one that removes them at the next
     * animation start.
     */
    void showIfViewGone();

}
