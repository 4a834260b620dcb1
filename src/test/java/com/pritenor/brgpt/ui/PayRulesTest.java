/*
 * Tests the rules a purchase rests on, against the test server that AppTest provides. PopPay and
 * the level adapter must show prices rounded to cents, with and without a discount.
 * MyApplication's Pix polling must drop day-old orders and settle paid, failed and cancelled ones,
 * and the result must persist across a fresh MgrData. Two smaller tests cover MgrData's order
 * clears on empty state and MgrTenjin's valued events, and Tenjin events are read back from the
 * "TenjinStandIn" log tag. The VIP helpers come from VipActivityTest and must run in order:
 * openVip, tapWeekly, then pay.
 */
package com.pritenor.brgpt.ui;

import static com.pritenor.brgpt.ui.VipActivityTest.openVip;
import static com.pritenor.brgpt.ui.VipActivityTest.orders;
import static com.pritenor.brgpt.ui.VipActivityTest.pay;
import static com.pritenor.brgpt.ui.VipActivityTest.tapWeekly;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.application.MyApplication;
import com.pritenor.brgpt.bean.CreatePalPayOrderBean;
import com.pritenor.brgpt.bean.MemberLevelBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.mgr.MgrTenjin;
import com.pritenor.brgpt.ui.adapter.VipHorRecyclAdapter;
import com.pritenor.brgpt.ui.dlg.PopPay;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

/** The rules the purchase rests on: PopPay's prices, and MyApplication's polling of Pix orders. */
public class PayRulesTest extends AppTest {

    @Test
    public void popPayPricesWithoutAndWithDiscount() {
        VipActivity vip = openVip("rules-price");
        // A level row bound first without the discount, then with it, shows its struck-through price again.
        RecyclerView levels = vip.findViewById(R.id.hlv_av_product);
        for (double discount : new double[]{10, 8}) {
            ((VipHorRecyclAdapter) levels.getAdapter()).setDiscount(discount);
            levels.getAdapter().notifyDataSetChanged();
            // measure(0, 0) passes UNSPECIFIED specs; the layout that follows rebinds the visible
            // rows, so the second pass really re-binds row 0 with a discount.
            levels.measure(0, 0);
            levels.layout(0, 0, 1000, 400);
        }
        assertEquals(View.VISIBLE, levels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ivp_pay_price).getVisibility());
        PopPay pop = tapWeekly(vip);
        // Discount 10 (none): the price alone; Pix asks the level's full store price, 19.90 BRL.
        pop.setDiscount(10);
        // With no discount the popup drops both the saving and the final price lines, leaving two
        // texts.
        assertEquals(Arrays.asList("Buy", "Price: $19.9"), texts(pop.getContentView()));
        pay(pop, 1);
        // getNextStartedActivity consumes the Pix browser intent, so the PayPal wait below sees
        // only the PayPal page.
        waitFor("the Pix order", () -> shadowOf(vip).getNextStartedActivity() != null);
        // The Pix order is created with status 1 at the full 19.9.
        assertEquals(Arrays.asList("Pix 1 19.9"), orders());

        // Discount 8 of 9.99 is 7.992: shown and ordered as 7.99, the saving shown as 2.
        MemberLevelBean.MemberLevelData level = MgrData.getInstance().getmMemberLevelList().get(0);
        // Changing the price on MgrData's level object makes setData price the popup from 9.99.
        level.setPrice(9.99);
        pop.setDiscount(8);
        pop.setData(level);
        assertEquals(Arrays.asList("Buy", "Price: $9.99", "You save: $2", "Final price: $7.99"), texts(pop.getContentView()));
        pay(pop, 0);
        waitFor("the PayPal page", () -> shadowOf(vip).peekNextStartedActivity() != null);
        // The PayPal page receives the rounded 7.99 exactly, with a delta of 0.
        assertEquals(7.99, shadowOf(vip).getNextStartedActivity().getDoubleExtra("realPayAmount", 0), 0);
        // The first stored PayPal order is taken, which is the only one this test created.
        CreatePalPayOrderBean.PalPayOrderData paypal = MgrData.getInstance().getPalpayOrderMap().values().iterator().next();
        // preAmount comes back as the double 2.0, the saving 9.99 - 7.99.
        assertEquals("7.99 2.0 9.99", paypal.getPayAmount() + " " + paypal.getPreAmount() + " " + paypal.getTotalAmount());
    }

    @Test
    public void pollingDropsDayOldOrdersAndSettlesPaidFailedAndCancelledOnes() throws Exception {
        String token = loginVisitor("rules-poll");
        // The SDK is initialized so that pay events get logged and can be asserted at the end.
        MgrTenjin.getInstance().initSDK(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 5; i++) {
            Map<String, Object> params = new HashMap<>();
            params.put("apiToken", token);
            params.put("memberLevelId", "100000000000000001");
            params.put("payType", "Pix");
            params.put("realPayAmount", 19.9);
            MgrRequest.getInstance().requestCreatePixOrder(params, false, null);
            int n = i;
            // Waiting for each order before creating the next keeps the map's size in step with i
            // and the requests from overlapping.
            waitFor("Pix order " + n, () -> MgrData.getInstance().getmPixOrderCreateTimeMap().size() == n);
        }
        // In the order the expiry loop walks them: a day old, paid, failed, cancelled, still waiting.
        List<String> refs = new ArrayList<>(MgrData.getInstance().getmPixOrderCreateTimeMap().keySet());
        // Moving the first order's create time back 86400000 ms, a full day, makes it too old for
        // polling.
        MgrData.getInstance().addPixOrderCreateTimeMap(refs.get(0), System.currentTimeMillis() - 86400000L);
        server.payPixOrder(refs.get(1));
        // Status 3 marks the third order as failed and status 4 marks the fourth as cancelled,
        // addressed by the server's own ids.
        MgrRequest.getInstance().requestUpdatePalPayOder("", 3, id(refs.get(2)), false, null);
        MgrRequest.getInstance().requestUpdatePalPayOder("", 4, id(refs.get(3)), false, null);
        waitFor("the failed and cancelled orders", () -> orders().containsAll(Arrays.asList("Pix 3 19.9", "Pix 4 19.9")));

        MyApplication.getInstance().initOrderCheck();
        // Right after initOrderCheck only the day-old order is gone; TreeSets compare the keys
        // without regard to order.
        assertEquals(new TreeSet<>(refs.subList(1, 5)), new TreeSet<>(MgrData.getInstance().getPixOrderMap().keySet()));
        waitFor("three orders settled, one checked every 3 s", () -> {
            // Each pass moves the main looper forward one second, so the 3-second checks come due
            // one after another.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return MgrData.getInstance().getPixOrderMap().size() == 1 && MgrData.getInstance().getmMemberInfo() != null;
        });
        // The only order left is the fifth, which nobody paid or settled.
        assertEquals(refs.get(4), MgrData.getInstance().getPixOrderMap().keySet().iterator().next());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_pay_success), toastText());
        // The paid Pix order raised the member to level type 1.
        assertEquals(1, MgrData.getInstance().getmMemberInfo().getLevelType());
        List<String> events = ShadowLog.getLogsForTag("TenjinStandIn").stream().map(l -> l.msg).collect(Collectors.toList());
        assertTrue(events.containsAll(Arrays.asList("eventWithName:pay_pix_success", "eventWithName:pay_pal_pay_fail",
                "eventWithName:pay_pal_pay_cancel")));
        // The transaction event carries the paid order's reference number.
        assertTrue(events.stream().anyMatch(e -> e.startsWith("transaction productName:" + refs.get(1))));
        Field data = MgrData.class.getDeclaredField("instance"); // a new start reads what was stored
        data.setAccessible(true);
        // Clearing the singleton field makes the next getInstance build a new MgrData, which loads
        // the stored Pix orders.
        data.set(null, null);
        // Only the still-waiting order was saved, so the settled and dropped orders were also
        // removed from storage.
        assertEquals(refs.subList(4, 5), new ArrayList<>(MgrData.getInstance().getPixOrderMap().keySet()));
    }

    /** An order cleared before any of its kind was recorded or read this run is simply not there. */
    @Test
    public void clearingOrdersBeforeAnyIsRecorded() {
        MgrData.getInstance().clearPalPayOrder("1");
        MgrData.getInstance().clearPixOrder("1");
        MgrData.getInstance().clearGooglePayOrder("1");
        // The clears neither throw nor create the Pix map, which stays null.
        assertNull(MgrData.getInstance().getPixOrderMap());
    }

    @Test
    public void eventWithValueKeepsItsName() {
        MgrTenjin.getInstance().initSDK(RuntimeEnvironment.getApplication());
        MgrTenjin.getInstance().eventWithNameAndValue("pay_pix", 1990);
        assertTrue(ShadowLog.getLogsForTag("TenjinStandIn").stream().anyMatch(l -> l.msg.equals("eventWithNameAndValue:pay_pix,value:1990")));
    }

    /** The server's id of a stored Pix order (the app's bean has no getter for it). */
    private static String id(String referenceNo) {
        // Gson turns the bean into a JSON tree so that its "Id" field can be read.
        return new Gson().toJsonTree(MgrData.getInstance().getPixOrderMap().get(referenceNo)).getAsJsonObject().get("Id").getAsString();
    }
}
