/*
 * Tests the My tab for a visitor first as a free user and then as a member. The first pass checks
 * the profile card's texts and images, then each row's action: support, three web pages, order
 * history, account, and an inert version row. The server then sets an expiry seven days ahead, and
 * a freshly opened tab must show the member card with that date, the level name, a near-full bar
 * and the gold icon. openMyTab waits for the tab's data, and row scrolls a row into view before it
 * is used.
 */
package com.pritenor.brgpt.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.ui.MainActivity;
import com.pritenor.brgpt.ui.OrderListHistoryActivity;
import com.pritenor.brgpt.ui.QuitActivity;
import com.pritenor.brgpt.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MyFragmentTest extends AppTest {
    /**
     * One day in milliseconds.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void profileCardAndRows() {
        // a common phone: on Robolectric's default 320x470dp screen the card leaves the rows 0 px
        RuntimeEnvironment.setQualifiers("w360dp-h800dp");
        String token = loginVisitor("my-1");
        MainActivity main = openMyTab();
        String id = MgrData.getInstance().getUserId();
        List<String> seen = texts(main);
        assertTrue(seen.containsAll(Arrays.asList("ID: " + id, "Visitor my-1", "Free", "You are not a member yet",
                "GPT-3.5: 5 chats", "GPT-4: 2 chats", "Online support", "Privacy Policy", "Terms of Service",
                "About us", "Order history", "Account")));
        assertEquals(R.mipmap.head_0, resId(main.findViewById(R.id.iv_fm_vip_head)));
        assertEquals(R.mipmap.my_gold_off, resId(main.findViewById(R.id.iv_fm_type)));
        // A non-member's expiry bar stays at 0.
        assertEquals(0, ((ProgressBar) main.findViewById(R.id.pb_fm_vip_expiration_time)).getProgress());

        RecyclerView rows = main.findViewById(R.id.rcv_fa);
        assertEquals(Arrays.asList("Version 1.1.9"), texts(row(rows, 6)));
        tap(rows, 0);
        // With no messenger app installed, the support row only shows a toast.
        assertEquals("Please install WhatsApp first", toastText());
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.facebook.katana";
        shadowOf(main.getPackageManager()).installPackage(messenger);
        tap(rows, 0);
        // Once com.facebook.katana is installed, the same row opens the messenger URI.
        assertEquals("fb-messenger://user/100000000000001", shadowOf(main).getNextStartedActivity().getDataString());
        String[][] pages = {{"Privacy Policy", "https://legal.example//pages/privacy.html"},
                {"Terms of Service", "https://legal.example//pages/service.html"},
                {"About us", "https://legal.example/pages/about_us.html"}};
        for (int i = 0; i < pages.length; i++) {
            // Rows 1 to 3 open the pages in the order of the table; row 0 is support.
            tap(rows, i + 1);
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            assertTrue(texts(web).contains(pages[i][0]));
            assertEquals(pages[i][1], shadowOf((WebView) web.findViewById(R.id.wv_aw)).getLastLoadedUrl());
        }
        tap(rows, 4);
        assertEquals(OrderListHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(rows, 5);
        assertEquals(QuitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(rows, 6);
        // The version row starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        long expire = System.currentTimeMillis() + 7 * DAY;
        server.setExpireTime(token, expire);
        // A new MainActivity fetches the member info again, now with the expiry.
        MainActivity again = openMyTab();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The card's date is matched in GMT+8, so it reads the same whatever the JVM's zone.
        day.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        waitFor("member card", () -> texts(again).contains(day.format(new Date(expire))));
        assertTrue(texts(again).contains("Weekly"));
        // With all seven days left the bar is near full; 99 rather than 100 leaves room for the
        // time that passed since expire was computed.
        assertTrue(((ProgressBar) again.findViewById(R.id.pb_fm_vip_expiration_time)).getProgress() >= 99);
        assertEquals(R.mipmap.my_gold, resId(again.findViewById(R.id.iv_fm_type)));
    }

    private static MainActivity openMyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_tab_my).performClick();
        // The tab counts as ready once its rows, the member info and the nickname from that info
        // are all shown.
        waitFor("my tab", () -> texts(main).contains("Online support") && MgrData.getInstance().getmMemberInfo() != null
                && texts(main).contains(MgrData.getInstance().getmMemberInfo().getUserNick()));
        return main;
    }

    private static void tap(RecyclerView rows, int position) {
        row(rows, position).performClick();
    }

    /** The row at the position, scrolled into view first as a user would. */
    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        // RecyclerView has holders only for rows it has laid out, so the test waits after
        // scrolling.
        waitFor("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
