/*
 * Chooses where behaviour animations come from: JSON files under an external directory, or raw
 * resources bundled in the app. useConfig or useDef sets the source and, on the first such call
 * only, preloads a fixed set of behaviours on a background thread. lottieLoad is called by the
 * base controller for each behaviour change and loads from the chosen source. A missing file falls
 * back to the bundled resource.
 */
package com.obbetia.angel.virtualangel.controller;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.obbetia.angel.virtualangel.SkyAngelView;
import com.obbetia.angel.virtualangel.bean.BehaviourProxy;
import com.obbetia.angel.voice.api.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConfigAngelController extends VoiceAngelController {
    private static final String TAG = "ConfigAngelController";

    private boolean isConfig;
    private String path;
    /**
     * These behaviours are preloaded on the first source switch. The remaining ones load only when
     * first requested.
     */
    private final String[] cacheBehavior = new String[]{
            BehaviourProxy.APPEAR,
            BehaviourProxy.WAITING,
            BehaviourProxy.LISTEN,
            BehaviourProxy.BEFORE_PARSE,
            BehaviourProxy.PARSE,
            BehaviourProxy.BROADCAST,
            BehaviourProxy.BROADCAST_END
    };
    private final ExecutorService singleThreadExecutor;
    private boolean isCached = false;

    public ConfigAngelController(Context context, SkyAngelView mAngelView) {
        super(context);
        this.mAngelView = mAngelView;
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * For example, path "cfg" and LISTEN read cfg/xingxiang_3_listen.json under cache key
     * cfg_xingxiang_3_listen. The key includes the directory, so two directories never share an
     * entry.
     */
    private LottieTask<LottieComposition> loadConfig(String fileName) {
        try {
            return LottieCompositionFactory.fromJsonInputStream(
                    new FileInputStream(
                            new File(path + "/" + fileName + ".json")
                    ),
                    path + "_" + fileName
            );
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return loadDef(fileName);
        }
    }

    private LottieTask<LottieComposition> loadDef(String fileName) {
        return LottieCompositionFactory.fromRawRes(mContext, BehaviourProxy.getResId(fileName));
    }

    /**
     * Returns null while the bundled resources are in use.
     */
    public String getConfigPath() {
        return isConfig ? path : null;
    }

    @Override
    public LottieTask<LottieComposition> lottieLoad(String behavior) {
        // Any failure becomes null, which loadVoiceAnim logs and treats as nothing to play.
        try {
            return isConfig ? loadConfig(behavior) : loadDef(behavior);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void useConfig(String path) {
        this.isConfig = true;
        this.path = path;
        // isCached is shared by both methods, so preloading happens once. Switching to the other
        // source later loads its files only on demand.
        if (isCached) {
            return;
        }
        isCached = true;
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "useConfig: cache");
                for (String string : cacheBehavior) {
                    loadConfig(string);
                }
            }
        });
    }

    public void useDef() {
        this.isConfig = false;
        if (isCached) {
            return;
        }
        isCached = true;
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "useDef: cache");
                for (String cacheBehavior : cacheBehavior) {
                    loadDef(cacheBehavior);
                }
            }
        });
    }

}
