/*
 * Stand-in for ByteDance's fork of Retrofit 2 (com.bytedance.retrofit2), part of the TTNet network
 * SDK, which no registry serves. Only the members CAE calls.
 */
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.InputStream;

public interface TypedInput {
    String mimeType();

    long length();

    InputStream in() throws IOException;
}
