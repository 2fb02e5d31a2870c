package sso.util;

/**
 * A vendor's source of the device's advertising id (OAID); each vendor provider overrides the
 * read its service offers. A source that reads nothing answers "".
 */
public abstract class DeviceIdSource {
    public String getOaid() {
        return getDeviceId();
    }

    public String getDeviceId() {
        return "";
    }
}
