/*
 * Runs the merchant main screen. A bottom bar's tab type picks one of three routed fragments that
 * share one container; each is created on first use and after that only hidden or shown. On
 * creation it binds the layout, opens the home tab, asks the server for an update and for unread
 * notice flags, asks for storage permission and registers on the EventBus, which it leaves in
 * onDestroy. The dot at bottom-bar position 1 is set both by the notice request and by events.
 * getStatisticInfo builds records from currentTab and the element id, saveBiLogInfo sends them,
 * and a second back press within two seconds exits.
 */
package com.app.taojj.merchant;

import android.Manifest;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovel.statistics.R;
import com.galnovel.statistics.activity.AnalysisActivity;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.logreport.LogReporter;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.databinding.MainBaseBinding;
import com.app.taojj.merchant.dialog.UpdateVersionDialog;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.permission.AppSettingsDialog;
import com.app.taojj.merchant.permission.PermissionHelper;
import com.app.taojj.merchant.util.ActivityStackManager;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.BottomItemEntity;
import com.app.taojj.merchant.model.Event;
import com.app.taojj.merchant.model.NotificationRedPointBean;
import com.app.taojj.merchant.model.UpdateVersionBean;
import com.app.taojj.merchant.view.bottombar.listener.BottomBarListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/shop/mainActivity")
public class MainActivity extends AnalysisActivity implements BottomBarListener, EasyPermissions.PermissionCallbacks {
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Because it starts at
     * 0, the first press always counts as a first press, since the current time is far beyond 2000
     * ms.
     */
    private long lastBackPressTime = 0;

    private MainBaseBinding binding;
    private Fragment currentFragment;
    /**
     * Tab fragments keyed by tab type ("5", "2", "4"). Each is created and added to the container
     * once, and after that it is only hidden or shown.
     */
    private HashMap<String, Fragment> fragmentCache = new HashMap<>();
    /**
     * Page name used in statistics records. switchTab keeps it in step with the shown tab as
     * "home", "message" or "mine".
     */
    private String currentTab = "home";

    /**
     * Asks the server for unread notice flags and shows the dot at bottom-bar position 1 when any
     * of the three flags equals "1". A flag that is null or holds any other value counts as read.
     * This request only ever shows the dot; setRedDot is where it can be hidden again.
     */
    private void loadRedDot() {

        com.allen.library.RxHttpUtils.createApi(ApiService.class).getNotificationRedPoint().compose(LoadingTransformer.applySchedulers()).subscribe(new LoadingObserver<BaseBean<NotificationRedPointBean>>(this) {
            @Override
            protected void handleData(BaseBean<NotificationRedPointBean> data) {
                if (data.success() && data.getData() != null && ("1".equals(data.getData().getHasNewImportanceMsg()) || "1".equals(data.getData().getHasNewOrderMsg()) || "1".equals(data.getData().getHasNewShopMsg()))) {
                    binding.mBottomBar.showRedDot(1);

                }
            }
        });
    }

    private void checkUpdate() {

        // Sends the installed version name. The dialog opens only on a successful reply with
        // non-empty data.
        com.allen.library.RxHttpUtils.createApi(ApiService.class).getVersionInfo(AppUtils.getVersionName(this)).compose(LoadingTransformer.applySchedulers()).subscribe(new LoadingObserver<BaseBean<UpdateVersionBean>>(this) {
            @Override
            protected void handleData(BaseBean<UpdateVersionBean> data) {
                if (data.success() && ObjectUtils.isNotEmpty(data.getData())) {
                    UpdateVersionDialog updateVersionDialog = UpdateVersionDialog.newInstance(data.getData(), getSupportFragmentManager());
                    // Type "1" shows the dialog with its cancel button hidden.
                    if ("1".equals(data.getData().getType())) {
                        updateVersionDialog.hideCancelButton();
                    }
                    updateVersionDialog.show();
                }
            }
        });
    }

    private void initBottomBar() {
        binding.mBottomBar.setTabEntity(BottomItemEntity.buildBottomItems());
        binding.mBottomBar.setBottomBarSelectListener(this);
        // Opens the home tab at start, because switchTab maps tab type "5" to the home fragment.
        switchTab("5");

    }

    private void checkStoragePermission() {
        final String appName = getString(R.string.app_name);
        final String rationale = String.format(getString(com.huanshou.taojj.merchant.R.string.rationale_phone), appName, appName);
        if (PermissionHelper.shouldShowRationaleAll(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            new AppSettingsDialog.Builder(this, rationale)
                    .setRequestCode(37780)
                    .setPositiveButton(getString(com.huanshou.taojj.merchant.R.string.rationale_allow), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            PermissionHelper.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 37780);
                        }
                    }).build().show();
        } else {
            PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 37780);
        }
    }

    @Override
    public void onTabSelected(int position, int prePosition, String tabType) {
        switchTab(tabType);


    }

    /**
     * Hides the current fragment and shows the one for tabSelected, all in one transaction,
     * creating the fragment through ARouter and adding it to fragment_content on first use.
     * Example: the first time "2" is selected, "/message/messageFragment" is built, cached under
     * "2", added and shown, and currentTab becomes "message"; selecting "2" later only hides and
     * shows. Tab types other than "5", "2" and "4" match no case.
     */
    public void switchTab(String tabSelected) {
        try {
            FragmentManager fm = getSupportFragmentManager();

            if (fm != null) {

                FragmentTransaction transaction = fm.beginTransaction();
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                Fragment fragment = null;

                switch (tabSelected) {
                    case "5":
                        fragment = fragmentCache.get(tabSelected);
                        if (fragment == null) {
                            fragment = (Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/shop/homeFragment").navigation();
                            fragmentCache.put(tabSelected, fragment);
                            transaction.add(com.huanshou.taojj.merchant.R.id.fragment_content, fragment);
                        }
                        currentTab = "home";
                        break;

                    case "2":

                        fragment = fragmentCache.get(tabSelected);
                        if (fragment == null) {
                            fragment = (Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/message/messageFragment").navigation();
                            fragmentCache.put(tabSelected, fragment);
                            transaction.add(com.huanshou.taojj.merchant.R.id.fragment_content, fragment);
                        }
                        currentTab = "message";
                        break;
                    case "4":
                        fragment = fragmentCache.get(tabSelected);
                        if (fragment == null) {
                            fragment = (Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/userFragment").navigation();
                            fragmentCache.put(tabSelected, fragment);
                            transaction.add(com.huanshou.taojj.merchant.R.id.fragment_content, fragment);
                        }
                        currentTab = "mine";
                        break;
                }

                transaction.show(fragment);
                currentFragment = fragment;

                // currentTab is already updated at this point. getStatisticInfo builds "pv"
                // records from it, so they name the newly selected tab.
                aspectOnView(new StatisticParams("pv"));
                transaction.commit();
            }
        } catch (Exception e) {
            // Any exception is caught and not rethrown. A transaction that was never committed
            // applies none of its hide, add or show steps.
            e.fillInStackTrace();
        }
    }


    /**
     * Reselecting the tab already shown does nothing.
     */
    @Override
    public void onTabReselected(int position, int prePosition, String tabType) {

    }

    /**
     * Runs from onCreate, and through EasyPermissions runs again once request code 37780 is
     * granted. It only asks when the storage write permission is still missing.
     */
    @AfterPermissionGranted(37780)
    public void checeWriteExternalStoragePermission() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this,
                    "读取相册等功能需要用到系统存储空间权限",
                    37780,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    /**
     * Returns null, so no record is made, for empty params or an empty element id, while the
     * activity is finishing, or for element ids other than those below. Example: "agree" with data
     * "88" gives page "message", action "tap" and messageId "88"; the same id with non-String data
     * gives null.
     */
    @Override
    public StatisticInfo getStatisticInfo(StatisticParams params) {
        if (ObjectUtils.isEmpty(params) || ObjectUtils.isEmpty(params.elementId) || isFinishing()) {
            return null;
        }
        StatisticInfo statisticInfo = BaseInfoFactory.createBaseInfo(this);
        String elementId = params.elementId;
        if ("pv".equals(elementId)) {
            statisticInfo.setCommonParams(currentTab, elementId, "view");
        } else if (("price_view".equals(elementId)
                || "agree".equals(elementId)
                || "refuse".equals(elementId)
        ) && params.data instanceof String) {
            statisticInfo.setCommonParams("message", elementId, "tap");
            statisticInfo.messageId = params.data.toString();
        } else {
            return null;
        }
        return statisticInfo;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments are not restored after a recreation: fragmentCache starts empty, so
        // switchTab adds them anew.
        super.onCreate(null);
        // binding must be set before initBottomBar, the network callbacks and the event handler
        // below, because all of them touch the bottom bar.
        binding = DataBindingUtil.setContentView(this, com.huanshou.taojj.merchant.R.layout.activity_main);
        initBottomBar();

        checkUpdate();
        ActivityStackManager.getInstance().pushActivity(this);
        checeWriteExternalStoragePermission();
        // This registration is paired with the unregister in onDestroy. Once registered, setRedDot
        // receives events on the main thread.
        EventBus.getDefault().register(this);
        loadRedDot();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with lastBackPressTime at 10000, a press at 11500 gives 1500, which is not
            // over 2000, so the app exits. A press at 13000 would instead show the toast again and
            // restart the two-second window. A gap of exactly 2000 ms also exits.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                com.allen.library.util.ToastUtils.showCenterText(getString(com.huanshou.taojj.merchant.R.string.app_exit));

                lastBackPressTime = System.currentTimeMillis();
                // Returning true consumes the press, so the default back handling does not finish
                // the activity.
                return true;
            } else {
                ActivityStackManager.getInstance().finishAllActivities();
                System.exit(0);
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When any permission is denied for good, the system will no longer ask, so the app settings
     * dialog is shown instead. Otherwise the storage request runs again through
     * checkStoragePermission.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            final String appName = getString(R.string.app_name);

            final String rationale = String.format(getString(com.huanshou.taojj.merchant.R.string.rationale_phone), appName, appName);
            new AppSettingsDialog.Builder(this, rationale).setPositiveText(getString(com.huanshou.taojj.merchant.R.string.setting))
                    .setRequestCode(37780).build().show();
        } else {
            checkStoragePermission();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }


    /**
     * Hands the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied. Once all permissions are granted, it also calls the method annotated
     * with the same request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void saveBiLogInfo(StatisticInfo statisticInfo) {

        LogReporter.report(statisticInfo);
    }

    /**
     * Only events with code 65538 change the dot at bottom-bar position 1. Data "1" shows it, and
     * any other data, null included, hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRedDot(Event<String> event) {
        if (event.getEventCode() == 65538) {

            if ("1".equals(event.getData())) {
                binding.mBottomBar.showRedDot(1);
            } else {
                binding.mBottomBar.hideRedDot(1);
            }
        }
    }
}
