/*
 * Logs a visitor in, starts MainActivity against the test server and checks which prompt the
 * member info leads to. The prompts are the once-a-day activity popup, the recharge tip when
 * membership ends within a day, or a return to login with the token cleared when the member's
 * status is 0. The tests find dialogs by class, read their texts and click their recharge button
 * to check that VipActivity starts.
 */
package com.pritenor.brgpt.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.ui.LoginActivity;
import com.pritenor.brgpt.ui.MainActivity;
import com.pritenor.brgpt.ui.VipActivity;
import com.pritenor.brgpt.ui.dlg.DlgActivityTip;
import com.pritenor.brgpt.ui.dlg.DlgRechargeTip;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The prompts MyApplication raises from the member info MainActivity asks for at start. */
public class MyApplicationTest extends AppTest {

    /**
     * Counts every dialog of the class shown so far in the test, dismissed ones included. A count
     * still at 1 after a second start therefore means no new popup.
     */
    private static long shown(Class<? extends Dialog> cls) {
        return ShadowDialog.getShownDialogs().stream().filter(cls::isInstance).count();
    }

    @Test
    public void activityPopupOncePerDayOpensVip() {
        // DateUtils.isToday reads the framework clock, which Robolectric starts in 1970; the app stamps new Date()
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        loginVisitor("prompt-1");
        MgrData.getInstance().setmMemberDatas(List.of()); // stored beside the check time, under a key of its own
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("activity popup", () -> shown(DlgActivityTip.class) == 1);
        Dialog tip = latest(DlgActivityTip.class);
        assertEquals(List.of("Member month", "Every membership costs 20% less this month.", "Recharge now"),
                texts(tip));
        // The popup stamped today as its check time, which is what keeps a second start quiet.
        assertTrue(DateUtils.isToday(MgrData.getInstance().getActivityCheckTime()));
        tip.findViewById(R.id.btn_da_recharge).performClick();
        assertEquals(VipActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // the same day, a new start asks for the member info again but shows no popup
        MgrData.getInstance().setmMemberInfo(null);
        // A second MainActivity asks for the member info again, which refills what was cleared
        // above.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("member info", () -> MgrData.getInstance().getmMemberInfo() != null);
        // Half a second of wall time with the looper idling gives a late popup the chance to
        // appear before the count is checked.
        long quiet = System.currentTimeMillis() + 500;
        waitFor("quiet", () -> System.currentTimeMillis() > quiet);
        assertEquals(1, shown(DlgActivityTip.class));
    }

    @Test
    public void nearExpiryShowsRechargeTipInsteadOfPopup() {
        String token = loginVisitor("prompt-2");
        // An expiry one day from now counts as near expiry.
        server.setExpireTime(token, System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("recharge tip", () -> shown(DlgRechargeTip.class) == 1);
        Dialog tip = latest(DlgRechargeTip.class);
        assertEquals(List.of("Membership expiring", "Your membership is about to expire. Recharge now to keep your benefits.",
                "Recharge now"), texts(tip));
        assertTrue(MgrData.getInstance().isHasCheckMemberIsExpire());
        // The recharge tip replaces the activity popup rather than adding to it.
        assertEquals(0, shown(DlgActivityTip.class));
        tip.findViewById(R.id.btn_drg_recharge).performClick();
        assertEquals(VipActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void disabledUserIsSentBackToLogin() {
        String token = loginVisitor("prompt-3");
        // Status 0 marks the member as disabled.
        server.setMemberStatus(token, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity finishes itself before starting LoginActivity.
        waitFor("login screen", main::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("", MgrData.getInstance().getToken());
    }
}
