// Stand-in for the ByteDance AppLog SDK (not served): an AppLog instance of one app id.
package com.bytedance.applog;

public interface IAppLogInstance {
}
