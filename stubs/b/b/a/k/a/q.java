// Stand-in for libGDX's AndroidMusic (obfuscated b.b.a.k.a.q): c = the MediaPlayer (null when the track could not be
// opened), d = whether it is prepared; b() plays.
package b.b.a.k.a;

import android.media.MediaPlayer;

public class q implements b.b.a.j.a_2 {
    public MediaPlayer c;
    public boolean d;

    public q(MediaPlayer player, boolean prepared) {
        this.c = player;
        this.d = prepared;
    }

    /** play() */
    public void b() {
        if (c == null) {
            return;
        }
        try {
            if (c.isPlaying()) {
                return;
            }
            if (!d) {
                c.prepare();
                d = true;
            }
            c.start();
        } catch (Exception e) {
            System.out.println("AndroidMusic: cannot play: " + e);
        }
    }
}
