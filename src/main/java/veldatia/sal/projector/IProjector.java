package veldatia.sal.projector;

import android.content.Context;

import java.util.List;

import veldatia.sal.IModule;

/**
 * Projector 投影设备相关
 */
public interface IProjector extends IModule {
    /**
     * Log tag shared by projector implementations.
     */
    public static final String TAG = "IProjector";

    /**
     * 切换屏幕灭屏/亮屏
     *
     * @param off
     * @return
     */
    boolean screenOff(boolean off);


    /**
     * 获取灭屏状态
     *
     * @return
     */
    boolean isScreenOff();

    /**
     * 关机
     *
     * @return
     */
    boolean powerOff();

    /**
     * 投影安装方式
     */
    enum InstallMode {

        /**
         * Each val is set explicitly, so reordering the constants changes ordinal() but not val.
         * Code that stores or sends val keeps the same numbers.
         */
        FRONT_FRONT(0),
        HANG_FRONT(1),
        FRONT_BACK(2),
        HANG_BACK(3);

        public final int val;

        InstallMode(int val) {
            this.val = val;
        }
    }

    /**
     * 设置投影安装方式
     *
     * @param InstallMode
     * @return
     */
    boolean setInstallMode(InstallMode InstallMode);

    /**
     * 获取投影安装方式
     *
     * @return InstallMode
     */
    InstallMode getInstallMode();


    /**
     * 手动调焦,是否支持
     *
     * @return
     */
    boolean isSupportManualFocus();

    /**
     * 手动调焦
     *
     * @return
     */
    boolean manualFocus(boolean increase);


    /**
     * 自动调焦,是否支持
     *
     * @return
     */
    boolean isSupportAutoFocus();


    /**
     * 触发自动调焦
     *
     * @return
     */
    boolean triggerAutoFocus();

    /**
     * 设置自动调焦
     *
     * @param enable true:自动调焦开, false：自动调焦关
     * @return
     */
    boolean setAutoFocus(boolean enable);


    /**
     * 获取自动调焦状态
     *
     * @return
     */
    boolean getAutoFocus();


    /**
     * 支持手动梯形矫正
     *
     * @return
     */
    boolean isSupportManualCorrection();

    /**
     * 手动梯形矫正
     *
     * @param dX,dY,dX用于矫正水平方向，dY 用于矫正垂直方向
     * @return
     */
    boolean manualCorrection(int dX, int dY);


    /**
     * 支持自动梯形矫正
     *
     * @return
     */
    boolean isSupportAutoCorrection();


    /**
     * 触发自动梯形矫正
     *
     * @return
     */
    boolean triggerAutoCorrection();


    /**
     * 设置自动梯形矫正状态
     *
     * @param enable :true 自动梯形矫正开启， false: 自动梯形矫正关闭
     * @return
     */
    boolean setAutoCorrection(boolean enable);


    /**
     * 获取自动梯形矫正状态
     *
     * @return
     */
    boolean getAutoCorrection();

    /**
     * 是否支持自动避障
     *
     * @return
     */
    boolean isSupportAutoAvoidance();


    /**
     * 触发执行避障
     *
     * @return
     */
    boolean triggerAutoAvoidance();


    /**
     * 设置是否开启避障
     *
     * @param enable :true 开启避障， false：关闭避障
     * @return
     */
    boolean setAutoAvoidance(boolean enable);


    /**
     * 获取自动避障状态
     *
     * @return
     */
    boolean getAutoAvoidance();

    /**
     * 是否支持自动投影顶墙入屏
     *
     * @return
     */
    boolean isSupportAutoInScreen();


    /**
     * 执行自动投影顶墙入屏
     *
     * @return
     */
    boolean triggerAutoInScreen();

    /**
     * 设置是否开启自动投影入屏
     *
     * @param enable: true 开启 ，false : 不开启
     * @return
     */
    boolean setAutoInScreen(boolean enable);


    /**
     * 获取自动投影入屏状态
     *
     * @return
     */
    boolean getAutoInScreen();


    /**
     * 梯形矫正初始化
     *
     * @return
     */
    boolean correctionReset();


    /**
     * 蓝牙音箱功能
     *
     * @return
     */
    boolean bluetoothSpeaker();


    /**
     * 在片源显示区域设置
     */
    enum ProportionZoom {

        /**
         * getProportionZoom returns the matching val as an int, not the enum.
         */
        LARGE(0),
        SMALL(1);

        public final int val;

        ProportionZoom(int val) {
            this.val = val;
        }
    }

    /**
     * 在片源显示区域设置
     *
     * @param mode
     * @return
     */
    boolean setProportionZoom(ProportionZoom mode);

    /**
     * 获取当前的，在片源显示区域设置
     *
     * @return
     */
    int getProportionZoom();

    /**
     * 投影固定界面
     */
    enum Page {
        /**
         * The vals run from 0 to 8 in declaration order. Keep val fixed if a page is inserted.
         */
        MAIN(0),
        INSTALL_WAY(1),
        MANUAL_FOCUS(2),
        MANUAL_CHECK(3),
        PICTURE(4),
        SOUND(5),
        SOURCE(6),
        PROPORTION(7),
        GENERAL(8);

        public final int val;

        Page(int val) {
            this.val = val;
        }
    }

    /**
     * 打开投影固定界面
     *
     * @param context
     * @param page
     * @return
     */
    boolean startPage(Context context, Page page);


    /**
     * 通过扩展来控制某些功能
     */
    int projectorFunction(int function, int arg1, int arg2);

    /**
     * 获取开机模式列表
     *
     * @return
     */
    List<CCBootMode> getBootModeList();

    /**
     * 设置开机模式
     *
     * @return
     */
    boolean setBootMode(CCBootMode mode);


    /**
     * 获取开机模式
     *
     * @return
     */
    CCBootMode getBootMode();


}
