// Stand-in for libGDX's com.badlogic.gdx.Audio (Gdx.audio): makes sound effects and music tracks.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public interface Audio {
    Sound newSound(FileHandle file);

    Music newMusic(FileHandle file);
}
