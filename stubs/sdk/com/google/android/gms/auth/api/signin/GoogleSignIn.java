/*
 * Stand-in for Google sign-in's GoogleSignIn (com.google.android.gms.auth.api.signin). No account
 * service is reached. The sign-in screen is played by the test: it answers the sign-in intent
 * (action ACTION_SIGN_IN, started by the app for a result) with a result Intent whose extras below
 * hold the account. The signed-in account is kept in memory until signed out or revoked.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

    public static final String ACTION_SIGN_IN = "google_sign_in";
    public static final String EXTRA_ID = "google_sign_in_id";
    public static final String EXTRA_EMAIL = "google_sign_in_email";
    public static final String EXTRA_DISPLAY_NAME = "google_sign_in_display_name";
    // Optional.
    public static final String EXTRA_PHOTO_URL = "google_sign_in_photo_url";

    // Status code of a cancelled sign-in.
    private static final int SIGN_IN_CANCELLED = 12501;

    static GoogleSignInAccount lastAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * A result without data or without an account id counts as cancelled.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED, "Sign-in cancelled"));
        }
        String photoUrl = data.getStringExtra(EXTRA_PHOTO_URL);
        lastAccount = new GoogleSignInAccount(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_DISPLAY_NAME), photoUrl == null ? null : Uri.parse(photoUrl));
        return new Task<>(lastAccount, null);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }
}
