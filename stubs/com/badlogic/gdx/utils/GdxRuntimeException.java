// Stand-in for libGDX com.badlogic.gdx.utils.GdxRuntimeException: the real name of b.b.a.q.i.
package com.badlogic.gdx.utils;

public class GdxRuntimeException extends b.b.a.q.i {
    public GdxRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
