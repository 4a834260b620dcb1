/*
 * Exercises the app's shared RxJava handlers. RxSuccess shows a server refusal's message as a
 * toast, and shows nothing when built with false. RxThrowable turns an HTTP 401 into a login
 * prompt over the current activity, and turns a failed host lookup with no network into a
 * check-network toast. Requests go through MgrRequest to AppTest's server, and waitFor polls until
 * a callback has fired before any toast is checked.
 */
package com.pritenor.brgpt.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.base.BaseBean;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.ui.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.UnknownHostException;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class RxHandlersTest extends AppTest {

    @Test
    public void refusalMessageIsToastedUnlessToastIsOff() throws Exception {
        loginVisitor("rx-1");
        boolean[] done = {false};
        // The server refuses an unknown notice id, and the refusal's message is what the toast
        // must show. onFail sets the flag that waitFor polls.
        MgrRequest.getInstance().requestSaveMemberMsgRead("no-such-notice", false, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFail(Object o) {
                done[0] = true;
            }
        });
        waitFor("the refusal", () -> done[0]);
        assertEquals("Unknown notice.", toastText());

        // The count is taken before the direct call so the assertion can show that no new toast
        // appeared.
        int shown = ShadowToast.shownToastCount();
        BaseBean refusal = new BaseBean();
        refusal.Message = "Not shown";
        // The empty braces create an anonymous subclass. accept is called directly with a
        // hand-made refusal, so no request is involved.
        new RxSuccess<BaseBean>(false) {
        }.accept(refusal);
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    /** Chat requests the server fails (it serves neither of these) reach the caller's onFail. */
    @Test
    public void failedChatRequestsAreReported() {
        loginVisitor("rx-chat");
        // The count is an array so the anonymous callback can change it. Both requests share the
        // callback, so the wait ends only when each has failed once.
        int[] failed = {0};
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFail(Object o) {
                failed[0]++;
            }
        };
        MgrRequest.getInstance().requestChatApi(new HashMap<>(), false, callback);
        MgrRequest.getInstance().requestGetResultStream1ForC(new HashMap<>(), false, callback);
        waitFor("both failures", () -> failed[0] == 2);
    }

    @Test
    public void unauthorizedShowsLoginPromptOverCurrentActivity() throws Exception {
        GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
        new RxThrowable<Throwable>() {
        }.accept(new HttpException(Response.error(401, ResponseBody.create("", null))));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's context is a wrapper, so its base context is compared with the activity to
        // show the prompt was opened over it.
        assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals(activity.getString(R.string.tip_dialog_login_2), text(dialog, R.id.content));
        assertEquals(activity.getString(R.string.btn_sure), text(dialog, R.id.positiveButton));
        assertEquals(activity.getString(R.string.btn_cancel), text(dialog, R.id.negativeButton));

        // Called again with a custom message, the dialog keeps the same confirm button text.
        activity.showLoginTipDialog("Log in again.");
        assertEquals(activity.getString(R.string.btn_sure), text(ShadowDialog.getLatestDialog(), R.id.positiveButton));
    }

    @Test
    public void noNetworkShowsCheckNetwork() throws Exception {
        GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
        // With no active network info, the lookup failure below counts as being offline and not as
        // a server fault.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new RxThrowable<Throwable>() {
        }.accept(new UnknownHostException("Unable to resolve host"));
        assertEquals(activity.getString(R.string.tip_check_net_status_1), toastText());
    }

    /**
     * Searches the dialog's decor view, which holds the dialog's whole layout.
     */
    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is absent.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
