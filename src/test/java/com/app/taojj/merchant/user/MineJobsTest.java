/*
 * Exercises the Mine tab and the account screens against the local server: the tab's content and
 * links, settings, exit and add-account dialogs, switching and removing stored accounts, the
 * account-security rows, and changing the bound phone and the password. The helpers cover repeated
 * steps. open builds whichever screen was just started, routing first when given a path. tapDialog
 * presses a button on the common bottom dialog. store logs in and saves a selected AccountModel.
 * row reads a row of the switch list. Requests and screen starts are asynchronous, so each step
 * waits with await or awaitStarted.
 */
package com.app.taojj.merchant.user;

import static com.app.taojj.merchant.TestServer.await;
import static com.app.taojj.merchant.TestServer.awaitStarted;
import static com.app.taojj.merchant.TestServer.logIn;
import static com.app.taojj.merchant.TestServer.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.taojj.merchant.MainActivity;
import com.app.taojj.merchant.TestServer;
import com.app.taojj.merchant.base.BaseApplication;
import com.app.taojj.merchant.dialog.CommonPopDialog;
import com.app.taojj.merchant.model.AccountModel;
import com.app.taojj.merchant.model.TokenBean;
import com.app.taojj.merchant.shop.ShopDetailActivity;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.UserPrefs;
import com.app.taojj.merchant.view.PromotionDetailActivity;
import com.huanshou.taojj.merchant.R;
import com.orm.SugarRecord;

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

/** The Mine tab and the account jobs, each from its start, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Before
    public void router() {
        TestServer.routeFromThisApp();
    }

    /** Starts the next screen started, after routing to the path (null: already started). */
    static <T> T open(Class<T> type, String path) {
        if (path != null) {
            ARouter.getInstance().build(path).navigation();
        }
        // awaitStarted returns the Intent that was started, so the built screen receives its
        // extras.
        return (T) Robolectric.buildActivity((Class) type, awaitStarted(type)).setup().get();
    }

    /** Taps a button of the dialog on top and gives its label. */
    static String tapDialog(FragmentActivity activity, int button) {
        // Idling before the lookup lets a dialog shown by a posted step be added. Idling after the
        // click lets its effects, such as dismissal or starts, run before the label is returned.
        ShadowLooper.idleMainLooper();
        CommonPopDialog dialog = (CommonPopDialog) activity.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
        TextView view = dialog.getView().findViewById(button);
        view.performClick();
        ShadowLooper.idleMainLooper();
        return view.getText().toString();
    }

    /** Logs in and keeps the account in the local list, as the login screen does. */
    static String store(String account, String passwd) {
        TokenBean login = logIn(account, passwd);
        // Every stored row is saved as selected, so calling this twice leaves two rows marked
        // selected.
        new AccountModel(login.getSupplierId(), account, login.getSupplierName(), login.getToken(), true).save();
        return login.getToken();
    }

    /**
     * Idles first so the list is laid out. An id of 0 returns the row itself; any other id returns
     * that child of the row.
     */
    static View row(SwitchAccountActivity page, int position, int id) {
        ShadowLooper.idleMainLooper();
        View row = ((RecyclerView) page.findViewById(R.id.recycleView)).getChildAt(position);
        return id == 0 ? row : row.findViewById(id);
    }

    @Test
    public void mineTabShowsUserAndOpensItsPages() throws Exception {
        logIn("merchant01", "123456");
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.bottom_bar_layout)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        UserFragment mine = null;
        // The fragment is found by its type; if several match, the last one is used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                mine = (UserFragment) f;
            }
        }
        final UserFragment fragment = mine;
        await(() -> fragment.getBinding().getUserInfo() != null);
        assertEquals("13800000001", fragment.getBinding().phoneButton.getText().toString());
        assertEquals("小鹿女装店", fragment.getBinding().nameText.getText().toString());
        // Clearing the info and then pausing and resuming shows that resume loads it again.
        fragment.getBinding().setUserInfo(null);
        controller.pause().resume();
        await(() -> fragment.getBinding().getUserInfo() != null);
        // Clears earlier starts, so each awaitStarted below sees only the start caused by its own
        // tap.
        Shadows.shadowOf(main.getApplication()).clearNextStartedActivities();
        // ids and screens are matched by index: tapping ids[i] must start screens[i].
        int[] ids = {R.id.account_asset_tv, R.id.switch_store_tv, R.id.setting_tv, R.id.top_iv};
        Class<?>[] screens = {PromotionDetailActivity.class, SwitchAccountActivity.class, SettingActivity.class,
                ShopDetailActivity.class};
        for (int i = 0; i < ids.length; i++) {
            fragment.getView().findViewById(ids[i]).performClick();
            awaitStarted(screens[i]);
        }
    }

    @Test
    public void settingsShowVersionAndOpenSecurityAndAbout() {
        logIn("merchant01", "123456");
        SettingActivity setting = open(SettingActivity.class, "/user/SettingActivity");
        // The settings page shows the app's version line.
        assertEquals("版本号：1.0.0", ((TextView) setting.findViewById(R.id.version_tv)).getText().toString());
        setting.findViewById(R.id.account_safe_tv).performClick();
        awaitStarted(AccountSafeActivity.class);
        setting.findViewById(R.id.relate_tv).performClick();
        awaitStarted(RelateAPPActivity.class);
    }

    @Test
    public void exitOrAddAccountFromSettings() {
        logIn("merchant01", "123456");
        SettingActivity setting = open(SettingActivity.class, "/user/SettingActivity");
        setting.findViewById(R.id.exit_btn).performClick();
        // The exit dialog's confirm button is the add-account choice. It opens login with exit "1"
        // and a visible close button, starts nothing else, and login stays open.
        assertEquals("添加账号", tapDialog(setting, R.id.common_pop_dialog_sure_btn));
        LoginActivity login = open(LoginActivity.class, null);
        assertEquals("1", login.getIntent().getStringExtra("exit"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.close_back).getVisibility());
        assertNull(Shadows.shadowOf(login.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());

        setting.findViewById(R.id.exit_btn).performClick();
        // Cancel on the first dialog leads to a second dialog whose confirm logs out. That starts
        // login with exit "2", clears the login flag and empties the token.
        assertEquals("继续退出", tapDialog(setting, R.id.common_pop_dialog_cancel_btn));
        assertEquals("确认退出", tapDialog(setting, R.id.common_pop_dialog_sure_btn));
        assertEquals("2", awaitStarted(LoginActivity.class).getStringExtra("exit"));
        assertFalse(AppUtils.isLoginUpdated(setting));
        // The "none" default is not returned, so the token is stored as an empty string rather
        // than removed.
        assertEquals("", UserPrefs.getToken(setting, "none"));
        assertEquals("", BaseApplication.getInstance().getToken());
    }

    @Test
    public void switchAccountsListsTheStoredOnes() {
        String other = store("merchant03", "123456");
        store("merchant01", "123456");
        SwitchAccountActivity page = open(SwitchAccountActivity.class, "/user/SwitchAccountActivity");
        // Two stored accounts give three rows; the last row is the add-account entry.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.recycleView)).getChildCount());
        // Only the second row shows its third child, which tells the two account rows apart.
        assertEquals(View.GONE, ((ViewGroup) row(page, 0, 0)).getChildAt(2).getVisibility());
        assertEquals(View.VISIBLE, ((ViewGroup) row(page, 1, 0)).getChildAt(2).getVisibility());
        // The add-account row opens login with exit "1".
        row(page, 2, R.id.add_account_tv).performClick();
        assertEquals("1", awaitStarted(LoginActivity.class).getStringExtra("exit"));

        TextView action = page.findViewById(R.id.text_action);
        // Manage mode changes the label, shows the delete icons and hides the add row; a second
        // tap reverses all three.
        action.performClick();
        assertEquals("完成", action.getText().toString());
        assertEquals(View.VISIBLE, row(page, 0, R.id.delete_iv).getVisibility());
        assertEquals(View.GONE, row(page, 2, 0).getVisibility());
        action.performClick();
        assertEquals("管理", action.getText().toString());
        assertEquals(View.GONE, row(page, 0, R.id.delete_iv).getVisibility());

        // Tapping row 0 switches to the account stored first, so its token becomes current in the
        // application and in prefs.
        row(page, 0, 0).performClick();
        awaitStarted(MainActivity.class);
        assertEquals(other, BaseApplication.getInstance().getToken());
        assertEquals(other, UserPrefs.getToken(page, ""));
    }

    @Test
    public void removeStoredAccounts() {
        // Deleting one account leaves two rows (one account plus the add row) and one record.
        // Deleting the last account starts login with exit "2" and empties the table.
        store("merchant03", "123456");
        store("merchant01", "123456");
        SwitchAccountActivity page = open(SwitchAccountActivity.class, "/user/SwitchAccountActivity");
        page.findViewById(R.id.text_action).performClick();
        row(page, 0, R.id.delete_iv).performClick();
        tapDialog(page, R.id.common_pop_dialog_sure_btn);
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recycleView)).getChildCount());
        assertEquals(1, SugarRecord.count(AccountModel.class));
        row(page, 0, R.id.delete_iv).performClick();
        tapDialog(page, R.id.common_pop_dialog_sure_btn);
        assertEquals("2", awaitStarted(LoginActivity.class).getStringExtra("exit"));
        assertEquals(0, SugarRecord.count(AccountModel.class));

        // Deleting row 1, the account stored last, makes the app switch to the remaining account.
        // It starts the main screen with that account's token.
        String first = store("merchant03", "123456");
        store("merchant01", "123456");
        page = open(SwitchAccountActivity.class, "/user/SwitchAccountActivity");
        page.findViewById(R.id.text_action).performClick();
        row(page, 1, R.id.delete_iv).performClick();
        tapDialog(page, R.id.common_pop_dialog_sure_btn);
        awaitStarted(MainActivity.class);
        assertEquals(first, BaseApplication.getInstance().getToken());
    }

    @Test
    public void accountSecurityShowsNameAndPhoneAndOpensBothChanges() throws Exception {
        logIn("merchant01", "123456");
        AccountSafeActivity page = open(AccountSafeActivity.class, "/user/AccountSafeActivity");
        // The rows are reached through the parent of modify_phone_layout: child 2 shows the phone
        // and child 0 the name.
        ViewGroup root = (ViewGroup) page.findViewById(R.id.modify_phone_layout).getParent();
        await(() -> "13800000001".equals(((TextView) root.getChildAt(2)).getText().toString()));
        assertEquals("张晓", ((TextView) root.getChildAt(0)).getText().toString());
        page.findViewById(R.id.modify_phone_layout).performClick();
        // Both change screens receive the account's phone as the phoneNumber extra.
        Intent old = awaitStarted(ChangeBindingPhoneOldActivity.class);
        assertEquals("13800000001", old.getStringExtra("phoneNumber"));
        page.findViewById(R.id.modify_pwd_tv).performClick();
        Intent password = awaitStarted(ModifyPasswordActivity.class);
        assertEquals("13800000001", password.getStringExtra("phoneNumber"));
    }

    /** Without the account info (here the session has expired) neither row opens anything. */
    @Test
    public void accountSecurityRowsWaitForTheAccountInfo() {
        // The token expires before the page opens, so the info load fails and login is started.
        TestServer.get().expireToken(logIn("merchant01", "123456").getToken());
        AccountSafeActivity page = open(AccountSafeActivity.class, "/user/AccountSafeActivity");
        awaitStarted(LoginActivity.class);
        page.findViewById(R.id.modify_phone_layout).performClick();
        page.findViewById(R.id.modify_pwd_tv).performClick();
        // A null peek after the two taps shows that neither row started a screen.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        logIn("merchant03", "123456");
        ARouter.getInstance().build("/user/AccountSafeActivity").navigation();
        // The controller is kept so the security page can be paused while the change screens run,
        // then resumed to reload.
        ActivityController<AccountSafeActivity> safe =
                Robolectric.buildActivity(AccountSafeActivity.class, awaitStarted(AccountSafeActivity.class)).setup();
        TextView shown = (TextView) ((ViewGroup) safe.get().findViewById(R.id.modify_phone_layout).getParent()).getChildAt(2);
        await(() -> "13700000003".equals(shown.getText().toString()));
        safe.get().findViewById(R.id.modify_phone_layout).performClick();
        // The page is paused so it reloads the phone on resume.
        safe.pause();

        ChangeBindingPhoneOldActivity old = open(ChangeBindingPhoneOldActivity.class, null);
        assertEquals("13700000003", ((TextView) old.findViewById(R.id.new_phone_text)).getText().toString());
        TextView send = old.findViewById(R.id.get_verify_code_tv);
        send.performClick();
        // After sending a code the button shows the countdown and is disabled.
        await(() -> "60秒后重新获取".equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        // Next without a code only shows a toast.
        old.findViewById(R.id.next_btn).performClick();
        assertEquals("请填写验证码", toast());
        ((EditText) old.findViewById(R.id.fill_in_code_et)).setText(TestServer.get().getLastSmsCode("13700000003"));
        // With the code the server recorded, the old-phone screen finishes.
        old.findViewById(R.id.next_btn).performClick();
        await(old::isFinishing);

        ChangeBindingPhoneNewActivity bind = open(ChangeBindingPhoneNewActivity.class, null);
        // On this screen fill_in_code_et takes the new phone, account_safe_tv takes the code and
        // exit_btn submits.
        EditText phone = bind.findViewById(R.id.fill_in_code_et);
        // A ten-digit number is rejected before any code is sent.
        phone.setText("1370000013");
        bind.findViewById(R.id.get_verify_code_tv).performClick();
        assertEquals("手机号格式不正确", toast());
        phone.setText("13700000013");
        bind.findViewById(R.id.get_verify_code_tv).performClick();
        await(() -> "验证码已发送".equals(toast()));
        ((EditText) bind.findViewById(R.id.account_safe_tv)).setText(TestServer.get().getLastSmsCode("13700000013"));
        bind.findViewById(R.id.exit_btn).performClick();
        await(bind::isFinishing);

        // Resuming the security page reloads it, and it then shows the new phone.
        safe.resume();
        await(() -> "13700000013".equals(shown.getText().toString()));
    }

    @Test
    public void changeThePassword() throws Exception {
        logIn("merchant04", "123456");
        ARouter.getInstance().build("/user/ModifyPasswordActivity").withString("phoneNumber", "13600000004").navigation();
        ModifyPasswordActivity page = open(ModifyPasswordActivity.class, null);
        // The header shows the phone passed in the route's extra.
        assertEquals("验证码将发送至手机：13600000004", ((TextView) page.findViewById(R.id.input_phone_tv)).getText().toString());
        TextView send = page.findViewById(R.id.verify_code_tv);
        send.performClick();
        await(() -> "验证码已发送".equals(toast()) && "60秒后重新获取".equals(send.getText().toString()));
        // Each row of steps fills the four fields in this order and must produce toasts[i] after
        // submitting. The rows are: mismatched new passwords, a missing code, a missing current
        // password, and a missing new password.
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
        // The real code recorded by the server completes the form.
        String[] good = {"654321", "654321", TestServer.get().getLastSmsCode("13600000004"), "123456"};
        for (int f = 0; f < fields.length; f++) {
            ((EditText) page.findViewById(fields[f])).setText(good[f]);
        }
        page.findViewById(R.id.submit_btn).performClick();
        // A successful change logs out with exit "2", and afterwards only the new password logs
        // in.
        assertEquals("2", awaitStarted(LoginActivity.class).getStringExtra("exit"));
        assertNull(logIn("merchant04", "123456"));
        assertNotNull(logIn("merchant04", "654321"));
    }
}
