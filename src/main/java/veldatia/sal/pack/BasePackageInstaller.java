package veldatia.sal.pack;

import veldatia.sal.exception.SalNotImplementException;

/**
 * Default where every call throws SalNotImplementException; an installer overrides what it supports.
 */
public class BasePackageInstaller implements IPackInstaller {
    @Override
    public int install(String filepath, InstallerListener listener) {
        throw new SalNotImplementException();
    }

    @Override
    public int installAuto(String filepath, InstallerListener listener) {
        throw new SalNotImplementException();
    }

    @Override
    public int unInstall(String applicationId, UninstallListener listener) {
        throw new SalNotImplementException();
    }
}
