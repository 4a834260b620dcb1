/*
 * Stand-in for the Facebook SDK's LoginManager (com.facebook.login). No Facebook service is
 * reached. The login screen is played by the test: it answers the login intent (action
 * ACTION_LOGIN, started for a result with request code 64206) with a result Intent whose extras
 * below hold the token. RESULT_OK with a token is a success; anything else is a cancel.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class LoginManager {

    public static final String ACTION_LOGIN = "facebook_login";
    public static final String EXTRA_ACCESS_TOKEN = "facebook_access_token";
    public static final String EXTRA_USER_ID = "facebook_user_id";
    public static final String EXTRA_APPLICATION_ID = "facebook_application_id";

    private static final int REQUEST_CODE_LOGIN = 64206;

    private static LoginManager instance;

    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new HashMap<>();

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.put(callbackManager, callback);
    }

    /**
     * The permissions are ignored, unlike the Facebook SDK, which asks the user for them.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE_LOGIN);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Called by CallbackManager.onActivityResult; answers whether the result was a login result
     * with a callback to hear it.
     */
    public boolean onActivityResult(CallbackManager callbackManager, int requestCode, int resultCode, Intent data) {
        FacebookCallback<LoginResult> callback = callbacks.get(callbackManager);
        if (requestCode != REQUEST_CODE_LOGIN || callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(EXTRA_ACCESS_TOKEN) != null) {
            AccessToken accessToken = new AccessToken(data.getStringExtra(EXTRA_ACCESS_TOKEN),
                    data.getStringExtra(EXTRA_APPLICATION_ID), data.getStringExtra(EXTRA_USER_ID));
            AccessToken.setCurrentAccessToken(accessToken);
            callback.onSuccess(new LoginResult(accessToken));
        } else {
            callback.onCancel();
        }
        return true;
    }
}
