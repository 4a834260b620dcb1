/*
 * Tests the VIP screen's three pay paths end to end against the test server. PayPal goes through
 * PalPayWebActivity and its callback URL, Pix through an external pay URL and timed polling, and
 * Google Play through the billing client. The static helpers are also used by PayRulesTest and
 * must run in order: openVip, tapWeekly, then pay. orders reads the server's order list to check
 * the status and amount of each payment.
 */
package com.pritenor.brgpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.OrderListBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.ui.dlg.PopPay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class VipActivityTest extends AppTest {

    @Test
    public void payPalPaysThroughItsPage() {
        VipActivity vip = openVip("vip-paypal");
        PopPay pop = tapWeekly(vip);
        // Each level shows a discounted price of 0.8 times its store price, for example 19.9 * 0.8
        // = 15.92 and 299.9 * 0.8 = 239.92.
        assertTrue(texts(vip).containsAll(Arrays.asList("Discount -80.0%", "Weekly", "$15.92", "$19.9", "Monthly",
                "$39.92", "$49.9", "Yearly", "$239.92", "$299.9", "Privileges")));
        assertEquals(Arrays.asList("Buy", "Price: $19.9", "You save: $3.98", "Final price: $15.92"), texts(pop.getContentView()));
        // Closing hides the popup, so the next step taps the level again to get a fresh one.
        pop.getContentView().findViewById(R.id.ll_pp_close).performClick();
        assertFalse(pop.isShowing());

        pay(tapWeekly(vip), 0);
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it
        // with getNextStartedActivity.
        waitFor("the PayPal page", () -> shadowOf(vip).peekNextStartedActivity() != null);
        PalPayWebActivity web = Robolectric.buildActivity(PalPayWebActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
        WebView page = web.findViewById(R.id.wv_aw);
        // The page gets the discounted price as a query parameter.
        assertEquals("file:///android_asset/web/paypal.html?price=15.92", shadowOf(page).getLastLoadedUrl());
        // PayPal's part: once the payment is captured, the page navigates to the app's callback.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("js://webview?id=8TY12345AB&status=COMPLETED&intent=CAPTURE"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
        // The activity finishes once the order is updated and the member info is fetched.
        waitFor("the paid order and the member info", web::isFinishing);
        // Status 2 at 15.92 confirms the PayPal capture was recorded as paid.
        assertEquals(Arrays.asList("PayPal 2 15.92"), orders());
        assertTrue(ShadowLog.getLogsForTag("TenjinStandIn").stream().anyMatch(l -> l.msg.startsWith("transaction productName:8TY12345AB")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_tab_my).performClick();
        // Idling the main looper lets the My tab bind the member info before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(main).containsAll(Arrays.asList("Weekly", "GPT-3.5: unlimited", "GPT-4: 10 chats")));
    }

    @Test
    public void pixOpensThePayUrlAndPollsUntilPaid() {
        VipActivity vip = openVip("vip-pix");
        pay(tapWeekly(vip), 1);
        waitFor("the pay URL", () -> shadowOf(vip).peekNextStartedActivity() != null);
        Intent browser = shadowOf(vip).getNextStartedActivity();
        // This test creates a single Pix order, so the map's first key is that order.
        String referenceNo = MgrData.getInstance().getPixOrderMap().keySet().iterator().next();
        String url = MgrData.getInstance().getPixOrderMap().get(referenceNo).getUrl();
        // filterEquals compares action, data, type, class and categories, so the browser intent
        // must open exactly the order's URL.
        assertTrue(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).filterEquals(browser));
        assertEquals(Arrays.asList("Pix 1 15.92"), orders()); // the level's store price, 19.90 BRL, 20% off

        // Three idle seconds bring the first poll due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("the first check", () -> MgrData.getInstance().getPixOrderCheckCount() == 1);
        // The order is paid only after the first check, so polling must see it unpaid once and
        // then pick it up on a later round.
        assertTrue(server.payPixOrder(referenceNo));
        waitFor("the paid order seen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return MgrData.getInstance().getmMemberInfo() != null && MgrData.getInstance().getmMemberInfo().getLevelType() == 1;
        });
        assertEquals(vip.getString(R.string.order_pay_success), toastText());
        // The paid order is removed from the map once settled.
        assertTrue(MgrData.getInstance().getPixOrderMap().isEmpty());
    }

    @Test
    public void googlePlayIsUnpaidUntilTheStoreSellsTheProduct() {
        VipActivity vip = openVip("vip-google");
        // With no purchase queued, the billing flow reports a user cancel and the order is stored
        // with status 4.
        pay(tapWeekly(vip), 2);
        waitFor("the cancel reported", () -> MgrData.getInstance().getmMemberInfo() != null);
        assertEquals(vip.getString(R.string.pay_user_cancel), toastText());
        assertEquals(Arrays.asList("GooglePay 4 15.92"), orders());
        assertEquals(0, MgrData.getInstance().getmMemberInfo().getLevelType());

        // This queues a purchase for the billing client to return on the next flow.
        BillingClient.setNextPurchase(new Purchase("GPA.3300-1111-2222-33333", "100000000000000001_1", "token-1"));
        pay(tapWeekly(vip), 2);
        waitFor("the purchase reported", () -> MgrData.getInstance().getmMemberInfo().getLevelType() == 1);
        assertEquals(vip.getString(R.string.pay_success), toastText());
        // Newest first: the second order, paid with status 2, comes before the cancelled one.
        assertEquals(Arrays.asList("GooglePay 2 15.92", "GooglePay 4 15.92"), orders());
    }

    /** Logs in and opens the VIP screen once its levels and the activity discount (8) are in. */
    static VipActivity openVip(String visitor) {
        loginVisitor(visitor);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView levels = vip.findViewById(R.id.hlv_av_product);
        // Three levels and the activity data must both be present, since popup prices depend on
        // the discount.
        waitFor("levels and activity", () -> levels.getAdapter().getItemCount() == 3 && MgrData.getInstance().getmActivityData() != null);
        levels.measure(0, 0);
        // Laying the list out creates the view holders that tapWeekly looks up.
        levels.layout(0, 0, 1000, 400);
        return vip;
    }

    /** Taps the first level (Weekly, 19.90) and returns the pay popup once it shows the pay types. */
    static PopPay tapWeekly(VipActivity vip) {
        ((RecyclerView) vip.findViewById(R.id.hlv_av_product)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The popup is found as the application's latest popup window.
        PopPay pop = (PopPay) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The pay types load after the popup shows; the three entries match pay's indexes.
        waitFor("pay types", () -> ((GridView) pop.getContentView().findViewById(R.id.gv_pp_pay_type)).getCount() == 3);
        return pop;
    }

    /** Taps pay type i: 0 PayPal, 1 Pix, 2 Google Play. */
    static void pay(PopPay pop, int i) {
        ((GridView) pop.getContentView().findViewById(R.id.gv_pp_pay_type)).performItemClick(null, i, i);
    }

    /** The user's orders on the server, newest first: pay type, status, amount to pay. */
    static List<String> orders() {
        List<String> out = new ArrayList<>();
        // Blocks until the server's order list arrives; the unchecked cast relies on the callback
        // yielding a list of OrderListData.
        Object list = awaitSuccess("orders", callback -> MgrRequest.getInstance().requestGetOrderList(false, callback));
        for (OrderListBean.OrderListData o : (List<OrderListBean.OrderListData>) list) {
            out.add(o.getPayType() + " " + o.getOrderStatus() + " " + o.getRealPayAmount());
        }
        return out;
    }
}
