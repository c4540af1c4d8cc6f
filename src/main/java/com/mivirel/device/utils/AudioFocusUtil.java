/*
 * Takes or gives back audio focus through the system AudioManager and reports whether the system
 * granted the request.
 */
package com.mivirel.device.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusUtil {

    private AudioFocusUtil() {
        // Throwing here blocks instances even through reflection; only the static method is meant
        // to be used.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static boolean setAudioFocus(Context context, boolean focus) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        boolean hasFocus = false;

        if (focus) {
            // Asks for transient focus on the music stream with no change listener, so later focus
            // loss is not reported back.
            hasFocus = (AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                    am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT));
        } else {
            // Abandoning also returns a request code; true means the release was granted.
            hasFocus = (AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                    am.abandonAudioFocus(null));
        }

        return hasFocus;
    }
}
