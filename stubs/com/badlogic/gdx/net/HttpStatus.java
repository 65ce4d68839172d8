// Stand-in for libGDX's net HttpStatus: the status code.
package com.badlogic.gdx.net;

public class HttpStatus {
    public int statusCode;

    public HttpStatus(int statusCode) {
        this.statusCode = statusCode;
    }
}
