/*
 * Robolectric tests of the home screen after login: bottom tabs and back navigation, the slider,
 * category and genre rows, the filter dialog, View all lists, search, the profile and the slider's
 * timer thread. Helpers turn the screen into plain values. rows() gives "name:count" for each row,
 * and player() gives the song ids from the PlayerActivity intent, so tests compare short expected
 * lists. Server replies and image loads arrive asynchronously, so checks go through waitFor. HOME
 * is the row state every test starts from after the runner's reset.
 */
package wa.com.levelupstreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wa.com.levelupstreaming.TestSupport.click;
import static wa.com.levelupstreaming.TestSupport.dialogMessage;
import static wa.com.levelupstreaming.TestSupport.dialogView;
import static wa.com.levelupstreaming.TestSupport.idle;
import static wa.com.levelupstreaming.TestSupport.row;
import static wa.com.levelupstreaming.TestSupport.text;
import static wa.com.levelupstreaming.TestSupport.type;
import static wa.com.levelupstreaming.TestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.appyvet.materialrangebar.RangeBar;
import com.google.android.material.tabs.TabLayout;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wa.com.levelupstreaming.Activities.HomeActivity;
import wa.com.levelupstreaming.Activities.PlayerActivity;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.Pojos.FavoriteModel.FavoritesModel;

@RunWith(AppTestRunner.class)
public class HomeTest {
    /**
     * Seeded home: three category rows with 3, 6 and 4 songs, then the genre row with 3 tiles, in
     * layout order.
     */
    static final List<String> HOME = Arrays.asList("Featured Mixes:3", "Cardio:6", "Strength:4", "genres:3");

    /** Logs in and waits for Home's rows. */
    static HomeActivity home() {
        HomeActivity home = TestSupport.login();
        // Waiting for the exact row list, not just a non-empty layout, makes sure each row's
        // adapter has its final count.
        waitFor(() -> rows(home).equals(HOME));
        return home;
    }

    /** "name:songs" for each tag row, then "genres:tiles". */
    static List<String> rows(Activity home) {
        ViewGroup layout = home.findViewById(R.id.categoryLayout);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView name = layout.getChildAt(i).findViewById(R.id.catName);
            // A child with no catName view is taken to be the genre row, whose list has a
            // different id; this lets one loop describe both kinds of row.
            RecyclerView list = layout.getChildAt(i).findViewById(name == null ? R.id.genreRecyclerID : R.id.homeCatRecyclerV);
            rows.add((name == null ? "genres" : name.getText()) + ":" + list.getAdapter().getItemCount());
        }
        return rows;
    }

    static View tagRow(Activity home, int index) {
        // The index counts every child of categoryLayout, so index 3 is the genre row after the
        // three category rows.
        return ((ViewGroup) home.findViewById(R.id.categoryLayout)).getChildAt(index);
    }

    static String shown(HomeActivity home) {
        // idle(0) runs first so that a fragment change just committed is in place before
        // frame_container is looked up.
        idle(0);
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass().getSimpleName();
    }

    /** Checks the player start a tap asked for; returns the song ids of the list it was given. */
    static List<String> player(Activity home, String from, String listKey, int position) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // start; if the tap started nothing, this is null and the test fails here.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(from, intent.getStringExtra("from"));
        // The default of -1 makes a missing position extra fail the check.
        assertEquals(position, intent.getIntExtra("position", -1));
        List<String> ids = new ArrayList<>();
        for (FavoritesModel song : intent.<FavoritesModel>getParcelableArrayListExtra(listKey)) ids.add(song.getId());
        return ids;
    }

    /** Whether the image shows a picture from the server (Picasso hands it over on the clock). */
    static boolean fromServer(ImageView image) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // A Robolectric bitmap decoded from a resource remembers that resource id, while one
        // decoded from downloaded bytes reports -1.
        return shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId() == -1;
    }

    /** The View all screen's list, once its songs are in. */
    static RecyclerView viewAll(Activity home) {
        // The view is checked before its adapter because the View all fragment may not be attached
        // yet, and findViewById then returns null.
        waitFor(() -> home.findViewById(R.id.playlist_recyclerV) != null
                && ((RecyclerView) home.findViewById(R.id.playlist_recyclerV)).getAdapter() != null);
        return home.findViewById(R.id.playlist_recyclerV);
    }

    static void search(Activity home, String text) {
        // The query is typed and then IME_ACTION_SEARCH is fired directly, as the keyboard's
        // search key would do.
        type(home, R.id.edtsearch, text);
        ((TextView) home.findViewById(R.id.edtsearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** In the open filter dialog: picks a genre from its list and a BPM range by tick index, then applies. */
    static void pickInFilter(int genre, int from, int to) {
        // Tapping the genre field opens a popup list; performItemClick with a null view selects
        // the item at position genre in that list.
        dialogView(R.id.edtselectgenre).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, genre, 0);
        ((RangeBar) dialogView(R.id.seekbar)).setRangePinsByIndices(from, to);
        dialogView(R.id.btn_apply).performClick();
    }

    @Test
    public void tabsOpenTheirScreensAndBackPopsThemThenLeaves() {
        HomeActivity home = home();
        TabLayout tabs = home.findViewById(R.id.bottomNavigationView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
            // Each tab's icon must have been built from the matching entry of
            // HomeActivity.tabIcons.
            assertEquals(HomeActivity.tabIcons[i], shadowOf(tabs.getTabAt(i).getIcon()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList("Home", "Favorites", "Player", "Playlist", "Settings"), names);
        assertEquals("HomeFragment", shown(home));
        tabs.getTabAt(1).view.performClick();
        assertEquals("FavoritesFragment", shown(home));
        tabs.getTabAt(3).view.performClick();
        assertEquals("PlaylistFragment", shown(home));
        tabs.getTabAt(4).view.performClick();
        assertEquals("SettingsFragment", shown(home));
        // The Player tab starts PlayerActivity instead of swapping a fragment, so it is checked
        // through the started intent.
        tabs.getTabAt(2).view.performClick();
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("homescreen", player.getStringExtra("from"));

        // Back first pops Settings to show Playlist, two more presses pass Favorites back to Home,
        // and a press on Home finishes the activity.
        home.onBackPressed();
        assertEquals("PlaylistFragment", shown(home));
        home.onBackPressed();
        home.onBackPressed();
        assertTrue(shown(home).equals("HomeFragment") && !home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeShowsUserSliderRowsAndGenresAndOpensThePlayerAtTheTappedSong() {
        HomeActivity home = home();
        assertEquals("Demo User", text(home, R.id.username));
        waitFor(() -> fromServer(home.findViewById(R.id.imguseradd)));

        ViewPager slider = home.findViewById(R.id.viewPager);
        assertEquals(3, slider.getAdapter().getCount());
        // Moving without animation and then idling lays out page 1 at the pager's scroll offset.
        slider.setCurrentItem(1, false);
        idle(0);
        // ViewPager children are not kept in page order, so the page whose left edge equals
        // scrollX is the one on screen, and its image is the one clicked.
        for (int i = 0; i < slider.getChildCount(); i++)
            if (slider.getChildAt(i).getLeft() == slider.getScrollX()) slider.getChildAt(i).findViewById(R.id.image).performClick();
        // The slider passes its own list and position 1; the ids are the three featured songs in
        // slider order.
        assertEquals(Arrays.asList("1", "2", "4"), player(home, "viewpagerclickadapter", "viewpagerclick", 1));

        // Tag row 1 is Cardio; its third song, at position 2, opens the player with all six Cardio
        // songs in row order.
        row((RecyclerView) tagRow(home, 1).findViewById(R.id.homeCatRecyclerV), 2).findViewById(R.id.categoryLayout).performClick();
        assertEquals(Arrays.asList("1", "2", "4", "5", "8", "9"), player(home, "homeadapter", "itemclick", 2));
    }

    @Test
    public void filterReloadsTheRowsOfTheGenreAndBpmRangeAndResetReloadsAll() {
        HomeActivity home = home();
        click(home, R.id.imgfilter);
        pickInFilter(1, 20, 60); // genres sorted: Electronic, Hip Hop, Rock; ticks 70..170 BPM
        // The filter narrows each row to the matching songs (3, 6, 4 and 3 become 1, 3, 2 and 1)
        // instead of removing the rows.
        waitFor(() -> rows(home).equals(Arrays.asList("Featured Mixes:1", "Cardio:3", "Strength:2", "genres:1")));
        // While a filter is applied, the filter button shows the filterred drawable.
        assertEquals(R.drawable.filterred, shadowOf(((ImageView) home.findViewById(R.id.imgfilter)).getDrawable()).getCreatedFromResId());

        click(home, R.id.imgfilter);
        // Reset reloads without a filter, so the seeded rows come back.
        dialogView(R.id.btn_reset).performClick();
        waitFor(() -> rows(home).equals(HOME));
    }

    @Test
    public void filterAsksForAGenreAndSaysWhenNothingMatches() {
        HomeActivity home = home();
        click(home, R.id.imgfilter);
        // Applying with no genre picked only shows a message; that dialog is closed before the
        // filter is opened again.
        dialogView(R.id.btn_apply).performClick();
        assertEquals("Please select genre", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        click(home, R.id.imgfilter);
        pickInFilter(2, 0, 30); // Rock songs are 140..160 BPM
        assertEquals("Content not available. Please try different filter.", dialogMessage());
        // When nothing matches, every row is removed, so rows() returns an empty list.
        assertTrue(rows(home).isEmpty());
    }

    /** The genres the filter's picker lists when its field is tapped (the dialog shown last). */
    static int genresInPicker() {
        // Any popup left from an earlier call is dismissed before the field opens a new one.
        if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null)
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        dialogView(R.id.edtselectgenre).performClick();
        ListAdapter genres = ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getAdapter();
        // A null adapter means the picker opened with no genres, which counts as 0.
        return genres == null ? 0 : genres.getCount();
    }

    @Test
    public void genrePickerOpenedBeforeTheGenresCameListsThemOnceTheyDoAndOnceOnlyAfterAReturn() throws Exception {
        HomeActivity home = home();
        TabLayout tabs = home.findViewById(R.id.bottomNavigationView);
        tabs.getTabAt(1).select();
        idle(0);
        // The Home tab is reselected while the lock is held, so its reload waits, and the filter
        // is opened before any genres exist.
        synchronized (ApiServer.start(URI.create(Constants.BASE_URL).getPort())) { // the server answers nothing meanwhile
            tabs.getTabAt(0).select();
            click(home, R.id.imgfilter);
            assertEquals(0, genresInPicker());
        }
        waitFor(() -> rows(home).equals(HOME));
        // After the reload, the same dialog's picker must now list the three genres.
        assertEquals(3, genresInPicker());
        ShadowDialog.getLatestDialog().dismiss();

        // Going to the profile and back rebuilds Home; the picker must still show three genres,
        // not six, so the genres are not added twice.
        click(home, R.id.imguseradd);
        click(home, R.id.imgback);
        waitFor(() -> rows(home).equals(HOME));
        click(home, R.id.imgfilter);
        assertEquals(3, genresInPicker());
    }

    /** Live java.util.Timer threads, as the slider's auto-slide runs on one. */
    static long timers() {
        // Counts threads whose names start with "Timer-", the default name for java.util.Timer
        // threads; other timers in the JVM count too, so the test compares differences.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void sliderAutoSlideEndsWithHomesViewAndRunsOnceAgainOnReturn() {
        HomeActivity home = home();
        waitFor(() -> ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter() != null);
        long running = timers();
        click(home, R.id.imguseradd);
        // Leaving Home for the profile must end exactly one timer thread, and coming back must
        // start exactly one, restoring the count.
        waitFor(() -> timers() == running - 1);
        click(home, R.id.imgback);
        waitFor(() -> ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter() != null);
        assertEquals(running, timers());
    }

    @Test
    public void viewAllOfARowOrAGenreListsItsSongsSortedWithPlayShuffleAndOptions() {
        HomeActivity home = home();
        tagRow(home, 1).findViewById(R.id.viewAll).performClick();
        RecyclerView list = viewAll(home);
        assertEquals("Cardio", text(home, R.id.txtscreenname));
        // Position 2 of the sorted list 1, 5, 8, 4, 2, 9 is song 8, and the player gets the whole
        // sorted list.
        row(list, 2).findViewById(R.id.ll_click).performClick();
        // by mix name: Morning Run Mix (1, 5, 8), Night Drive (4), Power Hour (2, 9)
        assertEquals(Arrays.asList("1", "5", "8", "4", "2", "9"), player(home, "homeviewall", "viewall", 2));
        // Shuffle starts the player with the viewallshuffle flag set.
        click(home, R.id.imgshuffle);
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("viewallshuffle", false));

        row(list, 2).findViewById(R.id.img_option).performClick();
        // Adding to favorites closes the options dialog; the test waits for that before reopening
        // the same row's options, which must now offer removal.
        dialogView(R.id.rl_fav).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        row(list, 2).findViewById(R.id.img_option).performClick();
        assertEquals("Remove from favorites", ((TextView) dialogView(R.id.txtaddtofav)).getText().toString());
        dialogView(R.id.rl_shares).performClick();
        // The share text must end with the share link for song 8, the item at row 2.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("share.php?id=8&type=songs"));

        // The fragment's requestQueue and its mDispatchers threads are read by reflection before
        // leaving, so the test can later check that closing View all ends them.
        Thread[] workers = ReflectionHelpers.getField(ReflectionHelpers.getField(
                home.getSupportFragmentManager().findFragmentById(R.id.frame_container), "requestQueue"), "mDispatchers");
        click(home, R.id.imgback);
        assertEquals("HomeFragment", shown(home));
        waitFor(() -> Arrays.stream(workers).noneMatch(Thread::isAlive)); // the closed list's queue has ended
        // Tag row 3 is the genre RecyclerView itself; its third tile, Rock, opens a View all list
        // of three songs.
        row((RecyclerView) tagRow(home, 3), 2).findViewById(R.id.genreLayout).performClick();
        assertEquals(3, viewAll(home).getAdapter().getItemCount());
        assertEquals("Rock", text(home, R.id.txtscreenname));
    }

    @Test
    public void searchListsTheServersMatchesAndOpensThePlayer() {
        HomeActivity home = home();
        click(home, R.id.imgsearch);
        idle(0);
        search(home, "Night Drive"); // the mix of songs 4 and 7, its two words sent as typed
        RecyclerView results = home.findViewById(R.id.recylrVsearch);
        waitFor(() -> results.getAdapter() != null);
        // Result row 1 is song 7; the player gets the search list (4 and 7) and position 1.
        row(results, 1).findViewById(R.id.ll_click).performClick();
        assertEquals(Arrays.asList("4", "7"), player(home, "searchscreen", "songlist", 1));
    }

    @Test
    public void searchAsksForTextAndSaysWhenNothingMatches() {
        HomeActivity home = home();
        click(home, R.id.imgsearch);
        idle(0);
        // An empty query only shows a prompt; after it is dismissed, a query with no matches shows
        // the no-song view and hides the results list.
        search(home, "");
        assertEquals("Please enter search text", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        search(home, "polka");
        waitFor(() -> home.findViewById(R.id.no_song).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.recylrVsearch).getVisibility());
    }

    @Test
    public void profileShowsWhatTheLoginSaved() {
        HomeActivity home = home();
        click(home, R.id.imguseradd);
        assertEquals("ProfileFragment", shown(home));
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.txtfullname, R.id.txtusername, R.id.txtemail, R.id.txtgender, R.id.txtdob})
            texts.add(text(home, id));
        // The expected values are the demo account's profile as the login saved it.
        assertEquals(Arrays.asList("Demo User", "demo", "demo@example.com", "Male", "1990-01-01"), texts);
        // The profile image must end up showing a picture from the server, not a resource
        // placeholder.
        waitFor(() -> fromServer(home.findViewById(R.id.imgprofile)));
        click(home, R.id.imgback);
        assertEquals("HomeFragment", shown(home));
    }
}
