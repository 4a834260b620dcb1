/*
 * Wraps Google Sign-In in a lazily created shared instance. initGoogleSDK must run first, because
 * it builds the GoogleSignInClient (with email requested) that signIn, checkAndSignOut and
 * revokeAccess use. signIn launches the sign-in activity under Constant.LOGIN_SIGN_GOOGLE, and the
 * host must pass the resulting task to handleSignInResult, which reports to the login callback.
 * Sign-out and revoke both report to a separate logout callback when their task completes.
 */
package com.pritenor.brgpt.mgr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pritenor.brgpt.common.Constant;
import com.pritenor.brgpt.utils.MgrLog;

public class MgrGoogleLogin {
    private static final String TAG = "MgrGoogleLogin";
    private static MgrGoogleLogin mInstance = null;

    /**
     * Null until initGoogleSDK runs; signIn, revokeAccess, and checkAndSignOut with a signed-in
     * account all use it without a null check.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Only one listener of each kind is kept, and a later setter call replaces the earlier one.
     */
    private GoogleLoginCallBack mLoginCallBack;
    private GoogleLoginOutCallBack mLogOutBack;

    public MgrGoogleLogin(){
    }

    public static MgrGoogleLogin getInstance(){
        if(mInstance == null){
            mInstance = new MgrGoogleLogin();
        }

        return mInstance;
    }

    public void initGoogleSDK(Activity activity){
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
                requestEmail().build();

        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
    }

    /**
     * Only logs profile fields of the last signed-in account and returns nothing. The given and
     * family names are read but not logged.
     */
    public void getUsreInfo(Activity activity){
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(activity);
        if (acct != null) {
            MgrLog.w(TAG, "getUsreInfo-acct:" + acct.toString());
            String personName = acct.getDisplayName();
            String personGivenName = acct.getGivenName();
            String personFamilyName = acct.getFamilyName();
            String personEmail = acct.getEmail();
            String personId = acct.getId();
            Uri personPhoto = acct.getPhotoUrl();
            MgrLog.w(TAG, "getUsreInfo-personName:" + personName + ",personEmail:" + personEmail
                    +",personId:" + personId + ",personPhoto:" + personPhoto);
        }
    }

    /**
     * Returns null when no account is signed in, so callers can use it as the login check.
     */
    public GoogleSignInAccount checkLogin(Activity activity){
        return GoogleSignIn.getLastSignedInAccount(activity);
    }

    // 用户注销
    public void checkAndSignOut(Activity activity) {
        // Google sign out
        MgrLog.w(TAG, "--checkAndSignOut---");
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // With no signed-in account, sign-out is skipped and the logout callback never fires.
        if (account != null) {
            MgrLog.w(TAG, "checkAndSignOut-account:" + account.toString());
            mGoogleSignInClient.signOut().addOnCompleteListener(activity,
                    new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // Fires whether or not the sign-out task succeeded, because the task
                            // result is not checked. The token argument is always an empty string.
                            MgrLog.w(TAG, "--checkAndSignOut- onComplete");
                            if (mLogOutBack != null) {
                                mLogOutBack.onSuccess("");
                            }
                        }
                    });
        } else {
            MgrLog.w(TAG, "checkAndSignOut-account is null");
        }
    }

    // 用户登陆(启动登录界面)
    public void signIn(Activity activity) {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result comes back to the activity's onActivityResult under this request code. The
        // caller must turn the returned intent into a task and pass it to handleSignInResult.
        activity.startActivityForResult(signInIntent, Constant.LOGIN_SIGN_GOOGLE);
        MgrLog.w(TAG, "signIn");
    }

    // 处理登录结果
    public void handleSignInResult(Task<GoogleSignInAccount> completedTask, Activity activity) {
        try {
            // getResult throws ApiException when sign-in failed, and the catch block passes that
            // exception's status code to onError.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Signed in successfully.
            if (account != null){

                if(mLoginCallBack != null){
                    mLoginCallBack.onSuccess();
                }
                MgrLog.w(TAG,"onLoginResult-登录成功-account："+account.toString());
            }else{
                if(mLoginCallBack != null){
                    // A null account is reported as error code 0.
                    mLoginCallBack.onError(0);
                }
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w(TAG, "handleSignInResult:failed code=" + e.toString());
            if(mLoginCallBack != null){
                mLoginCallBack.onError(e.getStatusCode());
            }
        }
    }

    // 断开连接
    public void revokeAccess(Activity activity) {
        // Revokes the app's access for the account instead of only ending the local session. Like
        // sign-out, it reports through the logout callback whatever the task outcome.
        mGoogleSignInClient.revokeAccess()
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (mLogOutBack != null) {
                            mLogOutBack.onSuccess("");
                        }
                    }
                });
    }

    public void setGoogleLoginListener(GoogleLoginCallBack listener) {
        mLoginCallBack = listener;
    }

    public void setGoogleLogOutListener(GoogleLoginOutCallBack listener) {
        mLogOutBack = listener;
    }

    /**
     * This class calls only onSuccess, always with an empty string; onCancel and onError are never
     * called.
     */
    public interface GoogleLoginOutCallBack {
        void onSuccess(String token);

        void onCancel();

        void onError(String error);
    }

    /**
     * onCancel is never called by this class, so every failure is reported through onError.
     */
    public interface GoogleLoginCallBack {
        void onSuccess();

        void onCancel();

        void onError(int error);

    }
}
