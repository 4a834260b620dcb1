/*
 * Creates two PayPal orders on the test server, one paid at a discount and one still waiting, then
 * opens the order history screen the way a user would and checks each row's texts. openMyRow taps
 * the My tab and then one of its rows, and returns the intent that row starts. QuitActivityTest
 * reuses openMyRow to reach the account screen at row 5. createOrder builds the same request
 * parameters PopPay sends and blocks until the server returns the new order's id.
 */
package com.pritenor.brgpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.CreatePalPayOrderBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListHistoryActivityTest extends AppTest {

    /** Opens a row of the My tab as the user would and returns the intent it starts. */
    static Intent openMyRow(MainActivity main, int row) {
        main.findViewById(R.id.id_tab_my).performClick();
        // The tab's list exists only after the My fragment has been inflated, so the wait comes
        // before any lookup.
        waitFor("my tab", () -> main.findViewById(R.id.rcv_fa) != null);
        RecyclerView rows = main.findViewById(R.id.rcv_fa);
        // A RecyclerView creates view holders only when it is laid out, so without a fixed measure
        // and layout findViewHolderForAdapterPosition would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2400);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so a later call sees only intents
        // started after this one.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Creates a PayPal order with the parameters PopPay sends and returns its id. */
    private static String createOrder(String levelId, String levelName, double total, double price) {
        Map<String, Object> params = new HashMap<>();
        params.put("apiToken", MgrData.getInstance().getToken());
        // An activity id goes with the order only when price is below total, which means a
        // discounted order; a full-price order sends an empty string.
        params.put("activityId", price < total ? "500000000000000001" : "");
        params.put("memberLevelId", levelId);
        params.put("levleName", levelName);
        params.put("quantity", 1);
        params.put("payType", "PayPal");
        params.put("moneyType", "USD");
        params.put("price", price);
        // Rounds the saving to cents: 19.9 - 15.92 gives 3.9799..., times 100 rounds to 398, and
        // 398 / 100.0 is 3.98.
        params.put("preAmount", Math.round((total - price) * 100) / 100.0);
        params.put("realPayAmount", price);
        params.put("totalAmount", total);
        Object order = awaitSuccess("order",
                callback -> MgrRequest.getInstance().requestCreatePalPayOrder(params, false, callback));
        // awaitSuccess yields the callback's result as an Object, so it is cast to the order bean
        // to read the id.
        return ((CreatePalPayOrderBean.PalPayOrderData) order).getId();
    }

    @Test
    public void listsOrdersWithStatusAndAmounts() {
        loginVisitor("orders-1");
        String paid = createOrder("100000000000000001", "Weekly", 19.9, 15.92);
        // Status 2 marks the first order as paid; the list below shows this as "Status: Paid".
        awaitSuccess("payment",
                callback -> MgrRequest.getInstance().requestUpdatePalPayOder("PAYPAL-1", 2, paid, false, callback));
        String waiting = createOrder("100000000000000002", "Monthly", 49.9, 49.9);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 4 of the My tab starts OrderListHistoryActivity, and that intent is passed straight
        // to the activity under test.
        Intent intent = openMyRow(main, 4);
        OrderListHistoryActivity activity = Robolectric.buildActivity(OrderListHistoryActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_aoll_orders);
        // Rows appear only once the order list request has returned, so the test waits for exactly
        // two children.
        waitFor("rows", () -> list.getChildCount() == 2);

        assertEquals(2, MgrData.getInstance().getOrderList().size());
        // The list is newest first: the waiting Monthly order created last is row 0.
        List<String> newest = texts(list.getChildAt(0));
        assertEquals(List.of("Monthly", "Status: Waiting for payment", "Order ID: " + waiting, "Pay type: PayPal",
                "Total: 49.9", "Discount: 0.0", "Amount paid: 49.9"), newest);
        List<String> older = texts(list.getChildAt(1));
        // A paid row has one more line, "Paid at:", at index 4, so its texts are split around that
        // line.
        assertEquals(List.of("Weekly", "Status: Paid", "Order ID: " + paid, "Pay type: PayPal"), older.subList(0, 4));
        // The payment time changes from run to run, so only its leading digits are checked.
        assertTrue(older.get(4), older.get(4).startsWith("Paid at: 20"));
        // The discount is 19.9 - 15.92 = 3.98, the same saving createOrder sent as preAmount.
        assertEquals(List.of("Total: 19.9", "Discount: 3.98", "Amount paid: 15.92"), older.subList(5, 8));
        // With orders present, the empty-list placeholder stays hidden.
        assertFalse(activity.findViewById(R.id.ll_is_empty).isShown());
    }
}
