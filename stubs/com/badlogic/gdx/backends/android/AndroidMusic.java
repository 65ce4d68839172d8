// Stand-in for libGDX's AndroidMusic: player = the MediaPlayer (null when the track could not be
// opened); play() plays.
package com.badlogic.gdx.backends.android;

import android.media.MediaPlayer;
import com.badlogic.gdx.audio.Music;

public class AndroidMusic implements Music {
    public MediaPlayer player;
    public boolean isPrepared;

    public AndroidMusic(MediaPlayer player, boolean prepared) {
        this.player = player;
        this.isPrepared = prepared;
    }

    public void play() {
        if (player == null) {
            return;
        }
        try {
            if (player.isPlaying()) {
                return;
            }
            if (!isPrepared) {
                player.prepare();
                isPrepared = true;
            }
            player.start();
        } catch (Exception e) {
            System.out.println("AndroidMusic: cannot play: " + e);
        }
    }
}
