package com.app.taojj.merchant.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.RxHttpUtils;
import com.app.taojj.merchant.MainActivity;
import com.app.taojj.merchant.TestServer;
import com.app.taojj.merchant.base.BaseApplication;
import com.app.taojj.merchant.dialog.CommonPopDialog;
import com.app.taojj.merchant.model.AccountModel;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.TokenBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.shop.ShopDetailActivity;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.UserPrefs;
import com.app.taojj.merchant.view.PromotionDetailActivity;
import com.huanshou.taojj.merchant.R;
import com.orm.SugarRecord;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab and the account jobs, each from its start, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    /** The router keeps the first test's application; each test starts activities from its own. */
    @Before
    public void routerContext() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Logs in over the server and keeps the token the way the login screen does. */
    static TokenBean logIn(String account, String passwd) {
        BaseApplication app = BaseApplication.getInstance();
        BaseBean<TokenBean> bean = RxHttpUtils.createApi(ApiService.class)
                .login(account, passwd, AppUtils.getDeviceIdentifier(app), "app-login").blockingFirst();
        if (!bean.success()) {
            return null;
        }
        UserPrefs.setLoginUpdate(app, true);
        UserPrefs.setToken(app, bean.getData().getToken());
        app.setToken(bean.getData().getToken());
        return bean.getData();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T> T open(Class<T> type, Intent intent) {
        return (T) Robolectric.buildActivity((Class) type, intent).setup().get();
    }

    static Intent route(String path) {
        ARouter.getInstance().build(path).navigation();
        return next();
    }

    /** Taps a button of the dialog on top and gives its label. */
    static String tapDialog(FragmentActivity activity, int button) {
        ShadowLooper.idleMainLooper();
        CommonPopDialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonPopDialog && f.isAdded()) {
                dialog = (CommonPopDialog) f;
            }
        }
        TextView view = dialog.getView().findViewById(button);
        view.performClick();
        ShadowLooper.idleMainLooper();
        return view.getText().toString();
    }

    static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in and keeps the account in the local list, as the login screen does. */
    static String store(String account, String passwd) {
        TokenBean login = logIn(account, passwd);
        new AccountModel(login.getSupplierId(), account, login.getSupplierName(), login.getToken(), true).save();
        return login.getToken();
    }

    static View row(SwitchAccountActivity page, int position, int id) {
        ShadowLooper.idleMainLooper();
        View row = ((RecyclerView) page.findViewById(R.id.recycleView)).getChildAt(position);
        return id == 0 ? row : row.findViewById(id);
    }

    @Test
    public void mineTabShowsUserAndOpensItsPages() throws Exception {
        logIn("merchant01", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.bottom_bar_layout)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        UserFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                mine = (UserFragment) f;
            }
        }
        final UserFragment fragment = mine;
        waitFor(() -> fragment.getBinding().getUserInfo() != null);
        assertEquals("13800000001", fragment.getBinding().actionButton.getText().toString());
        assertEquals("小鹿女装店", fragment.getBinding().nameText.getText().toString());
        fragment.getBinding().setUserInfo(null);
        controller.pause().resume();
        waitFor(() -> fragment.getBinding().getUserInfo() != null);
        next();
        int[] ids = {R.id.account_asset_tv, R.id.switch_store_tv, R.id.setting_tv, R.id.top_iv};
        String[] screens = {PromotionDetailActivity.class.getName(), SwitchAccountActivity.class.getName(),
                SettingActivity.class.getName(), ShopDetailActivity.class.getName()};
        for (int i = 0; i < ids.length; i++) {
            fragment.getView().findViewById(ids[i]).performClick();
            Intent intent = next();
            assertEquals(screens[i], intent.getComponent().getClassName());
        }
    }

    @Test
    public void settingsShowVersionAndOpenSecurityAndAbout() {
        logIn("merchant01", "123456");
        SettingActivity setting = open(SettingActivity.class, route("/user/SettingActivity"));
        assertEquals("版本号：1.0.0", ((TextView) setting.findViewById(R.id.version_tv)).getText().toString());
        setting.findViewById(R.id.account_safe_tv).performClick();
        assertEquals(AccountSafeActivity.class.getName(), next().getComponent().getClassName());
        setting.findViewById(R.id.relate_tv).performClick();
        assertEquals(RelateAPPActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void exitOrAddAccountFromSettings() {
        logIn("merchant01", "123456");
        SettingActivity setting = open(SettingActivity.class, route("/user/SettingActivity"));
        setting.findViewById(R.id.exit_btn).performClick();
        assertEquals("添加账号", tapDialog(setting, R.id.common_pop_dialog_sure_btn));
        Intent add = next();
        assertEquals("1", add.getStringExtra("exit"));
        LoginActivity login = open(LoginActivity.class, add);
        assertEquals(View.VISIBLE, login.findViewById(R.id.close_back).getVisibility());
        assertNull(next());
        assertFalse(login.isFinishing());

        setting.findViewById(R.id.exit_btn).performClick();
        assertEquals("继续退出", tapDialog(setting, R.id.common_pop_dialog_cancel_btn));
        assertEquals("确认退出", tapDialog(setting, R.id.common_pop_dialog_sure_btn));
        Intent exit = next();
        assertEquals(LoginActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals("2", exit.getStringExtra("exit"));
        assertFalse(AppUtils.isLoginUpdated(setting));
        assertEquals("", UserPrefs.getToken(setting, "none"));
        assertEquals("", BaseApplication.getInstance().getToken());
    }

    @Test
    public void switchAccountsListsTheStoredOnes() {
        String other = store("merchant03", "123456");
        store("merchant01", "123456");
        SwitchAccountActivity page = open(SwitchAccountActivity.class, route("/user/SwitchAccountActivity"));
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.recycleView)).getChildCount());
        assertEquals(View.GONE, ((ViewGroup) row(page, 0, 0)).getChildAt(2).getVisibility());
        assertEquals(View.VISIBLE, ((ViewGroup) row(page, 1, 0)).getChildAt(2).getVisibility());
        row(page, 2, R.id.add_account_tv).performClick();
        assertEquals("1", next().getStringExtra("exit"));

        TextView action = page.findViewById(R.id.text_action);
        action.performClick();
        assertEquals("完成", action.getText().toString());
        assertEquals(View.VISIBLE, row(page, 0, R.id.delete_iv).getVisibility());
        assertEquals(View.GONE, row(page, 2, 0).getVisibility());
        action.performClick();
        assertEquals("管理", action.getText().toString());
        assertEquals(View.GONE, row(page, 0, R.id.delete_iv).getVisibility());

        row(page, 0, 0).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(other, BaseApplication.getInstance().getToken());
        assertEquals(other, UserPrefs.getToken(page, ""));
    }

    @Test
    public void removeStoredAccounts() {
        store("merchant03", "123456");
        store("merchant01", "123456");
        SwitchAccountActivity page = open(SwitchAccountActivity.class, route("/user/SwitchAccountActivity"));
        page.findViewById(R.id.text_action).performClick();
        row(page, 0, R.id.delete_iv).performClick();
        tapDialog(page, R.id.common_pop_dialog_sure_btn);
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recycleView)).getChildCount());
        assertEquals(1, SugarRecord.count(AccountModel.class));
        row(page, 0, R.id.delete_iv).performClick();
        tapDialog(page, R.id.common_pop_dialog_sure_btn);
        assertEquals("2", next().getStringExtra("exit"));
        assertEquals(0, SugarRecord.count(AccountModel.class));

        String first = store("merchant03", "123456");
        store("merchant01", "123456");
        page = open(SwitchAccountActivity.class, route("/user/SwitchAccountActivity"));
        page.findViewById(R.id.text_action).performClick();
        row(page, 1, R.id.delete_iv).performClick();
        tapDialog(page, R.id.common_pop_dialog_sure_btn);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(first, BaseApplication.getInstance().getToken());
    }

    @Test
    public void accountSecurityShowsNameAndPhoneAndOpensBothChanges() throws Exception {
        logIn("merchant01", "123456");
        AccountSafeActivity page = open(AccountSafeActivity.class, route("/user/AccountSafeActivity"));
        ViewGroup root = (ViewGroup) page.findViewById(R.id.modify_phone_layout).getParent();
        waitFor(() -> "13800000001".equals(((TextView) root.getChildAt(2)).getText().toString()));
        assertEquals("张晓", ((TextView) root.getChildAt(0)).getText().toString());
        page.findViewById(R.id.modify_phone_layout).performClick();
        Intent old = next();
        assertEquals(ChangeBindingPhoneOldActivity.class.getName(), old.getComponent().getClassName());
        assertEquals("13800000001", old.getStringExtra("phoneNumber"));
        page.findViewById(R.id.modify_pwd_tv).performClick();
        Intent password = next();
        assertEquals(ModifyPasswordActivity.class.getName(), password.getComponent().getClassName());
        assertEquals("13800000001", password.getStringExtra("phoneNumber"));
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        logIn("merchant03", "123456");
        ActivityController<AccountSafeActivity> safe =
                Robolectric.buildActivity(AccountSafeActivity.class, route("/user/AccountSafeActivity")).setup();
        TextView shown = (TextView) ((ViewGroup) safe.get().findViewById(R.id.modify_phone_layout).getParent()).getChildAt(2);
        waitFor(() -> "13700000003".equals(shown.getText().toString()));
        safe.get().findViewById(R.id.modify_phone_layout).performClick();
        safe.pause();

        ChangeBindingPhoneOldActivity old = open(ChangeBindingPhoneOldActivity.class, next());
        assertEquals("13700000003", ((TextView) old.findViewById(R.id.new_phone_text)).getText().toString());
        TextView send = old.findViewById(R.id.get_verify_code_tv);
        send.performClick();
        waitFor(() -> "60秒后重新获取".equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        old.findViewById(R.id.next_btn).performClick();
        assertEquals("请填写验证码", toast());
        ((EditText) old.findViewById(R.id.fill_in_code_et)).setText(TestServer.get().getLastSmsCode("13700000003"));
        old.findViewById(R.id.next_btn).performClick();
        waitFor(old::isFinishing);

        ChangeBindingPhoneNewActivity bind = open(ChangeBindingPhoneNewActivity.class, next());
        EditText phone = bind.findViewById(R.id.fill_in_code_et);
        phone.setText("1370000013");
        bind.findViewById(R.id.get_verify_code_tv).performClick();
        assertEquals("手机号格式不正确", toast());
        phone.setText("13700000013");
        bind.findViewById(R.id.get_verify_code_tv).performClick();
        waitFor(() -> "验证码已发送".equals(toast()));
        ((EditText) bind.findViewById(R.id.account_safe_tv)).setText(TestServer.get().getLastSmsCode("13700000013"));
        bind.findViewById(R.id.exit_btn).performClick();
        waitFor(bind::isFinishing);

        safe.resume();
        waitFor(() -> "13700000013".equals(shown.getText().toString()));
    }

    @Test
    public void changeThePassword() throws Exception {
        logIn("merchant04", "123456");
        ARouter.getInstance().build("/user/ModifyPasswordActivity").withString("phoneNumber", "13600000004").navigation();
        ModifyPasswordActivity page = open(ModifyPasswordActivity.class, next());
        assertEquals("验证码将发送至手机：13600000004", ((TextView) page.findViewById(R.id.input_phone_tv)).getText().toString());
        TextView send = page.findViewById(R.id.verify_code_tv);
        send.performClick();
        waitFor(() -> "验证码已发送".equals(toast()) && "60秒后重新获取".equals(send.getText().toString()));
        int[] fields = {R.id.new_password_tv, R.id.new_password_tv_again, R.id.verify_tv, R.id.password_tv_current};
        String[][] steps = {{"654321", "654320", "", ""}, {"654321", "654321", "", ""}, {"654321", "654321", "1", ""},
                {"", "", "1", "123456"}};
        String[] toasts = {"\u4e24\u6b21\u586b\u5199\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165",
                "\u9a8c\u8bc1\u7801\u6ca1\u6709\u586b\u5199", "\u8bf7\u8f93\u5165\u5bc6\u7801",
                "\u8bf7\u518d\u6b21\u8f93\u5165\u65b0\u5bc6\u7801"};
        for (int i = 0; i < steps.length; i++) {
            for (int f = 0; f < fields.length; f++) {
                ((EditText) page.findViewById(fields[f])).setText(steps[i][f]);
            }
            page.findViewById(R.id.submit_btn).performClick();
            assertEquals(toasts[i], toast());
        }
        String[] good = {"654321", "654321", TestServer.get().getLastSmsCode("13600000004"), "123456"};
        for (int f = 0; f < fields.length; f++) {
            ((EditText) page.findViewById(fields[f])).setText(good[f]);
        }
        page.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("2", login.getStringExtra("exit"));
        assertNull(logIn("merchant04", "123456"));
        assertNotNull(logIn("merchant04", "654321"));
    }
}
