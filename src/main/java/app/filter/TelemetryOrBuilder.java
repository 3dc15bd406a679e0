package app.filter;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read side shared by Telemetry (the NR cell detail) and its Builder, as the generated record wrappers expect.
 */
public interface TelemetryOrBuilder extends MessageOrBuilder {
}
