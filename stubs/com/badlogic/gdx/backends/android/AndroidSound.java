// Stand-in for libGDX's AndroidSound over SoundPool: play(volume) plays; streamIds = the ids of the last
// streams played (at most 8).
package com.badlogic.gdx.backends.android;

import android.media.SoundPool;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.audio.Sound;

public class AndroidSound implements Sound {
    public SoundPool soundPool;
    public IntArray streamIds;
    private final int soundId;

    public AndroidSound(SoundPool pool, int soundId) {
        this.soundPool = pool;
        this.soundId = soundId;
        this.streamIds = new IntArray();
    }

    public long play(float volume) {
        // All eight ids are dropped at once here, where libGDX's AndroidSound drops only the
        // oldest and keeps the newest first.
        if (streamIds.size >= 8) {
            streamIds.clear();
        }
        int streamId = soundPool.play(soundId, volume, volume, 1, 0, 1);
        if (streamId == 0) {
            return -1;
        }
        streamIds.add(streamId);
        return streamId;
    }
}
