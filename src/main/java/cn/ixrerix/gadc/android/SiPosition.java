/*
 * Holds one immutable Protocol Buffers message of twelve fields (seven strings and five int32
 * values, with si and sin required), plus its wire parsing, serialization, equality, hashing and a
 * mutable Builder. Bytes enter through the static parseFrom family, which hands them to PARSER,
 * whose parsePartialFrom runs the private stream constructor; that loop reads tags and records
 * each field value and a presence bit in bitField0_. Output goes through writeTo and
 * getSerializedSize, which emit only fields whose bit is set, followed by retained unknown fields.
 * New messages are assembled in Builder, whose setters set the same bits; build copies values and
 * bits into a fresh instance and rejects one lacking si or sin.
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
 * Values do not change after construction; only the string fields' stored form is swapped by their
 * getters. Instances come from the Builder, the parsing constructor or the static default
 * instance. Each field is paired with a bit in bitField0_, so an unset field can be told apart
 * from one set to a value equal to its default.
 */
public  final class SiPosition extends
        GeneratedMessageV3 implements
        SiPositionOrBuilder {
private static final long serialVersionUID = 0L;
    // Use SiPosition.newBuilder() to construct.
    private SiPosition(GeneratedMessageV3.Builder<?> builder) {
        // No field values are copied here; Builder.buildPartial assigns every field and then
        // bitField0_ right after this constructor returns, so the instance is not complete until
        // buildPartial finishes.
        super(builder);
    }
    /**
     * Sets each field to its declared default while leaving bitField0_ at zero, so every has
     * method reports false. This is the state of DEFAULT_INSTANCE and the starting point that the
     * parsing constructor fills in.
     */
    private SiPosition() {
        // si and sin declare no default, so they start as the empty string; the optional strings
        // use "_" and the int fields -99.
        si_ = "";
        sin_ = "";
        sptn_ = "_";
        smnid_ = "_";
        smn_ = "_";
        smnp_ = -99;
        smnidsub_ = "_";
        smnsub_ = "_";
        smnpsub_ = -99;
        pos_ = -99;
        x_ = -99;
        y_ = -99;
    }

    /**
     * Returns the tags the parser met but did not match to fields 1 to 12; writeTo and
     * getSerializedSize include them, so they survive a parse and re-serialize round trip.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private SiPosition(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from the defaults means any field absent from the input keeps its declared
        // default value and its presence bit stays clear.
        this();
        // A null registry is rejected before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects every tag not handled by the cases below so it can be written back out later.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs field number and wire type as (number << 3) | type. readTag returns
                // 0 once the input is exhausted, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Any tag not listed, including a known field number arriving with an
                    // unexpected wire type, is kept as an unknown field. parseUnknownField returns
                    // false on an end-group tag, which also stops reading.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 10. The
                    // bytes are stored undecoded, and UTF-8 decoding is postponed until getSi is
                    // first called.
                    case 10: {
                        ByteString bs = input.readBytes();
                        // If field 1 appears more than once in the input, each later value
                        // overwrites the earlier one and the bit simply stays set.
                        bitField0_ |= 0x00000001;
                        si_ = bs;
                        break;
                    }
                    // Tag 18 = 2 << 3 | 2, the second required string.
                    case 18: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000002;
                        sin_ = bs;
                        break;
                    }
                    // Tag 26 = 3 << 3 | 2; only an explicit occurrence replaces the "_" default
                    // and sets bit 0x4.
                    case 26: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000004;
                        sptn_ = bs;
                        break;
                    }
                    // Tag 34 = 4 << 3 | 2.
                    case 34: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000008;
                        smnid_ = bs;
                        break;
                    }
                    // Tag 42 = 5 << 3 | 2.
                    case 42: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000010;
                        smn_ = bs;
                        break;
                    }
                    // Tag 48 = 6 << 3 | 0, a varint. readInt32 keeps the low 32 bits, so a value
                    // such as -99, which arrives as a ten-byte sign-extended varint, comes back as
                    // -99.
                    case 48: {
                        bitField0_ |= 0x00000020;
                        smnp_ = input.readInt32();
                        break;
                    }
                    // Tag 58 = 7 << 3 | 2.
                    case 58: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000040;
                        smnidsub_ = bs;
                        break;
                    }
                    // Tag 66 = 8 << 3 | 2.
                    case 66: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000080;
                        smnsub_ = bs;
                        break;
                    }
                    // Tag 72 = 9 << 3 | 0.
                    case 72: {
                        bitField0_ |= 0x00000100;
                        smnpsub_ = input.readInt32();
                        break;
                    }
                    // Tag 80 = 10 << 3 | 0.
                    case 80: {
                        bitField0_ |= 0x00000200;
                        pos_ = input.readInt32();
                        break;
                    }
                    // Tag 88 = 11 << 3 | 0.
                    case 88: {
                        bitField0_ |= 0x00000400;
                        x_ = input.readInt32();
                        break;
                    }
                    // Tag 96 = 12 << 3 | 0, the highest field number this loop recognises.
                    case 96: {
                        bitField0_ |= 0x00000800;
                        y_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers such as Builder.mergeFrom can recover
            // the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped, so this constructor throws only
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message carries the unknown
            // fields collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * Schema descriptor shared with Builder.getDescriptor and getDescriptorForType; it feeds
     * reflection-based access and the hashCode seed.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return AdProtos.siPositionDescriptor;
    }

    /**
     * Binds the descriptor's fields to this class's and Builder's accessor methods on first use;
     * reflective calls such as Builder.setField and clearField route through this table.
     */
    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        return AdProtos.siPositionFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        SiPosition.class, Builder.class);
    }

    /**
     * Presence bits for the twelve fields: field n uses bit 1 << (n - 1), so field 1 is 0x1 and
     * field 12 is 0x800. For example, a message with only si, sin and pos set holds 0x1 | 0x2 |
     * 0x200 = 0x203.
     */
    private int bitField0_;
    public static final int SI_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. It is volatile so a converted form written by one
     * thread is visible to others; both forms carry the same text for valid UTF-8, so two threads
     * converting at once only repeat the work.
     */
    private volatile Object si_;
    /**
     * <code>required string si = 1;</code>
     */
    public boolean hasSi() {
        // Presence comes from bit 0x1 alone, not from the value, so an explicitly set empty string
        // still reports true.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string si = 1;</code>
     */
    public String getSi() {
        // Converts lazily: a ByteString from parsing is decoded, and the String replaces it only
        // when the bytes are valid UTF-8. Otherwise the raw bytes are kept so re-serialization
        // writes them unchanged, and each call decodes again with invalid sequences replaced.
        Object ref = si_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                si_ = s;
            }
            return s;
        }
    }
    /**
     * <code>required string si = 1;</code>
     */
    public ByteString
    getSiBytes() {
        // The reverse cache: a String is encoded to UTF-8 once and the ByteString replaces it, so
        // writeTo, getSerializedSize and later calls reuse the encoded bytes.
        Object ref = si_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            si_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 2 follows the same String/ByteString caching scheme as si_, with presence bit 0x2.
     */
    public static final int SIN_FIELD_NUMBER = 2;
    private volatile Object sin_;
    /**
     * <code>required string sin = 2;</code>
     */
    public boolean hasSin() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string sin = 2;</code>
     */
    public String getSin() {
        Object ref = sin_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                sin_ = s;
            }
            return s;
        }
    }
    /**
     * <code>required string sin = 2;</code>
     */
    public ByteString
    getSinBytes() {
        Object ref = sin_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            sin_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 3, presence bit 0x4; while unset its getter returns the "_" placed by the no-arg
     * constructor.
     */
    public static final int SPTN_FIELD_NUMBER = 3;
    private volatile Object sptn_;
    /**
     * <code>optional string sptn = 3 [default = "_"];</code>
     */
    public boolean hasSptn() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string sptn = 3 [default = "_"];</code>
     */
    public String getSptn() {
        Object ref = sptn_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                sptn_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string sptn = 3 [default = "_"];</code>
     */
    public ByteString
    getSptnBytes() {
        Object ref = sptn_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            sptn_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 4, presence bit 0x8, default "_".
     */
    public static final int SMNID_FIELD_NUMBER = 4;
    private volatile Object smnid_;
    /**
     * <code>optional string smnid = 4 [default = "_"];</code>
     */
    public boolean hasSmnid() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string smnid = 4 [default = "_"];</code>
     */
    public String getSmnid() {
        Object ref = smnid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                smnid_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string smnid = 4 [default = "_"];</code>
     */
    public ByteString
    getSmnidBytes() {
        Object ref = smnid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            smnid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 5, presence bit 0x10, default "_".
     */
    public static final int SMN_FIELD_NUMBER = 5;
    private volatile Object smn_;
    /**
     * <code>optional string smn = 5 [default = "_"];</code>
     */
    public boolean hasSmn() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string smn = 5 [default = "_"];</code>
     */
    public String getSmn() {
        Object ref = smn_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                smn_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string smn = 5 [default = "_"];</code>
     */
    public ByteString
    getSmnBytes() {
        Object ref = smn_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            smn_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 6 is a plain int, so it needs no String/ByteString caching; bit 0x20 is what tells an
     * explicit -99 from the default.
     */
    public static final int SMNP_FIELD_NUMBER = 6;
    private int smnp_;
    /**
     * <code>optional int32 smnp = 6 [default = -99];</code>
     */
    public boolean hasSmnp() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional int32 smnp = 6 [default = -99];</code>
     */
    public int getSmnp() {
        return smnp_;
    }

    /**
     * Field 7, presence bit 0x40, default "_".
     */
    public static final int SMNIDSUB_FIELD_NUMBER = 7;
    private volatile Object smnidsub_;
    /**
     * <code>optional string smnidsub = 7 [default = "_"];</code>
     */
    public boolean hasSmnidsub() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string smnidsub = 7 [default = "_"];</code>
     */
    public String getSmnidsub() {
        Object ref = smnidsub_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                smnidsub_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string smnidsub = 7 [default = "_"];</code>
     */
    public ByteString
    getSmnidsubBytes() {
        Object ref = smnidsub_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            smnidsub_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 8, presence bit 0x80, default "_".
     */
    public static final int SMNSUB_FIELD_NUMBER = 8;
    private volatile Object smnsub_;
    /**
     * <code>optional string smnsub = 8 [default = "_"];</code>
     */
    public boolean hasSmnsub() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string smnsub = 8 [default = "_"];</code>
     */
    public String getSmnsub() {
        Object ref = smnsub_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                smnsub_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string smnsub = 8 [default = "_"];</code>
     */
    public ByteString
    getSmnsubBytes() {
        Object ref = smnsub_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            smnsub_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 9, presence bit 0x100, default -99.
     */
    public static final int SMNPSUB_FIELD_NUMBER = 9;
    private int smnpsub_;
    /**
     * <code>optional int32 smnpsub = 9 [default = -99];</code>
     */
    public boolean hasSmnpsub() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional int32 smnpsub = 9 [default = -99];</code>
     */
    public int getSmnpsub() {
        return smnpsub_;
    }

    /**
     * Field 10, presence bit 0x200, default -99.
     */
    public static final int POS_FIELD_NUMBER = 10;
    private int pos_;
    /**
     * <code>optional int32 pos = 10 [default = -99];</code>
     */
    public boolean hasPos() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional int32 pos = 10 [default = -99];</code>
     */
    public int getPos() {
        return pos_;
    }

    /**
     * Field 11, presence bit 0x400, default -99.
     */
    public static final int X_FIELD_NUMBER = 11;
    private int x_;
    /**
     * <code>optional int32 x = 11 [default = -99];</code>
     */
    public boolean hasX() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional int32 x = 11 [default = -99];</code>
     */
    public int getX() {
        return x_;
    }

    /**
     * Field 12, presence bit 0x800, the highest bit bitField0_ uses.
     */
    public static final int Y_FIELD_NUMBER = 12;
    private int y_;
    /**
     * <code>optional int32 y = 12 [default = -99];</code>
     */
    public boolean hasY() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional int32 y = 12 [default = -99];</code>
     */
    public int getY() {
        return y_;
    }

    /**
     * Three-state cache for isInitialized: -1 not yet checked, 0 a required field is missing, 1
     * complete. The answer can be cached because the presence bits do not change after
     * construction.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // si and sin are the only fields whose absence fails the check; every other field may be
        // left unset.
        if (!hasSi()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSin()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field number and only when their bit is set, so an unset
        // field costs no bytes even though its getter returns a default; a field set to its
        // default value is still written.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // writeString accepts either stored form, writing a ByteString as is and encoding a
            // String as UTF-8.
            GeneratedMessageV3.writeString(output, 1, si_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            GeneratedMessageV3.writeString(output, 2, sin_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            GeneratedMessageV3.writeString(output, 3, sptn_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            GeneratedMessageV3.writeString(output, 4, smnid_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            GeneratedMessageV3.writeString(output, 5, smn_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            // Written as a varint: a negative value such as -99 takes ten bytes after the one-byte
            // tag.
            output.writeInt32(6, smnp_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            GeneratedMessageV3.writeString(output, 7, smnidsub_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            GeneratedMessageV3.writeString(output, 8, smnsub_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.writeInt32(9, smnpsub_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            output.writeInt32(10, pos_);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            output.writeInt32(11, x_);
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            output.writeInt32(12, y_);
        }
        // Unknown fields retained from parsing follow all known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1; after the first computation the stored total is returned
        // directly.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Each term is tag size plus payload: for si = "ab" it is 1 tag byte + 1 length byte +
            // 2 data bytes = 4.
            size += GeneratedMessageV3.computeStringSize(1, si_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += GeneratedMessageV3.computeStringSize(2, sin_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += GeneratedMessageV3.computeStringSize(3, sptn_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += GeneratedMessageV3.computeStringSize(4, smnid_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += GeneratedMessageV3.computeStringSize(5, smn_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            // For smnp set to -99 this adds 1 + 10 = 11 bytes, because a negative int32 is
            // sign-extended to 64 bits in a varint; a value of 5 adds 1 + 1 = 2.
            size += CodedOutputStream
                    .computeInt32Size(6, smnp_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += GeneratedMessageV3.computeStringSize(7, smnidsub_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += GeneratedMessageV3.computeStringSize(8, smnsub_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
                    .computeInt32Size(9, smnpsub_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream
                    .computeInt32Size(10, pos_);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            size += CodedOutputStream
                    .computeInt32Size(11, x_);
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            size += CodedOutputStream
                    .computeInt32Size(12, y_);
        }
        // The total must match what writeTo emits field by field, since callers size buffers and
        // length prefixes from it.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity is the fast path.
        if (obj == this) {
            return true;
        }
        // Arguments of another type go to the inherited comparison.
        if (!(obj instanceof SiPosition)) {
            return super.equals(obj);
        }
        SiPosition other = (SiPosition) obj;

        // Presence must match before values are compared, so an unset pos (reading -99) differs
        // from one explicitly set to -99. Strings are compared after decoding, so a String and a
        // ByteString holding the same valid UTF-8 text compare equal.
        boolean result = true;
        result = result && (hasSi() == other.hasSi());
        if (hasSi()) {
            result = result && getSi()
                    .equals(other.getSi());
        }
        result = result && (hasSin() == other.hasSin());
        if (hasSin()) {
            result = result && getSin()
                    .equals(other.getSin());
        }
        result = result && (hasSptn() == other.hasSptn());
        if (hasSptn()) {
            result = result && getSptn()
                    .equals(other.getSptn());
        }
        result = result && (hasSmnid() == other.hasSmnid());
        if (hasSmnid()) {
            result = result && getSmnid()
                    .equals(other.getSmnid());
        }
        result = result && (hasSmn() == other.hasSmn());
        if (hasSmn()) {
            result = result && getSmn()
                    .equals(other.getSmn());
        }
        result = result && (hasSmnp() == other.hasSmnp());
        if (hasSmnp()) {
            result = result && (getSmnp()
                    == other.getSmnp());
        }
        result = result && (hasSmnidsub() == other.hasSmnidsub());
        if (hasSmnidsub()) {
            result = result && getSmnidsub()
                    .equals(other.getSmnidsub());
        }
        result = result && (hasSmnsub() == other.hasSmnsub());
        if (hasSmnsub()) {
            result = result && getSmnsub()
                    .equals(other.getSmnsub());
        }
        result = result && (hasSmnpsub() == other.hasSmnpsub());
        if (hasSmnpsub()) {
            result = result && (getSmnpsub()
                    == other.getSmnpsub());
        }
        result = result && (hasPos() == other.hasPos());
        if (hasPos()) {
            result = result && (getPos()
                    == other.getPos());
        }
        result = result && (hasX() == other.hasX());
        if (hasX()) {
            result = result && (getX()
                    == other.getX());
        }
        result = result && (hasY() == other.hasY());
        if (hasY()) {
            result = result && (getY()
                    == other.getY());
        }
        // Unknown fields count too: two messages with identical known fields but different
        // unrecognised data are unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // memoizedHashCode of 0 means not yet computed; a hash that comes out as 0 is simply
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Seeds with the descriptor's hash, then for each set field mixes in its field number and
        // value, so which fields are present changes the result; unset fields are skipped just as
        // equals skips their values, keeping the two consistent.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasSi()) {
            hash = (37 * hash) + SI_FIELD_NUMBER;
            hash = (53 * hash) + getSi().hashCode();
        }
        if (hasSin()) {
            hash = (37 * hash) + SIN_FIELD_NUMBER;
            hash = (53 * hash) + getSin().hashCode();
        }
        if (hasSptn()) {
            hash = (37 * hash) + SPTN_FIELD_NUMBER;
            hash = (53 * hash) + getSptn().hashCode();
        }
        if (hasSmnid()) {
            hash = (37 * hash) + SMNID_FIELD_NUMBER;
            hash = (53 * hash) + getSmnid().hashCode();
        }
        if (hasSmn()) {
            hash = (37 * hash) + SMN_FIELD_NUMBER;
            hash = (53 * hash) + getSmn().hashCode();
        }
        if (hasSmnp()) {
            hash = (37 * hash) + SMNP_FIELD_NUMBER;
            // int fields contribute their value directly rather than through a hashCode call.
            hash = (53 * hash) + getSmnp();
        }
        if (hasSmnidsub()) {
            hash = (37 * hash) + SMNIDSUB_FIELD_NUMBER;
            hash = (53 * hash) + getSmnidsub().hashCode();
        }
        if (hasSmnsub()) {
            hash = (37 * hash) + SMNSUB_FIELD_NUMBER;
            hash = (53 * hash) + getSmnsub().hashCode();
        }
        if (hasSmnpsub()) {
            hash = (37 * hash) + SMNPSUB_FIELD_NUMBER;
            hash = (53 * hash) + getSmnpsub();
        }
        if (hasPos()) {
            hash = (37 * hash) + POS_FIELD_NUMBER;
            hash = (53 * hash) + getPos();
        }
        if (hasX()) {
            hash = (37 * hash) + X_FIELD_NUMBER;
            hash = (53 * hash) + getX();
        }
        if (hasY()) {
            hash = (37 * hash) + Y_FIELD_NUMBER;
            hash = (53 * hash) + getY();
        }
        // Unknown fields are folded in last, matching their part in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The buffer, ByteString and array overloads delegate to PARSER, whose inherited parseFrom
     * throws when si or sin is missing after reading; the input must be exactly one message
     * without a length prefix.
     */
    public static SiPosition parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    /**
     * Registry overloads pass the registry on to the parsing constructor, which rejects null.
     */
    public static SiPosition parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SiPosition parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static SiPosition parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SiPosition parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static SiPosition parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads unwrap an InvalidProtocolBufferException that wraps an IOException, so a
     * plain I/O failure surfaces as IOException.
     */
    public static SiPosition parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static SiPosition parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length first and then exactly that many bytes, so several messages can be
     * read one after another from one stream; it returns null when the stream is already at its
     * end.
     */
    public static SiPosition parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static SiPosition parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from the stream's current position until its end or an end-group tag.
     */
    public static SiPosition parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static SiPosition parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts an empty Builder; toBuilder on the default instance skips the merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies every set field of prototype into a fresh Builder, leaving fields unset in prototype
     * at their defaults with bits clear.
     */
    public static Builder newBuilder(SiPosition prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Merging the default instance would copy nothing, so that case creates a bare Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        // Used when this message is nested inside a parent builder; the parent is told of later
        // changes through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of SiPosition with the same fields, defaults and presence bits, and no
     * synchronisation. build and buildPartial snapshot it into a new message; changing the builder
     * afterwards does not alter that message, since the copied strings are immutable and the ints
     * are copied by value.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            SiPositionOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return AdProtos.siPositionDescriptor;
        }

        @Override
        public final FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Same accessor table as the message, so reflective setField and clearField calls
            // reach this builder's typed setters.
            return AdProtos.siPositionFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SiPosition.class, Builder.class);
        }

        // Construct using cn.ixrerix.gadc.android.SiPosition.newBuilder()
        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                BuilderParent parent) {
            // The parent receives change notifications each time onChanged runs.
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // Clears the inherited unknown fields, then returns each field to its declared default
            // and drops its presence bit, leaving the builder in the same state as newBuilder().
            super.clear();
            si_ = "";
            bitField0_ = (bitField0_ & ~0x00000001);
            sin_ = "";
            bitField0_ = (bitField0_ & ~0x00000002);
            sptn_ = "_";
            bitField0_ = (bitField0_ & ~0x00000004);
            smnid_ = "_";
            bitField0_ = (bitField0_ & ~0x00000008);
            smn_ = "_";
            bitField0_ = (bitField0_ & ~0x00000010);
            smnp_ = -99;
            bitField0_ = (bitField0_ & ~0x00000020);
            smnidsub_ = "_";
            bitField0_ = (bitField0_ & ~0x00000040);
            smnsub_ = "_";
            bitField0_ = (bitField0_ & ~0x00000080);
            smnpsub_ = -99;
            bitField0_ = (bitField0_ & ~0x00000100);
            pos_ = -99;
            bitField0_ = (bitField0_ & ~0x00000200);
            x_ = -99;
            bitField0_ = (bitField0_ & ~0x00000400);
            y_ = -99;
            bitField0_ = (bitField0_ & ~0x00000800);
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AdProtos.siPositionDescriptor;
        }

        @Override
        public SiPosition getDefaultInstanceForType() {
            return SiPosition.getDefaultInstance();
        }

        @Override
        public SiPosition build() {
            SiPosition result = buildPartial();
            // Fails with UninitializedMessageException when si or sin was never set; buildPartial
            // skips this check.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public SiPosition buildPartial() {
            // Every value is copied whether or not its bit is set, so unset fields carry their
            // defaults, and only the set bits are carried into the new message.
            SiPosition result = new SiPosition(this);
            int from_bitField0_ = bitField0_;
            // Example: builder bits 0x203 (si, sin, pos) become message bits 0x203, and the other
            // nine fields keep their defaults and report false from has.
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
            }
            result.si_ = si_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                to_bitField0_ |= 0x00000002;
            }
            result.sin_ = sin_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                to_bitField0_ |= 0x00000004;
            }
            result.sptn_ = sptn_;
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                to_bitField0_ |= 0x00000008;
            }
            result.smnid_ = smnid_;
            if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                to_bitField0_ |= 0x00000010;
            }
            result.smn_ = smn_;
            if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                to_bitField0_ |= 0x00000020;
            }
            result.smnp_ = smnp_;
            if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                to_bitField0_ |= 0x00000040;
            }
            result.smnidsub_ = smnidsub_;
            if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                to_bitField0_ |= 0x00000080;
            }
            result.smnsub_ = smnsub_;
            if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                to_bitField0_ |= 0x00000100;
            }
            result.smnpsub_ = smnpsub_;
            if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                to_bitField0_ |= 0x00000200;
            }
            result.pos_ = pos_;
            if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                to_bitField0_ |= 0x00000400;
            }
            result.x_ = x_;
            if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                to_bitField0_ |= 0x00000800;
            }
            result.y_ = y_;
            // Bits are assigned after all values, then onBuilt runs the inherited post-build hook.
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // This override and the four after it only narrow the return type to Builder so
            // chained calls keep the concrete type; behaviour is inherited.
            return super.clone();
        }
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
        @Override
        public Builder mergeFrom(Message other) {
            // A SiPosition takes the typed field-by-field path below; any other Message is merged
            // by the inherited code through its descriptor.
            if (other instanceof SiPosition) {
                return mergeFrom((SiPosition)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(SiPosition other) {
            // Merging the shared default instance cannot change anything, so it returns at once.
            if (other == SiPosition.getDefaultInstance()) return this;
            // Only fields set in other are copied, each overwriting this builder's value and
            // setting its bit; fields unset in other leave this builder untouched. Strings are
            // taken in whatever form other currently holds.
            if (other.hasSi()) {
                bitField0_ |= 0x00000001;
                si_ = other.si_;
                onChanged();
            }
            if (other.hasSin()) {
                bitField0_ |= 0x00000002;
                sin_ = other.sin_;
                onChanged();
            }
            if (other.hasSptn()) {
                bitField0_ |= 0x00000004;
                sptn_ = other.sptn_;
                onChanged();
            }
            if (other.hasSmnid()) {
                bitField0_ |= 0x00000008;
                smnid_ = other.smnid_;
                onChanged();
            }
            if (other.hasSmn()) {
                bitField0_ |= 0x00000010;
                smn_ = other.smn_;
                onChanged();
            }
            if (other.hasSmnp()) {
                // int fields go through their setters, which also set the bit and call onChanged.
                setSmnp(other.getSmnp());
            }
            if (other.hasSmnidsub()) {
                bitField0_ |= 0x00000040;
                smnidsub_ = other.smnidsub_;
                onChanged();
            }
            if (other.hasSmnsub()) {
                bitField0_ |= 0x00000080;
                smnsub_ = other.smnsub_;
                onChanged();
            }
            if (other.hasSmnpsub()) {
                setSmnpsub(other.getSmnpsub());
            }
            if (other.hasPos()) {
                setPos(other.getPos());
            }
            if (other.hasX()) {
                setX(other.getX());
            }
            if (other.hasY()) {
                setY(other.getY());
            }
            // Unknown fields are merged into this builder's set, not replaced.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Not memoised like the message's version, because the builder's fields can still
            // change between calls.
            if (!hasSi()) {
                return false;
            }
            if (!hasSin()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            SiPosition parsedMessage = null;
            try {
                // parsePartialFrom does not check required fields, so input lacking si or sin
                // still merges here; build enforces them later.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the fields read so far are recovered from the exception and
                // merged in the finally block before the unwrapped cause is rethrown, so the
                // builder keeps partial data even when this method throws.
                parsedMessage = (SiPosition) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Same bit layout as the message's bitField0_; buildPartial copies the set bits across.
         */
        public int bitField0_;

        /**
         * Starts as the empty string; setSi stores a String and setSiBytes a ByteString, and the
         * getters below convert and cache between the two.
         */
        public Object si_ = "";
        /**
         * <code>required string si = 1;</code>
         */
        public boolean hasSi() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string si = 1;</code>
         */
        public String getSi() {
            Object ref = si_;
            // Bytes given through setSiBytes that are not valid UTF-8 are returned decoded with
            // replacement characters but not cached, so getSiBytes still yields the original
            // bytes.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    si_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>required string si = 1;</code>
         */
        public ByteString
        getSiBytes() {
            Object ref = si_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                si_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>required string si = 1;</code>
         */
        public Builder setSi(
                String value) {
            // Null is rejected before the bit is set, so a failed call leaves the builder
            // unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            si_ = value;
            // onChanged notifies a parent builder, if any, that this one was modified.
            onChanged();
            return this;
        }
        /**
         * <code>required string si = 1;</code>
         */
        public Builder clearSi() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // The default is read from the default instance, the empty string for si; with the bit
            // cleared the field is left out on write and fails build.
            si_ = getDefaultInstance().getSi();
            onChanged();
            return this;
        }
        /**
         * <code>required string si = 1;</code>
         */
        public Builder setSiBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The bytes are stored as given, without UTF-8 validation.
            bitField0_ |= 0x00000001;
            si_ = value;
            onChanged();
            return this;
        }

        /**
         * Required like si_: build fails until setSin, setSinBytes or a merge sets bit 0x2.
         */
        public Object sin_ = "";
        /**
         * <code>required string sin = 2;</code>
         */
        public boolean hasSin() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>required string sin = 2;</code>
         */
        public String getSin() {
            Object ref = sin_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sin_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>required string sin = 2;</code>
         */
        public ByteString
        getSinBytes() {
            Object ref = sin_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                sin_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>required string sin = 2;</code>
         */
        public Builder setSin(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            sin_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>required string sin = 2;</code>
         */
        public Builder clearSin() {
            bitField0_ = (bitField0_ & ~0x00000002);
            sin_ = getDefaultInstance().getSin();
            onChanged();
            return this;
        }
        /**
         * <code>required string sin = 2;</code>
         */
        public Builder setSinBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            sin_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts at "_", and clearSptn restores the "_" held by the default instance.
         */
        public Object sptn_ = "_";
        /**
         * <code>optional string sptn = 3 [default = "_"];</code>
         */
        public boolean hasSptn() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional string sptn = 3 [default = "_"];</code>
         */
        public String getSptn() {
            Object ref = sptn_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sptn_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string sptn = 3 [default = "_"];</code>
         */
        public ByteString
        getSptnBytes() {
            Object ref = sptn_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                sptn_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string sptn = 3 [default = "_"];</code>
         */
        public Builder setSptn(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            sptn_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string sptn = 3 [default = "_"];</code>
         */
        public Builder clearSptn() {
            bitField0_ = (bitField0_ & ~0x00000004);
            sptn_ = getDefaultInstance().getSptn();
            onChanged();
            return this;
        }
        /**
         * <code>optional string sptn = 3 [default = "_"];</code>
         */
        public Builder setSptnBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            sptn_ = value;
            onChanged();
            return this;
        }

        /**
         * Field 4, bit 0x8, default "_".
         */
        public Object smnid_ = "_";
        /**
         * <code>optional string smnid = 4 [default = "_"];</code>
         */
        public boolean hasSmnid() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string smnid = 4 [default = "_"];</code>
         */
        public String getSmnid() {
            Object ref = smnid_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    smnid_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string smnid = 4 [default = "_"];</code>
         */
        public ByteString
        getSmnidBytes() {
            Object ref = smnid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                smnid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string smnid = 4 [default = "_"];</code>
         */
        public Builder setSmnid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            smnid_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string smnid = 4 [default = "_"];</code>
         */
        public Builder clearSmnid() {
            bitField0_ = (bitField0_ & ~0x00000008);
            smnid_ = getDefaultInstance().getSmnid();
            onChanged();
            return this;
        }
        /**
         * <code>optional string smnid = 4 [default = "_"];</code>
         */
        public Builder setSmnidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            smnid_ = value;
            onChanged();
            return this;
        }

        /**
         * Field 5, bit 0x10, default "_".
         */
        public Object smn_ = "_";
        /**
         * <code>optional string smn = 5 [default = "_"];</code>
         */
        public boolean hasSmn() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional string smn = 5 [default = "_"];</code>
         */
        public String getSmn() {
            Object ref = smn_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    smn_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string smn = 5 [default = "_"];</code>
         */
        public ByteString
        getSmnBytes() {
            Object ref = smn_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                smn_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string smn = 5 [default = "_"];</code>
         */
        public Builder setSmn(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            smn_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string smn = 5 [default = "_"];</code>
         */
        public Builder clearSmn() {
            bitField0_ = (bitField0_ & ~0x00000010);
            smn_ = getDefaultInstance().getSmn();
            onChanged();
            return this;
        }
        /**
         * <code>optional string smn = 5 [default = "_"];</code>
         */
        public Builder setSmnBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            smn_ = value;
            onChanged();
            return this;
        }

        /**
         * Unlike the string fields, clearSmnp writes the literal -99 instead of reading the
         * default instance; both give the same value.
         */
        public int smnp_ = -99;
        /**
         * <code>optional int32 smnp = 6 [default = -99];</code>
         */
        public boolean hasSmnp() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <code>optional int32 smnp = 6 [default = -99];</code>
         */
        public int getSmnp() {
            return smnp_;
        }
        /**
         * <code>optional int32 smnp = 6 [default = -99];</code>
         */
        public Builder setSmnp(int value) {
            // Setting -99 explicitly still sets bit 0x20, so the value is written and hasSmnp
            // returns true.
            bitField0_ |= 0x00000020;
            smnp_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional int32 smnp = 6 [default = -99];</code>
         */
        public Builder clearSmnp() {
            bitField0_ = (bitField0_ & ~0x00000020);
            smnp_ = -99;
            onChanged();
            return this;
        }

        /**
         * Field 7, bit 0x40, default "_".
         */
        public Object smnidsub_ = "_";
        /**
         * <code>optional string smnidsub = 7 [default = "_"];</code>
         */
        public boolean hasSmnidsub() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * <code>optional string smnidsub = 7 [default = "_"];</code>
         */
        public String getSmnidsub() {
            Object ref = smnidsub_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    smnidsub_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string smnidsub = 7 [default = "_"];</code>
         */
        public ByteString
        getSmnidsubBytes() {
            Object ref = smnidsub_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                smnidsub_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string smnidsub = 7 [default = "_"];</code>
         */
        public Builder setSmnidsub(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            smnidsub_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string smnidsub = 7 [default = "_"];</code>
         */
        public Builder clearSmnidsub() {
            bitField0_ = (bitField0_ & ~0x00000040);
            smnidsub_ = getDefaultInstance().getSmnidsub();
            onChanged();
            return this;
        }
        /**
         * <code>optional string smnidsub = 7 [default = "_"];</code>
         */
        public Builder setSmnidsubBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            smnidsub_ = value;
            onChanged();
            return this;
        }

        /**
         * Field 8, bit 0x80, default "_".
         */
        public Object smnsub_ = "_";
        /**
         * <code>optional string smnsub = 8 [default = "_"];</code>
         */
        public boolean hasSmnsub() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        /**
         * <code>optional string smnsub = 8 [default = "_"];</code>
         */
        public String getSmnsub() {
            Object ref = smnsub_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    smnsub_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string smnsub = 8 [default = "_"];</code>
         */
        public ByteString
        getSmnsubBytes() {
            Object ref = smnsub_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                smnsub_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string smnsub = 8 [default = "_"];</code>
         */
        public Builder setSmnsub(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000080;
            smnsub_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional string smnsub = 8 [default = "_"];</code>
         */
        public Builder clearSmnsub() {
            bitField0_ = (bitField0_ & ~0x00000080);
            smnsub_ = getDefaultInstance().getSmnsub();
            onChanged();
            return this;
        }
        /**
         * <code>optional string smnsub = 8 [default = "_"];</code>
         */
        public Builder setSmnsubBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000080;
            smnsub_ = value;
            onChanged();
            return this;
        }

        /**
         * Field 9, bit 0x100, default -99.
         */
        public int smnpsub_ = -99;
        /**
         * <code>optional int32 smnpsub = 9 [default = -99];</code>
         */
        public boolean hasSmnpsub() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        /**
         * <code>optional int32 smnpsub = 9 [default = -99];</code>
         */
        public int getSmnpsub() {
            return smnpsub_;
        }
        /**
         * <code>optional int32 smnpsub = 9 [default = -99];</code>
         */
        public Builder setSmnpsub(int value) {
            bitField0_ |= 0x00000100;
            smnpsub_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional int32 smnpsub = 9 [default = -99];</code>
         */
        public Builder clearSmnpsub() {
            bitField0_ = (bitField0_ & ~0x00000100);
            smnpsub_ = -99;
            onChanged();
            return this;
        }

        /**
         * Field 10, bit 0x200, default -99.
         */
        public int pos_ = -99;
        /**
         * <code>optional int32 pos = 10 [default = -99];</code>
         */
        public boolean hasPos() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        /**
         * <code>optional int32 pos = 10 [default = -99];</code>
         */
        public int getPos() {
            return pos_;
        }
        /**
         * <code>optional int32 pos = 10 [default = -99];</code>
         */
        public Builder setPos(int value) {
            bitField0_ |= 0x00000200;
            pos_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional int32 pos = 10 [default = -99];</code>
         */
        public Builder clearPos() {
            bitField0_ = (bitField0_ & ~0x00000200);
            pos_ = -99;
            onChanged();
            return this;
        }

        /**
         * Field 11, bit 0x400, default -99.
         */
        public int x_ = -99;
        /**
         * <code>optional int32 x = 11 [default = -99];</code>
         */
        public boolean hasX() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        /**
         * <code>optional int32 x = 11 [default = -99];</code>
         */
        public int getX() {
            return x_;
        }
        /**
         * <code>optional int32 x = 11 [default = -99];</code>
         */
        public Builder setX(int value) {
            bitField0_ |= 0x00000400;
            x_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional int32 x = 11 [default = -99];</code>
         */
        public Builder clearX() {
            bitField0_ = (bitField0_ & ~0x00000400);
            x_ = -99;
            onChanged();
            return this;
        }

        /**
         * Field 12, bit 0x800, default -99.
         */
        public int y_ = -99;
        /**
         * <code>optional int32 y = 12 [default = -99];</code>
         */
        public boolean hasY() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        /**
         * <code>optional int32 y = 12 [default = -99];</code>
         */
        public int getY() {
            return y_;
        }
        /**
         * <code>optional int32 y = 12 [default = -99];</code>
         */
        public Builder setY(int value) {
            bitField0_ |= 0x00000800;
            y_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional int32 y = 12 [default = -99];</code>
         */
        public Builder clearY() {
            bitField0_ = (bitField0_ & ~0x00000800);
            y_ = -99;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the whole unknown-field set, whereas mergeUnknownFields below adds to it.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared instance with every field at its default and no bits set; getDefaultInstance,
     * newBuilder, toBuilder and the merge short-circuit all refer to it, and those checks compare
     * by identity.
     */
    private static final SiPosition DEFAULT_INSTANCE;
    static {
        // Built in the static initializer through the no-arg constructor, which supplies the
        // defaults.
        DEFAULT_INSTANCE = new SiPosition();
    }

    public static SiPosition getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom below does not check required fields; the inherited parseFrom methods of
     * AbstractParser add that check after calling it.
     */
    @Deprecated
    public static final Parser<SiPosition>
            PARSER = new AbstractParser<SiPosition>() {
        @Override
        public SiPosition parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each call builds a fresh message through the parsing constructor.
            return new SiPosition(input, extensionRegistry);
        }
    };

    /**
     * Returns the same PARSER object as getParserForType.
     */
    public static Parser<SiPosition> parser() {
        return PARSER;
    }

    @Override
    public Parser<SiPosition> getParserForType() {
        return PARSER;
    }

    @Override
    public SiPosition getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
