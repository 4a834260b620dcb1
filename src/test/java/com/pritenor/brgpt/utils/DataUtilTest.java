/*
 * Checks DataUtil's chat-count, account-disabled and expiry-percent answers against the member
 * info the app fetches from the test server. Each test logs in a visitor with its own id and uses
 * the returned token to change that visitor's record through the server's hooks. It then refreshes
 * the member info before the assertions that follow, so those assertions read what the last
 * refresh brought.
 */
package com.pritenor.brgpt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.bean.MemberInfoBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrRequest;

import org.junit.Test;

import java.util.TimeZone;

public class DataUtilTest extends AppTest {
    private static final String GPT_35 = "571333574863622144";
    private static final String GPT_4 = "571333574863622145";
    /**
     * Milliseconds in one day; the expiry test sets the end time ten of these after now.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void chatCountsAndDisabledFollowTheMemberInfo() {
        assertFalse(DataUtil.hasChatCount(GPT_35)); // no member info yet
        assertFalse(DataUtil.userIsDisable());

        String token = loginVisitor("data-1");
        refreshMemberInfo();
        assertTrue(DataUtil.hasChatCount(GPT_4)); // the free chats
        assertFalse(DataUtil.userIsDisable());

        server.setGiveTimes(token, GPT_35, -1);
        server.setGiveTimes(token, GPT_4, 0);
        server.setMemberStatus(token, 0);
        refreshMemberInfo();
        assertTrue(DataUtil.hasChatCount(GPT_35)); // unlimited
        assertFalse(DataUtil.hasChatCount(GPT_4)); // none left
        assertFalse(DataUtil.hasChatCount("571333574863622199")); // a GPT the member has no entry for
        assertTrue(DataUtil.userIsDisable());
    }

    /** The server's times are GMT+8; a phone in Brazil must read them the same way. */
    @Test
    public void expiryPercentFromTheServerTimes() {
        TimeZone local = TimeZone.getDefault();
        // The default time zone is shared by the whole JVM, so the finally block restores it even
        // when an assertion fails, and later tests keep their zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
        try {
            String token = loginVisitor("data-2");
            server.setExpireTime(token, System.currentTimeMillis() + 10 * DAY);
            refreshMemberInfo();
            MemberInfoBean.MemberInfoData info = MgrData.getInstance().getmMemberInfo();
            assertEquals(99, DataUtil.GetExpration(info.getStartTime(), info.getExpireTime()));
            assertEquals(0, DataUtil.GetExpration(info.getStartTime(), info.getStartTime()));
        } finally {
            TimeZone.setDefault(local);
        }
    }

    private static void refreshMemberInfo() {
        awaitSuccess("member info", callback -> MgrRequest.getInstance().requestGetMemberInfo(false, callback));
    }
}
