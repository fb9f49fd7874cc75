/*
 * The account safety data returned by the server: a name and a phone number.
 */
package com.app.taojj.merchant.model;

public class AccountSafeBean {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
