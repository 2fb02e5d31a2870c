package com.elraro.pushapisdk;

public enum MessageTypeEnum {
    BACK_DOOR,
    MESSAGE_BOX,
    UNKNOWN
}
