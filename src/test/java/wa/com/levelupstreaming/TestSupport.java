package wa.com.levelupstreaming;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import wa.com.levelupstreaming.Activities.SplashActivity;

/** Runs the main looper until a condition holds, and follows the screens the app starts. */
public class TestSupport {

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
        // Android creates the manifest's providers before the app's first screen; Robolectric doesn't.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "wa.com.levelupstreaming.firebaseinitprovider");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return next(Robolectric.buildActivity(SplashActivity.class, main).setup().get());
    }

    /** The activity that this one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) fail("no activity started");
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
