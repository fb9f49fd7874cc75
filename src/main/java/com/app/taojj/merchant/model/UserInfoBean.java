package com.app.taojj.merchant.model;

public class UserInfoBean {
    private String phone;
    private String shopName;

    public String getPhone() {
        return phone;
    }

    public String getShopName() {
        return shopName;
    }
}
