/*
 * Tracks mounted external storage devices and reports storage and memory sizes through Android's
 * StorageManager, StatFs, Environment, ActivityManager and the system manager API. Adding the
 * first listener registers a media broadcast receiver, and removing the last one unregisters it;
 * in between, MediaEventRunnable calls getStorageDevices and then updateSDevices on a worker
 * thread. getStorageDevices builds SDevice entries from the system manager's external disk list,
 * and updateSDevices diffs them against the sdevices cache keyed by mount point, firing mounted
 * and removed callbacks to each listener. The size queries mostly multiply a StatFs block size by
 * a block count, and two IGetSDevices strategies scan either vold.fstab or the reflected volume
 * list.
 */
package veldatia.sal.impl.ccos.storage;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.os.storage.VolumeInfo;
import android.text.TextUtils;
import android.util.Log;

import com.obbetia.api.SystemManagerApi;
import com.obbetia.framework.data.ExternDiskInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import veldatia.sal.storage.BaseStorage;
import veldatia.sal.storage.IStorage;
import veldatia.sal.storage.SDevice;

import app.system.compat.SystemManagerProvider;

import sysutils.SalUtils;

public class StorageImpl extends BaseStorage {

    private static final String TAG = "storage";

    private static final String ROOT_FOLDER = "";
    /**
     * Public and mutable; getSDCardPath(String) inserts it between the external storage root and
     * the requested sub folder.
     */
    public static String EXT_STORAGE_FOLDER = ROOT_FOLDER;


    private SystemManagerApi sysApi;
    private Context mContext;
    /**
     * Package-private so MediaEventRunnable can check whether anyone listens; add, remove and both
     * notify methods synchronize on this list itself.
     */
    final List<IStorage.IStorageListener> listeners = new ArrayList<>();
    /**
     * Cache of the last reported devices keyed by mount point, changed only by updateSDevices.
     */
    private Map<String, SDevice> sdevices = new HashMap<>();
    /**
     * Created once per instance so the same object can be registered and later unregistered.
     */
    private final BroadcastReceiver deviceChangeReceiver = new MediaStateReceiver(this);


    public StorageImpl(Context context) {
        this.sysApi = SystemManagerProvider.getInstance(context.getApplicationContext());
        this.mContext = context;
    }

    /**
     * Asks StorageManager's getVolumeState through reflection. Returns true only when that reports
     * the mounted state, and false for a null path, any other state, or any reflection or
     * invocation failure.
     */
    private boolean checkIsMounted(Context context, String path) {
        if (path == null) {
            return false;
        }
        boolean isMounted = false;
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            String state = (String) storageManager.getClass().getMethod("getVolumeState", String.class).invoke(storageManager, path);
            isMounted = Environment.MEDIA_MOUNTED.equals(state);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return isMounted;
    }

    /**
     * Linear search using SDevice.equals, not identity or mount point; an empty list gives false.
     */
    private boolean containsDevice(SDevice device, List<SDevice> devices) {
        boolean ret = false;
        for (SDevice dev : devices) {
            if (dev.equals(device)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Sets the media type in place. A mount point that neither contains "sdcard" in any case nor
     * equals the primary external path becomes type 2, for example "/mnt/usb/sda1". Otherwise it
     * becomes type 1 only when StatFs reports a positive total size; a zero-size or unreadable
     * "/storage/sdcard1" keeps whatever type it had.
     */
    private static void getSDevice(SDevice sdevice, String sdcard_inner_path) {
        if (!sdevice.getMountPoint().toLowerCase().contains("sdcard")
                && (sdcard_inner_path == null || !sdevice.getMountPoint().equals(sdcard_inner_path))) {
            sdevice.setMediaType(2);
        } else {
            long total = getTotalSpace(sdevice, false);
            if (total <= 0) {
                return;
            }
            sdevice.setMediaType(1);
        }
    }

    /**
     * Builds one SDevice per disk from the system manager, flagged external and classified by
     * getSDevice, and keeps only those getVolumeState reports as mounted. An exception anywhere in
     * the loop ends the scan and returns the devices collected so far; a null or empty disk list
     * gives an empty list.
     */
    private List<SDevice> getExternalDevices() {
        String sdcard_inner_path = getSDCardPath(ROOT_FOLDER);
        List<SDevice> allDevices = new ArrayList<SDevice>();
        try {
            List<ExternDiskInfo> extDiskInfos = sysApi.getExternalDisks();
            if (extDiskInfos != null && extDiskInfos.size() > 0) {
                for (ExternDiskInfo info : extDiskInfos) {
                    if (SalUtils.isDebug()) {
                        Log.d(TAG, " info  path:" + info.path + " devpath:" + info.devPath);
                    }
                    SDevice sdevice = new SDevice();
                    sdevice.setLabel(info.label);
                    sdevice.setMountPoint(info.path.toString());
                    sdevice.setMounted(checkIsMounted(mContext, sdevice.getMountPoint()));

                    sdevice.setExternal(true);
                    getSDevice(sdevice, sdcard_inner_path);
                    Log.i(TAG, "info :" + sdevice.getLabel() + "; " + sdevice.getMountPoint() + "; " + sdevice.getMediaType());
                    if (sdevice.isMounted()) {
                        allDevices.add(sdevice);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allDevices;
    }

    /**
     * Returns the primary external storage path only when it is mounted and writable, otherwise
     * null. For a non-empty subFolder it creates the joined directory if needed, opens read and
     * write to all users, and returns its absolute path with a trailing slash. It is synchronized
     * on this instance, as getSDevicePath is.
     */
    private synchronized String getSDCardPath(String subFolder) {
        String sdcard_path = null;
        if (isSDCardAvaiable()) {
            if (Environment.getExternalStorageDirectory().canWrite()) {
                sdcard_path = Environment.getExternalStorageDirectory().getPath();
                if (!subFolder.equals("")) {
                    String child_path = sdcard_path + EXT_STORAGE_FOLDER + subFolder;
                    File dir = new File(child_path);
                    //若子目录不存在，则创建之
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // getAbsolutePath drops any trailing separator, so one is appended for callers
                    // that concatenate file names.
                    sdcard_path = dir.getAbsolutePath() + "/";
                    dir.setReadable(true, false);
                    dir.setWritable(true, false);
                }
            }
        }
        return sdcard_path;
    }

    /**
     * Joins the mount point and subFolder with separators and creates the directory when missing,
     * so "/mnt/usb" and "logs" give "/mnt/usb/logs/". An empty subFolder returns the mount point
     * unchanged with no file system access.
     */
    private synchronized String getSDevicePath(SDevice sdevice, String subFolder) {
        String sdcard_path = sdevice.getMountPoint();
        if (!subFolder.equals("")) {
            String child_path = sdcard_path + "/" + subFolder + "/";
            File dir = new File(child_path);
            //若子目录不存在，则创建之
            if (!dir.exists()) {
                dir.mkdirs();
            }
            sdcard_path = dir.getAbsolutePath() + "/";
            // Passing false for ownerOnly grants the permission to every user, not just the owner.
            dir.setReadable(true, false);
            dir.setWritable(true, false);
        }
        return sdcard_path;
    }

    /**
     * Total capacity in bytes as block count times block size, so 1,000,000 blocks of 4096 bytes
     * give 4,096,000,000. Any failure, including an interrupted sleep or a path StatFs cannot
     * read, returns 0, which getSDevice and upper14 treat as an unusable SD card. needSleep adds a
     * fixed two second wait first.
     */
    public static long getTotalSpace(SDevice sdevice, boolean needSleep) {
        long total = 0;
        try {
            if (needSleep) {
                Thread.sleep(2000);
            }
            StatFs stat = new StatFs(sdevice.getMountPoint());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            total = totalBlocks * blockSize;
        } catch (Exception e1) {
            return 0;
        }
        return total;
    }

    /**
     * Lists devices from the dev_mount lines of the system vold.fstab; if the file cannot be
     * opened, the list is empty. Each line is split on single spaces, with token 1 as the label
     * and token 2 as the mount point, so "dev_mount sd /mnt/sd auto" gives label "sd" and mount
     * point "/mnt/sd".
     */
    private IGetSDevices below14 = new IGetSDevices() {

        @Override
        public List<SDevice> getSDevices(Context context) {
            List<String> paths = null;
            List<SDevice> devices = new ArrayList<>();
            String sdcard_inner_path = getSDCardPath(ROOT_FOLDER);
            BufferedReader reader = null;
            String line = null;
            try {
                final String FSTAB_FILE = Environment.getRootDirectory().getAbsoluteFile() + File.separator + "etc" + File.separator + "vold.fstab";
                reader = new BufferedReader(new FileReader(FSTAB_FILE));
                paths = new ArrayList<>();
                while (((line = reader.readLine()) != null)) {
                    if (line.startsWith("dev_mount")) {
                        paths.add(line);
                    }
                }
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Scan paths
            for (int i = 0; paths != null && i < paths.size(); i++) {
                SDevice device = new SDevice();
                String entry = paths.get(i);
                String[] tokens = entry.split(" ");
                String label = tokens[1]; // SD Label
                String path = tokens[2];
                device.setLabel(label);
                device.setMountPoint(path);
                // The primary external path counts as a mounted type 1 card without probing; paths
                // outside /mnt keep SDevice's default mount state.
                if (sdcard_inner_path != null && device.getMountPoint().equals(sdcard_inner_path)) {
                    device.setMounted(true);
                    device.setMediaType(1);
                } else {
                    if (device.getMountPoint().startsWith("/mnt")) {
                        // Write probe: an existing temp child, or one that can be created and is
                        // then deleted, marks the device mounted.
                        File tmp = new File(device.getMountPoint() + File.separator + "temp");
                        if (tmp.exists()) {
                            device.setMounted(true);
                        } else {
                            if (tmp.mkdir()) {
                                tmp.delete();
                                device.setMounted(true);
                            } else {
                                device.setMounted(false);
                            }
                        }
                    }
                }

                if (device.isMounted()) {
                    devices.add(device);
                }
            }
            return devices;
        }
    };

    /**
     * Lists volumes from StorageManager's getVolumeList via reflection and classifies them as
     * getSDevice does, except that an sdcard-like volume with zero total size is skipped outright
     * rather than kept untyped. Only volumes that getVolumeState reports as mounted are returned;
     * any failure yields the volumes gathered before it.
     */
    private IGetSDevices upper14 = new IGetSDevices() {
        @Override
        public List<SDevice> getSDevices(Context context) {
            List<SDevice> devices = new ArrayList<SDevice>();
            try {
                String sdcard_inner_path = getSDCardPath(ROOT_FOLDER);
                StorageVolume[] volumes = null;
                try {
                    // We need method 'getVolumeList'
                    StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                    Method getVolumeList = sm.getClass().getMethod("getVolumeList");
                    volumes = (StorageVolume[]) getVolumeList.invoke(sm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (volumes != null && volumes.length > 0) {
                    if (SalUtils.isDebug()) {
                        Log.d("usb", "" + volumes.length);
                    }
                    for (int i = 0; i < volumes.length; i++) {
                        StorageVolume curVolume = volumes[i];
                        SDevice device = new SDevice();
                        // String.valueOf turns a null UUID into the text "null" instead of
                        // throwing.
                        String uuid = String.valueOf(curVolume.getUuid());
                        device.setID(uuid);
                        device.setMountPoint(curVolume.getPath());
                        device.setMounted(checkIsMounted(context, device.getMountPoint()));
                        device.setEmulated(curVolume.isEmulated());
                        if (device.getMountPoint().toLowerCase().contains("sdcard") ||
                                (sdcard_inner_path != null && device.getMountPoint().equals(sdcard_inner_path))) {
                            long total = getTotalSpace(device, false);
                            if (total <= 0) {
                                continue;
                            }
                            device.setMediaType(1);
                        } else {
                            device.setMediaType(2);
                        }
                        if (device.isMounted()) {
                            devices.add(device);
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (SalUtils.isDebug()) {
                Log.d("usb", "devices list .size:" + devices.size());
            }
            return devices;
        }
    };


    /**
     * Call this method to check SD card valid.
     */
    private boolean isSDCardAvaiable() {
        // Any exception from the state query counts as unavailable.
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Subscribes to the four media actions. The file data scheme is required because these
     * broadcasts carry the volume path as a file URI, so a filter without it would match none of
     * them.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addDataScheme("file");
        mContext.registerReceiver(this.deviceChangeReceiver, filter);
    }

    /**
     * Calls onStorageMounted on each listener while holding the list lock, so add and remove wait
     * until delivery ends. An exception from one listener is printed, and the rest are still
     * called.
     */
    private void notifyDeviceMounted(SDevice device) {
        Log.i(TAG, "notifyDeviceMounted size:" + listeners.size());
        synchronized (listeners) {
            Iterator<IStorage.IStorageListener> it = listeners.iterator();
            while (it.hasNext()) {
                IStorage.IStorageListener fireEventls = it.next();
                try {
                    fireEventls.onStorageMounted(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same delivery rules as notifyDeviceMounted, calling onStorageRemoved instead.
     */
    private void notifyDeviceRemoved(SDevice device) {
        Log.i(TAG, "notifyDeviceRemoved size:" + this.listeners.size());
        synchronized (listeners) {
            Iterator<IStorage.IStorageListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                IStorage.IStorageListener fireEventls = it.next();
                try {
                    fireEventls.onStorageRemoved(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reconciles the cache with a fresh scan, copying the cached values first so the map changes
     * below do not disturb iteration. The lists count as unchanged only when their sizes match and
     * every new device equals some cached one. Otherwise new devices are put by mount point and
     * cached devices missing from the scan are dropped, each with a callback when notify is true.
     */
    final void updateSDevices(List<SDevice> newSDevices, boolean notify) {
        try {
            List<SDevice> cachedSDevices = new ArrayList<SDevice>(sdevices.values());
            boolean flag = true;
            // Cached [A] and new [A] give no change; cached [A] and new [A, B] differ in size, so
            // only B is added and announced.
            if (cachedSDevices.size() == newSDevices.size()) {
                flag = false;
                for (SDevice dev1 : newSDevices) {
                    boolean containFlag = false;
                    for (SDevice dev2 : cachedSDevices) {
                        if (dev1.equals(dev2)) {
                            containFlag = true;
                            break;
                        }
                    }
                    if (!containFlag) {
                        flag = true;
                        break;
                    }
                }

            }
            Log.i(TAG, "updateSDevices flag:" + flag);
            for (SDevice dev2 : cachedSDevices) {
                Log.i(TAG, "updateSDevices old:" + dev2.getMountPoint());
            }
            for (SDevice dev1 : newSDevices) {
                Log.i(TAG, "updateSDevices now:" + dev1.getMountPoint());
            }
            if (flag) {
                for (SDevice device : newSDevices) {
                    if (!containsDevice(device, cachedSDevices)) {
                        sdevices.put(device.getMountPoint(), device);
                        Log.i(TAG, "device mounted:" + device.getMediaType() + "  mp:" + device.getMountPoint());
                        if (notify) {
                            notifyDeviceMounted(device);
                        }
                    }
                }
                for (SDevice device : cachedSDevices) {
                    if (!containsDevice(device, newSDevices)) {
                        // The identity check keeps an entry that the add loop just replaced. If
                        // cached A and new B share a mount point, B is put over A, so B stays
                        // cached while listeners still hear that A was removed.
                        if (sdevices.get(device.getMountPoint()) == device) {
                            sdevices.remove(device.getMountPoint());
                        }
                        Log.i(TAG, "device unmounted:" + device.getMediaType() + "  mp:" + device.getMountPoint());
                        if (notify) {
                            notifyDeviceRemoved(device);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the broadcast receiver when the list is empty on entry, before adding; null and
     * already present listeners are not added.
     */
    @Override
    public void addStorageListener(IStorage.IStorageListener listener) {
        synchronized (this.listeners) {
            if (this.listeners.size() == 0) {
                initReceiver();
            }
            if (!this.listeners.contains(listener) && listener != null) {
                this.listeners.add(listener);
            }
        }
    }

    /**
     * Free bytes on the data partition, computed as available blocks times block size. On failure
     * one factor stays 0, so the result is 0.
     */
    @Override
    public long getDataAvailableSize() {
        long blockSize = 0;
        long availableBlocks = 0;
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return blockSize * availableBlocks;
    }

    /**
     * Like getDataAvailableSize, but counts all blocks of the data partition.
     */
    @Override
    public long getDataTotalSize() {
        long blockSize = 0;
        long totalBlocks = 0;
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return blockSize * totalBlocks;
    }

    /**
     * Sums getTotalSpace of every private volume that is mounted readable, found through
     * StorageManager's reflected getVolumes. On failure it logs and returns the sum reached so
     * far.
     */
    @Override
    public long getDeviceTotalSize() {
        //并不是获取手机这个框体的总内存大小， 是获取手机出厂时座椅的存储大小

        long privateTotalBytes = 0;
        StorageManager storageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        try {
            Method getVolumes = storageManager.getClass().getMethod("getVolumes");
            List<VolumeInfo> result = (List<VolumeInfo>) getVolumes.invoke(storageManager);
            for (int i = 0; i < result.size(); i++) {
                VolumeInfo volumeInfo = result.get(i);
                if (volumeInfo.getType() == VolumeInfo.TYPE_PRIVATE && volumeInfo.isMountedReadable()) {
                    if (SalUtils.isDebug()) {
                        Log.d(TAG, "getDeviceTotalSize path=" + volumeInfo.getPath());
                    }
                    privateTotalBytes = privateTotalBytes + volumeInfo.getPath().getTotalSpace();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getDeviceTotalSize privateTotalBytes:" + privateTotalBytes);
        }
        return privateTotalBytes;
    }

    /**
     * Free bytes for any path; returns 0 when StatFs fails.
     */
    @Override
    public long getPathAvailableSize(String path) {
        long blockSize = 0;
        long availableBlocks = 0;
        try {
            StatFs stat = new StatFs(path);
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        } catch (Exception e1) {
            return 0;
        }
        return blockSize * availableBlocks;
    }

    /**
     * Total bytes for a path; returns 0 when StatFs fails, because both factors stay 0.
     */
    @Override
    public long getPathTotalSize(String path) {
        long blockSize = 0;
        long totalBlocks = 0;
        try {
            StatFs stat = new StatFs(path);
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return blockSize * totalBlocks;
    }

    /**
     * Uses the public getSDCardPath, so an unmounted or read-only card gives 0 without calling
     * StatFs.
     */
    @Override
    public long getSDCardAvailableSize() {
        long available = 0;
        String sdcard_path = getSDCardPath();
        if (!TextUtils.isEmpty(sdcard_path)) {
            available = getPathAvailableSize(sdcard_path);
        }
        return available;
    }

    /**
     * Same as getSDCardAvailableSize, using the total block count.
     */
    @Override
    public long getSDCardTotalSize() {
        long total = 0;
        String sdcard_path = getSDCardPath();
        if (!TextUtils.isEmpty(sdcard_path)) {
            total = getPathTotalSize(sdcard_path);
        }
        return total;
    }

    /**
     * Returns getExternalDevices' result, never null but possibly empty, with each device marked
     * external again.
     */
    @Override
    public List<SDevice> getStorageDevices(Context context) {
        List<SDevice> extDevices = getExternalDevices();
        if (extDevices != null && extDevices.size() > 0) {
            for (SDevice device : extDevices) {
                device.setExternal(true);
                Log.i(TAG, "sunny device external:" + device.getMountPoint() + ";" + device.isExternal());
            }
        }
        return extDevices;
    }

    /**
     * Reads the first line of /proc/meminfo, the MemTotal entry, and parses the text between the
     * first ':' and the first 'k', so "MemTotal:  3849216 kB" yields 3849216. The result is in
     * kilobytes, unlike getUnUsedMem, and must fit an int.
     */
    @Override
    public long getTotalMem() {
        long mTotal = 0;
        BufferedReader br = null;
        // /proc/meminfo读出的内核信息进行解释
        String path = "/proc/meminfo";
        String content = null;
        try {
            br = new BufferedReader(new FileReader(path), 8);
            String line;
            if ((line = br.readLine()) != null) {
                content = line;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // beginIndex
        int begin = content.indexOf(':');
        // endIndex
        int end = content.indexOf('k');
        // 截取字符串信息

        content = content.substring(begin + 1, end).trim();
        mTotal = Integer.parseInt(content);
        return mTotal;
    }

    /**
     * Available system memory in bytes, as reported by ActivityManager.MemoryInfo.
     */
    @Override
    public long getUnUsedMem() {
        //获取android当前可用内存大小
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * Unregisters the receiver only when this call actually removed a listener and left the list
     * empty, so removing an unknown or null listener never unregisters it.
     */
    @Override
    public void removeStorageListener(IStorage.IStorageListener listener) {
        synchronized (this.listeners) {
            boolean removed = false;
            if (listener != null) {
                removed = this.listeners.remove(listener);
            }
            if (removed && this.listeners.size() == 0) {
                mContext.unregisterReceiver(this.deviceChangeReceiver);
            }
        }
    }

    /**
     * Primary external storage path when mounted and writable, otherwise null; unlike the private
     * overload, it creates no directories.
     */
    @Override
    public String getSDCardPath() {
        String sdcard_path = null;
        if (isSDCardAvaiable()) {
            if (Environment.getExternalStorageDirectory().canWrite()) {
                sdcard_path = Environment.getExternalStorageDirectory().getPath();
            }
        }
        return sdcard_path;
    }

    /**
     * Strategy for listing devices with a Context; below14 and upper14 are the two implementations
     * here.
     */
    public interface IGetSDevices {
        List<SDevice> getSDevices(Context context);
    }
}
