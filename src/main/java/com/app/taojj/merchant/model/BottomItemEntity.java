/*
 * One tab of the bottom bar, pairing a string resource with a tab type code. buildBottomItems
 * fixes both the set of tabs and their order.
 */
package com.app.taojj.merchant.model;

import com.huanshou.taojj.merchant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the main screen's bottom bar: its title and its type ("5" home, "2" message, "4" mine).
 */
public class BottomItemEntity {
    private final int titleRes;
    private final String tabType;

    public BottomItemEntity(int titleRes, String tabType) {
        this.titleRes = titleRes;
        this.tabType = tabType;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getTabType() {
        return tabType;
    }

    /**
     * Each call returns a new list, in the order home, message, mine, which is the order the tabs
     * appear.
     */
    public static List<BottomItemEntity> buildBottomItems() {
        List<BottomItemEntity> items = new ArrayList<>();
        items.add(new BottomItemEntity(R.string.tab_home, "5"));
        items.add(new BottomItemEntity(R.string.tab_message, "2"));
        items.add(new BottomItemEntity(R.string.tab_mine, "4"));
        return items;
    }
}
