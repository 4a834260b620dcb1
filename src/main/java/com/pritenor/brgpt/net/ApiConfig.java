/*
 * Holds the app's shared network constants: endpoint and page URLs, event and message keys,
 * payment type names, order status codes, chat role tags and plate identifiers. All members are
 * static, and every one except CHANNEL_ID is final, so CHANNEL_ID is the only value other code can
 * change while the app runs.
 */
package com.pritenor.brgpt.net;

public class ApiConfig {
    private static final String DEBUG_URL = "http://192.168.1.11:5001/";
    private static final String RELEASE_URL = "https://api.service.example/";
    public static final String URL_PROTOCAL = "https://privacy.service.example//app_privacy/yszc_app.html";
    public static final String URL_SERVER = "https://privacy.service.example//app_privacy/service_app.html";
    public static final String URL_ABOUT = "https://privacy.service.example/app_privacy/about_us.html";
    public static final boolean isDebug = true;
    /**
     * Both branches of the ternary yield RELEASE_URL, so BASE_URL is the same whatever isDebug
     * holds, and changing isDebug alone does not switch the host.
     */
    public static final String BASE_URL = isDebug ? RELEASE_URL : RELEASE_URL;

    public static final String ACTIVITY_ID_TAG = "_1";
    public static final String MONEY_TYPE_USD = "USD";
    public static final String MONEY_TYPE_BRL = "BRL";

    //GooglePay
    public static final String EVENT_GET_GOOGLE_PRODUCT_LIST_SUCCESS = "EVENT_GET_GOOGLE_PRODUCT_LIST_SUCCESS";
    /**
     * Each event key holds its own constant name as its value, which keeps every key in this group
     * distinct from the others.
     */
    public static final String EVENT_GET_GOOGLE_PRODUCT_LIST_FAIL = "EVENT_GET_GOOGLE_PRODUCT_LIST_FAIL";
    public static final String EVENT_GET_GOOGLE_PRODUCT_LIST_IS_EMPTY = "EVENT_GET_GOOGLE_PRODUCT_LIST_IS_EMPTY";
    public static final String EVENT_GOOGLE_PAY_CONNECT_REFRESH = "EVENT_GOOGLE_PAY_CONNECT_REFRESH";
    public static final String EVENT_GOOGLE_IS_NOT_FEATURE_SUPPORTED = "EVENT_GOOGLE_IS_NOT_FEATURE_SUPPORTED";
    public static final String EVENT_CHECK_ORDER_STATUS = "EVENT_CHECK_ORDER_STATUS";

    public static final String EVENT_GOOGLE_BUY_SUCCESS = "EVENT_GOOGLE_BUY_SUCCESS";
    public static final String EVENT_GOOGLE_BUY_FAIL = "EVENT_GOOGLE_BUY_FAIL";
    public static final String EVENT_GOOGLE_BUY_USER_CANCEL = "EVENT_GOOGLE_BUY_USER_CANCEL";



    public static final String JUMP_TO_CHAT_AI_ACTIVITY = "JUMP_TO_CHAT_AI_ACTIVITY";

    public static final String PAY_TYPE_GOOGLE_PAY = "GooglePay";
    public static final String PAY_TYPE_PIX = "Pix";
    public static final String PAY_TYPE_PALPAY = "PayPal";

    /**
     * Order status codes run 1 to 4 in the order wait, success, fail, cancel; any stored or
     * compared status depends on these exact numbers.
     */
    public static final int PAY_ORDER_TYPE_WAIT = 1;
    public static final int PAY_ORDER_TYPE_SUCCESS = 2;
    public static final int PAY_ORDER_TYPE_FAIL = 3;
    public static final int PAY_ORDER_TYPE_CANCEL = 4;

    /**
     * Two message type flags, 0 and 1.
     */
    public static final int MSG_TYPE_NOT_DEFAULT = 0;
    public static final int MSG_TYPE_DEFAULT = 1;

    public static final String USER_IS_DISABLE = "USER_IS_DISABLE";

    /**
     * The first two roles are lowercase words, while ROLE_EMPTY_LINE holds its own upper-case name
     * as its value.
     */
    public static final String ROLE_USER = "user";
    public static final String ROLE_ASSISTANT = "assistant";
    public static final String ROLE_ASSISTANT_WATTING = "assistant_watting";
    public static final String ROLE_EMPTY_LINE = "ROLE_EMPTY_LINE";

    /**
     * Kept as strings: these eighteen-digit values are far above the int range and would need a
     * long if parsed.
     */
    public static final String HOME_PLATE_ID = "143255041857294336";
    public static final String HOME_GPT_ID = "571333574863622144";

    /**
     * Plate kinds are numbered 1 to 3; PLATE_DATA is a key string, not a plate number.
     */
    public static final int PLATE_HOME = 1;
    public static final int PLATE_CREATE = 2;
    public static final int PLATE_AI = 3;
    public static final String PLATE_DATA = "PlateDataBy";

    /**
     * Not final, so any class can reassign it; readers get whatever was last written, starting
     * from 1.
     */
    public static int CHANNEL_ID = 1;

    public static final String CONVERSATION_DATA = "ConversationData";

    public static final String REFRESH_USER_INFO = "REFRESH_USER_INFO";
    public static final String REFRESH_MEMBER_INFO = "REFRESH_MEMBER_INFO";
    public static final String REQUEST_MEMBER_INFO = "REQUEST_MEMBER_INFO";

}
