/*
 * Holds one protocol-buffer message of nine optional fields, eight text fields and the int32 field
 * adt, together with any unknown fields met while parsing, and a mutable Builder that assembles
 * it. Bytes come in through the static parseFrom and parseDelimitedFrom methods, which hand off to
 * PARSER and the tag-reading constructor, and go out through writeTo, sized by getSerializedSize.
 * Field n's presence is one bit, mask 1 << (n - 1), in bitField0_, and that bit, not the stored
 * value, decides whether a field is written, hashed or compared. Unset text fields read "_" (""
 * for adss), unset adt reads -99, and only adss is required.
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
 * An instance does not change after construction, apart from the getters caching a converted
 * String or ByteString and the memoized size, hash and initialization results. All edits go
 * through Builder, which produces a new instance.
 */
public final class AdBase extends GeneratedMessageV3 implements AdBaseOrBuilder {
   private static final long serialVersionUID = 0L;
   /**
    * Presence bits, one per field: adss uses mask 1 and adan uses mask 256. For example adt, field
    * 7, uses 1 << 6 = 64. A clear bit means the field is absent even though its value slot still
    * holds a default.
    */
   private int bitField0_;
   public static final int ADSS_FIELD_NUMBER = 1;
   /**
    * Holds either a String or the raw ByteString read from the wire, and the getters swap one form
    * for the other. It is volatile so that a cached conversion written by one thread's getter is
    * visible to other threads. Every other text field below follows the same rule.
    */
   private volatile Object adss_;
   public static final int ADVID_FIELD_NUMBER = 2;
   private volatile Object advid_;
   public static final int ADVN_FIELD_NUMBER = 3;
   private volatile Object advn_;
   public static final int ADON_FIELD_NUMBER = 4;
   private volatile Object adon_;
   public static final int ADIID_FIELD_NUMBER = 5;
   private volatile Object adiid_;
   public static final int ADIN_FIELD_NUMBER = 6;
   private volatile Object adin_;
   public static final int ADT_FIELD_NUMBER = 7;
   /**
    * Stored as a plain int and carried on the wire as a varint int32 under field 7.
    */
   private int adt_;
   public static final int ADAID_FIELD_NUMBER = 8;
   private volatile Object adaid_;
   public static final int ADAN_FIELD_NUMBER = 9;
   private volatile Object adan_;
   /**
    * Three-state cache for isInitialized: -1 means not yet checked, 0 means adss is missing, 1
    * means adss is present.
    */
   private byte memoizedIsInitialized;
   /**
    * Shared empty message built by the no-argument constructor, so every has-method on it returns
    * false. newBuilder, toBuilder, mergeFrom's identity check and the Builder's text-field clear
    * methods all refer to this one object.
    */
   private static final AdBase DEFAULT_INSTANCE = new AdBase();
   /**
    * parsePartialFrom builds the message without checking isInitialized. The library's parseFrom
    * methods on this parser add that check, so they reject input that lacks adss, while partial
    * parsing accepts it.
    */
   @Deprecated
   public static final Parser<AdBase> PARSER = new AbstractParser<AdBase>() {
      // Every read goes through the tag-reading constructor, which also throws
      // NullPointerException for a null registry.
      public AdBase parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new AdBase(input, extensionRegistry);
      }
   };

   /**
    * Builder.buildPartial calls this and then assigns every field and bitField0_ directly, so only
    * the initialization cache is reset here.
    */
   private AdBase(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   /**
    * Sets the values that unset fields report. The parsing constructor calls this first, so any
    * field absent from the input keeps them. For example, a message carrying only field 1 reads
    * back getAdt() == -99 and getAdvid() == "_".
    */
   private AdBase() {
      this.memoizedIsInitialized = -1;
      this.adss_ = "";
      this.advid_ = "_";
      this.advn_ = "_";
      this.adon_ = "_";
      this.adiid_ = "_";
      this.adin_ = "_";
      this.adt_ = -99;
      this.adaid_ = "_";
      this.adan_ = "_";
   }

   /**
    * Returns the fields that no case in the parsing switch matched, collected while parsing, so
    * they survive a parse-and-write round trip. This covers field numbers outside 1 to 9, and also
    * a known number with another wire type: tag 16 is field 2 as a varint, and it does not match
    * case 18.
    */
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads tags until the end of input or an end-group tag. Each known text field is stored as raw
    * bytes without UTF-8 validation, and the getters decode it later. If a field appears twice in
    * the input, the later occurrence overwrites the earlier value and sets the same bit again.
    */
   private AdBase(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
         throw new NullPointerException();
      } else {
         // Unmatched fields are gathered in this local builder. It becomes this.unknownFields only
         // in the finally block, so a parse that fails still leaves a partial message holding what
         // was gathered.
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            // Each tag is (field number << 3) | wire type; tag 0 marks the end of the input.
            while(!done) {
               int tag = input.readTag();
               ByteString bs;
               switch(tag) {
               case 0:
                  done = true;
                  break;
               // Tag 10 is field 1 with wire type 2, because 1 << 3 | 2 = 10. The other text cases
               // follow the same pattern, for example 74 = 9 << 3 | 2 for adan. The ByteString is
               // kept as read, and decoding is deferred to getAdss.
               case 10:
                  bs = input.readBytes();
                  this.bitField0_ |= 1;
                  this.adss_ = bs;
                  break;
               case 18:
                  bs = input.readBytes();
                  this.bitField0_ |= 2;
                  this.advid_ = bs;
                  break;
               case 26:
                  bs = input.readBytes();
                  this.bitField0_ |= 4;
                  this.advn_ = bs;
                  break;
               case 34:
                  bs = input.readBytes();
                  this.bitField0_ |= 8;
                  this.adon_ = bs;
                  break;
               case 42:
                  bs = input.readBytes();
                  this.bitField0_ |= 16;
                  this.adiid_ = bs;
                  break;
               case 50:
                  bs = input.readBytes();
                  this.bitField0_ |= 32;
                  this.adin_ = bs;
                  break;
               // Tag 56 is 7 << 3 | 0, a varint. readInt32 keeps the low 32 bits, so the 10-byte
               // sign-extended encoding of -99 reads back as -99.
               case 56:
                  this.bitField0_ |= 64;
                  this.adt_ = input.readInt32();
                  break;
               case 66:
                  bs = input.readBytes();
                  this.bitField0_ |= 128;
                  this.adaid_ = bs;
                  break;
               case 74:
                  bs = input.readBytes();
                  this.bitField0_ |= 256;
                  this.adan_ = bs;
                  break;
               // parseUnknownField copies the field into unknownFields. It returns false only for
               // an end-group tag, which ends this message.
               default:
                  if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so Builder.mergeFrom can still
            // merge what was read before the error.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            // Other I/O failures are wrapped so callers see one exception type, with the same
            // partial message attached.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         } finally {
            // Runs on success and on failure alike, so the partial message attached to an
            // exception also carries the unknown fields gathered up to that point.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }
   }

   /**
    * The schema description used by the library's reflective operations. The descriptor and its
    * accessor table are held in AdProtos.
    */
   public static final Descriptors.Descriptor getDescriptor() {
      return AdProtos.adBaseDescriptor;
   }

   public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflective accessors to this class and its Builder on first use. Generic calls
      // such as setField or getAllFields depend on this table.
      return AdProtos.adBaseFieldAccessorTable.ensureFieldAccessorsInitialized(AdBase.class, AdBase.Builder.class);
   }

   /**
    * True only when field 1 was parsed or set. Unlike getAdss, it tells an explicit empty string
    * apart from an absent field.
    */
   public boolean hasAdss() {
      return (this.bitField0_ & 1) == 1;
   }

   /**
    * Returns a cached String directly. Otherwise it decodes the stored bytes as UTF-8 and caches
    * the String only if the bytes are valid UTF-8. Invalid input thus keeps its original bytes for
    * getAdssBytes and writeTo, while this method returns a String with replacement characters.
    */
   public String getAdss() {
      Object ref = this.adss_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.adss_ = s;
         }

         return s;
      }
   }

   /**
    * The reverse of getAdss: it encodes a cached String to UTF-8 and stores the ByteString in its
    * place, so later writes need no encoding. The field's stored form follows whichever getter ran
    * last, but its value does not change.
    */
   public ByteString getAdssBytes() {
      Object ref = this.adss_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.adss_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Mask 2 marks field 2. The remaining has-methods use masks 4, 8, 16, 32, 64, 128 and 256 for
    * fields 3 to 9.
    */
   public boolean hasAdvid() {
      return (this.bitField0_ & 2) == 2;
   }

   /**
    * Uses the same decode-and-cache rule as getAdss. An unset field returns "_", not an empty
    * string.
    */
   public String getAdvid() {
      Object ref = this.advid_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.advid_ = s;
         }

         return s;
      }
   }

   public ByteString getAdvidBytes() {
      Object ref = this.advid_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.advid_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasAdvn() {
      return (this.bitField0_ & 4) == 4;
   }

   /**
    * When advn is unset this returns the "_" default from the no-argument constructor, so callers
    * who must tell absence apart use hasAdvn.
    */
   public String getAdvn() {
      Object ref = this.advn_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.advn_ = s;
         }

         return s;
      }
   }

   public ByteString getAdvnBytes() {
      Object ref = this.advn_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.advn_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasAdon() {
      return (this.bitField0_ & 8) == 8;
   }

   public String getAdon() {
      Object ref = this.adon_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.adon_ = s;
         }

         return s;
      }
   }

   public ByteString getAdonBytes() {
      Object ref = this.adon_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.adon_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasAdiid() {
      return (this.bitField0_ & 16) == 16;
   }

   public String getAdiid() {
      Object ref = this.adiid_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.adiid_ = s;
         }

         return s;
      }
   }

   public ByteString getAdiidBytes() {
      Object ref = this.adiid_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.adiid_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasAdin() {
      return (this.bitField0_ & 32) == 32;
   }

   /**
    * Every text getter repeats this pattern, so a field read only through getXBytes stays a
    * ByteString and is never decoded.
    */
   public String getAdin() {
      Object ref = this.adin_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.adin_ = s;
         }

         return s;
      }
   }

   public ByteString getAdinBytes() {
      Object ref = this.adin_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.adin_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Tells an explicit -99 apart from an unset field, since getAdt returns -99 in both cases.
    */
   public boolean hasAdt() {
      return (this.bitField0_ & 64) == 64;
   }

   public int getAdt() {
      return this.adt_;
   }

   public boolean hasAdaid() {
      return (this.bitField0_ & 128) == 128;
   }

   public String getAdaid() {
      Object ref = this.adaid_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.adaid_ = s;
         }

         return s;
      }
   }

   public ByteString getAdaidBytes() {
      Object ref = this.adaid_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.adaid_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasAdan() {
      return (this.bitField0_ & 256) == 256;
   }

   public String getAdan() {
      Object ref = this.adan_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.adan_ = s;
         }

         return s;
      }
   }

   public ByteString getAdanBytes() {
      Object ref = this.adan_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.adan_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Only field 1 is required: a message with adss set passes whatever else is missing. Caching
    * the answer holds because bitField0_ is not changed after construction. For example, a parsed
    * message lacking tag 10 caches 0 and returns false from then on.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else if (!this.hasAdss()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   /**
    * Writes the set fields in ascending field-number order, then the unknown fields unchanged.
    * Unset fields are left out, so the "_" or -99 defaults reach the wire only when they were
    * explicitly set.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      if ((this.bitField0_ & 1) == 1) {
         // writeString accepts either stored form: it writes a ByteString's bytes directly and
         // encodes a String as UTF-8.
         GeneratedMessageV3.writeString(output, 1, this.adss_);
      }

      if ((this.bitField0_ & 2) == 2) {
         GeneratedMessageV3.writeString(output, 2, this.advid_);
      }

      if ((this.bitField0_ & 4) == 4) {
         GeneratedMessageV3.writeString(output, 3, this.advn_);
      }

      if ((this.bitField0_ & 8) == 8) {
         GeneratedMessageV3.writeString(output, 4, this.adon_);
      }

      if ((this.bitField0_ & 16) == 16) {
         GeneratedMessageV3.writeString(output, 5, this.adiid_);
      }

      if ((this.bitField0_ & 32) == 32) {
         GeneratedMessageV3.writeString(output, 6, this.adin_);
      }

      if ((this.bitField0_ & 64) == 64) {
         // adt is written as int32, so a negative value is sign-extended to a 10-byte varint.
         output.writeInt32(7, this.adt_);
      }

      if ((this.bitField0_ & 128) == 128) {
         GeneratedMessageV3.writeString(output, 8, this.adaid_);
      }

      if ((this.bitField0_ & 256) == 256) {
         GeneratedMessageV3.writeString(output, 9, this.adan_);
      }

      this.unknownFields.writeTo(output);
   }

   /**
    * Adds up each set field's encoded size plus the unknown fields, and caches the total in
    * memoizedSize, where -1 means not yet computed. The total must equal what writeTo emits,
    * because length-delimited output writes this size before the message. For example, adss = "ab"
    * alone costs 1 tag byte + 1 length byte + 2 data bytes = 4.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) == 1) {
            size += GeneratedMessageV3.computeStringSize(1, this.adss_);
         }

         if ((this.bitField0_ & 2) == 2) {
            size += GeneratedMessageV3.computeStringSize(2, this.advid_);
         }

         if ((this.bitField0_ & 4) == 4) {
            size += GeneratedMessageV3.computeStringSize(3, this.advn_);
         }

         if ((this.bitField0_ & 8) == 8) {
            size += GeneratedMessageV3.computeStringSize(4, this.adon_);
         }

         if ((this.bitField0_ & 16) == 16) {
            size += GeneratedMessageV3.computeStringSize(5, this.adiid_);
         }

         if ((this.bitField0_ & 32) == 32) {
            size += GeneratedMessageV3.computeStringSize(6, this.adin_);
         }

         if ((this.bitField0_ & 64) == 64) {
            // computeInt32Size(7, -99) is 1 tag byte plus 10 varint bytes, 11 in all, while adt =
            // 5 would cost 2 bytes.
            size += CodedOutputStream.computeInt32Size(7, this.adt_);
         }

         if ((this.bitField0_ & 128) == 128) {
            size += GeneratedMessageV3.computeStringSize(8, this.adaid_);
         }

         if ((this.bitField0_ & 256) == 256) {
            size += GeneratedMessageV3.computeStringSize(9, this.adan_);
         }

         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Two messages are equal when every field has the same presence, every present field has the
    * same value and their unknown fields match. Text is compared through the getters, so it does
    * not matter whether a field is stored as a String or a ByteString. An argument that is not an
    * AdBase is passed to the superclass comparison.
    */
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof AdBase)) {
         return super.equals(obj);
      } else {
         AdBase other = (AdBase)obj;
         boolean result = true;
         result = result && this.hasAdss() == other.hasAdss();
         // The value is checked only when this message has the field, because the presence
         // comparison just above already requires the other message to match.
         if (this.hasAdss()) {
            result = result && this.getAdss().equals(other.getAdss());
         }

         result = result && this.hasAdvid() == other.hasAdvid();
         if (this.hasAdvid()) {
            result = result && this.getAdvid().equals(other.getAdvid());
         }

         result = result && this.hasAdvn() == other.hasAdvn();
         if (this.hasAdvn()) {
            result = result && this.getAdvn().equals(other.getAdvn());
         }

         result = result && this.hasAdon() == other.hasAdon();
         if (this.hasAdon()) {
            result = result && this.getAdon().equals(other.getAdon());
         }

         result = result && this.hasAdiid() == other.hasAdiid();
         if (this.hasAdiid()) {
            result = result && this.getAdiid().equals(other.getAdiid());
         }

         result = result && this.hasAdin() == other.hasAdin();
         if (this.hasAdin()) {
            result = result && this.getAdin().equals(other.getAdin());
         }

         result = result && this.hasAdt() == other.hasAdt();
         if (this.hasAdt()) {
            result = result && this.getAdt() == other.getAdt();
         }

         result = result && this.hasAdaid() == other.hasAdaid();
         if (this.hasAdaid()) {
            result = result && this.getAdaid().equals(other.getAdaid());
         }

         result = result && this.hasAdan() == other.hasAdan();
         if (this.hasAdan()) {
            result = result && this.getAdan().equals(other.getAdan());
         }

         result = result && this.unknownFields.equals(other.unknownFields);
         return result;
      }
   }

   /**
    * Mixes in the descriptor, each present field's number and value, and then the unknown fields,
    * using the same presence rules as equals so that equal messages hash alike. The result is
    * cached in memoizedHashCode, where 0 means not computed, so a hash that happens to be 0 is
    * recomputed on every call. Overflow wraps silently in int arithmetic.
    */
   public int hashCode() {
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 41;
         hash = 19 * hash + getDescriptor().hashCode();
         if (this.hasAdss()) {
            // Mixing in the field number before the value keeps messages apart when the same text
            // sits in different fields, for example advid = "x" versus advn = "x".
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getAdss().hashCode();
         }

         if (this.hasAdvid()) {
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getAdvid().hashCode();
         }

         if (this.hasAdvn()) {
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getAdvn().hashCode();
         }

         if (this.hasAdon()) {
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getAdon().hashCode();
         }

         if (this.hasAdiid()) {
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getAdiid().hashCode();
         }

         if (this.hasAdin()) {
            hash = 37 * hash + 6;
            hash = 53 * hash + this.getAdin().hashCode();
         }

         if (this.hasAdt()) {
            hash = 37 * hash + 7;
            // adt adds its int value directly, so -99 contributes 53 * hash - 99. The text fields
            // add String.hashCode of the decoded text.
            hash = 53 * hash + this.getAdt();
         }

         if (this.hasAdaid()) {
            hash = 37 * hash + 8;
            hash = 53 * hash + this.getAdaid().hashCode();
         }

         if (this.hasAdan()) {
            hash = 37 * hash + 9;
            hash = 53 * hash + this.getAdan().hashCode();
         }

         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * Each overload hands off to PARSER, whose parseFrom rejects a result without adss. Overloads
    * without a registry use an empty one.
    */
   public static AdBase parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static AdBase parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static AdBase parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static AdBase parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static AdBase parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static AdBase parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static AdBase parseFrom(InputStream input) throws IOException {
      // parseWithIOException rethrows the stream's own IOException instead of leaving it wrapped
      // in InvalidProtocolBufferException.
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static AdBase parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public static AdBase parseDelimitedFrom(InputStream input) throws IOException {
      // Reads a varint length prefix and then exactly that many bytes, so several messages can be
      // read one after another from one stream. It returns null when the stream is already at its
      // end.
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static AdBase parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static AdBase parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static AdBase parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public AdBase.Builder newBuilderForType() {
      return newBuilder();
   }

   public static AdBase.Builder newBuilder() {
      // toBuilder on the default instance skips the merge, so this returns a fresh Builder holding
      // only defaults.
      return DEFAULT_INSTANCE.toBuilder();
   }

   public static AdBase.Builder newBuilder(AdBase prototype) {
      // Copies only the fields that are present in prototype, plus its unknown fields.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   public AdBase.Builder toBuilder() {
      // The identity check skips a merge that would copy nothing, since the default instance has
      // no present fields.
      return this == DEFAULT_INSTANCE ? new AdBase.Builder() : (new AdBase.Builder()).mergeFrom(this);
   }

   /**
    * The Builder constructor that takes a parent assigns no field values. The defaults are filled
    * in here to match the no-argument constructor; without them the getters would meet null
    * references.
    */
   public AdBase.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      AdBase.Builder builder = new AdBase.Builder(parent);
      builder.adss_ = "";
      builder.advid_ = "_";
      builder.advn_ = "_";
      builder.adon_ = "_";
      builder.adiid_ = "_";
      builder.adin_ = "_";
      builder.adt_ = -99;
      builder.adaid_ = "_";
      builder.adan_ = "_";
      return builder;
   }

   public static AdBase getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<AdBase> parser() {
      return PARSER;
   }

   public Parser<AdBase> getParserForType() {
      return PARSER;
   }

   public AdBase getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Mutable counterpart of AdBase with the same fields and presence masks. Setters mark the bit
    * and call onChanged, and build copies everything into a new AdBase. Its fields are plain, not
    * volatile, so a Builder gives no cross-thread visibility guarantee.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<AdBase.Builder> implements AdBaseOrBuilder {
      public int bitField0_;
      public Object adss_;
      public Object advid_;
      public Object advn_;
      public Object adon_;
      public Object adiid_;
      public Object adin_;
      public int adt_;
      public Object adaid_;
      public Object adan_;

      public static final Descriptors.Descriptor getDescriptor() {
         return AdProtos.adBaseDescriptor;
      }

      public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return AdProtos.adBaseFieldAccessorTable.ensureFieldAccessorsInitialized(AdBase.class, AdBase.Builder.class);
      }

      /**
       * Starts with the same defaults as AdBase's no-argument constructor and with every presence
       * bit clear.
       */
      public Builder() {
         this.adss_ = "";
         this.advid_ = "_";
         this.advn_ = "_";
         this.adon_ = "_";
         this.adiid_ = "_";
         this.adin_ = "_";
         this.adt_ = -99;
         this.adaid_ = "_";
         this.adan_ = "_";
      }

      public Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
      }

      /**
       * super.clear resets the library-held state such as unknown fields. Each field then returns
       * to its default and loses its bit. The masks -2, -3, -5 through -257 are the complements of
       * 1, 2, 4 through 256; for example, -257 = ~256 clears only adan's bit.
       */
      public AdBase.Builder clear() {
         super.clear();
         this.adss_ = "";
         this.bitField0_ &= -2;
         this.advid_ = "_";
         this.bitField0_ &= -3;
         this.advn_ = "_";
         this.bitField0_ &= -5;
         this.adon_ = "_";
         this.bitField0_ &= -9;
         this.adiid_ = "_";
         this.bitField0_ &= -17;
         this.adin_ = "_";
         this.bitField0_ &= -33;
         this.adt_ = -99;
         this.bitField0_ &= -65;
         this.adaid_ = "_";
         this.bitField0_ &= -129;
         this.adan_ = "_";
         this.bitField0_ &= -257;
         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return AdProtos.adBaseDescriptor;
      }

      public AdBase getDefaultInstanceForType() {
         return AdBase.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException when adss has not been set. Use buildPartial to skip
       * that check.
       */
      public AdBase build() {
         AdBase result = this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * Copies every field value into the new message, set or not, but carries over only the
       * presence bits that are set. Unset fields therefore still read back their defaults and are
       * left out of the output. Builder and message then hold the same String or ByteString
       * references.
       */
      public AdBase buildPartial() {
         AdBase result = new AdBase(this);
         int from_bitField0_ = this.bitField0_;
         int to_bitField0_ = 0;
         if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ |= 1;
         }

         result.adss_ = this.adss_;
         if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
         }

         result.advid_ = this.advid_;
         if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
         }

         result.advn_ = this.advn_;
         if ((from_bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
         }

         result.adon_ = this.adon_;
         if ((from_bitField0_ & 16) == 16) {
            to_bitField0_ |= 16;
         }

         result.adiid_ = this.adiid_;
         if ((from_bitField0_ & 32) == 32) {
            to_bitField0_ |= 32;
         }

         result.adin_ = this.adin_;
         if ((from_bitField0_ & 64) == 64) {
            to_bitField0_ |= 64;
         }

         result.adt_ = this.adt_;
         if ((from_bitField0_ & 128) == 128) {
            to_bitField0_ |= 128;
         }

         result.adaid_ = this.adaid_;
         if ((from_bitField0_ & 256) == 256) {
            to_bitField0_ |= 256;
         }

         result.adan_ = this.adan_;
         result.bitField0_ = to_bitField0_;
         // Marks this builder clean, so the next change is again reported to a parent builder if
         // there is one.
         this.onBuilt();
         return result;
      }

      /**
       * This override and the four after it only narrow the return type to AdBase.Builder for
       * chaining; the behaviour is the library's.
       */
      public AdBase.Builder clone() {
         return super.clone();
      }

      public AdBase.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return super.setField(field, value);
      }

      public AdBase.Builder clearField(Descriptors.FieldDescriptor field) {
         return super.clearField(field);
      }

      public AdBase.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return super.clearOneof(oneof);
      }

      public AdBase.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return super.setRepeatedField(field, index, value);
      }

      public AdBase.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return super.addRepeatedField(field, value);
      }

      /**
       * An AdBase argument takes the typed merge below. Any other message goes through the
       * library's reflective merge, which requires a message with the same descriptor.
       */
      public AdBase.Builder mergeFrom(Message other) {
         if (other instanceof AdBase) {
            return this.mergeFrom((AdBase)other);
         }
         super.mergeFrom(other);
         return this;
      }

      /**
       * Overwrites only the fields present in other and leaves the rest untouched, then merges
       * other's unknown fields. Values are copied in their stored form without decoding. For
       * example, a builder holding advid "x" merged with a message setting only adt = 3 keeps "x"
       * and gains adt 3.
       */
      public AdBase.Builder mergeFrom(AdBase other) {
         if (other == AdBase.getDefaultInstance()) {
            return this;
         } else {
            if (other.hasAdss()) {
               this.bitField0_ |= 1;
               this.adss_ = other.adss_;
               this.onChanged();
            }

            if (other.hasAdvid()) {
               this.bitField0_ |= 2;
               this.advid_ = other.advid_;
               this.onChanged();
            }

            if (other.hasAdvn()) {
               this.bitField0_ |= 4;
               this.advn_ = other.advn_;
               this.onChanged();
            }

            if (other.hasAdon()) {
               this.bitField0_ |= 8;
               this.adon_ = other.adon_;
               this.onChanged();
            }

            if (other.hasAdiid()) {
               this.bitField0_ |= 16;
               this.adiid_ = other.adiid_;
               this.onChanged();
            }

            if (other.hasAdin()) {
               this.bitField0_ |= 32;
               this.adin_ = other.adin_;
               this.onChanged();
            }

            if (other.hasAdt()) {
               // setAdt sets mask 64 and calls onChanged itself, so no separate bit handling is
               // needed here.
               this.setAdt(other.getAdt());
            }

            if (other.hasAdaid()) {
               this.bitField0_ |= 128;
               this.adaid_ = other.adaid_;
               this.onChanged();
            }

            if (other.hasAdan()) {
               this.bitField0_ |= 256;
               this.adan_ = other.adan_;
               this.onChanged();
            }

            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      /**
       * Uses the same rule as the message, requiring only adss. The result is not cached, because
       * the builder's bits can still change.
       */
      public final boolean isInitialized() {
         if (!this.hasAdss()) {
            return false;
         } else {
            return true;
         }
      }

      /**
       * Parses into a separate message and then merges it. On a parse error, the finally block
       * still merges the partly read message before the underlying exception is rethrown, so the
       * builder keeps every field read up to the failure.
       */
      public AdBase.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         AdBase parsedMessage = null;

         try {
            // parsePartialFrom does not require adss, so incomplete input can still be merged
            // here; build() applies the check later.
            parsedMessage = AdBase.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            parsedMessage = (AdBase)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }

      public boolean hasAdss() {
         return (this.bitField0_ & 1) == 1;
      }

      /**
       * Applies the same decode-and-cache rule as AdBase.getAdss to the builder's own field, with
       * the two branches in the opposite order.
       */
      public String getAdss() {
         Object ref = this.adss_;
         if (!(ref instanceof String)) {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.adss_ = s;
            }

            return s;
         } else {
            return (String)ref;
         }
      }

      public ByteString getAdssBytes() {
         Object ref = this.adss_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.adss_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * A null value throws NullPointerException before any state changes. Otherwise it sets mask
       * 1 and stores the String, which is encoded to UTF-8 only when bytes are first needed.
       */
      public AdBase.Builder setAdss(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 1;
            this.adss_ = value;
            this.onChanged();
            return this;
         }
      }

      /**
       * Clears mask 1 and restores the default instance's value, the empty string, so hasAdss
       * becomes false and build() would throw.
       */
      public AdBase.Builder clearAdss() {
         this.bitField0_ &= -2;
         this.adss_ = AdBase.getDefaultInstance().getAdss();
         this.onChanged();
         return this;
      }

      /**
       * Stores the bytes as given, with no UTF-8 check. getAdss decodes them later and keeps the
       * raw bytes if they are not valid UTF-8.
       */
      public AdBase.Builder setAdssBytes(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 1;
            this.adss_ = value;
            this.onChanged();
            return this;
         }
      }

      public boolean hasAdvid() {
         return (this.bitField0_ & 2) == 2;
      }

      public String getAdvid() {
         Object ref = this.advid_;
         if (!(ref instanceof String)) {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.advid_ = s;
            }

            return s;
         } else {
            return (String)ref;
         }
      }

      public ByteString getAdvidBytes() {
         Object ref = this.advid_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.advid_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Uses the same null check and bit handling as setAdss, with mask 2. The text setters for
       * fields 3 to 9 follow with masks 4 to 256.
       */
      public AdBase.Builder setAdvid(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 2;
            this.advid_ = value;
            this.onChanged();
            return this;
         }
      }

      /**
       * Restores "_", the default instance's value, rather than an empty string. The other text
       * clear methods likewise restore "_".
       */
      public AdBase.Builder clearAdvid() {
         this.bitField0_ &= -3;
         this.advid_ = AdBase.getDefaultInstance().getAdvid();
         this.onChanged();
         return this;
      }

      public AdBase.Builder setAdvidBytes(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 2;
            this.advid_ = value;
            this.onChanged();
            return this;
         }
      }

      public boolean hasAdvn() {
         return (this.bitField0_ & 4) == 4;
      }

      public String getAdvn() {
         Object ref = this.advn_;
         if (!(ref instanceof String)) {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.advn_ = s;
            }

            return s;
         } else {
            return (String)ref;
         }
      }

      public ByteString getAdvnBytes() {
         Object ref = this.advn_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.advn_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public AdBase.Builder setAdvn(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 4;
            this.advn_ = value;
            this.onChanged();
            return this;
         }
      }

      public AdBase.Builder clearAdvn() {
         this.bitField0_ &= -5;
         this.advn_ = AdBase.getDefaultInstance().getAdvn();
         this.onChanged();
         return this;
      }

      /**
       * Like every setXBytes method, this accepts any bytes, and writeTo emits them unchanged.
       */
      public AdBase.Builder setAdvnBytes(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 4;
            this.advn_ = value;
            this.onChanged();
            return this;
         }
      }

      public boolean hasAdon() {
         return (this.bitField0_ & 8) == 8;
      }

      public String getAdon() {
         Object ref = this.adon_;
         if (!(ref instanceof String)) {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.adon_ = s;
            }

            return s;
         } else {
            return (String)ref;
         }
      }

      public ByteString getAdonBytes() {
         Object ref = this.adon_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.adon_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public AdBase.Builder setAdon(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 8;
            this.adon_ = value;
            this.onChanged();
            return this;
         }
      }

      /**
       * -9 is ~8, so only adon's presence bit is cleared and the other fields keep theirs.
       */
      public AdBase.Builder clearAdon() {
         this.bitField0_ &= -9;
         this.adon_ = AdBase.getDefaultInstance().getAdon();
         this.onChanged();
         return this;
      }

      public AdBase.Builder setAdonBytes(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 8;
            this.adon_ = value;
            this.onChanged();
            return this;
         }
      }

      public boolean hasAdiid() {
         return (this.bitField0_ & 16) == 16;
      }

      public String getAdiid() {
         Object ref = this.adiid_;
         if (!(ref instanceof String)) {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.adiid_ = s;
            }

            return s;
         } else {
            return (String)ref;
         }
      }

      public ByteString getAdiidBytes() {
         Object ref = this.adiid_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.adiid_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Setting "_" explicitly still sets mask 16, so hasAdiid turns true and writeTo emits the
       * field even though the value matches the default.
       */
      public AdBase.Builder setAdiid(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 16;
            this.adiid_ = value;
            this.onChanged();
            return this;
         }
      }

      public AdBase.Builder clearAdiid() {
         this.bitField0_ &= -17;
         this.adiid_ = AdBase.getDefaultInstance().getAdiid();
         this.onChanged();
         return this;
      }

      public AdBase.Builder setAdiidBytes(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 16;
            this.adiid_ = value;
            this.onChanged();
            return this;
         }
      }

      public boolean hasAdin() {
         return (this.bitField0_ & 32) == 32;
      }

      public String getAdin() {
         Object ref = this.adin_;
         if (!(ref instanceof String)) {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.adin_ = s;
            }

            return s;
         } else {
            return (String)ref;
         }
      }

      public ByteString getAdinBytes() {
         Object ref = this.adin_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.adin_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public AdBase.Builder setAdin(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 32;
            this.adin_ = value;
            this.onChanged();
            return this;
         }
      }

      public AdBase.Builder clearAdin() {
         this.bitField0_ &= -33;
         this.adin_ = AdBase.getDefaultInstance().getAdin();
         this.onChanged();
         return this;
      }

      public AdBase.Builder setAdinBytes(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 32;
            this.adin_ = value;
            this.onChanged();
            return this;
         }
      }

      public boolean hasAdt() {
         return (this.bitField0_ & 64) == 64;
      }

      public int getAdt() {
         return this.adt_;
      }

      /**
       * Accepts any int, including -99; hasAdt then reports true even though getAdt returns the
       * same value as when the field is unset.
       */
      public AdBase.Builder setAdt(int value) {
         this.bitField0_ |= 64;
         this.adt_ = value;
         this.onChanged();
         return this;
      }

      /**
       * Uses the literal -99 instead of the default instance, with the same result. -65 is ~64, so
       * only adt's bit is cleared.
       */
      public AdBase.Builder clearAdt() {
         this.bitField0_ &= -65;
         this.adt_ = -99;
         this.onChanged();
         return this;
      }

      public boolean hasAdaid() {
         return (this.bitField0_ & 128) == 128;
      }

      public String getAdaid() {
         Object ref = this.adaid_;
         if (!(ref instanceof String)) {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.adaid_ = s;
            }

            return s;
         } else {
            return (String)ref;
         }
      }

      public ByteString getAdaidBytes() {
         Object ref = this.adaid_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.adaid_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Mask 128 corresponds to field 8, since 1 << (8 - 1) = 128.
       */
      public AdBase.Builder setAdaid(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 128;
            this.adaid_ = value;
            this.onChanged();
            return this;
         }
      }

      public AdBase.Builder clearAdaid() {
         this.bitField0_ &= -129;
         this.adaid_ = AdBase.getDefaultInstance().getAdaid();
         this.onChanged();
         return this;
      }

      public AdBase.Builder setAdaidBytes(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 128;
            this.adaid_ = value;
            this.onChanged();
            return this;
         }
      }

      public boolean hasAdan() {
         return (this.bitField0_ & 256) == 256;
      }

      public String getAdan() {
         Object ref = this.adan_;
         if (!(ref instanceof String)) {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.adan_ = s;
            }

            return s;
         } else {
            return (String)ref;
         }
      }

      public ByteString getAdanBytes() {
         Object ref = this.adan_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.adan_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Mask 256, 1 << 8, is the highest presence bit used, so bitField0_ stays within the low
       * nine bits.
       */
      public AdBase.Builder setAdan(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 256;
            this.adan_ = value;
            this.onChanged();
            return this;
         }
      }

      public AdBase.Builder clearAdan() {
         this.bitField0_ &= -257;
         this.adan_ = AdBase.getDefaultInstance().getAdan();
         this.onChanged();
         return this;
      }

      public AdBase.Builder setAdanBytes(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 256;
            this.adan_ = value;
            this.onChanged();
            return this;
         }
      }

      /**
       * Replaces the whole unknown-field set, whereas mergeUnknownFields below combines the given
       * set with the existing one. Both only narrow the return type of the library methods.
       */
      public final AdBase.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return super.setUnknownFields(unknownFields);
      }

      public final AdBase.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return super.mergeUnknownFields(unknownFields);
      }
   }
}
