package cn.ixrerix.gadc.android;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by SiPosition and SiPosition.Builder.
 */
public interface SiPositionOrBuilder extends MessageOrBuilder {
    boolean hasSi();

    String getSi();

    ByteString getSiBytes();

    boolean hasSin();

    String getSin();

    ByteString getSinBytes();

    boolean hasSptn();

    String getSptn();

    ByteString getSptnBytes();

    boolean hasSmnid();

    String getSmnid();

    ByteString getSmnidBytes();

    boolean hasSmn();

    String getSmn();

    ByteString getSmnBytes();

    boolean hasSmnp();

    int getSmnp();

    boolean hasSmnidsub();

    String getSmnidsub();

    ByteString getSmnidsubBytes();

    boolean hasSmnsub();

    String getSmnsub();

    ByteString getSmnsubBytes();

    boolean hasSmnpsub();

    int getSmnpsub();

    boolean hasPos();

    int getPos();

    boolean hasX();

    int getX();

    boolean hasY();

    int getY();
}
