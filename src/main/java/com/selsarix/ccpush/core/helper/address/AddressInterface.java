package com.selsarix.ccpush.core.helper.address;

import com.selsarix.ccpush.core.config.PushAddress;

/**
 * Supplies a PushAddress on demand through its single get method.
 */
public interface AddressInterface {
    PushAddress get();
}
