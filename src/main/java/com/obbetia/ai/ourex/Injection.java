package com.obbetia.ai.ourex;

/**
 * 定义所有可注入的接口，标识它们是可注入。
 */

public interface Injection {
}
