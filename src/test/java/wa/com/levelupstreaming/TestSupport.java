package wa.com.levelupstreaming;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.firebase.provider.FirebaseInitProvider;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import wa.com.levelupstreaming.Activities.HomeActivity;
import wa.com.levelupstreaming.Activities.LoginScreenActivity;
import wa.com.levelupstreaming.Activities.SplashActivity;
import wa.com.levelupstreaming.Activities.SubscriptionAppActivity;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.CommonClasses.GlobalVariables;

/** Runs the main looper until a condition holds, and follows the screens the app starts. */
public class TestSupport {

    /** The screens the app started, each with what drives its lifecycle. */
    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Starts the manifest's launcher the way Android does and returns the screen it opens. */
    public static Activity start() {
        try {
            // ButterKnife re-arms clicks from a main-looper post, which the end of an earlier test drops.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        // A new process starts with no player; Robolectric keeps statics from the test before.
        GlobalVariables.mp = null;
        GlobalVariables.countDownTimer = null;
        screens.clear();
        // FileProvider keeps the files folder of the first test; each test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Android creates the manifest's providers before the app's first screen; Robolectric doesn't.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "wa.com.levelupstreaming.firebaseinitprovider");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return next(Robolectric.buildActivity(SplashActivity.class, main).setup().get());
    }

    /** Runs the main looper's tasks due within these seconds. */
    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Logs in from the app's start as the server's known user and returns Home, its own login done;
     * the plans screen that Home's subscription check opens while unpaid is checked and skipped.
     */
    public static HomeActivity login() {
        LoginScreenActivity login = (LoginScreenActivity) start();
        type(login, R.id.email_address, "demo@example.com");
        type(login, R.id.password, "demo1234");
        click(login, R.id.btn_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = next(login);
        waitFor(() -> !new CommonData(home).getString("json").isEmpty() && !Constants.listtimer.isEmpty());
        assertEquals(SubscriptionAppActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        return home;
    }

    /** A click after the main looper has run, as between two taps. */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The error a field shows. */
    public static String error(Activity activity, int id) {
        return String.valueOf(((EditText) activity.findViewById(id)).getError());
    }

    /** The row of the list at this position, once laid out. */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view in the dialog or sheet shown last. */
    public static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The message of the dialog shown last, once one is showing. */
    public static String dialogMessage() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The next screen of this class that the activity started (past others, e.g. the plans), created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        while (!shadowOf(from).peekNextStartedActivity().getComponent().getClassName().equals(screen.getName()))
            shadowOf(from).getNextStartedActivity();
        return next(from);
    }

    /** Opens levelupstreaming://path from outside the app, as Android hands a VIEW intent to the launcher. */
    public static HomeActivity link(String path) {
        return next(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("levelupstreaming://" + path))).setup().get());
    }

    /** Calls the server replacement directly as the logged-in user (setup and checks beside the app). */
    public static JSONObject api(String query) throws Exception {
        String auth = new CommonData(RuntimeEnvironment.getApplication()).getString(Constants.AUTH);
        try (InputStream in = new URL(Constants.API + query + "&auth=" + auth).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), UTF_8));
        }
    }

    /** The activity that this one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) fail("no activity started");
        try {
            ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            screens.put(screen.get(), screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Destroys a screen the app started and finished, as Android does once it has finished. */
    public static void destroy(Activity finished) {
        assertTrue(finished.isFinishing());
        screens.remove(finished).pause().stop().destroy();
    }
}
