/*
 * Tests the account screens that MyLovebox shows in its child frame, running against the test
 * backend. Helpers do five jobs: open the account item from the drawer, find the screen on top of
 * that frame, wait until a given screen is resumed, tap and type into it, and wait for a Snackbar
 * text to appear and then vanish. Another helper posts straight to the backend to set up existing
 * accounts, and another plays Facebook's side of the login exchange. A non-empty token from
 * Util.getToken is what each test counts as being logged in.
 */
package com.jaldalia.lovebox.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldalia.lovebox.Festival;
import com.jaldalia.lovebox.MainActivity;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.util.Util;

import host.Host;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Starts MainActivity (after Festival.load()) and picks the drawer's account item. */
    static MainActivity openAccount() throws Exception {
        return Festival.open(null, R.id.nav_mylovebox);
    }

    /** The screen on top in MyLovebox's frame. */
    static Fragment shown(MainActivity activity) {
        // The main frame holds MyLovebox, and the account screens live in MyLovebox's own child
        // frame.
        Fragment box = activity.getSupportFragmentManager().findFragmentById(R.id.flMainContent);
        return box.getChildFragmentManager().findFragmentById(R.id.frame_layout);
    }

    static Fragment await(MainActivity activity, Class<?> screen) throws Exception {
        // Waits for both the class and the resumed state, so a screen still being added is never
        // handed to a tap.
        Host.idleUntil(() -> screen.isInstance(shown(activity)) && shown(activity).isResumed());
        return shown(activity);
    }

    static void tap(Fragment screen, int id) throws Exception {
        screen.getView().findViewById(id).performClick();
        // 200 ms lets the click's handler and any fragment transaction it starts run.
        Host.idleFor(200);
    }

    static void type(Fragment screen, int id, String text) {
        ((TextView) screen.getView().findViewById(id)).setText(text);
    }

    /**
     * Always sets the terms checkbox, the only checkbox these screens have.
     */
    static void tick(Fragment screen, boolean checked) {
        ((CheckBox) screen.getView().findViewById(R.id.cb_terms)).setChecked(checked);
    }

    /** Waits for the Snackbar with the message, then for it to go. */
    static void expectMessage(MainActivity activity, String message) throws Exception {
        // Waiting for the message to vanish as well matters when two cases in a row expect the
        // same text, such as the two "Password is missing" rows, so the second wait sees a new
        // Snackbar.
        Host.idleUntil(() -> Host.texts(activity).contains(message));
        Host.idleUntil(() -> !Host.texts(activity).contains(message));
    }

    /** A request of the test's own straight to the backend stand-in. */
    static JsonObject post(String path, String json) throws Exception {
        // setDoOutput(true) makes HttpURLConnection send a POST once the body is written; the
        // reply is read as a JSON object.
        HttpURLConnection http = (HttpURLConnection) new URL("http://mobile.eventapp.example" + path).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void registeringLogsInAndShowsTheList() throws Exception {
        Festival.load();
        MainActivity activity = openAccount();
        tap(await(activity, LoginRegisterFragment.class), R.id.btnRegister);
        Fragment register = await(activity, RegisterFragment.class);
        Festival.assertCovers(register.getView());
        type(register, R.id.etEmail, "new.fan@mail.com");
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_password_repeat, "secret1");
        tick(register, true);
        tap(register, R.id.bt_sign_in);

        await(activity, MyLoveboxList.class);
        assertFalse(Util.getToken(activity).isEmpty());
    }

    @Test
    public void registerShowsTheMessageOfEachRule() throws Exception {
        Festival.load();
        // Registers the address first, so the last case passes the checks in the form and gets the
        // server's duplicate error.
        post("/api/register/", "{\"email\":\"taken@mail.com\",\"password\":\"secret1\"}");
        MainActivity activity = openAccount();
        tap(await(activity, LoginRegisterFragment.class), R.id.btnRegister);
        Fragment register = await(activity, RegisterFragment.class);
        // Each row gives the email, the password, the repeated password and the message expected;
        // every row breaks exactly one rule, checked in this order.
        String[][] cases = {
            {"fan@mail", "secret1", "secret1", "Email is not valid"},
            {"fan@mail.com", "", "secret1", "Password is missing"},
            {"fan@mail.com", "secret1", "", "Password is missing"},
            {"fan@mail.com", "abcde", "abcde", "Password is to short. Minimum password length is 6."},
            {"fan@mail.com", "secret1", "secret2", "Password not match"},
            {"fan@mail.com", "secret1", "secret1", "Read and check Terms & Conditions"},
            {"taken@mail.com", "secret1", "secret1", "This email is already registered."},
        };
        for (String[] c : cases) {
            type(register, R.id.etEmail, c[0]);
            type(register, R.id.et_password, c[1]);
            type(register, R.id.et_password_repeat, c[2]);
            // Terms are ticked only for the taken address, so the sixth row fails on terms alone
            // and the last row reaches the server.
            tick(register, c[0].startsWith("taken"));
            tap(register, R.id.bt_sign_in);
            expectMessage(activity, c[3]);
        }
        // None of the cases logged in.
        assertTrue(Util.getToken(activity).isEmpty());
    }

    @Test
    public void emailLoginRefusesAWrongPassword() throws Exception {
        Festival.load();
        // Creates the account whose wrong and right passwords are tried below.
        post("/api/register/", "{\"email\":\"known@mail.com\",\"password\":\"secret1\"}");
        MainActivity activity = openAccount();
        tap(await(activity, LoginRegisterFragment.class), R.id.btnLogin);
        Fragment login = await(activity, LoginFragment.class);
        Festival.assertCovers(login.getView());
        type(login, R.id.etEmail, "known@mail.com");
        type(login, R.id.etPassword, "secret2");
        tap(login, R.id.btnLogin);
        expectMessage(activity, "Incorrect email or password.");

        // The same login screen stays in place after the refusal, so it can be retried.
        type(login, R.id.etPassword, "secret1");
        tap(login, R.id.btnLogin);
        await(activity, MyLoveboxList.class);
        assertFalse(Util.getToken(activity).isEmpty());
    }

    /** Taps the Facebook button and answers as Facebook would, with the given access token. */
    static void facebookAnswers(MainActivity activity, String accessToken) throws Exception {
        tap(await(activity, LoginRegisterFragment.class), R.id.loginButton);
        // Facebook login starts an activity for result; its request parcel is needed to build a
        // matching answer.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Parcelable request = started.intent.getParcelableExtra("request");
        // The Facebook SDK's token result factory is reached by reflection and called with the
        // request and a made-up token.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        AccessToken token = new AccessToken(accessToken, "app", "user", Arrays.asList("public_profile", "email"),
                null, AccessTokenSource.WEB_VIEW, null, null);
        // The result is put under the extra key the SDK reads, then delivered as RESULT_OK, as if
        // the user had approved.
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void facebookLoginGoesThroughLogin2() throws Exception {
        Festival.load();
        // Only "fb-token-1" is known to the backend, tied to this email; any other token is
        // refused.
        Host.backend().tieFacebookToken("fb-token-1", "fb.fan@mail.com");
        MainActivity activity = openAccount();

        facebookAnswers(activity, "fb-token-unknown");
        // A refused token shows this dialog title as a message, clears Facebook's current token
        // and saves no app token.
        expectMessage(activity, activity.getString(R.string.setting_visibility_dialog_title));
        assertNull(AccessToken.getCurrentAccessToken());
        assertTrue(Util.getToken(activity).isEmpty());

        // A refusal that comes after the user has left the account screen shows nothing.
        MainActivity left = openAccount();
        facebookAnswers(left, "fb-token-unknown");
        ((NavigationView) left.findViewById(R.id.nv_nav_items)).getMenu().performIdentifierAction(R.id.nav_after_dark, 0);
        // The navigation away must finish before the backend's refusal arrives, so that the
        // refusal lands on a screen that has been left.
        left.getSupportFragmentManager().executePendingTransactions();
        Host.idleFor(1000);
        // Even there, the Facebook token is cleared.
        assertNull(AccessToken.getCurrentAccessToken());

        // The first activity is still on its account screen, and the known token logs in there.
        facebookAnswers(activity, "fb-token-1");
        await(activity, MyLoveboxList.class);
        assertFalse(Util.getToken(activity).isEmpty());
    }

    @Test
    public void forgotPasswordRejectsABadEmail() throws Exception {
        // Nothing in the app opens ForgotPasswordFragment; it is hosted in MyLovebox's frame.
        Festival.load();
        MainActivity activity = openAccount();
        // Replaces the screen in MyLovebox's frame, where the account screens normally go, so that
        // shown() and await() find it.
        await(activity, LoginRegisterFragment.class).getParentFragment().getChildFragmentManager()
                .beginTransaction().replace(R.id.frame_layout, new ForgotPasswordFragment()).commit();
        Fragment forgot = await(activity, ForgotPasswordFragment.class);
        Festival.assertCovers(forgot.getView());
        type(forgot, R.id.etEmail, "fan@mail");
        tap(forgot, R.id.btnRestorePassword);
        // The expected text must match the app's message exactly, spelling included.
        expectMessage(activity, "Inncorect email.");
    }
}
