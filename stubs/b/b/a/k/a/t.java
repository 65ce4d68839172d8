// Stand-in for libGDX's AndroidSound (obfuscated b.b.a.k.a.t) over SoundPool: a(volume) plays; b_4 = the SoundPool,
// d = the ids of the last streams played (at most 8).
package b.b.a.k.a;

import android.media.SoundPool;

public class t implements b.b.a.j.b_2 {
    public SoundPool b_4;
    public b.b.a.q.k d;
    private final int soundId;

    public t(SoundPool pool, int soundId) {
        this.b_4 = pool;
        this.soundId = soundId;
        this.d = new b.b.a.q.k();
    }

    /** play(volume) */
    public long a(float volume) {
        if (d.b_4 >= 8) {
            d.a();
        }
        int streamId = b_4.play(soundId, volume, volume, 1, 0, 1);
        if (streamId == 0) {
            return -1;
        }
        d.a(streamId);
        return streamId;
    }
}
