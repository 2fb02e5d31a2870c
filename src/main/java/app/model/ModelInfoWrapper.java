/*
 * Null-tolerant read-only view over a ModelInfo that may be absent: each getter returns the
 * matching field, or null, 0 or false when nothing is wrapped.
 */
package app.model;

import android.graphics.drawable.Drawable;

import com.selsarix.os.multimodel.ModelInfo;

import app.launch.ModelExpandCache;

public class ModelInfoWrapper {
    /**
     * May be null; every getter checks it first.
     */
    public final ModelInfo modelInfo;

    public ModelInfoWrapper(ModelInfo modelInfo) {
        this.modelInfo = modelInfo;
    }

    public String getModelEntryName() {
        if (modelInfo == null) {
            return null;
        }
        return modelInfo.modelEntryName;
    }

    public Drawable getModelIcon() {
        if (modelInfo == null) {
            return null;
        }
        return modelInfo.modelIcon;
    }

    public String getModelName() {
        if (modelInfo == null) {
            return null;
        }
        return modelInfo.modelName;
    }

    public String getModelPackage() {
        if (modelInfo == null) {
            return null;
        }
        return modelInfo.targetPackage;
    }

    /**
     * Unlike the other getters, the version is not a plain field but is looked up through
     * ModelExpandCache for the wrapped info.
     */
    public int getModelVersion() {
        if (modelInfo == null) {
            return 0;
        }
        return ModelExpandCache.getModelVersion(modelInfo);
    }

    public boolean isNeedVerify() {
        if (modelInfo == null) {
            return false;
        }
        return modelInfo.isNeedVerifyLocked;
    }
}
