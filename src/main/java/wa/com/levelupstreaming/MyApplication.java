/*
 * Holds mutable player, subscription and timer state for the whole process, reachable by any
 * component through the Application object. Startup does nothing beyond MultiDexApplication's own
 * onCreate.
 */
package wa.com.levelupstreaming;

import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import java.util.Date;

public class MyApplication extends MultiDexApplication {
    public Bundle playerScreenBundle;

    public String currentPlayedSongName;
    public String currentPlayedSongArtist;
    public String currentPlayedSongImageURL;
    public boolean isViewPagerLongTouchDetected = false;
    public boolean isFirstTimeCalledFromBottomPlayer = false;
    public boolean isAppClosedWithBackKey = true;
    public String currentActivity;
    public String activeSkuID;
    public String currentActiveSubsPlan;
    public Date activePlanEndDate;
    /**
     * currentRound starts at 1, the other numbers start at 0, and the references start as null.
     */
    public int currentRound = 1;
    public int currentSelectedTimerPosition;
    public long milliRemaining;

    public void onCreate() {
        super.onCreate();
    }
}
