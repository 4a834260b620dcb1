/*
 * Checks notices from the bell to the read state. After login, MainActivity loads two notices with
 * unread ones among them, which lights the bell. NoticeActivity lists them, and tapping each row
 * opens a DlgTip with that notice's title and text and marks it read in MgrData. The bell turns
 * off only once the last unread notice is read.
 */
package com.pritenor.brgpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.ui.dlg.DlgTip;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class NoticeActivityTest extends AppTest {

    /**
     * Reads the image resource on the bell, which switches between notice_on and notice.
     */
    private static int bell(Activity activity) {
        return resId(activity.findViewById(R.id.iv_head_notice));
    }

    @Test
    public void bellOpensNoticesAndTapsMarkThemRead() {
        loginVisitor("notice-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("notices", () -> MgrData.getInstance().getmNoticeList() != null);
        assertTrue(MgrData.getInstance().isHasUnReadNotice());
        assertEquals(R.mipmap.notice_on, bell(main));

        main.findViewById(R.id.iv_head_notice).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_an_chat);
        // Rows appear only after the list has loaded, so the test waits until both are laid out.
        waitFor("rows", () -> list.getChildCount() == 2);
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("Notice: Welcome") && shown.contains("Unread"));

        String[][] notices = {{"Welcome", "Welcome! You have a few free chats with each assistant."},
                {"Membership", "A membership gives you unlimited chats with gpt-3.5-turbo."}};
        for (int i = 0; i < 2; i++) {
            list.performItemClick(list.getChildAt(i), i, i);
            // Copied into an effectively final local so the lambda below can use it.
            int read = i;
            Dialog dialog = latest(DlgTip.class);
            assertEquals(List.of(notices[i]), texts(dialog));
            // Marking a notice read finishes later than the tap, hence the wait on MgrData's list.
            waitFor("read " + i, () -> MgrData.getInstance().getmNoticeList().get(read).getIsRead() == 1);
            // the bell stays on while another notice is unread
            assertEquals(i == 0, MgrData.getInstance().isHasUnReadNotice());
            assertEquals(i == 0 ? R.mipmap.notice_on : R.mipmap.notice, bell(activity));
            // Dismissed so that on the next pass the latest DlgTip is the newly opened one.
            dialog.dismiss();
        }
        // After both taps, no row is labelled Unread any more.
        assertFalse(texts(list).contains("Unread"));
        assertTrue(texts(list).contains("Read"));
    }
}
