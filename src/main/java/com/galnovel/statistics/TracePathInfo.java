/*
 * Serializable page record holding a class name and a title. Equality uses only the class name,
 * which PathRecord relies on for contains, indexOf and removal. The three page checks compare the
 * title with Constant's page titles.
 */
package com.galnovel.statistics;

import java.io.Serializable;

public class TracePathInfo implements Serializable {
    private String mPageClazzName;
    private String mPageTitleName;

    public TracePathInfo() {
    }

    public TracePathInfo(String mPageClazzName, String mPageTitleName) {
        this.mPageClazzName = mPageClazzName;
        this.mPageTitleName = mPageTitleName;
    }

    @Override
    public boolean equals(Object obj) { // 判断的是当前页面是否记录
        if (null == obj) {
            return false;
        } else {
            if (getClass() == obj.getClass()) {
                TracePathInfo bean = (TracePathInfo) obj;
                // Compares class names only and ignores titles. This object's class name must not
                // be null.
                return this.getmPageClazzName().equals(bean.getmPageClazzName());
            }
            return false;
        }
    }

    public String getmPageClazzName() {
        return mPageClazzName;
    }

    public String getmPageTitleName() {
        return mPageTitleName;
    }

    public void setmPageClazzName(String mPageClazzName) {
        this.mPageClazzName = mPageClazzName;
    }

    public void setmPageTitleName(String mPageTitleName) {
        this.mPageTitleName = mPageTitleName;
    }

    public boolean isGoodsDetailPage() {
        // Calling equals on the constant means a null title gives false instead of throwing.
        return  Constant.GOODS_DETAIL.equals(getmPageTitleName());
    }

    public boolean isShopHomePage() {
        return Constant.GOODS_SHOP.equals(getmPageTitleName());
    }

    public boolean isRecommentPage() {
        return  Constant.RECOMMEND_GOODS.equals(getmPageTitleName());
    }
}
