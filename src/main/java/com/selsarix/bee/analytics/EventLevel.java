package com.selsarix.bee.analytics;

/**
 * 事件等级，数值越小越重要
 */
public enum EventLevel {
    LEVEL_ONE(1),
    LEVEL_TWO(2),
    LEVEL_THREE(3),
    LEVEL_FOUR(4),
    LEVEL_FIVE(5),
    LEVEL_SIX(6);

    private final int level;

    EventLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
