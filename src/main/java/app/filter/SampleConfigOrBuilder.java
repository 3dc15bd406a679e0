package app.filter;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read side shared by SampleConfig (the LTE cell detail) and its Builder, as the generated record wrappers expect.
 */
public interface SampleConfigOrBuilder extends MessageOrBuilder {
}
