/*
 * Holds a filter configuration as an immutable message of text fields, numbers and optional
 * wrapper values, and converts it to and from the protocol buffers binary format. Bytes come in
 * through PARSER, whose parsePartialFrom runs the private reading constructor, or through Builder,
 * whose setters and merge methods fill its own copies of the fields until buildPartial moves them
 * into a fresh instance. writeTo and getSerializedSize walk the fields in the same ascending
 * field-number order under the same skip rules: they leave out empty strings and zero numbers,
 * write wrapper fields only when set, and then append any unknown fields. equals and hashCode
 * cover that same field set and treat wrapper presence as part of the value. Text fields switch
 * lazily between String and ByteString forms, while the size and hash are computed once and kept
 * in inherited fields.
 */
package app.filter;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Its content is fixed once a constructor or buildPartial has filled it, so any change goes
 * through toBuilder, a Builder and a new build.
 */
public final class FilterConfig extends GeneratedMessageV3
    implements FilterConfigOrBuilder {
  /**
   * Used by buildPartial, which assigns every declared field right after this call returns.
   */
  private FilterConfig(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Starts every text field at the empty string so the String getters never meet null. Numeric
   * fields stay 0 and wrapper fields stay null, which reads as not set. DEFAULT_INSTANCE and the
   * reading constructor both begin from this state.
   */
  private FilterConfig() {
    label = "";
    alias = "";
    description = "";
    tag = "";
    notes = "";
  }

  /**
   * Returns a new empty instance in the same state as DEFAULT_INSTANCE rather than the shared
   * object itself.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new FilterConfig();
  }

  /**
   * Returns the set that the reading constructor fills with unrecognized tags; writeTo,
   * getSerializedSize, equals and hashCode all take it into account.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  // Reads fields until the end of input; unrecognized tags are kept as unknown fields.
  private FilterConfig(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the default constructor first so any field absent from the input keeps its empty or
    // zero value.
    this();
    // A null registry is rejected before any bytes are consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects the tags this switch does not handle. The finally block builds it into
    // this.unknownFields whether reading ends normally or not.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag yields 0 at the end of the input, and case 0 turns that into loop exit. Every
        // other value is the field number shifted left by three bits, with the wire type in the
        // low three bits.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited string.
          // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8, so any
          // text stored here is valid UTF-8. A repeated occurrence replaces the earlier value.
          case 10: {
            String s = input.readStringRequireUtf8();

            label = s;
            break;
          }
          // Tag 18 is field 2 as a string (2 << 3 | 2); tag 26 below is field 3, read the same
          // way.
          case 18: {
            String s = input.readStringRequireUtf8();

            alias = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            description = s;
            break;
          }
          // Tag 33 is field 4 with wire type 1 (4 << 3 | 1), a fixed eight-byte double. Tag 41 is
          // field 5, read the same way. For both, the last occurrence wins.
          case 33: {

            minScale = input.readDouble();
            break;
          }
          case 41: {

            maxScale = input.readDouble();
            break;
          }
          // Tag 53 is field 6 with wire type 5 (6 << 3 | 5), a fixed four-byte float.
          case 53: {

            strength = input.readFloat();
            break;
          }
          // Tag 58 is field 7 as a string (7 << 3 | 2).
          case 58: {
            String s = input.readStringRequireUtf8();

            // The int loop variable named tag shadows the string field here, so the field has to
            // be reached as this.tag.
            this.tag = s;
            break;
          }
          // Tags 64, 72 and 80 are fields 8, 9 and 10 with wire type 0, which are varints; for
          // example 8 << 3 | 0 = 64.
          case 64: {

            width = input.readInt32();
            break;
          }
          case 72: {

            height = input.readInt32();
            break;
          }
          case 80: {

            depth = input.readInt32();
            break;
          }
          // Tag 130 is field 16 as a length-delimited message (16 << 3 | 2). If the field occurs
          // again, the new Int32Value is merged into the earlier one instead of replacing it. A
          // first value 3 followed by a second value 7 gives 7, but a second value 0 leaves 3,
          // because a zero value is not carried over by the merge.
          case 130: {
            Int32Value.Builder subBuilder = null;
            if (minValue != null) {
              subBuilder = minValue.toBuilder();
            }
            minValue = input.readMessage(Int32Value.parser(), extensionRegistry);
            // Taken only when the field was already set; a first occurrence is stored as read.
            if (subBuilder != null) {
              subBuilder.mergeFrom(minValue);
              minValue = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 138 is field 17 (17 << 3 | 2), merged across repeats the same way as field 16.
          case 138: {
            Int32Value.Builder subBuilder = null;
            if (maxValue != null) {
              subBuilder = maxValue.toBuilder();
            }
            maxValue = input.readMessage(Int32Value.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(maxValue);
              maxValue = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 146 is field 18, with the same repeat-merge rule.
          case 146: {
            Int32Value.Builder subBuilder = null;
            if (bias != null) {
              subBuilder = bias.toBuilder();
            }
            bias = input.readMessage(Int32Value.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(bias);
              bias = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 154 is field 19, with the same repeat-merge rule.
          case 154: {
            Int32Value.Builder subBuilder = null;
            if (threshold != null) {
              subBuilder = threshold.toBuilder();
            }
            threshold = input.readMessage(Int32Value.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(threshold);
              threshold = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 162 is field 20, with the same repeat-merge rule.
          case 162: {
            Int32Value.Builder subBuilder = null;
            if (limit != null) {
              subBuilder = limit.toBuilder();
            }
            limit = input.readMessage(Int32Value.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(limit);
              limit = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 170 is field 21, with the same repeat-merge rule.
          case 170: {
            Int32Value.Builder subBuilder = null;
            if (offset != null) {
              subBuilder = offset.toBuilder();
            }
            offset = input.readMessage(Int32Value.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(offset);
              offset = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 178 is field 22 (22 << 3 | 2) holding a FloatValue. Repeats merge, so a later 0.0
          // does not clear an earlier non-zero ratio.
          case 178: {
            FloatValue.Builder subBuilder = null;
            if (ratio != null) {
              subBuilder = ratio.toBuilder();
            }
            ratio = input.readMessage(FloatValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(ratio);
              ratio = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 186 is field 23, a FloatValue merged the same way.
          case 186: {
            FloatValue.Builder subBuilder = null;
            if (gain != null) {
              subBuilder = gain.toBuilder();
            }
            gain = input.readMessage(FloatValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(gain);
              gain = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 194 is field 24, a FloatValue merged the same way.
          case 194: {
            FloatValue.Builder subBuilder = null;
            if (opacity != null) {
              subBuilder = opacity.toBuilder();
            }
            opacity = input.readMessage(FloatValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(opacity);
              opacity = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 202 is field 25 (25 << 3 | 2) holding a BoolValue. On a repeat, a later false does
          // not override an earlier true.
          case 202: {
            BoolValue.Builder subBuilder = null;
            if (enabled != null) {
              subBuilder = enabled.toBuilder();
            }
            enabled = input.readMessage(BoolValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(enabled);
              enabled = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 218 is field 27 as a string (27 << 3 | 2).
          case 218: {
            String s = input.readStringRequireUtf8();

            notes = s;
            break;
          }
          // Any other tag lands here. That includes a known field number sent with another wire
          // type, such as tag 8 (field 1 as a varint). parseUnknownField stores it in
          // unknownFields so that writeTo can emit it again. A false return ends the loop early.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled instance to the exception, so a caller such as
      // Builder.mergeFrom can keep the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped in the same exception type and also carries the partial
      // instance.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial instance attached to an exception has
      // its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Static access to the schema descriptor held in FilterProto; hashCode mixes its hash in first.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return FilterProto.descriptor;
  }

  /**
   * Binds the reflective accessor table to this class and Builder; the library's descriptor-driven
   * getField and setField paths go through it.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return FilterProto.fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            FilterConfig.class, Builder.class);
  }

  /**
   * Each field-number constant matches the number encoded in that field's wire tag in the reading
   * constructor and writeTo, and hashCode mixes it in ahead of the value.
   */
  public static final int LABEL_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString, and each getter caches the form it produced. volatile
   * makes a cached swap visible to other threads. Both forms carry the same text, so a race
   * between threads only repeats a conversion.
   */
  private volatile Object label;
  public String getLabel() {
    Object ref = label;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // Reached when the byte form was cached or copied in. The decoded String replaces it, so
      // later calls skip decoding.
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      label = s;
      return s;
    }
  }
  /**
   * Encodes once and caches the ByteString. writeTo and getSerializedSize call this for their
   * emptiness test, which also leaves label in byte form for writeString.
   */
  public ByteString
      getLabelBytes() {
    Object ref = label;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      label = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * alias, description, tag and notes use the same String-or-ByteString caching as label.
   */
  public static final int ALIAS_FIELD_NUMBER = 2;
  private volatile Object alias;
  public String getAlias() {
    Object ref = alias;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      alias = s;
      return s;
    }
  }
  public ByteString
      getAliasBytes() {
    Object ref = alias;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      alias = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 3; like the other text fields, an empty value is left out on output.
   */
  public static final int DESCRIPTION_FIELD_NUMBER = 3;
  private volatile Object description;
  public String getDescription() {
    Object ref = description;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      description = s;
      return s;
    }
  }
  public ByteString
      getDescriptionBytes() {
    Object ref = description;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      description = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * A plain double with no presence, so 0.0 cannot be told apart from unset, and writeTo leaves it
   * out.
   */
  public static final int MINSCALE_FIELD_NUMBER = 4;
  private double minScale;
  public double getMinScale() {
    return minScale;
  }

  /**
   * Field 5, with the same rules as minScale.
   */
  public static final int MAXSCALE_FIELD_NUMBER = 5;
  private double maxScale;
  public double getMaxScale() {
    return maxScale;
  }

  /**
   * Float field 6; zero is left out on output.
   */
  public static final int STRENGTH_FIELD_NUMBER = 6;
  private float strength;
  public float getStrength() {
    return strength;
  }

  /**
   * Field 7; inside the reading constructor this field is shadowed by the local int named tag.
   */
  public static final int TAG_FIELD_NUMBER = 7;
  private volatile Object tag;
  public String getTag() {
    Object ref = tag;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      tag = s;
      return s;
    }
  }
  public ByteString
      getTagBytes() {
    Object ref = tag;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      tag = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * width, height and depth are plain int32 values where 0 means unset. Negative values are legal
   * and take ten varint bytes on the wire.
   */
  public static final int WIDTH_FIELD_NUMBER = 8;
  private int width;
  public int getWidth() {
    return width;
  }

  public static final int HEIGHT_FIELD_NUMBER = 9;
  private int height;
  public int getHeight() {
    return height;
  }

  public static final int DEPTH_FIELD_NUMBER = 10;
  private int depth;
  public int getDepth() {
    return depth;
  }

  /**
   * Wrapper fields use null for not set. A present wrapper holding 0 therefore differs from an
   * absent one in hasMinValue, equals, hashCode and writeTo.
   */
  public static final int MINVALUE_FIELD_NUMBER = 16;
  private Int32Value minValue;
  public boolean hasMinValue() {
    return minValue != null;
  }
  /**
   * Never returns null. An absent field yields the shared Int32Value default, so callers must
   * check hasMinValue to tell 0 from unset.
   */
  public Int32Value getMinValue() {
    return minValue == null ? Int32Value.getDefaultInstance() : minValue;
  }

  /**
   * Same presence rule as minValue.
   */
  public static final int MAXVALUE_FIELD_NUMBER = 17;
  private Int32Value maxValue;
  public boolean hasMaxValue() {
    return maxValue != null;
  }
  public Int32Value getMaxValue() {
    return maxValue == null ? Int32Value.getDefaultInstance() : maxValue;
  }

  /**
   * Same presence rule as minValue.
   */
  public static final int BIAS_FIELD_NUMBER = 18;
  private Int32Value bias;
  public boolean hasBias() {
    return bias != null;
  }
  public Int32Value getBias() {
    return bias == null ? Int32Value.getDefaultInstance() : bias;
  }

  /**
   * Same presence rule as minValue.
   */
  public static final int THRESHOLD_FIELD_NUMBER = 19;
  private Int32Value threshold;
  public boolean hasThreshold() {
    return threshold != null;
  }
  public Int32Value getThreshold() {
    return threshold == null ? Int32Value.getDefaultInstance() : threshold;
  }

  /**
   * Same presence rule as minValue.
   */
  public static final int LIMIT_FIELD_NUMBER = 20;
  private Int32Value limit;
  public boolean hasLimit() {
    return limit != null;
  }
  public Int32Value getLimit() {
    return limit == null ? Int32Value.getDefaultInstance() : limit;
  }

  /**
   * Same presence rule as minValue.
   */
  public static final int OFFSET_FIELD_NUMBER = 21;
  private Int32Value offset;
  public boolean hasOffset() {
    return offset != null;
  }
  public Int32Value getOffset() {
    return offset == null ? Int32Value.getDefaultInstance() : offset;
  }

  /**
   * A FloatValue wrapper with the same null-means-absent rule.
   */
  public static final int RATIO_FIELD_NUMBER = 22;
  private FloatValue ratio;
  public boolean hasRatio() {
    return ratio != null;
  }
  public FloatValue getRatio() {
    return ratio == null ? FloatValue.getDefaultInstance() : ratio;
  }

  /**
   * Same presence rule as ratio.
   */
  public static final int GAIN_FIELD_NUMBER = 23;
  private FloatValue gain;
  public boolean hasGain() {
    return gain != null;
  }
  public FloatValue getGain() {
    return gain == null ? FloatValue.getDefaultInstance() : gain;
  }

  /**
   * Same presence rule as ratio.
   */
  public static final int OPACITY_FIELD_NUMBER = 24;
  private FloatValue opacity;
  public boolean hasOpacity() {
    return opacity != null;
  }
  public FloatValue getOpacity() {
    return opacity == null ? FloatValue.getDefaultInstance() : opacity;
  }

  /**
   * A BoolValue wrapper. getEnabled on an absent field returns a default BoolValue holding false,
   * so only hasEnabled separates an explicit false from unset.
   */
  public static final int ENABLED_FIELD_NUMBER = 25;
  private BoolValue enabled;
  public boolean hasEnabled() {
    return enabled != null;
  }
  public BoolValue getEnabled() {
    return enabled == null ? BoolValue.getDefaultInstance() : enabled;
  }

  /**
   * Field 27 is the last field writeTo emits before the unknown fields.
   */
  public static final int NOTES_FIELD_NUMBER = 27;
  private volatile Object notes;
  public String getNotes() {
    Object ref = notes;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      notes = s;
      return s;
    }
  }
  public ByteString
      getNotesBytes() {
    Object ref = notes;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      notes = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked and 1 means initialized. No code here stores 0, so isInitialized
   * always returns true.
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
   * Writes fields in ascending number order under exactly the conditions getSerializedSize uses.
   * The two must stay in step, because the library's toByteArray allocates getSerializedSize bytes
   * before calling writeTo.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // getLabelBytes both tests for emptiness and caches the encoded bytes in label, so writeString
    // receives a ByteString and does not encode the text again.
    if (!getLabelBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, label);
    }
    if (!getAliasBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, alias);
    }
    if (!getDescriptionBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, description);
    }
    // The test is != 0D, so both 0.0 and -0.0 are skipped and -0.0 reads back as 0.0; NaN is
    // written.
    if (minScale != 0D) {
      output.writeDouble(4, minScale);
    }
    if (maxScale != 0D) {
      output.writeDouble(5, maxScale);
    }
    if (strength != 0F) {
      output.writeFloat(6, strength);
    }
    if (!getTagBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 7, tag);
    }
    // Int32 varints: 300 takes two bytes after the one-byte tag, while -1 is sign-extended to ten
    // bytes.
    if (width != 0) {
      output.writeInt32(8, width);
    }
    if (height != 0) {
      output.writeInt32(9, height);
    }
    if (depth != 0) {
      output.writeInt32(10, depth);
    }
    // Written whenever set, even if the wrapper holds 0. An Int32Value of 0 costs a two-byte tag
    // (field numbers from 16 up need two tag bytes) plus a zero length byte, three bytes in all.
    if (minValue != null) {
      output.writeMessage(16, getMinValue());
    }
    if (maxValue != null) {
      output.writeMessage(17, getMaxValue());
    }
    if (bias != null) {
      output.writeMessage(18, getBias());
    }
    if (threshold != null) {
      output.writeMessage(19, getThreshold());
    }
    if (limit != null) {
      output.writeMessage(20, getLimit());
    }
    if (offset != null) {
      output.writeMessage(21, getOffset());
    }
    if (ratio != null) {
      output.writeMessage(22, getRatio());
    }
    if (gain != null) {
      output.writeMessage(23, getGain());
    }
    if (opacity != null) {
      output.writeMessage(24, getOpacity());
    }
    if (enabled != null) {
      output.writeMessage(25, getEnabled());
    }
    if (!getNotesBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 27, notes);
    }
    // Unknown fields go last, so unrecognized data read earlier survives a round trip.
    unknownFields.writeTo(output);
  }

  /**
   * memoizedSize starts at -1, and the first result is cached because the content does not change
   * after construction.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each condition below must match the one in writeTo, or the computed size will disagree with
    // the bytes written.
    if (!getLabelBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, label);
    }
    if (!getAliasBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, alias);
    }
    if (!getDescriptionBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, description);
    }
    if (minScale != 0D) {
      size += CodedOutputStream
        .computeDoubleSize(4, minScale);
    }
    if (maxScale != 0D) {
      size += CodedOutputStream
        .computeDoubleSize(5, maxScale);
    }
    if (strength != 0F) {
      size += CodedOutputStream
        .computeFloatSize(6, strength);
    }
    if (!getTagBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(7, tag);
    }
    // Example: width 300 gives computeInt32Size = 1 tag byte + 2 varint bytes = 3, while width -1
    // gives 1 + 10 = 11.
    if (width != 0) {
      size += CodedOutputStream
        .computeInt32Size(8, width);
    }
    if (height != 0) {
      size += CodedOutputStream
        .computeInt32Size(9, height);
    }
    if (depth != 0) {
      size += CodedOutputStream
        .computeInt32Size(10, depth);
    }
    // A set minValue holding 0 adds 2 tag bytes + 1 length byte = 3.
    if (minValue != null) {
      size += CodedOutputStream
        .computeMessageSize(16, getMinValue());
    }
    if (maxValue != null) {
      size += CodedOutputStream
        .computeMessageSize(17, getMaxValue());
    }
    if (bias != null) {
      size += CodedOutputStream
        .computeMessageSize(18, getBias());
    }
    if (threshold != null) {
      size += CodedOutputStream
        .computeMessageSize(19, getThreshold());
    }
    if (limit != null) {
      size += CodedOutputStream
        .computeMessageSize(20, getLimit());
    }
    if (offset != null) {
      size += CodedOutputStream
        .computeMessageSize(21, getOffset());
    }
    if (ratio != null) {
      size += CodedOutputStream
        .computeMessageSize(22, getRatio());
    }
    if (gain != null) {
      size += CodedOutputStream
        .computeMessageSize(23, getGain());
    }
    if (opacity != null) {
      size += CodedOutputStream
        .computeMessageSize(24, getOpacity());
    }
    if (enabled != null) {
      size += CodedOutputStream
        .computeMessageSize(25, getEnabled());
    }
    if (!getNotesBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(27, notes);
    }
    // Unknown fields add their own encoded size, matching what writeTo appends.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * An argument that is not a FilterConfig goes to the superclass comparison. Otherwise every
   * field is compared, with text compared as decoded Strings, so a String form and a ByteString
   * form with the same content match.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof FilterConfig)) {
      return super.equals(obj);
    }
    FilterConfig other = (FilterConfig) obj;

    if (!getLabel()
        .equals(other.getLabel())) return false;
    if (!getAlias()
        .equals(other.getAlias())) return false;
    if (!getDescription()
        .equals(other.getDescription())) return false;
    // Comparing bit patterns makes NaN equal to NaN and 0.0 unequal to -0.0, unlike ==.
    if (Double.doubleToLongBits(getMinScale())
        != Double.doubleToLongBits(other.getMinScale())) return false;
    if (Double.doubleToLongBits(getMaxScale())
        != Double.doubleToLongBits(other.getMaxScale())) return false;
    if (Float.floatToIntBits(getStrength())
        != Float.floatToIntBits(other.getStrength())) return false;
    if (!getTag()
        .equals(other.getTag())) return false;
    if (getWidth()
        != other.getWidth()) return false;
    if (getHeight()
        != other.getHeight()) return false;
    if (getDepth()
        != other.getDepth()) return false;
    // Presence is compared first, so an unset wrapper never equals a set one holding the default
    // value. Values are compared only when both sides are set.
    if (hasMinValue() != other.hasMinValue()) return false;
    if (hasMinValue()) {
      if (!getMinValue()
          .equals(other.getMinValue())) return false;
    }
    if (hasMaxValue() != other.hasMaxValue()) return false;
    if (hasMaxValue()) {
      if (!getMaxValue()
          .equals(other.getMaxValue())) return false;
    }
    if (hasBias() != other.hasBias()) return false;
    if (hasBias()) {
      if (!getBias()
          .equals(other.getBias())) return false;
    }
    if (hasThreshold() != other.hasThreshold()) return false;
    if (hasThreshold()) {
      if (!getThreshold()
          .equals(other.getThreshold())) return false;
    }
    if (hasLimit() != other.hasLimit()) return false;
    if (hasLimit()) {
      if (!getLimit()
          .equals(other.getLimit())) return false;
    }
    if (hasOffset() != other.hasOffset()) return false;
    if (hasOffset()) {
      if (!getOffset()
          .equals(other.getOffset())) return false;
    }
    if (hasRatio() != other.hasRatio()) return false;
    if (hasRatio()) {
      if (!getRatio()
          .equals(other.getRatio())) return false;
    }
    if (hasGain() != other.hasGain()) return false;
    if (hasGain()) {
      if (!getGain()
          .equals(other.getGain())) return false;
    }
    if (hasOpacity() != other.hasOpacity()) return false;
    if (hasOpacity()) {
      if (!getOpacity()
          .equals(other.getOpacity())) return false;
    }
    if (hasEnabled() != other.hasEnabled()) return false;
    if (hasEnabled()) {
      if (!getEnabled()
          .equals(other.getEnabled())) return false;
    }
    if (!getNotes()
        .equals(other.getNotes())) return false;
    // Two messages with identical fields but different unknown fields are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * memoizedHashCode 0 means not computed yet, so a hash that comes out as exactly 0 is recomputed
   * on every call.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field mixes in its number (times 37) before its value (times 53), so the same value in
    // different fields shifts the hash differently. Wrapper fields join only when set, matching
    // equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + LABEL_FIELD_NUMBER;
    hash = (53 * hash) + getLabel().hashCode();
    hash = (37 * hash) + ALIAS_FIELD_NUMBER;
    hash = (53 * hash) + getAlias().hashCode();
    hash = (37 * hash) + DESCRIPTION_FIELD_NUMBER;
    hash = (53 * hash) + getDescription().hashCode();
    hash = (37 * hash) + MINSCALE_FIELD_NUMBER;
    // Internal.hashLong folds the 64-bit pattern to an int. Hashing the bit pattern keeps hashCode
    // consistent with equals on NaN and -0.0.
    hash = (53 * hash) + Internal.hashLong(
        Double.doubleToLongBits(getMinScale()));
    hash = (37 * hash) + MAXSCALE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        Double.doubleToLongBits(getMaxScale()));
    hash = (37 * hash) + STRENGTH_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getStrength());
    hash = (37 * hash) + TAG_FIELD_NUMBER;
    hash = (53 * hash) + getTag().hashCode();
    hash = (37 * hash) + WIDTH_FIELD_NUMBER;
    hash = (53 * hash) + getWidth();
    hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
    hash = (53 * hash) + getHeight();
    hash = (37 * hash) + DEPTH_FIELD_NUMBER;
    hash = (53 * hash) + getDepth();
    if (hasMinValue()) {
      hash = (37 * hash) + MINVALUE_FIELD_NUMBER;
      hash = (53 * hash) + getMinValue().hashCode();
    }
    if (hasMaxValue()) {
      hash = (37 * hash) + MAXVALUE_FIELD_NUMBER;
      hash = (53 * hash) + getMaxValue().hashCode();
    }
    if (hasBias()) {
      hash = (37 * hash) + BIAS_FIELD_NUMBER;
      hash = (53 * hash) + getBias().hashCode();
    }
    if (hasThreshold()) {
      hash = (37 * hash) + THRESHOLD_FIELD_NUMBER;
      hash = (53 * hash) + getThreshold().hashCode();
    }
    if (hasLimit()) {
      hash = (37 * hash) + LIMIT_FIELD_NUMBER;
      hash = (53 * hash) + getLimit().hashCode();
    }
    if (hasOffset()) {
      hash = (37 * hash) + OFFSET_FIELD_NUMBER;
      hash = (53 * hash) + getOffset().hashCode();
    }
    if (hasRatio()) {
      hash = (37 * hash) + RATIO_FIELD_NUMBER;
      hash = (53 * hash) + getRatio().hashCode();
    }
    if (hasGain()) {
      hash = (37 * hash) + GAIN_FIELD_NUMBER;
      hash = (53 * hash) + getGain().hashCode();
    }
    if (hasOpacity()) {
      hash = (37 * hash) + OPACITY_FIELD_NUMBER;
      hash = (53 * hash) + getOpacity().hashCode();
    }
    if (hasEnabled()) {
      hash = (37 * hash) + ENABLED_FIELD_NUMBER;
      hash = (53 * hash) + getEnabled().hashCode();
    }
    hash = (37 * hash) + NOTES_FIELD_NUMBER;
    hash = (53 * hash) + getNotes().hashCode();
    // Unknown fields are mixed in last, mirroring equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  public Builder newBuilderForType() {
    // Same result as the static newBuilder, a fresh empty Builder.
    return newBuilder();
  }

  public static
      Builder
          newBuilder()
              {
    // DEFAULT_INSTANCE.toBuilder takes the identity branch of toBuilder and returns an empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static
      Builder newBuilder(
      FilterConfig prototype) {
    // Starts empty and merges prototype in. Zero and empty fields of prototype stay at their
    // defaults, and set wrappers arrive through merge.
    return
        DEFAULT_INSTANCE.toBuilder().mergeFromConfig(prototype);
  }

  @Override
  public
      Builder
          toBuilder()            {
    // The default instance gets a plain empty Builder. Any other instance is merged into one,
    // which reproduces all of its non-default fields and its unknown fields.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFromConfig(this);
  }

  /**
   * Used when this message sits inside a parent builder; edits then reach the parent through
   * onChanged.
   */
  @Override
  protected
      Builder
          newBuilderForType(BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart that keeps its own copy of every field. Setters and merges change only the
   * Builder, and buildPartial copies the current state into a new FilterConfig, so one Builder can
   * produce several instances.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<
      Builder> implements
          FilterConfigOrBuilder {
    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return FilterProto.descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return FilterProto.fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              FilterConfig.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    /**
     * The parent passed here is the one onChanged reports edits to.
     */
    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    // No field builders are created eagerly.
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }

    /**
     * Restores every field to the value set by the message's default constructor and drops any
     * nested field builder together with its value; super.clear resets the unknown fields.
     */
    @Override
    public Builder clear() {
      super.clear();
      label = "";
      alias = "";
      description = "";
      minScale = 0D;
      maxScale = 0D;
      strength = 0F;
      tag = "";
      width = 0;
      height = 0;
      depth = 0;
      if (minValueBuilder == null) {
        minValue = null;
      } else {
        minValue = null;
        minValueBuilder = null;
      }
      if (maxValueBuilder == null) {
        maxValue = null;
      } else {
        maxValue = null;
        maxValueBuilder = null;
      }
      if (biasBuilder == null) {
        bias = null;
      } else {
        bias = null;
        biasBuilder = null;
      }
      if (thresholdBuilder == null) {
        threshold = null;
      } else {
        threshold = null;
        thresholdBuilder = null;
      }
      if (limitBuilder == null) {
        limit = null;
      } else {
        limit = null;
        limitBuilder = null;
      }
      if (offsetBuilder == null) {
        offset = null;
      } else {
        offset = null;
        offsetBuilder = null;
      }
      if (ratioBuilder == null) {
        ratio = null;
      } else {
        ratio = null;
        ratioBuilder = null;
      }
      if (gainBuilder == null) {
        gain = null;
      } else {
        gain = null;
        gainBuilder = null;
      }
      if (opacityBuilder == null) {
        opacity = null;
      } else {
        opacity = null;
        opacityBuilder = null;
      }
      if (enabledBuilder == null) {
        enabled = null;
      } else {
        enabled = null;
        enabledBuilder = null;
      }
      notes = "";
      return this;
    }

    @Override
    public FilterConfig getDefaultInstanceForType() {
      // The Builder's type default is the shared empty message.
      return FilterConfig.getDefaultInstance();
    }

    /**
     * Behaves like buildPartial here, because FilterConfig.isInitialized always returns true.
     */
    @Override
    public FilterConfig build() {
      FilterConfig result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies field references. Text, numbers and wrapper messages do not change afterwards, so
     * later Builder edits leave the result alone.
     */
    @Override
    public FilterConfig buildPartial() {
      FilterConfig result = new FilterConfig(this);
      result.label = label;
      result.alias = alias;
      result.description = description;
      result.minScale = minScale;
      result.maxScale = maxScale;
      result.strength = strength;
      result.tag = tag;
      result.width = width;
      result.height = height;
      result.depth = depth;
      // When a nested field builder is attached, it is the source of the value and is built here;
      // otherwise the stored message, possibly null, is used.
      if (minValueBuilder == null) {
        result.minValue = minValue;
      } else {
        result.minValue = minValueBuilder.build();
      }
      if (maxValueBuilder == null) {
        result.maxValue = maxValue;
      } else {
        result.maxValue = maxValueBuilder.build();
      }
      if (biasBuilder == null) {
        result.bias = bias;
      } else {
        result.bias = biasBuilder.build();
      }
      if (thresholdBuilder == null) {
        result.threshold = threshold;
      } else {
        result.threshold = thresholdBuilder.build();
      }
      if (limitBuilder == null) {
        result.limit = limit;
      } else {
        result.limit = limitBuilder.build();
      }
      if (offsetBuilder == null) {
        result.offset = offset;
      } else {
        result.offset = offsetBuilder.build();
      }
      if (ratioBuilder == null) {
        result.ratio = ratio;
      } else {
        result.ratio = ratioBuilder.build();
      }
      if (gainBuilder == null) {
        result.gain = gain;
      } else {
        result.gain = gainBuilder.build();
      }
      if (opacityBuilder == null) {
        result.opacity = opacity;
      } else {
        result.opacity = opacityBuilder.build();
      }
      if (enabledBuilder == null) {
        result.enabled = enabled;
      } else {
        result.enabled = enabledBuilder.build();
      }
      result.notes = notes;
      onBuilt();
      return result;
    }

    /**
     * Narrows the return type to Builder; the copying itself is done by the superclass.
     */
    @Override
    public Builder clone() {
      return super.clone();
    }

    /**
     * These overrides only narrow the return type so that reflective calls chain on Builder.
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
     * A FilterConfig argument takes the typed path; any other message falls back to the
     * superclass's descriptor-driven merge.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof FilterConfig) {
        return mergeFromConfig((FilterConfig) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    // Copies every field of the other message that differs from its default.
    public Builder mergeFromConfig(FilterConfig other) {
      // Merging the shared empty instance changes nothing, so the method returns at once.
      if (other == FilterConfig.getDefaultInstance()) return this;
      // Text is copied as the raw stored object, which may be the other message's cached
      // ByteString form.
      if (!other.getLabel().isEmpty()) {
        label = other.label;
        onChanged();
      }
      if (!other.getAlias().isEmpty()) {
        alias = other.alias;
        onChanged();
      }
      if (!other.getDescription().isEmpty()) {
        description = other.description;
        onChanged();
      }
      // Zero never overwrites. With this builder at width 640 and other at width 0, width stays
      // 640, and resetting a value to zero needs its setter or clear.
      if (other.getMinScale() != 0D) {
        setMinScale(other.getMinScale());
      }
      if (other.getMaxScale() != 0D) {
        setMaxScale(other.getMaxScale());
      }
      if (other.getStrength() != 0F) {
        setStrength(other.getStrength());
      }
      if (!other.getTag().isEmpty()) {
        tag = other.tag;
        onChanged();
      }
      if (other.getWidth() != 0) {
        setWidth(other.getWidth());
      }
      if (other.getHeight() != 0) {
        setHeight(other.getHeight());
      }
      if (other.getDepth() != 0) {
        setDepth(other.getDepth());
      }
      // Set wrappers merge into the current value instead of replacing it. With this minValue at
      // 5, merging a set minValue of 0 keeps 5, while merging one of 9 gives 9.
      if (other.hasMinValue()) {
        mergeMinValue(other.getMinValue());
      }
      if (other.hasMaxValue()) {
        mergeMaxValue(other.getMaxValue());
      }
      if (other.hasBias()) {
        mergeBias(other.getBias());
      }
      if (other.hasThreshold()) {
        mergeThreshold(other.getThreshold());
      }
      if (other.hasLimit()) {
        mergeLimit(other.getLimit());
      }
      if (other.hasOffset()) {
        mergeOffset(other.getOffset());
      }
      if (other.hasRatio()) {
        mergeRatio(other.getRatio());
      }
      if (other.hasGain()) {
        mergeGain(other.getGain());
      }
      if (other.hasOpacity()) {
        mergeOpacity(other.getOpacity());
      }
      if (other.hasEnabled()) {
        mergeEnabled(other.getEnabled());
      }
      if (!other.getNotes().isEmpty()) {
        notes = other.notes;
        onChanged();
      }
      // Unknown fields are combined with this Builder's own. The final onChanged runs even when no
      // field changed.
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // The Builder has nothing to validate, so it always reports true.
      return true;
    }

    // Merges whatever was parsed, including a partial message when parsing fails.
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      FilterConfig parsedMessage = null;
      try {
        // parsePartialFrom runs the reading constructor directly.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partial instance is saved before rethrowing. unwrapIOException rethrows a wrapped
        // I/O error as its original type.
        parsedMessage = (FilterConfig) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        // Runs on both paths, so fields read before a failure are merged into this Builder even
        // though the call then throws.
        if (parsedMessage != null) {
          mergeFromConfig(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Held as Object for the same String-or-ByteString reason as in the message. Setters store a
     * String, while mergeFromConfig can store the other message's raw form.
     */
    private Object label = "";
    public
        Builder setLabel(
            String value) {
      // Null is rejected. The empty string is accepted and means not set on the wire.
      if (value == null) {
        throw new NullPointerException();
      }

      label = value;
      onChanged();
      return this;
    }

    /**
     * Same null rule and storage as label.
     */
    private Object alias = "";
    public
        Builder setAlias(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      alias = value;
      onChanged();
      return this;
    }

    /**
     * Same null rule and storage as label.
     */
    private Object description = "";
    public
        Builder setDescription(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      description = value;
      onChanged();
      return this;
    }

    /**
     * Scalar setters accept any value, NaN included. 0 is allowed, but writeTo will leave it out.
     */
    private double minScale;
    public
        Builder setMinScale(double value) {
      
      minScale = value;
      onChanged();
      return this;
    }

    private double maxScale;
    public
        Builder setMaxScale(double value) {
      
      maxScale = value;
      onChanged();
      return this;
    }

    private float strength;
    public
        Builder setStrength(float value) {
      
      strength = value;
      onChanged();
      return this;
    }

    /**
     * Same null rule and storage as label.
     */
    private Object tag = "";
    public
        Builder setTag(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      tag = value;
      onChanged();
      return this;
    }

    /**
     * width, height and depth accept any int, including negatives.
     */
    private int width;
    public
        Builder setWidth(int value) {
      
      width = value;
      onChanged();
      return this;
    }

    private int height;
    public
        Builder setHeight(int value) {
      
      height = value;
      onChanged();
      return this;
    }

    private int depth;
    public
        Builder setDepth(int value) {
      
      depth = value;
      onChanged();
      return this;
    }

    /**
     * minValue is used while minValueBuilder is null; once a nested builder is attached, that
     * builder holds the value instead.
     */
    private Int32Value minValue;
    private com.google.protobuf.SingleFieldBuilderV3<
        Int32Value, Int32Value.Builder, Int32ValueOrBuilder> minValueBuilder;
    /**
     * Replaces the current value, unlike mergeMinValue. Null is rejected when no nested builder is
     * attached.
     */
    public
        Builder setMinValue(Int32Value value) {
      if (minValueBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        minValue = value;
        onChanged();
      } else {
        minValueBuilder.setMessage(value);
      }

      return this;
    }
    /**
     * With no current value, the argument is stored as is. Otherwise Int32Value's merge runs, so a
     * 0 argument leaves an existing non-zero value unchanged.
     */
    public
        Builder mergeMinValue(Int32Value value) {
      if (minValueBuilder == null) {
        if (minValue != null) {
          minValue =
            Int32Value.newBuilder(minValue)
              .mergeFrom(value)
              .buildPartial();
        } else {
          minValue = value;
        }
        onChanged();
      } else {
        minValueBuilder.mergeFrom(value);
      }

      return this;
    }

    /**
     * Same set and merge rules as minValue.
     */
    private Int32Value maxValue;
    private com.google.protobuf.SingleFieldBuilderV3<
        Int32Value, Int32Value.Builder, Int32ValueOrBuilder> maxValueBuilder;
    public
        Builder setMaxValue(Int32Value value) {
      if (maxValueBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        maxValue = value;
        onChanged();
      } else {
        maxValueBuilder.setMessage(value);
      }

      return this;
    }
    public
        Builder mergeMaxValue(Int32Value value) {
      if (maxValueBuilder == null) {
        if (maxValue != null) {
          maxValue =
            Int32Value.newBuilder(maxValue)
              .mergeFrom(value)
              .buildPartial();
        } else {
          maxValue = value;
        }
        onChanged();
      } else {
        maxValueBuilder.mergeFrom(value);
      }

      return this;
    }

    /**
     * Same set and merge rules as minValue.
     */
    private Int32Value bias;
    private com.google.protobuf.SingleFieldBuilderV3<
        Int32Value, Int32Value.Builder, Int32ValueOrBuilder> biasBuilder;
    public
        Builder setBias(Int32Value value) {
      if (biasBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        bias = value;
        onChanged();
      } else {
        biasBuilder.setMessage(value);
      }

      return this;
    }
    public
        Builder mergeBias(Int32Value value) {
      if (biasBuilder == null) {
        if (bias != null) {
          bias =
            Int32Value.newBuilder(bias)
              .mergeFrom(value)
              .buildPartial();
        } else {
          bias = value;
        }
        onChanged();
      } else {
        biasBuilder.mergeFrom(value);
      }

      return this;
    }

    /**
     * Same set and merge rules as minValue.
     */
    private Int32Value threshold;
    private com.google.protobuf.SingleFieldBuilderV3<
        Int32Value, Int32Value.Builder, Int32ValueOrBuilder> thresholdBuilder;
    public
        Builder setThreshold(Int32Value value) {
      if (thresholdBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        threshold = value;
        onChanged();
      } else {
        thresholdBuilder.setMessage(value);
      }

      return this;
    }
    public
        Builder mergeThreshold(Int32Value value) {
      if (thresholdBuilder == null) {
        if (threshold != null) {
          threshold =
            Int32Value.newBuilder(threshold)
              .mergeFrom(value)
              .buildPartial();
        } else {
          threshold = value;
        }
        onChanged();
      } else {
        thresholdBuilder.mergeFrom(value);
      }

      return this;
    }

    /**
     * Same set and merge rules as minValue.
     */
    private Int32Value limit;
    private com.google.protobuf.SingleFieldBuilderV3<
        Int32Value, Int32Value.Builder, Int32ValueOrBuilder> limitBuilder;
    public
        Builder setLimit(Int32Value value) {
      if (limitBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        limit = value;
        onChanged();
      } else {
        limitBuilder.setMessage(value);
      }

      return this;
    }
    public
        Builder mergeLimit(Int32Value value) {
      if (limitBuilder == null) {
        if (limit != null) {
          limit =
            Int32Value.newBuilder(limit)
              .mergeFrom(value)
              .buildPartial();
        } else {
          limit = value;
        }
        onChanged();
      } else {
        limitBuilder.mergeFrom(value);
      }

      return this;
    }

    /**
     * Same set and merge rules as minValue.
     */
    private Int32Value offset;
    private com.google.protobuf.SingleFieldBuilderV3<
        Int32Value, Int32Value.Builder, Int32ValueOrBuilder> offsetBuilder;
    public
        Builder setOffset(Int32Value value) {
      if (offsetBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        offset = value;
        onChanged();
      } else {
        offsetBuilder.setMessage(value);
      }

      return this;
    }
    public
        Builder mergeOffset(Int32Value value) {
      if (offsetBuilder == null) {
        if (offset != null) {
          offset =
            Int32Value.newBuilder(offset)
              .mergeFrom(value)
              .buildPartial();
        } else {
          offset = value;
        }
        onChanged();
      } else {
        offsetBuilder.mergeFrom(value);
      }

      return this;
    }

    /**
     * A FloatValue wrapper with the same rules; merging 0.0 keeps an existing non-zero ratio.
     */
    private FloatValue ratio;
    private com.google.protobuf.SingleFieldBuilderV3<
        FloatValue, FloatValue.Builder, FloatValueOrBuilder> ratioBuilder;
    public
        Builder setRatio(FloatValue value) {
      if (ratioBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ratio = value;
        onChanged();
      } else {
        ratioBuilder.setMessage(value);
      }

      return this;
    }
    public
        Builder mergeRatio(FloatValue value) {
      if (ratioBuilder == null) {
        if (ratio != null) {
          ratio =
            FloatValue.newBuilder(ratio)
              .mergeFrom(value)
              .buildPartial();
        } else {
          ratio = value;
        }
        onChanged();
      } else {
        ratioBuilder.mergeFrom(value);
      }

      return this;
    }

    /**
     * Same set and merge rules as ratio.
     */
    private FloatValue gain;
    private com.google.protobuf.SingleFieldBuilderV3<
        FloatValue, FloatValue.Builder, FloatValueOrBuilder> gainBuilder;
    public
        Builder setGain(FloatValue value) {
      if (gainBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        gain = value;
        onChanged();
      } else {
        gainBuilder.setMessage(value);
      }

      return this;
    }
    public
        Builder mergeGain(FloatValue value) {
      if (gainBuilder == null) {
        if (gain != null) {
          gain =
            FloatValue.newBuilder(gain)
              .mergeFrom(value)
              .buildPartial();
        } else {
          gain = value;
        }
        onChanged();
      } else {
        gainBuilder.mergeFrom(value);
      }

      return this;
    }

    /**
     * Same set and merge rules as ratio.
     */
    private FloatValue opacity;
    private com.google.protobuf.SingleFieldBuilderV3<
        FloatValue, FloatValue.Builder, FloatValueOrBuilder> opacityBuilder;
    public
        Builder setOpacity(FloatValue value) {
      if (opacityBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        opacity = value;
        onChanged();
      } else {
        opacityBuilder.setMessage(value);
      }

      return this;
    }
    public
        Builder mergeOpacity(FloatValue value) {
      if (opacityBuilder == null) {
        if (opacity != null) {
          opacity =
            FloatValue.newBuilder(opacity)
              .mergeFrom(value)
              .buildPartial();
        } else {
          opacity = value;
        }
        onChanged();
      } else {
        opacityBuilder.mergeFrom(value);
      }

      return this;
    }

    /**
     * A BoolValue wrapper with the same rules; merging false keeps an existing true.
     */
    private BoolValue enabled;
    private com.google.protobuf.SingleFieldBuilderV3<
        BoolValue, BoolValue.Builder, BoolValueOrBuilder> enabledBuilder;
    public
        Builder setEnabled(BoolValue value) {
      if (enabledBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        enabled = value;
        onChanged();
      } else {
        enabledBuilder.setMessage(value);
      }

      return this;
    }
    public
        Builder mergeEnabled(BoolValue value) {
      if (enabledBuilder == null) {
        if (enabled != null) {
          enabled =
            BoolValue.newBuilder(enabled)
              .mergeFrom(value)
              .buildPartial();
        } else {
          enabled = value;
        }
        onChanged();
      } else {
        enabledBuilder.mergeFrom(value);
      }

      return this;
    }

    /**
     * Same String-or-ByteString storage and null rule as label.
     */
    private Object notes = "";
    public
        Builder setNotes(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      notes = value;
      onChanged();
      return this;
    }
    /**
     * These overrides only narrow the return type to Builder.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Shared empty instance created when the class loads. newBuilder starts from it, toBuilder
   * checks identity against it, and mergeFromConfig returns early for it.
   */
  private static final FilterConfig DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FilterConfig();
  }

  public static FilterConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse builds a new instance through the reading constructor. The parser holds no state
   * of its own, so one shared object serves all calls.
   */
  private static final Parser<FilterConfig>
      PARSER = new AbstractParser<FilterConfig>() {
    @Override
    public FilterConfig parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new FilterConfig(input, extensionRegistry);
    }
  };

  /**
   * Static access to the same shared parser that getParserForType returns.
   */
  public static Parser<FilterConfig> parser() {
    return PARSER;
  }

  @Override
  public Parser<FilterConfig> getParserForType() {
    return PARSER;
  }

  @Override
  public FilterConfig getDefaultInstanceForType() {
    // Returns the shared empty instance, the same one getDefaultInstance gives.
    return DEFAULT_INSTANCE;
  }

}
