/*
 * Holds a supplier's id, name and phone together with a token string, all set and read through
 * plain accessors. Nothing here checks, trims or expires the token; it is returned exactly as it
 * was set.
 */
package com.app.taojj.merchant.model;

public class TokenBean {
    private String supplierId;
    private String supplierName;
    private String phone;
    private String token;

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
