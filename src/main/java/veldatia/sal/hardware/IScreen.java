package veldatia.sal.hardware;

import veldatia.sal.IModule;

/**
 * Module of the system abstraction layer; each platform implements what it supports.
 */
public interface IScreen extends IModule {
    boolean is4K();

    boolean isAodTv();

    boolean isOLED();

    boolean isTouchTv();

    int getOledScreenFixState();

    String getPanelSize();

    boolean isRotateScreen();

    void startRotateScreen();
}
