/*
 * Holds a nested serializable record for one board entry (a type from the laboratory utilities, a
 * total time, a display time and an Intent). The outer class itself stores no fields.
 */
package com.elraro.customboard.data;

import android.content.Intent;

import com.elraro.laboratory.util.LaboratoryUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class SelsarixCustomBoardBean {
    public static class CustomBoardBean implements Serializable {
        public LaboratoryUtil.CustomBoardType type;
        /**
         * 总时长
         */
        public int totalTime;
        /**
         * 展示时长
         */
        public int playTime;
        public Intent intent;
    }

    public SelsarixCustomBoardBean() {
        new ArrayList<>();
    }
}
