package jalvedex

import com.tencent.kuikly.core.module.Module

/**
 * Page side of the host's "HRBridgeModule" (BridgeModule on the render side).
 */
class HRBridgeModule : Module() {
    override fun moduleName(): String = "HRBridgeModule"
}
