/*
 * Declares an encoding buffer whose write methods put values in and whose read, create and
 * Creator-based methods take them back out. The readers in TriggerEvent and TriggerInfo pass no
 * keys. They depend on reads following exactly the order and types of the earlier writes. marshall
 * and unmarshall move the whole content to and from a byte array.
 */
package com.obbetia.ai.ourex.util;

import java.io.FileDescriptor;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IParcel {
    void appendFrom(IParcel parcel, int offset, int length);

    /**
     * The unmarshall call below takes a byte range given by offset and length instead of a whole
     * array.
     */
    byte[] marshall();

    void unmarshall(byte[] bytes, int offset, int length);

    void writeValue(Object object);

    /**
     * TriggerEvent encodes each boolean as one byte, 1 or 0, here and decodes it with readByte,
     * where any nonzero byte means true.
     */
    void writeByte(byte value);

    /**
     * TriggerEvent stores its Type as an ordinal through this method and reads it back with
     * readInt.
     */
    void writeInt(int value);

    void writeLong(long value);

    void writeDouble(double value);

    int readInt();

    byte readByte();

    long readLong();

    double readDouble();

    /**
     * TriggerEvent writes its origin with this call and reads it back with readParcelable, passing
     * TriggerInfo's class loader; the generic result is cast to whatever type the caller assigns
     * it to.
     */
    void writeParcelable(IParcelable parcelable, int flags);

    <T extends IParcelable> T readParcelable(ClassLoader loader);

    /**
     * TriggerInfo sends all four of its strings through this method and readString, including any
     * that are null.
     */
    void writeString(String value);

    String readString();

    <T extends IParcelable> void writeParcelableArray(T[] value, int parcelableFlags);

    <T extends IParcelable> void writeTypedArray(T[] value, int parcelableFlags);

    <T> void readTypedArray(T[] value, IParcelable.Creator<T> creator);

    <T> T[] createTypedArray(IParcelable.Creator<T> creator);

    IParcelable[] readParcelableArray(ClassLoader loader);

    void readList(List list, ClassLoader cl);

    HashMap readHashMap(ClassLoader loader);

    <T extends IParcelable> void writeTypedList(List<T> val);

    void writeList(List val);

    void writeFloat(float value);

    float readFloat();

    void readBooleanArray(boolean[] val);

    void writeFloatArray(float[] value);

    void readFloatArray(float[] val);

    float[] createFloatArray();

    void writeByteArray(byte[] b, int offset, int len);

    void readByteArray(byte[] val);

    void writeDoubleArray(double[] value);

    double[] createDoubleArray();

    void readDoubleArray(double[] val);

    boolean[] createBooleanArray();

    Object real();

    ArrayList readArrayList(ClassLoader loader);

    Object readValue(ClassLoader loader);

    byte[] createByteArray();

    void writeStringArray(String[] value);

    void readStringArray(String[] val);

    String[] createStringArray();

    void readStringList(List<String> list);

    void enforceInterface(String interfaceName);

    void writeIntArray(int[] value);

    void readIntArray(int[] val);

    int[] createIntArray();

    void writeStringList(List<String> val);

    ArrayList<String> createStringArrayList();

    <T> ArrayList<T> createTypedArrayList(IParcelable.Creator<T> creator);

    <T> void readTypedList(List<T> list, IParcelable.Creator<T> parcelableCreator);

    <T> T readTypedObject(IParcelable.Creator<T> creator);

    <T extends IParcelable> void writeTypedObject(T parcelable, int parcelableFlags);

    void readMap(Map map, ClassLoader loader);

    void writeMap(Map val);

    void writeByteArray(byte[] value);

    void writeCharArray(char[] value);

    void readCharArray(char[] val);

    char[] createCharArray();

    void writeException(Exception exception);

    void readException();

    void readException(int code, String msg);

    void writeNoException();

    void writeSerializable(Serializable object);

    Serializable readSerializable();

    void writeArray(Object[] value);

    Object[] readArray(ClassLoader loader);

    void writeInterfaceToken(String interfaceName);

    long[] createLongArray();

    void writeLongArray(long[] value);

    void readLongArray(long[] value);

    void writeFileDescriptor(FileDescriptor fd);

    boolean hasFileDescriptors();
}
