package com.selsarix.agent.butler.push.device

/** The devices of the account: one class, [UserDevicesManager], under both names its callers use. */
typealias UserDevicesManager2 = UserDevicesManager
