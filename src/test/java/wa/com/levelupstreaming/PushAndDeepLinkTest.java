/*
 * Exercises the push-message service and incoming links end to end under Robolectric. Most tests
 * log in through TestSupport, hand a data message to MyFirebaseMessagingService on a worker
 * thread, and then count what the application's NotificationManager shadow holds. Tapping a
 * notification sends its PendingIntent and builds Home from the intent that was started. The test
 * then follows Home either to the player or to a fragment whose list is polled with waitFor until
 * it fills. Every helper shares one NotificationManager, so push cancels everything before each
 * delivery and its count of one means exactly the new notification.
 */
package wa.com.levelupstreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wa.com.levelupstreaming.TestSupport.api;
import static wa.com.levelupstreaming.TestSupport.link;
import static wa.com.levelupstreaming.TestSupport.waitFor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import wa.com.levelupstreaming.Activities.HomeActivity;
import wa.com.levelupstreaming.Activities.PlayerActivity;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.FirebaseServices.MyFirebaseMessagingService;

@RunWith(AppTestRunner.class)
public class PushAndDeepLinkTest {

    @Test
    public void pushShowsANotificationThatOpensTheSongAlbumOrGenre() throws Exception {
        TestSupport.login();
        // Every media source reports a 60000 ms duration and no preparation delay, so the player
        // that a song or album push opens can prepare and show a title.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The notification title asserted next is the title key that receive puts in every
        // message, not anything from the song itself.
        Notification song = push("song", "1", "");
        assertEquals("New mix", song.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("First Light", songShown(tap(song)));
        // An album push with id 3 also lands in the player, whose first shown track must be
        // Voltage.
        assertEquals("Voltage", songShown(tap(push("album", "3", ""))));
        // A genres push carries its display name in the name key; Home must show the fragment
        // tagged ViewAll with 3 songs, and its header must show that name.
        View viewAll = list(tap(push("genres", "11", "Hip Hop")), "ViewAll", R.id.playlist_recyclerV, 3);
        assertEquals("Hip Hop", TestSupport.text(viewAll, R.id.txtscreenname));
    }

    @Test
    public void pushWhoseImageCannotBeFetchedStillShowsItsNotification() throws Exception {
        // A stored auth value alone counts as logged in here; start is called for its resets and
        // for the context it returns.
        new CommonData(TestSupport.start()).save(Constants.AUTH, "token");
        Bundle data = new Bundle();
        data.putString("id", "1");
        data.putString("type", "song");
        data.putString("title", "New mix");
        // The attachment names media/missing.png rather than the art.png that receive uses, and
        // one notification is still required.
        data.putString("attachment", Constants.BASE_URL + "media/missing.png");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The service runs off the main thread, as in receive, and is joined so posting is done
        // before counting.
        Thread worker = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        worker.start();
        worker.join();
        assertEquals(1, shadowOf(manager()).getAllNotifications().size());
    }

    @Test
    public void pushWhileLoggedOutShowsNothing() throws Exception {
        // Without a login no auth value is stored, and the service must then post nothing.
        TestSupport.start();
        receive("song", "1", "");
        assertTrue(shadowOf(manager()).getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenIsSentAtTheNextLogin() throws Exception {
        // The token arrives before any login, so the service has to keep it until login can send
        // it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-from-fcm");
        TestSupport.login();
        // ApiServer.start(0) is used only for its deviceToken lookup of user demo, which must
        // return the token given above.
        assertEquals("token-from-fcm", ApiServer.start(0).deviceToken("demo"));
    }

    /** songs/ and albumPlay/ links: PlayerTest.songOrAlbumByIdPlaysWhatTheServerFinds; genre/ ends as the genres push does. */
    @Test
    public void deepLinkOpensThePlaylist() throws Exception {
        TestSupport.login();
        // Creates a playlist on the server beside the app and takes its id from the first entry of
        // the reply's playlist array.
        String id = api("createplaylist&name=Linked").getJSONArray("playlist").getJSONObject(0).getString("id");
        api("addsong&filter=" + id + "&song=3");
        // An album/ link with a playlist id opens the fragment tagged Playlist, which must list
        // exactly the one song added above.
        list(link("album/" + id), "Playlist", R.id.detailplaylist_recyclerV, 1);
    }

    /** Delivers a data message the way FCM does, on a worker thread. */
    private static void receive(String type, String id, String name) throws InterruptedException {
        Bundle data = new Bundle();
        data.putString("id", id);
        data.putString("type", type);
        data.putString("title", "New mix");
        data.putString("message", "Listen now");
        // Every message carries the same title, message and attachment, so tests differ only in
        // type, id and name; an empty name is passed as is.
        data.putString("attachment", Constants.BASE_URL + "media/art.png");
        data.putString("name", name);
        // A fresh service is set up for each delivery.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Thread worker = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        worker.start();
        // The join ensures posting has ended before the caller looks; an exception on the worker
        // thread does not reach the test thread.
        worker.join();
    }

    /** The one notification a push posts (the ones tapped before are gone: auto-cancel). */
    private static Notification push(String type, String id, String name) throws InterruptedException {
        // Earlier notifications are cleared so that the size check counts only this push; it fails
        // on zero or on a duplicate.
        manager().cancelAll();
        receive(type, id, name);
        assertEquals(1, shadowOf(manager()).getAllNotifications().size());
        return shadowOf(manager()).getAllNotifications().get(0);
    }

    private static NotificationManager manager() {
        // This is the same application service the push service posts to, so the shadow's counts
        // see its notifications.
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Taps the notification: its PendingIntent starts Home, created afresh. */
    private static HomeActivity tap(Notification notification) throws Exception {
        assertTrue(shadowOf(notification.contentIntent).isImmutable()); // Android S+ rejects a PendingIntent without a mutability flag
        // Sending records the started activity in the application's shadow rather than launching
        // it.
        notification.contentIntent.send();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Home is built from that intent through a full lifecycle, so it handles the push extras
        // as a fresh launch.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** The first song the player that Home started shows once it has loaded. */
    private static String songShown(HomeActivity home) {
        // next skips any other screens Home started until it reaches the player.
        PlayerActivity player = TestSupport.next(home, PlayerActivity.class);
        TextView song = player.findViewById(R.id.txtsongname);
        // The title fills only after loading, so the looper runs until the text is non-empty or
        // waitFor fails after its 400 tries.
        waitFor(() -> song.getText().length() > 0);
        return song.getText().toString();
    }

    /** The view of the fragment Home shows under tag, once its list holds count songs. */
    private static View list(HomeActivity home, String tag, int listId, int count) {
        waitFor(() -> {
            View view = home.getSupportFragmentManager().findFragmentByTag(tag).getView();
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view.findViewById(listId)).getAdapter();
            // A missing adapter counts as not ready, and the count must match exactly, so a longer
            // list keeps waiting until the timeout.
            return adapter != null && adapter.getItemCount() == count;
        });
        // The fragment is looked up again because the view found inside the lambda does not escape
        // it.
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }
}
