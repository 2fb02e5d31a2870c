package com.selsarix.os.softsettings.sdk;

@SuppressWarnings("WeakerAccess")
public class ValueEnum {

    /**
     * Use val as the stored code; the codes here are 0 to 2.
     */
    public enum FluencyFunction {
        /**
         * 打开
         */
        OPEN(0),
        /**
         * 关闭
         */
        CLOSE(1),
        /**
         * 自定义
         */
        CUSTOMIZE(2);

        public final int val;

        FluencyFunction(int val) {
            this.val = val;
        }
    }

    /**
     * Use val as the stored code; the codes here are 0 to 2.
     */
    public enum PosterDefinition {
        /**
         * 智能匹配
         */
        SMART_MATCH(0),
        /**
         * 超清
         */
        ULTRA_CLEAR(1),
        /**
         * 高清
         */
        HD(2);

        public final int val;

        PosterDefinition(int val) {
            this.val = val;
        }
    }

    /**
     * The codes run 0 to 3. CUSTOMIZE is 3 here but 2 in ValueEnum.FluencyFunction.
     */
    public enum SystemFluency {

        /**
         * 平衡
         */
        BALANCE(0),
        /**
         * 流畅优先
         */
        SMOOTH(1),
        /**
         * 功能优先
         */
        FUNCTION(2),
        /**
         * 自定义
         */
        CUSTOMIZE(3);

        public final int val;

        SystemFluency(int val) {
            this.val = val;
        }

    }
}
