/*
 * Process-wide store of the picker's selected images and the images being previewed, both kept in
 * insertion-ordered sets, plus the mode flag and pager position that screens read. resetInstance
 * must run before any set is used, since it is the only place the sets are created. Items count as
 * equal by ImageItem.equals, so a reloaded copy of an image matches the earlier one. Every list
 * getter returns a new ArrayList, so callers can change it without touching the sets.
 */
package com.dorririo.view.picture.model;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SelectionManager {

    private Set<ImageItem> selectedItems;
    private Set<ImageItem> previewItems;
    /**
     * 当前已选中数量进行改变的监听
    * */
    private CountListener listener;

    public boolean previewMode;//false:选择照片模式，true:预览照片模式
    public int position;//选中pager显示的页面位置

    private SelectionManager() {}

    /**
     * Holder idiom: INSTANCE is built the first time either static accessor runs, with thread
     * safety from class initialisation.
     */
    private static class Holder {
        private static final SelectionManager INSTANCE = new SelectionManager();
    }
    public static SelectionManager getInstance() {
        return Holder.INSTANCE;
    }
    /**
     * Swaps in two empty sets on the one shared instance, so every holder of an earlier reference
     * also sees an empty selection.
     */
    public static SelectionManager resetInstance() {
        Holder.INSTANCE.initSets();
        return Holder.INSTANCE;
    }
    /**
     * 初始化selectedItems、previewItems
     */
    private void initSets(){
        selectedItems = new LinkedHashSet<>();
        previewItems = new LinkedHashSet<>();
    }
    /**
     * 当前已选中数量进行改变的监听
    * */
    public interface CountListener {
        void onCountChanged(int position);
    }
    /**
     * 将该Listener设置为当前已选中数量进行改变的监听
     *
     * @param listener
     */
    public void setListener(CountListener listener) {
        this.listener = listener;
    }
    /**
     * 通知当前已选中数量进行改变
     *
     * @param position 预览中切换选中状态的页面位置（显示相机时加1）
     */
    public void notifyCountChanged(int position) {
        if (listener != null) {
            listener.onCountChanged(position);
        }
    }
    /**
     * 添加待预览的图片list
    */
    public void addPreviewItems(List<ImageItem> previewItems) {
        // The preview shows the folder it was opened from: an earlier folder's items are dropped.
        this.previewItems.clear();
        // Duplicates in the given list collapse to one entry, so the preview can be shorter than
        // the list passed in.
        this.previewItems.addAll(previewItems);
    }

    /**
     * 切换某项的选中状态：已选中则移除，未选中则添加
    */
    public void toggleSelected(ImageItem imageItem) {
        // Clicking the same image twice removes it again; an item with the same path ignoring case
        // and the same dateAdded toggles the stored one.
        if (selectedItems.contains(imageItem)) {
            selectedItems.remove(imageItem);
        } else {
            selectedItems.add(imageItem);
        }
    }

    /**
     * 返回当前项是否已选中
    * */
    public boolean isSelected(ImageItem imageItem) {
        return selectedItems.contains(imageItem);
    }

    /**
     * 将position重置为0
     */
    public void resetPosition() {
        position = 0;
    }
    /**
     * 按当前模式返回图片list
     */
    public ArrayList<ImageItem> getCurrentList() {
        // Both branches return a fresh copy, never the live set.
        return previewMode ? getPreviewList() : getSelectedList();
    }

    /**
     * 获取预览的图片list
     *
     * @return 预览的图片list
     */
    public ArrayList<ImageItem> getPreviewList() {
        if (previewItems == null || previewItems.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(previewItems);
    }

    /**
     * 获取已选中的图片list
     *
     * @return 已选中的图片list
     */
    public ArrayList<ImageItem> getSelectedList() {
        if (selectedItems == null || selectedItems.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(selectedItems);
    }

    /**
     * 按当前模式返回图片list的大小
    * */
    public int getCurrentCount() {
        return previewMode ? getPreviewCount() : getSelectedCount();
    }

    /**
     * 获取预览的图片list的大小
    * */
    public int getPreviewCount() {
        // Builds a full copy only to count it; an empty or missing set gives 0.
        return getPreviewList().size();
    }

    /**
     * 获取已选中的图片list的大小
    * */
    public int getSelectedCount() {
        return selectedItems.size();
    }
}
