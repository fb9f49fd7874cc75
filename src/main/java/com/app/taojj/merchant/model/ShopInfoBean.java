/*
 * Holds a shop's profile as plain strings: icon, name, number, type, a category array, a QQ
 * contact and the shop URL. No field is parsed or checked, so every getter returns null until its
 * setter has run.
 */
package com.app.taojj.merchant.model;

public class ShopInfoBean {

    private String icon;
    private String shopName;
    private String shopNum;
    private String shopType;
    /**
     * The getter returns and the setter stores this same array reference, so changes made to the
     * array by a caller are seen through the bean.
     */
    private String[] category;
    private String shopQQ;
    private String shopUrl;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopNum() {
        return shopNum;
    }

    public void setShopNum(String shopNum) {
        this.shopNum = shopNum;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String[] getCategory() {
        return category;
    }

    public void setCategory(String[] category) {
        this.category = category;
    }

    public String getShopQQ() {
        return shopQQ;
    }

    public void setShopQQ(String shopQQ) {
        this.shopQQ = shopQQ;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }
}
