/*
 * An account record saved on the device through Sugar ORM. Each field that is not marked @Ignore
 * becomes a column: supplier id, account name, supplier name, token and the selected flag. The two
 * ignored flags exist only in memory, so they are false again on every object loaded from the
 * table.
 */
package com.app.taojj.merchant.model;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

/**
 * 本机保存的登录账号（Sugar 表）。showSelect、delete 只是列表的显示状态，不入库。
 */
public class AccountModel extends SugarRecord {
    private String supplierId;
    private String accountName;
    private String supplierName;
    private String accssToken;
    // 列名不用 SQL 关键字 select
    private boolean selected;
    @Ignore
    private boolean showSelect;
    @Ignore
    private boolean delete;

    /**
     * Sugar needs a no-argument constructor to create objects when it reads rows.
     */
    public AccountModel() {
    }

    /**
     * The select argument fills the selected column. The two display flags keep their default of
     * false.
     */
    public AccountModel(String supplierId, String accountName, String supplierName, String accssToken, boolean select) {
        this.supplierId = supplierId;
        this.accountName = accountName;
        this.supplierName = supplierName;
        this.accssToken = accssToken;
        this.selected = select;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getAccssToken() {
        return accssToken;
    }

    /**
     * Like every setter here, this changes only the object; a new value reaches the table only
     * when the record is saved again.
     */
    public void setAccssToken(String accssToken) {
        this.accssToken = accssToken;
    }

    /**
     * isSelect and setSelect read and write the selected column.
     */
    public boolean isSelect() {
        return selected;
    }

    public void setSelect(boolean select) {
        this.selected = select;
    }

    /**
     * Display state only; it is never stored, so it must be set again after loading.
     */
    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
