package com.ralvifen.cooui.network.server.domain

import com.ralvifen.cooui.component.coordinator.ComponentFactory
import com.ralvifen.cooui.network.server.domain.path.family.FamilyFileServerPath
import com.ralvifen.cooui.network.server.domain.path.family.FamilyServerPath

/**
 * The family account and family file servers, each created once on first use.
 */
object FamilyServerConfig {
    @JvmStatic
    val FAMILY_SERVER: FamilyServerPath by lazy { ComponentFactory(9).invoke() as FamilyServerPath }

    @JvmStatic
    val FAMILY_FILE_SERVER: FamilyFileServerPath by lazy { ComponentFactory(10).invoke() as FamilyFileServerPath }
}
