/*
 * Defines event name strings, grouped by how the recharge screen was opened and by payment
 * outcome. For each of three payment methods there is a start, a cancel, a failure and a success
 * event, plus one purchase event.
 */
package com.pritenor.brgpt.common;

public class TenjinConst {

    /**
     * Each value here is a lowercase, underscore-separated string that differs from its constant's
     * name.
     */
    public static final String OPEN_RECHARGE_BY_DLG_RECHARGE = "open_recharge_by_dialog_recharge_tip";
    public static final String OPEN_RECHARGE_BY_MY_FRAGMENT = "open_recharge_by_my_fragment";
    public static final String OPEN_RECHARGE_BY_DLG_ACTIVITY = "open_recharge_by_dialog_activity";

    public static final String INIT_ = "pay_pal_pay_cancel";

    // 支付 1.pix 2 paypal 3 google
    public static final String PAY_PIX = "pay_pix";
    public static final String PAY_PAL_PAY = "pay_pal_pay";
    public static final String PAY_GOOGLE = "pay_google";

    // 取消支付
    public static final String PAY_PIX_CANCEL = "pay_pix_cancel";
    public static final String PAY_PAL_PAY_CANCEL = "pay_pal_pay_cancel";
    public static final String PAY_GOOGLE_CANCEL = "pay_google_cancel";

    // 支付成功或失败
    public static final String PAY_PIX_FAILL = "pay_pix_fail";
    public static final String PAY_PIX_SUCCESS = "pay_pix_success";

    public static final String PAY_PAL_PAY_FAIL = "pay_pal_pay_fail";
    public static final String PAY_PAL_PAY_SUCCESS = "pay_pal_pay_success";

    public static final String PAY_GOOGLE_FAIL = "pay_google_fail";
    public static final String PAY_GOOGLE_SUCCESS = "pay_google_success";

    /**
     * Unlike the other constants, this value is upper case and repeats its own name.
     */
    public static final String EVENT_PURCHASE = "EVENT_PURCHASE";

}
