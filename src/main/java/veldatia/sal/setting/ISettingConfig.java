package veldatia.sal.setting;

/**
 * Setting options a platform offers; the platforms here give none.
 */
public interface ISettingConfig {
}
