/*
 * Holds the API endpoint strings, preference key names, intent extra tags and a few mutable
 * statics shared across screens. It also has small helpers for dialogs, the keyboard,
 * connectivity, e-mail checks and player times. Each endpoint is a plain string built once, when
 * the class loads, by appending an action name to the API prefix. The dialog helpers come in
 * pairs: the basic form shows an OK-only dialog, and the overload that takes an Activity also
 * finishes that activity when the dialog closes.
 */
package wa.com.levelupstreaming.CommonClasses;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import wa.com.levelupstreaming.Pojos.LoginModel.Timer;

/**
 * Shared keys, API urls and small helpers. Every url is built from one setting, the system
 * property "levelup.api", which points at the API server.
 */
public class Constants {

    /**
     * Read once at class load, so assigning BASE_URL later does not change API or any endpoint
     * below, which already hold the joined text. With the property unset, every request goes to
     * port 18080 on the device itself.
     */
    public static String BASE_URL = System.getProperty("levelup.api", "http://127.0.0.1:18080/");
    public static String API = BASE_URL + "api.php?action=";

    public static String Login = API + "login";
    public static String Register = API + "register";
    public static String forgotpassword = API + "forgotpassword";
    public static String ChangePassword = API + "changepassword";
    public static String homeFeaturedAPI = API + "featured";
    public static String HomescreenAPI = API + "home";
    public static String getHomeGenreApi = API + "genres";
    /**
     * The bare prefix ending in "action=", with no action name appended.
     */
    public static String getAnalyticsApi = API;
    public static String GET_SONG_DETAILS = API + "song";
    public static String GET_ALBUM_DETAILS = API + "album";
    public static String getFavoriteApi = API + "favorite";
    public static String getFavoritesApi = API + "favorites";
    public static String searchApi = API + "search";
    public static String GetPlaylistApi = API + "playlists";
    public static String GetCreateApi = API + "createplaylist";
    public static String AddSongApi = API + "addsong";
    public static String RemovePlaylistApi = API + "removeplaylist";
    public static String GetDetailPlaylistApi = API + "playlistsongs";
    public static String DeletePlaylistSongApi = API + "deleteplaylistsong";
    public static String playlist = API + "mixes";
    public static String AddTimer = API + "addtimer";
    public static String DeleteTimer = API + "deletetimer";

    public static final String AUTH = "auth";
    public static final String email = "email";
    public static final String full_name = "full_name";
    public static final String username = "username";
    public static final String password = "password";
    public static final String gender = "gender";
    public static final String dateofbirth = "dateofbirth";
    public static final String images = "images";
    public static final String app_user_id = "app_user_id";

    public static final String DEEP_LINK_DATA_TAG = "deepLinkData";
    public static final String IS_NOTIFICATION_TAG = "isNotification";
    public static final String ID_TAG = "id";
    public static final String TYPE_TAG = "type";
    public static final String GENRE_NAME_TAG = "genreName";
    public static final String SONG_ID_TAG = "songId";
    public static final String IS_ALBUM = "isAlbum";

    /**
     * Mutable statics shared by every screen in the process. Whatever one screen stores here is
     * what the next reader sees until it is replaced, and nothing in this class resets them.
     */
    public static JSONArray jsonArray;
    public static JSONObject jsonObject;
    public static ArrayList<Timer> listtimer = new ArrayList<>();

    public static AlertDialog commonToast(Context context, String message) {
        // A null button listener still dismisses the dialog when OK is pressed; the dialog is
        // shown before it is returned.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    public static AlertDialog commonToast(Context context, String message, int icon, String title) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    /* The activity closes when the message is dismissed. */
    public static AlertDialog commonToast(Context context, String message, Activity activity) {
        return finishOnDismiss(commonToast(context, message), activity);
    }

    public static AlertDialog commonToast(Context context, String message, int icon, String title, Activity activity) {
        return finishOnDismiss(commonToast(context, message, icon, title), activity);
    }

    /**
     * The listener runs on any dismissal, whether by OK, back or a touch outside, so the activity
     * finishes in each case. It can be attached after show() because the dismissal happens later.
     */
    private static AlertDialog finishOnDismiss(AlertDialog alertDialog, final Activity activity) {
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.finish();
            }
        });
        return alertDialog;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard for, so the call does
        // nothing.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives false, and so does a network that exists but is not yet
        // connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /* Milliseconds as mm:ss, the form of the player's countdown, or h:mm:ss from one hour on. */
    public static String milliSecondsToTimer(long milliseconds) {
        long seconds = milliseconds / 1000;
        // Example: 3,725,000 ms is 3725 s, which is past 3600, so it prints 1:02:05; 125,000 ms is
        // 125 s and prints 02:05. Leftover milliseconds are dropped, and Locale.US keeps ASCII
        // digits in every locale.
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /* Seek bar progress in percent to a position in milliseconds. */
    public static int progressToTimer(int progress, int totalDuration) {
        // The product is computed as a long so large durations cannot overflow int; 100 percent of
        // 30,000,000 ms is 3,000,000,000 before the division. Example: progress 50 of 240,000 ms
        // gives 120,000.
        return (int) ((long) progress * totalDuration / 100);
    }
}
