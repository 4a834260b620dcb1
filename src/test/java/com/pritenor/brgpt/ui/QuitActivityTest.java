/*
 * Tests the account screen, reached through row 5 of the My tab. It checks that the privacy and
 * terms links open WebViewActivity with the right URL and title, and that the attention text opens
 * a DlgAgreement that can be closed. Logging out or cancelling the membership must finish the
 * screen, start LoginActivity and clear the session, which waitForLogin checks for both tests.
 */
package com.pritenor.brgpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.ui.dlg.DlgAgreement;

import org.junit.Test;
import org.robolectric.Robolectric;

public class QuitActivityTest extends AppTest {

    private static QuitActivity openAccount(String visitor) {
        loginVisitor(visitor);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = OrderListHistoryActivityTest.openMyRow(main, 5);
        // The intent from the My tab row is handed to QuitActivity, so the screen opens as it
        // would from a real tap.
        return Robolectric.buildActivity(QuitActivity.class, intent).setup().get();
    }

    private static void waitForLogin(QuitActivity activity) {
        // Both buttons end in the activity finishing, so that is the signal that the request has
        // returned.
        waitFor("login screen", () -> activity.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The token becomes an empty string, not null, while login data and notices become null.
        assertEquals("", MgrData.getInstance().getToken());
        assertNull(MgrData.getInstance().getLoginData());
        assertNull(MgrData.getInstance().getmNoticeList());
    }

    @Test
    public void pagesAgreementAndLogOut() {
        QuitActivity activity = openAccount("quit-1");
        String[][] pages = {{"Privacy Policy", "https://legal.example//docs/privacy.html"},
                {"Terms of Service", "https://legal.example//docs/service.html"}};
        int[] links = {R.id.tv_aq_privacy, R.id.tv_aq_service};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(links[i]).performClick();
            // Each link's intent is consumed here, so the next pass reads only its own page.
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(pages[i][1], page.getStringExtra("web_url"));
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
            assertEquals(pages[i][0], ((TextView) web.findViewById(R.id.tv_head_title)).getText().toString());
        }

        activity.findViewById(R.id.tv_aq_unsubscribe_attention).performClick();
        // The dialog is found as the latest DlgAgreement shown, not through the activity.
        Dialog agreement = latest(DlgAgreement.class);
        assertTrue(agreement.isShowing());
        assertTrue(texts(agreement).contains("Attention"));
        agreement.findViewById(R.id.ibtn_da_close).performClick();
        assertFalse(agreement.isShowing());

        activity.findViewById(R.id.btn_aq_login_out).performClick();
        waitForLogin(activity);
    }

    @Test
    public void cancelMembershipRemovesTheAccount() {
        QuitActivity activity = openAccount("quit-2");
        String userId = MgrData.getInstance().getUserId();
        activity.findViewById(R.id.btn_aq_unsubscribe).performClick();
        waitForLogin(activity);
        // the server forgot the member: the same visitor comes back as a new one
        loginVisitor("quit-2");
        // After a cancel, the same visitor name logs in under a new user id, so the server no
        // longer holds the old member.
        assertNotEquals(userId, MgrData.getInstance().getUserId());
    }
}
