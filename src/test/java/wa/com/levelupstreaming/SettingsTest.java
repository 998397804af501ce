/*
 * Drives the rows of Home's Settings tab: password change with its form and server errors, log
 * out, share and rate intents, the about, legal and support screens, and the subscription screen
 * both unpaid and paid. settings() logs in through TestSupport.login and selects tab 4. Each test
 * then clicks rows and follows the started activities with next, or reads the latest dialog or
 * toast. The paid state is injected with PaidForTests.set and reset to nulls by unpaid after every
 * test, so one test's plan cannot reach the next.
 */
package wa.com.levelupstreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wa.com.levelupstreaming.TestSupport.click;
import static wa.com.levelupstreaming.TestSupport.dialogMessage;
import static wa.com.levelupstreaming.TestSupport.error;
import static wa.com.levelupstreaming.TestSupport.next;
import static wa.com.levelupstreaming.TestSupport.text;
import static wa.com.levelupstreaming.TestSupport.type;
import static wa.com.levelupstreaming.TestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.revenuecat.purchases.PaidForTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.Date;

import wa.com.levelupstreaming.Activities.AboutappActivity;
import wa.com.levelupstreaming.Activities.HomeActivity;
import wa.com.levelupstreaming.Activities.LoginScreenActivity;
import wa.com.levelupstreaming.Activities.SubscriptionAppActivity;
import wa.com.levelupstreaming.Activities.SupportActivity;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.CommonClasses.GlobalVariables;

@RunWith(AppTestRunner.class)
public class SettingsTest {

    @After
    public void unpaid() {
        // Clears plan, SKU and end date after each test, pass or fail, because the stub is static
        // and outlives the test.
        PaidForTests.set(null, null, null);
    }

    /** Logs in from the app's start (the unpaid check's plans screen checked and skipped) and opens the Settings tab. */
    private static HomeActivity settings() {
        HomeActivity home = TestSupport.login();
        // Tab index 4 opens Settings; the wait lets its fragment inflate the change-password row
        // before callers click it.
        HomeActivity.bottomNavigationView.getTabAt(4).select();
        waitFor(() -> home.findViewById(R.id.rl_changepasswd) != null);
        return home;
    }

    private static void changePassword(Activity home, String from, String to, String confirm) {
        click(home, R.id.rl_changepasswd);
        // The form appears only after the row's click is processed, so its submit button is
        // awaited before typing.
        waitFor(() -> home.findViewById(R.id.btn_sub) != null);
        type(home, R.id.f_oldpassword, from);
        type(home, R.id.f_newpassword, to);
        type(home, R.id.f_confirmPass, confirm);
        click(home, R.id.btn_sub);
    }

    private static Activity loginWith(String password) {
        // The login screen is built directly rather than through start, so the stored session and
        // the statics stay as the test left them.
        LoginScreenActivity login = Robolectric.buildActivity(LoginScreenActivity.class).setup().get();
        type(login, R.id.email_address, "demo");
        type(login, R.id.password, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void changePasswordChecksTheFormAndTheNewOneLogsIn() {
        HomeActivity home = settings();
        // With every field empty, only the old-password error is asserted, because it is the first
        // field checked.
        changePassword(home, "", "", "");
        assertEquals("Please enter old password", error(home, R.id.f_oldpassword));
        type(home, R.id.f_oldpassword, "demo1234");
        type(home, R.id.f_newpassword, "changed1");
        type(home, R.id.f_confirmPass, "changed2");
        click(home, R.id.btn_sub);
        // A new password and confirmation that differ are refused in the form, shown as an error
        // on the confirm field.
        assertEquals("Confirm password does not match", error(home, R.id.f_confirmPass));
        type(home, R.id.f_confirmPass, "changed1");
        click(home, R.id.btn_sub);
        // The form closes once the change succeeds.
        waitFor(() -> home.findViewById(R.id.btn_sub) == null);

        // The app's next start logs in again by itself with the password it keeps.
        CommonData stored = new CommonData(home);
        // Emptying json lets the wait below see only the fresh reply written by the automatic
        // login at the next start.
        stored.save("json", "");
        TestSupport.start();
        waitFor(() -> !stored.getString("json").isEmpty());
        // A quoted "200" in the stored reply is taken as a successful automatic login with the
        // password kept after the change.
        assertTrue(stored.getString("json").contains("\"200\""));

        loginWith("demo1234");
        // The old password must now be refused with this dialog.
        assertEquals("Invalid username or password.", dialogMessage());
        // The refusal dialog is dismissed before the second attempt.
        ShadowDialog.getLatestDialog().dismiss();
        Activity login = loginWith("changed1");
        // Any activity started by the login screen counts as a successful login with the new
        // password.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    @Test
    public void changePasswordRefusedByTheServerShowsWhyAndKeepsThePassword() {
        HomeActivity home = settings();
        // An auth value of expired makes the server refuse the change; the dialog, the open form
        // and the unchanged passwd must all follow.
        new CommonData(home).save(Constants.AUTH, "expired");
        changePassword(home, "demo1234", "changed1", "changed1");
        assertEquals("Your session has expired. Please login again.", dialogMessage());
        assertTrue(home.findViewById(R.id.btn_sub) != null);
        // The stored password must stay the old one when the server refuses the change.
        assertEquals("demo1234", new CommonData(home).getString("passwd"));
    }

    @Test
    public void logOutStopsPlaybackClearsStorageAndOpensLogin() throws Exception {
        HomeActivity home = settings();
        // A 60000 ms duration lets prepare and start succeed, so the player is really playing when
        // logout is pressed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer playing = new MediaPlayer();
        playing.setDataSource(Constants.BASE_URL + "media/silence.mp3");
        playing.prepare();
        playing.start();
        // The player is installed as the app's shared player so that logout has one to stop.
        GlobalVariables.mp = playing;
        click(home, R.id.btn_logout);
        // Logout must both clear the shared reference and stop the player it held.
        assertNull(GlobalVariables.mp);
        assertFalse(playing.isPlaying());
        // Auth and email must read back as empty strings after logout.
        assertEquals("", new CommonData(home).getString(Constants.AUTH));
        assertEquals("", new CommonData(home).getString(Constants.email));
        assertTrue(home.isFinishing());
        assertTrue(next(home) instanceof LoginScreenActivity);
        // With no auth left, a new start must land on the login screen.
        assertTrue(TestSupport.start() instanceof LoginScreenActivity);
    }

    @Test
    public void shareStartsAChooserAndRateTheStoreOrElseItsWebPage() {
        HomeActivity home = settings();
        click(home, R.id.rl_shareappapp);
        // The share row starts a chooser that wraps the real share intent in EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text begins with the account's name on its own line, followed by the fixed
        // message and the store page.
        assertEquals("Demo User\nhas shared the Level Up My Music App with you. Download and enjoy the clean section mixes"
                + " for Martial Arts schools\n\nhttps://play.google.com/store/apps/details?id=wa.com.levelupstreaming",
                share.getStringExtra(Intent.EXTRA_TEXT));

        click(home, R.id.rl_rateapp);
        // Activity checks are off at first, so the market: intent is recorded even though no app
        // resolves it.
        assertEquals("market://details?id=wa.com.levelupstreaming", shadowOf(home).getNextStartedActivity().getDataString());
        // Without a store app only a browser answers.
        String web = "http://play.google.com/store/apps/details?id=wa.com.levelupstreaming";
        // A browser is registered as the only handler of the web page's VIEW intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checks on, starting an unresolved intent throws, so the market: attempt fails and
        // the app must fall back to the web address.
        shadowOf(home.getApplication()).checkActivities(true);
        click(home, R.id.rl_rateapp);
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutAndTheLegalDialogsPrivacyAndTermsOpenAndBackCloses() {
        HomeActivity home = settings();
        click(home, R.id.rl_aboutapp);
        AboutappActivity about = next(home);
        click(about, R.id.imgback);
        assertTrue(about.isFinishing());

        // Each pair is a dialog entry and the WebView id on the screen it opens; pages holds the
        // expected URL for the same index.
        int[][] rows = {{R.id.rl_privacypolicy, R.id.webVprivacypolicy}, {R.id.rl_termsofservice, R.id.webVtermsofservc}};
        String[] pages = {"https://app.policy-host.example/privacy-policy.php", "https://app.streamhost.example/terms-of-service.php"};
        for (int i = 0; i < 2; i++) {
            // The legal dialog is reopened on each pass because choosing an entry dismisses it.
            click(home, R.id.rl_legal);
            Dialog legal = ShadowDialog.getLatestDialog();
            assertTrue(legal.isShowing());
            legal.findViewById(rows[i][0]).performClick();
            assertFalse(legal.isShowing());
            Activity page = next(home);
            // The WebView's shadow records the last URL given to it to load.
            assertEquals(pages[i], shadowOf((WebView) page.findViewById(rows[i][1])).getLastLoadedUrl());
            click(page, R.id.imgback);
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void supportOpensItsScreenAndBackCloses() {
        HomeActivity home = settings();
        click(home, R.id.rl_support);
        SupportActivity support = next(home);
        // The support text is read as the second child of the top bar's parent and only has to
        // contain the support address prefix.
        assertTrue(((TextView) ((ViewGroup) support.findViewById(R.id.topbar).getParent()).getChildAt(1)).getText().toString().contains("support@"));
        click(support, R.id.imgback);
        assertTrue(support.isFinishing());
    }

    @Test
    public void subscriptionShowsNoPlanAndThePlansUnpaidAndThePlanWhenPaid() {
        HomeActivity home = settings();
        click(home, R.id.rl_subscription);
        SubscriptionAppActivity plans = next(home);
        assertEquals("No active subscription", text(plans, R.id.txt_subscription_status));
        LinearLayout buttons = plans.findViewById(R.id.ll_plans);
        // Unpaid, the screen lists two plan buttons.
        assertEquals(2, buttons.getChildCount());
        // Tapping a plan must show the store error toast and leave the plans screen open.
        buttons.getChildAt(0).performClick();
        assertEquals("There was a problem with the store.", ShadowToast.getTextOfLatestToast());
        assertFalse(plans.isFinishing());

        // A fixed end date keeps the formatted status text below stable.
        Date end = new Date(4102444800000L);
        PaidForTests.set("pro", "monthly_sku", end);
        // Setting the paid stub starts no screen by itself.
        assertNull(shadowOf(home).getNextStartedActivity());
        click(home, R.id.rl_subscription);
        plans = next(home);
        // Paid status lists plan, SKU and end date on separate lines, with the date in the default
        // locale's date format.
        assertEquals("Plan: pro\nSKU: monthly_sku\nActive until: " + DateFormat.getDateInstance().format(end), text(plans, R.id.txt_subscription_status));
    }
}
