// Stand-in for libGDX's StreamUtils: copyStreamToString(input, estimatedSize, charset) reads a stream to a String.
package com.badlogic.gdx.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class StreamUtils {
    /** copyStreamToString(input, estimatedSize, charset); the stream is not closed. */
    public static String copyStreamToString(InputStream input, int estimatedSize, String charset) throws IOException {
        Reader reader = charset == null ? new InputStreamReader(input) : new InputStreamReader(input, charset);
        StringBuilder out = new StringBuilder(Math.max(0, estimatedSize));
        char[] buffer = new char[4096];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            out.append(buffer, 0, n);
        }
        return out.toString();
    }
}
