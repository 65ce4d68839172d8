// Stand-in for libGDX's com.badlogic.gdx.Net (Gdx.net): HTTP requests and opening links.
package com.badlogic.gdx;

public interface Net {
    class HttpMethods {
        public static final String GET = "GET";
    }

    class HttpRequest {
        private final String method;
        private String url;

        public HttpRequest(String method) {
            this.method = method;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public String getMethod() {
            return method;
        }
    }

    interface HttpResponse {
    }

    interface HttpResponseListener {
        void handleHttpResponse(Net.HttpResponse response);

        void failed(Throwable t);
    }

    /** Runs the request on a background thread and reports to the listener from that thread. */
    void sendHttpRequest(HttpRequest request, HttpResponseListener listener);

    boolean openURI(String uri);
}
