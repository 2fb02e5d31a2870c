/*
 * Maps the numeric pmtp message codes 1 to 17 to enum constants, with PMTP_CMD_MAX (-1) as the
 * fallback. getByValue scans values() and returns the constant whose code equals the argument. Any
 * other input, null included, gets PMTP_CMD_MAX, so callers never receive null. For example,
 * getByValue(5) returns PMTP_CMD_MSG and getByValue(42) returns PMTP_CMD_MAX.
 */
package com.selsarix.ccpush.core.protocol.pmtp.Enum;

/**
 * 消息类型
 *
 */
public enum MsgType {
    PMTP_CMD_WAITCMD(1),
    PMTP_CMD_NOCMD(2),
    PMTP_CMD_RESET(3),
    PMTP_CMD_ERR(4),
    PMTP_CMD_MSG(5),
    PMTP_CMD_GETENV(6),
    PMTP_CMD_ENV_Q(7),
    PMTP_CMD_ENV_A(8),
    PMTP_CMD_BYE(9),
    PMTP_CMD_REGID_Q(10),
    PMTP_CMD_REGID_A(11),
    PMTP_CMD_REGCH_Q(12),
    PMTP_CMD_REGCH_A(13),
    PMTP_CMD_UNREGCH_Q(14),
    PMTP_CMD_UNREGCH_A(15),
    PMTP_CMD_ACK(16),
    PMTP_MSG_V2(17),
    PMTP_CMD_MAX(-1);

    private Integer type;

    MsgType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }

    public static MsgType getByValue(Integer type) {
        for (MsgType msgType : MsgType.values()) {
            if (msgType.getType().equals(type)) {
                return msgType;
            }
        }
        return PMTP_CMD_MAX;
    }

    @Override
    public String toString() {
        return "MsgType{" +
                "type=" + type +
                '}';
    }
}
