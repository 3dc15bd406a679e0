/*
 * Holds one immutable configuration record and converts it to and from the protocol buffer wire
 * format. Bytes enter through PARSER, whose stream constructor fills the fields tag by tag and
 * keeps any tag it does not handle in an unknown-field set; values can also be assembled in the
 * nested Builder, whose buildPartial copies its fields into a new instance. Plain strings,
 * doubles, the float, the int32 fields and the mode enum count as unset at their zero value and
 * are then neither written nor merged, while the wrapper-message fields are unset only when null,
 * so a wrapped zero or false still travels. writeTo, getSerializedSize, equals and hashCode walk
 * the same fields, and the size and hash are cached on the instance after first use. One shared
 * DEFAULT_INSTANCE with every field at its default backs getDefaultInstance, defaultInstance and
 * newBuilder, and is compared by identity to skip needless copying.
 */
package app.filter;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.BoolValue;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.FloatValue;
import com.google.protobuf.FloatValueOrBuilder;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Int32ValueOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class SampleConfig extends
        GeneratedMessageV3 implements
        SampleConfigOrBuilder {
    /**
     * Built with the no-argument constructor, so every string is empty, every number is zero and
     * every wrapper is null; serializing it writes no known fields.
     */
    private static final SampleConfig DEFAULT_INSTANCE =
            new SampleConfig();
    /**
     * The parser keeps no state of its own, so one instance is shared by every caller;
     * parsePartialFrom does no initialization check, and the AbstractParser base wraps it to
     * provide the other parse entry points.
     */
    private static final com.google.protobuf.Parser<SampleConfig>
            PARSER = new com.google.protobuf.AbstractParser<SampleConfig>() {
        @java.lang.Override
        public SampleConfig parsePartialFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Each call yields a fresh instance; on malformed input the exception thrown from the
            // constructor carries whatever was read before the failure.
            return new SampleConfig(input, extensionRegistry);
        }
    };

    // Use SampleConfig.newBuilder() to construct.
    private SampleConfig(GeneratedMessageV3.Builder<?> builder) {
        // The base class takes the builder's unknown fields here; the field values themselves are
        // copied in afterwards by Builder.buildPartial.
        super(builder);
    }

    /**
     * Sets the wire defaults for the string and enum fields; the doubles, float and ints rely on
     * Java zero initialization and the wrapper fields stay null, which every has method reads as
     * absent.
     */
    private SampleConfig() {
        name_ = "";
        code_ = "";
        title_ = "";
        tag_ = "";
        mode_ = 0;
        note_ = "";
    }

    private SampleConfig(
            CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Runs the default constructor first so that any field missing from the input keeps its
        // default value.
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects tags this constructor does not recognize so that writeTo can emit them again
        // and getSerializedSize can count them.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as (number << 3) | type; readTag
                // returns 0 once the input is exhausted.
                int tag = input.readTag();
                // Java matches case labels by value, so the default branch placed first still runs
                // only for tags no other case lists.
                switch (tag) {
                    // Tag 0 means end of input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Stores the field in unknownFields; parseUnknownField returns false when
                        // the tag closes a group, and that stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 10 is field 1 with wire type 2 (length-delimited); readStringRequireUtf8
                    // throws on bytes that are not valid UTF-8, so name_ always starts out as a
                    // String after parsing.
                    case 10: {
                        java.lang.String s = input.readStringRequireUtf8();

                        name_ = s;
                        break;
                    }
                    // 18 is field 2 with wire type 2; as with every scalar case, a later
                    // occurrence of the same tag simply overwrites the earlier value.
                    case 18: {
                        java.lang.String s = input.readStringRequireUtf8();

                        code_ = s;
                        break;
                    }
                    case 26: {
                        java.lang.String s = input.readStringRequireUtf8();

                        title_ = s;
                        break;
                    }
                    // 33 is field 4 with wire type 1, a fixed 8-byte little-endian double.
                    case 33: {

                        weight_ = input.readDouble();
                        break;
                    }
                    // 41 is field 5 with wire type 1, read as an 8-byte double like weight.
                    case 41: {

                        scale_ = input.readDouble();
                        break;
                    }
                    // 53 is field 6 with wire type 5, a fixed 4-byte float.
                    case 53: {

                        ratio_ = input.readFloat();
                        break;
                    }
                    // 58 is field 7 with wire type 2.
                    case 58: {
                        java.lang.String s = input.readStringRequireUtf8();

                        tag_ = s;
                        break;
                    }
                    // 64 is field 8 with wire type 0 (varint); readInt32 keeps the low 32 bits, so
                    // a 10-byte encoding of -1 reads back as -1.
                    case 64: {

                        count_ = input.readInt32();
                        break;
                    }
                    // 72 is field 9 with wire type 0.
                    case 72: {

                        limit_ = input.readInt32();
                        break;
                    }
                    // 80 is field 10 with wire type 0.
                    case 80: {

                        offset_ = input.readInt32();
                        break;
                    }
                    // 130 is field 16 with wire type 2 (128 + 2). When the field occurs twice, the
                    // second copy is merged into the first rather than replacing it: a first value
                    // of 5 followed by an empty submessage leaves 5, because an Int32Value merge
                    // only overwrites with a non-zero value.
                    case 130: {
                        Int32Value.Builder subBuilder = null;
                        if (timeout_ != null) {
                            subBuilder = timeout_.toBuilder();
                        }
                        // readMessage reads the length prefix and parses exactly that many bytes
                        // as an Int32Value.
                        timeout_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(timeout_);
                            // buildPartial is enough here because a wrapper message has no
                            // required fields to check.
                            timeout_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 138 is field 17 with wire type 2; repeated occurrences merge the same way as
                    // timeout.
                    case 138: {
                        Int32Value.Builder subBuilder = null;
                        if (retryDelay_ != null) {
                            subBuilder = retryDelay_.toBuilder();
                        }
                        retryDelay_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(retryDelay_);
                            retryDelay_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 146 is field 18 with wire type 2.
                    case 146: {
                        Int32Value.Builder subBuilder = null;
                        if (baseDelay_ != null) {
                            subBuilder = baseDelay_.toBuilder();
                        }
                        baseDelay_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(baseDelay_);
                            baseDelay_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 154 is field 19 with wire type 2.
                    case 154: {
                        Int32Value.Builder subBuilder = null;
                        if (pageCount_ != null) {
                            subBuilder = pageCount_.toBuilder();
                        }
                        pageCount_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(pageCount_);
                            pageCount_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 162 is field 20 with wire type 2.
                    case 162: {
                        Int32Value.Builder subBuilder = null;
                        if (pageSize_ != null) {
                            subBuilder = pageSize_.toBuilder();
                        }
                        pageSize_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(pageSize_);
                            pageSize_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 170 is field 21 with wire type 2.
                    case 170: {
                        Int32Value.Builder subBuilder = null;
                        if (minCount_ != null) {
                            subBuilder = minCount_.toBuilder();
                        }
                        minCount_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(minCount_);
                            minCount_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 178 is field 22 with wire type 2, parsed as a FloatValue; a later copy
                    // replaces the float only when its value is non-zero.
                    case 178: {
                        FloatValue.Builder subBuilder = null;
                        if (maxRatio_ != null) {
                            subBuilder = maxRatio_.toBuilder();
                        }
                        maxRatio_ = input.readMessage(FloatValue.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(maxRatio_);
                            maxRatio_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 186 is field 23 with wire type 2.
                    case 186: {
                        FloatValue.Builder subBuilder = null;
                        if (minRatio_ != null) {
                            subBuilder = minRatio_.toBuilder();
                        }
                        minRatio_ = input.readMessage(FloatValue.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(minRatio_);
                            minRatio_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 194 is field 24 with wire type 2.
                    case 194: {
                        Int32Value.Builder subBuilder = null;
                        if (maxRetries_ != null) {
                            subBuilder = maxRetries_.toBuilder();
                        }
                        maxRetries_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(maxRetries_);
                            maxRetries_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 202 is field 25 with wire type 2; merging a second BoolValue of false into
                    // an earlier true keeps true, since false is that wrapper's default.
                    case 202: {
                        BoolValue.Builder subBuilder = null;
                        if (enabled_ != null) {
                            subBuilder = enabled_.toBuilder();
                        }
                        enabled_ = input.readMessage(BoolValue.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(enabled_);
                            enabled_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 208 is field 26 with wire type 0; the raw number is stored even when
                    // BandwidthEnum has no constant for it, so it survives a round trip and
                    // getMode reports UNRECOGNIZED.
                    case 208: {
                        int rawValue = input.readEnum();

                        mode_ = rawValue;
                        break;
                    }
                    // 218 is field 27 with wire type 2.
                    case 218: {
                        java.lang.String s = input.readStringRequireUtf8();

                        note_ = s;
                        break;
                    }
                    // 226 is field 28 with wire type 2 (224 + 2).
                    case 226: {
                        FloatValue.Builder subBuilder = null;
                        if (threshold_ != null) {
                            subBuilder = threshold_.toBuilder();
                        }
                        threshold_ = input.readMessage(FloatValue.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(threshold_);
                            threshold_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled instance so a caller such as Builder.mergeFrom can still
            // use the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure from the stream is wrapped so callers see a single exception
            // type that also carries the partial message.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // The finally block runs on success and on failure, so even a partial message holds
            // the unknown fields read so far and has immutable extensions.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Static access to the descriptor held by SampleProto; hashCode mixes its hash into every
     * result.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return SampleProto.DESCRIPTOR;
    }

    /**
     * The same shared parser that getParserForType returns.
     */
    public static com.google.protobuf.Parser<SampleConfig> parser() {
        return PARSER;
    }

    /**
     * Because toBuilder on the default instance skips the merge, this yields an empty Builder with
     * every field at its default.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies only the prototype's non-default fields and present wrappers into an empty builder,
     * which for a fresh builder amounts to a full copy.
     */
    public static Builder newBuilder(SampleConfig prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Returns the same object as defaultInstance; the Builder uses that second name for its
     * identity checks.
     */
    public static SampleConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SampleConfig defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Instance-level route to the shared default, used where only an instance of the type is at
     * hand.
     */
    @java.lang.Override
    public SampleConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Lets code holding only an instance reach the shared PARSER.
     */
    @java.lang.Override
    public com.google.protobuf.Parser<SampleConfig> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the set built at the end of the stream constructor, or the one the base class took
     * from the builder.
     */
    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * The base class calls this when it needs a blank instance; the unused parameter only marks
     * the overload as internal.
     */
    @java.lang.Override
    protected java.lang.Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new SampleConfig();
    }

    /**
     * Binds the reflective field accessors on first use; reflective calls such as setField depend
     * on this table.
     */
    @java.lang.Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return SampleProto.FIELD_ACCESSOR_TABLE
                .ensureFieldAccessorsInitialized(
                        SampleConfig.class, Builder.class);
    }

    /**
     * <code>string name = 1;</code>
     *
     * @return The name.
     */
    public java.lang.String getName() {
        // name_ holds either a String or a ByteString; a String is returned as is, while a
        // ByteString is decoded as UTF-8 once and the String cached back into the field, so
        // repeated calls skip decoding.
        java.lang.Object ref = name_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            name_ = s;
            return s;
        }
    }

    /**
     * <code>string name = 1;</code>
     *
     * @return The bytes for name.
     */
    public com.google.protobuf.ByteString
    getNameBytes() {
        // The mirror of getName: a String is encoded to UTF-8 once and the ByteString cached back,
        // which is the form writeTo then finds in the field.
        java.lang.Object ref = name_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            name_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * <code>string code = 2;</code>
     *
     * @return The code.
     */
    public java.lang.String getCode() {
        // Same lazy String caching as getName, applied to code_.
        java.lang.Object ref = code_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            code_ = s;
            return s;
        }
    }

    /**
     * <code>string code = 2;</code>
     *
     * @return The bytes for code.
     */
    public com.google.protobuf.ByteString
    getCodeBytes() {
        // Same lazy ByteString caching as getNameBytes, applied to code_.
        java.lang.Object ref = code_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            code_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * <code>string title = 3;</code>
     *
     * @return The title.
     */
    public java.lang.String getTitle() {
        // Same lazy String caching as getName, applied to title_.
        java.lang.Object ref = title_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            title_ = s;
            return s;
        }
    }

    /**
     * <code>string title = 3;</code>
     *
     * @return The bytes for title.
     */
    public com.google.protobuf.ByteString
    getTitleBytes() {
        // Same lazy ByteString caching, applied to title_.
        java.lang.Object ref = title_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            title_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * <code>.google.protobuf.Int32Value pageSize = 20;</code>
     *
     * @return Whether the pageSize field is set.
     */
    public boolean hasPageSize() {
        // Presence is a null test, so a pageSize explicitly set to Int32Value of 0 still reports
        // true.
        return pageSize_ != null;
    }

    /**
     * <code>.google.protobuf.Int32Value pageSize = 20;</code>
     *
     * @return The pageSize.
     */
    public Int32Value getPageSize() {
        // Never returns null: when unset it hands back the shared empty Int32Value, whose value is
        // 0, so only hasPageSize tells unset from zero.
        return pageSize_ == null ? Int32Value.getDefaultInstance() : pageSize_;
    }

    /**
     * <code>.google.protobuf.Int32Value pageCount = 19;</code>
     *
     * @return Whether the pageCount field is set.
     */
    public boolean hasPageCount() {
        // Presence by null test, as for pageSize.
        return pageCount_ != null;
    }

    /**
     * <code>.google.protobuf.Int32Value pageCount = 19;</code>
     *
     * @return The pageCount.
     */
    public Int32Value getPageCount() {
        // Falls back to the shared empty Int32Value, so getPageCount().getValue() is 0 both when
        // unset and when set to 0.
        return pageCount_ == null ? Int32Value.getDefaultInstance() : pageCount_;
    }

    /**
     * <code>double weight = 4;</code>
     *
     * @return The weight.
     */
    public double getWeight() {
        // A plain double with no presence: 0.0 here means either unset or explicitly zero.
        return weight_;
    }

    /**
     * <code>double scale = 5;</code>
     *
     * @return The scale.
     */
    public double getScale() {
        // Plain double without presence, like weight.
        return scale_;
    }

    /**
     * <code>float ratio = 6;</code>
     *
     * @return The ratio.
     */
    public float getRatio() {
        // Plain float; writeTo skips it when it compares equal to 0.
        return ratio_;
    }

    /**
     * <code>int32 count = 8;</code>
     *
     * @return The count.
     */
    public int getCount() {
        // Plain int32; 0 is indistinguishable from unset.
        return count_;
    }

    /**
     * <code>BandwidthEnum mode = 26;</code>
     *
     * @return The enum numeric value on the wire for mode.
     */
    public int getModeValue() {
        // Returns the stored number even when BandwidthEnum has no constant for it.
        return mode_;
    }

    /**
     * <code>BandwidthEnum mode = 26;</code>
     *
     * @return The mode.
     */
    public BandwidthEnum getMode() {
        // forNumber returns null for a number with no constant, which is mapped to UNRECOGNIZED;
        // mode_ keeps the raw number, so writeTo still emits it unchanged.
        BandwidthEnum result = BandwidthEnum.forNumber(mode_);
        return result == null ? BandwidthEnum.UNRECOGNIZED : result;
    }

    /**
     * <code>.google.protobuf.Int32Value minCount = 21;</code>
     *
     * @return Whether the minCount field is set.
     */
    public boolean hasMinCount() {
        // Presence by null test.
        return minCount_ != null;
    }

    /**
     * <code>.google.protobuf.Int32Value minCount = 21;</code>
     *
     * @return The minCount.
     */
    public Int32Value getMinCount() {
        // Falls back to the shared empty Int32Value when minCount was never set.
        return minCount_ == null ? Int32Value.getDefaultInstance() : minCount_;
    }

    /**
     * <code>.google.protobuf.FloatValue maxRatio = 22;</code>
     *
     * @return Whether the maxRatio field is set.
     */
    public boolean hasMaxRatio() {
        // Presence by null test.
        return maxRatio_ != null;
    }

    /**
     * <code>.google.protobuf.FloatValue maxRatio = 22;</code>
     *
     * @return The maxRatio.
     */
    public FloatValue getMaxRatio() {
        // Falls back to the shared empty FloatValue, whose value is 0.0.
        return maxRatio_ == null ? FloatValue.getDefaultInstance() : maxRatio_;
    }

    /**
     * <code>.google.protobuf.FloatValue minRatio = 23;</code>
     *
     * @return Whether the minRatio field is set.
     */
    public boolean hasMinRatio() {
        // Presence by null test.
        return minRatio_ != null;
    }

    /**
     * <code>.google.protobuf.FloatValue minRatio = 23;</code>
     *
     * @return The minRatio.
     */
    public FloatValue getMinRatio() {
        // Falls back to the shared empty FloatValue when unset.
        return minRatio_ == null ? FloatValue.getDefaultInstance() : minRatio_;
    }

    /**
     * <code>.google.protobuf.Int32Value maxRetries = 24;</code>
     *
     * @return Whether the maxRetries field is set.
     */
    public boolean hasMaxRetries() {
        // Presence by null test.
        return maxRetries_ != null;
    }

    /**
     * <code>.google.protobuf.Int32Value maxRetries = 24;</code>
     *
     * @return The maxRetries.
     */
    public Int32Value getMaxRetries() {
        // Falls back to the shared empty Int32Value when unset.
        return maxRetries_ == null ? Int32Value.getDefaultInstance() : maxRetries_;
    }

    /**
     * <code>.google.protobuf.BoolValue enabled = 25;</code>
     *
     * @return Whether the enabled field is set.
     */
    public boolean hasEnabled() {
        // Presence by null test, so a stored BoolValue of false still counts as set.
        return enabled_ != null;
    }

    /**
     * <code>.google.protobuf.BoolValue enabled = 25;</code>
     *
     * @return The enabled.
     */
    public BoolValue getEnabled() {
        // When unset this returns the shared empty BoolValue, reading as false, so hasEnabled must
        // be checked to tell unset from false.
        return enabled_ == null ? BoolValue.getDefaultInstance() : enabled_;
    }

    /**
     * <code>string note = 27;</code>
     *
     * @return The note.
     */
    public java.lang.String getNote() {
        // Same lazy String caching as getName, applied to note_.
        java.lang.Object ref = note_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            note_ = s;
            return s;
        }
    }

    /**
     * <code>string note = 27;</code>
     *
     * @return The bytes for note.
     */
    public com.google.protobuf.ByteString
    getNoteBytes() {
        // Same lazy ByteString caching, applied to note_.
        java.lang.Object ref = note_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            note_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * <code>.google.protobuf.FloatValue threshold = 28;</code>
     *
     * @return Whether the threshold field is set.
     */
    public boolean hasThreshold() {
        // Presence by null test.
        return threshold_ != null;
    }

    /**
     * <code>.google.protobuf.FloatValue threshold = 28;</code>
     *
     * @return The threshold.
     */
    public FloatValue getThreshold() {
        // Falls back to the shared empty FloatValue when unset.
        return threshold_ == null ? FloatValue.getDefaultInstance() : threshold_;
    }

    /**
     * <code>int32 limit = 9;</code>
     *
     * @return The limit.
     */
    public int getLimit() {
        // Plain int32 without presence.
        return limit_;
    }

    /**
     * <code>int32 offset = 10;</code>
     *
     * @return The offset.
     */
    public int getOffset() {
        // Plain int32 without presence.
        return offset_;
    }

    /**
     * <code>.google.protobuf.Int32Value timeout = 16;</code>
     *
     * @return Whether the timeout field is set.
     */
    public boolean hasTimeout() {
        // Presence by null test; timeout is the lowest-numbered wrapper field and the first one
        // written after the scalars.
        return timeout_ != null;
    }

    /**
     * <code>.google.protobuf.Int32Value timeout = 16;</code>
     *
     * @return The timeout.
     */
    public Int32Value getTimeout() {
        // Falls back to the shared empty Int32Value when unset.
        return timeout_ == null ? Int32Value.getDefaultInstance() : timeout_;
    }

    /**
     * <code>string tag = 7;</code>
     *
     * @return The tag.
     */
    public java.lang.String getTag() {
        // Same lazy String caching as getName, applied to tag_.
        java.lang.Object ref = tag_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            tag_ = s;
            return s;
        }
    }

    /**
     * <code>string tag = 7;</code>
     *
     * @return The bytes for tag.
     */
    public com.google.protobuf.ByteString
    getTagBytes() {
        // Same lazy ByteString caching, applied to tag_.
        java.lang.Object ref = tag_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            tag_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * <code>.google.protobuf.Int32Value retryDelay = 17;</code>
     *
     * @return Whether the retryDelay field is set.
     */
    public boolean hasRetryDelay() {
        // Presence by null test.
        return retryDelay_ != null;
    }

    /**
     * <code>.google.protobuf.Int32Value retryDelay = 17;</code>
     *
     * @return The retryDelay.
     */
    public Int32Value getRetryDelay() {
        // Falls back to the shared empty Int32Value when unset.
        return retryDelay_ == null ? Int32Value.getDefaultInstance() : retryDelay_;
    }

    /**
     * <code>.google.protobuf.Int32Value baseDelay = 18;</code>
     *
     * @return Whether the baseDelay field is set.
     */
    public boolean hasBaseDelay() {
        // Presence by null test.
        return baseDelay_ != null;
    }

    /**
     * <code>.google.protobuf.Int32Value baseDelay = 18;</code>
     *
     * @return The baseDelay.
     */
    public Int32Value getBaseDelay() {
        // Falls back to the shared empty Int32Value when unset.
        return baseDelay_ == null ? Int32Value.getDefaultInstance() : baseDelay_;
    }

    /**
     * Caches the initialization result: -1 means not yet computed and 1 means initialized; the
     * only assignment in this class stores 1.
     */
    private byte memoizedInitialized = -1;

    /**
     * With no required fields to inspect, the first call stores 1 and returns true, and later
     * calls return from the cache.
     */
    @java.lang.Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedInitialized = 1;
        return true;
    }

    /**
     * Emits fields in ascending field-number order, then the unknown fields; the conditions here
     * must stay in step with getSerializedSize, or an enclosing message would write a length
     * prefix that does not match the bytes.
     */
    @java.lang.Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Calling getNameBytes caches the UTF-8 form in name_, and writeString accepts either
        // form; an empty name is skipped as the default.
        if (!getNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, name_);
        }
        if (!getCodeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, code_);
        }
        if (!getTitleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, title_);
        }
        // Java compares -0.0 equal to 0D, so a negative zero is skipped as well, while NaN
        // compares unequal and is written.
        if (weight_ != 0D) {
            output.writeDouble(4, weight_);
        }
        if (scale_ != 0D) {
            output.writeDouble(5, scale_);
        }
        // Same rule for the float: 0F and -0F are skipped.
        if (ratio_ != 0F) {
            output.writeFloat(6, ratio_);
        }
        if (!getTagBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 7, tag_);
        }
        if (count_ != 0) {
            output.writeInt32(8, count_);
        }
        if (limit_ != 0) {
            output.writeInt32(9, limit_);
        }
        if (offset_ != 0) {
            output.writeInt32(10, offset_);
        }
        // Written whenever the wrapper is present, even at value 0: an Int32Value of 0 costs 3
        // bytes, 2 for tag 130 as a varint and 1 for the zero length.
        if (timeout_ != null) {
            output.writeMessage(16, getTimeout());
        }
        if (retryDelay_ != null) {
            output.writeMessage(17, getRetryDelay());
        }
        if (baseDelay_ != null) {
            output.writeMessage(18, getBaseDelay());
        }
        if (pageCount_ != null) {
            output.writeMessage(19, getPageCount());
        }
        if (pageSize_ != null) {
            output.writeMessage(20, getPageSize());
        }
        if (minCount_ != null) {
            output.writeMessage(21, getMinCount());
        }
        if (maxRatio_ != null) {
            output.writeMessage(22, getMaxRatio());
        }
        if (minRatio_ != null) {
            output.writeMessage(23, getMinRatio());
        }
        if (maxRetries_ != null) {
            output.writeMessage(24, getMaxRetries());
        }
        if (enabled_ != null) {
            output.writeMessage(25, getEnabled());
        }
        // The enum is skipped only when it equals the number of BandwidthEnum.UNKNOWN.
        if (mode_ != BandwidthEnum.UNKNOWN.getNumber()) {
            output.writeEnum(26, mode_);
        }
        if (!getNoteBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 27, note_);
        }
        if (threshold_ != null) {
            output.writeMessage(28, getThreshold());
        }
        // Unknown fields kept from parsing go last, after all known fields.
        unknownFields.writeTo(output);
    }

    /**
     * memoizedSize is -1 until the first call; the fields cannot change after construction, so the
     * cached total stays valid.
     */
    @java.lang.Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Uses exactly the same conditions as writeTo so the computed length always matches the
        // bytes written.
        if (!getNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, name_);
        }
        if (!getCodeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, code_);
        }
        if (!getTitleBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, title_);
        }
        // A set double costs 9 bytes: one byte for tag 33 plus the fixed 8-byte value.
        if (weight_ != 0D) {
            size += CodedOutputStream
                    .computeDoubleSize(4, weight_);
        }
        if (scale_ != 0D) {
            size += CodedOutputStream
                    .computeDoubleSize(5, scale_);
        }
        // A set float costs 5 bytes: one tag byte plus the fixed 4-byte value.
        if (ratio_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(6, ratio_);
        }
        if (!getTagBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(7, tag_);
        }
        // An int32 is a varint, so count 1 costs 2 bytes, while a negative count is sign-extended
        // to 10 bytes and costs 11 with its tag.
        if (count_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(8, count_);
        }
        if (limit_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(9, limit_);
        }
        if (offset_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(10, offset_);
        }
        // A message field costs its tag bytes, a varint length and the payload; fields 16 and up
        // need 2 tag bytes.
        if (timeout_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(16, getTimeout());
        }
        if (retryDelay_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(17, getRetryDelay());
        }
        if (baseDelay_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(18, getBaseDelay());
        }
        if (pageCount_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(19, getPageCount());
        }
        if (pageSize_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(20, getPageSize());
        }
        if (minCount_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(21, getMinCount());
        }
        if (maxRatio_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(22, getMaxRatio());
        }
        if (minRatio_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(23, getMinRatio());
        }
        if (maxRetries_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(24, getMaxRetries());
        }
        if (enabled_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(25, getEnabled());
        }
        // The enum number is sized as an int32 varint, so negative numbers cost 10 bytes.
        if (mode_ != BandwidthEnum.UNKNOWN.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(26, mode_);
        }
        if (!getNoteBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(27, note_);
        }
        if (threshold_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(28, getThreshold());
        }
        // The size is cached only after the unknown fields are added, matching what writeTo emits.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares field by field through the getters, so a String in one instance and a ByteString in
     * the other still compare equal when the text matches.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of another class fall back to the superclass comparison.
        if (!(obj instanceof SampleConfig)) {
            return super.equals(obj);
        }
        SampleConfig other = (SampleConfig) obj;

        if (!getName()
                .equals(other.getName())) return false;
        if (!getCode()
                .equals(other.getCode())) return false;
        if (!getTitle()
                .equals(other.getTitle())) return false;
        // Doubles are compared by bit pattern, so NaN equals NaN, while 0.0 and -0.0 are unequal.
        if (java.lang.Double.doubleToLongBits(getWeight())
                != java.lang.Double.doubleToLongBits(
                other.getWeight())) return false;
        if (java.lang.Double.doubleToLongBits(getScale())
                != java.lang.Double.doubleToLongBits(
                other.getScale())) return false;
        // Floats use the same bitwise comparison via floatToIntBits.
        if (java.lang.Float.floatToIntBits(getRatio())
                != java.lang.Float.floatToIntBits(
                other.getRatio())) return false;
        if (!getTag()
                .equals(other.getTag())) return false;
        if (getCount()
                != other.getCount()) return false;
        if (getLimit() != other.getLimit()) return false;
        if (getOffset()
                != other.getOffset()) return false;
        // Presence must match before values are compared, so an unset timeout and one set to 0 are
        // unequal even though both getters return equal content.
        if (hasTimeout() != other.hasTimeout()) return false;
        if (hasTimeout()) {
            if (!getTimeout()
                    .equals(other.getTimeout())) return false;
        }
        if (hasRetryDelay() != other.hasRetryDelay()) return false;
        if (hasRetryDelay()) {
            if (!getRetryDelay()
                    .equals(other.getRetryDelay())) return false;
        }
        if (hasBaseDelay() != other.hasBaseDelay()) return false;
        if (hasBaseDelay()) {
            if (!getBaseDelay()
                    .equals(other.getBaseDelay())) return false;
        }
        if (hasPageCount() != other.hasPageCount()) return false;
        if (hasPageCount()) {
            if (!getPageCount()
                    .equals(other.getPageCount())) return false;
        }
        if (hasPageSize() != other.hasPageSize()) return false;
        if (hasPageSize()) {
            if (!getPageSize()
                    .equals(other.getPageSize())) return false;
        }
        if (hasMinCount() != other.hasMinCount()) return false;
        if (hasMinCount()) {
            if (!getMinCount()
                    .equals(other.getMinCount())) return false;
        }
        if (hasMaxRatio() != other.hasMaxRatio()) return false;
        if (hasMaxRatio()) {
            if (!getMaxRatio()
                    .equals(other.getMaxRatio())) return false;
        }
        if (hasMinRatio() != other.hasMinRatio()) return false;
        if (hasMinRatio()) {
            if (!getMinRatio()
                    .equals(other.getMinRatio())) return false;
        }
        if (hasMaxRetries() != other.hasMaxRetries()) return false;
        if (hasMaxRetries()) {
            if (!getMaxRetries()
                    .equals(other.getMaxRetries())) return false;
        }
        if (hasEnabled() != other.hasEnabled()) return false;
        if (hasEnabled()) {
            if (!getEnabled()
                    .equals(other.getEnabled())) return false;
        }
        // Raw enum numbers are compared, so two different unrecognized numbers are unequal.
        if (mode_ != other.mode_) return false;
        if (!getNote()
                .equals(other.getNote())) return false;
        if (hasThreshold() != other.hasThreshold()) return false;
        if (hasThreshold()) {
            if (!getThreshold()
                    .equals(other.getThreshold())) return false;
        }
        // Unknown fields count too: two messages with the same known fields but different extra
        // tags are unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    /**
     * memoizedHashCode is 0 until computed, so a hash that really works out to 0 is recomputed on
     * each call; the fields used mirror equals so equal messages hash alike.
     */
    @java.lang.Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor's hash separates messages of other types that hold the same
        // values.
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field mixes its number before its value, so the same value in two different fields
        // changes the hash differently.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getCode().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getTitle().hashCode();
        hash = (37 * hash) + 4;
        // Doubles are hashed from their bit patterns, matching the bitwise test in equals.
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                java.lang.Double.doubleToLongBits(getWeight()));
        hash = (37 * hash) + 5;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                java.lang.Double.doubleToLongBits(getScale()));
        hash = (37 * hash) + 6;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
                getRatio());
        hash = (37 * hash) + 7;
        hash = (53 * hash) + getTag().hashCode();
        hash = (37 * hash) + 8;
        hash = (53 * hash) + getCount();
        hash = (37 * hash) + 9;
        hash = (53 * hash) + getLimit();
        hash = (37 * hash) + 10;
        hash = (53 * hash) + getOffset();
        // Wrapper fields enter only when present, matching the presence check in equals.
        if (hasTimeout()) {
            hash = (37 * hash) + 16;
            hash = (53 * hash) + getTimeout().hashCode();
        }
        if (hasRetryDelay()) {
            hash = (37 * hash) + 17;
            hash = (53 * hash) + getRetryDelay().hashCode();
        }
        if (hasBaseDelay()) {
            hash = (37 * hash) + 18;
            hash = (53 * hash) + getBaseDelay().hashCode();
        }
        if (hasPageCount()) {
            hash = (37 * hash) + 19;
            hash = (53 * hash) + getPageCount().hashCode();
        }
        if (hasPageSize()) {
            hash = (37 * hash) + 20;
            hash = (53 * hash) + getPageSize().hashCode();
        }
        if (hasMinCount()) {
            hash = (37 * hash) + 21;
            hash = (53 * hash) + getMinCount().hashCode();
        }
        if (hasMaxRatio()) {
            hash = (37 * hash) + 22;
            hash = (53 * hash) + getMaxRatio().hashCode();
        }
        if (hasMinRatio()) {
            hash = (37 * hash) + 23;
            hash = (53 * hash) + getMinRatio().hashCode();
        }
        if (hasMaxRetries()) {
            hash = (37 * hash) + 24;
            hash = (53 * hash) + getMaxRetries().hashCode();
        }
        if (hasEnabled()) {
            hash = (37 * hash) + 25;
            hash = (53 * hash) + getEnabled().hashCode();
        }
        // The enum's raw number is always mixed in, including 0.
        hash = (37 * hash) + 26;
        hash = (53 * hash) + mode_;
        hash = (37 * hash) + 27;
        hash = (53 * hash) + getNote().hashCode();
        if (hasThreshold()) {
            hash = (37 * hash) + 28;
            hash = (53 * hash) + getThreshold().hashCode();
        }
        // Unknown fields enter last, matching their role in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Returns an empty builder, not a copy of this message.
     */
    @java.lang.Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * This form ties the new builder to a parent builder, so changes here are reported upward
     * through onChanged.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * The default instance has nothing to copy, so it gets a plain new Builder; any other instance
     * is merged into a fresh one.
     */
    @java.lang.Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Holds a String or a ByteString, swapped by the getters' caching; volatile so a swap made by
     * one thread is seen whole by others reading a shared instance.
     */
    private volatile java.lang.Object name_;
    private volatile java.lang.Object code_;
    private volatile java.lang.Object title_;
    /**
     * Null means absent; the same holds for every wrapper-typed field below.
     */
    private com.google.protobuf.Int32Value pageSize_;
    private com.google.protobuf.Int32Value pageCount_;
    /**
     * Defaults to 0.0, which writeTo treats as unset.
     */
    private double weight_;
    private double scale_;
    private float ratio_;
    private volatile java.lang.Object tag_;
    private int count_;
    private int limit_;
    private int offset_;
    private com.google.protobuf.Int32Value timeout_;
    private com.google.protobuf.Int32Value retryDelay_;
    private com.google.protobuf.Int32Value baseDelay_;
    /**
     * Raw enum number, kept even when it has no BandwidthEnum constant.
     */
    private int mode_;
    private com.google.protobuf.Int32Value minCount_;
    private FloatValue maxRatio_;
    private FloatValue minRatio_;
    private com.google.protobuf.Int32Value maxRetries_;
    private com.google.protobuf.BoolValue enabled_;
    private volatile java.lang.Object note_;
    private FloatValue threshold_;

    /**
     * The mutable counterpart of SampleConfig: setters and merge methods change its fields and
     * call onChanged, and buildPartial copies the current state into a new message, after which
     * the builder stays usable. For each wrapper field, either the plain field or its nested field
     * builder supplies the value, the nested builder winning when it exists.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            SampleConfigOrBuilder {
        /**
         * String fields start as empty strings, matching the message defaults.
         */
        private Object name_ = "";

        private Object code_ = "";

        private Object title_ = "";

        private Object tag_ = "";

        /**
         * Raw enum number, starting at 0 like the message.
         */
        private int mode_ = 0;

        private Object note_ = "";

        /**
         * <code>.google.protobuf.FloatValue threshold = 28;</code>
         */
        private FloatValue threshold_;

        /**
         * When non-null this nested builder holds the threshold value and buildPartial reads it
         * instead of threshold_.
         */
        private SingleFieldBuilderV3<
                FloatValue, FloatValue.Builder, FloatValueOrBuilder> thresholdBuilder_;

        /**
         * Private; instances come from SampleConfig.newBuilder, toBuilder or newBuilderForType.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        /**
         * Used when this builder is nested inside another builder that must hear of changes.
         */
        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * Both constructors end here; with the branch empty, every nested field builder stays null
         * until assigned, so set and merge calls take their plain-field paths.
         */
        private void maybeForceBuilderInitialization() {
            // No nested field builders are created eagerly here.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * <code>string name = 1;</code>
         *
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public Builder setName(
                java.lang.String value) {
            // Message strings cannot be null; an empty string is how the field is left unset.
            if (value == null) {
                throw new NullPointerException();
            }

            // Stored as a String; conversion to bytes happens later on the built message.
            name_ = value;
            // Lets a parent builder, if any, know this builder's content has changed.
            onChanged();
            return this;
        }

        /**
         * <code>string title = 3;</code>
         *
         * @param value The title to set.
         * @return This builder for chaining.
         */
        public Builder setTitle(
                java.lang.String value) {
            // Null rejected, as for setName; an empty title is simply not serialized.
            if (value == null) {
                throw new NullPointerException();
            }

            title_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts at 0.0, which writeTo treats as unset.
         */
        private double weight_;

        /**
         * <code>double weight = 4;</code>
         *
         * @param value The weight to set.
         * @return This builder for chaining.
         */
        public Builder setWeight(double value) {

            // Any double is stored, including NaN, which is serialized since NaN never compares
            // equal to 0.
            weight_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts at 0.0, like weight.
         */
        private double scale_;

        /**
         * <code>double scale = 5;</code>
         *
         * @param value The scale to set.
         * @return This builder for chaining.
         */
        public Builder setScale(double value) {

            // Stored as given; 0.0 or -0.0 means the field is not written.
            scale_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts at 0F.
         */
        private float ratio_;

        /**
         * <code>float ratio = 6;</code>
         *
         * @param value The ratio to set.
         * @return This builder for chaining.
         */
        public Builder setRatio(float value) {

            // Stored as given; only a value equal to 0F is left off the wire.
            ratio_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string tag = 7;</code>
         *
         * @param value The tag to set.
         * @return This builder for chaining.
         */
        public Builder setTag(
                java.lang.String value) {
            // Null rejected; an empty tag counts as unset.
            if (value == null) {
                throw new NullPointerException();
            }

            tag_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts at 0, which is not written.
         */
        private int count_;

        /**
         * <code>int32 count = 8;</code>
         *
         * @param value The count to set.
         * @return This builder for chaining.
         */
        public Builder setCount(int value) {

            // Any int is stored; a negative value later costs 10 bytes on the wire.
            count_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts at 0, which is not written.
         */
        private int limit_;

        /**
         * <code>int32 limit = 9;</code>
         *
         * @param value The limit to set.
         * @return This builder for chaining.
         */
        public Builder setLimit(int value) {

            // Stored as given; 0 means the field is left off the wire.
            limit_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts at 0, which is not written.
         */
        private int offset_;

        /**
         * <code>int32 offset = 10;</code>
         *
         * @param value The offset to set.
         * @return This builder for chaining.
         */
        public Builder setOffset(int value) {

            // Stored as given; 0 means the field is left off the wire.
            offset_ = value;
            onChanged();
            return this;
        }

        /**
         * Exactly one of timeout_ and timeoutBuilder_ is the source for buildPartial, chosen by
         * whether the nested builder exists.
         */
        private com.google.protobuf.Int32Value timeout_;
        private com.google.protobuf.SingleFieldBuilderV3<
                com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> timeoutBuilder_;

        /**
         * <code>.google.protobuf.Int32Value timeout = 16;</code>
         */
        public Builder setTimeout(com.google.protobuf.Int32Value value) {
            // Replaces any previous value outright, unlike mergeTimeout; setting Int32Value of 0
            // marks the field present.
            if (timeoutBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                timeout_ = value;
                onChanged();
            } else {
                timeoutBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.google.protobuf.Int32Value timeout = 16;</code>
         */
        public Builder mergeTimeout(com.google.protobuf.Int32Value value) {
            // With a value already stored, the two are merged, and an Int32Value merge only
            // overwrites with a non-zero value: stored 5 merged with 0 stays 5, merged with 7
            // becomes 7. With nothing stored, the argument is taken as is.
            if (timeoutBuilder_ == null) {
                if (timeout_ != null) {
                    timeout_ =
                            com.google.protobuf.Int32Value.newBuilder(timeout_).mergeFrom(value).buildPartial();
                } else {
                    timeout_ = value;
                }
                onChanged();
            } else {
                timeoutBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Plain value and nested builder for retryDelay, used the same way as for timeout.
         */
        private com.google.protobuf.Int32Value retryDelay_;
        private com.google.protobuf.SingleFieldBuilderV3<
                com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> retryDelayBuilder_;

        /**
         * <code>.google.protobuf.Int32Value retryDelay = 17;</code>
         */
        public Builder setRetryDelay(com.google.protobuf.Int32Value value) {
            // Replaces any previous retryDelay outright.
            if (retryDelayBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                retryDelay_ = value;
                onChanged();
            } else {
                retryDelayBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.google.protobuf.Int32Value retryDelay = 17;</code>
         */
        public Builder mergeRetryDelay(com.google.protobuf.Int32Value value) {
            // Merges into an existing retryDelay, so a zero argument leaves a stored non-zero
            // value in place.
            if (retryDelayBuilder_ == null) {
                if (retryDelay_ != null) {
                    retryDelay_ =
                            com.google.protobuf.Int32Value.newBuilder(retryDelay_).mergeFrom(value).buildPartial();
                } else {
                    retryDelay_ = value;
                }
                onChanged();
            } else {
                retryDelayBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Plain value and nested builder for baseDelay.
         */
        private com.google.protobuf.Int32Value baseDelay_;
        private com.google.protobuf.SingleFieldBuilderV3<
                com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> baseDelayBuilder_;

        /**
         * <code>.google.protobuf.Int32Value baseDelay = 18;</code>
         */
        public Builder setBaseDelay(com.google.protobuf.Int32Value value) {
            // Replaces any previous baseDelay outright.
            if (baseDelayBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                baseDelay_ = value;
                onChanged();
            } else {
                baseDelayBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.google.protobuf.Int32Value baseDelay = 18;</code>
         */
        public Builder mergeBaseDelay(com.google.protobuf.Int32Value value) {
            // Merges into an existing baseDelay the same way mergeTimeout does.
            if (baseDelayBuilder_ == null) {
                if (baseDelay_ != null) {
                    baseDelay_ =
                            com.google.protobuf.Int32Value.newBuilder(baseDelay_).mergeFrom(value).buildPartial();
                } else {
                    baseDelay_ = value;
                }
                onChanged();
            } else {
                baseDelayBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.google.protobuf.Int32Value pageCount = 19;</code>
         */
        private Int32Value pageCount_;

        /**
         * When non-null, supplies pageCount to buildPartial instead of pageCount_.
         */
        private SingleFieldBuilderV3<
                Int32Value, Int32Value.Builder, Int32ValueOrBuilder> pageCountBuilder_;

        /**
         * <code>.google.protobuf.Int32Value pageCount = 19;</code>
         */
        public Builder setPageCount(Int32Value value) {
            // Replaces any previous pageCount outright.
            if (pageCountBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                pageCount_ = value;
                onChanged();
            } else {
                pageCountBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.google.protobuf.Int32Value pageCount = 19;</code>
         */
        public Builder mergePageCount(Int32Value value) {
            // Merges into an existing pageCount; stored 3 merged with 0 stays 3.
            if (pageCountBuilder_ == null) {
                if (pageCount_ != null) {
                    pageCount_ =
                            Int32Value.newBuilder(pageCount_).mergeFrom(value).buildPartial();
                } else {
                    pageCount_ = value;
                }
                onChanged();
            } else {
                pageCountBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.google.protobuf.Int32Value pageSize = 20;</code>
         */
        private Int32Value pageSize_;

        /**
         * When non-null, supplies pageSize to buildPartial instead of pageSize_.
         */
        private SingleFieldBuilderV3<
                Int32Value, Int32Value.Builder, Int32ValueOrBuilder> pageSizeBuilder_;

        /**
         * <code>.google.protobuf.Int32Value pageSize = 20;</code>
         */
        public Builder setPageSize(Int32Value value) {
            // Replaces any previous pageSize outright.
            if (pageSizeBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                pageSize_ = value;
                onChanged();
            } else {
                pageSizeBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.google.protobuf.Int32Value pageSize = 20;</code>
         */
        public Builder mergePageSize(Int32Value value) {
            // Merges into an existing pageSize the same way mergePageCount does.
            if (pageSizeBuilder_ == null) {
                if (pageSize_ != null) {
                    pageSize_ =
                            Int32Value.newBuilder(pageSize_).mergeFrom(value).buildPartial();
                } else {
                    pageSize_ = value;
                }
                onChanged();
            } else {
                pageSizeBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>BandwidthEnum mode = 26;</code>
         *
         * @param value The enum numeric value on the wire for mode to set.
         * @return This builder for chaining.
         */
        public Builder setModeValue(int value) {

            // Accepts any int, including numbers with no BandwidthEnum constant; the built message
            // then reports UNRECOGNIZED from getMode but still writes the number.
            mode_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>BandwidthEnum mode = 26;</code>
         *
         * @param value The mode to set.
         * @return This builder for chaining.
         */
        public Builder setMode(BandwidthEnum value) {
            // Stores the constant's number, so the builder keeps only the int form.
            if (value == null) {
                throw new NullPointerException();
            }

            mode_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <code>.google.protobuf.Int32Value minCount = 21;</code>
         */
        private com.google.protobuf.Int32Value minCount_;

        /**
         * When non-null, supplies minCount to buildPartial instead of minCount_.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> minCountBuilder_;

        /**
         * <code>.google.protobuf.Int32Value minCount = 21;</code>
         */
        public Builder setMinCount(com.google.protobuf.Int32Value value) {
            // Replaces any previous minCount outright.
            if (minCountBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                minCount_ = value;
                onChanged();
            } else {
                minCountBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.google.protobuf.Int32Value minCount = 21;</code>
         */
        public Builder mergeMinCount(com.google.protobuf.Int32Value value) {
            // Merges into an existing minCount; only a non-zero argument changes a stored value.
            if (minCountBuilder_ == null) {
                if (minCount_ != null) {
                    minCount_ =
                            com.google.protobuf.Int32Value.newBuilder(minCount_).mergeFrom(value).buildPartial();
                } else {
                    minCount_ = value;
                }
                onChanged();
            } else {
                minCountBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.google.protobuf.FloatValue maxRatio = 22;</code>
         */
        private FloatValue maxRatio_;

        /**
         * When non-null, supplies maxRatio to buildPartial instead of maxRatio_.
         */
        private SingleFieldBuilderV3<
                FloatValue, FloatValue.Builder, FloatValueOrBuilder> maxRatioBuilder_;

        /**
         * <code>.google.protobuf.FloatValue maxRatio = 22;</code>
         */
        public Builder setMaxRatio(FloatValue value) {
            // Replaces any previous maxRatio outright.
            if (maxRatioBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                maxRatio_ = value;
                onChanged();
            } else {
                maxRatioBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.google.protobuf.FloatValue maxRatio = 22;</code>
         */
        public Builder mergeMaxRatio(FloatValue value) {
            // A FloatValue merge keeps the stored value when the argument is 0: stored 0.5 merged
            // with 0.0 stays 0.5.
            if (maxRatioBuilder_ == null) {
                if (maxRatio_ != null) {
                    maxRatio_ =
                            FloatValue.newBuilder(maxRatio_).mergeFrom(value).buildPartial();
                } else {
                    maxRatio_ = value;
                }
                onChanged();
            } else {
                maxRatioBuilder_.mergeFrom(value);
            }

            return this;
        }

        private com.google.protobuf.Int32Value maxRetries_;

        /**
         * When non-null, supplies maxRetries to buildPartial instead of maxRetries_.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> maxRetriesBuilder_;

        /**
         * <code>.google.protobuf.Int32Value maxRetries = 24;</code>
         */
        public Builder setMaxRetries(com.google.protobuf.Int32Value value) {
            // Replaces any previous maxRetries outright.
            if (maxRetriesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                maxRetries_ = value;
                onChanged();
            } else {
                maxRetriesBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.google.protobuf.Int32Value maxRetries = 24;</code>
         */
        public Builder mergeMaxRetries(com.google.protobuf.Int32Value value) {
            // Merges into an existing maxRetries; a zero argument cannot lower a stored count.
            if (maxRetriesBuilder_ == null) {
                if (maxRetries_ != null) {
                    maxRetries_ =
                            com.google.protobuf.Int32Value.newBuilder(maxRetries_).mergeFrom(value).buildPartial();
                } else {
                    maxRetries_ = value;
                }
                onChanged();
            } else {
                maxRetriesBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.google.protobuf.FloatValue minRatio = 23;</code>
         */
        private FloatValue minRatio_;

        /**
         * When non-null, supplies minRatio to buildPartial instead of minRatio_.
         */
        private SingleFieldBuilderV3<
                FloatValue, FloatValue.Builder, FloatValueOrBuilder> minRatioBuilder_;

        /**
         * <code>.google.protobuf.FloatValue minRatio = 23;</code>
         */
        public Builder setMinRatio(FloatValue value) {
            // Replaces any previous minRatio outright.
            if (minRatioBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                minRatio_ = value;
                onChanged();
            } else {
                minRatioBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.google.protobuf.FloatValue minRatio = 23;</code>
         */
        public Builder mergeMinRatio(FloatValue value) {
            // Merges into an existing minRatio the same way as mergeMaxRatio.
            if (minRatioBuilder_ == null) {
                if (minRatio_ != null) {
                    minRatio_ =
                            FloatValue.newBuilder(minRatio_).mergeFrom(value).buildPartial();
                } else {
                    minRatio_ = value;
                }
                onChanged();
            } else {
                minRatioBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.google.protobuf.BoolValue enabled = 25;</code>
         */
        private com.google.protobuf.BoolValue enabled_;

        /**
         * When non-null, supplies enabled to buildPartial instead of enabled_.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                com.google.protobuf.BoolValue, com.google.protobuf.BoolValue.Builder, com.google.protobuf.BoolValueOrBuilder> enabledBuilder_;

        /**
         * <code>.google.protobuf.BoolValue enabled = 25;</code>
         */
        public Builder setEnabled(com.google.protobuf.BoolValue value) {
            // Replaces outright, so setting BoolValue of false over a stored true does turn it off
            // while keeping the field present.
            if (enabledBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                enabled_ = value;
                onChanged();
            } else {
                enabledBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.google.protobuf.BoolValue enabled = 25;</code>
         */
        public Builder mergeEnabled(com.google.protobuf.BoolValue value) {
            // Merging cannot turn a stored true into false, because false is the wrapper's default
            // and a merge skips it.
            if (enabledBuilder_ == null) {
                if (enabled_ != null) {
                    enabled_ =
                            com.google.protobuf.BoolValue.newBuilder(enabled_).mergeFrom(value).buildPartial();
                } else {
                    enabled_ = value;
                }
                onChanged();
            } else {
                enabledBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>string note = 27;</code>
         *
         * @param value The note to set.
         * @return This builder for chaining.
         */
        public Builder setNote(
                java.lang.String value) {
            // Null rejected; an empty note counts as unset.
            if (value == null) {
                throw new NullPointerException();
            }

            note_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>.google.protobuf.FloatValue threshold = 28;</code>
         */
        public Builder mergeThreshold(FloatValue value) {
            // Merges into an existing threshold the same way as mergeMaxRatio; with nothing
            // stored, the argument is taken as is.
            if (thresholdBuilder_ == null) {
                if (threshold_ != null) {
                    threshold_ =
                            FloatValue.newBuilder(threshold_).mergeFrom(value).buildPartial();
                } else {
                    threshold_ = value;
                }
                onChanged();
            } else {
                thresholdBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * There are no required fields, so a builder is always complete.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Passes straight to the base class; the override only narrows the return type to this
         * Builder.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        /**
         * Unknown fields are merged by the base class, not replaced.
         */
        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * Same descriptor that the message's static getDescriptor returns.
         */
        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return SampleProto.DESCRIPTOR;
        }

        /**
         * Shares the message's accessor table, keyed by both the message and builder classes.
         */
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return SampleProto.FIELD_ACCESSOR_TABLE
                    .ensureFieldAccessorsInitialized(
                            SampleConfig.class, Builder.class);
        }

        /**
         * Returns the shared empty message.
         */
        @Override
        public SampleConfig getDefaultInstanceForType() {
            return SampleConfig.defaultInstance();
        }

        /**
         * Checks the built message with isInitialized, which for this type returns true, so the
         * result matches buildPartial.
         */
        @Override
        public SampleConfig build() {
            SampleConfig result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public SampleConfig buildPartial() {
            // Passing this builder lets the base class copy the unknown fields; the known fields
            // are assigned below.
            SampleConfig result = new SampleConfig(this);
            // Strings are handed over in whatever form the builder holds; the message converts
            // them lazily.
            result.name_ = name_;
            result.code_ = code_;
            result.title_ = title_;
            result.weight_ = weight_;
            result.scale_ = scale_;
            result.ratio_ = ratio_;
            result.tag_ = tag_;
            result.count_ = count_;
            result.limit_ = limit_;
            result.offset_ = offset_;
            // A nested builder takes priority and is built into an immutable Int32Value; otherwise
            // the plain field, possibly null, is copied.
            if (timeoutBuilder_ == null) {
                result.timeout_ = timeout_;
            } else {
                result.timeout_ = timeoutBuilder_.build();
            }
            if (retryDelayBuilder_ == null) {
                result.retryDelay_ = retryDelay_;
            } else {
                result.retryDelay_ = retryDelayBuilder_.build();
            }
            if (baseDelayBuilder_ == null) {
                result.baseDelay_ = baseDelay_;
            } else {
                result.baseDelay_ = baseDelayBuilder_.build();
            }
            if (pageCountBuilder_ == null) {
                result.pageCount_ = pageCount_;
            } else {
                result.pageCount_ = pageCountBuilder_.build();
            }
            if (pageSizeBuilder_ == null) {
                result.pageSize_ = pageSize_;
            } else {
                result.pageSize_ = pageSizeBuilder_.build();
            }
            if (minCountBuilder_ == null) {
                result.minCount_ = minCount_;
            } else {
                result.minCount_ = minCountBuilder_.build();
            }
            if (maxRatioBuilder_ == null) {
                result.maxRatio_ = maxRatio_;
            } else {
                result.maxRatio_ = maxRatioBuilder_.build();
            }
            if (minRatioBuilder_ == null) {
                result.minRatio_ = minRatio_;
            } else {
                result.minRatio_ = minRatioBuilder_.build();
            }
            if (maxRetriesBuilder_ == null) {
                result.maxRetries_ = maxRetries_;
            } else {
                result.maxRetries_ = maxRetriesBuilder_.build();
            }
            if (enabledBuilder_ == null) {
                result.enabled_ = enabled_;
            } else {
                result.enabled_ = enabledBuilder_.build();
            }
            // Raw enum number copied as is.
            result.mode_ = mode_;
            result.note_ = note_;
            if (thresholdBuilder_ == null) {
                result.threshold_ = threshold_;
            } else {
                result.threshold_ = thresholdBuilder_.build();
            }
            // Informs the base builder that a message was built from it.
            onBuilt();
            // The builder remains usable; later changes to it do not alter this result, since only
            // immutable values were handed over.
            return result;
        }

        /**
         * super.clear first resets the unknown fields; then every known field goes back to its
         * default.
         */
        @Override
        public Builder clear() {
            super.clear();
            name_ = "";

            code_ = "";

            title_ = "";

            weight_ = 0D;

            scale_ = 0D;

            ratio_ = 0F;

            tag_ = "";

            count_ = 0;

            limit_ = 0;

            offset_ = 0;

            // Both branches null the value; the second also drops the nested builder so later
            // calls use the plain field again.
            if (timeoutBuilder_ == null) {
                timeout_ = null;
            } else {
                timeout_ = null;
                timeoutBuilder_ = null;
            }
            if (retryDelayBuilder_ == null) {
                retryDelay_ = null;
            } else {
                retryDelay_ = null;
                retryDelayBuilder_ = null;
            }
            if (baseDelayBuilder_ == null) {
                baseDelay_ = null;
            } else {
                baseDelay_ = null;
                baseDelayBuilder_ = null;
            }
            if (pageCountBuilder_ == null) {
                pageCount_ = null;
            } else {
                pageCount_ = null;
                pageCountBuilder_ = null;
            }
            if (pageSizeBuilder_ == null) {
                pageSize_ = null;
            } else {
                pageSize_ = null;
                pageSizeBuilder_ = null;
            }
            if (minCountBuilder_ == null) {
                minCount_ = null;
            } else {
                minCount_ = null;
                minCountBuilder_ = null;
            }
            if (maxRatioBuilder_ == null) {
                maxRatio_ = null;
            } else {
                maxRatio_ = null;
                maxRatioBuilder_ = null;
            }
            if (minRatioBuilder_ == null) {
                minRatio_ = null;
            } else {
                minRatio_ = null;
                minRatioBuilder_ = null;
            }
            if (maxRetriesBuilder_ == null) {
                maxRetries_ = null;
            } else {
                maxRetries_ = null;
                maxRetriesBuilder_ = null;
            }
            if (enabledBuilder_ == null) {
                enabled_ = null;
            } else {
                enabled_ = null;
                enabledBuilder_ = null;
            }
            // Resets the enum to number 0.
            mode_ = 0;

            note_ = "";

            // Threshold is cleared like the other wrappers, dropping its nested builder too.
            if (thresholdBuilder_ == null) {
                threshold_ = null;
            } else {
                threshold_ = null;
                thresholdBuilder_ = null;
            }
            return this;
        }

        /**
         * Delegates to the base class; the override narrows the return type to this Builder.
         */
        @Override
        public Builder clone() {
            return super.clone();
        }

        /**
         * Reflective update by descriptor, carried out by the base class through the field
         * accessor table.
         */
        @Override
        public Builder setField(
                final Descriptors.FieldDescriptor field,
                final Object value) {
            return super.setField(field, value);
        }

        /**
         * Reflective clear of one field through the accessor table.
         */
        @Override
        public Builder clearField(
                final Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        /**
         * Delegates to the base class; the override narrows the return type.
         */
        @Override
        public Builder clearOneof(
                final Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        /**
         * Delegates to the base class; the override narrows the return type.
         */
        @Override
        public Builder setRepeatedField(
                final Descriptors.FieldDescriptor field,
                final int index, final Object value) {
            return super.setRepeatedField(field, index, value);
        }

        /**
         * Delegates to the base class; the override narrows the return type.
         */
        @Override
        public Builder addRepeatedField(
                final Descriptors.FieldDescriptor field,
                final Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * A SampleConfig takes the typed path below; any other message is merged reflectively by
         * the base class.
         */
        @Override
        public Builder mergeFrom(final com.google.protobuf.Message other) {
            if (other instanceof SampleConfig) {
                return mergeFrom((SampleConfig) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Copies only what the other message sets: strings when non-empty, numbers when non-zero,
         * and wrappers merged when present. For example, with this builder's name "a" and the
         * other's name empty, "a" stays.
         */
        public Builder mergeFrom(SampleConfig other) {
            // The default instance sets nothing, so the whole merge can be skipped.
            if (other == SampleConfig.defaultInstance()) return this;
            // Emptiness is tested through the getter, but the raw field is copied so no conversion
            // happens in either direction.
            if (!other.getName().isEmpty()) {
                name_ = other.name_;
                onChanged();
            }
            if (!other.getCode().isEmpty()) {
                code_ = other.code_;
                onChanged();
            }
            if (!other.getTitle().isEmpty()) {
                title_ = other.title_;
                onChanged();
            }
            // Going through setWeight also calls onChanged; -0.0 compares equal to 0D and is not
            // copied.
            if (other.getWeight() != 0D) {
                setWeight(other.getWeight());
            }
            if (other.getScale() != 0D) {
                setScale(other.getScale());
            }
            if (other.getRatio() != 0F) {
                setRatio(other.getRatio());
            }
            if (!other.getTag().isEmpty()) {
                tag_ = other.tag_;
                onChanged();
            }
            if (other.getCount() != 0) {
                setCount(other.getCount());
            }
            if (other.getLimit() != 0) {
                setLimit(other.getLimit());
            }
            if (other.getOffset() != 0) {
                setOffset(other.getOffset());
            }
            // Wrappers are merged rather than replaced, so a present but zero timeout in the other
            // message leaves a stored non-zero one in place.
            if (other.hasTimeout()) {
                mergeTimeout(other.getTimeout());
            }
            if (other.hasRetryDelay()) {
                mergeRetryDelay(other.getRetryDelay());
            }
            if (other.hasBaseDelay()) {
                mergeBaseDelay(other.getBaseDelay());
            }
            if (other.hasPageCount()) {
                mergePageCount(other.getPageCount());
            }
            if (other.hasPageSize()) {
                mergePageSize(other.getPageSize());
            }
            if (other.hasMinCount()) {
                mergeMinCount(other.getMinCount());
            }
            if (other.hasMaxRatio()) {
                mergeMaxRatio(other.getMaxRatio());
            }
            if (other.hasMinRatio()) {
                mergeMinRatio(other.getMinRatio());
            }
            if (other.hasMaxRetries()) {
                mergeMaxRetries(other.getMaxRetries());
            }
            if (other.hasEnabled()) {
                mergeEnabled(other.getEnabled());
            }
            // The raw number is copied whenever it is non-zero, including numbers with no
            // BandwidthEnum constant.
            if (other.mode_ != 0) {
                setModeValue(other.getModeValue());
            }
            if (!other.getNote().isEmpty()) {
                note_ = other.note_;
                onChanged();
            }
            if (other.hasThreshold()) {
                mergeThreshold(other.getThreshold());
            }
            // Appends the other message's unknown fields to this builder's.
            this.mergeUnknownFields(other.unknownFields);
            // Signals a change even when nothing above was copied.
            onChanged();
            return this;
        }

        /**
         * Parses into a separate message first and merges it afterwards, so this builder changes
         * only through mergeFrom.
         */
        @Override
        public Builder mergeFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            SampleConfig parsedMessage = null;
            try {
                // A stream holding the same field twice has already been resolved by the parser
                // before merging starts.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The exception carries the partly filled message from the stream constructor.
                parsedMessage = (SampleConfig) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when that caused the
                // failure, and the parse exception otherwise.
                throw e.unwrapIOException();
            } finally {
                // Runs on failure too, so a stream holding a valid name followed by truncated
                // bytes still leaves the name in this builder before the exception propagates.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            // Returning this allows chained calls after a successful merge.
            return this;
        }
    }
}
