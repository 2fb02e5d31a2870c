package veldatia.sal.click;

import veldatia.sal.IModule;
import android.content.Intent;

/**
 * Module of the system abstraction layer; each platform implements what it supports.
 */
public interface IClickEvent extends IModule {
    void startActivityWithParams(Intent intent);
}
