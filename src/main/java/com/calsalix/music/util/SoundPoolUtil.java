/*
 * Keeps one process-wide SoundPool, created on the first getInstance with the four effects loaded
 * from the application context, so no activity stays referenced; play turns a 1-based effect
 * number into the matching sample id.
 */
package com.calsalix.music.util;

import android.content.Context;
import android.media.SoundPool;

import com.calsalix.music.R;

/**
 * Short effects by number: 1 tab click, 2 coins / go on, 3 right answer, 4 wrong answer.
 */
public class SoundPoolUtil {
    private static SoundPoolUtil instance;
    private final SoundPool soundPool;
    private final int[] sounds;

    private SoundPoolUtil(Context context) {
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        sounds = new int[]{
                soundPool.load(context, R.raw.click, 1),
                soundPool.load(context, R.raw.coin, 1),
                soundPool.load(context, R.raw.right, 1),
                soundPool.load(context, R.raw.wrong, 1),
        };
    }

    public static synchronized SoundPoolUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPoolUtil(context.getApplicationContext());
        }
        return instance;
    }

    public void play(int number) {
        // number must be 1 to 4: play(1) reads sounds[0], the click, while 0 or 5 throws
        // ArrayIndexOutOfBoundsException.
        soundPool.play(sounds[number - 1], 1f, 1f, 1, 0, 1f);
    }
}
