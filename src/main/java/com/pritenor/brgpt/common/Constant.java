/*
 * Gathers app-wide compile-time constants: app-link URIs, login codes and platform names, storage
 * key strings, language tags, model names and numeric markers. Because every field is static final
 * and initialized with a literal, the compiler copies each value into the classes that use it, so
 * changing one requires rebuilding those classes too.
 */
package com.pritenor.brgpt.common;

public class Constant {

    /**
     * Both use custom URI schemes rather than http, so they resolve only where an app has
     * registered that scheme.
     */
    public static final String URI_WHATSAPP = "whatsapp://send?phone=10000000000";
    public static final String URL_FACEBOOK = "fb-messenger://user/100000000000000";


    public static final int USER_ACCOUNT_IS_DISABLE = 0;

    /**
     * These are constant int values, so they can serve as switch case labels; the two differ, so a
     * single switch can tell them apart.
     */
    public static final int LOGIN_SIGN_GOOGLE = 11000;
    public static final int LOGIN_SIGN_FACEBOOK = 64206;
    public static final String LOGIN_USE_PLATFORM_GOOGLE = "google";
    public static final String LOGIN_USE_PLATFORM_FB = "facebook";
    public static final String LOGIN_USE_PLATFORM_VISITOR = "visitor";

    /**
     * Each STORE_ key's value repeats its constant name, so the keys stay unique exactly as long
     * as the names do.
     */
    public static final String STORE_LOGIN_INFO = "STORE_LOGIN_INFO";
    public static final String STORE_MEMBER_INFO = "STORE_MEMBER_INFO";
    public static final String STORE_PLATE_HOME = "STORE_PLATE_HOME";
    public static final String STORE_PAY_TYPE_LIST = "STORE_PAY_TYPE_LIST";


    public static final String STORE_PLATE_AI = "STORE_PLATE_AI";

    public static final String STORE_PLATE_CREATE = "STORE_PLATE_CREATE";
    public static final String STORE_CONVERSATION_HOME = "STORE_CONVERSATION_HOME";
    public static final String STORE_CONVERSATION_CREATE = "STORE_CONVERSATION_CREATE";
    public static final String STORE_CONVERSATION_AI = "STORE_CONVERSATION_AI";

    public static final String STORE_ACTIVITY_DATA = "STORE_ACTIVITY_DATA";
    public static final String STORE_ACTIVITY_CHECK_TIME = "STORE_ACTIVITY_CHECK_TIME";

    public static final String STORE_PRIVACY_STATUS = "STORE_PRIVACY_STATUS";

    public static final String STORE_PAY_ORDER_MAP_PAL_PAY = "STORE_PAY_ORDER_MAP_PAL_PAY";
    public static final String STORE_PAY_ORDER_MAP_PAL_PIX = "STORE_PAY_ORDER_MAP_PAL_PIX";
    public static final String STORE_PAY_ORDER_MAP_GOOGLE_PAY = "STORE_PAY_ORDER_MAP_GOOGLE_PAY";


    public static final String STORE_GOOGLE_PAY_PRODUCT_DETAIL_LIST = "STORE_GOOGLE_PAY_PRODUCT_DETAIL_LIST";
    public static final String STORE_PIX_ORDER_CEREATE_TIME_MAP = "STORE_PIX_ORDER_CEREATE_TIME_MAP";

    public static final String STORE_ORDER_LIST_HISTORY = "STORE_ORDER_LIST_HISTORY";
    public static final String STORE_NOTICE_LIST = "STORE_NOTICE_LIST";

    public static final String STORE_MEMBER_LIST = "STORE_MEMBER_LIST";

    public static final String STORE_MEMBER_LEVEL_LIST = "STORE_MEMBER_LEVEL_LIST";
    public static final String STORE_MEMBER_LEVEL_BY_DATA_LIST = "STORE_MEMBER_LEVEL_BY_DATA_LIST";

    /**
     * Both use underscore-separated tags; pt_BR carries a region while pt is the bare language.
     */
    public static final String LUANGUAGE_PT_BR = "pt_BR";
    public static final String LUANGUAGE_PT = "pt";

    public static final int GPT_UN_LIMITED = -1;
    public static final int GPT_FULL_OPEN = 9999;
    public static final String GPT_3_5 = "gpt-3.5-turbo";
    public static final String GPT_4_0 = "gpt-4";

    public static final double NO_DISCOUNT = 10D;

}
