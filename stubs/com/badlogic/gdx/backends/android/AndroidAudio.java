// Stand-in for libGDX's AndroidAudio (Gdx.audio): effects through one SoundPool, music through MediaPlayer, both read
// from the APK's assets (the game loads audio only through Gdx.files.internal).
package com.badlogic.gdx.backends.android;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class AndroidAudio implements Audio {
    private final AssetManager assets;
    private final SoundPool soundPool;

    public AndroidAudio(AssetManager assets) {
        this.assets = assets;
        this.soundPool = new SoundPool.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .setMaxStreams(16)
                .build();
    }

    @Override
    public AndroidSound newSound(FileHandle file) {
        try {
            // Every file is opened as an APK asset here, whatever its type; libGDX's AndroidAudio
            // opens only Internal files through openFd and loads other kinds by their file path.
            AssetFileDescriptor descriptor = assets.openFd(file.path());
            int soundId = soundPool.load(descriptor, 1);
            closeQuietly(descriptor);
            return new AndroidSound(soundPool, soundId);
        } catch (Exception e) {
            throw new GdxRuntimeException("Error loading audio file: " + file, e);
        }
    }

    /** A track that cannot be opened (e.g. a data source the platform refuses) still gives a Music that stays silent. */
    @Override
    public AndroidMusic newMusic(FileHandle file) {
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor descriptor = assets.openFd(file.path());
            try {
                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } finally {
                closeQuietly(descriptor);
            }
            player.prepare();
            return new AndroidMusic(player, true);
        } catch (Exception e) {
            System.out.println("AndroidAudio: cannot open music " + file + ": " + e);
            player.release();
            return new AndroidMusic(null, false);
        }
    }

    private static void closeQuietly(AssetFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (Throwable ignored) {
        }
    }

    public void dispose() {
        soundPool.release();
    }
}
