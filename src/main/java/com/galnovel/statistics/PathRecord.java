/*
 * Keeps a singleton list of the pages visited in a session, in visit order, and joins their titles
 * into a path string. addPath puts a 首页 entry in front of any other first page, and each call with
 * a 首页 title is followed by a recursive call that adds the 推荐 entry. When a page already in the
 * list is visited again, everything from it onward is dropped before it is appended, unless it is
 * a goods detail, shop or recommend-goods page. removePath pops only the last entry, so the list
 * works like a back stack. getFullPath joins the titles with "$_$".
 */
package com.galnovel.statistics;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.LinkedList;

/**
 * Description:埋点用来记录用户跳转路径的类，用来记录一个会话过程中页面间跳转关系
 */

public final class PathRecord {
    /**
     * Three characters long, which matches the three characters getFullPath deletes at the end.
     */
    private static final String JOINER = "$_$";

    /**
     * Entries are equal when their class names match, so contains, indexOf and equals checks here
     * compare class names, not titles.
     */
    private LinkedList<TracePathInfo> mPathList = new LinkedList<>();
    private static PathRecord sInstance;

    private PathRecord() {}

    public final static PathRecord getInstance() {
        if (sInstance == null) {
            sInstance = new PathRecord();
        }
        return sInstance;
    }

    /**
     * APP的主activity
     */
    private String getLauncherActivity() {
        return "com.app.shanjiang.main.HomeActivity";
    }

    private String getHomeFragmentName() {
        return "com.taojj.module.goods.fragment.HomeFragment";
    }

    /**
     * 推荐模块片段名
     */
    private String getPerformClassName() {
        return "com.app.shanjing.main.PerformPage";
    }

    /**
     * Null, "null" in any case, and whitespace-only strings count as empty.
     */
    private boolean isEmpty(String str) {
        return null == str || str.equalsIgnoreCase("null") || str.trim().length() == 0;
    }

    /**
     * 跳回之前页面时重置mPathList
     * @param index
     * @param lastIndex
     */
    private void removePathAfterRepeat(int index, int lastIndex) {
        // Removes at the same index lastIndex-index+1 times, because later elements shift left
        // after each removal; the list built here only supplies that count. Example: [A,B,C,D]
        // with index 1 and lastIndex 3 leaves [A].
        LinkedList<Integer> removeIndex = new LinkedList<>();
        for (int i = index; i <= lastIndex; i++) {
            removeIndex.add(i);
        }
        for (int i = 0; i < removeIndex.size(); i++) {
            mPathList.remove(index);
        }
    }

    private void resetPathWhenRepeat(TracePathInfo itemPath) {
        int index = mPathList.indexOf(itemPath);
        // Trimming removes the repeated page as well, and the next step appends it again. Example:
        // revisiting X in [首页,推荐,X,Y] gives [首页,推荐] and then [首页,推荐,X]. The three excluded page
        // kinds leave the list as it is, and they are appended again unless the last title already
        // matches.
        if (!itemPath.isGoodsDetailPage() && !itemPath.isRecommentPage() && !itemPath.isShopHomePage()) {
            removePathAfterRepeat(index, mPathList.size()-1);
        }
        if (mPathList.isEmpty()||!itemPath.getmPageTitleName().equals(mPathList.getLast().getmPageTitleName())) {
            mPathList.add(itemPath);
        }
    }

    private void addHomeActivityPath() {
        TracePathInfo appHome = new TracePathInfo(getLauncherActivity(), "首页");
        addPath(appHome);
    }

    public void addPath(TracePathInfo itemPath) {
        if (itemPath == null || isEmpty(itemPath.getmPageTitleName())) {
            return;
        }
        if (mPathList.isEmpty()) {
            if (!itemPath.getmPageTitleName().equals("首页")) {
                // Recursive call that adds 首页 and, through the check at the end, 推荐 as well.
                addHomeActivityPath();
            }
            // A first page titled 推荐 is already there, added right after 首页.
            if (mPathList.isEmpty() || !itemPath.getmPageTitleName().equals(mPathList.getLast().getmPageTitleName())) {
                mPathList.add(itemPath);
            }
        } else if (mPathList.contains(itemPath)) { // list存在该页面
            resetPathWhenRepeat(itemPath);
        } else {
            // 排除不是从首页跳到推荐模块的页面
            if (itemPath.getmPageTitleName().equals("推荐") && !mPathList.getLast().getmPageTitleName().equals("首页")) {
                return;
            }
            if (itemPath.getmPageTitleName().equals(mPathList.getLast().getmPageTitleName())) { // list最后一个存在该页面
                // Nothing is added. Instead the caller's object takes the class name of the last
                // entry, so a later removePath with that same object matches the last entry.
                itemPath.setmPageClazzName(mPathList.getLast().getmPageClazzName());
            } else {
                mPathList.add(itemPath);
            }
        }
        // Runs after every branch except the early return above. The recursion ends because the 推荐
        // call does not have the 首页 title.
        if (itemPath.getmPageTitleName().equals("首页")) { // 主页添加完之后，添加推荐模块
            TracePathInfo recommentPath = new TracePathInfo(getHomeFragmentName(), "推荐");
            addPath(recommentPath);
        }
    }

    /**
     * Example: [首页,推荐,商品详情] gives 首页$_$推荐$_$商品详情, with the trailing joiner removed.
     */
    public String getFullPath() {
        StringBuffer stringBuffer = new StringBuffer();
        if (mPathList.isEmpty()) {
            return "";
        }
        for (TracePathInfo path : mPathList) {
            stringBuffer.append(path.getmPageTitleName()).append(JOINER);
        }
        if (stringBuffer.length() > 3) {
            stringBuffer.delete(stringBuffer.length() - 3, stringBuffer.length());
        }
        Logger.d("==fullPath==:" + stringBuffer.toString());
        return stringBuffer.toString();
    }

    public void removePath(TracePathInfo itemPath) {
        if (itemPath == null || TextUtils.isEmpty(itemPath.getmPageTitleName())) {
            return;
        }
        if (mPathList == null || mPathList.isEmpty()) {
            return;
        }
        // Only the last entry, matched by class name, is removed; an equal entry deeper in the
        // list stays.
        if (mPathList.getLast().equals(itemPath)) {
            mPathList.removeLast();
        }
    }

    // 开始进入推荐模块添加进入推荐模块路径
    public void startRecommendPath(int sessionPage) {
        // Because this title is a recommend-goods page, adding it again when it is already in the
        // list does not trim the list; it is appended unless the last title is already 推荐商品.
        TracePathInfo itemPath = new TracePathInfo(getPerformClassName(), "推荐商品");
        addPath(itemPath);
    }

    // 回到推荐模块移除推荐模块路径
    public void removeRecommendPath(int sessionPage) {
        TracePathInfo itemPath = new TracePathInfo(getPerformClassName(), "推荐商品");
        // Removes the recommend-goods entry only when it is the last entry.
        removePath(itemPath);
    }

}
