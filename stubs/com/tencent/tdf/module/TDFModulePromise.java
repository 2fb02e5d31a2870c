// Stand-in for TDFModulePromise of Tencent's TDF module framework (not served): the promise a
// module method is handed for an answer it gives later. The code only passes it on.
package com.tencent.tdf.module;

public interface TDFModulePromise {
}
