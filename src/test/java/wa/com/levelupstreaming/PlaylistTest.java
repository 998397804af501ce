/*
 * Exercises the Favourites tab, the Playlists tab, a playlist's detail, the mix picker that adds
 * songs to a playlist and the player's add-to-playlist screen, checking both the screens and the
 * server's data through TestSupport.api. Tests set up data by calling the API directly, where home
 * marks favourites and playlist creates a list with songs, then drive the screens with row taps,
 * swipes and dialog buttons. Screens that Home starts are mostly checked through the intents it
 * queued, read by started, instead of being run. resume pauses and resumes Home by hand wherever
 * it must show changes made while another screen was on top.
 */
package wa.com.levelupstreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static wa.com.levelupstreaming.TestSupport.api;
import static wa.com.levelupstreaming.TestSupport.click;
import static wa.com.levelupstreaming.TestSupport.dialogMessage;
import static wa.com.levelupstreaming.TestSupport.dialogView;
import static wa.com.levelupstreaming.TestSupport.next;
import static wa.com.levelupstreaming.TestSupport.row;
import static wa.com.levelupstreaming.TestSupport.text;
import static wa.com.levelupstreaming.TestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import wa.com.levelupstreaming.Activities.AddplaylistselectmixerActivity;
import wa.com.levelupstreaming.Activities.AddtoplaylistplayerActivity;
import wa.com.levelupstreaming.Activities.HomeActivity;
import wa.com.levelupstreaming.Activities.PlayerActivity;
import wa.com.levelupstreaming.CommonClasses.GlobalVariables;

/** Favourites tab, Playlists tab, playlist detail, adding mixes and adding the playing song to a playlist. */
@RunWith(AppTestRunner.class)
public class PlaylistTest {

    @Test
    public void favouritesTabPlaysShufflesSharesAndUnfavouritesDownToTheEmptyText() throws Exception {
        // Favourites are songs 1 and 2, so tab 1 shows two rows.
        HomeActivity home = home(1, 2);
        RecyclerView list = tab(home, 1, R.id.fav_recyclerV, 2);
        assertEquals("Morning Run Mix", name(list, 0));
        tap(list, 1, R.id.ll_click);
        // The three extras are joined into one string: from, the tapped position 1 and a song list
        // of 2.
        Intent play = TestSupport.<PlayerActivity>next(home).getIntent();
        assertEquals("favoritescreen 1 2", play.getStringExtra("from") + " " + play.getIntExtra("position", 0) + " "
                + ((List<?>) play.getSerializableExtra("songlist")).size());
        waitFor(() -> GlobalVariables.mp.isPlaying());
        click(home, R.id.imgshuffle);
        assertEquals("favshuffle", started(home, PlayerActivity.class).getStringExtra("from"));

        tap(list, 0, R.id.img_option);
        dialogView(R.id.rl_shares).performClick();
        // A null screen means a share intent with ACTION_SEND is expected.
        Intent share = started(home, null);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Mix : Morning Run Mix with you."));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out through the app's FileProvider, with its file kept in the cache
        // directory.
        assertEquals("wa.com.levelupstreaming.fileprovider", image.getAuthority());
        File file = new File(home.getCacheDir(), image.getLastPathSegment());
        assertTrue(file.delete() && file.mkdir()); // a folder in its place: no image can be written now
        // With the image path now a folder, sharing again falls back to a plain-text intent.
        tap(list, 0, R.id.img_option);
        dialogView(R.id.rl_shares).performClick();
        Intent text = started(home, null);
        assertEquals("text/plain", text.getType());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("Morning Run Mix"));

        // Counts live Volley NetworkDispatcher threads; each started RequestQueue adds its own
        // dispatchers.
        java.util.function.LongSupplier volley = () -> Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
        // Baseline before unfavouriting, whose reload builds a new adapter.
        long queues = volley.getAsLong();
        tap(list, 0, R.id.img_option);
        // rl_fav on a favourite removes it, leaving Power Hour alone.
        dialogView(R.id.rl_fav).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Power Hour", name(list, 0));
        waitFor(() -> volley.getAsLong() <= queues); // the new list's adapter ends its queue once done
        tap(list, 0, R.id.img_option);
        dialogView(R.id.rl_fav).performClick();
        // Removing the last favourite shows the empty text.
        waitFor(() -> home.findViewById(R.id.txtnodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void playlistsTabCreatesRefusesATakenNameDeletesAndOpensAnEmptyOne() throws Exception {
        HomeActivity home = home();
        // Tab 3 is Playlists; rows 0 skips waiting for an adapter, since the list starts empty.
        RecyclerView list = tab(home, 3, R.id.playlist_recyclerV, 0);
        create(home, "Road Trip");
        waitFor(() -> list.getChildCount() == 1);
        create(home, "Leg Day");
        waitFor(() -> list.getChildCount() == 2);
        // The name differs from Road Trip only in case and is still refused.
        Dialog form = create(home, "road trip");
        assertEquals("Playlist name already exist.Please use different name.", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        // The create form stays open after the refusal, so it is closed by hand.
        form.dismiss();

        // Row 0 is Road Trip; afterwards the server's first playlist must be Leg Day.
        swipeAndDelete(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Leg Day", api("playlists").getJSONArray("playlist").getJSONObject(0).getString("name"));
        // Opening the empty playlist shows the no-mixes label and hides the play buttons.
        tap(list, 0, R.id.ll_main);
        waitFor(() -> home.findViewById(R.id.noMixesLabel) != null && home.findViewById(R.id.noMixesLabel).isShown());
        assertEquals("Leg Day", text(home, R.id.txtscreenname));
        assertEquals(View.GONE, home.findViewById(R.id.buttonsLayout).getVisibility());

        RecyclerView detail = home.findViewById(R.id.detailplaylist_recyclerV);
        AddplaylistselectmixerActivity picker = picker(home);
        RecyclerView songs = picker.findViewById(R.id.recyVselectaddintoplaylist);
        // Ticks row 0, then scrolls so row views are rebound; the tick must survive rebinding.
        row(songs, 0).findViewById(R.id.img_check).performClick();
        scrollDownAndBack(songs);
        assertTrue(((CheckBox) row(songs, 0).findViewById(R.id.img_check)).isChecked());
        back(home, picker);
        // Back from the picker adds the ticked song, so the detail list has one row and the
        // buttons show.
        waitFor(() -> detail.getAdapter() != null && detail.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.buttonsLayout).getVisibility());
    }

    @Test
    public void playlistDetailPlaysSharesFavouritesAndRemovesASong() throws Exception {
        HomeActivity home = home();
        // A playlist of songs 1, 2, 3; row 1 is Street Pace.
        String id = playlist("Detail Mix", 1, 2, 3);
        RecyclerView list = detail(home);
        assertEquals("Street Pace", name(list, 1));
        tap(list, 1, R.id.ll_main);
        Intent play = started(home, PlayerActivity.class);
        // From detailplaylist, position 1, with all three songs in the itemclick extra.
        assertEquals("detailplaylist 1 3", play.getStringExtra("from") + " " + play.getIntExtra("position", 0) + " "
                + play.getParcelableArrayListExtra("itemclick").size());
        click(home, R.id.btnSubmit);
        assertEquals("detailplayalll", started(home, PlayerActivity.class).getStringExtra("from"));
        click(home, R.id.btnShuffle);
        assertEquals("detailshuffle", started(home, PlayerActivity.class).getStringExtra("from"));

        tap(list, 1, R.id.imgoption);
        dialogView(R.id.rl_fav).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Favouriting row 1 stores song id 2 for the user.
        assertEquals("2", songs("favorites&type=song").getJSONObject(0).getString("id"));
        tap(list, 1, R.id.imgoption);
        dialogView(R.id.rl_shares).performClick();
        Intent share = started(home, null);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=2&type=songs"));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);

        // Deleting row 0 leaves two songs both on screen and on the server.
        swipeAndDelete(list, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, songs("playlistsongs&filter=" + id).length());
        // Deleted elsewhere: the reload says so and leaves no rows of songs that are gone.
        api("removeplaylist&filter=" + id);
        // Resuming reloads the playlist, which the server no longer has.
        resume(home);
        assertEquals("Playlist not found.", dialogMessage());
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void playlistsTabDeletesARowOfAScrolledList() throws Exception {
        HomeActivity home = home();
        // Twelve playlists are more than fit, so row 10 is reached only by scrolling.
        for (int i = 1; i <= 12; i++) playlist("List " + i);
        RecyclerView list = tab(home, 3, R.id.playlist_recyclerV, 0);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        swipeAndDelete(list, 10);
        // Holder 11 disappears once the list has shrunk to 11 items.
        waitFor(() -> list.findViewHolderForAdapterPosition(11) == null);
        // List 12 moved up into position 10 and List 10 stayed at 9, so List 11 was the one
        // deleted.
        assertEquals("List 12", name(list, 10));
        assertEquals("List 10", name(list, 9));
    }

    @Test
    public void addMixesShowsThePlaylistsSongsTickedAndAddsThePickedOnes() throws Exception {
        HomeActivity home = home();
        // The playlist holds song 2, so only the picker's row 1 starts ticked.
        String id = playlist("Mix Picks", 2);
        RecyclerView list = detail(home);
        AddplaylistselectmixerActivity picker = picker(home);
        RecyclerView songs = picker.findViewById(R.id.recyVselectaddintoplaylist);
        CheckBox[] boxes = new CheckBox[3];
        for (int i = 0; i < 3; i++) boxes[i] = row(songs, i).findViewById(R.id.img_check);
        assertTrue(boxes[1].isChecked() && !boxes[0].isChecked() && !boxes[2].isChecked());
        // Ticking rows 0 and 2 adds songs 1 and 3, for three in all.
        boxes[0].performClick();
        boxes[2].performClick();
        back(home, picker);
        assertEquals(3, songs("playlistsongs&filter=" + id).length());
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void playersAddButtonAddsThePlayingSongToAPickedOrANewPlaylist() throws Exception {
        // Song 4 is the only favourite, so the Favourites tab has one row to play.
        HomeActivity home = home(4);
        String id = playlist("Player Picks");
        tap(tab(home, 1, R.id.fav_recyclerV, 1), 0, R.id.ll_click);
        PlayerActivity player = next(home);
        click(player, R.id.imgaddlist);
        AddtoplaylistplayerActivity add = next(player);
        RecyclerView list = add.findViewById(R.id.recyVaddintoplaylist);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        // Done with no playlist picked and no name typed is refused.
        click(add, R.id.btndone);
        assertEquals("Please select playlist or create new playlist.", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        tap(list, 0, R.id.ll_main);
        click(add, R.id.btndone);
        assertEquals("Song added Sucessfully", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(add::isFinishing);
        assertEquals("4", songs("playlistsongs&filter=" + id).getJSONObject(0).getString("id"));

        click(player, R.id.imgaddlist);
        AddtoplaylistplayerActivity again = next(player);
        // With nothing picked, the typed name creates a new playlist, second on the server,
        // holding the playing song.
        TestSupport.type(again, R.id.edtsearch, "Fresh Picks");
        click(again, R.id.btndone);
        assertEquals("Song added Sucessfully", dialogMessage());
        JSONObject fresh = api("playlists").getJSONArray("playlist").getJSONObject(1);
        assertEquals("Fresh Picks", fresh.getString("name"));
        assertEquals("4", songs("playlistsongs&filter=" + fresh.getString("id")).getJSONObject(0).getString("id"));
        click(again, R.id.imgback);
        assertTrue(again.isFinishing());
    }

    /** Home after login, with just these favourites. */
    private static HomeActivity home(int... favourites) throws Exception {
        // Streams of 60 s that are ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        HomeActivity home = TestSupport.login();
        // userflag=1 marks the song as a favourite of the logged-in user.
        for (int song : favourites) api("favorite&type=song&userflag=1&id=" + song);
        return home;
    }

    private static JSONArray songs(String query) throws Exception {
        return api(query).getJSONArray("songs");
    }

    private static String playlist(String name, int... songs) throws Exception {
        // Uri.encode escapes spaces in the name; the new id is read from the first entry of the
        // reply's playlist array.
        String id = api("createplaylist&name=" + Uri.encode(name)).getJSONArray("playlist").getJSONObject(0).getString("id");
        for (int song : songs) api("addsong&filter=" + id + "&song=" + song);
        return id;
    }

    private static RecyclerView tab(HomeActivity home, int index, int listId, int rows) {
        ((TabLayout) home.findViewById(R.id.bottomNavigationView)).getTabAt(index).select();
        waitFor(() -> home.findViewById(listId) != null);
        RecyclerView list = home.findViewById(listId);
        // && binds tighter than ||, so rows == 0 returns at once without an adapter.
        waitFor(() -> rows == 0 || list.getAdapter() != null && list.getChildCount() == rows);
        return list;
    }

    /** Opens the only playlist from the Playlists tab; its detail's song list once shown. */
    private static RecyclerView detail(HomeActivity home) {
        tap(tab(home, 3, R.id.playlist_recyclerV, 1), 0, R.id.ll_main);
        waitFor(() -> home.findViewById(R.id.detailplaylist_recyclerV) != null);
        RecyclerView list = home.findViewById(R.id.detailplaylist_recyclerV);
        // Waits until every item has a row view, which holds only when the whole list fits on
        // screen.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /** The open playlist's add button: the picker, its songs shown. */
    private static AddplaylistselectmixerActivity picker(HomeActivity home) {
        click(home, R.id.btnadd);
        AddplaylistselectmixerActivity picker = next(home);
        RecyclerView songs = picker.findViewById(R.id.recyVselectaddintoplaylist);
        // More than three rows, so tests can use rows 0 to 2.
        waitFor(() -> songs.getAdapter() != null && songs.getChildCount() > 3);
        return picker;
    }

    /** Back from the picker, which sends the picks; Home back on top, as Android does it. */
    private static void back(HomeActivity home, AddplaylistselectmixerActivity picker) {
        picker.onBackPressed();
        waitFor(picker::isFinishing);
        // Home is resumed as Android does on return, letting it show the picks the picker just
        // sent.
        resume(home);
    }

    /** Home paused and resumed, as when a screen it started closes. */
    private static void resume(HomeActivity home) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        // performResume is not public, so it is called by reflection with false and an empty
        // string as arguments, right after a real pause.
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performResume", from(boolean.class, false), from(String.class, ""));
    }

    /** Scrolls a list made two rows high to its end and back, so that row views are reused for other rows. */
    private static void scrollDownAndBack(RecyclerView list) {
        // Two rows high forces scrolling; 40 steps of 30 px each way, idling the main looper after
        // each, let layout recycle row views.
        list.getLayoutParams().height = row(list, 0).getHeight() * 2;
        list.requestLayout();
        for (int step : new int[] {30, -30})
            for (int i = 0; i < 40; i++) {
                list.scrollBy(0, step);
                shadowOf(Looper.getMainLooper()).idle();
            }
    }

    private static Dialog create(HomeActivity home, String name) {
        // On Home, txtsongname opens the create-playlist form.
        click(home, R.id.txtsongname);
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.edtplaylistname)).setText(name);
        form.findViewById(R.id.btn_done).performClick();
        return form;
    }

    private static String name(RecyclerView list, int position) {
        return text(row(list, position), R.id.txtsongname);
    }

    private static void tap(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
    }

    /** The intent the activity started next: of that screen, or else a share. */
    private static Intent started(Activity from, Class<?> screen) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Removes the intent from the queue, so a later call sees the next one started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A share is matched by its action and a screen by its class name.
        assertEquals(screen == null ? Intent.ACTION_SEND : screen.getName(), screen == null ? intent.getAction() : intent.getComponent().getClassName());
        return intent;
    }

    /** Drags the row left by touch, as a finger does, taps the delete view it pulls out, and confirms. */
    private static void swipeAndDelete(RecyclerView list, int position) {
        View row = row(list, position);
        // Starts 20 px in from the row's right edge at mid-height.
        float x = row.getWidth() - 20, y = row.getHeight() / 2f;
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events at 0, 20, 40 and 60 ms, each 100 px further left: down, two moves, up.
            row.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, x - i * 100, y, 0));
        }
        // A negative translation shows the swipe pulled the delete view out.
        assertTrue(row.findViewById(R.id.ll_delete).getTranslationX() < 0);
        row.findViewById(R.id.ll_delete).performClick();
        dialogView(R.id.txtyes).performClick();
        assertEquals("Delete album Sucessfully", dialogMessage());
    }
}
