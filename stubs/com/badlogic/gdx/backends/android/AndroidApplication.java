// Stand-in for libGDX's com.badlogic.gdx.backends.android.AndroidApplication: an Activity that runs the game's
// ApplicationListener on the main Looper (create once, then render about 60 times a second, timed by SystemClock)
// in a plain View that feeds touch and key input (it takes the focus); nothing is painted.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.Preferences;

public class AndroidApplication extends Activity implements Application {
    private static final long FRAME_MILLIS = 16;

    /**
     * Frames are posted to the main Looper here, so render runs on the UI thread, unlike libGDX,
     * which renders on the GLSurfaceView's GL thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> runnables = new ArrayList<>();
    private ApplicationListener listener;
    private View view;
    private AndroidGraphics graphics;
    private AndroidInput input;
    private AndroidAudio audio;
    private long lastFrameTime;
    private boolean running;
    private boolean firstResume = true;
    private boolean disposed;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            renderFrame();
        }
    };

    /** The game view: a plain View whose touch and key events go to Gdx.input. */
    private class GameView extends View {
        GameView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return input.onTouch(event);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            return input.onKey(event) || super.dispatchKeyEvent(event);
        }
    }

    public Context getContext() {
        return this;
    }

    /** Sets up the backend, calls the listener's create() and resize(), then starts the frames. */
    public View initializeForView(ApplicationListener listener) {
        this.listener = listener;
        view = new GameView(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.requestFocus();

        graphics = new AndroidGraphics();
        input = new AndroidInput();
        audio = new AndroidAudio(getAssets());
        // external paths are relative to the storage root, as libGDX's Files.external has them
        // (the game's path there is "Android/data/<package>/files/...")
        AndroidFiles files = new AndroidFiles(getAssets(), getFilesDir(), Environment.getExternalStorageDirectory());
        AndroidNet net = new AndroidNet(this);
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.audio = audio;
        Gdx.input = input;
        Gdx.files = files;
        Gdx.net = net;
        Gdx.gl = new AndroidGL20();

        updateSize();
        // create() and resize() run right away on the calling thread here, whereas libGDX calls
        // them on the GL thread once the surface is created.
        listener.create();
        listener.resize(graphics.width, graphics.height);
        startFrames();
        return view;
    }

    /** The view's size once it is laid out, else the display's. Returns true when it changed. */
    private boolean updateSize() {
        int width = view.getWidth(), height = view.getHeight();
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        boolean changed = width != graphics.width || height != graphics.height;
        graphics.width = width;
        graphics.height = height;
        return changed;
    }

    private void startFrames() {
        if (running || disposed) {
            return;
        }
        running = true;
        lastFrameTime = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    private void stopFrames() {
        running = false;
        handler.removeCallbacks(frame);
    }

    private void renderFrame() {
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        graphics.deltaTime = (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        handler.postDelayed(frame, FRAME_MILLIS);

        if (updateSize()) {
            listener.resize(graphics.width, graphics.height);
        }
        input.processEvents();
        Runnable[] pending;
        synchronized (runnables) {
            pending = runnables.toArray(new Runnable[0]);
            runnables.clear();
        }
        for (Runnable runnable : pending) {
            runnable.run();
        }
        listener.render();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener != null && !disposed) {
            stopFrames();
            listener.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            return;
        }
        if (listener != null && !disposed) {
            listener.resume();
            startFrames();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopFrames();
        if (listener != null && !disposed) {
            disposed = true;
            listener.dispose();
            audio.dispose();
        }
    }

    @Override
    public void log(String tag, String message) {
        // Prints to standard output here, whereas libGDX's Android backend writes through
        // android.util.Log.
        System.out.println(tag + ": " + message);
    }

    @Override
    public void b(String tag, String message) {
        log(tag, message);
    }

    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    public void exit() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public Preferences getPreferences(String name) {
        return new AndroidPreferences(getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
