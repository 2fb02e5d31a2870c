/*
 * Subclass of TypeToken2 that fixes ConfirmOrderVO as its argument; ConfirmOrderRequest reads it
 * through type.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.network.reflect.TypeToken2

class ConfirmOrderToken : TypeToken2<ConfirmOrderVO>()
