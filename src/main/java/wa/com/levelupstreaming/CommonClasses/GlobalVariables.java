/*
 * Holds one static MediaPlayer and one static CountDownTimer, so any class can reach the same
 * instances.
 */
package wa.com.levelupstreaming.CommonClasses;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

public class GlobalVariables
{
    public static MediaPlayer mp;
    public static CountDownTimer countDownTimer;

}
