// Stand-in for UMLinkListener of the umeng link SDK (com.umeng.umlink, not served): hears the
// path and parameters of a deep link.
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    void onLink(String path, HashMap<String, String> queryParams);

    void onInstall(HashMap<String, String> installParams, Uri uri);

    void onError(String error);
}
