/*
 * Keeps one downloaded animation package for the view up to date. On construction it reapplies the
 * folder path saved in preferences, or falls back to defaults. Both updateAngelOp overloads take
 * an AnimateInfo, from the caller or from the server at most once per five minutes. They then
 * reuse the unpacked folder, re-extract a cached zip, download a new zip through OkGo, or drop the
 * package and show defaults. Downloads must match the server MD5 before being extracted into a
 * folder named by that MD5 under files/angel_anim/, and two preference keys hold the last accepted
 * MD5 and the last applied folder path.
 */
package com.obbetia.angel.virtualangel;

import android.content.Context;
import android.text.TextUtils;

import com.ralvifen.cooui.network.verify.VerifyUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.obbetia.angel.okgo.ResponseCallback;
import com.obbetia.angel.virtualangel.bean.AnimateInfo;
import com.obbetia.angel.virtualangel.controller.ConfigAngelController;
import com.obbetia.angel.voice.api.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class SkyAngelManager {
    private static final String TAG = "SkyAngelManager";
    /**
     * Preference key for the MD5 of the last zip that passed verification, or the value saved when
     * a package is withdrawn; the same string is the folder name under mAnimPath.
     */
    private static final String LAST_MD5 = "last_md5";
    /**
     * Preference key for the full folder path last applied after a successful unzip; cleared
     * together with LAST_MD5 by deleteCofPkgFile.
     */
    private static final String LAST_COF_PATH = "last_load_cof_path";
    private final ConfigAngelController mConfigControl;
    private final String mAnimPath;
    private final Context mContext;
    private final AngelConfigRequest mAngelConfigRequest;
    /**
     * 5 * 60 * 1000 = 300000 ms, the minimum gap between two server requests made by
     * updateAngelOp().
     */
    private static final int REQ_DELAY = 5 * 60 * 1000;
    /**
     * Starts at 0, so the first updateAngelOp() call always sends a request.
     */
    private long mLastReqTime = 0l;

    public SkyAngelManager(Context context, String appid, SkyAngelView skyAngelView, String env) {
        mContext =  context.getApplicationContext();
        mAngelConfigRequest = new AngelConfigRequest(context, appid, env);
        mConfigControl = new ConfigAngelController(mContext, skyAngelView);
        // Ends with "/" so a key appends directly, e.g. key "abc" gives mAnimPath + "abc" for the
        // folder and mAnimPath + "abc.zip" for the zip.
        mAnimPath = mContext.getFilesDir().getPath() + "/angel_anim/";
        String lastCofPath = (String) SPUtils.get(mContext, LAST_COF_PATH, "");
        Log.d(TAG, "ConfigAngelController: lastCofPath : " + lastCofPath);
        // isFileEmpty also deletes the saved path and clears both keys when the folder is missing
        // or has no entries, so the stale path is dropped before defaults are shown.
        if (!TextUtils.isEmpty(lastCofPath) && !isFileEmpty(lastCofPath)) {
            mConfigControl.useConfig(lastCofPath);
        } else {
            mConfigControl.useDef();
        }

    }


    /**
     * 删除文件或文件夹的方法
     *
     * @param filePath 要删除的路径
     */
    private static void delete(String filePath) {
        // A missing path is only logged; an existing path goes to the file or folder helper.
        File file = new File(filePath);
        if (!file.exists()) {
            Log.d(TAG,"删除目录失败");
        } else {
            if(file.isFile()){
                //删除单个文件的方法
                deleteSingleFile(filePath);
            }else {
                //删除整个文件夹的方法
                deleteDirectory(filePath);
            }
        }
    }

    /**
     * Static so it can run without a manager; with no saved path it returns early and leaves
     * LAST_MD5 as it is.
     */
    public static void deleteCofPkgFile(Context context) {
        String lastCofPath = (String) SPUtils.get(context, LAST_COF_PATH, "");
        if (TextUtils.isEmpty(lastCofPath)) {
            Log.d(TAG, "deleteCofPkgFile: lastCofPath is null");
            return;
        }
        delete(lastCofPath);
        SPUtils.save(context, LAST_COF_PATH, "");
        SPUtils.save(context, LAST_MD5, "");
    }

    //删除整个文件夹的方法
    private static void deleteDirectory(String sPath) {
        //如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }

        File dirFile = new File(sPath);
        //如果dir对应的文件不存在，或者不是一个目录，则记录日志

        if (!dirFile.exists() || !dirFile.isDirectory()) {
            Log.d(TAG,"删除目录失败");

        }
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Children are removed first because File.delete does not remove a directory that still
        // has entries.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                deleteSingleFile(files[i].getAbsolutePath());
            } else if (files[i].isDirectory()) { //删除子目录
                deleteDirectory(files[i].getAbsolutePath());
            }
        }
        //删除当前目录
        if (dirFile.delete()) {
            Log.e("--Method--", "Copy_Delete.deleteDirectory: 删除目录" + sPath + "成功！");
            Log.d(TAG,"删除目录成功" + sPath);
        } else {
            Log.d(TAG,"删除目录失败");

        }
    }


    //删除单个文件的方法
    private static void deleteSingleFile(String filePath) {
        File file = new File(filePath);
        //如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            file.delete();
        } else {
            VerifyUtils.logDebugMessage( "删除目录不存在" ,filePath,TAG);
        }
    }


    public ConfigAngelController getConfigControl() {
        return mConfigControl;
    }

    /**
     * FileCallback writes the body to mAnimPath as "<md5>.zip". LAST_MD5, the old folder and the
     * applied package change only when the checksum matches; a mismatch just logs.
     */
    private void downLoadZipFile(AnimateInfo animateInfo, String animateUrl, String lastMd5) {
        OkGo.<File>get(animateUrl).execute(new FileCallback(mAnimPath, animateInfo.getMd5() + ".zip") {
            @Override
            public void onSuccess(Response<File> response) {
                try {
                    File file = response.body();
                    Log.d(TAG, "downLoadZipFile：运营包下载成功 : " + file.getName());
                    Log.d(TAG, "downLoadZipFile：lastMd5 : " + lastMd5);
                    String fileMd5 = getMDFromFile(file);
                    // BigInteger.toString(16) is lowercase and drops leading zeros, so a digest
                    // starting with zero nibbles comes back shorter than 32 characters. The second
                    // test pads those zeros back. A null result from getMDFromFile matches neither test.
                    if (animateInfo.getMd5().equals(fileMd5) || (fileMd5 != null &&
                            animateInfo.getMd5().equalsIgnoreCase(String.format("%32s", fileMd5).replace(' ', '0')))) {
                        Log.d(TAG, "downLoadZipFile: md5 correct, unZip ...!");
                        SPUtils.save(mContext, LAST_MD5, animateInfo.getMd5());
                        // lastMd5 is the value the caller read earlier; isInAnimDir limits the
                        // delete to a folder strictly below mAnimPath.
                        if (!TextUtils.isEmpty(lastMd5) && isInAnimDir(lastMd5)) {
                            delete(mAnimPath + lastMd5);
                        }
                        // Reads the same "<md5>.zip" name that the FileCallback above wrote.
                        unZipUseNewRes(animateInfo.getMd5());
                    } else {
                        Log.e(TAG, "downLoadZipFile: md5 error!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                try {
                    Log.e(TAG, "downLoadZipFile onError: response " + response.getException());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Applies an AnimateInfo supplied by the caller with the same decisions as the server callback
     * in updateAngelOp(), without sending a request; null input returns at once.
     */
    public void updateAngelOp(AnimateInfo adInfo) {
        Log.d(TAG, "updateAngelOp2: adinfo ");
        try {
            if (null == adInfo) {
                return;
            }
            // An MD5 that resolves outside mAnimPath, such as "../other", is rejected before any
            // file or preference changes; an empty MD5 passes this check.
            if (!TextUtils.isEmpty(adInfo.getMd5()) && !isInAnimDir(adInfo.getMd5())) {
                Log.e(TAG, "updateAngelOp2: invalid md5 : " + adInfo.getMd5());
                return;
            }
            // With now minus 300000, the next updateAngelOp() gap test is now2 - now + 300000 >
            // 300000, so it sends a request as soon as the clock has moved on by 1 ms.
            mLastReqTime = System.currentTimeMillis() - REQ_DELAY;
            String lastMd5 = (String) SPUtils.get(mContext, LAST_MD5, "");
            String animateUrl = adInfo.getAnimatUrl();
            // An empty URL withdraws the package: defaults are shown, the old folder is removed
            // and the server MD5, possibly empty, is saved as LAST_MD5 while LAST_COF_PATH stays
            // set.
            if (TextUtils.isEmpty(animateUrl)) {  //version upgrade : 下架运营包
                Log.d(TAG, "updateAngelOp2: version upgrade : 下架运营包");
                mConfigControl.useDef();
                if (!TextUtils.isEmpty(lastMd5) && isInAnimDir(lastMd5)) {
                    delete(mAnimPath + lastMd5);
                }
                SPUtils.save(mContext, LAST_MD5, adInfo.getMd5());
            } else { //解析包地址不为空
                // A URL without an MD5 is ignored, since the MD5 names both the zip and the
                // folder.
                if (TextUtils.isEmpty(adInfo.getMd5())) {
                    Log.e(TAG, "updateAngelOp2 onSuccess: animateUrl notNull ,md5 is null");
                    return;
                }
                //上次解析包文件夹名和服务器包名相同，再次使用此压缩包
                if (lastMd5.equals(adInfo.getMd5())) {
                    File file = new File(mAnimPath + lastMd5);
                    String lastCofPath = mConfigControl.getConfigPath();
                    if (file.isDirectory() && !TextUtils.isEmpty(lastCofPath)) {
                        Log.d(TAG, "updateAngelOp2: versioncode is same , 使用当前运营包！");
                    } else {
                        Log.d(TAG, "updateAngelOp2: 运营包解压文件夹不存在");
                        File zip = new File(mAnimPath + lastMd5 + ".zip");
                        if (zip.exists()) {
                            Log.d(TAG, "updateAngelOp2: 压缩包存在，再次解压...");
                            unZipUseNewRes(lastMd5);
                        } else {
                            Log.d(TAG, "updateAngelOp2: 压缩包不存在，重新下载...");
                            // lastMd5 equals the new MD5 here, so a verified download deletes any
                            // folder of that name before extracting afresh.
                            downLoadZipFile(adInfo, animateUrl, lastMd5);
                        }
                    }
                } else {
                    Log.d(TAG, "updateAngelOp2: 下载新运营包");
                    //下载新的安格压缩包到本地
                    downLoadZipFile(adInfo, animateUrl, lastMd5);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  check new ad data update
     */
    public void updateAngelOp() {
        Log.d(TAG, "updateAngelOp: request animateInfo ");
        // Example: last request at 1000000 ms and a call at 1200000 ms gives a gap of 200000,
        // which is not above 300000, so no request is sent.
        boolean needReq = System.currentTimeMillis() - mLastReqTime > REQ_DELAY;
        if (!needReq) {
            return;
        }
        // Read before the request, so the callback compares the response with the MD5 saved when
        // the call was made.
        String lastMd5 = (String) SPUtils.get(mContext, LAST_MD5, "");
        mAngelConfigRequest.get(new ResponseCallback<AnimateInfo>() {
            @Override
            public void onSuccess(Response<AnimateInfo> response) {
                try {
                    // Set only on a successful response; onError leaves the old time, so a failed
                    // request does not start a new five-minute wait.
                    mLastReqTime = System.currentTimeMillis(); //更新上次成功请求时间
                    AnimateInfo adInfo = response.body();
                    if (null == adInfo) {
                        Log.e(TAG, "onSuccess: animateInfo is null!");
                        return;
                    }
                    Log.d(TAG, "updateAngelOp: response :" + adInfo.toString());
                    // From here the decisions match updateAngelOp(AnimateInfo) step for step.
                    if (!TextUtils.isEmpty(adInfo.getMd5()) && !isInAnimDir(adInfo.getMd5())) {
                        Log.e(TAG, "onSuccess: invalid md5 : " + adInfo.getMd5());
                        return;
                    }
                    String animateUrl = adInfo.getAnimatUrl();
                    if (TextUtils.isEmpty(animateUrl)) {  //version upgrade : 下架运营包
                        Log.d(TAG, "updateAngelOp: version upgrade : 下架运营包");
                        mConfigControl.useDef();
                        if (!TextUtils.isEmpty(lastMd5) && isInAnimDir(lastMd5)) {
                            delete(mAnimPath + lastMd5);
                        }
                        SPUtils.save(mContext, LAST_MD5, adInfo.getMd5());
                    } else { //解析包地址不为空
                        if (TextUtils.isEmpty(adInfo.getMd5())) {
                            Log.e(TAG, "onSuccess: animateUrl notNull ,md5 is null");
                            return;
                        }
                        //上次解析包文件夹名和服务器包名相同，再次使用此压缩包
                        if (lastMd5.equals(adInfo.getMd5())) {
                            File file = new File(mAnimPath + lastMd5);
                            String lastCofPath = mConfigControl.getConfigPath();
                            if (file.isDirectory() && !TextUtils.isEmpty(lastCofPath)) {
                                Log.d(TAG, "updateAngelOp: versioncode is same , 使用当前运营包！");
                            } else {
                                Log.d(TAG, "updateAngelOp: 运营包解压文件夹不存在");
                                File zip = new File(mAnimPath + lastMd5 + ".zip");
                                if (zip.exists()) {
                                    Log.d(TAG, "updateAngelOp: 压缩包存在，再次解压...");
                                    unZipUseNewRes(lastMd5);
                                } else {
                                    Log.d(TAG, "updateAngelOp: 压缩包不存在，重新下载...");
                                    downLoadZipFile(adInfo, animateUrl, lastMd5);
                                }
                            }
                        } else {
                            Log.d(TAG, "updateAngelOp: 下载新运营包");
                            //下载新的安格压缩包到本地
                            downLoadZipFile(adInfo, animateUrl, lastMd5);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<AnimateInfo> response) {
                try {
                    Log.e(TAG, "updateAngelOp onError: response " + response.getException());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 返回文件的MD5校验码
     *
     * @param file 要获取MD5校验码的文件
     */
    private String getMDFromFile(File file) {
        // Maps the whole file read-only and digests it in one update; any exception, such as a
        // missing file, is printed and null is returned. BigInteger with signum 1 reads the digest
        // as a positive number, so the hex text never has a minus sign.
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            value = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * Canonical paths resolve ".." and links before the prefix test. "abc" gives base/abc and
     * passes; "../abc" resolves beside base and fails; "" resolves to base itself, which lacks the
     * trailing separator, and fails.
     */
    private boolean isInAnimDir(String name) {
        try {
            String base = new File(mAnimPath).getCanonicalPath();
            String target = new File(mAnimPath + name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns false only when the path exists and lists at least one entry; a plain file lists as
     * null and counts as empty. Every true result first calls deleteCofPkgFile, clearing both
     * keys.
     */
    private boolean isFileEmpty(String outputPath) {
        try {
            File outFile = new File(outputPath);
            if (outFile.exists()) {
                File[] files = outFile.listFiles();
                if (null != files && files.length > 0) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        deleteCofPkgFile(mContext);
        android.util.Log.d(TAG, "isFileEmpty: ");
        return true;
    }

    private boolean unZipFile(String filePath, String outPutPath) {
        FileUtils.changeModeFile(filePath);
        // The zip is deleted only after a successful extraction, so after a failure it stays on
        // disk for a later re-extract with the same MD5.
        boolean res = unZipHomeOp(filePath, outPutPath);
        if (res) {
            Log.d(TAG, "unZipFile success : " + outPutPath);
            FileUtils.changeModeFile(outPutPath);
            delete(filePath);
            return true;
        } else {
            return false;
        }
    }

    private boolean unZipHomeOp(String filePath, String outPutPath) {
        try {
            // Any exception thrown while extracting becomes a false result.
            FileUtils.UnZipFolder(filePath, outPutPath);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //根据解析包名称，解析并使用新的安格资源包
    private void unZipUseNewRes(String key) {
        // On success the folder is applied and saved as LAST_COF_PATH; on failure defaults are
        // shown and the partial folder is removed.
        String filePath = mAnimPath + key + ".zip";
        String outPutPath = mAnimPath + key;
        boolean res = unZipFile(filePath, outPutPath);
        if (res) {
            Log.d(TAG, "unZipUseNewRes: 解压成功，加载新资源包");
            mConfigControl.useConfig(mAnimPath + key);
            SPUtils.save(mContext, LAST_COF_PATH, mAnimPath + key);
        } else {
            Log.e(TAG, "unZipUseNewRes: 运营包解压失败");
            mConfigControl.useDef();
            delete(mAnimPath + key);
        }
    }

}
