// Stand-in for libGDX's com.badlogic.gdx.Audio (Gdx.audio): makes sound effects and music tracks.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Audio {
    b.b.a.j.b_2 newSound(FileHandle file);

    b.b.a.j.a_2 newMusic(FileHandle file);
}
