/*
 * Covers the login screen's two ways in, visitor and Google, each blocked until the privacy box is
 * ticked. After a successful login, MgrData must hold the platform, the platform id and a
 * 32-character token. The Google path runs through Robolectric's record of the sign-in intent and
 * receiveResult. The tests also check that a cancelled sign-in reports its status code to
 * MgrGoogleLogin's listener, and that a disabled account sends MainActivity back to login with a
 * tip dialog.
 */
package com.pritenor.brgpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.LoginBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrGoogleLogin;
import com.pritenor.brgpt.ui.dlg.DlgAccountDisableTip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class LoginActivityTest extends AppTest {

    /** The host's part: an installed package is signed (LoginActivity logs its signing digest). */
    @Before
    public void signPackage() {
        Application app = RuntimeEnvironment.getApplication();
        // Without a signature, the package info the activity reads would have nothing to take a
        // digest of.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082")};
    }

    /** The sign-in stand-in keeps its account for the whole run. */
    @After
    public void signOutGoogle() {
        GoogleSignIn.getClient(null, null).signOut();
    }

    @Test
    public void privacyBoxThenVisitorLoginOpensMain() {
        LoginBean.LoginData stale = new LoginBean.LoginData(); // a token the server no longer knows
        stale.setApiToken("stale-token");
        MgrData.getInstance().setLoginData(stale);
        // Fixes the device id that visitor login sends, so the stored platform id can be compared
        // with it below.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // The agreement box is not ticked yet, so tapping visitor login only shows a toast and
        // starts nothing.
        activity.findViewById(R.id.ll_al_user).performClick();
        assertEquals(activity.getString(R.string.choose_privacy_tip), toastText());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.cb_agreement).performClick();
        activity.findViewById(R.id.ll_al_user).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        LoginBean.LoginData login = MgrData.getInstance().getLoginData();
        assertEquals("visitor", login.getUsePlatform());
        assertEquals("9774d56d682e549c", login.getUsePlatformId()); // the device's own id, whatever its network
        // The server issued a new token in place of the stale one, so login wrote fresh data and
        // did not reuse what was stored.
        assertNotEquals("stale-token", login.getApiToken());
        assertEquals(32, login.getApiToken().length());
    }

    @Test
    public void googleLoginThroughSignInScreenOpensMain() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.cb_agreement).performClick();
        activity.findViewById(R.id.ll_al_google).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(signIn.intent, shadowOf(activity).getNextStartedActivity()); // Robolectric lists it twice: taken off both lists
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.intent.getAction());
        // The request code the activity uses for sign-in. receiveResult below passes the same
        // intent so the result is routed back to it.
        assertEquals(11000, signIn.requestCode);

        // The extras carry the account id, email and display name that login copies into
        // LoginData, as the assertions below check.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_ID, "g-1001").putExtra(GoogleSignIn.EXTRA_EMAIL, "ana@mail.example")
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Ana Souza"));
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        LoginBean.LoginData login = MgrData.getInstance().getLoginData();
        assertEquals("google", login.getUsePlatform());
        assertEquals("g-1001", login.getUsePlatformId());
        assertEquals("Ana Souza", login.getUserName());
        assertEquals("ana@mail.example", login.getEmail());
        assertEquals(32, login.getApiToken().length());
        // A fresh login screen hides the Google button while a login is stored.
        assertEquals(View.GONE, Robolectric.setupActivity(LoginActivity.class).findViewById(R.id.ll_al_google).getVisibility());
        // Still signed in with Google, but the app's login is gone: the user can log in with Google again.
        MgrData.getInstance().setLoginData(null);
        assertEquals(View.VISIBLE, Robolectric.setupActivity(LoginActivity.class).findViewById(R.id.ll_al_google).getVisibility());
    }

    @Test
    public void cancelledGoogleSignInReachesTheLoginListener() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.cb_agreement).performClick();
        activity.findViewById(R.id.ll_al_google).performClick();
        int[] error = {0};
        // This listener is set after the click and just before the result arrives, so it is the
        // one that receives the error code.
        MgrGoogleLogin.getInstance().setGoogleLoginListener(new MgrGoogleLogin.GoogleLoginCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(int code) {
                error[0] = code;
            }
        });
        // The cancel comes with no data intent at all.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(12501, error[0]); // the sign-in screen's status code for a cancel
    }

    @Test
    public void disabledAccountIsSentBackToLoginWithTip() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.cb_agreement).performClick();
        // Logs in as a visitor first so that a token exists on the server to disable.
        activity.findViewById(R.id.ll_al_user).performClick();
        // Takes the MainActivity intent from this first login, so the helper reads only the
        // intents it causes itself.
        nextStarted(activity);
        String token = MgrData.getInstance().getToken();
        // Status 0 disables the member for this token, and the finally block sets 1 again even if
        // the check fails.
        server.setMemberStatus(token, 0);
        try {
            sentBackToLoginWithTip(activity);
        } finally {
            server.setMemberStatus(token, 1); // the visitor id (the device's id) is shared by the run
        }
    }

    /**
     * Logs in again and builds MainActivity from the intent that login started. MainActivity must
     * then start LoginActivity and clear the stored login, and the new login screen must show the
     * disabled-account dialog.
     */
    private static void sentBackToLoginWithTip(LoginActivity activity) {
        activity.findViewById(R.id.ll_al_user).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(activity)).setup().get();
        Intent back = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The login is cleared before the new login screen is built, so that screen starts logged
        // out.
        assertNull(MgrData.getInstance().getLoginData());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        assertTrue(texts(latest(DlgAccountDisableTip.class)).contains(again.getString(R.string.account_is_disable_title)));
    }
}
