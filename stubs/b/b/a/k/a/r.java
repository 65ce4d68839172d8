// Stand-in for libGDX's AndroidNet (obfuscated b.b.a.k.a.r): a(url) opens a link with an ACTION_VIEW intent;
// sendHttpRequest does a real request with HttpURLConnection on a background thread.
package b.b.a.k.a;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Net;

import java.net.HttpURLConnection;
import java.net.URL;

public class r implements b.b.a.h {
    private final Context context;

    public r(Context context) {
        this.context = context;
    }

    /** openURI(uri) */
    public boolean a(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean openURI(String uri) {
        return a(uri);
    }

    @Override
    public void sendHttpRequest(final Net.HttpRequest request, final Net.HttpResponseListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                    connection.setRequestMethod(request.getMethod());
                    connection.setDoInput(true);
                    connection.connect();
                    listener.a(new b.b.a.o.b_2.c_2(connection));
                } catch (Exception e) {
                    listener.a(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "NetThread");
        thread.setDaemon(true);
        thread.start();
    }
}
