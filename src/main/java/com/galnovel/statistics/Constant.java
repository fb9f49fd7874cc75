/*
 * Shared string constants for the analytics code: request parameter keys, the page titles that
 * PathRecord and TracePathInfo compare against, and a list of fun types.
 */
package com.galnovel.statistics;

public class Constant {
    public static final String PAGE = "page";//页面编号
    public static final String SHOP_ID = "shop_id";//店铺id
    public static final String CONTENT = "content_id";//商品id
    public static final String Z_ACTION_CODE = "z_action_code";
    public static final String C_PAGE_CODE = "c_page_code";  // page_code
    public static final String EVENT_CODE = "event_code";
    public static final String PAGE_TIME = "page_time";
    public static final String ACTION_CODE = "action_code";
    public static final String LAST_PAGE_CODE = "last_page_code";
    public static final String SESSION_ID = "session_id";
    public static final String POSITION = "position";

    /**
     * The entries are separated by commas, with no comma after the last one. To test membership
     * with contains(funType + ","), first append a comma to this list, as AnalysisManager does
     * with its own copy.
     */
    public static final String FUN_TYPE_WHITE_LIST =
            "SF," +
                    "H10201_0,H10201,H10202_0,H10202,H10203_0,H10203," +
                    "H10301_0,H10301,H10302_0,H10302,H10303_0,H10303," +
                    "H10401_0,H10401,H10402_0,H10402,H10403_0,H10403," +
                    "H10501_0,H10501,H10502_0,H10502,H10503_0,H10503," +
                    "H10601_0,H10601,H10602_0,H10602,H10603_0,H10603," +
                    "H107," +
                    "H108," +
                    "H109," +
                    "H110," +
                    "H111," +
                    "H112," +
                    "H113," +
                    "H11401_1,H11401_2,H11402_1,H11402_2,H11403_1,H11403_2,H11404_1,H11404_2," +
                    "D_0,D_01,D_02,D_03,D_04,D_05,D_06,D_07,D_08,D_09,D_10,D_11";

    // page name
    public static final String HOME_STRING = "首页";
    /**
     * Same text as the literal that PathRecord checks before accepting a 推荐 entry.
     */
    public static final String RECOMMEND_STRING = "推荐";
    /**
     * This title and the two below are what TracePathInfo's page checks match. PathRecord does not
     * trim the path when a page with one of these titles repeats.
     */
    public static final String RECOMMEND_GOODS = "推荐商品";
    public static final String GOODS_SHOP = "店铺";
    public static final String GOODS_DETAIL = "商品详情";
}
