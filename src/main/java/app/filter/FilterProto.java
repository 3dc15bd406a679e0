/*
 * Builds the runtime description of the FilterConfig message once, when the class is first loaded,
 * and the reflection table that links its fields to accessor methods. The static block parses the
 * serialized file descriptor and links it to the protobuf wrappers file it imports. It then takes
 * the message's Descriptor from the result and wraps it in a FieldAccessorTable. The message class
 * reads descriptor and fieldAccessorTable from within the package, and getDescriptor hands the
 * whole file to any other descriptor file that imports it.
 */
package app.filter;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Outer descriptor class of FilterConfig (the UMTS cell detail): the descriptor of
 * src/main/proto/filter_config.proto (as protoc 3.25.5 encodes it) and the reflection table, under
 * the names the message class reads.
 */
public final class FilterProto {
    /**
     * Everything here is static, so no instance is ever made.
     */
    private FilterProto() {}

    /**
     * Package-private so that the message class in app.filter can read it; the static block
     * assigns it exactly once.
     */
    static final Descriptors.Descriptor descriptor;
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    private static final Descriptors.FileDescriptor fileDescriptor;

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        // The serialized FileDescriptorProto of the .proto file.
        String[] descriptorData = {
                "\n\023filter_config.proto\022\napp.filter\032\036googl" +
                "e/protobuf/wrappers.proto\"\205\005\n\014FilterConf" +
                "ig\022\r\n\005label\030\001 \001(\t\022\r\n\005alias\030\002 \001(\t\022\023\n\013desc" +
                "ription\030\003 \001(\t\022\020\n\010minScale\030\004 \001(\001\022\020\n\010maxSc" +
                "ale\030\005 \001(\001\022\020\n\010strength\030\006 \001(\002\022\013\n\003tag\030\007 \001(\t" +
                "\022\r\n\005width\030\010 \001(\005\022\016\n\006height\030\t \001(\005\022\r\n\005depth" +
                "\030\n \001(\005\022-\n\010minValue\030\020 \001(\0132\033.google.protob" +
                "uf.Int32Value\022-\n\010maxValue\030\021 \001(\0132\033.google" +
                ".protobuf.Int32Value\022)\n\004bias\030\022 \001(\0132\033.goo" +
                "gle.protobuf.Int32Value\022.\n\tthreshold\030\023 \001" +
                "(\0132\033.google.protobuf.Int32Value\022*\n\005limit" +
                "\030\024 \001(\0132\033.google.protobuf.Int32Value\022+\n\006o" +
                "ffset\030\025 \001(\0132\033.google.protobuf.Int32Value" +
                "\022*\n\005ratio\030\026 \001(\0132\033.google.protobuf.FloatV" +
                "alue\022)\n\004gain\030\027 \001(\0132\033.google.protobuf.Flo" +
                "atValue\022,\n\007opacity\030\030 \001(\0132\033.google.protob" +
                "uf.FloatValue\022+\n\007enabled\030\031 \001(\0132\032.google." +
                "protobuf.BoolValue\022\r\n\005notes\030\033 \001(\tB\033\n\napp" +
                ".filterB\013FilterProtoP\001b\006proto3"
        };
        // Each imported file must be passed as an already built FileDescriptor; if one is left
        // out, building fails and the class cannot initialize.
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                        com.google.protobuf.WrappersProto.getDescriptor(),
                });
        // Takes the first message type the file declares. The 21 names in the table below must
        // follow the fields' declaration order, and each one is the stem from which the get, set
        // and has methods are found by reflection.
        descriptor = fileDescriptor.getMessageTypes().get(0);
        // The lazy two-argument table: the accessors are bound on the first reflective call.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor,
                new String[] { "Label", "Alias", "Description", "MinScale", "MaxScale", "Strength", "Tag", "Width", "Height", "Depth", "MinValue", "MaxValue", "Bias", "Threshold", "Limit", "Offset", "Ratio", "Gain", "Opacity", "Enabled", "Notes" });
    }
}
