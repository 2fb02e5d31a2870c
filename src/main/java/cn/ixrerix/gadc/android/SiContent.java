/*
 * Defines SiContent, an immutable protocol buffer message with one int32 field (number 1) and four
 * string fields (numbers 2 to 5), plus its mutable Builder. Presence of each field is tracked in a
 * bit mask, so an unset field still reads as its default (-99 or "_") but is skipped by equals,
 * hashCode, serialization and merging. Data enters through PARSER, which runs the stream-reading
 * constructor, or through Builder setters followed by buildPartial. String fields hold either a
 * String or a ByteString and convert lazily in their getters. Serialized size and hash code are
 * computed once and cached on the instance.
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
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import proto.AdProtos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Immutable once built; the only writes after construction are the lazy String/ByteString caching
 * in getters and the memoized size, hash and initialization flags.
 */
public final class SiContent extends
        GeneratedMessageV3 implements
        SiContentOrBuilder {
    /**
     * Shared empty instance with every presence bit clear; toBuilder and mergeFrom recognise it by
     * identity and treat it as having nothing to copy.
     */
    private static final SiContent DEFAULT_INSTANCE;
    @Deprecated
    public static final Parser<SiContent> PARSER;
    /**
     * Field numbers as used in the wire format; each one is also the first argument to the size,
     * write and hash steps for its field.
     */
    public static final int SAI_FIELD_NUMBER = 2;
    public static final int SAN_FIELD_NUMBER = 3;
    public static final int SCI_FIELD_NUMBER = 4;
    public static final int SCN_FIELD_NUMBER = 5;
    public static final int SCONTYPE_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Presence mask: bit 1 is scontype, 2 is sai, 4 is san, 8 is sci, 16 is scn. A has-method
     * tests one bit, and writeTo and getSerializedSize emit only the fields whose bits are set.
     */
    private int bitField0_;
    private byte memoizedIsInitialized;
    /**
     * Holds either a String or a ByteString; volatile so that a value cached by one getter is seen
     * by other threads reading the same message.
     */
    private volatile Object sai_;
    private volatile Object san_;
    private volatile Object sci_;
    private volatile Object scn_;
    private int scontype_;

    /**
     * Sets the defaults an unset field reads as; the parsing constructor calls this first, so
     * fields absent from the input keep these values.
     */
    private SiContent()
    {
        memoizedIsInitialized = -1;
        scontype_ = -99;
        sai_ = "_";
        san_ = "_";
        sci_ = "_";
        scn_ = "_";
    }

    public static boolean isAlwaysUseFieldBuilders()
    {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static SiContent getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return  AdProtos.siContentDescriptor;
    }

    public static Builder newBuilder()
    {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SiContent parseDelimitedFrom(InputStream inputstream) throws IOException
    {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputstream);
    }

    public static SiContent parseFrom(ByteString bytestring) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytestring);
    }

    public static Parser<SiContent> parser()
    {
        return PARSER;
    }

    /**
     * Two messages are equal only if each field has the same presence and, where present, the same
     * value, and their unknown fields also match; values of unset fields are ignored. Any
     * non-SiContent argument falls back to the superclass comparison.
     */
    public boolean equals(final Object obj)
    {
        if(obj ==  this){
            return true;
        }
        if(!(obj instanceof SiContent)){
            return super.equals(obj);
        }
        SiContent siContent = (SiContent) obj;

        boolean flag  = hasScontype() == siContent.hasScontype();
        if(hasScontype()){
            flag = flag && getScontype() == siContent.getScontype();
        }
        flag = flag && (hasSai() == siContent.hasSai());
        if(hasSai()){
            flag = flag && getSai().equals(siContent.getSai());
        }

        flag = flag &&  (hasSan() == siContent.hasSan());
        if( hasSan()){
            flag = flag && getSan().equals(siContent.getSan());
        }
        flag = flag &&  (hasSci() == siContent.hasSci());
        if( hasSci()){
            flag = flag && getSci().equals(siContent.getSci());
        }
        flag = flag &&  (hasScn() == siContent.hasScn());
        if( hasScn()){
            flag = flag && getScn().equals(siContent.getScn());
        }


        return  flag && unknownFields.equals(siContent.unknownFields);


    }

    public SiContent getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public Parser<SiContent> getParserForType() {
        return PARSER;
    }

    /**
     * A parsed value arrives as a ByteString; the first call decodes it and replaces the field
     * with the String only if the bytes are valid UTF-8. Invalid bytes are decoded again on every
     * call, and the raw bytes stay in place for reserialization.
     */
    public String getSai() {
        Object obj = sai_;
        if(obj instanceof String){
            return (String)obj;
        }else{
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if(bytestring.isValidUtf8()){
                sai_ = s;
            }
            return s;
        }
    }

    /**
     * Reverse of getSai: a String value is encoded to UTF-8 once and the ByteString is cached in
     * the field, so later byte reads and serialization skip the encoding.
     */
    public ByteString getSaiBytes()
    {
        Object obj = sai_;
        if(obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            sai_ = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    public String getSan() {
        Object obj = san_;
        if(obj instanceof String){
            return (String)obj;
        }else{
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if(bytestring.isValidUtf8()){
                san_ = s;
            }
            return s;
        }
    }

    public ByteString getSanBytes()
    {
        Object obj = san_;
        if(obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            san_ = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    public String getSci() {
        Object obj = sci_;
        if(obj instanceof String){
            return (String)obj;
        }else{
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if(bytestring.isValidUtf8()){
                sci_ = s;
            }
            return s;
        }
    }

    public ByteString getSciBytes()
    {
        Object obj = sci_;
        if(obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            sci_ = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    public String getScn() {
        Object obj = scn_;
        if(obj instanceof String){
            return (String)obj;
        }else{
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if(bytestring.isValidUtf8()){
                scn_ = s;
            }
            return s;
        }
    }

    public ByteString getScnBytes()
    {
        Object obj = scn_;
        if(obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            scn_ = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    public int getScontype()
    {
        return scontype_;
    }

    /**
     * Returns the cached size unless memoizedSize is -1, which marks a size not yet computed.
     * Example: with only scontype set to 5, the size is one tag byte plus one varint byte, 2, plus
     * the unknown fields' size.
     */
    public int getSerializedSize()
    {
        int i = memoizedSize;
        if(i != -1){
            return i;
        }
        // A negative scontype such as the default -99 costs ten varint bytes plus the tag, 11 in
        // all, because int32 values are sign-extended to 64 bits on the wire.
        if((bitField0_ & 1) == 1){
            i = 0 + CodedOutputStream.computeInt32Size(1, scontype_);
        }else{
            i = 0;
        }
        if((bitField0_ & 2) == 2){
            // The string size helper accepts the field in either form, String or ByteString, so no
            // conversion is cached here.
            i += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, sai_);
        }
        if((bitField0_ & 4) == 4){
            i += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, san_);
        }
        if((bitField0_ & 8) == 8){
            i += com.google.protobuf.GeneratedMessageV3.computeStringSize(4, sci_);
        }
        if((bitField0_ & 0x10) == 16){
            i += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, scn_);            
        }
        // Unknown fields kept from parsing are counted too, so writeTo and this size stay
        // consistent with each other.
        i += unknownFields.getSerializedSize();
        memoizedSize = i;
        return i;
    }

    public final UnknownFieldSet getUnknownFields() 
    {
        return unknownFields;
    }


    public boolean hasSai()
    {
        return (bitField0_ & 2) == 2;
    }

    public boolean hasSan()
    {
        return (bitField0_ & 4) == 4;
    }

    public boolean hasSci()
    {
        return (bitField0_ & 8) == 8;
    }

    public boolean hasScn()
    {
        return (bitField0_ & 0x10) == 16;
    }

    public boolean hasScontype()
    {
        return (bitField0_ & 1) == 1;
    }

    /**
     * A memoizedHashCode of 0 means not yet computed. Each present field mixes in its number and
     * value; for example, with only scontype set to 7, i becomes (37 * (779 + d) + 1) * 53 + 7,
     * where d is the descriptor's hash, then 29 * i + the unknown fields' hash.
     */
    public int hashCode()
    {
        int j;
        int i = memoizedHashCode;
        if(i != 0){
            return i;
        }else{
            // Seeding with the descriptor's hash makes messages of different types with equal
            // field values hash differently.
            i = 779 + getDescriptor().hashCode();
            if(hasScontype()){
                j =  (37 * i + 1) * 53 + getScontype();
                i = j;
            }
            if(hasSai()){
                j =(37 * i + 2) * 53 + getSai().hashCode();
                i = j;
            }
            if(hasSan()){
                j = (37 * i + 3) * 53 + getSan().hashCode();
                i = j;
            }
            if(hasSci()){
                j = (37 * i + 4) * 53 + getSci().hashCode();
                i = j;
            }
            if(hasScn()){
                j =  (37 * i + 5) * 53 + getScn().hashCode();
                i = j;
            }
            i = 29 * i + unknownFields.hashCode();
            memoizedHashCode = i;
            return i;
        }
    }

    /**
     * Reflection table from AdProtos, bound to this class and its Builder on first use so generic
     * field access resolves to these getters and setters.
     */
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        return AdProtos.siContentFieldAccessorTable
                .ensureFieldAccessorsInitialized(cn.ixrerix.gadc.android.SiContent.class, cn.ixrerix.gadc.android.SiContent.Builder.class);
    }

    /**
     * The message has no required fields, so the only check is the cached flag: -1 from a
     * constructor becomes 1 on the first call. Nothing in this class sets the flag to 0, so the
     * method returns true in every shown path.
     */
    public final boolean isInitialized() 
    {
        byte byte0 = memoizedIsInitialized;
        if(byte0 == 1){
            return true;
        }
        if(byte0 == 0){
            return false;
        }else{
            memoizedIsInitialized = 1;
            return true;
        }
    }

    public Builder newBuilderForType() 
    {
        return newBuilder();
    }

    /**
     * The Builder(BuilderParent) constructor sets no defaults, so they are assigned here to match
     * what the no-argument Builder and the message constructor use.
     */
    public Builder newBuilderForType(BuilderParent builderparent) 
    {
        Builder builder =  new Builder(builderparent);
        builder.scontype = -99;
        builder.sai = "_";
        builder.san = "_";
        builder.sci = "_";
        builder.scn = "_";
        isAlwaysUseFieldBuilders();
        return builder;
    }

    /**
     * Writes present fields in ascending field number, matching the order getSerializedSize counts
     * them, then appends the unknown fields so data from unrecognised tags survives a round trip.
     */
    public void writeTo(CodedOutputStream codedoutputstream) throws IOException
    {
        if((bitField0_ & 1) == 1){
            codedoutputstream.writeInt32(1, scontype_);
        }

        if((bitField0_ & 2) == 2){
            com.google.protobuf.GeneratedMessageV3.writeString(codedoutputstream, 2, sai_);
        }
        if((bitField0_ & 4) == 4){
            com.google.protobuf.GeneratedMessageV3.writeString(codedoutputstream, 3, san_);
        }
        if((bitField0_ & 8) == 8){
            com.google.protobuf.GeneratedMessageV3.writeString(codedoutputstream, 4, sci_);
        }
        if((bitField0_ & 0x10) == 16){
            com.google.protobuf.GeneratedMessageV3.writeString(codedoutputstream, 5, scn_);
        }
        unknownFields.writeTo(codedoutputstream);
    }

    /**
     * Runs once when the class loads; DEFAULT_INSTANCE must exist before newBuilder or
     * getDefaultInstance is called, and PARSER delegates every parse to the stream-reading
     * constructor.
     */
    static
    {
        DEFAULT_INSTANCE = new SiContent();
        PARSER = new AbstractParser<SiContent>() {
            public SiContent parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException
            {
                return  new SiContent(codedinputstream, extensionregistrylite);
            }
        };
    }

    /**
     * Used only by Builder.buildPartial, which assigns the field values and presence bits directly
     * after this constructor returns.
     */
    private SiContent(com.google.protobuf.GeneratedMessageV3.Builder builder)
    {
        super(builder);
        memoizedIsInitialized = -1;
    }

    /**
     * Reads tags until the end of input or an end-group tag, setting the presence bit for each
     * known field it meets. A field that appears twice keeps its last value. On failure the partly
     * filled message is attached to the thrown exception so callers can recover what was read.
     */
    private SiContent(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException
    {
        this();
        // Throws NullPointerException if no registry is given, before any input is consumed.
        extensionregistrylite.getClass();
        boolean flag = false;
        // Collects fields with unrecognised tags so they can be stored and written back out
        // instead of being dropped.
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            do
            {
                if(flag){
                    break;
                }
                // A tag is the field number shifted left by three, ORed with the wire type: 8 is
                // field 1 as a varint, and 18, 26, 34 and 42 are fields 2 to 5 as length-delimited
                // bytes, e.g. (2 << 3) | 2 = 18.
                int i = codedinputstream.readTag();
                if (i != 0) {
                    if (i == 8) {
                        bitField0_ |= 1;
                        scontype_ = codedinputstream.readInt32();
                    } else if (i == 18) {
                        // Strings are stored as raw bytes; UTF-8 decoding is left to the first
                        // getSai call.
                        ByteString bytestring = codedinputstream.readBytes();
                        bitField0_ |= 2;
                        sai_ = bytestring;
                    } else if (i == 26) {
                        ByteString bytestring1 = codedinputstream.readBytes();
                        bitField0_ |= 4;
                        san_ = bytestring1;
                    } else if (i == 34) {
                        ByteString bytestring2 = codedinputstream.readBytes();
                        bitField0_ |= 8;
                        sci_ = bytestring2;
                    } else if (i == 42) {
                        ByteString bytestring3 = codedinputstream.readBytes();
                        bitField0_ |= 0x10;
                        scn_ = bytestring3;
                    } else  if (!parseUnknownField(codedinputstream, builder, extensionregistrylite, i)) {
                        flag = true;
                    }
                } else {
                    // readTag returns 0 at the end of the input, which ends the loop normally.
                    flag = true;
                }
            }while(true);
        } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
            throw invalidprotocolbufferexception.setUnfinishedMessage(this);
        } catch (IOException ioexception) {
            // Other I/O errors are wrapped so every failure leaves this constructor as an
            // InvalidProtocolBufferException.
            throw (new InvalidProtocolBufferException(ioexception)).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the unknown fields are stored even in the
            // unfinished message carried by an exception.
            unknownFields = builder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The default instance has nothing to copy, so it gets a fresh builder; any other message is
     * merged into one, copying only its present fields.
     */
    public Builder toBuilder()
    {
        if(this == DEFAULT_INSTANCE){
            return new Builder();
        }else{
            return (new Builder()).mergeFrom(this);
        }
    }


    /**
     * Starts from defaults and copies the argument's present fields and unknown fields, giving a
     * builder equal in content to the argument.
     */
    public static Builder newBuilder(cn.ixrerix.gadc.android.SiContent sicontent)
    {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(sicontent);
    }

    public static cn.ixrerix.gadc.android.SiContent parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite) throws IOException
    {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputstream, extensionregistrylite);
    }

    public static SiContent parseFrom(ByteBuffer bytebuffer) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytebuffer);
    }

    public static SiContent parseFrom(ByteBuffer bytebuffer, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytebuffer, extensionregistrylite);
    }

    public static SiContent parseFrom(byte abyte0[]) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(abyte0);
    }

    public static SiContent parseFrom(byte abyte0[], ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(abyte0, extensionregistrylite);
    }

    public static SiContent parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytestring, extensionregistrylite);
    }

    public static SiContent parseFrom(CodedInputStream codedinputstream) throws IOException
    {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedinputstream);
    }

    public static SiContent parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException
    {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedinputstream, extensionregistrylite);
    }

    public static SiContent parseFrom(InputStream inputstream) throws IOException
    {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputstream);
    }

    public static SiContent parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite) throws IOException
    {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputstream, extensionregistrylite);
    }


    // 构建类
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            SiContentOrBuilder {
        /**
         * Mirror of the message's state, using the same bit layout in bitField0; these fields are
         * only turned into a message by buildPartial.
         */
        public int bitField0;
        public int scontype;
        public Object sai;
        public Object san;
        public Object sci;
        public Object scn;

        // 获取描述相关
        public static final Descriptors.Descriptor
        getDescriptor() {
            return AdProtos.siContentDescriptor;
        }


        /**
         * Uses the same defaults as the message constructor, so a fresh builder and the default
         * instance read the same values.
         */
        public Builder() {
            scontype = -99;
            sai = "_";
            san = "_";
            sci = "_";
            scn = "_";
            SiContent.isAlwaysUseFieldBuilders();
        }

        public Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent builderparent) {
            super(builderparent);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor fielddescriptor, Object obj) {
            return super.addRepeatedField(fielddescriptor, obj);
        }

        /**
         * Since message isInitialized returns true in all shown cases, this check passes and build
         * behaves like buildPartial.
         */
        public SiContent build(){
            SiContent sicontent = buildPartial();
            if(!sicontent.isInitialized()){
                throw newUninitializedMessageException(sicontent);
            }
            return sicontent;
        }

        /**
         * Copies every value whether or not it is set, but rebuilds the presence mask bit by bit
         * from bitField0. Example: bitField0 = 5 (scontype and san) gives i = 1 | 4 = 5.
         */
        public SiContent buildPartial()
        {
            int i;
            int j;
            SiContent sicontent = new SiContent(this);
            j = bitField0;
            i = 1;
            if((j & 1) != 1){
                i = 0;
            }
            sicontent.scontype_ = scontype;
            if ((j & 2) == 2) {
                i |= 2;
            }
            // The stored object is shared as-is, String or ByteString, so the message's getters do
            // any later conversion.
            sicontent.sai_ = sai;
            if ((j & 4) == 4) {
                i |= 4;
            }
            sicontent.san_ = san;
            if ((j & 8) == 8) {
                i |= 8;
            }
            sicontent.sci_ = sci;
            if((j & 0x10) == 16){
                i |= 0x10;
            }
            sicontent.scn_ = scn;
            sicontent.bitField0_ = i;
            // Tells the builder base class a message has been built from the current state.
            onBuilt();
            return sicontent;
        }

        /**
         * Restores all five defaults and clears every presence bit; -2, -3, -5, -9 and -17 are the
         * complements of 1, 2, 4, 8 and 16, so each AND clears exactly one bit.
         */
        public Builder clear() {
            super.clear();
            scontype = -99;
            bitField0 = bitField0 & -2;
            sai = "_";
            bitField0 = bitField0 & -3;
            san = "_";
            bitField0 = bitField0 & -5;
            sci = "_";
            bitField0 = bitField0 & -9;
            scn = "_";
            bitField0 = bitField0 & -17;
            return this;
        }

        public Builder clearField(Descriptors.FieldDescriptor fielddescriptor) {
            return super.clearField(fielddescriptor);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneofdescriptor) {
            return super.clearOneof(oneofdescriptor);
        }

        /**
         * Clears the sai bit and takes the value from the default instance, which is "_" as set in
         * the message's private constructor.
         */
        public cn.ixrerix.gadc.android.SiContent.Builder clearSai() {
            bitField0 = bitField0 & -3;
            sai = cn.ixrerix.gadc.android.SiContent.getDefaultInstance().getSai();
            onChanged();
            return this;
        }

        public cn.ixrerix.gadc.android.SiContent.Builder clearSan() {
            bitField0 = bitField0 & -5;
            san = cn.ixrerix.gadc.android.SiContent.getDefaultInstance().getSan();
            onChanged();
            return this;
        }

        public cn.ixrerix.gadc.android.SiContent.Builder clearSci() {
            bitField0 = bitField0 & -9;
            sci = cn.ixrerix.gadc.android.SiContent.getDefaultInstance().getSci();
            onChanged();
            return this;
        }

        public cn.ixrerix.gadc.android.SiContent.Builder clearScn() {
            bitField0 = bitField0 & -17;
            scn = cn.ixrerix.gadc.android.SiContent.getDefaultInstance().getScn();
            onChanged();
            return this;
        }

        /**
         * Sets scontype directly to the default -99 rather than reading it from the default
         * instance.
         */
        public cn.ixrerix.gadc.android.SiContent.Builder clearScontype() {
            bitField0 = bitField0 & -2;
            scontype = -99;
            onChanged();
            return this;
        }

        public cn.ixrerix.gadc.android.SiContent.Builder clone() {
            cn.ixrerix.gadc.android.SiContent.Builder builder = super.clone();
            return builder;
        }

        public cn.ixrerix.gadc.android.SiContent getDefaultInstanceForType()
        {
            return cn.ixrerix.gadc.android.SiContent.getDefaultInstance();
        }

        public Descriptors.Descriptor getDescriptorForType()
        {
            return AdProtos.siContentDescriptor;
        }

        public final FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AdProtos.siContentFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            cn.ixrerix.gadc.android.SiContent.class, cn.ixrerix.gadc.android.SiContent.Builder.class);
        }

        /**
         * Same lazy conversion as the message's getSai: a ByteString is decoded, and the decoded
         * String is kept only if the bytes are valid UTF-8.
         */
        public String getSai() {
            Object obj = sai;
            if(!(obj instanceof String)) {
                ByteString bytestring = (ByteString) obj;
                String s = bytestring.toStringUtf8();
                if(bytestring.isValidUtf8()){
                    sai = s;
                }
                return s;
            }else{
                return (String)obj;
            }
        }
        public ByteString getSaiBytes() {
            Object obj = sai;
            if(obj instanceof String){
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                sai = bytestring;
                return bytestring;
            }else{
                return (ByteString) obj;
            }
        }
        public String getSan() {
            Object obj = san;
            if(!(obj instanceof String)) {
                ByteString bytestring = (ByteString) obj;
                String s = bytestring.toStringUtf8();
                if(bytestring.isValidUtf8()){
                    san = s;
                }
                return s;
            }else{
                return (String)obj;
            }
        }
        public ByteString getSanBytes() {
            Object obj = san;
            if(obj instanceof String){
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                san = bytestring;
                return bytestring;
            }else{
                return (ByteString) obj;
            }
        }
        public String getSci() {
            Object obj = sci;
            if(!(obj instanceof String)) {
                ByteString bytestring = (ByteString) obj;
                String s = bytestring.toStringUtf8();
                if(bytestring.isValidUtf8()){
                    sci = s;
                }
                return s;
            }else{
                return (String)obj;
            }
        }

        
        public ByteString getSciBytes() {
            Object obj = sci;
            if(obj instanceof String){
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                sci = bytestring;
                return bytestring;
            }else{
                return (ByteString) obj;
            }
        }


        
        public String getScn() {
            Object obj = scn;
            if(!(obj instanceof String)) {
                ByteString bytestring = (ByteString) obj;
                String s = bytestring.toStringUtf8();
                if(bytestring.isValidUtf8()){
                    scn = s;
                }
                return s;
            }else{
                return (String)obj;
            }
        }

        
        public ByteString getScnBytes() {
            Object obj = scn;
            if(obj instanceof String){
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                scn = bytestring;
                return bytestring;
            }else{
                return (ByteString) obj;
            }
        }

        
        public int getScontype() {
            return scontype;
        }
        
        public boolean hasSai() {
            return (bitField0 & 2) == 2;
        }
        
        public boolean hasSan() {
            return (bitField0 & 4) == 4;
        }
        
        public boolean hasSci() {
            return (bitField0 & 8) == 8;
        }
        
        public boolean hasScn() {
            return (bitField0 & 0x10) == 16;
        }
        
        public boolean hasScontype() {
            return (bitField0 & 1) == 1;
        }
        
        /**
         * Always true because the message has no required fields.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Copies only the fields present in the argument, overwriting any values already set here;
         * fields absent there keep this builder's values. The default instance is skipped by
         * identity.
         */
        public cn.ixrerix.gadc.android.SiContent.Builder mergeFrom(cn.ixrerix.gadc.android.SiContent sicontent) {
            if(sicontent == cn.ixrerix.gadc.android.SiContent.getDefaultInstance()){
                return this;
            }
            if(sicontent.hasScontype()){
                setScontype(sicontent.getScontype());
            }
            if(sicontent.hasSai()){
                bitField0 = 2 | bitField0;
                // The raw stored object is copied without conversion, so a ByteString from parsing
                // stays undecoded until a getter needs the String.
                sai = sicontent.sai_;
                onChanged();
            }
            if(sicontent.hasSan()){
                bitField0 = bitField0 | 4;
                san = sicontent.san_;
                onChanged();
            }
            if(sicontent.hasSci()){
                bitField0 = 8 | bitField0;
                sci = sicontent.sci_;
                onChanged();
            }
            if(sicontent.hasScn()) {
                bitField0 = 0x10 | bitField0;
                scn = sicontent.scn_;
                onChanged();
            }
            // Unknown fields are merged instead of replaced, so those already in the builder are
            // kept alongside the argument's.
            mergeUnknownFields(sicontent.unknownFields);
            onChanged();
            return this;
        }

        public final cn.ixrerix.gadc.android.SiContent.Builder mergeUnknownFields(UnknownFieldSet unknownfieldset) {
            return super.mergeUnknownFields(unknownfieldset);
        }

        public Builder setField(Descriptors.FieldDescriptor fielddescriptor, Object obj) {
            return super.setField(fielddescriptor, obj);
        }

        public cn.ixrerix.gadc.android.SiContent.Builder setRepeatedField(Descriptors.FieldDescriptor fielddescriptor, int i, Object obj) {
            return super.setRepeatedField(fielddescriptor, i, obj);
        }

        /**
         * Null is rejected before any state changes, so a failed call leaves the presence bit and
         * the value as they were.
         */
        public cn.ixrerix.gadc.android.SiContent.Builder setSai(String s){
            if(s == null){
                throw new NullPointerException();
            }else {
                bitField0 = bitField0 | 2;
                sai = s;
                onChanged();
                return this;
            }
        }

        /**
         * Stores the bytes without checking UTF-8; getSai decodes them later and caches the String
         * only if they are valid.
         */
        public cn.ixrerix.gadc.android.SiContent.Builder setSaiBytes(ByteString bytestring)
        {
            if(bytestring == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0 = 2 | bitField0;
                sai = bytestring;
                onChanged();
                return this;
            }
        }

        public cn.ixrerix.gadc.android.SiContent.Builder setSan(String s)
        {
            if(s == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0 = 4 | bitField0;
                san = s;
                onChanged();
                return this;
            }
        }

        public cn.ixrerix.gadc.android.SiContent.Builder setSanBytes(ByteString bytestring)
        {
            if(bytestring == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0 = 4 | bitField0;
                san = bytestring;
                onChanged();
                return this;
            }
        }

        public cn.ixrerix.gadc.android.SiContent.Builder setSci(String s)
        {
            if(s == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0 = 8 | bitField0;
                sci = s;
                onChanged();
                return this;
            }
        }

        public cn.ixrerix.gadc.android.SiContent.Builder setSciBytes(ByteString bytestring)
        {
            if(bytestring == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0 = 8 | bitField0;
                sci = bytestring;
                onChanged();
                return this;
            }
        }

        public cn.ixrerix.gadc.android.SiContent.Builder setScn(String s)
        {
            if(s == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0 = 0x10 | bitField0;
                scn = s;
                onChanged();
                return this;
            }
        }

        public cn.ixrerix.gadc.android.SiContent.Builder setScnBytes(ByteString bytestring)
        {
            if(bytestring == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0 = 0x10 | bitField0;
                scn = bytestring;
                onChanged();
                return this;
            }
        }

        /**
         * Any int is accepted, including -99; calling this with the default still sets the
         * presence bit, so the value is then serialized.
         */
        public cn.ixrerix.gadc.android.SiContent.Builder setScontype(int i)
        {
            bitField0 = bitField0 | 1;
            scontype = i;
            onChanged();
            return this;
        }

        public final cn.ixrerix.gadc.android.SiContent.Builder setUnknownFields(UnknownFieldSet unknownfieldset)
        {
            return super.setUnknownFields(unknownfieldset);
        }

        /**
         * Parses a complete SiContent from the stream and merges it into this builder. If parsing
         * fails, the fields read before the error are still merged by the finally block before the
         * unwrapped IOException reaches the caller.
         */
        public cn.ixrerix.gadc.android.SiContent.Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException
        {
            cn.ixrerix.gadc.android.SiContent sicontent = null;
            cn.ixrerix.gadc.android.SiContent sicontent1;
            try
            {
                sicontent1 = cn.ixrerix.gadc.android.SiContent.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
            }
            catch(InvalidProtocolBufferException invalidprotocolbufferexception)
            {
                // The unfinished message is the partial result that the parsing constructor
                // attached to the exception.
                sicontent1 = (cn.ixrerix.gadc.android.SiContent)invalidprotocolbufferexception.getUnfinishedMessage();
                sicontent = sicontent1;
                throw invalidprotocolbufferexception.unwrapIOException();
            }
            finally
            {
                // sicontent is non-null only on the failure path, so the partial data is merged
                // exactly once there and the success path merges below.
                if(sicontent != null)
                {
                    mergeFrom(sicontent);
                }
            }
            if(sicontent1 != null){
                mergeFrom(sicontent1);
            }
            return this;
        }

        /**
         * A SiContent argument takes the typed merge; any other Message goes to the superclass's
         * reflective merge.
         */
        public cn.ixrerix.gadc.android.SiContent.Builder mergeFrom(com.google.protobuf.Message message)
        {
            if(message instanceof cn.ixrerix.gadc.android.SiContent)
            {
                return mergeFrom((cn.ixrerix.gadc.android.SiContent)message);
            } else
            {
                super.mergeFrom(message);
                return this;
            }
        }

    }

}
