/*
 * Builds the Telemetry message's runtime description and reflection table when the class is first
 * used. The static block parses the serialized descriptor, links it against the protobuf wrappers
 * file, and keeps the first declared message as telemetryDescriptor. It then wraps that message in
 * telemetryFieldAccessorTable, with one name per field. The message class in the package reads
 * both fields, and getDescriptor exposes the built file for other descriptor files that depend on
 * it.
 */
package app.filter;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Outer descriptor class of Telemetry (the NR cell detail): the descriptor of
 * src/main/proto/telemetry.proto (as protoc 3.25.5 encodes it) and the reflection table, under
 * the names the message class reads.
 */
public final class TelemetryProtos {
    /**
     * Only static members are used, so construction is blocked.
     */
    private TelemetryProtos() {}

    /**
     * Package-private for the Telemetry message class; final, so the static block is its one and
     * only assignment.
     */
    static final Descriptors.Descriptor telemetryDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable telemetryFieldAccessorTable;
    /**
     * Private because outside code reaches it only through getDescriptor, which also forces class
     * initialization.
     */
    private static final Descriptors.FileDescriptor fileDescriptor;

    /**
     * Forces class initialization before returning, so other descriptor files importing this one
     * always get the built file.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        // The serialized FileDescriptorProto of the .proto file.
        String[] descriptorData = {
                "\n\017telemetry.proto\022\napp.filter\032\036google/pr" +
                "otobuf/wrappers.proto\"\255\006\n\tTelemetry\022\r\n\005l" +
                "abel\030\001 \001(\t\022\023\n\013description\030\002 \001(\t\022\016\n\006sourc" +
                "e\030\003 \001(\t\022\014\n\004rate\030\004 \001(\001\022\r\n\005delay\030\005 \001(\001\022\016\n\006" +
                "factor\030\006 \001(\002\022\013\n\003tag\030\007 \001(\t\022\014\n\004mode\030\010 \001(\005\022" +
                "\r\n\005level\030\t \001(\005\022\r\n\005index\030\n \001(\005\022-\n\010minValu" +
                "e\030\020 \001(\0132\033.google.protobuf.Int32Value\022-\n\010" +
                "maxValue\030\021 \001(\0132\033.google.protobuf.Int32Va" +
                "lue\022+\n\006offset\030\022 \001(\0132\033.google.protobuf.In" +
                "t32Value\022.\n\ttimestamp\030\023 \001(\0132\033.google.pro" +
                "tobuf.Int64Value\022*\n\005count\030\024 \001(\0132\033.google" +
                ".protobuf.Int32Value\022-\n\010capacity\030\025 \001(\0132\033" +
                ".google.protobuf.Int32Value\022.\n\tthreshold" +
                "\030\026 \001(\0132\033.google.protobuf.FloatValue\022)\n\004g" +
                "ain\030\027 \001(\0132\033.google.protobuf.FloatValue\022)" +
                "\n\004bias\030\030 \001(\0132\033.google.protobuf.FloatValu" +
                "e\022+\n\006weight\030\031 \001(\0132\033.google.protobuf.Floa" +
                "tValue\022*\n\005ratio\030\032 \001(\0132\033.google.protobuf." +
                "FloatValue\022*\n\005scale\030\033 \001(\0132\033.google.proto" +
                "buf.FloatValue\022*\n\005limit\030\034 \001(\0132\033.google.p" +
                "rotobuf.Int32Value\022+\n\007enabled\030\035 \001(\0132\032.go" +
                "ogle.protobuf.BoolValue\022\014\n\004note\030\036 \001(\tB\037\n" +
                "\napp.filterB\017TelemetryProtosP\001b\006proto3"
        };
        // The wrappers file descriptor must already be built and passed here. Leaving it out makes
        // linking fail and leaves the class unusable.
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                        com.google.protobuf.WrappersProto.getDescriptor(),
                });
        // Takes the first message type of the file. The table below gets 25 names, one per field
        // in declaration order. Reflective access joins each name with get, set, has or clear to
        // find the accessors on the message and its Builder, so a name must match its field's
        // position.
        telemetryDescriptor = fileDescriptor.getMessageTypes().get(0);
        // The lazy two-argument table: the accessors are bound on the first reflective call.
        telemetryFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(telemetryDescriptor,
                new String[] { "Label", "Description", "Source", "Rate", "Delay", "Factor", "Tag", "Mode", "Level", "Index", "MinValue", "MaxValue", "Offset", "Timestamp", "Count", "Capacity", "Threshold", "Gain", "Bias", "Weight", "Ratio", "Scale", "Limit", "Enabled", "Note" });
    }
}
