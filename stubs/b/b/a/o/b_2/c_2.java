// Stand-in for libGDX's NetJavaImpl.HttpClientResponse under its obfuscated name: a = the live connection, b = the status.
package b.b.a.o.b_2;

import b.b.a.h;
import b.b.a.o.a_2;

import java.io.IOException;
import java.net.HttpURLConnection;

public class c_2 implements h.b_2 {
    public HttpURLConnection a;
    public a_2 b;

    public c_2(HttpURLConnection connection) {
        this.a = connection;
        int code;
        try {
            code = connection.getResponseCode();
        } catch (IOException e) {
            code = -1;
        }
        this.b = new a_2(code);
    }
}
