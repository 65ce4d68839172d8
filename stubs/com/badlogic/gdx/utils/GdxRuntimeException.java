// Stand-in for libGDX GdxRuntimeException: an unchecked exception.
package com.badlogic.gdx.utils;

public class GdxRuntimeException extends RuntimeException {
    public GdxRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
