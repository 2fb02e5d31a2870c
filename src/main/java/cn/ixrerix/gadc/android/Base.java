/*
 * Holds one protobuf message of twenty-four optional fields (twenty-one strings and three int32s)
 * and the mutable Builder that assembles it. Data enters through the private stream constructor,
 * reached from PARSER and the static parse helpers, or through Builder setters and merges followed
 * by build. It leaves through writeTo, whose byte count getSerializedSize predicts. Presence lives
 * in one int mask, bitField0_, where field n owns bit n-1. Writing, sizing, equality, hashing,
 * merging and building all consult that mask, so an unset field is never written although its
 * getter returns the default. String fields switch lazily between String and ByteString forms.
 */
package cn.ixrerix.gadc.android;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import proto.AdProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code Base}
 */
public  final class Base extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:Base)
        BaseOrBuilder {
private static final long serialVersionUID = 0L;
    // Use Base.newBuilder() to construct.
    private Base(GeneratedMessageV3.Builder<?> builder) {
        // Only buildPartial calls this, and it overwrites every field and the presence mask right
        // afterwards. The superclass constructor takes over the builder's unknown-field set.
        super(builder);
    }
    /**
     * Seeds every field with its declared default and leaves bitField0_ at 0, so no field reads as
     * present. DEFAULT_INSTANCE is made this way, and the stream constructor starts here. That is
     * why a field missing from the input still answers its getter with the default.
     */
    private Base() {
        // pv is the only string field whose default is not "_". The Builder's field initializers
        // and Builder.clear repeat these literals, so a changed default must be changed in all
        // three places, or a cleared builder and a parsed message would disagree.
        pv_ = "10.3.5.05";
        ts_ = "_";
        p_ = "_";
        ls_ = "_";
        sdkversion_ = "_";
        os_ = "_";
        sysversion_ = "_";
        stbid_ = "_";
        deviceid_ = "_";
        userId_ = "_";
        // The int32 defaults are -99 rather than 0, so getLoginstatus, getPtype and getOtnm return
        // -99 for an absent field. Only the has-methods tell that apart from an explicit -99.
        loginstatus_ = -99;
        oemc_ = "_";
        oemn_ = "_";
        hm_ = "_";
        re_ = "_";
        ptype_ = -99;
        apkpackage_ = "_";
        apkname_ = "_";
        apkversion_ = "_";
        province_ = "_";
        city_ = "_";
        district_ = "_";
        otnm_ = -99;
        pbextend_ = "_";
    }

    /**
     * Holds fields whose tags this message does not recognize, gathered while parsing. writeTo
     * sends them back after the known fields, and equals and hashCode include them.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads tag and value pairs until the input ends, storing each known field and setting its
     * presence bit. A tag is the field number shifted left by three, ORed with the wire type. For
     * example, case 10 is field 1 with wire type 2 (length-delimited), and case 88 is 11 << 3 with
     * wire type 0 (varint). When a tag appears twice the later value overwrites the earlier one,
     * so the last occurrence wins.
     */
    private Base(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are written first, so fields absent from the input keep their declared values
        // and their bits stay clear.
        this();
        // The registry is demanded even though this message reads no extensions. A null argument
        // fails before any byte is consumed.
        if (extensionRegistry == null) {
            throw new java.lang.NullPointerException();
        }
        // Accumulates every tag that no case below matches. It is built in the finally block, so
        // even a failed parse keeps what it saw.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag yields 0 at the end of the input, or at the end of a length limit set by
                // the caller, and case 0 then ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Any tag not listed is stored as an unknown field, including a known field
                    // number arriving with another wire type. parseUnknownField returns false on
                    // an end-group tag, which also stops the loop. The default label sits ahead of
                    // the numbered cases, but Java selects a case by value, so its position
                    // changes nothing.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // The bytes are stored without UTF-8 validation. getPv decodes them on
                        // first call and keeps the String only when the bytes are valid UTF-8.
                        ByteString bs = input.readBytes();
                        // Field 1 owns bit 0 (0x1). Each later field n uses bit n-1, up to bit 23
                        // (0x800000) for field 24.
                        bitField0_ |= 0x00000001;
                        pv_ = bs;
                        break;
                    }
                    case 18: {
                        // Tag 18 is 2 << 3 | 2. Every string case follows the field-1 pattern with
                        // its own bit.
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000002;
                        ts_ = bs;
                        break;
                    }
                    case 26: {
                        // Tag 26 is 3 << 3 | 2 for p, marked by bit 2 (0x4).
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000004;
                        p_ = bs;
                        break;
                    }
                    case 34: {
                        // Tag 34 is 4 << 3 | 2 for ls, marked by bit 3 (0x8).
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000008;
                        ls_ = bs;
                        break;
                    }
                    case 42: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000010;
                        sdkversion_ = bs;
                        break;
                    }
                    case 50: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000020;
                        os_ = bs;
                        break;
                    }
                    case 58: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000040;
                        sysversion_ = bs;
                        break;
                    }
                    case 66: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000080;
                        stbid_ = bs;
                        break;
                    }
                    case 74: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000100;
                        deviceid_ = bs;
                        break;
                    }
                    case 82: {
                        // Tag 82 is 10 << 3 | 2 for userId, marked by bit 9 (0x200).
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000200;
                        userId_ = bs;
                        break;
                    }
                    case 88: {
                        // A negative int32 such as -99 arrives as a ten-byte sign-extended varint,
                        // and readInt32 keeps the low 32 bits, restoring -99. A small positive
                        // value arrives in a single byte.
                        bitField0_ |= 0x00000400;
                        loginstatus_ = input.readInt32();
                        break;
                    }
                    case 98: {
                        // Tag 98 is 12 << 3 | 2. Field 12 comes right after the int at field 11,
                        // so bit 11 (0x800) marks it.
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000800;
                        oemc_ = bs;
                        break;
                    }
                    case 106: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00001000;
                        oemn_ = bs;
                        break;
                    }
                    case 114: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00002000;
                        hm_ = bs;
                        break;
                    }
                    case 122: {
                        // Tag 122 is 15 << 3 | 2 for re, bit 14 (0x4000). It is the largest tag
                        // here that still fits in one varint byte.
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00004000;
                        re_ = bs;
                        break;
                    }
                    case 128: {
                        // Tag 128 is 16 << 3 with wire type 0. From field 16 upward the tag itself
                        // needs two varint bytes, which getSerializedSize accounts for.
                        bitField0_ |= 0x00008000;
                        ptype_ = input.readInt32();
                        break;
                    }
                    case 138: {
                        // Tag 138 is 17 << 3 | 2, and bit 16 (0x10000) is the first presence bit
                        // above the low sixteen.
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00010000;
                        apkpackage_ = bs;
                        break;
                    }
                    case 146: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00020000;
                        apkname_ = bs;
                        break;
                    }
                    case 154: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00040000;
                        apkversion_ = bs;
                        break;
                    }
                    case 162: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00080000;
                        province_ = bs;
                        break;
                    }
                    case 170: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00100000;
                        city_ = bs;
                        break;
                    }
                    case 178: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00200000;
                        district_ = bs;
                        break;
                    }
                    case 184: {
                        // Tag 184 is 23 << 3 | 0, for the third and last int32 field, using bit 22
                        // (0x400000).
                        bitField0_ |= 0x00400000;
                        otnm_ = input.readInt32();
                        break;
                    }
                    case 194: {
                        // Tag 194 is 24 << 3 | 2, and bit 23 (0x800000) is the highest presence
                        // bit this message uses.
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00800000;
                        pbextend_ = bs;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // A malformed input rethrows with the partly filled message attached, so
            // Builder.mergeFrom can keep the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other read failure is wrapped into the protobuf exception type and also carries
            // the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so a partial message attached above also has its
            // unknown fields set.
            this.unknownFields = unknownFields.build();
            // Library hook called at the end of each parse. Base stores no extensions of its own.
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor is defined in AdProtos. hashCode mixes its hash into every message's
        // hash, and reflective operations look fields up in it.
        return AdProtos.baseDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective accessor table to Base and Builder on first use; later calls reuse
        // the prepared table.
        return AdProtos.baseFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Base.class, Builder.class);
    }

    /**
     * Presence mask shared by the has-methods, writeTo, getSerializedSize, equals and hashCode.
     * Only the stream constructor or buildPartial sets it, and nothing changes it afterwards.
     * Field n owns bit n-1, so the 24 fields occupy bits 0 to 23.
     */
    private int bitField0_;
    /**
     * The field numbers are public constants so callers can refer to fields by number. hashCode
     * also mixes these constants into the hash.
     */
    public static final int PV_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, and getPv and getPvBytes swap in whichever form was
     * last requested. The field is volatile, so a swap written by one thread is visible to others.
     * Both forms carry the same bytes, so two threads racing here only repeat a conversion.
     */
    private volatile Object pv_;
    /**
     * <code>optional string pv = 1 [default = "10.3.5.05"];</code>
     */
    @Override
    public boolean hasPv() {
        // True only when field 1 was parsed or set, even if its value equals the default. getPv
        // returns the default either way.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string pv = 1 [default = "10.3.5.05"];</code>
     */
    @Override
    public String getPv() {
        // A cached String returns at once. Otherwise the bytes are decoded. Invalid UTF-8 decodes
        // with replacement characters and is not cached, so getPvBytes and writeTo still see the
        // original bytes.
        Object ref = pv_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                pv_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string pv = 1 [default = "10.3.5.05"];</code>
     */
    @Override
    public ByteString
    getPvBytes() {
        // Encodes a cached String once and stores the ByteString in its place, so later
        // serialization writes those bytes without encoding again.
        Object ref = pv_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            pv_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 2 (ts) uses presence bit 1 (mask 0x2) and wire tag 18. Like pv_, ts_ swaps between
     * String and ByteString as its getters are called.
     */
    public static final int TS_FIELD_NUMBER = 2;
    private volatile Object ts_;
    /**
     * <code>optional string ts = 2 [default = "_"];</code>
     */
    @Override
    public boolean hasTs() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string ts = 2 [default = "_"];</code>
     */
    @Override
    public String getTs() {
        // Same decode-and-cache path as getPv. For ts the default returned when absent is "_".
        Object ref = ts_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                ts_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string ts = 2 [default = "_"];</code>
     */
    @Override
    public ByteString
    getTsBytes() {
        Object ref = ts_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            ts_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 3 (p) uses bit 2 (mask 0x4) and tag 26, which is 3 << 3 | 2.
     */
    public static final int P_FIELD_NUMBER = 3;
    private volatile Object p_;
    /**
     * <code>optional string p = 3 [default = "_"];</code>
     */
    @Override
    public boolean hasP() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string p = 3 [default = "_"];</code>
     */
    @Override
    public String getP() {
        Object ref = p_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                p_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string p = 3 [default = "_"];</code>
     */
    @Override
    public ByteString
    getPBytes() {
        Object ref = p_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            p_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 4 (ls) uses bit 3 (mask 0x8) and tag 34.
     */
    public static final int LS_FIELD_NUMBER = 4;
    private volatile Object ls_;
    /**
     * <code>optional string ls = 4 [default = "_"];</code>
     */
    @Override
    public boolean hasLs() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string ls = 4 [default = "_"];</code>
     */
    @Override
    public String getLs() {
        Object ref = ls_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                ls_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string ls = 4 [default = "_"];</code>
     */
    @Override
    public ByteString
    getLsBytes() {
        Object ref = ls_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            ls_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 5 (sdkversion) uses bit 4 (mask 0x10) and tag 42. It is stored and converted the same
     * way as the other string fields.
     */
    public static final int SDKVERSION_FIELD_NUMBER = 5;
    private volatile Object sdkversion_;
    /**
     * <code>optional string sdkversion = 5 [default = "_"];</code>
     */
    @Override
    public boolean hasSdkversion() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string sdkversion = 5 [default = "_"];</code>
     */
    @Override
    public String getSdkversion() {
        Object ref = sdkversion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                sdkversion_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string sdkversion = 5 [default = "_"];</code>
     */
    @Override
    public ByteString
    getSdkversionBytes() {
        Object ref = sdkversion_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            sdkversion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 6 (os) uses bit 5 (mask 0x20) and tag 50.
     */
    public static final int OS_FIELD_NUMBER = 6;
    private volatile Object os_;
    /**
     * <code>optional string os = 6 [default = "_"];</code>
     */
    @Override
    public boolean hasOs() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string os = 6 [default = "_"];</code>
     */
    @Override
    public String getOs() {
        Object ref = os_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                os_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string os = 6 [default = "_"];</code>
     */
    @Override
    public ByteString
    getOsBytes() {
        Object ref = os_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            os_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 7 (sysversion) uses bit 6 (mask 0x40) and tag 58.
     */
    public static final int SYSVERSION_FIELD_NUMBER = 7;
    private volatile Object sysversion_;
    /**
     * <code>optional string sysversion = 7 [default = "_"];</code>
     */
    @Override
    public boolean hasSysversion() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string sysversion = 7 [default = "_"];</code>
     */
    @Override
    public String getSysversion() {
        Object ref = sysversion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                sysversion_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string sysversion = 7 [default = "_"];</code>
     */
    @Override
    public ByteString
    getSysversionBytes() {
        Object ref = sysversion_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            sysversion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 8 (stbid) uses bit 7 (mask 0x80) and tag 66. It is the last field whose bit lies in
     * the lowest byte of the mask.
     */
    public static final int STBID_FIELD_NUMBER = 8;
    private volatile Object stbid_;
    /**
     * <code>optional string stbid = 8 [default = "_"];</code>
     */
    @Override
    public boolean hasStbid() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string stbid = 8 [default = "_"];</code>
     */
    @Override
    public String getStbid() {
        Object ref = stbid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                stbid_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string stbid = 8 [default = "_"];</code>
     */
    @Override
    public ByteString
    getStbidBytes() {
        Object ref = stbid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            stbid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 9 (deviceid) uses bit 8 (mask 0x100) and tag 74.
     */
    public static final int DEVICEID_FIELD_NUMBER = 9;
    private volatile Object deviceid_;
    /**
     * <code>optional string deviceid = 9 [default = "_"];</code>
     */
    @Override
    public boolean hasDeviceid() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional string deviceid = 9 [default = "_"];</code>
     */
    @Override
    public String getDeviceid() {
        Object ref = deviceid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                deviceid_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string deviceid = 9 [default = "_"];</code>
     */
    @Override
    public ByteString
    getDeviceidBytes() {
        Object ref = deviceid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            deviceid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 10 (userId) uses bit 9 (mask 0x200) and tag 82.
     */
    public static final int USERID_FIELD_NUMBER = 10;
    private volatile Object userId_;
    /**
     * <code>optional string userId = 10 [default = "_"];</code>
     */
    @Override
    public boolean hasUserId() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional string userId = 10 [default = "_"];</code>
     */
    @Override
    public String getUserId() {
        Object ref = userId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                userId_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string userId = 10 [default = "_"];</code>
     */
    @Override
    public ByteString
    getUserIdBytes() {
        Object ref = userId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            userId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 11 (loginstatus) is an int32 with bit 10 (mask 0x400) and tag 88. A primitive int
     * needs no lazy conversion, so the field is neither Object nor volatile.
     */
    public static final int LOGINSTATUS_FIELD_NUMBER = 11;
    private int loginstatus_;
    /**
     * <code>optional int32 loginstatus = 11 [default = -99];</code>
     */
    @Override
    public boolean hasLoginstatus() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional int32 loginstatus = 11 [default = -99];</code>
     */
    @Override
    public int getLoginstatus() {
        // Returns the stored int, which is -99 when the field was absent. hasLoginstatus
        // distinguishes that from an explicit -99.
        return loginstatus_;
    }

    /**
     * Field 12 (oemc) uses bit 11 (mask 0x800) and tag 98.
     */
    public static final int OEMC_FIELD_NUMBER = 12;
    private volatile Object oemc_;
    /**
     * <code>optional string oemc = 12 [default = "_"];</code>
     */
    @Override
    public boolean hasOemc() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional string oemc = 12 [default = "_"];</code>
     */
    @Override
    public String getOemc() {
        Object ref = oemc_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                oemc_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string oemc = 12 [default = "_"];</code>
     */
    @Override
    public ByteString
    getOemcBytes() {
        Object ref = oemc_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            oemc_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 13 (oemn) uses bit 12 (mask 0x1000) and tag 106.
     */
    public static final int OEMN_FIELD_NUMBER = 13;
    private volatile Object oemn_;
    /**
     * <code>optional string oemn = 13 [default = "_"];</code>
     */
    @Override
    public boolean hasOemn() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional string oemn = 13 [default = "_"];</code>
     */
    @Override
    public String getOemn() {
        Object ref = oemn_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                oemn_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string oemn = 13 [default = "_"];</code>
     */
    @Override
    public ByteString
    getOemnBytes() {
        Object ref = oemn_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            oemn_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 14 (hm) uses bit 13 (mask 0x2000) and tag 114.
     */
    public static final int HM_FIELD_NUMBER = 14;
    private volatile Object hm_;
    /**
     * <code>optional string hm = 14 [default = "_"];</code>
     */
    @Override
    public boolean hasHm() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <code>optional string hm = 14 [default = "_"];</code>
     */
    @Override
    public String getHm() {
        Object ref = hm_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                hm_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string hm = 14 [default = "_"];</code>
     */
    @Override
    public ByteString
    getHmBytes() {
        Object ref = hm_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            hm_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 15 (re) uses bit 14 (mask 0x4000) and tag 122, the largest tag that still fits in a
     * single varint byte.
     */
    public static final int RE_FIELD_NUMBER = 15;
    private volatile Object re_;
    /**
     * <code>optional string re = 15 [default = "_"];</code>
     */
    @Override
    public boolean hasRe() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * <code>optional string re = 15 [default = "_"];</code>
     */
    @Override
    public String getRe() {
        Object ref = re_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                re_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string re = 15 [default = "_"];</code>
     */
    @Override
    public ByteString
    getReBytes() {
        Object ref = re_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            re_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 16 (ptype) is an int32 with bit 15 (mask 0x8000) and tag 128, which takes two varint
     * bytes on the wire.
     */
    public static final int PTYPE_FIELD_NUMBER = 16;
    private int ptype_;
    /**
     * <code>optional int32 ptype = 16 [default = -99];</code>
     */
    @Override
    public boolean hasPtype() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    /**
     * <code>optional int32 ptype = 16 [default = -99];</code>
     */
    @Override
    public int getPtype() {
        // Returns -99 when absent, like getLoginstatus. Check hasPtype first when an explicit -99
        // must be told apart.
        return ptype_;
    }

    /**
     * Field 17 (apkpackage) uses bit 16 (mask 0x10000) and tag 138.
     */
    public static final int APKPACKAGE_FIELD_NUMBER = 17;
    private volatile Object apkpackage_;
    /**
     * <code>optional string apkpackage = 17 [default = "_"];</code>
     */
    @Override
    public boolean hasApkpackage() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    /**
     * <code>optional string apkpackage = 17 [default = "_"];</code>
     */
    @Override
    public String getApkpackage() {
        Object ref = apkpackage_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                apkpackage_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string apkpackage = 17 [default = "_"];</code>
     */
    @Override
    public ByteString
    getApkpackageBytes() {
        Object ref = apkpackage_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            apkpackage_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 18 (apkname) uses bit 17 (mask 0x20000) and tag 146.
     */
    public static final int APKNAME_FIELD_NUMBER = 18;
    private volatile Object apkname_;
    /**
     * <code>optional string apkname = 18 [default = "_"];</code>
     */
    @Override
    public boolean hasApkname() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    /**
     * <code>optional string apkname = 18 [default = "_"];</code>
     */
    @Override
    public String getApkname() {
        Object ref = apkname_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                apkname_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string apkname = 18 [default = "_"];</code>
     */
    @Override
    public ByteString
    getApknameBytes() {
        Object ref = apkname_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            apkname_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 19 (apkversion) uses bit 18 (mask 0x40000) and tag 154.
     */
    public static final int APKVERSION_FIELD_NUMBER = 19;
    private volatile Object apkversion_;
    /**
     * <code>optional string apkversion = 19 [default = "_"];</code>
     */
    @Override
    public boolean hasApkversion() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    /**
     * <code>optional string apkversion = 19 [default = "_"];</code>
     */
    @Override
    public String getApkversion() {
        Object ref = apkversion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                apkversion_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string apkversion = 19 [default = "_"];</code>
     */
    @Override
    public ByteString
    getApkversionBytes() {
        Object ref = apkversion_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            apkversion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 20 (province) uses bit 19 (mask 0x80000) and tag 162.
     */
    public static final int PROVINCE_FIELD_NUMBER = 20;
    private volatile Object province_;
    /**
     * <code>optional string province = 20 [default = "_"];</code>
     */
    @Override
    public boolean hasProvince() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
    }
    /**
     * <code>optional string province = 20 [default = "_"];</code>
     */
    @Override
    public String getProvince() {
        Object ref = province_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                province_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string province = 20 [default = "_"];</code>
     */
    @Override
    public ByteString
    getProvinceBytes() {
        Object ref = province_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            province_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 21 (city) uses bit 20 (mask 0x100000) and tag 170.
     */
    public static final int CITY_FIELD_NUMBER = 21;
    private volatile Object city_;
    /**
     * <code>optional string city = 21 [default = "_"];</code>
     */
    @Override
    public boolean hasCity() {
        return ((bitField0_ & 0x00100000) == 0x00100000);
    }
    /**
     * <code>optional string city = 21 [default = "_"];</code>
     */
    @Override
    public String getCity() {
        Object ref = city_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                city_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string city = 21 [default = "_"];</code>
     */
    @Override
    public ByteString
    getCityBytes() {
        Object ref = city_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            city_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 22 (district) uses bit 21 (mask 0x200000) and tag 178.
     */
    public static final int DISTRICT_FIELD_NUMBER = 22;
    private volatile Object district_;
    /**
     * <code>optional string district = 22 [default = "_"];</code>
     */
    @Override
    public boolean hasDistrict() {
        return ((bitField0_ & 0x00200000) == 0x00200000);
    }
    /**
     * <code>optional string district = 22 [default = "_"];</code>
     */
    @Override
    public String getDistrict() {
        Object ref = district_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                district_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string district = 22 [default = "_"];</code>
     */
    @Override
    public ByteString
    getDistrictBytes() {
        Object ref = district_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            district_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 23 (otnm), the last int32, uses bit 22 (mask 0x400000) and tag 184.
     */
    public static final int OTNM_FIELD_NUMBER = 23;
    private int otnm_;
    /**
     * <code>optional int32 otnm = 23 [default = -99];</code>
     */
    @Override
    public boolean hasOtnm() {
        return ((bitField0_ & 0x00400000) == 0x00400000);
    }
    /**
     * <code>optional int32 otnm = 23 [default = -99];</code>
     */
    @Override
    public int getOtnm() {
        // Returns -99 when absent. hasOtnm tells whether the value was parsed or set.
        return otnm_;
    }

    /**
     * Field 24 (pbextend) uses bit 23 (mask 0x800000) and tag 194, the highest field number and
     * bit in this message.
     */
    public static final int PBEXTEND_FIELD_NUMBER = 24;
    private volatile Object pbextend_;
    /**
     * <code>optional string pbextend = 24 [default = "_"];</code>
     */
    @Override
    public boolean hasPbextend() {
        return ((bitField0_ & 0x00800000) == 0x00800000);
    }
    /**
     * <code>optional string pbextend = 24 [default = "_"];</code>
     */
    @Override
    public String getPbextend() {
        // As with every string getter here, decoding may write pbextend_. That cached-form swap is
        // the only change a getter makes to a built message.
        Object ref = pbextend_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                pbextend_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string pbextend = 24 [default = "_"];</code>
     */
    @Override
    public ByteString
    getPbextendBytes() {
        // Once this returns, pbextend_ holds a ByteString until getPbextend next caches a String.
        Object ref = pbextend_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            pbextend_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * The value is -1 until computed, 1 when initialized and 0 when not. No field is required, so
     * the first call stores 1 and later calls return true from the cache.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes only present fields, in ascending field number, then the unknown fields. For example,
     * with only ts set to "_" the output is three bytes: tag 0x12 (18), length 1, and the one byte
     * of the value. What is written here must match what getSerializedSize counts, since callers
     * size buffers from it.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // writeString accepts either stored form. A String is encoded as UTF-8 and a
            // ByteString is copied as is, so invalid bytes read earlier go out unchanged.
            GeneratedMessageV3.writeString(output, 1, pv_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            GeneratedMessageV3.writeString(output, 2, ts_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            GeneratedMessageV3.writeString(output, 3, p_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            GeneratedMessageV3.writeString(output, 4, ls_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            GeneratedMessageV3.writeString(output, 5, sdkversion_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            GeneratedMessageV3.writeString(output, 6, os_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            GeneratedMessageV3.writeString(output, 7, sysversion_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            GeneratedMessageV3.writeString(output, 8, stbid_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            GeneratedMessageV3.writeString(output, 9, deviceid_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            GeneratedMessageV3.writeString(output, 10, userId_);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            // An int32 goes out as a varint. -99 is sign-extended to 64 bits and takes ten bytes,
            // where a small positive value takes one.
            output.writeInt32(11, loginstatus_);
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            GeneratedMessageV3.writeString(output, 12, oemc_);
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            GeneratedMessageV3.writeString(output, 13, oemn_);
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
            GeneratedMessageV3.writeString(output, 14, hm_);
        }
        if (((bitField0_ & 0x00004000) == 0x00004000)) {
            GeneratedMessageV3.writeString(output, 15, re_);
        }
        if (((bitField0_ & 0x00008000) == 0x00008000)) {
            output.writeInt32(16, ptype_);
        }
        if (((bitField0_ & 0x00010000) == 0x00010000)) {
            GeneratedMessageV3.writeString(output, 17, apkpackage_);
        }
        if (((bitField0_ & 0x00020000) == 0x00020000)) {
            GeneratedMessageV3.writeString(output, 18, apkname_);
        }
        if (((bitField0_ & 0x00040000) == 0x00040000)) {
            GeneratedMessageV3.writeString(output, 19, apkversion_);
        }
        if (((bitField0_ & 0x00080000) == 0x00080000)) {
            GeneratedMessageV3.writeString(output, 20, province_);
        }
        if (((bitField0_ & 0x00100000) == 0x00100000)) {
            GeneratedMessageV3.writeString(output, 21, city_);
        }
        if (((bitField0_ & 0x00200000) == 0x00200000)) {
            GeneratedMessageV3.writeString(output, 22, district_);
        }
        if (((bitField0_ & 0x00400000) == 0x00400000)) {
            output.writeInt32(23, otnm_);
        }
        if (((bitField0_ & 0x00800000) == 0x00800000)) {
            GeneratedMessageV3.writeString(output, 24, pbextend_);
        }
        // Unknown fields go last, so tags this code does not recognize survive a parse-and-write
        // round trip.
        unknownFields.writeTo(output);
    }

    /**
     * Counts the bytes writeTo will produce, field by field, under the same presence checks.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // memoizedSize is -1 until the first call. A built message does not change its encoded
        // form, so the cached total stays valid.
        if (size != -1) return size;

        // For example, pv set to "_" counts 3 bytes (1 tag, 1 length, 1 value). loginstatus set to
        // -99 counts 11 bytes (1 tag plus 10 varint bytes). Together they give 14 bytes before
        // unknown fields.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += GeneratedMessageV3.computeStringSize(1, pv_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += GeneratedMessageV3.computeStringSize(2, ts_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += GeneratedMessageV3.computeStringSize(3, p_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += GeneratedMessageV3.computeStringSize(4, ls_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += GeneratedMessageV3.computeStringSize(5, sdkversion_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += GeneratedMessageV3.computeStringSize(6, os_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += GeneratedMessageV3.computeStringSize(7, sysversion_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += GeneratedMessageV3.computeStringSize(8, stbid_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += GeneratedMessageV3.computeStringSize(9, deviceid_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            size += GeneratedMessageV3.computeStringSize(10, userId_);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            // computeInt32Size charges ten bytes for any negative value, matching the
            // sign-extended varint that writeTo emits.
            size += CodedOutputStream
                    .computeInt32Size(11, loginstatus_);
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            size += GeneratedMessageV3.computeStringSize(12, oemc_);
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            size += GeneratedMessageV3.computeStringSize(13, oemn_);
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
            size += GeneratedMessageV3.computeStringSize(14, hm_);
        }
        if (((bitField0_ & 0x00004000) == 0x00004000)) {
            size += GeneratedMessageV3.computeStringSize(15, re_);
        }
        if (((bitField0_ & 0x00008000) == 0x00008000)) {
            // Tag 128 needs two bytes, so ptype with value 1 counts 3 bytes, not 2.
            size += CodedOutputStream
                    .computeInt32Size(16, ptype_);
        }
        if (((bitField0_ & 0x00010000) == 0x00010000)) {
            size += GeneratedMessageV3.computeStringSize(17, apkpackage_);
        }
        if (((bitField0_ & 0x00020000) == 0x00020000)) {
            size += GeneratedMessageV3.computeStringSize(18, apkname_);
        }
        if (((bitField0_ & 0x00040000) == 0x00040000)) {
            size += GeneratedMessageV3.computeStringSize(19, apkversion_);
        }
        if (((bitField0_ & 0x00080000) == 0x00080000)) {
            size += GeneratedMessageV3.computeStringSize(20, province_);
        }
        if (((bitField0_ & 0x00100000) == 0x00100000)) {
            size += GeneratedMessageV3.computeStringSize(21, city_);
        }
        if (((bitField0_ & 0x00200000) == 0x00200000)) {
            size += GeneratedMessageV3.computeStringSize(22, district_);
        }
        if (((bitField0_ & 0x00400000) == 0x00400000)) {
            size += CodedOutputStream
                    .computeInt32Size(23, otnm_);
        }
        if (((bitField0_ & 0x00800000) == 0x00800000)) {
            size += GeneratedMessageV3.computeStringSize(24, pbextend_);
        }
        // Unknown fields are counted last, mirroring writeTo.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Two messages are equal when every field has the same presence on both sides, each present
     * field has the same value, and the unknown fields match. An absent field is never compared by
     * value. So an unset pv and a pv explicitly set to its default make two messages unequal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Anything that is not a Base goes to the library's descriptor-based comparison.
        if (!(obj instanceof Base)) {
            return super.equals(obj);
        }
        Base other = (Base) obj;

        boolean result = true;
        // Presence is compared first. The value comparison below runs only when this side has the
        // field, and by then both sides do.
        result = result && (hasPv() == other.hasPv());
        if (hasPv()) {
            // Compares decoded Strings, not raw bytes, so this call may also cache the String form
            // on both messages.
            result = result && getPv()
                    .equals(other.getPv());
        }
        result = result && (hasTs() == other.hasTs());
        if (hasTs()) {
            result = result && getTs()
                    .equals(other.getTs());
        }
        result = result && (hasP() == other.hasP());
        if (hasP()) {
            result = result && getP()
                    .equals(other.getP());
        }
        result = result && (hasLs() == other.hasLs());
        if (hasLs()) {
            result = result && getLs()
                    .equals(other.getLs());
        }
        result = result && (hasSdkversion() == other.hasSdkversion());
        if (hasSdkversion()) {
            result = result && getSdkversion()
                    .equals(other.getSdkversion());
        }
        result = result && (hasOs() == other.hasOs());
        if (hasOs()) {
            result = result && getOs()
                    .equals(other.getOs());
        }
        result = result && (hasSysversion() == other.hasSysversion());
        if (hasSysversion()) {
            result = result && getSysversion()
                    .equals(other.getSysversion());
        }
        result = result && (hasStbid() == other.hasStbid());
        if (hasStbid()) {
            result = result && getStbid()
                    .equals(other.getStbid());
        }
        result = result && (hasDeviceid() == other.hasDeviceid());
        if (hasDeviceid()) {
            result = result && getDeviceid()
                    .equals(other.getDeviceid());
        }
        result = result && (hasUserId() == other.hasUserId());
        if (hasUserId()) {
            result = result && getUserId()
                    .equals(other.getUserId());
        }
        result = result && (hasLoginstatus() == other.hasLoginstatus());
        if (hasLoginstatus()) {
            // int32 fields compare by value with ==.
            result = result && (getLoginstatus()
                    == other.getLoginstatus());
        }
        result = result && (hasOemc() == other.hasOemc());
        if (hasOemc()) {
            result = result && getOemc()
                    .equals(other.getOemc());
        }
        result = result && (hasOemn() == other.hasOemn());
        if (hasOemn()) {
            result = result && getOemn()
                    .equals(other.getOemn());
        }
        result = result && (hasHm() == other.hasHm());
        if (hasHm()) {
            result = result && getHm()
                    .equals(other.getHm());
        }
        result = result && (hasRe() == other.hasRe());
        if (hasRe()) {
            result = result && getRe()
                    .equals(other.getRe());
        }
        result = result && (hasPtype() == other.hasPtype());
        if (hasPtype()) {
            result = result && (getPtype()
                    == other.getPtype());
        }
        result = result && (hasApkpackage() == other.hasApkpackage());
        if (hasApkpackage()) {
            result = result && getApkpackage()
                    .equals(other.getApkpackage());
        }
        result = result && (hasApkname() == other.hasApkname());
        if (hasApkname()) {
            result = result && getApkname()
                    .equals(other.getApkname());
        }
        result = result && (hasApkversion() == other.hasApkversion());
        if (hasApkversion()) {
            result = result && getApkversion()
                    .equals(other.getApkversion());
        }
        result = result && (hasProvince() == other.hasProvince());
        if (hasProvince()) {
            result = result && getProvince()
                    .equals(other.getProvince());
        }
        result = result && (hasCity() == other.hasCity());
        if (hasCity()) {
            result = result && getCity()
                    .equals(other.getCity());
        }
        result = result && (hasDistrict() == other.hasDistrict());
        if (hasDistrict()) {
            result = result && getDistrict()
                    .equals(other.getDistrict());
        }
        result = result && (hasOtnm() == other.hasOtnm());
        if (hasOtnm()) {
            result = result && (getOtnm()
                    == other.getOtnm());
        }
        result = result && (hasPbextend() == other.hasPbextend());
        if (hasPbextend()) {
            result = result && getPbextend()
                    .equals(other.getPbextend());
        }
        // Unknown fields take part, so messages that differ only in unrecognized tags are unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * Stays consistent with equals: presence decides whether a field contributes at all, and
     * values enter through the same decoded Strings. The result is cached in memoizedHashCode,
     * where 0 means not yet computed, so a hash that truly comes out 0 is recomputed on each call.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 41 and mixes in the descriptor hash times 19. Each present field then
        // multiplies by 37 and adds the field number, then multiplies by 53 and adds the value
        // hash. The end step multiplies by 29 and adds the unknown-field hash, and int arithmetic
        // wraps on overflow.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasPv()) {
            // The field number goes in before the value, so the same text in ts and in p produces
            // different hashes.
            hash = (37 * hash) + PV_FIELD_NUMBER;
            hash = (53 * hash) + getPv().hashCode();
        }
        if (hasTs()) {
            hash = (37 * hash) + TS_FIELD_NUMBER;
            hash = (53 * hash) + getTs().hashCode();
        }
        if (hasP()) {
            hash = (37 * hash) + P_FIELD_NUMBER;
            hash = (53 * hash) + getP().hashCode();
        }
        if (hasLs()) {
            hash = (37 * hash) + LS_FIELD_NUMBER;
            hash = (53 * hash) + getLs().hashCode();
        }
        if (hasSdkversion()) {
            hash = (37 * hash) + SDKVERSION_FIELD_NUMBER;
            hash = (53 * hash) + getSdkversion().hashCode();
        }
        if (hasOs()) {
            hash = (37 * hash) + OS_FIELD_NUMBER;
            hash = (53 * hash) + getOs().hashCode();
        }
        if (hasSysversion()) {
            hash = (37 * hash) + SYSVERSION_FIELD_NUMBER;
            hash = (53 * hash) + getSysversion().hashCode();
        }
        if (hasStbid()) {
            hash = (37 * hash) + STBID_FIELD_NUMBER;
            hash = (53 * hash) + getStbid().hashCode();
        }
        if (hasDeviceid()) {
            hash = (37 * hash) + DEVICEID_FIELD_NUMBER;
            hash = (53 * hash) + getDeviceid().hashCode();
        }
        if (hasUserId()) {
            hash = (37 * hash) + USERID_FIELD_NUMBER;
            hash = (53 * hash) + getUserId().hashCode();
        }
        if (hasLoginstatus()) {
            hash = (37 * hash) + LOGINSTATUS_FIELD_NUMBER;
            // An int field adds its value directly; for -99 the step is 53 * hash - 99.
            hash = (53 * hash) + getLoginstatus();
        }
        if (hasOemc()) {
            hash = (37 * hash) + OEMC_FIELD_NUMBER;
            hash = (53 * hash) + getOemc().hashCode();
        }
        if (hasOemn()) {
            hash = (37 * hash) + OEMN_FIELD_NUMBER;
            hash = (53 * hash) + getOemn().hashCode();
        }
        if (hasHm()) {
            hash = (37 * hash) + HM_FIELD_NUMBER;
            hash = (53 * hash) + getHm().hashCode();
        }
        if (hasRe()) {
            hash = (37 * hash) + RE_FIELD_NUMBER;
            hash = (53 * hash) + getRe().hashCode();
        }
        if (hasPtype()) {
            hash = (37 * hash) + PTYPE_FIELD_NUMBER;
            hash = (53 * hash) + getPtype();
        }
        if (hasApkpackage()) {
            hash = (37 * hash) + APKPACKAGE_FIELD_NUMBER;
            hash = (53 * hash) + getApkpackage().hashCode();
        }
        if (hasApkname()) {
            hash = (37 * hash) + APKNAME_FIELD_NUMBER;
            hash = (53 * hash) + getApkname().hashCode();
        }
        if (hasApkversion()) {
            hash = (37 * hash) + APKVERSION_FIELD_NUMBER;
            hash = (53 * hash) + getApkversion().hashCode();
        }
        if (hasProvince()) {
            hash = (37 * hash) + PROVINCE_FIELD_NUMBER;
            hash = (53 * hash) + getProvince().hashCode();
        }
        if (hasCity()) {
            hash = (37 * hash) + CITY_FIELD_NUMBER;
            hash = (53 * hash) + getCity().hashCode();
        }
        if (hasDistrict()) {
            hash = (37 * hash) + DISTRICT_FIELD_NUMBER;
            hash = (53 * hash) + getDistrict().hashCode();
        }
        if (hasOtnm()) {
            hash = (37 * hash) + OTNM_FIELD_NUMBER;
            hash = (53 * hash) + getOtnm();
        }
        if (hasPbextend()) {
            hash = (37 * hash) + PBEXTEND_FIELD_NUMBER;
            hash = (53 * hash) + getPbextend().hashCode();
        }
        // Unknown fields enter last, as they do in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parse entry point delegates to PARSER, which runs the stream constructor. The
     * byte-based overloads report malformed data as InvalidProtocolBufferException.
     */
    public static Base parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    /**
     * The registry variants pass the registry on to the constructor, which only requires it to be
     * non-null.
     */
    public static Base parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Base parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Base parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The whole array is read as one message. Concatenated encodings therefore merge into one
     * result, with later values of a field winning.
     */
    public static Base parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Base parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through parseWithIOException, so an underlying read failure surfaces as
     * IOException rather than wrapped.
     */
    public static Base parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static Base parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length first and then only that many bytes, so several messages can sit back
     * to back in one stream. Returns null if the stream is already at its end.
     */
    public static Base parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static Base parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Parses from an already open CodedInputStream, reading until its current limit or its end.
     */
    public static Base parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static Base parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Same as newBuilder: an empty builder with no parent.
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Going through toBuilder on DEFAULT_INSTANCE yields a fresh, empty Builder, because
        // toBuilder skips the merge for the default instance.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Base prototype) {
        // Starts empty and copies in only the fields present in prototype, keeping their stored
        // String or ByteString form.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Any other message is copied by merging, which carries over its present fields and its
        // unknown fields.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * The parent is notified through onChanged whenever this builder changes, so an enclosing
     * builder knows to rebuild.
     */
    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code Base}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:Base)
            BaseOrBuilder {
        /**
         * Mutable counterpart of Base. Setters store a value and set its bit, clear methods
         * restore the default and drop the bit, and build or buildPartial copy everything into a
         * new Base. The builder's getDescriptor returns the same descriptor as Base.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return AdProtos.baseDescriptor;
        }

        @Override
        public final FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AdProtos.baseFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Base.class, Builder.class);
        }

        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                BuilderParent parent) {
            // A builder with a parent reports its changes to that parent through onChanged.
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        /**
         * Resets each field to the default used by the private Base constructor and clears its
         * bit. super.clear also drops the unknown fields. Returns this for chaining.
         */
        @Override
        public Builder clear() {
            super.clear();
            pv_ = "10.3.5.05";
            // Clearing the bit, not just the value, is what stops buildPartial and then writeTo
            // from treating the field as present.
            bitField0_ = (bitField0_ & ~0x00000001);
            ts_ = "_";
            bitField0_ = (bitField0_ & ~0x00000002);
            p_ = "_";
            bitField0_ = (bitField0_ & ~0x00000004);
            ls_ = "_";
            bitField0_ = (bitField0_ & ~0x00000008);
            sdkversion_ = "_";
            bitField0_ = (bitField0_ & ~0x00000010);
            os_ = "_";
            bitField0_ = (bitField0_ & ~0x00000020);
            sysversion_ = "_";
            bitField0_ = (bitField0_ & ~0x00000040);
            stbid_ = "_";
            bitField0_ = (bitField0_ & ~0x00000080);
            deviceid_ = "_";
            bitField0_ = (bitField0_ & ~0x00000100);
            userId_ = "_";
            bitField0_ = (bitField0_ & ~0x00000200);
            // The int defaults are written here as the literal -99, the same value as in the
            // private Base constructor and the builder field initializers.
            loginstatus_ = -99;
            bitField0_ = (bitField0_ & ~0x00000400);
            oemc_ = "_";
            bitField0_ = (bitField0_ & ~0x00000800);
            oemn_ = "_";
            bitField0_ = (bitField0_ & ~0x00001000);
            hm_ = "_";
            bitField0_ = (bitField0_ & ~0x00002000);
            re_ = "_";
            bitField0_ = (bitField0_ & ~0x00004000);
            ptype_ = -99;
            bitField0_ = (bitField0_ & ~0x00008000);
            apkpackage_ = "_";
            bitField0_ = (bitField0_ & ~0x00010000);
            apkname_ = "_";
            bitField0_ = (bitField0_ & ~0x00020000);
            apkversion_ = "_";
            bitField0_ = (bitField0_ & ~0x00040000);
            province_ = "_";
            bitField0_ = (bitField0_ & ~0x00080000);
            city_ = "_";
            bitField0_ = (bitField0_ & ~0x00100000);
            district_ = "_";
            bitField0_ = (bitField0_ & ~0x00200000);
            otnm_ = -99;
            bitField0_ = (bitField0_ & ~0x00400000);
            pbextend_ = "_";
            bitField0_ = (bitField0_ & ~0x00800000);
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AdProtos.baseDescriptor;
        }

        @Override
        public Base getDefaultInstanceForType() {
            // The default instance for a builder is Base's shared DEFAULT_INSTANCE.
            return Base.getDefaultInstance();
        }

        @Override
        public Base build() {
            // Runs buildPartial first, then the required-field check. Base.isInitialized returns
            // true for this message, so the exception branch is not taken.
            Base result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Base buildPartial() {
            // Creates the message through the builder constructor, which brings the unknown fields
            // along. Every field value and the mask are then copied in below.
            Base result = new Base(this);
            // The message's mask is rebuilt bit by bit from the builder's. Only the 24 known bits
            // can reach it, even though the builder's mask is public.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
            }
            // Values are copied whether present or not, so an absent field carries its default
            // into the message. The reference is shared, but String and ByteString are immutable,
            // and later builder changes replace the builder's reference without touching the built
            // message.
            result.pv_ = pv_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                to_bitField0_ |= 0x00000002;
            }
            result.ts_ = ts_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                to_bitField0_ |= 0x00000004;
            }
            result.p_ = p_;
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                to_bitField0_ |= 0x00000008;
            }
            result.ls_ = ls_;
            if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                to_bitField0_ |= 0x00000010;
            }
            result.sdkversion_ = sdkversion_;
            if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                to_bitField0_ |= 0x00000020;
            }
            result.os_ = os_;
            if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                to_bitField0_ |= 0x00000040;
            }
            result.sysversion_ = sysversion_;
            if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                to_bitField0_ |= 0x00000080;
            }
            result.stbid_ = stbid_;
            if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                to_bitField0_ |= 0x00000100;
            }
            result.deviceid_ = deviceid_;
            if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                to_bitField0_ |= 0x00000200;
            }
            result.userId_ = userId_;
            if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                to_bitField0_ |= 0x00000400;
            }
            result.loginstatus_ = loginstatus_;
            if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                to_bitField0_ |= 0x00000800;
            }
            result.oemc_ = oemc_;
            if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                to_bitField0_ |= 0x00001000;
            }
            result.oemn_ = oemn_;
            if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                to_bitField0_ |= 0x00002000;
            }
            result.hm_ = hm_;
            if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                to_bitField0_ |= 0x00004000;
            }
            result.re_ = re_;
            if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                to_bitField0_ |= 0x00008000;
            }
            result.ptype_ = ptype_;
            if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                to_bitField0_ |= 0x00010000;
            }
            result.apkpackage_ = apkpackage_;
            if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                to_bitField0_ |= 0x00020000;
            }
            result.apkname_ = apkname_;
            if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                to_bitField0_ |= 0x00040000;
            }
            result.apkversion_ = apkversion_;
            if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                to_bitField0_ |= 0x00080000;
            }
            result.province_ = province_;
            if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
                to_bitField0_ |= 0x00100000;
            }
            result.city_ = city_;
            if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
                to_bitField0_ |= 0x00200000;
            }
            result.district_ = district_;
            if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
                to_bitField0_ |= 0x00400000;
            }
            result.otnm_ = otnm_;
            if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
                to_bitField0_ |= 0x00800000;
            }
            result.pbextend_ = pbextend_;
            result.bitField0_ = to_bitField0_;
            // Library hook that marks this builder clean, so a parent is notified again on its
            // next change.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        /**
         * The reflective methods here only narrow the return type to Builder. They defer to the
         * library, which reaches fields through the accessor table and so also sets and clears
         * presence bits.
         */
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        /**
         * A Base takes the typed merge below. Any other message goes to the library's reflective
         * merge, which rejects a message with a different descriptor.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof Base) {
                return mergeFrom((Base)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Overwrites only the fields present in other and sets their bits; fields absent there
         * keep this builder's values. For example, a builder holding ts "a" and ptype 5, merged
         * with a message holding only ptype 7, ends with ts "a" and ptype 7, both present.
         */
        public Builder mergeFrom(Base other) {
            // Identity check against the shared default instance. It has no present or unknown
            // fields, so the merge would change nothing.
            if (other == Base.getDefaultInstance()) {
                return this;
            }
            if (other.hasPv()) {
                bitField0_ |= 0x00000001;
                // Copies the stored form, String or ByteString, directly instead of calling getPv,
                // so no conversion happens during a merge.
                pv_ = other.pv_;
                onChanged();
            }
            if (other.hasTs()) {
                bitField0_ |= 0x00000002;
                ts_ = other.ts_;
                onChanged();
            }
            if (other.hasP()) {
                bitField0_ |= 0x00000004;
                p_ = other.p_;
                onChanged();
            }
            if (other.hasLs()) {
                bitField0_ |= 0x00000008;
                ls_ = other.ls_;
                onChanged();
            }
            if (other.hasSdkversion()) {
                bitField0_ |= 0x00000010;
                sdkversion_ = other.sdkversion_;
                onChanged();
            }
            if (other.hasOs()) {
                bitField0_ |= 0x00000020;
                os_ = other.os_;
                onChanged();
            }
            if (other.hasSysversion()) {
                bitField0_ |= 0x00000040;
                sysversion_ = other.sysversion_;
                onChanged();
            }
            if (other.hasStbid()) {
                bitField0_ |= 0x00000080;
                stbid_ = other.stbid_;
                onChanged();
            }
            if (other.hasDeviceid()) {
                bitField0_ |= 0x00000100;
                deviceid_ = other.deviceid_;
                onChanged();
            }
            if (other.hasUserId()) {
                bitField0_ |= 0x00000200;
                userId_ = other.userId_;
                onChanged();
            }
            if (other.hasLoginstatus()) {
                // int fields reuse their setter, which sets the bit and calls onChanged itself.
                setLoginstatus(other.getLoginstatus());
            }
            if (other.hasOemc()) {
                bitField0_ |= 0x00000800;
                oemc_ = other.oemc_;
                onChanged();
            }
            if (other.hasOemn()) {
                bitField0_ |= 0x00001000;
                oemn_ = other.oemn_;
                onChanged();
            }
            if (other.hasHm()) {
                bitField0_ |= 0x00002000;
                hm_ = other.hm_;
                onChanged();
            }
            if (other.hasRe()) {
                bitField0_ |= 0x00004000;
                re_ = other.re_;
                onChanged();
            }
            if (other.hasPtype()) {
                setPtype(other.getPtype());
            }
            if (other.hasApkpackage()) {
                bitField0_ |= 0x00010000;
                apkpackage_ = other.apkpackage_;
                onChanged();
            }
            if (other.hasApkname()) {
                bitField0_ |= 0x00020000;
                apkname_ = other.apkname_;
                onChanged();
            }
            if (other.hasApkversion()) {
                bitField0_ |= 0x00040000;
                apkversion_ = other.apkversion_;
                onChanged();
            }
            if (other.hasProvince()) {
                bitField0_ |= 0x00080000;
                province_ = other.province_;
                onChanged();
            }
            if (other.hasCity()) {
                bitField0_ |= 0x00100000;
                city_ = other.city_;
                onChanged();
            }
            if (other.hasDistrict()) {
                bitField0_ |= 0x00200000;
                district_ = other.district_;
                onChanged();
            }
            if (other.hasOtnm()) {
                setOtnm(other.getOtnm());
            }
            if (other.hasPbextend()) {
                bitField0_ |= 0x00800000;
                pbextend_ = other.pbextend_;
                onChanged();
            }
            // Unknown fields are merged into the builder's set, not replaced, so both sides'
            // unrecognized tags are kept.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so any builder state can be built.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Parses a complete Base from the stream and merges it in. If parsing fails, the
            // finally block still merges the unfinished message. The builder therefore keeps the
            // fields read before the error while the exception propagates to the caller.
            Base parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The exception carries the partial message attached by the stream constructor.
                parsedMessage = (Base) e.getUnfinishedMessage();
                // Rethrows the original IOException when the protobuf exception only wrapped one;
                // otherwise it rethrows the protobuf exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * The builder's own presence mask, with the same bit layout as the message's; buildPartial
         * copies it bit by bit.
         */
        public int bitField0_;

        /**
         * Starts at the pv default. Like the message field it holds a String or a ByteString, but
         * here it is a plain field without volatile.
         */
        public Object pv_ = "10.3.5.05";
        /**
         * <code>optional string pv = 1 [default = "10.3.5.05"];</code>
         */
        public boolean hasPv() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional string pv = 1 [default = "10.3.5.05"];</code>
         */
        public String getPv() {
            // Same lazy decode as Base.getPv with the branches reversed. Bytes that are not valid
            // UTF-8 come back decoded but stay stored as bytes.
            Object ref = pv_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    pv_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string pv = 1 [default = "10.3.5.05"];</code>
         */
        public ByteString
        getPvBytes() {
            // Replaces a stored String with its UTF-8 bytes and returns them.
            Object ref = pv_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                pv_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string pv = 1 [default = "10.3.5.05"];</code>
         */
        public Builder setPv(
                String value) {
            // A null value throws before the bit is set, leaving the builder unchanged. Otherwise
            // it stores the String, sets bit 0 and calls onChanged.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            pv_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string pv = 1 [default = "10.3.5.05"];</code>
         */
        public Builder clearPv() {
            // Reads the default from DEFAULT_INSTANCE rather than a literal, so it always matches
            // what the message constructor seeded.
            bitField0_ = (bitField0_ & ~0x00000001);
            pv_ = getDefaultInstance().getPv();
            onChanged();
            return this;
        }
        /**
         * <code>optional string pv = 1 [default = "10.3.5.05"];</code>
         */
        public Builder setPvBytes(
                ByteString value) {
            // Stores the bytes without UTF-8 validation. writeTo later sends them unchanged, and
            // getPv decodes them with replacement characters when they are invalid.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            pv_ = value;
            onChanged();
            return this;
        }

        /**
         * ts is field 2 with mask 0x2. setTs and setTsBytes set the mask bit, and clearTs removes
         * it and restores "_" from the default instance.
         */
        public Object ts_ = "_";
        /**
         * <code>optional string ts = 2 [default = "_"];</code>
         */
        public boolean hasTs() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string ts = 2 [default = "_"];</code>
         */
        public String getTs() {
            Object ref = ts_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    ts_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string ts = 2 [default = "_"];</code>
         */
        public ByteString
        getTsBytes() {
            Object ref = ts_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                ts_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string ts = 2 [default = "_"];</code>
         */
        public Builder setTs(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            ts_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string ts = 2 [default = "_"];</code>
         */
        public Builder clearTs() {
            bitField0_ = (bitField0_ & ~0x00000002);
            ts_ = getDefaultInstance().getTs();
            onChanged();
            return this;
        }
        /**
         * <code>optional string ts = 2 [default = "_"];</code>
         */
        public Builder setTsBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            ts_ = value;
            onChanged();
            return this;
        }

        /**
         * p is field 3 with mask 0x4. Its accessors follow the same set, clear and lazy-conversion
         * rules as pv.
         */
        public Object p_ = "_";
        /**
         * <code>optional string p = 3 [default = "_"];</code>
         */
        public boolean hasP() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional string p = 3 [default = "_"];</code>
         */
        public String getP() {
            Object ref = p_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    p_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string p = 3 [default = "_"];</code>
         */
        public ByteString
        getPBytes() {
            Object ref = p_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                p_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string p = 3 [default = "_"];</code>
         */
        public Builder setP(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            p_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string p = 3 [default = "_"];</code>
         */
        public Builder clearP() {
            bitField0_ = (bitField0_ & ~0x00000004);
            p_ = getDefaultInstance().getP();
            onChanged();
            return this;
        }
        /**
         * <code>optional string p = 3 [default = "_"];</code>
         */
        public Builder setPBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            p_ = value;
            onChanged();
            return this;
        }

        /**
         * ls is field 4 with mask 0x8, and clearLs restores "_".
         */
        public Object ls_ = "_";
        /**
         * <code>optional string ls = 4 [default = "_"];</code>
         */
        public boolean hasLs() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string ls = 4 [default = "_"];</code>
         */
        public String getLs() {
            Object ref = ls_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    ls_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string ls = 4 [default = "_"];</code>
         */
        public ByteString
        getLsBytes() {
            Object ref = ls_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                ls_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string ls = 4 [default = "_"];</code>
         */
        public Builder setLs(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            ls_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string ls = 4 [default = "_"];</code>
         */
        public Builder clearLs() {
            bitField0_ = (bitField0_ & ~0x00000008);
            ls_ = getDefaultInstance().getLs();
            onChanged();
            return this;
        }
        /**
         * <code>optional string ls = 4 [default = "_"];</code>
         */
        public Builder setLsBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            ls_ = value;
            onChanged();
            return this;
        }

        /**
         * sdkversion is field 5 with mask 0x10, and clearSdkversion restores "_".
         */
        public Object sdkversion_ = "_";
        /**
         * <code>optional string sdkversion = 5 [default = "_"];</code>
         */
        public boolean hasSdkversion() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional string sdkversion = 5 [default = "_"];</code>
         */
        public String getSdkversion() {
            Object ref = sdkversion_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sdkversion_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string sdkversion = 5 [default = "_"];</code>
         */
        public ByteString
        getSdkversionBytes() {
            Object ref = sdkversion_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                sdkversion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string sdkversion = 5 [default = "_"];</code>
         */
        public Builder setSdkversion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            sdkversion_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string sdkversion = 5 [default = "_"];</code>
         */
        public Builder clearSdkversion() {
            bitField0_ = (bitField0_ & ~0x00000010);
            sdkversion_ = getDefaultInstance().getSdkversion();
            onChanged();
            return this;
        }
        /**
         * <code>optional string sdkversion = 5 [default = "_"];</code>
         */
        public Builder setSdkversionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            sdkversion_ = value;
            onChanged();
            return this;
        }

        /**
         * os is field 6 with mask 0x20. Setting it through setOs or setOsBytes marks it present
         * even when the value is "_".
         */
        public Object os_ = "_";
        /**
         * <code>optional string os = 6 [default = "_"];</code>
         */
        public boolean hasOs() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <code>optional string os = 6 [default = "_"];</code>
         */
        public String getOs() {
            Object ref = os_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    os_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string os = 6 [default = "_"];</code>
         */
        public ByteString
        getOsBytes() {
            Object ref = os_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                os_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string os = 6 [default = "_"];</code>
         */
        public Builder setOs(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            os_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string os = 6 [default = "_"];</code>
         */
        public Builder clearOs() {
            bitField0_ = (bitField0_ & ~0x00000020);
            os_ = getDefaultInstance().getOs();
            onChanged();
            return this;
        }
        /**
         * <code>optional string os = 6 [default = "_"];</code>
         */
        public Builder setOsBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            os_ = value;
            onChanged();
            return this;
        }

        /**
         * sysversion is field 7 with mask 0x40.
         */
        public Object sysversion_ = "_";
        /**
         * <code>optional string sysversion = 7 [default = "_"];</code>
         */
        public boolean hasSysversion() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * <code>optional string sysversion = 7 [default = "_"];</code>
         */
        public String getSysversion() {
            Object ref = sysversion_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sysversion_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string sysversion = 7 [default = "_"];</code>
         */
        public ByteString
        getSysversionBytes() {
            Object ref = sysversion_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                sysversion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string sysversion = 7 [default = "_"];</code>
         */
        public Builder setSysversion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            sysversion_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string sysversion = 7 [default = "_"];</code>
         */
        public Builder clearSysversion() {
            bitField0_ = (bitField0_ & ~0x00000040);
            sysversion_ = getDefaultInstance().getSysversion();
            onChanged();
            return this;
        }
        /**
         * <code>optional string sysversion = 7 [default = "_"];</code>
         */
        public Builder setSysversionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            sysversion_ = value;
            onChanged();
            return this;
        }

        /**
         * stbid is field 8 with mask 0x80.
         */
        public Object stbid_ = "_";
        /**
         * <code>optional string stbid = 8 [default = "_"];</code>
         */
        public boolean hasStbid() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        /**
         * <code>optional string stbid = 8 [default = "_"];</code>
         */
        public String getStbid() {
            Object ref = stbid_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    stbid_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string stbid = 8 [default = "_"];</code>
         */
        public ByteString
        getStbidBytes() {
            Object ref = stbid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                stbid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string stbid = 8 [default = "_"];</code>
         */
        public Builder setStbid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000080;
            stbid_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string stbid = 8 [default = "_"];</code>
         */
        public Builder clearStbid() {
            bitField0_ = (bitField0_ & ~0x00000080);
            stbid_ = getDefaultInstance().getStbid();
            onChanged();
            return this;
        }
        /**
         * <code>optional string stbid = 8 [default = "_"];</code>
         */
        public Builder setStbidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000080;
            stbid_ = value;
            onChanged();
            return this;
        }

        /**
         * deviceid is field 9 with mask 0x100.
         */
        public Object deviceid_ = "_";
        /**
         * <code>optional string deviceid = 9 [default = "_"];</code>
         */
        public boolean hasDeviceid() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        /**
         * <code>optional string deviceid = 9 [default = "_"];</code>
         */
        public String getDeviceid() {
            Object ref = deviceid_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    deviceid_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string deviceid = 9 [default = "_"];</code>
         */
        public ByteString
        getDeviceidBytes() {
            Object ref = deviceid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string deviceid = 9 [default = "_"];</code>
         */
        public Builder setDeviceid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000100;
            deviceid_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string deviceid = 9 [default = "_"];</code>
         */
        public Builder clearDeviceid() {
            bitField0_ = (bitField0_ & ~0x00000100);
            deviceid_ = getDefaultInstance().getDeviceid();
            onChanged();
            return this;
        }
        /**
         * <code>optional string deviceid = 9 [default = "_"];</code>
         */
        public Builder setDeviceidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000100;
            deviceid_ = value;
            onChanged();
            return this;
        }

        /**
         * userId is field 10 with mask 0x200.
         */
        public Object userId_ = "_";
        /**
         * <code>optional string userId = 10 [default = "_"];</code>
         */
        public boolean hasUserId() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        /**
         * <code>optional string userId = 10 [default = "_"];</code>
         */
        public String getUserId() {
            Object ref = userId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    userId_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string userId = 10 [default = "_"];</code>
         */
        public ByteString
        getUserIdBytes() {
            Object ref = userId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                userId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string userId = 10 [default = "_"];</code>
         */
        public Builder setUserId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000200;
            userId_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string userId = 10 [default = "_"];</code>
         */
        public Builder clearUserId() {
            bitField0_ = (bitField0_ & ~0x00000200);
            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
        }
        /**
         * <code>optional string userId = 10 [default = "_"];</code>
         */
        public Builder setUserIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000200;
            userId_ = value;
            onChanged();
            return this;
        }

        /**
         * loginstatus is field 11, an int32 with mask 0x400. It has no Bytes form and no null
         * check, since a primitive cannot be null.
         */
        public int loginstatus_ = -99;
        /**
         * <code>optional int32 loginstatus = 11 [default = -99];</code>
         */
        public boolean hasLoginstatus() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        /**
         * <code>optional int32 loginstatus = 11 [default = -99];</code>
         */
        public int getLoginstatus() {
            // Returns the builder's value, which is -99 until set, whatever the presence bit says.
            return loginstatus_;
        }
        /**
         * <code>optional int32 loginstatus = 11 [default = -99];</code>
         */
        public Builder setLoginstatus(int value) {
            // Accepts any int, including -99, and marks it present. An explicit -99 is then
            // written on the wire as ten varint bytes.
            bitField0_ |= 0x00000400;
            loginstatus_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional int32 loginstatus = 11 [default = -99];</code>
         */
        public Builder clearLoginstatus() {
            bitField0_ = (bitField0_ & ~0x00000400);
            // Unlike the string clear methods, this writes the int default as the literal -99,
            // which must match the message constructor.
            loginstatus_ = -99;
            onChanged();
            return this;
        }

        /**
         * oemc is field 12 with mask 0x800.
         */
        public Object oemc_ = "_";
        /**
         * <code>optional string oemc = 12 [default = "_"];</code>
         */
        public boolean hasOemc() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        /**
         * <code>optional string oemc = 12 [default = "_"];</code>
         */
        public String getOemc() {
            Object ref = oemc_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    oemc_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string oemc = 12 [default = "_"];</code>
         */
        public ByteString
        getOemcBytes() {
            Object ref = oemc_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                oemc_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string oemc = 12 [default = "_"];</code>
         */
        public Builder setOemc(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000800;
            oemc_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string oemc = 12 [default = "_"];</code>
         */
        public Builder clearOemc() {
            bitField0_ = (bitField0_ & ~0x00000800);
            oemc_ = getDefaultInstance().getOemc();
            onChanged();
            return this;
        }
        /**
         * <code>optional string oemc = 12 [default = "_"];</code>
         */
        public Builder setOemcBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000800;
            oemc_ = value;
            onChanged();
            return this;
        }

        /**
         * oemn is field 13 with mask 0x1000.
         */
        public Object oemn_ = "_";
        /**
         * <code>optional string oemn = 13 [default = "_"];</code>
         */
        public boolean hasOemn() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        /**
         * <code>optional string oemn = 13 [default = "_"];</code>
         */
        public String getOemn() {
            Object ref = oemn_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    oemn_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string oemn = 13 [default = "_"];</code>
         */
        public ByteString
        getOemnBytes() {
            Object ref = oemn_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                oemn_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string oemn = 13 [default = "_"];</code>
         */
        public Builder setOemn(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00001000;
            oemn_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string oemn = 13 [default = "_"];</code>
         */
        public Builder clearOemn() {
            bitField0_ = (bitField0_ & ~0x00001000);
            oemn_ = getDefaultInstance().getOemn();
            onChanged();
            return this;
        }
        /**
         * <code>optional string oemn = 13 [default = "_"];</code>
         */
        public Builder setOemnBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00001000;
            oemn_ = value;
            onChanged();
            return this;
        }

        /**
         * hm is field 14 with mask 0x2000.
         */
        public Object hm_ = "_";
        /**
         * <code>optional string hm = 14 [default = "_"];</code>
         */
        public boolean hasHm() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }
        /**
         * <code>optional string hm = 14 [default = "_"];</code>
         */
        public String getHm() {
            Object ref = hm_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    hm_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string hm = 14 [default = "_"];</code>
         */
        public ByteString
        getHmBytes() {
            Object ref = hm_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                hm_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string hm = 14 [default = "_"];</code>
         */
        public Builder setHm(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00002000;
            hm_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string hm = 14 [default = "_"];</code>
         */
        public Builder clearHm() {
            bitField0_ = (bitField0_ & ~0x00002000);
            hm_ = getDefaultInstance().getHm();
            onChanged();
            return this;
        }
        /**
         * <code>optional string hm = 14 [default = "_"];</code>
         */
        public Builder setHmBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00002000;
            hm_ = value;
            onChanged();
            return this;
        }

        /**
         * re is field 15 with mask 0x4000.
         */
        public Object re_ = "_";
        /**
         * <code>optional string re = 15 [default = "_"];</code>
         */
        public boolean hasRe() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }
        /**
         * <code>optional string re = 15 [default = "_"];</code>
         */
        public String getRe() {
            Object ref = re_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    re_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string re = 15 [default = "_"];</code>
         */
        public ByteString
        getReBytes() {
            Object ref = re_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                re_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string re = 15 [default = "_"];</code>
         */
        public Builder setRe(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00004000;
            re_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string re = 15 [default = "_"];</code>
         */
        public Builder clearRe() {
            bitField0_ = (bitField0_ & ~0x00004000);
            re_ = getDefaultInstance().getRe();
            onChanged();
            return this;
        }
        /**
         * <code>optional string re = 15 [default = "_"];</code>
         */
        public Builder setReBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00004000;
            re_ = value;
            onChanged();
            return this;
        }

        /**
         * ptype is field 16, an int32 with mask 0x8000. setPtype is also what mergeFrom calls for
         * this field.
         */
        public int ptype_ = -99;
        /**
         * <code>optional int32 ptype = 16 [default = -99];</code>
         */
        public boolean hasPtype() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }
        /**
         * <code>optional int32 ptype = 16 [default = -99];</code>
         */
        public int getPtype() {
            // Returns -99 until setPtype is called or a merge supplies a value.
            return ptype_;
        }
        /**
         * <code>optional int32 ptype = 16 [default = -99];</code>
         */
        public Builder setPtype(int value) {
            // Marks ptype present for any value. Values from 0 to 127 later encode in one byte
            // after the two-byte tag.
            bitField0_ |= 0x00008000;
            ptype_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional int32 ptype = 16 [default = -99];</code>
         */
        public Builder clearPtype() {
            bitField0_ = (bitField0_ & ~0x00008000);
            // Writes the literal -99 again, kept equal to the message constructor default.
            ptype_ = -99;
            onChanged();
            return this;
        }

        /**
         * apkpackage is field 17 with mask 0x10000.
         */
        public Object apkpackage_ = "_";
        /**
         * <code>optional string apkpackage = 17 [default = "_"];</code>
         */
        public boolean hasApkpackage() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }
        /**
         * <code>optional string apkpackage = 17 [default = "_"];</code>
         */
        public String getApkpackage() {
            Object ref = apkpackage_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    apkpackage_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string apkpackage = 17 [default = "_"];</code>
         */
        public ByteString
        getApkpackageBytes() {
            Object ref = apkpackage_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                apkpackage_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string apkpackage = 17 [default = "_"];</code>
         */
        public Builder setApkpackage(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00010000;
            apkpackage_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string apkpackage = 17 [default = "_"];</code>
         */
        public Builder clearApkpackage() {
            bitField0_ = (bitField0_ & ~0x00010000);
            apkpackage_ = getDefaultInstance().getApkpackage();
            onChanged();
            return this;
        }
        /**
         * <code>optional string apkpackage = 17 [default = "_"];</code>
         */
        public Builder setApkpackageBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00010000;
            apkpackage_ = value;
            onChanged();
            return this;
        }

        /**
         * apkname is field 18 with mask 0x20000.
         */
        public Object apkname_ = "_";
        /**
         * <code>optional string apkname = 18 [default = "_"];</code>
         */
        public boolean hasApkname() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }
        /**
         * <code>optional string apkname = 18 [default = "_"];</code>
         */
        public String getApkname() {
            Object ref = apkname_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    apkname_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string apkname = 18 [default = "_"];</code>
         */
        public ByteString
        getApknameBytes() {
            Object ref = apkname_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                apkname_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string apkname = 18 [default = "_"];</code>
         */
        public Builder setApkname(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00020000;
            apkname_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string apkname = 18 [default = "_"];</code>
         */
        public Builder clearApkname() {
            bitField0_ = (bitField0_ & ~0x00020000);
            apkname_ = getDefaultInstance().getApkname();
            onChanged();
            return this;
        }
        /**
         * <code>optional string apkname = 18 [default = "_"];</code>
         */
        public Builder setApknameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00020000;
            apkname_ = value;
            onChanged();
            return this;
        }

        /**
         * apkversion is field 19 with mask 0x40000.
         */
        public Object apkversion_ = "_";
        /**
         * <code>optional string apkversion = 19 [default = "_"];</code>
         */
        public boolean hasApkversion() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }
        /**
         * <code>optional string apkversion = 19 [default = "_"];</code>
         */
        public String getApkversion() {
            Object ref = apkversion_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    apkversion_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string apkversion = 19 [default = "_"];</code>
         */
        public ByteString
        getApkversionBytes() {
            Object ref = apkversion_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                apkversion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string apkversion = 19 [default = "_"];</code>
         */
        public Builder setApkversion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00040000;
            apkversion_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string apkversion = 19 [default = "_"];</code>
         */
        public Builder clearApkversion() {
            bitField0_ = (bitField0_ & ~0x00040000);
            apkversion_ = getDefaultInstance().getApkversion();
            onChanged();
            return this;
        }
        /**
         * <code>optional string apkversion = 19 [default = "_"];</code>
         */
        public Builder setApkversionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00040000;
            apkversion_ = value;
            onChanged();
            return this;
        }

        /**
         * province is field 20 with mask 0x80000.
         */
        public Object province_ = "_";
        /**
         * <code>optional string province = 20 [default = "_"];</code>
         */
        public boolean hasProvince() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }
        /**
         * <code>optional string province = 20 [default = "_"];</code>
         */
        public String getProvince() {
            Object ref = province_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    province_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string province = 20 [default = "_"];</code>
         */
        public ByteString
        getProvinceBytes() {
            Object ref = province_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                province_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string province = 20 [default = "_"];</code>
         */
        public Builder setProvince(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00080000;
            province_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string province = 20 [default = "_"];</code>
         */
        public Builder clearProvince() {
            bitField0_ = (bitField0_ & ~0x00080000);
            province_ = getDefaultInstance().getProvince();
            onChanged();
            return this;
        }
        /**
         * <code>optional string province = 20 [default = "_"];</code>
         */
        public Builder setProvinceBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00080000;
            province_ = value;
            onChanged();
            return this;
        }

        /**
         * city is field 21 with mask 0x100000.
         */
        public Object city_ = "_";
        /**
         * <code>optional string city = 21 [default = "_"];</code>
         */
        public boolean hasCity() {
            return ((bitField0_ & 0x00100000) == 0x00100000);
        }
        /**
         * <code>optional string city = 21 [default = "_"];</code>
         */
        public String getCity() {
            Object ref = city_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    city_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string city = 21 [default = "_"];</code>
         */
        public ByteString
        getCityBytes() {
            Object ref = city_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                city_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string city = 21 [default = "_"];</code>
         */
        public Builder setCity(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00100000;
            city_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string city = 21 [default = "_"];</code>
         */
        public Builder clearCity() {
            bitField0_ = (bitField0_ & ~0x00100000);
            city_ = getDefaultInstance().getCity();
            onChanged();
            return this;
        }
        /**
         * <code>optional string city = 21 [default = "_"];</code>
         */
        public Builder setCityBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00100000;
            city_ = value;
            onChanged();
            return this;
        }

        /**
         * district is field 22 with mask 0x200000.
         */
        public Object district_ = "_";
        /**
         * <code>optional string district = 22 [default = "_"];</code>
         */
        public boolean hasDistrict() {
            return ((bitField0_ & 0x00200000) == 0x00200000);
        }
        /**
         * <code>optional string district = 22 [default = "_"];</code>
         */
        public String getDistrict() {
            Object ref = district_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    district_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string district = 22 [default = "_"];</code>
         */
        public ByteString
        getDistrictBytes() {
            Object ref = district_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                district_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string district = 22 [default = "_"];</code>
         */
        public Builder setDistrict(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00200000;
            district_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string district = 22 [default = "_"];</code>
         */
        public Builder clearDistrict() {
            bitField0_ = (bitField0_ & ~0x00200000);
            district_ = getDefaultInstance().getDistrict();
            onChanged();
            return this;
        }
        /**
         * <code>optional string district = 22 [default = "_"];</code>
         */
        public Builder setDistrictBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00200000;
            district_ = value;
            onChanged();
            return this;
        }

        /**
         * otnm is field 23, an int32 with mask 0x400000; setOtnm is called by mergeFrom.
         */
        public int otnm_ = -99;
        /**
         * <code>optional int32 otnm = 23 [default = -99];</code>
         */
        public boolean hasOtnm() {
            return ((bitField0_ & 0x00400000) == 0x00400000);
        }
        /**
         * <code>optional int32 otnm = 23 [default = -99];</code>
         */
        public int getOtnm() {
            // Returns -99 until a value is set or merged in.
            return otnm_;
        }
        /**
         * <code>optional int32 otnm = 23 [default = -99];</code>
         */
        public Builder setOtnm(int value) {
            // Sets bit 22 and stores the value; the builder later copies both into the message in
            // buildPartial.
            bitField0_ |= 0x00400000;
            otnm_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional int32 otnm = 23 [default = -99];</code>
         */
        public Builder clearOtnm() {
            bitField0_ = (bitField0_ & ~0x00400000);
            // Restores -99, the same default the message constructor seeds.
            otnm_ = -99;
            onChanged();
            return this;
        }

        /**
         * pbextend is field 24 with mask 0x800000, the last field and the highest bit.
         */
        public Object pbextend_ = "_";
        /**
         * <code>optional string pbextend = 24 [default = "_"];</code>
         */
        public boolean hasPbextend() {
            return ((bitField0_ & 0x00800000) == 0x00800000);
        }
        /**
         * <code>optional string pbextend = 24 [default = "_"];</code>
         */
        public String getPbextend() {
            Object ref = pbextend_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    pbextend_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string pbextend = 24 [default = "_"];</code>
         */
        public ByteString
        getPbextendBytes() {
            Object ref = pbextend_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                pbextend_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string pbextend = 24 [default = "_"];</code>
         */
        public Builder setPbextend(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00800000;
            pbextend_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string pbextend = 24 [default = "_"];</code>
         */
        public Builder clearPbextend() {
            bitField0_ = (bitField0_ & ~0x00800000);
            // Like every string clear method, this takes "_" from DEFAULT_INSTANCE.
            pbextend_ = getDefaultInstance().getPbextend();
            onChanged();
            return this;
        }
        /**
         * <code>optional string pbextend = 24 [default = "_"];</code>
         */
        public Builder setPbextendBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00800000;
            pbextend_ = value;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the builder's unknown-field set entirely, unlike mergeUnknownFields.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Merges into the existing unknown-field set; mergeFrom(Base) uses this to keep both
            // sides' unknown tags.
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:Base)
    }

    // @@protoc_insertion_point(class_scope:Base)
    private static final Base DEFAULT_INSTANCE;
    static {
        // Created once when the class loads, through the private constructor, so it has every
        // default and no presence bits. newBuilder, the string clear methods, mergeFrom's identity
        // check and getDefaultInstance all use this one object.
        DEFAULT_INSTANCE = new Base();
    }

    public static Base getDefaultInstance() {
        // Returns the shared instance, the same object on every call.
        return DEFAULT_INSTANCE;
    }

    /**
     * Each parse builds a new Base through the stream constructor. parsePartialFrom performs no
     * initialization check; the library's parseFrom methods run that check afterwards, and for
     * this message it passes.
     */
    @Deprecated
    public static final Parser<Base>
            PARSER = new AbstractParser<Base>() {
        @Override
        public Base parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Base(input, extensionRegistry);
        }
    };

    public static Parser<Base> parser() {
        // Returns the same object as PARSER.
        return PARSER;
    }

    @Override
    public Parser<Base> getParserForType() {
        // Lets generic library code parse this type through an instance without naming Base.
        return PARSER;
    }

    @Override
    public Base getDefaultInstanceForType() {
        // Instance-level route to DEFAULT_INSTANCE for generic library code.
        return DEFAULT_INSTANCE;
    }

}
