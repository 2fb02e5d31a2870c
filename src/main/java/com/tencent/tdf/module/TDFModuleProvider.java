package com.tencent.tdf.module;

import module.MethodModule;
import module.ModuleHost;

/**
 * TDFModuleProvider:支持业务构造module的提供接口。
 */
public interface TDFModuleProvider {
    /**
     * 构造业务实现的 module。
     *
     * @param host 关联的 ModuleHost
     * @return 业务实现的 module
     */
    MethodModule get(ModuleHost host);
}
