/*
 * Contract for the multi-model client: reads of cached model state, notifications to the service,
 * model switching, and registering the listener that receives results of switchModel calls
 * replayed after connecting.
 */
package com.selsarix.os.multimodel;

import android.content.Context;

import app.model.ModelInfoWrapper;

import java.util.List;

public interface MultiModelMananger {
    public ModelInfoWrapper getCurrentModel();

    public List<ModelInfoWrapper> getModelList();

    public int getVersionCode();

    public String isCurrentModelHome(Context context, String packageName);

    public void notifyEnterModel(Context context, String modelName);

    public void notifyExitModel();

    public void notifyExtendOption(int operateCode, int result, String extLog);

    public void notifyVerifySuccess();

    public void setOnMethodCallBackListener(MultiModelManagerImpl.IMethodCallBack callBack);

    public String switchModel(String modelName);

    public void updateModelVerifyLocked(String modelName, boolean isVerify);

}
