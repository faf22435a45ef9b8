package com.prisadex.ClassClockRoom.util.net;

/**
 * The server's addresses, built on the server address that the server lookup returns
 * (ServerRequest). Until the lookup answers they point at the fallback address.
 */
public class ApiUrls {

    // Action requests: the body's "action" says what to do; one address per module.
    public static String LOGIN_URL;
    public static String USER_URL;
    public static String USER_INFO_URL;
    public static String CONTACT_URL;
    /** Also opened as a page, so it ends with "?". */
    public static String baseUrl;
    public static String WORKING_KEY_URL;
    public static String PAY_URL;
    public static String URL_PAY;
    public static String URL_CREATE_ORDER;
    public static String CREATE_ORDER_URL;
    public static String AMOUNT_URL;
    public static String userAmount;
    public static String userPay;
    public static String INVOICE_RECORD_URL;
    public static String ADD_INVOICE_CONTACT_URL;
    public static String URL_ORDER;
    public static String ORDER_URL;
    public static String API_URL;
    public static String ORDER_COURSE_URL;
    public static String COURSE;
    public static String URL_COURSE;
    public static String courseListUrl;
    public static String INTEREST;
    public static String SCHEDULE_STEP1;
    public static String SCHEDULE_STEP2;
    public static String SCHOOL_API_URL;
    /** Carries its action in the query as well as in the body. */
    public static String wifiSchoolUrl;
    public static String SUPPLIER_DETAIL_URL;
    public static String TEACHER_URL;
    public static String ORGANIZATION_URL;
    public static String REMIND_URL;
    public static String MESSAGE_URL;

    // Content requests: no action; code 0 is success and the data is in "obj".
    public static String INDEX;
    public static String EXPERIENCE_LIST;
    public static String praiseUrl;
    public static String COMMENT_LIST;
    public static String SAVE_COMMENT;
    public static String DELETE_COMMENT;
    public static String PRAISE_COMMENT;
    public static String CANCEL_PRAISE_COMMENT;
    public static String activityList;
    public static String signUpUrl;
    public static String STORE_DETAIL;
    public static String ATTENTION_URL;
    public static String CONTENT_PRAISE_URL;
    public static String SUBJECT_PRAISE_URL;

    // Pages shown in web views.
    public static String H5_HOST;
    public static String THEME_TEMPLATE_URL;
    public static String PAST_THEME_URL;
    public static String PERSON_DETAIL_URL;
    public static String ROOM_DETAIL_URL;
    public static String THEME_DETAIL_URL;
    /** Callers append parameters, so these end with "?". */
    public static String COUPON_LIST_URL;
    public static String SEARCH_URL;
    public static String NEARBY_ENVIRONMENT;
    /** Formatted with the video password. */
    public static String VIDEO_PAGE_URL;

    /** The server used when the lookup fails, and until it answers. */
    public static final String FALLBACK_SERVER =
            System.getProperty("classclockroom.server.fallback", "http://server.example");

    static {
        init(FALLBACK_SERVER);
    }

    /**
     * Points every address at the given server.
     */
    public static void init(String server) {
        String host = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        String api = host + "/api/";
        LOGIN_URL = api + "user";
        USER_URL = api + "user";
        USER_INFO_URL = api + "user";
        CONTACT_URL = api + "user";
        baseUrl = api + "user?";
        WORKING_KEY_URL = api + "pay";
        PAY_URL = api + "pay";
        URL_PAY = api + "pay";
        URL_CREATE_ORDER = api + "pay";
        CREATE_ORDER_URL = api + "pay";
        AMOUNT_URL = api + "wallet";
        userAmount = api + "wallet";
        userPay = api + "wallet";
        INVOICE_RECORD_URL = api + "wallet";
        ADD_INVOICE_CONTACT_URL = api + "wallet";
        URL_ORDER = api + "order";
        ORDER_URL = api + "order";
        API_URL = api + "common";
        ORDER_COURSE_URL = api + "course_order";
        COURSE = api + "course";
        URL_COURSE = api + "course";
        courseListUrl = api + "course";
        INTEREST = api + "interest";
        SCHEDULE_STEP1 = api + "schedule";
        SCHEDULE_STEP2 = api + "schedule";
        SCHOOL_API_URL = api + "school";
        wifiSchoolUrl = api + "school?action=wifi_school";
        SUPPLIER_DETAIL_URL = api + "supplier";
        TEACHER_URL = api + "teacher";
        ORGANIZATION_URL = api + "organization";
        REMIND_URL = api + "remind";
        MESSAGE_URL = api + "message";

        String content = host + "/content/";
        INDEX = content + "index";
        EXPERIENCE_LIST = content + "experience";
        praiseUrl = content + "praise";
        COMMENT_LIST = content + "comment/list";
        SAVE_COMMENT = content + "comment/save";
        DELETE_COMMENT = content + "comment/delete";
        PRAISE_COMMENT = content + "comment/praise";
        CANCEL_PRAISE_COMMENT = content + "comment/unpraise";
        activityList = content + "activities";
        signUpUrl = content + "signup";
        STORE_DETAIL = content + "store";
        ATTENTION_URL = content + "attention";
        CONTENT_PRAISE_URL = content + "praise/content";
        SUBJECT_PRAISE_URL = content + "praise/subject";

        H5_HOST = host + "/h5";
        THEME_TEMPLATE_URL = H5_HOST + "/theme";
        PAST_THEME_URL = H5_HOST + "/theme/past";
        PERSON_DETAIL_URL = H5_HOST + "/person";
        ROOM_DETAIL_URL = H5_HOST + "/room";
        THEME_DETAIL_URL = H5_HOST + "/theme/detail";
        COUPON_LIST_URL = H5_HOST + "/coupons?";
        SEARCH_URL = H5_HOST + "/search?";
        NEARBY_ENVIRONMENT = H5_HOST + "/nearby?";
        VIDEO_PAGE_URL = H5_HOST + "/video?password=%s";
    }
}
