/*
 * Wraps Facebook Login in a lazily created shared instance. The constructor makes one
 * CallbackManager, and initSDK registers a LoginManager callback on it. onLoginBack must be given
 * the host activity's result so that this callback fires. loginIn starts a read-permission login
 * only when there is no unexpired access token. Results go to the single LoginListener. On success
 * only the user id from the current token is passed, and every other field is an empty string.
 */
package com.pritenor.brgpt.mgr;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.pritenor.brgpt.utils.MgrLog;

import java.util.Arrays;

public class MgrFacebookLogin {
    private static final String TAG = "MgrFaceBookLogin";
    private static MgrFacebookLogin mInstance = null;
    private CallbackManager callbackManager;
    public LoginListener mListener;
    public static MgrFacebookLogin getInstance(){
        if(mInstance == null){
            mInstance = new MgrFacebookLogin();
        }
        return mInstance;
    }

    public MgrFacebookLogin(){
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Must run before a login result arrives, because it registers the callback that turns
     * LoginManager results into listener calls. It also turns on SDK debug logging with app-event
     * logging, then logs the current login state.
     */
    public void initSDK(){
        MgrLog.d(TAG,"initSDK");
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d(TAG, "FacebookCallback-onSuccess:" + loginResult.toString());
                        // The id is read from the current AccessToken, not from the LoginResult,
                        // and is an empty string when there is no token.
                        String userId = getUserId();
                        if(mListener != null){
                            mListener.onSuccess(userId,"","","","");
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "FacebookCallback-onCancel");
                        if(mListener != null){
                            mListener.onCancel();
                        }
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d(TAG, "FacebookCallback-onError:" + exception.toString());
                        if(mListener != null){
                            mListener.onError(exception.toString());
                        }
                    }
                });
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        checkLoginStatus();
    }

    /**
     * Counts as logged in only when a token exists and has not expired. An expired token still has
     * its user and application ids logged.
     */
    public boolean checkLoginStatus(){
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        MgrLog.d(TAG,"checkLoginStatus-isLoggedIn:" + isLoggedIn);

        if(accessToken != null){
            MgrLog.d(TAG,"checkLoginStatus-userId:" + accessToken.getUserId() + ",applicationId:" + accessToken.getApplicationId());
        }

        return isLoggedIn;
    }

    /**
     * Returns an empty string when there is no current token.
     */
    public String getUserId(){
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        String userId = "";
        if(accessToken != null){
            userId = accessToken.getUserId();
        }
        MgrLog.d(TAG,"getUserId-userId:" + userId);

        return userId;
    }

    /**
     * Must be called from the host activity's onActivityResult with its arguments unchanged;
     * otherwise the registered FacebookCallback never runs. The handled flag is only logged.
     */
    public void onLoginBack(int requestCode, int resultCode, Intent data){
        // 回调给 FacebookSdk
        boolean handled = callbackManager.onActivityResult(requestCode, resultCode, data);
        MgrLog.d(TAG, "onLoginBack-onActivityResult:" + handled);
    }


    /**
     * When a valid token already exists, this only logs a warning and returns, so no listener
     * callback fires. Otherwise it asks for the public_profile permission alone.
     */
    public void loginIn(Activity activity) {
        MgrLog.d(TAG,"loginIn");
        boolean isLogged = checkLoginStatus();
        if(isLogged){
            MgrLog.w(TAG,"loginIn-您已经登录了Facebook");
            return;
        }

        // 以读取权限登录
        LoginManager.getInstance().logInWithReadPermissions(activity,
                Arrays.asList("public_profile"));
    }

    /**
     * Logs out through LoginManager without notifying the listener.
     */
    public void signOut(){
        MgrLog.d(TAG,"signOut");
        LoginManager.getInstance().logOut();
    }

    public void setLoginListener(LoginListener listener){
        this.mListener = listener;
    }


    /**
     * This class always passes empty strings for sid, token, serverId and nickName.
     */
    public interface LoginListener{
        void onSuccess(String userId, String sid,String token,String serverId,String nickName);

        void onCancel();

        void  onError(String errorMsg);

    }
}
