/*
 * Lets the user log in with a Google account or as a visitor once the privacy agreement checkbox
 * is ticked; a Facebook path exists but its row is hidden. Clicks go through viewClick, which
 * checks the agreement flag held in MgrData before starting the chosen sign-in. The Google result
 * comes back through onActivityResult to MgrGoogleLogin, whose success listener reads the
 * signed-in account. Every path then calls requestLogin, which sends the profile to the server and
 * opens MainActivity on success. onStart refreshes the Google button and shows a dialog when the
 * account is flagged as disabled.
 */
package com.pritenor.brgpt.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.base.BaseActivity;
import com.pritenor.brgpt.common.Constant;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrFacebookLogin;
import com.pritenor.brgpt.mgr.MgrGoogleLogin;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.mgr.MgrTenjin;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.ui.dlg.DlgAccountDisableTip;
import com.pritenor.brgpt.utils.DataUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";

    /**
     * Set to this in init; the login listeners and request callbacks use it to start activities
     * and to read the last signed-in Google account.
     */
    private Activity mContext;

    private LinearLayout mLlFb;
    private LinearLayout mLlGoogle;
    private LinearLayout mLlUser;

    private TextView mTvAgreement;
    private CheckBox mCbAgreement;

    @Override
    protected void viewClick(View v) {

        // Every login button is blocked with a toast until the agreement flag is set, and the
        // checkbox listener in initUI is what writes that flag on this screen.
        if (!MgrData.getInstance().isAgreePrivacy()) {
            showToast(getString(R.string.choose_privacy_tip));
            return;
        }
        switch (v.getId()) {
            case R.id.ll_al_fb:

                MgrFacebookLogin.getInstance().loginIn(mContext);

                break;
            case R.id.ll_al_google:
                MgrGoogleLogin.getInstance().signIn(mContext);
                break;
            case R.id.ll_al_user:

                // Visitor login uses the device's Android id as the login id, with fixed gender
                // "male" and platform "visitor".
                requestLogin(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), "", "", "male", "", "visitor");

                break;
        }
    }



    @Override
    protected void fillData() {


    }

    @Override
    protected int layoutInit() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Assigned before initUI and the SDK setup, so every listener created below already sees a
        // non-null context.
        mContext = this;
        initUI();
        initLoginSDK_GOOGLE();

        DataUtil.getHASHkey(this,"com.pritenor.brgpt");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from another screen re-evaluates the Google button and
        // shows the disabled-account dialog again if DataUtil still reports the user as disabled.
        checkGoogleLoginAndRefreshBtn();
        checkAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook login request code
        if (requestCode == Constant.LOGIN_SIGN_FACEBOOK) {
            MgrFacebookLogin.getInstance().onLoginBack(requestCode, resultCode, data);
        }
        // Facebook is handled before super and Google after it; any other request code only
        // reaches super.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.LOGIN_SIGN_GOOGLE) {
            // The Google result arrives as an Intent; getSignedInAccountFromIntent turns it into a
            // Task, which handleSignInResult then inspects with this activity as context.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            //处理登录回调结果
            Log.w(TAG,"onActivityResult-task："+task.toString());
            MgrGoogleLogin.getInstance().handleSignInResult(task,mContext);

        }
    }

    private void initUI() {
        mLlFb = findViewById(R.id.ll_al_fb);
        mLlGoogle = findViewById(R.id.ll_al_google);
        mLlUser = findViewById(R.id.ll_al_user);
        mTvAgreement = findViewById(R.id.tv_agreement);
        mCbAgreement = findViewById(R.id.cb_agreement);

        // With the Facebook row hidden, only the Google and visitor rows can reach viewClick from
        // this screen.
        mLlFb.setVisibility(View.GONE);
        mLlFb.setOnClickListener(this);
        mLlGoogle.setOnClickListener(this);
        mLlUser.setOnClickListener(this);

        mCbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                MgrData.getInstance().setAgreePrivacy(isChecked);
            }
        });
        // The stored choice is restored after the listener is attached, so when setChecked changes
        // the box the listener writes the same value back to MgrData.
        boolean isChecked = MgrData.getInstance().isAgreePrivacy();
        mCbAgreement.setChecked(isChecked);

        formatAgreementText();
    }

    private void checkAccount() {
        if (DataUtil.userIsDisable()) {
            DlgAccountDisableTip dlgAccountDisableTip = new DlgAccountDisableTip(this);
            dlgAccountDisableTip.show();
        }
    }

    /**
     * The agreement string is formatted with two arguments, anchor tags wrapping the service and
     * privacy labels; Html.fromHtml turns them into link spans and LinkMovementMethod makes them
     * respond to taps.
     */
    private void formatAgreementText() {
        String tip = String.format(getResources().getString(R.string.text_login_agreement), "<a href='https://privacy.example/policy/service.html'>"
                + getResources().getString(R.string.text_login_service) + "</a>"
                , "<a href='https://privacy.example/policy/privacy.html'>"
                + getResources().getString(R.string.text_login_protocal) + "</a>");
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setText(Html.fromHtml(tip));
    }

    /**
     * 初始化FB SDK
     */
    private void initLoginSDK_FB() {
        // facebook SDK
        MgrFacebookLogin.getInstance().initSDK();
        // On Facebook success the profile is sent as a "facebook" login and the Facebook login
        // status is re-checked; cancel and error leave the screen as it is.
        MgrFacebookLogin.getInstance().setLoginListener(new MgrFacebookLogin.LoginListener() {
            @Override
            public void onSuccess(String loginId, String nickName, String email, String gender, String url) {
                requestLogin(loginId, nickName, email, gender, url, "facebook");

                checkFacebookLoginAndRefreshBtn();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String error) {

            }


        });
    }
    /**
     * 初始化google SDK
     */
    public void initLoginSDK_GOOGLE() {
        MgrGoogleLogin.getInstance().initGoogleSDK(this);
        MgrGoogleLogin.getInstance().setGoogleLoginListener(new MgrGoogleLogin.GoogleLoginCallBack(){

            @Override
            public void onSuccess() {
                checkGoogleLoginAndRefreshBtn();

                GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(mContext);
                //请求登录成功
                if (acct != null) {
                    Log.w(TAG,"getUsreInfo-acct:"+acct.toString());

                    String name = acct.getDisplayName();
                    String email = acct.getEmail();
                    String userId = acct.getId();
                    String picture = "";

                    Uri uri = acct.getPhotoUrl();
                    if(uri != null){
                        picture=uri.toString();
                    }

                    Log.w(TAG,"getUsreInfo-name:"+name+",email:"+email+",userId:"+userId+",picture:"+picture);
                    requestLogin(userId, name, email,
                            "", picture, "google");

                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * 请求登录
     */
    private void requestLogin(String loginId, String nickName, String email, String gender, String url, String type) {

        // Every login path ends here with the same seven keys; langCountryType is built by string
        // concatenation, so a null language is sent as the text "null".
        Map<String, String> mapIn = new HashMap<>();
        mapIn.put("id", loginId);
        mapIn.put("name", nickName);
        mapIn.put("email", email);
        mapIn.put("gender", gender);
        mapIn.put("picture", url);
        mapIn.put("usePlatform", type);
        mapIn.put("langCountryType",""+MgrData.getInstance().getLanguage());

        // On success an event named after the platform is recorded, for example "sign_in_visitor",
        // and MainActivity opens; on failure nothing happens and the user stays on this screen.
        MgrRequest.getInstance().requestLogin(mapIn, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                MgrTenjin.getInstance().eventWithName("sign_in_" + type);

                mContext.startActivity(new Intent(mContext, MainActivity.class));

            }

            @Override
            public void onFail(Object obj) {

            }
        });

    }


    private void checkGoogleLoginAndRefreshBtn() {
        GoogleSignInAccount signInAccount = MgrGoogleLogin.getInstance().checkLogin(this);
        // The Google button is shown until a Google account is signed in and logged in to the app.
        mLlGoogle.setVisibility(signInAccount == null || MgrData.getInstance().getLoginData() == null ?View.VISIBLE:View.GONE);
    }

    private void checkFacebookLoginAndRefreshBtn() {
        MgrFacebookLogin.getInstance().checkLoginStatus();
    }

}
