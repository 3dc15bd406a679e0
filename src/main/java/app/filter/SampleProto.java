/*
 * Builds the runtime description of the SampleConfig message and its reflection table on first use
 * of the class. The static block turns the serialized descriptor into a FileDescriptor that is
 * linked to the two files it imports, the protobuf wrappers and BandwidthEnumProto's file. It then
 * keeps the first message type as DESCRIPTOR and builds FIELD_ACCESSOR_TABLE over it. The message
 * class in this package reads both constants, and getDescriptor lets files that import this one
 * resolve it.
 */
package app.filter;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Outer descriptor class of SampleConfig (the LTE cell detail): the descriptor of
 * src/main/proto/sample_config.proto (as protoc 3.25.5 encodes it) and the reflection table, under
 * the names the message class reads.
 */
public final class SampleProto {
    /**
     * A holder of static state only, so it is never instantiated.
     */
    private SampleProto() {}

    /**
     * Written once by the static block and read by the message class in the same package, which is
     * why it is not private.
     */
    static final Descriptors.Descriptor DESCRIPTOR;
    static final GeneratedMessageV3.FieldAccessorTable FIELD_ACCESSOR_TABLE;
    private static final Descriptors.FileDescriptor fileDescriptor;

    /**
     * Any call first triggers the static block, so the descriptor is built by the time it is
     * returned.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        // The serialized FileDescriptorProto of the .proto file.
        String[] descriptorData = {
                "\n\023sample_config.proto\022\napp.filter\032\036googl" +
                "e/protobuf/wrappers.proto\032\024bandwidth_enu" +
                "m.proto\"\342\005\n\014SampleConfig\022\014\n\004name\030\001 \001(\t\022\014" +
                "\n\004code\030\002 \001(\t\022\r\n\005title\030\003 \001(\t\022\016\n\006weight\030\004 " +
                "\001(\001\022\r\n\005scale\030\005 \001(\001\022\r\n\005ratio\030\006 \001(\002\022\013\n\003tag" +
                "\030\007 \001(\t\022\r\n\005count\030\010 \001(\005\022\r\n\005limit\030\t \001(\005\022\016\n\006" +
                "offset\030\n \001(\005\022,\n\007timeout\030\020 \001(\0132\033.google.p" +
                "rotobuf.Int32Value\022/\n\nretryDelay\030\021 \001(\0132\033" +
                ".google.protobuf.Int32Value\022.\n\tbaseDelay" +
                "\030\022 \001(\0132\033.google.protobuf.Int32Value\022.\n\tp" +
                "ageCount\030\023 \001(\0132\033.google.protobuf.Int32Va" +
                "lue\022-\n\010pageSize\030\024 \001(\0132\033.google.protobuf." +
                "Int32Value\022-\n\010minCount\030\025 \001(\0132\033.google.pr" +
                "otobuf.Int32Value\022-\n\010maxRatio\030\026 \001(\0132\033.go" +
                "ogle.protobuf.FloatValue\022-\n\010minRatio\030\027 \001" +
                "(\0132\033.google.protobuf.FloatValue\022/\n\nmaxRe" +
                "tries\030\030 \001(\0132\033.google.protobuf.Int32Value" +
                "\022+\n\007enabled\030\031 \001(\0132\032.google.protobuf.Bool" +
                "Value\022\'\n\004mode\030\032 \001(\0162\031.app.filter.Bandwid" +
                "thEnum\022\014\n\004note\030\033 \001(\t\022.\n\tthreshold\030\034 \001(\0132" +
                "\033.google.protobuf.FloatValueB\033\n\napp.filt" +
                "erB\013SampleProtoP\001b\006proto3"
        };
        // BandwidthEnumProto.getDescriptor() runs that class's own static block first, so its file
        // is built before this one links to it. If either dependency is missing from the array,
        // building fails and this class cannot load.
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                        com.google.protobuf.WrappersProto.getDescriptor(),
                        BandwidthEnumProto.getDescriptor(),
                });
        // Index 0 is the first message type in the file. Each of the 23 names passed to the table
        // below is a field's camel-case stem, in declaration order. A name out of step with its
        // field points reflection at the wrong or an absent accessor.
        DESCRIPTOR = fileDescriptor.getMessageTypes().get(0);
        // The lazy two-argument table: the accessors are bound on the first reflective call.
        FIELD_ACCESSOR_TABLE = new GeneratedMessageV3.FieldAccessorTable(DESCRIPTOR,
                new String[] { "Name", "Code", "Title", "Weight", "Scale", "Ratio", "Tag", "Count", "Limit", "Offset", "Timeout", "RetryDelay", "BaseDelay", "PageCount", "PageSize", "MinCount", "MaxRatio", "MinRatio", "MaxRetries", "Enabled", "Mode", "Note", "Threshold" });
    }
}
