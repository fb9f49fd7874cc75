/*
 * A goods repricing payload holding one entry per specification combination. The list is null if
 * the response leaves it out.
 */
package com.app.taojj.merchant.model;

import java.util.List;

public class GoodsNewPriceBean {
    private List<Specials> specList;

    public List<Specials> getSpecList() {
        return specList;
    }

    /**
     * One combination: up to two attribute name and value pairs, with the current and the new
     * price as strings.
     */
    public static class Specials {
        private String attrOne;
        private String attrOneValue;
        private String attrTwo;
        private String attrTwoValue;
        private String price;
        private String newPrice;

        public String getAttrOne() {
            return attrOne;
        }

        public String getAttrOneValue() {
            return attrOneValue;
        }

        public String getAttrTwo() {
            return attrTwo;
        }

        public String getAttrTwoValue() {
            return attrTwoValue;
        }

        public String getPrice() {
            return price;
        }

        public String getNewPrice() {
            return newPrice;
        }
    }
}
