/*
 * Drives the app's audio player through Robolectric from login onward, checking titles, play
 * state, seek position, repeat modes, favourites, the mini player under Home, audio focus, workout
 * timers, Cast and links by id. Most tests reach a PlayerActivity through fromFeaturedRow or
 * player, which wait until the shared GlobalVariables.mp is playing, so later assertions run
 * against a started stream. The @Before hook gives each shadowed stream a 600 s length and a
 * buffering report right after it starts, unless a test installs its own provider; toTheEnd relies
 * on that length when it seeks to 599 s. Screens and popups are reached through static fields such
 * as GlobalVariables.mp, PlayerActivity.popupWindow and HomeActivity.bottomNavigationView, so the
 * order of clicks inside a test matters.
 */
package wa.com.levelupstreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wa.com.levelupstreaming.TestSupport.click;
import static wa.com.levelupstreaming.TestSupport.idle;
import static wa.com.levelupstreaming.TestSupport.link;
import static wa.com.levelupstreaming.TestSupport.next;
import static wa.com.levelupstreaming.TestSupport.text;
import static wa.com.levelupstreaming.TestSupport.waitFor;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import wa.com.levelupstreaming.Activities.ExpandedControlsActivity;
import wa.com.levelupstreaming.Activities.HomeActivity;
import wa.com.levelupstreaming.Activities.PlayerActivity;
import wa.com.levelupstreaming.Activities.TimerlayoutActivity;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.CommonClasses.GlobalVariables;
import wa.com.levelupstreaming.Fragments.BottomPlayerFragment;

/** The player from the app's start; the featured row is songs 1, 2, 4 (First Light, Concrete, Voltage). */
@RunWith(AppTestRunner.class)
public class PlayerTest {

    @Before
    public void audioDevice() {
        // Streams last 10 minutes and, as network streams do, report buffering once playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Duration 600 000 ms with no preparation delay, so a stream is prepared at once and
            // the seek bar's last second is 599.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(600000, 0);
            // Fires 1 ms into playback, so the buffering update comes only after the stream has
            // started.
            info.scheduleEventAtOffset(1, (mp, shadow) -> {
                // MediaPlayer offers no getter for its buffering listener, so the private field is
                // read by reflection; it is null when no listener was set.
                MediaPlayer.OnBufferingUpdateListener l = ReflectionHelpers.getField(mp, "mOnBufferingUpdateListener");
                if (l != null) l.onBufferingUpdate(mp, 100);
            });
            return info;
        });
    }

    /**
     * Reads the resource id the favourite icon's drawable was created from, letting tests compare
     * against R.mipmap.favouriteselbar or R.mipmap.heartwhite.
     */
    static int heart(PlayerActivity player) {
        return shadowOf(((ImageView) player.findViewById(R.id.imgaddtofavorite)).getDrawable()).getCreatedFromResId();
    }

    static int position() {
        // Whole seconds, truncated by integer division: 100 999 ms gives 100.
        return GlobalVariables.mp.getCurrentPosition() / 1000;
    }

    /**
     * Calls the bar's own listener in the order a finger produces, start tracking, progress
     * change, stop tracking, so code that reacts when tracking stops sees the new value.
     */
    static void drag(SeekBar bar, int value) {
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(value);
        l.onStopTrackingTouch(bar);
    }

    /** A finger's tap: down, then up. */
    static void tap(View view) {
        // Both events sit at point (1, 1); the up comes 50 ms after the down, short enough to
        // count as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static boolean started(Activity from, Class<?> screen) {
        // Peeks without removing the intent; it needs an explicit activity to have been started,
        // as a null intent or component throws.
        return shadowOf(from).peekNextStartedActivity().getComponent().getClassName().equals(screen.getName());
    }

    static PlayerActivity player(Activity from) {
        PlayerActivity player = next(from, PlayerActivity.class);
        // Ensures the returned player already has audio running; a paused reopen must use next
        // directly instead.
        waitFor(() -> GlobalVariables.mp != null && GlobalVariables.mp.isPlaying());
        return player;
    }

    static PlayerActivity fromFeaturedRow(HomeActivity home, int item) {
        LinearLayout rows = home.findViewById(R.id.categoryLayout);
        // Rows are added asynchronously after the home data arrives, so the first one is awaited
        // before use.
        waitFor(() -> rows.getChildCount() > 0);
        RecyclerView row = rows.getChildAt(0).findViewById(R.id.homeCatRecyclerV);
        // Waits for more than item children, so index item exists in the first, featured, row.
        waitFor(() -> row.getChildCount() > item);
        // The click target is the view with id categoryLayout inside the item, not the outer list
        // that shares that id.
        row.getChildAt(item).findViewById(R.id.categoryLayout).performClick();
        return player(home);
    }

    static void toTheEnd(PlayerActivity player) {
        // 599 s is one second before the end set in audioDevice; idle(2) lets the stream run past
        // it.
        drag(player.findViewById(R.id.seekbar), 599);
        idle(2);
        // Waits for whatever stream starts after the end, which may be the same mix again under
        // repeat one.
        waitFor(() -> GlobalVariables.mp.isPlaying());
    }

    static void leave(HomeActivity home, PlayerActivity player) {
        // droplist closes the player; the test then destroys it and hands its result to Home,
        // because Robolectric does not deliver activity results by itself.
        click(player, R.id.droplist);
        TestSupport.destroy(player);
        // Uses the player's own intent as the request, so Home receives the player's result code
        // with no data.
        shadowOf(home).receiveResult(player.getIntent(), shadowOf(player).getResultCode(), null);
        idle(0);
    }

    @Test
    public void playsAHandedListWithItsControls() {
        // Item 1 of the featured row is Concrete.
        PlayerActivity player = fromFeaturedRow(TestSupport.login(), 1);
        assertEquals("Concrete", text(player, R.id.txtsongname));
        assertEquals("MC Tempo", text(player, R.id.txtusername));
        // The first click pauses the stream and the second resumes it.
        click(player, R.id.imgplayaudio);
        assertFalse(GlobalVariables.mp.isPlaying());
        click(player, R.id.imgplayaudio);
        assertTrue(GlobalVariables.mp.isPlaying());
        click(player, R.id.imgvalume);
        // After imgvalume opens the volume control, dragging its bar to 3 sets STREAM_MUSIC to
        // exactly 3.
        drag(player.findViewById(R.id.seekbarvolumn), 3);
        assertEquals(3, ((AudioManager) player.getSystemService(Activity.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));

        // playnxtcontinue changes the shown title to the next track within the mix being played.
        click(player, R.id.playnxtcontinue);
        assertEquals("Corner Store", text(player, R.id.txtsongname));
        drag(player.findViewById(R.id.seekbar), 385);
        // 385 s lies inside the third track's span, so after a few seconds the title is that
        // track's.
        idle(8);
        assertEquals("Last Block", text(player, R.id.txtsongname)); // the title follows the position after a tap
        click(player, R.id.imgmenu);
        RecyclerView tracks = PlayerActivity.popupWindow.getContentView().findViewById(R.id.intraplaylst_recyclerV);
        idle(0);
        assertFalse(tracks.getChildAt(2).findViewById(R.id.ll_main).isEnabled()); // the last track is current, not coming up
        PlayerActivity.popupWindow.dismiss();

        // playnxt goes to the next song of the handed list: Concrete to Voltage, since the
        // featured row holds songs 1, 2, 4.
        click(player, R.id.playnxt);
        waitFor(() -> GlobalVariables.mp.isPlaying());
        idle(1);
        assertEquals("Voltage", text(player, R.id.txtsongname));
        // A progress under 5 s shows the new song started from its beginning.
        assertTrue(((SeekBar) player.findViewById(R.id.seekbar)).getProgress() < 5);
        click(player, R.id.imgmenu);
        idle(0);
        // The second track of Voltage's list starts at 200 s or later, so tapping it seeks there
        // and shows its title.
        tracks.getChildAt(1).findViewById(R.id.ll_main).performClick();
        assertEquals("Afterglow", text(player, R.id.txtsongname));
        idle(0);
        assertTrue(position() >= 200);

        // Position 1 of the carousel is Concrete; scrolling first makes sure its view holder
        // exists.
        RecyclerView carousel = player.findViewById(R.id.recyclerV);
        carousel.scrollToPosition(1);
        idle(0);
        carousel.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgplayslider).performClick();
        waitFor(() -> GlobalVariables.mp.isPlaying());
        assertEquals("Concrete", text(player, R.id.txtsongname));
        // Playing from the carousel restarts the song near 0 s rather than at a track's offset.
        assertTrue(position() < 5);
    }

    @Test
    public void playerTabPlaysTheFeaturedSongsOnAndRepeats() {
        HomeActivity home = TestSupport.login();
        // Tab 2 opens the player on the featured songs from the first.
        HomeActivity.bottomNavigationView.getTabAt(2).select();
        PlayerActivity player = player(home);
        assertEquals("First Light", text(player, R.id.txtsongname));
        toTheEnd(player);
        assertEquals("Concrete", text(player, R.id.txtsongname));

        // The first imgrefresh click sets repeat one: the end of Concrete starts Concrete again
        // from under 5 s.
        click(player, R.id.imgrefresh);
        toTheEnd(player);
        assertEquals("Concrete", text(player, R.id.txtsongname));
        assertTrue(position() < 5);
        idle(3);
        assertTrue(((SeekBar) player.findViewById(R.id.seekbar)).getProgress() < 10); // the bar follows the song again
        drag(player.findViewById(R.id.seekbar), 100);
        idle(1);
        // Dragging to 100 s during repeat one lands between 100 and 104 s a second later.
        assertTrue(position() >= 100 && position() < 105);

        click(player, R.id.imgrefresh); // repeat all: after the last song, the first
        toTheEnd(player);
        // With repeat all, Concrete's end moves to Voltage and Voltage's end wraps to the first
        // song.
        assertEquals("Voltage", text(player, R.id.txtsongname));
        toTheEnd(player);
        assertEquals("First Light", text(player, R.id.txtsongname));
        assertEquals("Kite Runner", text(player, R.id.txtusername));

        click(player, R.id.imgrefresh); // repeat off: the next song follows again
        toTheEnd(player);
        assertEquals("Concrete", text(player, R.id.txtsongname));
    }

    @Test
    public void theEndOfTheListPlaysTheFirstSong() {
        // Item 2 is Voltage, the last of the three, so its end tests the wrap to the list's start.
        PlayerActivity player = fromFeaturedRow(TestSupport.login(), 2);
        assertEquals("Voltage", text(player, R.id.txtsongname));
        toTheEnd(player);
        assertEquals("First Light", text(player, R.id.txtsongname));
        assertEquals("Kite Runner", text(player, R.id.txtusername));
    }

    @Test
    public void heartStoresTheFavouriteForTheUser() {
        HomeActivity home = TestSupport.login();
        PlayerActivity player = fromFeaturedRow(home, 0);
        // The heart updates only after the server answers, hence the wait on the drawable.
        click(player, R.id.imgaddtofavorite);
        waitFor(() -> heart(player) == R.mipmap.favouriteselbar);
        leave(home, player);

        // Tab 1 is Favourites; the one favourite just stored must show as its only row.
        HomeActivity.bottomNavigationView.getTabAt(1).select();
        waitFor(() -> home.findViewById(R.id.fav_recyclerV) != null && ((RecyclerView) home.findViewById(R.id.fav_recyclerV)).getChildCount() == 1);
        home.findViewById(R.id.ll_click).performClick();
        PlayerActivity again = player(home);
        assertEquals(R.mipmap.favouriteselbar, heart(again));
        // A second tap on the filled heart clears it back to heartwhite.
        click(again, R.id.imgaddtofavorite);
        waitFor(() -> heart(again) == R.mipmap.heartwhite);
    }

    @Test
    public void miniPlayerUnderHomeDrivesTheSamePlayerAndReopensIt() {
        HomeActivity home = TestSupport.login();
        PlayerActivity player = fromFeaturedRow(home, 0);
        // Keeps the instance so the mini player and the reopened player can be shown to use the
        // same MediaPlayer.
        MediaPlayer playing = GlobalVariables.mp;
        drag(player.findViewById(R.id.seekbar), 100);
        idle(1);
        leave(home, player);
        // Records the closed player's elapsed-time text, to show later that it stopped updating.
        String closedAt = text(player, R.id.txtseelstarttime);
        assertEquals("First Light", text(home, R.id.txtsongnamebottom));
        click(home, R.id.imgplaybottom);
        assertFalse(playing.isPlaying());
        click(home, R.id.imgplaybottom);
        assertTrue(playing.isPlaying());

        // linearbottom reopens the player; it keeps the same MediaPlayer and a seek position of at
        // least 100 s.
        click(home, R.id.linearbottom);
        PlayerActivity again = player(home);
        assertTrue(GlobalVariables.mp == playing && ((SeekBar) again.findViewById(R.id.seekbar)).getProgress() >= 100);
        assertEquals("First Light", text(again, R.id.txtsongname));

        // Moves to Concrete in the reopened player, so the next return must show Concrete in the
        // mini player.
        click(again, R.id.playnxt);
        waitFor(() -> GlobalVariables.mp.isPlaying());
        idle(2);
        leave(home, again);
        assertEquals(closedAt, text(player, R.id.txtseelstarttime)); // a closed player no longer follows the position
        // Each return shows one mini player, on the mix now playing.
        assertEquals("Concrete", text(home.getSupportFragmentManager().findFragmentById(R.id.frame_container1).getView(), R.id.txtsongnamebottom));
        // Only one BottomPlayerFragment exists after two returns to Home.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BottomPlayerFragment).count());
        click(home, R.id.linearbottom);
        assertEquals("Concrete", text(player(home), R.id.txtsongname)); // reopened on the mix now playing
    }

    @Test
    public void reopenedOnAPausedMixPlaysOnATapAndFollowsTheNextMixToItsEnd() {
        HomeActivity home = TestSupport.login();
        // Opens First Light, returns Home, pauses from the mini player and reopens the player.
        leave(home, fromFeaturedRow(home, 0));
        click(home, R.id.imgplaybottom);
        click(home, R.id.linearbottom);
        // next rather than player, since the mix is paused and player would wait for playback.
        PlayerActivity again = next(home, PlayerActivity.class);
        click(again, R.id.imgplayaudio);
        assertTrue(GlobalVariables.mp.isPlaying());
        click(again, R.id.playnxt);
        waitFor(() -> GlobalVariables.mp.isPlaying());
        assertEquals("Concrete", text(again, R.id.txtsongname));
        toTheEnd(again);
        assertEquals("Voltage", text(again, R.id.txtsongname));
    }

    @Test
    public void anotherAppTakingTheFocusLeavesAnEndedMixStopped() {
        // Streams that report no buffering: the end of a mix is not followed by the next one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        HomeActivity home = TestSupport.login();
        PlayerActivity player = fromFeaturedRow(home, 0);
        AudioManager audio = (AudioManager) player.getSystemService(Activity.AUDIO_SERVICE);
        // 599 s with no buffering reports leaves the mix ended and not followed by another.
        drag(player.findViewById(R.id.seekbar), 599);
        idle(2);
        // Delivers a focus loss to the listener of the app's latest focus request; an ended mix
        // must stay stopped.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(GlobalVariables.mp.isPlaying());

        click(player, R.id.imgplayaudio);
        leave(home, player); // the mini player takes the focus of the mix playing
        // 599 000 ms is the same last second, reached this time through the shared MediaPlayer
        // under Home.
        GlobalVariables.mp.seekTo(599000);
        idle(2);
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(GlobalVariables.mp.isPlaying());
    }

    @Test
    public void timerCountsItsIntervalsWithRestSoundAndDeletes() throws Exception {
        TestSupport.login();
        // Creates a second timer, Abs, with one 20 s interval named Plank and an empty rest; the
        // brackets in the query are percent-encoded.
        TestSupport.api("addtimer&name=Abs&rest=&total_duration=20&intervals%5B0%5D%5Bname%5D=Plank&intervals%5B0%5D%5Bduration%5D=20");
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Records the shadow of every MediaPlayer created from here on, so the rest beep's player
        // can be found later.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> sounds.add(shadow));
        // Starts the app again so the timer list is loaded with both timers, Warm Up and Abs.
        HomeActivity home = (HomeActivity) TestSupport.start(); // the app's start with the session kept
        waitFor(() -> Constants.listtimer.size() == 2);
        PlayerActivity player = fromFeaturedRow(home, 0);
        click(player, R.id.imgtimer);
        RecyclerView timers = PlayerActivity.popupwindowtimer.getContentView().findViewById(R.id.previous_recyclerV);
        waitFor(() -> timers.getChildCount() == 2);
        assertEquals("Abs", text(timers.getChildAt(0), R.id.txtname));

        timers.getChildAt(1).findViewById(R.id.imgplay).performClick(); // Warm Up: 60 s, 30 s, rest 10 s
        assertEquals("1/2", text(player, R.id.txtroundtime));
        assertEquals("00:10", text(player, R.id.txtintervaltime));
        // 61 s carries past the first 60 s interval into the second round.
        idle(61);
        assertEquals("2/2", text(player, R.id.txtroundtime));
        // Both strings are mm:ss of equal width, so string order matches time order.
        assertTrue(text(player, R.id.txtsectiontime).compareTo("00:30") <= 0);
        assertTrue(sounds.stream().anyMatch(s -> s.getSourceResId() == R.raw.rest_beep && s.getState() == ShadowMediaPlayer.State.STARTED));
        // After the second 30 s interval the timer panel hides.
        idle(30);
        assertEquals(View.GONE, player.findViewById(R.id.ll_timer_main).getVisibility());

        click(player, R.id.imgtimer);
        idle(0);
        // Row 0 is Abs; deleting it leaves only Warm Up in the list.
        timers.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        waitFor(() -> Constants.listtimer.size() == 1);
        assertEquals("Warm Up", Constants.listtimer.get(0).getName());
        // Tapping txtsongname in the timer popup opens TimerlayoutActivity.
        PlayerActivity.popupwindowtimer.getContentView().findViewById(R.id.txtsongname).performClick();
        assertTrue(started(player, TimerlayoutActivity.class));
    }

    @Test
    public void castLoadsTheSongWherePlayedFollowsPlayPauseAndEnds() {
        PlayerActivity player = fromFeaturedRow(TestSupport.login(), 1);
        // Seeks to 100 s before casting, so the cast load must start from there.
        drag(player.findViewById(R.id.seekbar), 100);
        SessionManager sessions = CastContext.getSharedInstance(player).getSessionManager();
        // A tap on the route button starts a cast session, which loads the current song on the
        // device.
        tap(player.findViewById(R.id.media_route_button));
        RemoteMediaClient device = sessions.getCurrentCastSession().getRemoteMediaClient();
        assertTrue(device.getMediaInfo() != null && device.isPlaying());
        assertEquals("Concrete", device.getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertEquals(100000, device.getApproximateStreamPosition()); // Cast counts milliseconds
        assertTrue(started(player, ExpandedControlsActivity.class));
        click(player, R.id.imgplayaudio);
        assertFalse(device.isPlaying());
        click(player, R.id.imgplayaudio);
        assertTrue(device.isPlaying());
        // A second tap ends the session and closes the player.
        tap(player.findViewById(R.id.media_route_button));
        assertTrue(sessions.getCurrentCastSession() == null && player.isFinishing());
    }

    @Test
    public void songOrAlbumByIdPlaysWhatTheServerFinds() {
        TestSupport.login();
        // Album 2 yields four songs and starts with Concrete; song 7 yields a single-song list.
        PlayerActivity album = player(link("albumPlay/2"));
        assertEquals(4, ((RecyclerView) album.findViewById(R.id.recyclerV)).getAdapter().getItemCount());
        assertEquals("Concrete", text(album, R.id.txtsongname));
        PlayerActivity song = player(link("songs/7"));
        assertEquals(1, ((RecyclerView) song.findViewById(R.id.recyclerV)).getAdapter().getItemCount());
        assertEquals("Low Lights", text(song, R.id.txtsongname));
    }

    @Test
    public void anEmptyAnswerSaysNoSongsAndCloses() {
        TestSupport.login();
        // next rather than player, since an empty answer starts no playback.
        PlayerActivity player = next(link("songs/999"), PlayerActivity.class);
        assertEquals("No songs available.", TestSupport.dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertTrue(player.isFinishing());
    }
}
