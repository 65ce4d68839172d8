// Stand-in for libGDX's AndroidSound (obfuscated b.b.a.k.a.t) over SoundPool: a(volume) plays; b_4 = the SoundPool,
// d = the ids of the last streams played (at most 8).
package b.b.a.k.a;

import android.media.SoundPool;
import com.badlogic.gdx.utils.IntArray;

public class t implements b.b.a.j.b_2 {
    public SoundPool b_4;
    public IntArray d;
    private final int soundId;

    public t(SoundPool pool, int soundId) {
        this.b_4 = pool;
        this.soundId = soundId;
        this.d = new IntArray();
    }

    /** play(volume) */
    public long a(float volume) {
        if (d.size >= 8) {
            d.clear();
        }
        int streamId = b_4.play(soundId, volume, volume, 1, 0, 1);
        if (streamId == 0) {
            return -1;
        }
        d.add(streamId);
        return streamId;
    }
}
