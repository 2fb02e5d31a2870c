package com.selsarix.bee.event.basics;

import android.text.TextUtils;

import com.selsarix.bee.bytedance.AppLogHelper;
import com.selsarix.bee.chain.ChainByteBean;
import com.selsarix.bee.chain.ChainLogInfoBean;
import com.selsarix.bee.event.IBasicsEvent;
import com.selsarix.bee.event.base.AbsBaseEventImpl;
import com.selsarix.bee.inner.BeeInner;
import com.selsarix.bee.net.SelsarixTaskManager;

import java.util.HashMap;

public class BasicsEventImpl extends AbsBaseEventImpl<IBasicsEvent> implements IBasicsEvent {

    @Override
    public IBasicsEvent me() {
        return this;
    }

    @Override
    public IBasicsEvent withChain(ChainLogInfoBean chain) {
        data.chain = chain;
        return this;
    }

    @Override
    public IBasicsEvent withChain(ChainByteBean chain) {
        data.chain = chain;
        return this;
    }

    @Override
    public void submit() {
        SelsarixTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                submitSync();
            }
        });
    }

    @Override
    public void submitSync() {
        if (!BeeInner.getInstance().isInit() || BeeInner.getInstance().getInitCallback() == null) {
            BeeInner.getInstance().getLogger().e("SkyDataer", "BeeInner is not created, drop " + data.eventName);
            return;
        }
        if (TextUtils.isEmpty(data.eventName)) {
            BeeInner.getInstance().getLogger().e("SkyDataer", "please set eventName !!!");
            return;
        }
        BeeInner.getInstance().getInitCallback().track(data);
    }

    @Override
    public void submitToByte() {
        HashMap<String, Object> params = new HashMap<>(data.data);
        params.put("level", data.eventLevel.getLevel());
        if (data.chain != null) {
            params.put("chain", data.chain);
        }
        AppLogHelper.getInstance().submit(data.eventName, params);
    }
}
