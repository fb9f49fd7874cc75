/*
 * Fills the map passed to loadInto with the shop group's routes, four activities and one fragment,
 * each keyed by a path under "/shop/". Because Map.put replaces an existing entry, loading the
 * group twice leaves the same entries, not duplicates.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.taojj.merchant.MainActivity;
import com.app.taojj.merchant.shop.GoodsInfoActivity;
import com.app.taojj.merchant.shop.HomeFragment;
import com.app.taojj.merchant.shop.OrderInfoActivity;
import com.app.taojj.merchant.shop.ShopDetailActivity;

import java.util.Map;

public class ARouter$$Group$$shop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry passes "shop" as the group, null for parameter types, -1, and the lowest int
    // value; only the type, class and path vary.
    atlas.put("/shop/goodsInfoActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsInfoActivity.class, "/shop/goodsinfoactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/homeFragment", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/shop/homefragment", "shop", null, -1, -2147483648));
    // This path lives in the shop group, although MainActivity sits outside the shop package, so
    // code navigating to it must use "/shop/mainActivity".
    atlas.put("/shop/mainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/shop/mainactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/orderInfoActivity", RouteMeta.build(RouteType.ACTIVITY, OrderInfoActivity.class, "/shop/orderinfoactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/shopDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ShopDetailActivity.class, "/shop/shopdetailactivity", "shop", null, -1, -2147483648));
  }
}
