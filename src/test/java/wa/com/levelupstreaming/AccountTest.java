/*
 * Robolectric tests of the account flows against the local API server. They cover the splash
 * routing, sign-up validation and duplicate rejection, sign-up followed by login, login errors and
 * the forgot-password request. Each test drives real activities through TestSupport's click, type
 * and next helpers. It then checks a field's error, a dialog's message or the next started
 * activity. Because the runner resets the server before every test, an account created in one test
 * does not exist in another.
 */
package wa.com.levelupstreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wa.com.levelupstreaming.TestSupport.click;
import static wa.com.levelupstreaming.TestSupport.dialogMessage;
import static wa.com.levelupstreaming.TestSupport.error;
import static wa.com.levelupstreaming.TestSupport.next;
import static wa.com.levelupstreaming.TestSupport.type;
import static wa.com.levelupstreaming.TestSupport.waitFor;

import android.content.Intent;
import android.net.Uri;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import wa.com.levelupstreaming.Activities.ForgotpasswordActivity;
import wa.com.levelupstreaming.Activities.HomeActivity;
import wa.com.levelupstreaming.Activities.LoginScreenActivity;
import wa.com.levelupstreaming.Activities.SignUpActivity;
import wa.com.levelupstreaming.Activities.SplashActivity;
import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;

@RunWith(AppTestRunner.class)
public class AccountTest {

    @Test
    public void startOpensLoginWithoutTokenAndHomeWithTheDeepLinkWithOne() {
        // The cast only succeeds when the start path, with no token saved, lands on the login
        // screen.
        LoginScreenActivity login = (LoginScreenActivity) TestSupport.start();
        // Saving an AUTH value before building a second splash with a view intent makes that
        // splash go to Home and pass the link along.
        new CommonData(login).save(Constants.AUTH, "token");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("levelupstreaming://songs/1"));
        // getNextStartedActivity takes the intent the splash started; it must target Home and
        // carry the uri string unchanged under DEEP_LINK_DATA_TAG.
        Intent started = shadowOf(Robolectric.buildActivity(SplashActivity.class, view).setup().get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("levelupstreaming://songs/1", started.getStringExtra(Constants.DEEP_LINK_DATA_TAG));
    }

    @Test
    public void signUpCreatesTheAccountOnceAndChecksTheForm() {
        LoginScreenActivity login = (LoginScreenActivity) TestSupport.start();
        click(login, R.id.txtsignup);
        SignUpActivity signUp = next(login);
        // The fields are filled in form order, so each submit is expected to stop at the next
        // empty or invalid field, and its error is read from that view.
        click(signUp, R.id.btn_submit);
        assertEquals("Please enter full name", error(signUp, R.id.fullname));
        type(signUp, R.id.fullname, "Runner");
        click(signUp, R.id.btn_submit);
        assertEquals("Please enter user name", error(signUp, R.id.username));
        type(signUp, R.id.username, "runner");
        // "runner@" has no domain, so the email check rejects it now that full name and user name
        // pass.
        type(signUp, R.id.email_add, "runner@");
        click(signUp, R.id.btn_submit);
        assertEquals("Please enter valid email", error(signUp, R.id.email_add));
        type(signUp, R.id.email_add, "runner@example.com");
        type(signUp, R.id.password, "secret1");
        type(signUp, R.id.confirmoassword, "secret2");
        click(signUp, R.id.btn_submit);
        assertEquals("Confirm password not match", error(signUp, R.id.confirmoassword));

        // With the confirmation fixed, the whole form passes and the server's email-link message
        // is shown.
        type(signUp, R.id.confirmoassword, "secret1");
        click(signUp, R.id.btn_submit);
        assertTrue(dialogMessage().startsWith("We have sent a link to your email address"));
        // The success dialog is dismissed, and the test waits for the sign-up screen to finish
        // before it builds a second one.
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(signUp::isFinishing);

        // A fresh sign-up screen resubmits the same user, which the server now holds, so the reply
        // must mention "already" instead of the email link.
        SignUpActivity again = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(again, R.id.fullname, "Runner");
        type(again, R.id.username, "runner");
        type(again, R.id.email_add, "runner@example.com");
        type(again, R.id.password, "secret1");
        type(again, R.id.confirmoassword, "secret1");
        click(again, R.id.btn_submit);
        assertTrue(dialogMessage().contains("already"));
    }

    @Test
    public void signedUpAccountLogsInWithItsFullNameThoughItsEmailAndPasswordHoldAPlus() {
        // Both '+' characters, the one in the email and the one in the encoded password, must
        // reach the server unchanged through sign-up and login for this account's full name to
        // come back.
        LoginScreenActivity login = (LoginScreenActivity) TestSupport.start();
        click(login, R.id.txtsignup);
        SignUpActivity signUp = next(login);
        type(signUp, R.id.fullname, "Mia Runner");
        type(signUp, R.id.username, "mia");
        type(signUp, R.id.email_add, "mia+runs@example.com");
        type(signUp, R.id.password, "tiger>7"); // its base64 holds a '+'
        type(signUp, R.id.confirmoassword, "tiger>7");
        click(signUp, R.id.btn_submit);
        assertTrue(dialogMessage().startsWith("We have sent a link to your email address"));

        // The login screen is still underneath sign-up, so the same instance is filled in; waitFor
        // polls because the request is asynchronous.
        type(login, R.id.email_address, "mia+runs@example.com");
        type(login, R.id.password, "tiger>7");
        click(login, R.id.btn_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // peekNextStartedActivity leaves the intent queued, so it can be read again for this
        // check.
        assertEquals(HomeActivity.class.getName(), shadowOf(login).peekNextStartedActivity().getComponent().getClassName());
        assertEquals("Mia Runner", new CommonData(login).getString(Constants.full_name));
    }

    @Test
    public void loginOpensHomeWhoseOwnLoginAlsoSucceeds() {
        // TestSupport.login() signs in with the seeded demo account; the full name and the first
        // timer in the static Constants.listtimer both come from that session.
        HomeActivity home = TestSupport.login();
        assertEquals("Demo User", new CommonData(home).getString(Constants.full_name));
        assertEquals("Warm Up", Constants.listtimer.get(0).getName());
    }

    @Test
    public void loginShowsTheServersMessageOrTheFieldsError() {
        LoginScreenActivity login = (LoginScreenActivity) TestSupport.start();
        // An empty submit is stopped on the device with a field error, before any request is made.
        click(login, R.id.btn_login);
        assertEquals("Please enter email or username", error(login, R.id.email_address));
        type(login, R.id.email_address, "demo");
        type(login, R.id.password, "wrong");
        click(login, R.id.btn_login);
        // A wrong password shows the server's message in a dialog, and no activity is started.
        assertEquals("Invalid username or password.", dialogMessage());
        assertTrue(shadowOf(login).peekNextStartedActivity() == null);
    }

    @Test
    public void forgotPasswordRecordsAResetForAKnownEmailOnly() throws Exception {
        LoginScreenActivity login = (LoginScreenActivity) TestSupport.start();
        click(login, R.id.forgotpasswd);
        ForgotpasswordActivity forgot = next(login);
        type(forgot, R.id.email_address, "nobody@example.com");
        click(forgot, R.id.btn_submit);
        // The reply for an unknown email is kept only to compare with the known one; its wording
        // is not fixed here.
        String unknown = dialogMessage();
        ShadowDialog.getLatestDialog().dismiss();
        type(forgot, R.id.email_address, "demo@example.com");
        click(forgot, R.id.btn_submit);
        assertTrue(!dialogMessage().equals(unknown));
        // start(0) is used here to reach the server the runner already started; its recorded reset
        // requests must include the known address.
        assertTrue(ApiServer.start(0).resetRequests().contains("demo@example.com"));
    }
}
