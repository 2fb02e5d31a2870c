package cn.ixrerix.gadc.android;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by AdBase and AdBase.Builder.
 */
public interface AdBaseOrBuilder extends MessageOrBuilder {
    boolean hasAdss();

    String getAdss();

    ByteString getAdssBytes();

    boolean hasAdvid();

    String getAdvid();

    ByteString getAdvidBytes();

    boolean hasAdvn();

    String getAdvn();

    ByteString getAdvnBytes();

    boolean hasAdon();

    String getAdon();

    ByteString getAdonBytes();

    boolean hasAdiid();

    String getAdiid();

    ByteString getAdiidBytes();

    boolean hasAdin();

    String getAdin();

    ByteString getAdinBytes();

    boolean hasAdt();

    int getAdt();

    boolean hasAdaid();

    String getAdaid();

    ByteString getAdaidBytes();

    boolean hasAdan();

    String getAdan();

    ByteString getAdanBytes();
}
