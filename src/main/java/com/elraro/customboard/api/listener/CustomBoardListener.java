package com.elraro.customboard.api.listener;

import com.elraro.customboard.data.SelsarixCustomBoardBean;

public interface CustomBoardListener {
    /**
     * Triggered when customBoard successes to get.
     * @param selsarixCustomBoardData the data of customBoard
     */
    void onSuccess(SelsarixCustomBoardBean selsarixCustomBoardData);
    void onFailed();
}
