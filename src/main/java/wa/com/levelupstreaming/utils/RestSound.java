package wa.com.levelupstreaming.utils;

import android.content.Context;
import android.media.MediaPlayer;

import wa.com.levelupstreaming.R;

/**
 * The short beep the player sounds when a timer moves from one interval to the next.
 * clearRestSound releases the player; the object is not usable after that.
 */
public class RestSound {

    private MediaPlayer mediaPlayer;

    public RestSound(Context context) {
        mediaPlayer = MediaPlayer.create(context, R.raw.rest_beep);
    }

    public void playRestSound() {
        mediaPlayer.start();
    }

    public void clearRestSound() {
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
