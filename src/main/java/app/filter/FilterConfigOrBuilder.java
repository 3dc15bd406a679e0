package app.filter;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read side shared by FilterConfig (the UMTS cell detail) and its Builder, as the generated record wrappers expect.
 */
public interface FilterConfigOrBuilder extends MessageOrBuilder {
}
