/*
 * Maps each route group name to the class that loads that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each name matches the group argument inside its class's RouteMeta entries, so looking up a
    // group name finds the class that registers that group's paths.
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("shop", ARouter$$Group$$shop.class);
    routes.put("user", ARouter$$Group$$user.class);
  }
}
