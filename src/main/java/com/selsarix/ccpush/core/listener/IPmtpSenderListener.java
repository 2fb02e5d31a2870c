package com.selsarix.ccpush.core.listener;

import pmtp.PmtpPacket;

public interface IPmtpSenderListener {
    boolean send(PmtpPacket packet);
}
