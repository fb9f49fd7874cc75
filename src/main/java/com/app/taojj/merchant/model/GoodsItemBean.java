/*
 * A goods list row: id, name, image, price, stock, sales count and share link.
 */
package com.app.taojj.merchant.model;

public class GoodsItemBean {
    private String goodsId;
    private String goodsName;
    private String img;
    /**
     * Price and the counts are strings, so they must be parsed before any maths.
     */
    private String price;
    private String num;
    private String saleNum;
    private String shareLink;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getShareLink() {
        return shareLink;
    }
}
