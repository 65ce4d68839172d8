// Stand-in for libGDX's AndroidInput (Gdx.input): the game view's touch events of the first pointer (id 0) and the
// activity's key events, queued and applied at the start of each frame (a press is seen for at least one frame even if
// released before it).
package com.badlogic.gdx.backends.android;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Input;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AndroidInput implements Input {
    private static final int TOUCH_DOWN = 0, TOUCH_UP = 1, TOUCH_MOVE = 2, KEY_DOWN = 3, KEY_UP = 4;

    private final List<int[]> queue = new ArrayList<>();
    private boolean touched;
    private int touchX, touchY;
    private int deltaX, deltaY;
    private final Set<Integer> pressedKeys = new HashSet<>();
    private boolean catchBack;

    /** Applies the queued events; stops before a release of something pressed in this same frame. */
    void processEvents() {
        synchronized (queue) {
            deltaX = 0;
            deltaY = 0;
            Set<Integer> downThisFrame = new HashSet<>();
            int done = 0;
            for (int[] event : queue) {
                int kind = event[0], code = event[1];
                if ((kind == TOUCH_UP && downThisFrame.contains(-1)) || (kind == KEY_UP && downThisFrame.contains(code))) {
                    break;
                }
                switch (kind) {
                    case TOUCH_DOWN:
                        touched = true;
                        touchX = event[2];
                        touchY = event[3];
                        downThisFrame.add(-1);
                        break;
                    case TOUCH_UP:
                        touched = false;
                        moveTo(event[2], event[3]);
                        break;
                    case TOUCH_MOVE:
                        moveTo(event[2], event[3]);
                        break;
                    case KEY_DOWN:
                        pressedKeys.add(code);
                        downThisFrame.add(code);
                        break;
                    case KEY_UP:
                        pressedKeys.remove(code);
                        break;
                }
                done++;
            }
            queue.subList(0, done).clear();
        }
    }

    private void moveTo(int x, int y) {
        deltaX += x - touchX;
        deltaY += y - touchY;
        touchX = x;
        touchY = y;
    }

    private void enqueue(int kind, int code, int x, int y) {
        synchronized (queue) {
            queue.add(new int[]{kind, code, x, y});
        }
    }

    /** A touch event of the game view, in view pixels (y down). */
    boolean onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerEvent(TOUCH_DOWN, event, index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                pointerEvent(TOUCH_UP, event, index);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    pointerEvent(TOUCH_MOVE, event, i);
                }
                break;
        }
        return true;
    }

    private void pointerEvent(int kind, MotionEvent event, int index) {
        if (event.getPointerId(index) == 0) {
            enqueue(kind, 0, (int) event.getX(index), (int) event.getY(index));
        }
    }

    /** A key event of the activity; returns true when it is consumed (the back key while it is caught). */
    boolean onKey(KeyEvent event) {
        int code = event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE ? Keys.ESCAPE : event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            enqueue(KEY_DOWN, code, 0, 0);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            enqueue(KEY_UP, code, 0, 0);
        }
        return code == Keys.BACK && catchBack;
    }

    @Override
    public boolean isKeyPressed(int key) {
        return pressedKeys.contains(key);
    }

    @Override
    public boolean b(int key) {
        return isKeyPressed(key);
    }

    @Override
    public boolean isTouched(int pointer) {
        // Only pointer 0 is tracked; libGDX's AndroidInput answers for each of its up to 20
        // pointers.
        return pointer == 0 && touched;
    }

    @Override
    public int getDeltaX() {
        return deltaX;
    }

    @Override
    public int getDeltaY() {
        return deltaY;
    }

    @Override
    public int getX() {
        return touchX;
    }

    @Override
    public int getY() {
        return touchY;
    }

    @Override
    public void setCatchBackKey(boolean catchBack) {
        this.catchBack = catchBack;
    }
}
