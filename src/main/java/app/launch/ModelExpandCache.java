/*
 * Keeps a process-wide static map of model description extensions, filled through saveHashMap and
 * read by lookups that build the key from a ModelInfo. Missing entries give an empty description
 * or version 0.
 */
package app.launch;

import com.selsarix.os.multimodel.ModelInfo;
import com.selsarix.os.multimodel.bean.ModelInfoExpand;

import java.util.HashMap;

/**
 * Model的描述信息扩展
 */

public class ModelExpandCache {

    public static final HashMap<String,ModelInfoExpand> expands = new HashMap();

    public static  void clearExpandHashMap(){
        expands.clear();;
    }

    public static void saveHashMap(String attachmentName,ModelInfoExpand expand){
        expands.put(attachmentName,expand);
    }

    /**
     * Joins target package and model name with an underscore, so package a and model b give key
     * a_b; entries must be saved under this same form to be found.
     */
    public static String getExpandKey(ModelInfo info){
        if(info == null){
            return "";
        }
        return info.targetPackage+"_"+info.modelName;
    }

    public static String getModelDes(ModelInfo model){
        try {
            String key = getExpandKey(model);
            ModelInfoExpand expand = expands.get(key);
            if(expand != null){
                return expand.modelDesc;
            }
        }catch (Exception e){
            e.printStackTrace();;
        }
        return "";
    }

    public static int getModelVersion(ModelInfo model){
        try {
            String key = getExpandKey(model);
            ModelInfoExpand expand = expands.get(key);
            if(expand != null){
                return expand.version;
            }
        }catch (Exception e){
            e.printStackTrace();;
        }
        return 0;
    }

}
