/*
 * Builds the user group's route table, mapping fourteen paths under "/user/" to thirteen
 * activities and one fragment. Each path is the map key the caller uses for lookup, and a
 * lower-case copy of it is stored inside the RouteMeta together with the group name "user". The
 * group name must match the key this class is registered under in the root table. Several paths
 * differ from their target class names, so a path can be renamed only if every caller is updated
 * to the same string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.taojj.merchant.user.AccountSafeActivity;
import com.app.taojj.merchant.user.ChangeBindingPhoneNewActivity;
import com.app.taojj.merchant.user.ChangeBindingPhoneOldActivity;
import com.app.taojj.merchant.user.FindNewPasswordActivity;
import com.app.taojj.merchant.user.FindPasswordActivity;
import com.app.taojj.merchant.user.LoginActivity;
import com.app.taojj.merchant.user.ModifyPasswordActivity;
import com.app.taojj.merchant.user.ModifyPwdSuccessActivity;
import com.app.taojj.merchant.user.RelateAPPActivity;
import com.app.taojj.merchant.user.SafeLoginActivity;
import com.app.taojj.merchant.user.SettingActivity;
import com.app.taojj.merchant.user.SwitchAccountActivity;
import com.app.taojj.merchant.user.UserFragment;
import com.app.taojj.merchant.view.PromotionDetailActivity;

import java.util.Map;

/**
 * Holds no state; each loadInto call writes the same fourteen entries into whatever map it is
 * given.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are case-sensitive Map keys, so "/user/AccountSafeActivity" and
    // "/user/accountSafeActivity" would be separate routes.
    atlas.put("/user/AccountSafeActivity", RouteMeta.build(RouteType.ACTIVITY, AccountSafeActivity.class, "/user/accountsafeactivity", "user", null, -1, -2147483648));
    atlas.put("/user/ModifyPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyPasswordActivity.class, "/user/modifypasswordactivity", "user", null, -1, -2147483648));
    atlas.put("/user/ModifyPwdSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyPwdSuccessActivity.class, "/user/modifypwdsuccessactivity", "user", null, -1, -2147483648));
    // The path drops "APP", so it does not follow the class name RelateAPPActivity.
    atlas.put("/user/RelateActivity", RouteMeta.build(RouteType.ACTIVITY, RelateAPPActivity.class, "/user/relateactivity", "user", null, -1, -2147483648));
    atlas.put("/user/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/user/settingactivity", "user", null, -1, -2147483648));
    atlas.put("/user/SwitchAccountActivity", RouteMeta.build(RouteType.ACTIVITY, SwitchAccountActivity.class, "/user/switchaccountactivity", "user", null, -1, -2147483648));
    // The new-phone and old-phone paths map to the ChangeBindingPhone activities, not to classes
    // named after the path.
    atlas.put("/user/bindNewPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeBindingPhoneNewActivity.class, "/user/bindnewphoneactivity", "user", null, -1, -2147483648));
    atlas.put("/user/bindOldPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeBindingPhoneOldActivity.class, "/user/bindoldphoneactivity", "user", null, -1, -2147483648));
    atlas.put("/user/findNewPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, FindNewPasswordActivity.class, "/user/findnewpasswordactivity", "user", null, -1, -2147483648));
    atlas.put("/user/findPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, FindPasswordActivity.class, "/user/findpasswordactivity", "user", null, -1, -2147483648));
    atlas.put("/user/loginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/loginactivity", "user", null, -1, -2147483648));
    atlas.put("/user/safeLoginActivity", RouteMeta.build(RouteType.ACTIVITY, SafeLoginActivity.class, "/user/safeloginactivity", "user", null, -1, -2147483648));
    // This is the group's only FRAGMENT entry; every other user route is an ACTIVITY.
    atlas.put("/user/userFragment", RouteMeta.build(RouteType.FRAGMENT, UserFragment.class, "/user/userfragment", "user", null, -1, -2147483648));
    // The path names a web view, but the destination is PromotionDetailActivity from the view
    // package.
    atlas.put("/user/webViewActivity", RouteMeta.build(RouteType.ACTIVITY, PromotionDetailActivity.class, "/user/webviewactivity", "user", null, -1, -2147483648));
  }
}
