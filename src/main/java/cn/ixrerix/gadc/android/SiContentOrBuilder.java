package cn.ixrerix.gadc.android;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by SiContent and SiContent.Builder.
 */
public interface SiContentOrBuilder extends MessageOrBuilder {
    boolean hasScontype();

    int getScontype();

    boolean hasSai();

    String getSai();

    ByteString getSaiBytes();

    boolean hasSan();

    String getSan();

    ByteString getSanBytes();

    boolean hasSci();

    String getSci();

    ByteString getSciBytes();

    boolean hasScn();

    String getScn();

    ByteString getScnBytes();
}
