/*
 * The user info shown on the account page: phone, shop name and an account link.
 */
package com.app.taojj.merchant.model;

public class UserInfoBean {
    private String phone;
    private String shopName;
    private String urlAccount;

    public String getPhone() {
        return phone;
    }

    public String getShopName() {
        return shopName;
    }

    public String getUrlAccount() {
        return urlAccount;
    }
}
