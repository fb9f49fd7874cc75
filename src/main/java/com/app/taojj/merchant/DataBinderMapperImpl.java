/*
 * Maps layout resources to their data-binding classes. A layout id is first translated through
 * layoutIdMap into a local index from 1 to 34. The switch in getDataBinder then picks the binding
 * class for that index, and the root view's tag must equal that layout's "layout/<name>_0" string
 * or an exception is thrown. getLayoutId goes the other way, from tag string to layout id, through
 * the lazily loaded LayoutTagHolder table. collectDependencies returns the library's base-adapters
 * mapper as its single dependency.
 */
package com.app.taojj.merchant;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.taojj.merchant.databinding.AccountItemBinding;
import com.app.taojj.merchant.databinding.ChangePhoneBinding;
import com.app.taojj.merchant.databinding.ActivityRecycleBinding;
import com.app.taojj.merchant.databinding.ActivitySettingBinding;
import com.app.taojj.merchant.databinding.ActivityShopInfoBinding;
import com.app.taojj.merchant.databinding.AccountSafeBindingImpl;
import com.app.taojj.merchant.databinding.ButtonBinding;
import com.app.taojj.merchant.databinding.ChangePasswordBinding;
import com.app.taojj.merchant.databinding.GoodsItemBinding;
import com.app.taojj.merchant.databinding.HomeAnalysisBinding;
import com.app.taojj.merchant.databinding.ImportantNoticeItemBinding;
import com.app.taojj.merchant.databinding.IconLoginBinding;
import com.app.taojj.merchant.databinding.ItemAddAccountBinding;
import com.app.taojj.merchant.databinding.LoginBinding;
import com.app.taojj.merchant.databinding.PasswordFormBinding;
import com.app.taojj.merchant.databinding.LoginBindingImpl;
import com.app.taojj.merchant.databinding.MainBinding;
import com.app.taojj.merchant.databinding.ModifyPhoneBinding;
import com.app.taojj.merchant.databinding.OrderNoticeItemBinding;
import com.app.taojj.merchant.databinding.OrderStatusBindingImpl;
import com.app.taojj.merchant.databinding.PopDialogBindingImpl;
import com.app.taojj.merchant.databinding.PushDetailItemBinding;
import com.app.taojj.merchant.databinding.RecyclerLoadingBindingImpl;
import com.app.taojj.merchant.databinding.RefreshListBindingImpl;
import com.app.taojj.merchant.databinding.RefreshRecyclerBindingImpl;
import com.app.taojj.merchant.databinding.ShopInfoBindingImpl;
import com.app.taojj.merchant.databinding.SimpleTextBinding;
import com.app.taojj.merchant.databinding.StoreNoticeItemBinding;
import com.app.taojj.merchant.databinding.TabBinding;
import com.app.taojj.merchant.databinding.TitleBarBinding;
import com.app.taojj.merchant.databinding.UpdateVersionBindingImpl;
import com.app.taojj.merchant.databinding.UserInfoBinding;
import com.app.taojj.merchant.databinding.VersionBindingImpl;
import com.app.taojj.merchant.databinding.ViewPagerBindingImpl;
import com.huanshou.taojj.merchant.R;

import java.util.HashMap;

/**
 * All lookups use static tables filled in static initializers, so instances carry no state of
 * their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Capacity matches the 34 entries; a layout not put here reads back as 0 from
     * SparseIntArray.get, which getDataBinder treats as not handled.
     */
    private static final android.util.SparseIntArray layoutIdMap = new android.util.SparseIntArray(34);

    static {
        // These indices must stay in step with the case labels in getDataBinder and with
        // LayoutTagHolder; adding a layout means adding it in all three places.
        layoutIdMap.put(R.layout.activity_account_safe, 1);
        layoutIdMap.put(R.layout.activity_change_phone, 2);
        layoutIdMap.put(R.layout.activity_change_phone_new, 3);
        layoutIdMap.put(R.layout.activity_find_password_one, 4);
        layoutIdMap.put(R.layout.activity_find_password_two, 5);
        layoutIdMap.put(R.layout.activity_goods_info, 6);
        layoutIdMap.put(R.layout.activity_login, 7);
        layoutIdMap.put(R.layout.activity_main, 8);
        layoutIdMap.put(R.layout.activity_modify_password, 9);
        layoutIdMap.put(R.layout.activity_modify_pwd_success, 10);
        layoutIdMap.put(R.layout.activity_order_info, 11);
        layoutIdMap.put(R.layout.activity_relate, 12);
        layoutIdMap.put(R.layout.activity_safe_verify, 13);
        layoutIdMap.put(R.layout.activity_setting, 14);
        layoutIdMap.put(R.layout.activity_shop_detail, 15);
        layoutIdMap.put(R.layout.activity_switch_account, 16);
        layoutIdMap.put(R.layout.bottom_add_account, 17);
        layoutIdMap.put(R.layout.dialog_common_pop, 18);
        layoutIdMap.put(R.layout.dialog_update_version, 19);
        layoutIdMap.put(R.layout.fragment_goods_info, 20);
        layoutIdMap.put(R.layout.fragment_message, 21);
        layoutIdMap.put(R.layout.fragment_notice, 22);
        layoutIdMap.put(R.layout.fragment_other_notice, 23);
        layoutIdMap.put(R.layout.fragment_shop_home, 24);
        layoutIdMap.put(R.layout.fragment_user, 25);
        layoutIdMap.put(R.layout.goods_bottom_layout, 26);
        layoutIdMap.put(R.layout.item_goods_info, 27);
        layoutIdMap.put(R.layout.item_important_notice, 28);
        layoutIdMap.put(R.layout.item_order_notice, 29);
        layoutIdMap.put(R.layout.item_store_account, 30);
        layoutIdMap.put(R.layout.item_store_notice, 31);
        layoutIdMap.put(R.layout.push_notify_layout, 32);
        layoutIdMap.put(R.layout.shop_info_share, 33);
        layoutIdMap.put(R.layout.title_bar, 34);
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0. For example, "layout/title_bar_0" returns
        // R.layout.title_bar, while "layout/title_bar_1" returns 0 because only the _0 strings are
        // registered.
        if (tag == null) {
            return 0;
        }
        // The first call loads LayoutTagHolder, so the string table is built only once a tag
        // lookup is actually needed.
        Integer tmpVal = LayoutTagHolder.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.activity_main maps to 8 and reaches the case that builds
        // MainBinding; an unregistered layout maps to 0 and the method returns null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is checked only after the layout is known to be registered, so views of
            // unregistered layouts without a tag just get null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with the single string for its layout; a tag from another
            // layout throws IllegalArgumentException naming the expected layout and echoing the
            // tag received.
            switch (localizedLayoutId) {
                // Index 1: activity_account_safe gets AccountSafeBindingImpl, built directly from
                // the component and the root view.
                case 1: {
                    if ("layout/activity_account_safe_0".equals(tag)) {
                        return new AccountSafeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_account_safe is invalid. Received: " + tag);
                }
                // Index 2: activity_change_phone gets ChangePhoneBinding. Binding class names here
                // do not follow the layout names, so this switch is the place to look one up.
                case 2: {
                    if ("layout/activity_change_phone_0".equals(tag)) {
                        return new ChangePhoneBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
                }
                // Index 3: activity_change_phone_new gets ModifyPhoneBinding, a different class
                // from the one for activity_change_phone despite the similar layout names.
                case 3: {
                    if ("layout/activity_change_phone_new_0".equals(tag)) {
                        return new ModifyPhoneBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_phone_new is invalid. Received: " + tag);
                }
                case 4: {
                    // activity_find_password_one and _two bind to LoginBinding and PasswordFormBinding,
                    // separate from the LoginBindingImpl used for activity_safe_verify; which
                    // class a layout gets is decided only here.
                    if ("layout/activity_find_password_one_0".equals(tag)) {
                        return new LoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_find_password_one is invalid. Received: " + tag);
                }
                // Index 5: a view inflated from activity_find_password_one but passed with this
                // layout id fails the tag check and throws, rather than getting
                // PasswordFormBinding.
                case 5: {
                    if ("layout/activity_find_password_two_0".equals(tag)) {
                        return new PasswordFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_find_password_two is invalid. Received: " + tag);
                }
                // Index 6: activity_goods_info gets TabBinding.
                case 6: {
                    if ("layout/activity_goods_info_0".equals(tag)) {
                        return new TabBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_goods_info is invalid. Received: " + tag);
                }
                // Index 7: activity_login gets IconLoginBinding, not LoginBinding or
                // LoginBindingImpl, which belong to indices 4 and 13.
                case 7: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new IconLoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                // Index 8: activity_main gets MainBinding. For example, a root tagged
                // "layout/activity_main_0" passes, while a root with a null tag has already thrown
                // the RuntimeException above.
                case 8: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                // Index 9: activity_modify_password gets ChangePasswordBinding.
                case 9: {
                    if ("layout/activity_modify_password_0".equals(tag)) {
                        return new ChangePasswordBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
                }
                // Index 10: activity_modify_pwd_success gets ButtonBinding.
                case 10: {
                    if ("layout/activity_modify_pwd_success_0".equals(tag)) {
                        return new ButtonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_modify_pwd_success is invalid. Received: " + tag);
                }
                // Index 11: activity_order_info gets OrderStatusBindingImpl.
                case 11: {
                    if ("layout/activity_order_info_0".equals(tag)) {
                        return new OrderStatusBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_order_info is invalid. Received: " + tag);
                }
                // Index 12: activity_relate gets VersionBindingImpl; UpdateVersionBindingImpl at
                // index 19 is a separate class.
                case 12: {
                    if ("layout/activity_relate_0".equals(tag)) {
                        return new VersionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_relate is invalid. Received: " + tag);
                }
                // Index 13: activity_safe_verify gets LoginBindingImpl.
                case 13: {
                    if ("layout/activity_safe_verify_0".equals(tag)) {
                        return new LoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_safe_verify is invalid. Received: " + tag);
                }
                // Index 14: activity_setting gets ActivitySettingBinding, one of the few classes
                // whose name follows its layout.
                case 14: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new ActivitySettingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                // Index 15: activity_shop_detail gets ActivityShopInfoBinding, while
                // shop_info_share at index 33 gets ShopInfoBindingImpl.
                case 15: {
                    if ("layout/activity_shop_detail_0".equals(tag)) {
                        return new ActivityShopInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_shop_detail is invalid. Received: " + tag);
                }
                // Index 16: activity_switch_account gets ActivityRecycleBinding.
                case 16: {
                    if ("layout/activity_switch_account_0".equals(tag)) {
                        return new ActivityRecycleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_switch_account is invalid. Received: " + tag);
                }
                // Index 17: bottom_add_account gets ItemAddAccountBinding; item_store_account at
                // index 30 uses AccountItemBinding instead.
                case 17: {
                    if ("layout/bottom_add_account_0".equals(tag)) {
                        return new ItemAddAccountBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_add_account is invalid. Received: " + tag);
                }
                // Index 18: dialog_common_pop gets PopDialogBindingImpl.
                case 18: {
                    if ("layout/dialog_common_pop_0".equals(tag)) {
                        return new PopDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_common_pop is invalid. Received: " + tag);
                }
                // Index 19: dialog_update_version gets UpdateVersionBindingImpl.
                case 19: {
                    if ("layout/dialog_update_version_0".equals(tag)) {
                        return new UpdateVersionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_update_version is invalid. Received: " + tag);
                }
                // Index 20: fragment_goods_info gets RefreshListBindingImpl, whereas
                // item_goods_info at index 27 gets GoodsItemBinding.
                case 20: {
                    if ("layout/fragment_goods_info_0".equals(tag)) {
                        return new RefreshListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_goods_info is invalid. Received: " + tag);
                }
                // Index 21: fragment_message gets ViewPagerBindingImpl.
                case 21: {
                    if ("layout/fragment_message_0".equals(tag)) {
                        return new ViewPagerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
                }
                // Index 22: fragment_notice gets RefreshRecyclerBindingImpl.
                case 22: {
                    if ("layout/fragment_notice_0".equals(tag)) {
                        return new RefreshRecyclerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
                }
                // Index 23: fragment_other_notice gets RecyclerLoadingBindingImpl, a different
                // class from index 22.
                case 23: {
                    if ("layout/fragment_other_notice_0".equals(tag)) {
                        return new RecyclerLoadingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_other_notice is invalid. Received: " + tag);
                }
                // Index 24: fragment_shop_home gets HomeAnalysisBinding.
                case 24: {
                    if ("layout/fragment_shop_home_0".equals(tag)) {
                        return new HomeAnalysisBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_shop_home is invalid. Received: " + tag);
                }
                // Index 25: fragment_user gets UserInfoBinding.
                case 25: {
                    if ("layout/fragment_user_0".equals(tag)) {
                        return new UserInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
                }
                // Index 26: goods_bottom_layout gets SimpleTextBinding.
                case 26: {
                    if ("layout/goods_bottom_layout_0".equals(tag)) {
                        return new SimpleTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for goods_bottom_layout is invalid. Received: " + tag);
                }
                // Index 27: item_goods_info gets GoodsItemBinding.
                case 27: {
                    if ("layout/item_goods_info_0".equals(tag)) {
                        return new GoodsItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_info is invalid. Received: " + tag);
                }
                // Index 28: item_important_notice gets ImportantNoticeItemBinding; indices 28, 29
                // and 31 each have their own item binding class.
                case 28: {
                    if ("layout/item_important_notice_0".equals(tag)) {
                        return new ImportantNoticeItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_important_notice is invalid. Received: " + tag);
                }
                // Index 29: item_order_notice gets OrderNoticeItemBinding.
                case 29: {
                    if ("layout/item_order_notice_0".equals(tag)) {
                        return new OrderNoticeItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_notice is invalid. Received: " + tag);
                }
                // Index 30: item_store_account gets AccountItemBinding.
                case 30: {
                    if ("layout/item_store_account_0".equals(tag)) {
                        return new AccountItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_store_account is invalid. Received: " + tag);
                }
                // Index 31: item_store_notice gets StoreNoticeItemBinding.
                case 31: {
                    if ("layout/item_store_notice_0".equals(tag)) {
                        return new StoreNoticeItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_store_notice is invalid. Received: " + tag);
                }
                // Index 32: push_notify_layout gets PushDetailItemBinding.
                case 32: {
                    if ("layout/push_notify_layout_0".equals(tag)) {
                        return new PushDetailItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for push_notify_layout is invalid. Received: " + tag);
                }
                // Index 33: shop_info_share gets ShopInfoBindingImpl.
                case 33: {
                    if ("layout/shop_info_share_0".equals(tag)) {
                        return new ShopInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for shop_info_share is invalid. Received: " + tag);
                }
                // Index 34: title_bar is the last entry and gets TitleBarBinding; a new layout
                // would take index 35 here and in layoutIdMap.
                case 34: {
                    if ("layout/title_bar_0".equals(tag)) {
                        return new TitleBarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
                }
            }
        }
        // Every registered index either returns a binding or throws, so null here always means the
        // layout id was not in layoutIdMap.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked, and only for registered layouts; a missing tag
            // throws just as in the single-view overload.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, so this overload returns null for any input.
        return null;
    }

    @Override
    public java.util.List<DataBinderMapper> collectDependencies() {
        // Capacity 1 fits the single dependency added below.
        java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * A nested holder, so the string table is built on the first getLayoutId call rather than when
     * the outer class loads.
     */
    private static class LayoutTagHolder {
        /**
         * Keys are the same "layout/<name>_0" strings that getDataBinder compares against, so each
         * tag maps back to exactly the layout whose case accepts it.
         */
        final static HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(34);

        static {
            tagToLayoutId.put("layout/activity_account_safe_0", R.layout.activity_account_safe);
            tagToLayoutId.put("layout/activity_change_phone_0", R.layout.activity_change_phone);
            tagToLayoutId.put("layout/activity_change_phone_new_0", R.layout.activity_change_phone_new);
            tagToLayoutId.put("layout/activity_find_password_one_0", R.layout.activity_find_password_one);
            tagToLayoutId.put("layout/activity_find_password_two_0", R.layout.activity_find_password_two);
            tagToLayoutId.put("layout/activity_goods_info_0", R.layout.activity_goods_info);
            tagToLayoutId.put("layout/activity_login_0", R.layout.activity_login);
            tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
            tagToLayoutId.put("layout/activity_modify_password_0", R.layout.activity_modify_password);
            tagToLayoutId.put("layout/activity_modify_pwd_success_0", R.layout.activity_modify_pwd_success);
            tagToLayoutId.put("layout/activity_order_info_0", R.layout.activity_order_info);
            tagToLayoutId.put("layout/activity_relate_0", R.layout.activity_relate);
            tagToLayoutId.put("layout/activity_safe_verify_0", R.layout.activity_safe_verify);
            tagToLayoutId.put("layout/activity_setting_0", R.layout.activity_setting);
            tagToLayoutId.put("layout/activity_shop_detail_0", R.layout.activity_shop_detail);
            tagToLayoutId.put("layout/activity_switch_account_0", R.layout.activity_switch_account);
            tagToLayoutId.put("layout/bottom_add_account_0", R.layout.bottom_add_account);
            tagToLayoutId.put("layout/dialog_common_pop_0", R.layout.dialog_common_pop);
            tagToLayoutId.put("layout/dialog_update_version_0", R.layout.dialog_update_version);
            tagToLayoutId.put("layout/fragment_goods_info_0", R.layout.fragment_goods_info);
            tagToLayoutId.put("layout/fragment_message_0", R.layout.fragment_message);
            tagToLayoutId.put("layout/fragment_notice_0", R.layout.fragment_notice);
            tagToLayoutId.put("layout/fragment_other_notice_0", R.layout.fragment_other_notice);
            tagToLayoutId.put("layout/fragment_shop_home_0", R.layout.fragment_shop_home);
            tagToLayoutId.put("layout/fragment_user_0", R.layout.fragment_user);
            tagToLayoutId.put("layout/goods_bottom_layout_0", R.layout.goods_bottom_layout);
            tagToLayoutId.put("layout/item_goods_info_0", R.layout.item_goods_info);
            tagToLayoutId.put("layout/item_important_notice_0", R.layout.item_important_notice);
            tagToLayoutId.put("layout/item_order_notice_0", R.layout.item_order_notice);
            tagToLayoutId.put("layout/item_store_account_0", R.layout.item_store_account);
            tagToLayoutId.put("layout/item_store_notice_0", R.layout.item_store_notice);
            tagToLayoutId.put("layout/push_notify_layout_0", R.layout.push_notify_layout);
            tagToLayoutId.put("layout/shop_info_share_0", R.layout.shop_info_share);
            tagToLayoutId.put("layout/title_bar_0", R.layout.title_bar);
        }
    }
}
