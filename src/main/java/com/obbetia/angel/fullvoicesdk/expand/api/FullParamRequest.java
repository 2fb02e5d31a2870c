/*
 * Answers the remote side's parameter queries by forwarding each getter to the BaseInfo method of
 * the same name, with the same argument. Each method returns null when no BaseInfo was supplied,
 * so the remote caller must handle null for every value. These calls run synchronously on the
 * calling thread, unlike the other stubs here, which post their work to SingleThread.
 */
package com.obbetia.angel.fullvoicesdk.expand.api;

import android.content.Context;
import android.os.RemoteException;

import app.ourex.BaseInfo;
import com.selsarix.fullvoicesdk.IParamRequest;

public class FullParamRequest extends IParamRequest.Stub {

    private static final String TAG = "FullParamRequest";
    private Context mContext;
    /**
     * Source of every returned value; it may be null, and that is checked on each call rather than
     * in the constructor.
     */
    private BaseInfo iParamRequest;
    public FullParamRequest(Context context, BaseInfo iParamRequest){
        mContext = context;
        this.iParamRequest = iParamRequest;
    }

    @Override
    public String getAsrHotWords() throws RemoteException {
        if(this.iParamRequest != null)
            return iParamRequest.getAsrHotWords();
        return null;
    }

    @Override
    public String getClientId() throws RemoteException {
        if(this.iParamRequest != null)
            return iParamRequest.getClientId();
        return null;
    }

    @Override
    public String getCommonHeaders() throws RemoteException {
        if(this.iParamRequest != null)
            return iParamRequest.getCommonHeaders();
        return null;
    }

    @Override
    public String getExpandedParameters() throws RemoteException {
        if(this.iParamRequest != null)
            return iParamRequest.getExpandedParameters();
        return null;
    }

    @Override
    public String getLogInId() throws RemoteException {
        if(this.iParamRequest != null)
            return iParamRequest.getLogInId();
        return null;
    }

    @Override
    public String getParameterByKey(String key) throws RemoteException {
        // key is passed to BaseInfo unchanged, with no validation or defaulting here.
        if(this.iParamRequest != null)
            return iParamRequest.getParameterByKey(key);
        return null;
    }

    @Override
    public String getParameters() throws RemoteException {
        if(this.iParamRequest != null)
            return iParamRequest.getParameters();
        return null;
    }

    @Override
    public String getTtsSpeaker() throws RemoteException {
        if(this.iParamRequest != null)
            return iParamRequest.getTtsSpeaker();
        return null;
    }
}
