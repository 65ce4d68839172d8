// Stand-in for libGDX's NetJavaImpl, holding only its HttpClientResponse: the live connection and the status.
package com.badlogic.gdx.net;

import com.badlogic.gdx.Net;

import java.io.IOException;
import java.net.HttpURLConnection;

public class NetJavaImpl {
    public static class HttpClientResponse implements Net.HttpResponse {
        public HttpURLConnection connection;
        public HttpStatus status;

        public HttpClientResponse(HttpURLConnection connection) {
            this.connection = connection;
            int code;
            try {
                code = connection.getResponseCode();
            } catch (IOException e) {
                code = -1;
            }
            this.status = new HttpStatus(code);
        }
    }
}
