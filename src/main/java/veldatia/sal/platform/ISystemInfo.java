package veldatia.sal.platform;

import veldatia.sal.IModule;
import veldatia.sal.platform.systeminfo.Version;

/**
 * Version, mode and property queries. BaseSystemInfo throws SalNotImplementException for each
 * method until a subclass overrides it.
 */
public interface ISystemInfo extends IModule {

    /**
     * version name
     */
    String getVersionName();

    /**
     * version code
     */
    long getVersionCode();

    Version getVersion();

    /**
     * is debug mode
     */
    boolean isDebugMode();

    /**
     * TV property
     */
    String getSkyGeneralProperty(String key);

    /**
     * TV property
     */
    boolean getSkyGeneralBoolProperty(String key);

    /**
     * 渠道名称
     */
    String getChannel();

    /**
     * get sky version
     */
    String getSkyVersion();

    boolean isCCOS();

    /** The system's own version number; 0 unless a platform reports one. */
    default int getSelsarixVersion() {
        return 0;
    }

    /** The system's own version code; 0 unless a platform reports one. */
    default long getSelsarixVersionCode() {
        return 0L;
    }

    boolean isCloseScreen();

    boolean isQuickDemoModeOn();

    boolean isArtistModeOn();

    boolean isStoreModeOn();

    boolean isPbsOpen();

    boolean isSkySecurity();

    boolean isCustomMachine();

    boolean isSupportScreenshot();

    long getTVCSVersionCode();

    /**
     * getSkyGeneralProperty and getSkyGeneralBoolProperty take a String key, not this enum.
     * Inserting, removing or reordering constants shifts the ordinal of every constant after them,
     * including the deprecated ones.
     */
    enum SkyGeneralPropKey {

        /* 根目录路径，可读写，权限777 */
        RWDIR,
        /* plugin目录路径，只读 */
        ROPLATFORMPLUGINDIR,
        /* skyListener目录路径，只读 */
        ROCROSSPLATFORMPLUGINDIR,

        /* 临时可读写目录路径 */
        RWTEMPDIR,
        /* db数据库目录路径 */
        RODBDIR,
        /* menu目录路径，只读 */
        ROMENUDIR,
        /* 配置文件目录路径 */
        ROCONFIGDIR,
        /* 产品配置文件目录路径 */
        ROPRODUCTCONFIGDIR,
        /* vendor lib路径 */
        ROVENDORLIB,
        /* setting menu路径 */
        ROSETTINGMENU,
        /* 后台计算任务使用的线程数 */
        @Deprecated BACK_TASK_THREADING,
        /* 实时计算任务使用的线程数 */
        @Deprecated FORE_TASK_THREADING,
        /* 是否允许下载到内部存储 */
        @Deprecated ALLOW_DOWNLOAD_TO_FLASH,
        /* 是否允许安装到内部存储 */
        @Deprecated ALLOW_INSTALL_TO_FLASH,
        /* 支持的音乐格式 */
        AUDIO_SUFFIX,
        /* 支持的图片格式 */
        PICTURE_SUFFIX,
        /* 支持的视频格式 */
        VIDEO_SUFFIX,

        /* 最大图片缓存大小，单位M */
        @Deprecated IMAGE_CACHE_SIZE,
        /**
         * Deprecated constants stay declared, so they keep occupying ordinal positions.
         */
        @Deprecated MULTI_USERS,
        @Deprecated BACK_MUSIC_SUPPORT,
        @Deprecated EPG_TOKEN,
        /* 设备首页地址 */
        HOMEPAGE,
        @Deprecated NET_CERTIFICATION,
        CURRENT_SERVER,
        CURRENT_HOME_SERVER,
        @Deprecated CURRENT_AITV_SERVER,
        @Deprecated DEBUG_MODE,
        @Deprecated SRT_DTV,
        @Deprecated WIFI_HOTSPOT,
        /* 信号源的配置列表 */
        SOURCE_LIST,
        /* 设备解码图片的最大尺寸，单位KB */
        BITMAP_DECODE_MAX_SIZE,
        /* 浏览器有label功能的数量 */
        BROWSER_LABEL_COUNT,
        /* 是否在长按menu键浮层显示主页项，0不显示，1显示 */
        @Deprecated LONG_MENU_SHOW_HOME,
        /* 是否显示应用商店应用项，0不显示，1显示 */
        @Deprecated SHOW_OBBETIA_APP_STORE,
        //推送服务域名
        CURRENT_PUSH_SERVER,
        //TC串口升级时使用的升级radar
        CURRENT_TC_SERVER,
        //现金充值服务地址
        CURRENT_PAY_SERVER,
        //PASSPORT服务地址
        CURRENT_PASSPORT_SERVER,
        CURRENT_LOGGER_SERVER,
        CURRENT_API_MEMBER_SERVER,
        CURRENT_UPGRADE_SERVER,
        @Deprecated PLATFORM_PERFORMANCE,
        @Deprecated CUSTOM_MACHINE,
        @Deprecated NEED_SCREENSAVER,
        SUPPORT_BLE_REMOTE,
        BLE_RC_NAME_PREFIX,
        DEFAULT_HOMEPAGE,
        /* 设备支持面板 */
        PANEL,
        SUPPORT_SCREENSAVER,
        BOOT_AD,
        /* 是否支持新字幕 */
        SUPPORT_NEW_SUBTITLE,
        /* 是否支持媒体库中再次搜索samba设备 */
        SUPPORT_SAMBA,
        /* 是否支持媒体库图片预览 */
        SUPPORT_PIC_PREVIEW,
        /* 是否支持媒体库视频预览 */
        SUPPORT_VIDEO_PREVIEW,
        /* 是否支持媒体库排序功能 */
        SUPPORT_SORT_FUNCTION,
        /* 是否支持歌词界面的音乐时间轴 */
        SUPPORT_MUSIC_DUARTION,
        /* 媒体库是否支持Home Movie和Home Music网络功能 */
        SUPPORT_HOME_NETWORK_FUNCTION,
        /* 接管播放机的插件就使用播放机的changePlugState,否则使用provider changePlugState */
        PLUGSTATE_CHANGE_DISABLE,
        /* 声明是否需要支持儿童模式和服务器地址 */
        SUPPORT_CHILDMODE,
        /* 设备接口地址 */
        CURRENT_DEVICE_SERVER,
        /* 广告接口地址 */
        CURRENT_AD_SERVER,
        /* H5 活动页地址 */
        BROWSER_HOMEPAGE,
        /* TVINFO 接口地址 */
        CURRENT_TVINFO_SERVER,
        /* 手机按键个数 */
        KEYPAD_NUMBER,
        /* 声明是否支持开关机广告 */
        SUPPORT_POWER_OFF_AD,
        /* hiChannel 接口地址 */
        GUIDE_MOVIE_INFO_SERVER,
        /* 声明是否支持关机阻挡者场景信息推送 */
        SUPPORT_POWER_OFF_SCENE,
        /* 声明是否支持杜比视界 */
        SUPPORT_DOLBY_VISION,
        /* 声明是否支持蓝牙全功能 */
        SUPPORT_FULL_BT,
    }

    /**
     * A lone semicolon is an empty member declaration, which Java permits here, and it has no
     * effect.
     */
    ;

    /**
     * Interface methods are already public, so the modifier changes nothing. BaseSystemInfo
     * overrides these three methods like the rest, and they also throw until a subclass replaces
     * them.
     */
    public boolean isSupportAIStandBy();

    public boolean isAIStandByOn();
    public boolean getAIStandByButtonState();


}
