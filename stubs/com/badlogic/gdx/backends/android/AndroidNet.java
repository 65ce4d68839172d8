// Stand-in for libGDX's AndroidNet: openURI(url) opens a link with an ACTION_VIEW intent;
// sendHttpRequest does a real request with HttpURLConnection on a background thread.
package com.badlogic.gdx.backends.android;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Net;

import java.net.HttpURLConnection;
import java.net.URL;
import com.badlogic.gdx.net.NetJavaImpl.HttpClientResponse;

public class AndroidNet implements Net {
    private final Context context;

    public AndroidNet(Context context) {
        this.context = context;
    }

    public boolean openURI(String uri) {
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
    public void sendHttpRequest(final Net.HttpRequest request, final Net.HttpResponseListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                    // Only the URL and the method are used; request headers, content and timeout
                    // are not sent, unlike libGDX, whose NetJavaImpl applies them.
                    connection.setRequestMethod(request.getMethod());
                    connection.setDoInput(true);
                    connection.connect();
                    listener.handleHttpResponse(new HttpClientResponse(connection));
                } catch (Exception e) {
                    listener.failed(e);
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
