/*
 * Reads and writes one record of numeric, text and optional wrapped values in the protobuf binary
 * format. Reading goes through PARSER into the private stream constructor, which switches on each
 * wire tag, overwrites scalars and strings, merges repeated wrapper occurrences and keeps fields
 * it does not recognise. Writing goes through getSerializedSize and writeTo, which apply the same
 * skip-if-default tests in ascending field order. Builder is the mutable side: its setters and
 * merge methods collect values, buildPartial copies them into a fresh instance, and toBuilder or
 * mergeFromTelemetry copy an instance back. Each string field is held as either a String or a
 * ByteString and its two getters swap the stored form, while the serialized size and the hash code
 * are computed once and cached in inherited fields.
 */
package app.filter;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.BoolValue;
import com.google.protobuf.BoolValueOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.FloatValue;
import com.google.protobuf.FloatValueOrBuilder;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Int32ValueOrBuilder;
import com.google.protobuf.Int64Value;
import com.google.protobuf.Int64ValueOrBuilder;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf message with ten plain fields (1 to 10), fourteen wrapper-typed fields (16 to 29) and a
 * trailing string (30). Plain scalars and strings have no presence: zero and "" mean unset and are
 * not serialized. Wrapper fields are null when unset and are serialized whenever set, even when
 * they hold zero. Instances are made through Builder or PARSER, and their field values do
 * not change afterwards.
 */
public final class Telemetry extends GeneratedMessageV3 implements TelemetryOrBuilder {

    /**
     * Cached result of isInitialized: -1 until first asked, then 1. Both instance constructors
     * start it at -1.
     */
    private byte memoizedIsInitialized;
    /**
     * Each string field holds either a String or a UTF-8 ByteString. The getter pair for it
     * replaces the stored object with whichever form was last asked for, and volatile makes that
     * replacement visible to other threads reading the same message.
     */
    private volatile Object label_;
    private volatile Object description_;
    private volatile Object source_;
    /**
     * The doubles and the float have no presence. A value of 0.0 is treated as unset by writeTo,
     * getSerializedSize and mergeFromTelemetry. Because -0.0 != 0.0 is false, a negative zero is
     * skipped as well and reads back as 0.0.
     */
    private double rate_;
    private double delay_;
    private float factor_;
    private volatile Object tag_;
    /**
     * Written as int32 varints under fields 8 to 10. A negative value takes the full ten-byte
     * varint form, so computeInt32Size(8, -1) is 1 tag byte plus 10.
     */
    private int mode_;
    private int level_;
    private int index_;
    /**
     * Wrapper getters return the wrapper's default instance in place of null. A reader that must
     * tell an unset field from a stored zero therefore has to use the matching has method, as
     * equals and hashCode do.
     */
    private Int32Value minValue_;
    private Int32Value maxValue_;
    private Int32Value offset_;
    private Int64Value timestamp_;
    private Int32Value count_;
    private Int32Value capacity_;
    private FloatValue threshold_;
    private FloatValue gain_;
    private FloatValue bias_;
    private FloatValue weight_;
    private FloatValue ratio_;
    private FloatValue scale_;
    private Int32Value limit_;
    private BoolValue enabled_;
    private volatile Object note_;
    /**
     * Shared empty message: strings are "", numbers 0, wrappers null and there are no unknown
     * fields. newBuilder, toBuilder and mergeFromTelemetry compare against it by identity to skip
     * copying.
     */
    private static final Telemetry DEFAULT_INSTANCE = new Telemetry();
    /**
     * Each parse builds a fresh instance through the stream constructor. parsePartialFrom does not
     * itself call isInitialized, and read errors surface as InvalidProtocolBufferException
     * carrying the partly filled message.
     */
    private static final com.google.protobuf.Parser<Telemetry> PARSER = new AbstractParser<Telemetry>() {
        @Override
        public Telemetry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Telemetry(input, extensionRegistry);
        }
    };

    /**
     * Goes through toBuilder, whose identity check on DEFAULT_INSTANCE returns an empty Builder
     * without any merge.
     */
    public static Builder newBuilder() {
        return Telemetry.DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts empty and copies only the fields of prototype that differ from their defaults, plus
     * its unknown fields. A null prototype fails with NullPointerException at its first getter
     * call inside mergeFromTelemetry.
     */
    public static Builder newBuilderFrom(Telemetry prototype) {
        return Telemetry.DEFAULT_INSTANCE.toBuilder().mergeFromTelemetry(prototype);
    }

    public static Telemetry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Same object as getDefaultInstance. Builder.getDefaultInstanceForType and mergeFromTelemetry
     * reach it through this name.
     */
    public static Telemetry defaultInstance() {
        return Telemetry.DEFAULT_INSTANCE;
    }

    /**
     * The descriptor is held by TelemetryProtos. hashCode mixes in its hash, so every Telemetry
     * hash depends on it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return TelemetryProtos.telemetryDescriptor;
    }

    public static com.google.protobuf.Parser<Telemetry> parser() {
        return Telemetry.PARSER;
    }

    /**
     * True whenever offset was set, including to a wrapper holding 0. Only null counts as absent.
     */
    public boolean hasOffset() {
        return this.offset_ != null;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Used when a Telemetry is edited as part of an enclosing message's builder. The parent passed
     * in is notified through onChanged on each change.
     */
    @Override
    protected Builder newBuilderForType(final BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Any instance other than the default is copied field by field through mergeFromTelemetry, so
     * the returned Builder is independent of this message.
     */
    @Override
    public Builder toBuilder() {
        return (this == Telemetry.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFromTelemetry(this);
    }

    public int getIndex() {
        return this.index_;
    }

    public float getFactor() {
        return this.factor_;
    }

    /**
     * An unset weight reads as a FloatValue holding 0.0f, the same as one explicitly set to 0.0f.
     * hasWeight tells the two apart.
     */
    public FloatValue getWeight() {
        return (this.weight_ == null) ? FloatValue.getDefaultInstance() : this.weight_;
    }

    public FloatValue getRatio() {
        return (this.ratio_ == null) ? FloatValue.getDefaultInstance() : this.ratio_;
    }

    public FloatValue getScale() {
        return (this.scale_ == null) ? FloatValue.getDefaultInstance() : this.scale_;
    }

    @Override
    public Telemetry getDefaultInstanceForType() {
        return Telemetry.DEFAULT_INSTANCE;
    }

    /**
     * When a ByteString is stored, decodes it as UTF-8 and caches the resulting String, so the
     * next call returns it directly. Two threads may both decode, but each writes an equal String,
     * so either result stands.
     */
    public String getDescription() {
        final Object ref = this.description_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        this.description_ = s;
        return s;
    }

    /**
     * Encodes the String as UTF-8 and caches the bytes. Alternating calls convert again each time:
     * getSerializedSize leaves a ByteString here, and a following getDescription decodes it back
     * into a String.
     */
    public ByteString getDescriptionBytes() {
        final Object ref = this.description_;
        if (ref instanceof String) {
            final ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.description_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    /**
     * Same lazy String/ByteString swap as getDescription, for field 1. equals and hashCode call
     * this getter, so comparing two messages can change which form label_ holds.
     */
    public String getLabel() {
        final Object ref = this.label_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        this.label_ = s;
        return s;
    }

    /**
     * getSerializedSize and writeTo call this first, so after serialization label_ holds bytes and
     * computeStringSize and writeString receive the encoded form.
     */
    public ByteString getLabelBytes() {
        final Object ref = this.label_;
        if (ref instanceof String) {
            final ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.label_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    /**
     * Same conversion as getDescription, applied to field 3.
     */
    public String getSource() {
        final Object ref = this.source_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        this.source_ = s;
        return s;
    }

    /**
     * Used by getSerializedSize and writeTo to test emptiness. No encoding is needed when bytes
     * are already held.
     */
    public ByteString getSourceBytes() {
        final Object ref = this.source_;
        if (ref instanceof String) {
            final ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            this.source_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public int getLevel() {
        return this.level_;
    }

    public double getRate() {
        return this.rate_;
    }

    public double getDelay() {
        return this.delay_;
    }

    /**
     * Falls back to Int32Value's default, which holds 0, when unset. hasMinValue separates that
     * case from an explicit 0.
     */
    public Int32Value getMinValue() {
        return (this.minValue_ == null) ? Int32Value.getDefaultInstance() : this.minValue_;
    }

    /**
     * Same conversion as getDescription, for field 7.
     */
    public String getTag() {
        final Object ref = this.tag_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        this.tag_ = s;
        return s;
    }

    public ByteString getTagBytes() {
        final Object ref = this.tag_;
        if (ref instanceof String) {
            final ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            this.tag_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public Int32Value getMaxValue() {
        return (this.maxValue_ == null) ? Int32Value.getDefaultInstance() : this.maxValue_;
    }

    public Int32Value getCount() {
        return (this.count_ == null) ? Int32Value.getDefaultInstance() : this.count_;
    }

    /**
     * Int64 wrapper: when unset it reads as a wrapper holding 0L.
     */
    public Int64Value getTimestamp() {
        return (this.timestamp_ == null) ? Int64Value.getDefaultInstance() : this.timestamp_;
    }

    public Int32Value getCapacity() {
        return (this.capacity_ == null) ? Int32Value.getDefaultInstance() : this.capacity_;
    }

    /**
     * Field 30 uses the same String/ByteString swap. Its tag needs two varint bytes, since 30 << 3
     * | 2 is 242.
     */
    public String getNote() {
        final Object ref = this.note_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        this.note_ = s;
        return s;
    }

    /**
     * Compares field by field rather than by serialized bytes. Doubles and floats are compared by
     * bit pattern, so two NaNs with equal bits match while 0.0 and -0.0 do not, even though both
     * serialize to nothing. For wrappers, presence must agree first and the values are compared
     * only when both are set, so an unset count differs from a count holding 0. Unknown fields
     * take part too. Objects of another type are handed to the superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Telemetry)) {
            return super.equals(obj);
        }
        final Telemetry other = (Telemetry)obj;
        // Strings are compared through their getters, which may swap the stored form in either
        // message without changing the outcome.
        return this.getLabel().equals(other.getLabel()) && this.getDescription().equals(other.getDescription()) && this.getSource().equals(other.getSource()) && Double.doubleToLongBits(this.getRate()) == Double.doubleToLongBits(other.getRate()) && Double.doubleToLongBits(this.getDelay()) == Double.doubleToLongBits(other.getDelay())
                && Float.floatToIntBits(this.getFactor()) == Float.floatToIntBits(other.getFactor()) && this.getTag().equals(other.getTag()) && this.getMode() == other.getMode() && this.getLevel() == other.getLevel() && this.getIndex() == other.getIndex() && this.hasMinValue() == other.hasMinValue() && (!this.hasMinValue() || this.getMinValue().equals(other.getMinValue()))
                && this.hasMaxValue() == other.hasMaxValue() && (!this.hasMaxValue() || this.getMaxValue().equals(other.getMaxValue())) && this.hasOffset() == other.hasOffset() && (!this.hasOffset() || this.getOffset().equals(other.getOffset())) && this.hasTimestamp() == other.hasTimestamp() && (!this.hasTimestamp() || this.getTimestamp().equals(other.getTimestamp())) && this.hasCount() == other.hasCount()
                && (!this.hasCount() || this.getCount().equals(other.getCount())) && this.hasCapacity() == other.hasCapacity() && (!this.hasCapacity() || this.getCapacity().equals(other.getCapacity())) && this.hasThreshold() == other.hasThreshold() && (!this.hasThreshold() || this.getThreshold().equals(other.getThreshold()))
                && this.hasGain() == other.hasGain() && (!this.hasGain() || this.getGain().equals(other.getGain())) && this.hasBias() == other.hasBias() && (!this.hasBias() || this.getBias().equals(other.getBias())) && this.hasWeight() == other.hasWeight() && (!this.hasWeight() || this.getWeight().equals(other.getWeight()))
                && this.hasRatio() == other.hasRatio() && (!this.hasRatio() || this.getRatio().equals(other.getRatio())) && this.hasScale() == other.hasScale() && (!this.hasScale() || this.getScale().equals(other.getScale())) && this.hasLimit() == other.hasLimit() && (!this.hasLimit() || this.getLimit().equals((Object) other.getLimit()))
                && this.hasEnabled() == other.hasEnabled() && (!this.hasEnabled() || this.getEnabled().equals((Object) other.getEnabled())) && this.getNote().equals(other.getNote()) && this.unknownFields.equals((Object) other.unknownFields);
    }

    public ByteString getNoteBytes() {
        final Object ref = this.note_;
        if (ref instanceof String) {
            final ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            this.note_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public int getMode() {
        return this.mode_;
    }

    @Override
    public Parser<Telemetry> getParserForType() {
        return Telemetry.PARSER;
    }

    /**
     * Returns the cached memoizedSize once it has been computed; -1 means not yet. Each test here
     * must stay identical to the one in writeTo, or the length prefix an enclosing message writes
     * will disagree with the bytes actually written. Example: label "ab" adds 1 tag byte, 1 length
     * byte and 2 data bytes, 4 in all.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.getLabelBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, this.label_);
        }
        if (!this.getDescriptionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, this.description_);
        }
        if (!this.getSourceBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, this.source_);
        }
        if (this.rate_ != 0.0) {
            size += CodedOutputStream.computeDoubleSize(4, this.rate_);
        }
        if (this.delay_ != 0.0) {
            size += CodedOutputStream.computeDoubleSize(5, this.delay_);
        }
        if (this.factor_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(6, this.factor_);
        }
        if (!this.getTagBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(7, this.tag_);
        }
        if (this.mode_ != 0) {
            size += CodedOutputStream.computeInt32Size(8, this.mode_);
        }
        if (this.level_ != 0) {
            size += CodedOutputStream.computeInt32Size(9, this.level_);
        }
        if (this.index_ != 0) {
            size += CodedOutputStream.computeInt32Size(10, this.index_);
        }
        // A set wrapper costs its tag and length even when it holds 0. For minValue holding 0 that
        // is 2 tag bytes (130 needs two varint bytes) plus 1 length byte, 3 in all. Holding 5, the
        // inner message adds 2 bytes, 5 in all.
        if (this.minValue_ != null) {
            size += CodedOutputStream.computeMessageSize(16, this.getMinValue());
        }
        if (this.maxValue_ != null) {
            size += CodedOutputStream.computeMessageSize(17, this.getMaxValue());
        }
        if (this.offset_ != null) {
            size += CodedOutputStream.computeMessageSize(18, this.getOffset());
        }
        if (this.timestamp_ != null) {
            size += CodedOutputStream.computeMessageSize(19, this.getTimestamp());
        }
        if (this.count_ != null) {
            size += CodedOutputStream.computeMessageSize(20, this.getCount());
        }
        if (this.capacity_ != null) {
            size += CodedOutputStream.computeMessageSize(21, this.getCapacity());
        }
        if (this.threshold_ != null) {
            size += CodedOutputStream.computeMessageSize(22, this.getThreshold());
        }
        if (this.gain_ != null) {
            size += CodedOutputStream.computeMessageSize(23, this.getGain());
        }
        if (this.bias_ != null) {
            size += CodedOutputStream.computeMessageSize(24, this.getBias());
        }
        if (this.weight_ != null) {
            size += CodedOutputStream.computeMessageSize(25, this.getWeight());
        }
        if (this.ratio_ != null) {
            size += CodedOutputStream.computeMessageSize(26, this.getRatio());
        }
        if (this.scale_ != null) {
            size += CodedOutputStream.computeMessageSize(27, this.getScale());
        }
        if (this.limit_ != null) {
            size += CodedOutputStream.computeMessageSize(28, this.getLimit());
        }
        if (this.enabled_ != null) {
            size += CodedOutputStream.computeMessageSize(29, this.getEnabled());
        }
        if (!this.getNoteBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(30, this.note_);
        }
        // Unknown fields kept from parsing are counted so that they are written back unchanged.
        size += this.unknownFields.getSerializedSize();
        // The cache is not cleared anywhere in this class, which depends on field values staying
        // fixed after construction. The String/ByteString swaps leave the encoded bytes the same.
        return this.memoizedSize = size;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Unset reads as a BoolValue holding false, the same as an explicit false. hasEnabled
     * separates the two.
     */
    public BoolValue getEnabled() {
        return (this.enabled_ == null) ? BoolValue.getDefaultInstance() : this.enabled_;
    }

    /**
     * Cached in memoizedHashCode, with 0 meaning not yet computed, so a hash that happens to come
     * out as 0 is recomputed on each call. Each field is folded in as (37 * hash + fieldNumber) *
     * 53 + valueHash, using the same bit conversions as equals so that equal messages hash alike.
     */
    @Override
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        int hash = 41;
        hash = 19 * hash + getDescriptor().hashCode();
        hash = (37 * hash + 1) * 53 + this.getLabel().hashCode();
        hash = (37 * hash + 2) * 53 + this.getDescription().hashCode();
        hash = (37 * hash + 3) * 53 + this.getSource().hashCode();
        hash = (37 * hash + 4) * 53 + Internal.hashLong(Double.doubleToLongBits(this.getRate()));
        hash = (37 * hash + 5) * 53 + Internal.hashLong(Double.doubleToLongBits(this.getDelay()));
        hash = (37 * hash + 6) * 53 + Float.floatToIntBits(this.getFactor());
        hash = (37 * hash + 7) * 53 + this.getTag().hashCode();
        hash = (37 * hash + 8) * 53 + this.getMode();
        hash = (37 * hash + 9) * 53 + this.getLevel();
        hash = (37 * hash + 10) * 53 + this.getIndex();
        // A wrapper contributes, field number included, only when present. This matches equals,
        // where an unset wrapper differs from one holding 0.
        if (this.hasMinValue()) {
            hash = (37 * hash + 16) * 53 + this.getMinValue().hashCode();
        }
        if (this.hasMaxValue()) {
            hash = (37 * hash + 17) * 53 + this.getMaxValue().hashCode();
        }
        if (this.hasOffset()) {
            hash = (37 * hash + 18) * 53 + this.getOffset().hashCode();
        }
        if (this.hasTimestamp()) {
            hash = (37 * hash + 19) * 53 + this.getTimestamp().hashCode();
        }
        if (this.hasCount()) {
            hash = (37 * hash + 20) * 53 + this.getCount().hashCode();
        }
        if (this.hasCapacity()) {
            hash = (37 * hash + 21) * 53 + this.getCapacity().hashCode();
        }
        if (this.hasThreshold()) {
            hash = (37 * hash + 22) * 53 + this.getThreshold().hashCode();
        }
        if (this.hasGain()) {
            hash = (37 * hash + 23) * 53 + this.getGain().hashCode();
        }
        if (this.hasBias()) {
            hash = (37 * hash + 24) * 53 + this.getBias().hashCode();
        }
        if (this.hasWeight()) {
            hash = (37 * hash + 25) * 53 + this.getWeight().hashCode();
        }
        if (this.hasRatio()) {
            hash = (37 * hash + 26) * 53 + this.getRatio().hashCode();
        }
        if (this.hasScale()) {
            hash = (37 * hash + 27) * 53 + this.getScale().hashCode();
        }
        if (this.hasLimit()) {
            hash = (37 * hash + 28) * 53 + this.getLimit().hashCode();
        }
        if (this.hasEnabled()) {
            hash = (37 * hash + 29) * 53 + this.getEnabled().hashCode();
        }
        hash = (37 * hash + 30) * 53 + this.getNote().hashCode();
        // Unknown fields go in last with multiplier 29, so two messages that differ only in
        // unknown fields usually hash differently.
        hash = 29 * hash + this.unknownFields.hashCode();
        return this.memoizedHashCode = hash;
    }

    /**
     * FloatValue's default holds 0.0f. A caller who needs to know whether a threshold was supplied
     * must check hasThreshold.
     */
    public FloatValue getThreshold() {
        return (this.threshold_ == null) ? FloatValue.getDefaultInstance() : this.threshold_;
    }

    /**
     * The accessor table lets the reflective superclass methods, such as setField and getField,
     * reach the fields above by descriptor. It is initialized on first use.
     */
    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return TelemetryProtos.telemetryFieldAccessorTable.ensureFieldAccessorsInitialized((Class) Telemetry.class, (Class) Builder.class);
    }

    /**
     * No field is required, so the first call only records 1 in memoizedIsInitialized and returns
     * true.
     */
    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public FloatValue getGain() {
        return (this.gain_ == null) ? FloatValue.getDefaultInstance() : this.gain_;
    }

    public FloatValue getBias() {
        return (this.bias_ == null) ? FloatValue.getDefaultInstance() : this.bias_;
    }

    public Int32Value getLimit() {
        return (this.limit_ == null) ? Int32Value.getDefaultInstance() : this.limit_;
    }

    public Int32Value getOffset() {
        return (this.offset_ == null) ? Int32Value.getDefaultInstance() : this.offset_;
    }

    public boolean hasWeight() {
        return this.weight_ != null;
    }

    /**
     * Used by the protobuf runtime to create a blank instance reflectively. The parameter type
     * only restricts who can call it.
     */
    @Override
    protected Object newInstance(final UnusedPrivateParameter unused) {
        return new Telemetry();
    }

    public boolean hasRatio() {
        return this.ratio_ != null;
    }

    public boolean hasScale() {
        return this.scale_ != null;
    }

    public boolean hasMinValue() {
        return this.minValue_ != null;
    }

    public boolean hasMaxValue() {
        return this.maxValue_ != null;
    }

    public boolean hasCount() {
        return this.count_ != null;
    }

    public boolean hasTimestamp() {
        return this.timestamp_ != null;
    }

    public boolean hasCapacity() {
        return this.capacity_ != null;
    }

    public boolean hasEnabled() {
        return this.enabled_ != null;
    }

    public boolean hasThreshold() {
        return this.threshold_ != null;
    }

    /**
     * Writes fields in ascending number order, each under the same condition getSerializedSize
     * uses. Wrappers are written whenever non-null, and writeMessage emits a length prefix taken
     * from the wrapper's own serialized size. The get...Bytes calls also switch the string fields
     * to their byte form before writeString reads them.
     */
    public void writeTo(final CodedOutputStream output) throws IOException {
        if (!this.getLabelBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.label_);
        }
        if (!this.getDescriptionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.description_);
        }
        if (!this.getSourceBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.source_);
        }
        if (this.rate_ != 0.0) {
            output.writeDouble(4, this.rate_);
        }
        if (this.delay_ != 0.0) {
            output.writeDouble(5, this.delay_);
        }
        if (this.factor_ != 0.0f) {
            output.writeFloat(6, this.factor_);
        }
        if (!this.getTagBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 7, this.tag_);
        }
        if (this.mode_ != 0) {
            output.writeInt32(8, this.mode_);
        }
        if (this.level_ != 0) {
            output.writeInt32(9, this.level_);
        }
        if (this.index_ != 0) {
            output.writeInt32(10, this.index_);
        }
        if (this.minValue_ != null) {
            output.writeMessage(16, this.getMinValue());
        }
        if (this.maxValue_ != null) {
            output.writeMessage(17, this.getMaxValue());
        }
        if (this.offset_ != null) {
            output.writeMessage(18, this.getOffset());
        }
        if (this.timestamp_ != null) {
            output.writeMessage(19, this.getTimestamp());
        }
        if (this.count_ != null) {
            output.writeMessage(20, this.getCount());
        }
        if (this.capacity_ != null) {
            output.writeMessage(21, this.getCapacity());
        }
        if (this.threshold_ != null) {
            output.writeMessage(22, this.getThreshold());
        }
        if (this.gain_ != null) {
            output.writeMessage(23, this.getGain());
        }
        if (this.bias_ != null) {
            output.writeMessage(24, this.getBias());
        }
        if (this.weight_ != null) {
            output.writeMessage(25, this.getWeight());
        }
        if (this.ratio_ != null) {
            output.writeMessage(26, this.getRatio());
        }
        if (this.scale_ != null) {
            output.writeMessage(27, this.getScale());
        }
        if (this.limit_ != null) {
            output.writeMessage(28, this.getLimit());
        }
        if (this.enabled_ != null) {
            output.writeMessage(29, this.getEnabled());
        }
        if (!this.getNoteBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 30, this.note_);
        }
        // Unknown fields go last, after field 30, wherever they appeared in the parsed input.
        this.unknownFields.writeTo(output);
    }

    public boolean hasGain() {
        return this.gain_ != null;
    }

    public boolean hasBias() {
        return this.bias_ != null;
    }

    public boolean hasLimit() {
        return this.limit_ != null;
    }

    /**
     * Used by buildPartial, which assigns every field right after this call. The superclass
     * constructor takes the builder's unknown fields.
     */
    private Telemetry(final GeneratedMessageV3.Builder<?> builder) {
        super((GeneratedMessageV3.Builder)builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Produces the empty state that DEFAULT_INSTANCE and the stream constructor start from.
     * Numbers default to 0 and wrappers to null by Java's defaults.
     */
    private Telemetry() {
        this.memoizedIsInitialized = -1;
        this.label_ = "";
        this.description_ = "";
        this.source_ = "";
        this.tag_ = "";
        this.note_ = "";
    }

    /**
     * Reads tag after tag until readTag returns 0 at the end of input, or until parseUnknownField
     * refuses a tag, which ends a group. Each tag is field number << 3 | wire type. For example,
     * 10 is field 1 length-delimited, 33 is field 4 fixed 64-bit, 53 is field 6 fixed 32-bit and
     * 130 is field 16 length-delimited. An unknown field number, or a known number with a
     * different wire type, goes to unknownFields.
     */
    private Telemetry(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Checked before any reading, so a missing registry fails at once rather than midway
        // through the input.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
                        // InvalidProtocolBufferException. A string field that appears more than
                        // once keeps its last occurrence.
                        case 10: {
                            this.label_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 18: {
                            this.description_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 26: {
                            this.source_ = input.readStringRequireUtf8();
                            break;
                        }
                        // Scalars are overwritten on each occurrence, so the last value in the
                        // input wins.
                        case 33: {
                            this.rate_ = input.readDouble();
                            break;
                        }
                        case 41: {
                            this.delay_ = input.readDouble();
                            break;
                        }
                        case 53: {
                            this.factor_ = input.readFloat();
                            break;
                        }
                        case 58: {
                            this.tag_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 64: {
                            this.mode_ = input.readInt32();
                            break;
                        }
                        case 72: {
                            this.level_ = input.readInt32();
                            break;
                        }
                        case 80: {
                            this.index_ = input.readInt32();
                            break;
                        }
                        // A repeated wrapper field is merged, not replaced: a prior value becomes
                        // a builder and the newly read one is merged into it. Example: minValue
                        // read as 3 then as 7 ends at 7, but 3 followed by an empty or zero
                        // wrapper stays at 3, because the wrapper's value has no presence.
                        case 130: {
                            Int32Value.Builder subBuilder = null;
                            if (this.minValue_ != null) {
                                subBuilder = this.minValue_.toBuilder();
                            }
                            this.minValue_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.minValue_);
                                this.minValue_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 138: {
                            Int32Value.Builder subBuilder = null;
                            if (this.maxValue_ != null) {
                                subBuilder = this.maxValue_.toBuilder();
                            }
                            this.maxValue_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.maxValue_);
                                this.maxValue_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 146: {
                            Int32Value.Builder subBuilder = null;
                            if (this.offset_ != null) {
                                subBuilder = this.offset_.toBuilder();
                            }
                            this.offset_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.offset_);
                                this.offset_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // Int64Value follows the same merge-on-repeat rule as the Int32Value
                        // fields.
                        case 154: {
                            Int64Value.Builder subBuilder2 = null;
                            if (this.timestamp_ != null) {
                                subBuilder2 = this.timestamp_.toBuilder();
                            }
                            this.timestamp_ = input.readMessage(Int64Value.parser(), extensionRegistry);
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom(this.timestamp_);
                                this.timestamp_ = subBuilder2.buildPartial();
                            }
                            break;
                        }
                        case 162: {
                            Int32Value.Builder subBuilder = null;
                            if (this.count_ != null) {
                                subBuilder = this.count_.toBuilder();
                            }
                            this.count_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.count_);
                                this.count_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 170: {
                            Int32Value.Builder subBuilder = null;
                            if (this.capacity_ != null) {
                                subBuilder = this.capacity_.toBuilder();
                            }
                            this.capacity_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.capacity_);
                                this.capacity_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // FloatValue fields follow the same merge-on-repeat rule, so a second
                        // occurrence holding 0.0f leaves the earlier value in place.
                        case 178: {
                            FloatValue.Builder subBuilder3 = null;
                            if (this.threshold_ != null) {
                                subBuilder3 = this.threshold_.toBuilder();
                            }
                            this.threshold_ = input.readMessage(FloatValue.parser(), extensionRegistry);
                            if (subBuilder3 != null) {
                                subBuilder3.mergeFrom(this.threshold_);
                                this.threshold_ = subBuilder3.buildPartial();
                            }
                            break;
                        }
                        case 186: {
                            FloatValue.Builder subBuilder3 = null;
                            if (this.gain_ != null) {
                                subBuilder3 = this.gain_.toBuilder();
                            }
                            this.gain_ = input.readMessage(FloatValue.parser(), extensionRegistry);
                            if (subBuilder3 != null) {
                                subBuilder3.mergeFrom(this.gain_);
                                this.gain_ = subBuilder3.buildPartial();
                            }
                            break;
                        }
                        case 194: {
                            FloatValue.Builder subBuilder3 = null;
                            if (this.bias_ != null) {
                                subBuilder3 = this.bias_.toBuilder();
                            }
                            this.bias_ = input.readMessage(FloatValue.parser(), extensionRegistry);
                            if (subBuilder3 != null) {
                                subBuilder3.mergeFrom(this.bias_);
                                this.bias_ = subBuilder3.buildPartial();
                            }
                            break;
                        }
                        case 202: {
                            FloatValue.Builder subBuilder3 = null;
                            if (this.weight_ != null) {
                                subBuilder3 = this.weight_.toBuilder();
                            }
                            this.weight_ = input.readMessage(FloatValue.parser(), extensionRegistry);
                            if (subBuilder3 != null) {
                                subBuilder3.mergeFrom(this.weight_);
                                this.weight_ = subBuilder3.buildPartial();
                            }
                            break;
                        }
                        case 210: {
                            FloatValue.Builder subBuilder3 = null;
                            if (this.ratio_ != null) {
                                subBuilder3 = this.ratio_.toBuilder();
                            }
                            this.ratio_ = input.readMessage(FloatValue.parser(), extensionRegistry);
                            if (subBuilder3 != null) {
                                subBuilder3.mergeFrom(this.ratio_);
                                this.ratio_ = subBuilder3.buildPartial();
                            }
                            break;
                        }
                        case 218: {
                            FloatValue.Builder subBuilder3 = null;
                            if (this.scale_ != null) {
                                subBuilder3 = this.scale_.toBuilder();
                            }
                            this.scale_ = input.readMessage(FloatValue.parser(), extensionRegistry);
                            if (subBuilder3 != null) {
                                subBuilder3.mergeFrom(this.scale_);
                                this.scale_ = subBuilder3.buildPartial();
                            }
                            break;
                        }
                        case 226: {
                            Int32Value.Builder subBuilder = null;
                            if (this.limit_ != null) {
                                subBuilder = this.limit_.toBuilder();
                            }
                            this.limit_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.limit_);
                                this.limit_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // BoolValue merge: a later false does not clear an earlier true, since
                        // false is the wrapper's default.
                        case 234: {
                            BoolValue.Builder subBuilder4 = null;
                            if (this.enabled_ != null) {
                                subBuilder4 = this.enabled_.toBuilder();
                            }
                            this.enabled_ = input.readMessage(BoolValue.parser(), extensionRegistry);
                            if (subBuilder4 != null) {
                                subBuilder4.mergeFrom(this.enabled_);
                                this.enabled_ = subBuilder4.buildPartial();
                            }
                            break;
                        }
                        case 242: {
                            this.note_ = input.readStringRequireUtf8();
                            break;
                        }
                        // Unrecognised tags are kept in the local unknownFields builder.
                        // parseUnknownField returns false for an end-group tag, which stops the
                        // loop.
                        default: {
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
                catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so that a caller can recover what was
                    // read.
                    throw e.setUnfinishedMessage(this);
                }
                catch (IOException e2) {
                    // Other read failures are wrapped in the same way, so callers see a single
                    // exception type.
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            }
            catch (Throwable t) {
                // On any failure, the unknown fields read so far are still stored and extensions
                // made immutable before the exception leaves. The unfinished message attached
                // above is therefore in its finished shape.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
                throw t;
            }
        }
        // Normal end of input takes the same finishing steps as the failure path.
        this.unknownFields = unknownFields.build();
        this.makeExtensionsImmutable();
    }

    /**
     * Mutable counterpart used to assemble or edit a Telemetry. Each wrapper field has a plain
     * value and a SingleFieldBuilderV3 slot. When the slot is non-null it takes precedence in set,
     * merge, clear and buildPartial, and the plain value is not read.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TelemetryOrBuilder {
        /**
         * String fields accept either form, since mergeFromTelemetry copies another message's
         * stored object, which may be a ByteString.
         */
        private Object label_;
        private Object description_;
        private Object source_;
        private double rate_;
        private double delay_;
        private float factor_;
        private Object tag_;
        private int mode_;
        private int level_;
        private int index_;
        private Int32Value minValue_;
        private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> minValueBuilder_;
        private Int32Value maxValue_;
        private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> maxValueBuilder_;
        private Int32Value offset_;
        private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> offsetBuilder_;
        private Int64Value timestamp_;
        private SingleFieldBuilderV3<Int64Value, Int64Value.Builder, Int64ValueOrBuilder> timestampBuilder_;
        private Int32Value count_;
        private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> countBuilder_;
        private Int32Value capacity_;
        private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> capacityBuilder_;
        private FloatValue threshold_;
        private SingleFieldBuilderV3<FloatValue, FloatValue.Builder, FloatValueOrBuilder> thresholdBuilder_;
        private FloatValue gain_;
        private SingleFieldBuilderV3<FloatValue, FloatValue.Builder, FloatValueOrBuilder> gainBuilder_;
        private FloatValue bias_;
        private SingleFieldBuilderV3<FloatValue, FloatValue.Builder, FloatValueOrBuilder> biasBuilder_;
        private FloatValue weight_;
        private SingleFieldBuilderV3<FloatValue, FloatValue.Builder, FloatValueOrBuilder> weightBuilder_;
        private FloatValue ratio_;
        private SingleFieldBuilderV3<FloatValue, FloatValue.Builder, FloatValueOrBuilder> ratioBuilder_;
        private FloatValue scale_;
        private SingleFieldBuilderV3<FloatValue, FloatValue.Builder, FloatValueOrBuilder> scaleBuilder_;
        private Int32Value limit_;
        private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> limitBuilder_;
        private BoolValue enabled_;
        private SingleFieldBuilderV3<BoolValue, BoolValue.Builder, BoolValueOrBuilder> enabledBuilder_;
        private Object note_;

        /**
         * Strings start as "" because buildPartial copies them unchanged, and the message getters
         * expect a non-null String or ByteString.
         */
        private Builder() {
            this.label_ = "";
            this.description_ = "";
            this.source_ = "";
            this.tag_ = "";
            this.note_ = "";
            this.maybeForceBuilderInitialization();
        }

        /**
         * The superclass stores the parent and tells it of changes through onChanged.
         */
        private Builder(final BuilderParent parent) {
            super(parent);
            this.label_ = "";
            this.description_ = "";
            this.source_ = "";
            this.tag_ = "";
            this.note_ = "";
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * super.clear resets the unknown fields; the remaining steps restore the same defaults as
         * the no-arg constructor. Nested wrapper builders are dropped, so a later setter works on
         * the plain field again.
         */
        @Override
        public Builder clear() {
            super.clear();
            this.label_ = "";
            this.description_ = "";
            this.source_ = "";
            this.rate_ = 0.0;
            this.delay_ = 0.0;
            this.factor_ = 0.0f;
            this.tag_ = "";
            this.mode_ = 0;
            this.level_ = 0;
            this.index_ = 0;
            if (this.minValueBuilder_ == null) {
                this.minValue_ = null;
            }
            else {
                this.minValue_ = null;
                this.minValueBuilder_ = null;
            }
            if (this.maxValueBuilder_ == null) {
                this.maxValue_ = null;
            }
            else {
                this.maxValue_ = null;
                this.maxValueBuilder_ = null;
            }
            if (this.offsetBuilder_ == null) {
                this.offset_ = null;
            }
            else {
                this.offset_ = null;
                this.offsetBuilder_ = null;
            }
            if (this.timestampBuilder_ == null) {
                this.timestamp_ = null;
            }
            else {
                this.timestamp_ = null;
                this.timestampBuilder_ = null;
            }
            if (this.countBuilder_ == null) {
                this.count_ = null;
            }
            else {
                this.count_ = null;
                this.countBuilder_ = null;
            }
            if (this.capacityBuilder_ == null) {
                this.capacity_ = null;
            }
            else {
                this.capacity_ = null;
                this.capacityBuilder_ = null;
            }
            if (this.thresholdBuilder_ == null) {
                this.threshold_ = null;
            }
            else {
                this.threshold_ = null;
                this.thresholdBuilder_ = null;
            }
            if (this.gainBuilder_ == null) {
                this.gain_ = null;
            }
            else {
                this.gain_ = null;
                this.gainBuilder_ = null;
            }
            if (this.biasBuilder_ == null) {
                this.bias_ = null;
            }
            else {
                this.bias_ = null;
                this.biasBuilder_ = null;
            }
            if (this.weightBuilder_ == null) {
                this.weight_ = null;
            }
            else {
                this.weight_ = null;
                this.weightBuilder_ = null;
            }
            if (this.ratioBuilder_ == null) {
                this.ratio_ = null;
            }
            else {
                this.ratio_ = null;
                this.ratioBuilder_ = null;
            }
            if (this.scaleBuilder_ == null) {
                this.scale_ = null;
            }
            else {
                this.scale_ = null;
                this.scaleBuilder_ = null;
            }
            if (this.limitBuilder_ == null) {
                this.limit_ = null;
            }
            else {
                this.limit_ = null;
                this.limitBuilder_ = null;
            }
            if (this.enabledBuilder_ == null) {
                this.enabled_ = null;
            }
            else {
                this.enabled_ = null;
                this.enabledBuilder_ = null;
            }
            this.note_ = "";
            return this;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TelemetryProtos.telemetryFieldAccessorTable.ensureFieldAccessorsInitialized((Class) Telemetry.class, (Class) Builder.class);
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return TelemetryProtos.telemetryDescriptor;
        }

        /**
         * Goes through defaultInstance(), the same object newBuilder starts from.
         */
        public Telemetry getDefaultInstanceForType() {
            return Telemetry.defaultInstance();
        }

        /**
         * With no required fields, isInitialized on the new message returns true, so the
         * buildPartial result is handed back.
         */
        public Telemetry build() {
            final Telemetry result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException((Message)result);
            }
            return result;
        }

        /**
         * Copies the current values into a new message. Strings and wrapper values are shared by
         * reference, and nested builders, when present, are built. The builder stays usable, and
         * later changes to it do not reach the returned message, because setters replace
         * references rather than mutate the shared objects.
         */
        public Telemetry buildPartial() {
            final Telemetry result = new Telemetry(this);
            result.label_ = this.label_;
            result.description_ = this.description_;
            result.source_ = this.source_;
            result.rate_ = this.rate_;
            result.delay_ = this.delay_;
            result.factor_ = this.factor_;
            result.tag_ = this.tag_;
            result.mode_ = this.mode_;
            result.level_ = this.level_;
            result.index_ = this.index_;
            if (this.minValueBuilder_ == null) {
                result.minValue_ = this.minValue_;
            }
            else {
                result.minValue_ = (Int32Value)this.minValueBuilder_.build();
            }
            if (this.maxValueBuilder_ == null) {
                result.maxValue_ = this.maxValue_;
            }
            else {
                result.maxValue_ = (Int32Value)this.maxValueBuilder_.build();
            }
            if (this.offsetBuilder_ == null) {
                result.offset_ = this.offset_;
            }
            else {
                result.offset_ = (Int32Value)this.offsetBuilder_.build();
            }
            if (this.timestampBuilder_ == null) {
                result.timestamp_ = this.timestamp_;
            }
            else {
                result.timestamp_ = (Int64Value)this.timestampBuilder_.build();
            }
            if (this.countBuilder_ == null) {
                result.count_ = this.count_;
            }
            else {
                result.count_ = (Int32Value)this.countBuilder_.build();
            }
            if (this.capacityBuilder_ == null) {
                result.capacity_ = this.capacity_;
            }
            else {
                result.capacity_ = (Int32Value)this.capacityBuilder_.build();
            }
            if (this.thresholdBuilder_ == null) {
                result.threshold_ = this.threshold_;
            }
            else {
                result.threshold_ = (FloatValue)this.thresholdBuilder_.build();
            }
            if (this.gainBuilder_ == null) {
                result.gain_ = this.gain_;
            }
            else {
                result.gain_ = (FloatValue)this.gainBuilder_.build();
            }
            if (this.biasBuilder_ == null) {
                result.bias_ = this.bias_;
            }
            else {
                result.bias_ = (FloatValue)this.biasBuilder_.build();
            }
            if (this.weightBuilder_ == null) {
                result.weight_ = this.weight_;
            }
            else {
                result.weight_ = (FloatValue)this.weightBuilder_.build();
            }
            if (this.ratioBuilder_ == null) {
                result.ratio_ = this.ratio_;
            }
            else {
                result.ratio_ = (FloatValue)this.ratioBuilder_.build();
            }
            if (this.scaleBuilder_ == null) {
                result.scale_ = this.scale_;
            }
            else {
                result.scale_ = (FloatValue)this.scaleBuilder_.build();
            }
            if (this.limitBuilder_ == null) {
                result.limit_ = this.limit_;
            }
            else {
                result.limit_ = (Int32Value)this.limitBuilder_.build();
            }
            if (this.enabledBuilder_ == null) {
                result.enabled_ = this.enabled_;
            }
            else {
                result.enabled_ = (BoolValue)this.enabledBuilder_.build();
            }
            result.note_ = this.note_;
            // onBuilt marks the builder clean, so the next change notifies a parent again.
            this.onBuilt();
            return result;
        }

        public Builder clone() {
            return (Builder)super.clone();
        }

        /**
         * These overrides keep Builder as the return type for chaining. They leave the
         * descriptor-based work to the superclass, which reaches the fields through
         * internalGetFieldAccessorTable.
         */
        public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            return (Builder)super.setField(field, value);
        }

        public Builder clearField(final Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
        }

        public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
        }

        public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return (Builder)super.addRepeatedField(field, value);
        }

        /**
         * Typed fast path for another Telemetry. Any other message type goes to the superclass's
         * descriptor-based merge.
         */
        public Builder mergeFrom(final Message other) {
            if (other instanceof Telemetry) {
                return this.mergeFromTelemetry((Telemetry)other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Applies the usual merge rules. A string or number in other replaces this one only when
         * it is non-empty or non-zero, wrappers present in other are merged, and other's unknown
         * fields are combined in. Example: this rate 2.5 merged with other rate 0.0 keeps 2.5, so
         * a merge can never clear a field. Merging the default instance returns at once without
         * calling onChanged.
         */
        public Builder mergeFromTelemetry(final Telemetry other) {
            if (other == Telemetry.defaultInstance()) {
                return this;
            }
            // The emptiness test calls getLabel, which leaves other's label_ as a String. That
            // String is then shared, not copied.
            if (!other.getLabel().isEmpty()) {
                this.label_ = other.label_;
                this.onChanged();
            }
            if (!other.getDescription().isEmpty()) {
                this.description_ = other.description_;
                this.onChanged();
            }
            if (!other.getSource().isEmpty()) {
                this.source_ = other.source_;
                this.onChanged();
            }
            // Scalars go through the setters, so each change also triggers onChanged.
            if (other.getRate() != 0.0) {
                this.setRate(other.getRate());
            }
            if (other.getDelay() != 0.0) {
                this.setDelay(other.getDelay());
            }
            if (other.getFactor() != 0.0f) {
                this.setFactor(other.getFactor());
            }
            if (!other.getTag().isEmpty()) {
                this.tag_ = other.tag_;
                this.onChanged();
            }
            if (other.getMode() != 0) {
                this.setMode(other.getMode());
            }
            if (other.getLevel() != 0) {
                this.setLevel(other.getLevel());
            }
            if (other.getIndex() != 0) {
                this.setIndex(other.getIndex());
            }
            // Presence decides, not value. If other holds minValue 0, it still merges, and into an
            // unset field that makes the field set.
            if (other.hasMinValue()) {
                this.mergeMinValue(other.getMinValue());
            }
            if (other.hasMaxValue()) {
                this.mergeMaxValue(other.getMaxValue());
            }
            if (other.hasOffset()) {
                this.mergeOffset(other.getOffset());
            }
            if (other.hasTimestamp()) {
                this.mergeTimestamp(other.getTimestamp());
            }
            if (other.hasCount()) {
                this.mergeCount(other.getCount());
            }
            if (other.hasCapacity()) {
                this.mergeCapacity(other.getCapacity());
            }
            if (other.hasThreshold()) {
                this.mergeThreshold(other.getThreshold());
            }
            if (other.hasGain()) {
                this.mergeGain(other.getGain());
            }
            if (other.hasBias()) {
                this.mergeBias(other.getBias());
            }
            if (other.hasWeight()) {
                this.mergeWeight(other.getWeight());
            }
            if (other.hasRatio()) {
                this.mergeRatio(other.getRatio());
            }
            if (other.hasScale()) {
                this.mergeScale(other.getScale());
            }
            if (other.hasLimit()) {
                this.mergeLimit(other.getLimit());
            }
            if (other.hasEnabled()) {
                this.mergeEnabled(other.getEnabled());
            }
            if (!other.getNote().isEmpty()) {
                this.note_ = other.note_;
                this.onChanged();
            }
            // Unknown fields are combined number by number with those already held. Values for the
            // same number are appended rather than replaced.
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a complete new message and then merges it in, so fields absent from the input
         * leave current values untouched. On a parse error, the partial message is taken from the
         * exception and still merged by the finally block. The unwrapped exception is then
         * rethrown through sneakyThrow, since this signature declares none.
         */
        public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
            Telemetry parsedMessage = null;
            try {
                parsedMessage = (Telemetry)Telemetry.PARSER.parsePartialFrom(input, extensionRegistry);
            }
            catch (InvalidProtocolBufferException e) {
                parsedMessage = (Telemetry)e.getUnfinishedMessage();
                throw sneakyThrow(e.unwrapIOException());
            }
            finally {
                if (parsedMessage != null) {
                    this.mergeFromTelemetry(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Null is rejected. The empty string is accepted and effectively clears the field, since
         * "" is not serialized.
         */
        public Builder setLabel(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.label_ = value;
            this.onChanged();
            return this;
        }

        /**
         * Same null rule as setLabel.
         */
        public Builder setSource(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.source_ = value;
            this.onChanged();
            return this;
        }

        /**
         * Accepts any double, NaN included. Both 0.0 and -0.0 leave field 4 out of the output.
         */
        public Builder setRate(final double value) {
            this.rate_ = value;
            this.onChanged();
            return this;
        }

        public Builder setDelay(final double value) {
            this.delay_ = value;
            this.onChanged();
            return this;
        }

        /**
         * Float field 6. When non-zero it is written as a fixed 4 bytes plus one tag byte.
         */
        public Builder setFactor(final float value) {
            this.factor_ = value;
            this.onChanged();
            return this;
        }

        /**
         * Same null rule as setLabel; "" leaves field 7 unwritten.
         */
        public Builder setTag(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.tag_ = value;
            this.onChanged();
            return this;
        }

        /**
         * Zero unsets the field. A negative value is written as a ten-byte varint.
         */
        public Builder setMode(final int value) {
            this.mode_ = value;
            this.onChanged();
            return this;
        }

        public Builder setLevel(final int value) {
            this.level_ = value;
            this.onChanged();
            return this;
        }

        public Builder setIndex(final int value) {
            this.index_ = value;
            this.onChanged();
            return this;
        }

        /**
         * Without a nested builder, null is rejected and the value is stored directly. A value
         * holding 0 still marks the field present and costs 3 bytes on the wire. With a nested
         * builder, the value is handed to it instead.
         */
        public Builder setMinValue(final Int32Value value) {
            if (this.minValueBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.minValue_ = value;
                this.onChanged();
            }
            else {
                this.minValueBuilder_.setMessage(value);
            }
            return this;
        }

        /**
         * When a value is already held, the argument's fields are merged into a copy: a non-zero
         * value in the argument wins and a zero one keeps the current value. Example: current 4
         * with argument 9 gives 9, and current 4 with argument 0 stays 4. With nothing held,
         * argument 0 is stored and marks the field present.
         */
        public Builder mergeMinValue(final Int32Value value) {
            if (this.minValueBuilder_ == null) {
                if (this.minValue_ != null) {
                    this.minValue_ = Int32Value.newBuilder(this.minValue_).mergeFrom(value).buildPartial();
                }
                else {
                    this.minValue_ = value;
                }
                this.onChanged();
            }
            else {
                this.minValueBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same rules as setMinValue, for field 17.
         */
        public Builder setMaxValue(final Int32Value value) {
            if (this.maxValueBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.maxValue_ = value;
                this.onChanged();
            }
            else {
                this.maxValueBuilder_.setMessage(value);
            }
            return this;
        }

        /**
         * Same merge rule as mergeMinValue; current -2 merged with 5 gives 5.
         */
        public Builder mergeMaxValue(final Int32Value value) {
            if (this.maxValueBuilder_ == null) {
                if (this.maxValue_ != null) {
                    this.maxValue_ = Int32Value.newBuilder(this.maxValue_).mergeFrom(value).buildPartial();
                }
                else {
                    this.maxValue_ = value;
                }
                this.onChanged();
            }
            else {
                this.maxValueBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Field 18, with the same set rules as setMinValue.
         */
        public Builder setOffset(final Int32Value value) {
            if (this.offsetBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.offset_ = value;
                this.onChanged();
            }
            else {
                this.offsetBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder mergeOffset(final Int32Value value) {
            if (this.offsetBuilder_ == null) {
                if (this.offset_ != null) {
                    this.offset_ = Int32Value.newBuilder(this.offset_).mergeFrom(value).buildPartial();
                }
                else {
                    this.offset_ = value;
                }
                this.onChanged();
            }
            else {
                this.offsetBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Int64 wrapper for field 19. A value such as 1L << 40 is a 6-byte varint, so the inner
         * message is 7 bytes and the whole field 10.
         */
        public Builder setTimestamp(final Int64Value value) {
            if (this.timestampBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.timestamp_ = value;
                this.onChanged();
            }
            else {
                this.timestampBuilder_.setMessage(value);
            }
            return this;
        }

        /**
         * Same merge rule as mergeMinValue, on 64-bit values.
         */
        public Builder mergeTimestamp(final Int64Value value) {
            if (this.timestampBuilder_ == null) {
                if (this.timestamp_ != null) {
                    this.timestamp_ = Int64Value.newBuilder(this.timestamp_).mergeFrom(value).buildPartial();
                }
                else {
                    this.timestamp_ = value;
                }
                this.onChanged();
            }
            else {
                this.timestampBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder setCount(final Int32Value value) {
            if (this.countBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.count_ = value;
                this.onChanged();
            }
            else {
                this.countBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder mergeCount(final Int32Value value) {
            if (this.countBuilder_ == null) {
                if (this.count_ != null) {
                    this.count_ = Int32Value.newBuilder(this.count_).mergeFrom(value).buildPartial();
                }
                else {
                    this.count_ = value;
                }
                this.onChanged();
            }
            else {
                this.countBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder setCapacity(final Int32Value value) {
            if (this.capacityBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.capacity_ = value;
                this.onChanged();
            }
            else {
                this.capacityBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder mergeCapacity(final Int32Value value) {
            if (this.capacityBuilder_ == null) {
                if (this.capacity_ != null) {
                    this.capacity_ = Int32Value.newBuilder(this.capacity_).mergeFrom(value).buildPartial();
                }
                else {
                    this.capacity_ = value;
                }
                this.onChanged();
            }
            else {
                this.capacityBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Field 22. A FloatValue set to 0.0f still counts as present, unlike the plain float
         * factor.
         */
        public Builder setThreshold(final FloatValue value) {
            if (this.thresholdBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.threshold_ = value;
                this.onChanged();
            }
            else {
                this.thresholdBuilder_.setMessage(value);
            }
            return this;
        }

        /**
         * Same merge rule as mergeMinValue; current 1.5f merged with 0.0f stays 1.5f.
         */
        public Builder mergeThreshold(final FloatValue value) {
            if (this.thresholdBuilder_ == null) {
                if (this.threshold_ != null) {
                    this.threshold_ = FloatValue.newBuilder(this.threshold_).mergeFrom(value).buildPartial();
                }
                else {
                    this.threshold_ = value;
                }
                this.onChanged();
            }
            else {
                this.thresholdBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder setGain(final FloatValue value) {
            if (this.gainBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.gain_ = value;
                this.onChanged();
            }
            else {
                this.gainBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder mergeGain(final FloatValue value) {
            if (this.gainBuilder_ == null) {
                if (this.gain_ != null) {
                    this.gain_ = FloatValue.newBuilder(this.gain_).mergeFrom(value).buildPartial();
                }
                else {
                    this.gain_ = value;
                }
                this.onChanged();
            }
            else {
                this.gainBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder setBias(final FloatValue value) {
            if (this.biasBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bias_ = value;
                this.onChanged();
            }
            else {
                this.biasBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder mergeBias(final FloatValue value) {
            if (this.biasBuilder_ == null) {
                if (this.bias_ != null) {
                    this.bias_ = FloatValue.newBuilder(this.bias_).mergeFrom(value).buildPartial();
                }
                else {
                    this.bias_ = value;
                }
                this.onChanged();
            }
            else {
                this.biasBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder setWeight(final FloatValue value) {
            if (this.weightBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.weight_ = value;
                this.onChanged();
            }
            else {
                this.weightBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder mergeWeight(final FloatValue value) {
            if (this.weightBuilder_ == null) {
                if (this.weight_ != null) {
                    this.weight_ = FloatValue.newBuilder(this.weight_).mergeFrom(value).buildPartial();
                }
                else {
                    this.weight_ = value;
                }
                this.onChanged();
            }
            else {
                this.weightBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder setRatio(final FloatValue value) {
            if (this.ratioBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.ratio_ = value;
                this.onChanged();
            }
            else {
                this.ratioBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder mergeRatio(final FloatValue value) {
            if (this.ratioBuilder_ == null) {
                if (this.ratio_ != null) {
                    this.ratio_ = FloatValue.newBuilder(this.ratio_).mergeFrom(value).buildPartial();
                }
                else {
                    this.ratio_ = value;
                }
                this.onChanged();
            }
            else {
                this.ratioBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder setScale(final FloatValue value) {
            if (this.scaleBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.scale_ = value;
                this.onChanged();
            }
            else {
                this.scaleBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder mergeScale(final FloatValue value) {
            if (this.scaleBuilder_ == null) {
                if (this.scale_ != null) {
                    this.scale_ = FloatValue.newBuilder(this.scale_).mergeFrom(value).buildPartial();
                }
                else {
                    this.scale_ = value;
                }
                this.onChanged();
            }
            else {
                this.scaleBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder setLimit(final Int32Value value) {
            if (this.limitBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.limit_ = value;
                this.onChanged();
            }
            else {
                this.limitBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder mergeLimit(final Int32Value value) {
            if (this.limitBuilder_ == null) {
                if (this.limit_ != null) {
                    this.limit_ = Int32Value.newBuilder(this.limit_).mergeFrom(value).buildPartial();
                }
                else {
                    this.limit_ = value;
                }
                this.onChanged();
            }
            else {
                this.limitBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Field 29. A BoolValue holding false still marks enabled as present, so a reader can tell
         * an explicit false from unset.
         */
        public Builder setEnabled(final BoolValue value) {
            if (this.enabledBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.enabled_ = value;
                this.onChanged();
            }
            else {
                this.enabledBuilder_.setMessage(value);
            }
            return this;
        }

        /**
         * A held true merged with false stays true, because false is the wrapper's default and
         * merge does not copy it.
         */
        public Builder mergeEnabled(final BoolValue value) {
            if (this.enabledBuilder_ == null) {
                if (this.enabled_ != null) {
                    this.enabled_ = BoolValue.newBuilder(this.enabled_).mergeFrom(value).buildPartial();
                }
                else {
                    this.enabled_ = value;
                }
                this.onChanged();
            }
            else {
                this.enabledBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same null rule as setLabel; "" leaves field 30 unwritten.
         */
        public Builder setNote(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.note_ = value;
            this.onChanged();
            return this;
        }

        /**
         * Replaces the builder's unknown fields entirely, unlike mergeUnknownFields below, which
         * combines them.
         */
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return (Builder)super.setUnknownFields(unknownFields);
        }

        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields(unknownFields);
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
            // T is inferred as RuntimeException at the call site and the cast to T is erased at
            // run time, so the original checked exception passes through unchanged. The
            // RuntimeException return type lets callers write throw sneakyThrow(...) so that flow
            // analysis sees the method end.
            throw (T) thrown;
        }
    }
}
