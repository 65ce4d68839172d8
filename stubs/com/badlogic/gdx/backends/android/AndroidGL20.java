// Stand-in for libGDX's AndroidGL20: nothing is painted, so enable/disable do nothing.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;

public class AndroidGL20 implements GL20 {
    /**
     * Does nothing here; libGDX's AndroidGL20 passes the cap on to GLES20.glEnable, as glDisable
     * below passes it to GLES20.glDisable.
     */
    public void glEnable(int cap) {
    }

    public void glDisable(int cap) {
    }
}
