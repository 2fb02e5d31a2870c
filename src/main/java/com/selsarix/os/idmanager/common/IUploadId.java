/*
 * Declares getters for one OneIdReportInfo and a list of AppInfo records, each in its _V2 form.
 */
package com.selsarix.os.idmanager.common;

import com.selsarix.os.idmanager.service.data.AppInfo;
import com.selsarix.os.idmanager.service.data.OneIdReportInfo;

import java.util.List;

public interface IUploadId {
    OneIdReportInfo getOneIdInfo_V2();

    List<AppInfo> getAllAppIds_V2();
}
