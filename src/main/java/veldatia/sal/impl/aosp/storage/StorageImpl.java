/*
 * Implements the storage layer on stock Android: sizes of external storage, the data partition,
 * any path and memory, plus tracking of mounted storage devices. Device tracking is driven by
 * media broadcasts: initReceiver registers a DeviceChangeReceiver, whose MountEventTask fetches a
 * device list and calls updateSDevices. updateSDevices diffs that list against the sdevices map
 * and notifies the listeners list. Two IGetSDevices implementations build device lists, one from
 * vold.fstab and one from StorageManager through reflection. Size queries go through StatFs and
 * return 0 when it fails.
 */
package veldatia.sal.impl.aosp.storage;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sysutils.SalUtils;
import veldatia.sal.storage.BaseStorage;
import veldatia.sal.storage.IStorage;
import veldatia.sal.storage.SDevice;

public class StorageImpl extends BaseStorage {

    private static final String TAG = "SAL-Aosp-Storage";
    private static final String ROOT_FOLDER = "";
    /**
     * Known devices keyed by mount point; only updateSDevices writes it.
     */
    private Map<String, SDevice> sdevices = new HashMap<>();
    /**
     * Public, mutable and static. getSDCardPath(String) places it between the storage root and the
     * folder with no separator added, so it must carry its own leading separator.
     */
    public static String EXT_STORAGE_FOLDER = "";
    /*监听列表*/
    List<IStorage.IStorageListener> listeners = new ArrayList<>();
    /**
     * Built with this instance so that its tasks can call getStorageDevices and updateSDevices.
     * The package-visible listeners list above is read by MountEventTask on a worker thread, while
     * the notify methods lock it.
     */
    private final BroadcastReceiver deviceChangeReceiver = new DeviceChangeReceiver(this);

    /**
     * Used for receiver registration and the ActivityManager lookup in getUnUsedMem.
     */
    private Context mContext;

    public StorageImpl(Context context) {
        mContext = context;
    }


    /**
     * Builds the device list from /system/etc/vold.fstab. Each line starting with dev_mount is
     * split on single spaces, with field 1 as the label and field 2 as the mount point: "dev_mount
     * sdcard /mnt/sdcard auto" gives label sdcard and mount point /mnt/sdcard. Only devices marked
     * mounted are returned.
     */
    private IGetSDevices below14 = new IGetSDevices() {
        @Override
        public List<SDevice> getSDevices(Context context) {

            List<SDevice> devices = new ArrayList<SDevice>();
            String sdcpath = getSDCardPath(ROOT_FOLDER);
            ArrayList<String> details = null;
            try {
                BufferedReader in = new BufferedReader(new FileReader(
                        Environment.getRootDirectory()
                                .getAbsoluteFile() + File.separator + "etc"
                                + File.separator + "vold.fstab"));
                details = new ArrayList<String>();
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.startsWith("dev_mount")) {
                        details.add(line);
                    }
                }
                in.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // details is null when the file could not be opened, which gives an empty list; a read
            // error partway keeps the lines read so far.
            for (int i = 0; details != null && i < details.size(); i++) {
                String line = details.get(i);
                SDevice dev = new SDevice();
                String[] v = line.split(" ");
                dev.setLabel(v[1]);
                dev.setMountPoint(v[2]);
                // A mount point equal to the external storage root counts as mounted with media
                // type 1, without any probe.
                if (sdcpath != null
                        && dev.getMountPoint().equals(sdcpath)) {
                    dev.setMounted(true);
                    dev.setMediaType(1);
                } else if (dev.getMountPoint().startsWith("/mnt")) {
                    // Other /mnt points are probed for writability: an existing temp entry counts
                    // as mounted, and otherwise creating and deleting a temp directory does.
                    // Points outside /mnt keep SDevice's initial mounted state.
                    File f = new File(
                            dev.getMountPoint() + File.separator
                                    + "temp");
                    if (f.exists()) {
                        dev.setMounted(true);
                    } else if (f.mkdir()) {
                        f.delete();
                        dev.setMounted(true);
                    } else {
                        dev.setMounted(false);
                    }
                }
                if (dev.isMounted()) {
                    devices.add(dev);
                }
            }
            return devices;
        }
    };
    /**
     * Builds the device list from StorageManager.getVolumeList and StorageVolume.getPath, both
     * called by reflection, and checks each volume's state with checkIsMounted.
     */
    private IGetSDevices upper14 = new IGetSDevices() {
        @Override
        public List<SDevice> getSDevices(Context context) {
            List<SDevice> devices = new ArrayList<SDevice>();
            try {
                String sdcpath = getSDCardPath(ROOT_FOLDER);
                StorageVolume[] list = null;
                try {
                    StorageManager storageManager = (StorageManager) context
                            .getSystemService(Context.STORAGE_SERVICE);
                    Method getVolumeList = storageManager.getClass().getMethod(
                            "getVolumeList");
                    list = (StorageVolume[]) getVolumeList.invoke(storageManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (list != null && list.length > 0) {
                    if (SalUtils.isDebug()) {
                        Log.d("usb", list.length + "");
                    }
                    // Any exception while walking the volumes ends the walk, and only the devices
                    // added before it are returned.
                    for (int i = 0; i < list.length; i++) {
                        StorageVolume sv = list[i];
                        SDevice dev = new SDevice();
                        Method getPath = sv.getClass().getMethod("getPath");
                        dev.setMountPoint((String) getPath.invoke(sv));
                        boolean mounted = checkIsMounted(context,
                                dev.getMountPoint());
                        dev.setMounted(mounted);
                        dev.setEmulated(sv.isEmulated());
                        // A path containing sdcard in any case, or equal to the external root,
                        // gets type 1, but is dropped entirely when its StatFs total is 0 or
                        // fails. Every other volume gets type 2.
                        if (dev.getMountPoint().toLowerCase().contains("sdcard")
                                || (sdcpath != null && dev.getMountPoint().equals(sdcpath))) {
                            if (getTotalSpace(dev, false) > 0)
                                dev.setMediaType(1);
                            else
                                continue;
                        } else {
                            dev.setMediaType(2);
                        }
                        // Unmounted volumes are classified but not returned.
                        if (dev.isMounted()) {
                            devices.add(dev);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (SalUtils.isDebug()) {
                Log.d("usb", "devices list .size:" + devices.size());
            }
            return devices;
        }
    };

    @Override
    public List<SDevice> getStorageDevices(Context context) {
        return new ArrayList<>();
    }

    @Override
    public void addStorageListener(IStorage.IStorageListener listener) {

    }

    @Override
    public void removeStorageListener(IStorage.IStorageListener listener) {

    }

    /**
     * Returns 0 when getSDCardPath() gives null, that is, when storage is not mounted or not
     * writable; otherwise returns the StatFs total of the root.
     */
    @Override
    public long getSDCardTotalSize() {
        String sdcpath = getSDCardPath();

        if (!TextUtils.isEmpty(sdcpath)) {
            return getPathTotalSize(sdcpath);
        } else {
            return 0;
        }
    }

    /**
     * Same guard as getSDCardTotalSize, but reports the blocks available to apps through
     * getPathAvailableSize.
     */
    @Override
    public long getSDCardAvailableSize() {
        String sdcpath = getSDCardPath();

        if (!TextUtils.isEmpty(sdcpath)) {
            return getPathAvailableSize(sdcpath);
        } else {
            return 0;
        }
    }


    /**
     * Returns the external storage root only when its state is mounted and it is writable, else
     * null. Unlike getSDCardPath(String), it never creates folders.
     */
    @Override
    public String getSDCardPath() {
        if (isSDCardAvaiable() && Environment.getExternalStorageDirectory().canWrite()) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return null;
    }


    /**
     * Calls StorageManager.getVolumeState by reflection. A null path, a failed call or any state
     * other than mounted gives false.
     */
    private boolean checkIsMounted(Context context, String path) {
        String state = null;
        if (path == null) {
            return false;
        }
        StorageManager storageManager = (StorageManager) context
                .getSystemService(Context.STORAGE_SERVICE);
        try {
            Method getVolumeState = storageManager.getClass().getMethod(
                    "getVolumeState", String.class);
            state = (String) getVolumeState.invoke(storageManager, path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Device-list builder; the two implementations above differ only in where they read volumes
     * from.
     */
    public interface IGetSDevices {
        List<SDevice> getSDevices(Context context);
    }


    /**
     * Linear search by SDevice.equals, so matching follows that class's equality, not identity.
     */
    private boolean containsDevice(SDevice pDevice, List<SDevice> c) {
        for (SDevice device : c) {
            if (device.equals(pDevice)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when storage is unavailable or not writable. Otherwise it creates the folder,
     * opens it to all users for read and write, and returns it with a trailing "/". Example: root
     * /sdcard, EXT_STORAGE_FOLDER "/app", folder "/logs" gives "/sdcard/app/logs/".
     */
    private synchronized String getSDCardPath(String folder) {

        if (!isSDCardAvaiable()) {
            return null;
        }

        String path = null;
        if (Environment.getExternalStorageDirectory().canWrite()) {
            path = Environment.getExternalStorageDirectory().getPath();
            if (folder.equals("")) {
                return path;
            }
            // Joins root, EXT_STORAGE_FOLDER and folder as plain strings; if mkdirs fails, the
            // path is still returned.
            path = path + EXT_STORAGE_FOLDER + folder;
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }
            String npath = f.getAbsolutePath() + "/";
            // The false argument applies read and write permission to all users, not only the
            // owner; the results of both calls are ignored.
            f.setReadable(true, false);
            f.setWritable(true, false); // Allow others to write to the dir, too.
            return npath;
        } else {
            return null;
        }
    }

    /**
     * Unlike getSDCardPath(String), this adds separators itself. Mount point /mnt/usb with folder
     * "data" gives "/mnt/usb/data/", created and opened to all users.
     */
    private synchronized String getSDevicePath(SDevice device, String folder) {
        String path = device.getMountPoint();
        // An empty folder returns the mount point as is, with no trailing separator and no
        // directory created.
        if (folder.equals("")) {
            return path;
        }
        path = path + "/" + folder + "/";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        String npath = f.getAbsolutePath() + "/";
        f.setReadable(true, false);
        f.setWritable(true, false); // Allow others to write to the dir, too.
        return npath;
    }

    /**
     * Returns the total bytes of the device's mount point, optionally after a two-second pause.
     * Any failure, such as StatFs rejecting a missing path, gives 0.
     */
    public static long getTotalSpace(SDevice device, boolean sleep) {
        try {
            if (sleep)
                Thread.sleep(2000);
            StatFs stat = new StatFs(device.getMountPoint());
            @SuppressWarnings("deprecation")
            long size = stat.getBlockSize() * ((long) stat.getBlockCount());
            return size;
        } catch (Exception e) {
            return 0;
        }
    }

    //==========usb 监听-start=========================================

    private void initReceiver() {
        // Registers for mount, unmount, eject and removal broadcasts; MountEventTask acts only on
        // the first two.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter
                .addAction(android.content.Intent.ACTION_MEDIA_MOUNTED);
        intentFilter
                .addAction(android.content.Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addAction(android.content.Intent.ACTION_MEDIA_EJECT);
        intentFilter.addAction(android.content.Intent.ACTION_MEDIA_REMOVED);
        // Media broadcasts carry a file URI of the mount point, and a filter with no data scheme
        // matches only intents without data, so without this line no broadcast would arrive.
        intentFilter.addDataScheme("file");
        mContext.registerReceiver(deviceChangeReceiver, intentFilter);
    }

    /**
     * True only for the plain mounted state. Read-only mounts, every other state and an exception
     * from the query all give false.
     */
    private boolean isSDCardAvaiable() {

        try {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Calls every listener while holding the listeners lock, so code that synchronizes on the list
     * waits. An exception from one listener is printed and the rest still run.
     */
    private void notifyDeviceMounted(SDevice device) {
        Log.i(TAG, "notifyDeviceMounted size:" + listeners.size());
        synchronized (listeners) {
            for (IStorage.IStorageListener ml : listeners) {
                try {
                    ml.onStorageMounted(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Same locking and per-listener exception handling as notifyDeviceMounted, for removal.
     */
    private void notifyDeviceRemoved(SDevice device) {
        Log.i(TAG, "notifyDeviceRemoved size:" + listeners.size());
        synchronized (listeners) {
            for (IStorage.IStorageListener ml : listeners) {
                try {
                    ml.onStorageRemoved(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Diffs the given list against sdevices. Only when a change is found are new devices stored by
     * mount point and announced as mounted, and old devices missing from the list dropped and
     * announced as removed. With notify false, the map changes silently. Any exception is printed
     * and ends the update partway.
     */
    final void updateSDevices(List<SDevice> devices, boolean notify) {
        try {
            // 复制一份旧列表，下面会修改 sdevices
            List<SDevice> olddevices = new ArrayList<SDevice>(this.sdevices.values());

            boolean flag = false;
            // Old {/mnt/usb} and new [/mnt/usb, /mnt/sdcard] set the flag because the counts are 1
            // and 2. Equal counts fall back to checking each new device against the old ones.
            if (olddevices.size() != devices.size()) {
                flag = true;
            } else {
                for (SDevice device : devices) {
                    boolean is_equ = false;
                    for (SDevice dev : olddevices) {
                        if (device.equals(dev)) {
                            is_equ = true;
                            break;
                        }
                    }
                    if (!is_equ) {
                        flag = true;
                        break;
                    }
                }
            }
            Log.i(TAG, "updateSDevices flag:" + flag);
            for (SDevice dev : olddevices) {
                Log.i(TAG, "updateSDevices old:" + dev.getMountPoint());
            }
            for (SDevice dev : devices) {
                Log.i(TAG, "updateSDevices now:" + dev.getMountPoint());
            }
            if (flag) {
                for (SDevice device : devices) {
                    if (!containsDevice(device, olddevices)) {
                        this.sdevices.put(device.getMountPoint(), device);
                        Log.i(TAG, "device mounted:" + device.getMediaType() + "  mp:" + device.getMountPoint());
                        if (notify) {
                            notifyDeviceMounted(device);
                        }
                    }
                }
                for (SDevice device : olddevices) {

                    if (!containsDevice(device, devices)) {
                        // Removes the entry only if it is still this old object. An unequal new
                        // device at the same mount point was put above and replaced it, and
                        // removing by key would drop that new device. Example: old A and new B
                        // both at /mnt/usb; B stays stored, and A is still reported removed.
                        if (this.sdevices.get(device.getMountPoint()) == device) {
                            this.sdevices.remove(device.getMountPoint());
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


    //==========usb 监听-end=========================================


    @Override
    public long getDataAvailableSize() {
        // Free space on the data partition is block size times available blocks. blockSize is
        // already long, so 4096 times 500,000 gives 2,048,000,000 bytes without int overflow. A
        // StatFs failure returns 0.
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            //获取块的大小，即一块的字节大小
            long blockSize = stat.getBlockSize();
            //获取可用块数量
            long blockCount = stat.getAvailableBlocks();
            //可用空间大小
            return blockSize * blockCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getDataTotalSize() {
        // Same computation as getDataAvailableSize, but counts every block of the partition, used
        // or free.
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            //获取块的大小，即一块的字节大小
            long blockSize = stat.getBlockSize();
            //获取总块数量
            long blockCount = stat.getBlockCount();
            //总空间大小
            return blockSize * blockCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    @Override
    public long getDeviceTotalSize() {
        return 0;
    }

    @Override
    public long getPathAvailableSize(String path) {
        // Returns 0 for any path StatFs cannot read, and unlike the other size methods it prints
        // nothing.
        try {
            StatFs stat = new StatFs(path);
            //获取块的大小，即一块的字节大小
            long blockSize = stat.getBlockSize();
            //获取可用块数量
            long blockCount = stat.getAvailableBlocks();
            //可用空间大小
            return blockSize * blockCount;
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    public long getPathTotalSize(String path) {
        // Total bytes of the file system holding path. getSDCardTotalSize passes this value
        // through, including the 0 returned when StatFs fails.
        try {
            StatFs stat = new StatFs(path);
            //获取块的大小，即一块的字节大小
            long blockSize = stat.getBlockSize();
            //获取总块数量
            long blockCount = stat.getBlockCount();
            //总空间大小
            return blockSize * blockCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getTotalMem() {
        String path = "/proc/meminfo";// 系统内存信息文件
        String firstLine = null;

        FileReader fileReader = null;
        BufferedReader br = null;
        try {
            fileReader = new FileReader(path);
            br = new BufferedReader(fileReader, 8);
            String line = br.readLine();
            if (line != null) {
                firstLine = line;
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
        // The first line reads like "MemTotal:  2048000 kB"; the text between the colon and the
        // first k, trimmed, is 2048000, so the result is in kilobytes.
        return Integer.parseInt(firstLine.substring(
                firstLine.indexOf(':') + 1, firstLine.indexOf('k')).trim());
    }

    @Override
    public long getUnUsedMem() {
        //获取android当前可用内存大小
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // availMem is in bytes, while getTotalMem returns kilobytes, so the two need converting
        // before they are compared.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }
}
