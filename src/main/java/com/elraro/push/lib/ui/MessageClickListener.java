package com.elraro.push.lib.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * 点击消息行：以 Toast 显示完整消息
 */
public final class MessageClickListener implements View.OnClickListener {
    private final MessageItemUI item;
    private final Context context;

    public MessageClickListener(MessageItemUI item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(context, item.getMsgView().getText(), Toast.LENGTH_LONG).show();
    }
}
