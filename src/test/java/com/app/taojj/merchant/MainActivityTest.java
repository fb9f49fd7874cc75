/*
 * Runs the main screen in Robolectric against the shared local server, logged in before each test
 * and with the seeded version restored after it. Covered: bottom-tab switching and the double-Back
 * exit, recreation, the message red dot driven by EventBus events, the update check with its
 * dialog, download service and install intent, the forced update, the about screen's manual check,
 * and the storage permission flow from rationale to settings. Screens are opened through ARouter
 * and then built from the intent that was started, as the app itself would open them.
 */
package com.app.taojj.merchant;

import static com.app.taojj.merchant.TestServer.await;
import static com.app.taojj.merchant.TestServer.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.taojj.merchant.dialog.UpdateVersionDialog;
import com.app.taojj.merchant.fragment.MessageFragment;
import com.app.taojj.merchant.model.Event;
import com.app.taojj.merchant.service.DownLoadService;
import com.app.taojj.merchant.server.LocalServer;
import com.app.taojj.merchant.shop.HomeFragment;
import com.app.taojj.merchant.user.RelateAPPActivity;
import com.app.taojj.merchant.user.UserFragment;
import com.huanshou.taojj.merchant.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Shared by every test. The server keeps state such as the published version and the seen
     * notices between tests, which restore puts back.
     */
    private static LocalServer server;

    @BeforeClass
    public static void server() {
        server = TestServer.get();
    }

    @Before
    public void login() {
        // Runs before every test, so each one starts logged in with the same account whatever the
        // previous test did.
        TestServer.logIn("merchant01", "123456");
        TestServer.routeFromThisApp();
    }

    /**
     * Puts back the seeded version and red points that the tests (and the message tab) change, and
     * forgets the FileProvider roots cached for this test's folders.
     */
    @After
    public void restore() {
        server.publishVersion("1.1.0", "1.0.0", "发现新版本", "1. 优化消息列表\n2. 修复已知问题");
        server.clearSeen();
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private static UpdateVersionDialog updateDialog(android.support.v4.app.FragmentActivity activity) {
        // Finds the update dialog by the tag it is shown with; null means no dialog is showing.
        return (UpdateVersionDialog) activity.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static MainActivity startMain() {
        // The activity is built from the intent that awaitStarted returns for this ARouter
        // navigation, so it receives what the router put in it.
        ARouter.getInstance().build("/shop/mainActivity").navigation();
        return Robolectric.buildActivity(MainActivity.class, awaitStarted(MainActivity.class)).setup().get();
    }

    /** The one tab fragment shown in fragment_content, after checking how many it holds. */
    private static Fragment shown(MainActivity main, int count) {
        // count starts at the expected number of tab fragments and drops once for each fragment
        // whose view sits in fragment_content. It must end at 0, with at most one of those
        // fragments not hidden. Example: after Home and then Message, shown(main, 2) passes only
        // if both are attached there and only the message one is visible.
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments without a view, or with their view in another container, are skipped, so
            // they do not count as tabs.
            if (f.getView() != null && ((View) f.getView().getParent()).getId() == R.id.fragment_content) {
                count--;
                if (!f.isHidden()) {
                    assertTrue("one tab fragment shown", visible == null);
                    visible = f;
                }
            }
        }
        assertEquals(0, count);
        return visible;
    }

    @Test
    public void bottomTabsSwitchFragmentsAndDoubleBackExits() throws Exception {
        server.publishVersion("1.0.0", "1.0.0", "", "");
        MainActivity main = startMain();
        ViewGroup bar = main.findViewById(R.id.bottom_bar_layout);
        // Three tabs at indexes 0, 1 and 2: home, message and user.
        assertEquals(3, bar.getChildCount());
        Fragment home = shown(main, 1);
        assertTrue(home instanceof HomeFragment);

        bar.getChildAt(1).performClick();
        // Runs the work that the click posted to the main looper before the fragments are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main, 2) instanceof MessageFragment);
        bar.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main, 3) instanceof UserFragment);
        bar.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // Going back to the first tab shows the very same HomeFragment while all three stay
        // attached, so tabs are hidden and shown, not replaced.
        assertSame(home, shown(main, 3));

        // The first Back is consumed and only shows the toast asking for a second press.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", TestServer.toast());
        SecurityManager previous = System.getSecurityManager();
        // A security manager that allows everything except exit turns System.exit into an
        // exception the test can catch; a real exit would stop the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if the second Back did not call System.exit.
            fail("second Back within 2 s exits");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // isFinishing being true shows that finish ran before System.exit threw.
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatedMainShowsOneTab() {
        server.publishVersion("1.0.0", "1.0.0", "", "");
        ARouter.getInstance().build("/shop/mainActivity").navigation();
        // The controller is kept so that this same activity can be recreated.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, awaitStarted(MainActivity.class)).setup();
        ((ViewGroup) main.get().findViewById(R.id.bottom_bar_layout)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // After recreation only the home fragment is attached to fragment_content, even though the
        // message tab had been opened before.
        main.recreate();
        assertTrue(shown(main.get(), 1) instanceof HomeFragment);
    }

    @Test
    public void redDotShowsForNewNoticesAndFollowsTheMessageTab() throws Exception {
        server.clearSeen();
        server.publishVersion("1.0.0", "1.0.0", "", "");
        MainActivity main = startMain();
        ViewGroup bar = main.findViewById(R.id.bottom_bar_layout);
        final View dot = ((ViewGroup) bar.getChildAt(1)).getChildAt(1);
        // The dot is the second child of the message tab; after clearSeen the server reports new
        // notices, so the test waits until the dot turns visible.
        await(() -> dot.getVisibility() == View.VISIBLE);

        // An event of type 65538 carries a string: "0" hides the dot and "1" shows it. The asserts
        // right after each post show that the change is made before post returns.
        Event<String> read = new Event<>(65538);
        read.setData("0");
        EventBus.getDefault().post(read);
        assertEquals(View.GONE, dot.getVisibility());
        Event<String> unread = new Event<>(65538);
        unread.setData("1");
        EventBus.getDefault().post(unread);
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    @Test
    public void updateCheckShowsDialogAndUpdateDownloadsTheApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.publishVersion("1.0.0", "1.0.0", "", "");
        // A trampoline io scheduler makes the version request finish inside startMain, so the null
        // check below sees its outcome rather than a request still in flight.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            assertNull(updateDialog(startMain()));
        } finally {
            // Reset even if the assertion fails, because RxJavaPlugins is global to the JVM.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }

        // 1.2.0 is newer than the app's 1.0.0 and the second argument still allows 1.0.0, so the
        // dialog appears with a cancel button.
        server.publishVersion("1.2.0", "1.0.0", "发现新版本", "修复已知问题");
        final MainActivity main = startMain();
        await(() -> updateDialog(main) != null);
        // The dialog's first three children are the title, the version line and the description
        // text.
        ViewGroup view = (ViewGroup) updateDialog(main).getView();
        assertEquals("发现新版本", text(view.getChildAt(0)));
        assertEquals("版本号：1.2.0", text(view.getChildAt(1)));
        assertEquals("修复已知问题", text(view.getChildAt(2)));
        assertEquals(View.VISIBLE, view.findViewById(R.id.cancel_btn).getVisibility());
        assertEquals("立即更新", text(view.findViewById(R.id.sure_btn)));
        view.findViewById(R.id.sure_btn).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping update dismisses the dialog.
        assertNull(updateDialog(main));

        // The download runs in a started service whose intent carries the APK URL in
        // DOWN_LOAD_URL, built from the server base URL and the version.
        Intent download = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(server.getBaseUrl() + "/download/merchant-1.2.0.apk", download.getStringExtra("DOWN_LOAD_URL"));
        // Empties the queue of started activities, so that peekNextStartedActivity below sees only
        // what the download starts.
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // the storage permission request started at the main screen's start
        }
        // The service is run by hand, because Robolectric only records startService calls and does
        // not run them.
        Robolectric.buildIntentService(DownLoadService.class, download).create().startCommand(0, 1);
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(app).getNextStartedActivity();
        // The install intent uses the package-archive MIME type and a FileProvider content URI for
        // the file in the app's external files folder.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.huanshou.taojj.merchant.fileprovider/external_files/dorririo.merchant.apk",
                install.getData().toString());
        File apk = new File(app.getExternalFilesDir(null), "dorririo.merchant.apk");
        // The file starts with PK, the ZIP signature that every APK has, so a whole archive was
        // saved and not an error page.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1").startsWith("PK"));
        assertEquals("开始下载新版本", ShadowToast.getTextOfLatestToast());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("版本更新", notifications.getNotificationChannel("appUpdate").getName().toString());
        // The update channel exists, and no notification with id 1011 is left once the service has
        // finished.
        assertNull(Shadows.shadowOf(notifications).getNotification(1011));
    }

    @Test
    public void forcedUpdateHidesCancelAndIgnoresBack() throws Exception {
        // The second argument is the lowest version still allowed: 1.1.0 is above the app's 1.0.0,
        // so this update is forced, while with 1.0.0 the update is optional.
        server.publishVersion("1.2.0", "1.1.0", "发现新版本", "必须更新");
        final MainActivity main = startMain();
        await(() -> updateDialog(main) != null);
        UpdateVersionDialog dialog = updateDialog(main);
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.cancel_btn).getVisibility());
        // Back on the dialog itself is ignored while the update is forced, so after the looper
        // runs the dialog is still showing.
        dialog.getDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void aboutScreenShowsVersionAndChecksForUpdates() throws Exception {
        server.publishVersion("1.0.0", "1.0.0", "", "");
        ARouter.getInstance().build("/user/RelateActivity").navigation();
        final RelateAPPActivity about = Robolectric.buildActivity(RelateAPPActivity.class,
                awaitStarted(RelateAPPActivity.class)).setup().get();
        // Shows the app's own version, 1.0.0, which is why tests publish 1.0.0 when they want no
        // update dialog.
        assertEquals("当前版本 V1.0.0", text(about.findViewById(R.id.version_name)));

        about.findViewById(R.id.update_version).performClick();
        // When the server's version matches the app's, the manual check shows a toast instead of
        // opening the dialog.
        await(() -> "当前版本为最新版本".equals(TestServer.toast()));
        assertNull(updateDialog(about));
        // Publishing a newer version between two clicks shows that each click asks the server
        // again instead of reusing the first answer.
        server.publishVersion("1.2.0", "1.0.0", "发现新版本", "修复已知问题");
        about.findViewById(R.id.update_version).performClick();
        await(() -> updateDialog(about) != null);
        assertEquals("版本号：1.2.0", text(((ViewGroup) updateDialog(about).getView()).getChildAt(1)));
    }

    @Test
    public void storagePermissionIsAskedAgainThenOffersSettings() throws Exception {
        String storage = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        server.publishVersion("1.0.0", "1.0.0", "", "");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // With the rationale flag set, starting the main screen first shows an explanation dialog
        // instead of asking for the permission straight away.
        Shadows.shadowOf(pm).setShouldShowRequestPermissionRationale(storage, true);
        MainActivity main = startMain();
        ShadowActivity shadow = Shadows.shadowOf(main);
        AlertDialog rationale = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("读取相册等功能需要用到系统存储空间权限", Shadows.shadowOf(rationale).getMessage().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // The activity uses this same request code for every storage request and for the settings
        // page below.
        assertEquals(37780, asked.requestCode);
        assertEquals(storage, asked.requestedPermissions[0]);

        // A denial while a rationale is still wanted offers to ask again, and that button makes a
        // new request with the same code.
        main.onRequestPermissionsResult(37780, new String[]{storage}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("去允许", again.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // assertNotSame shows that a second request was made, not that the first one was read
        // again.
        assertNotSame(asked, shadow.getLastRequestedPermission());
        assertEquals(37780, shadow.getLastRequestedPermission().requestCode);

        // With the flag cleared, the next denial counts as final, so the activity sends the user
        // to the app's settings page instead of asking again.
        Shadows.shadowOf(pm).setShouldShowRequestPermissionRationale(storage, false);
        main.onRequestPermissionsResult(37780, new String[]{storage}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog settings = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("商家版需要存储权限来下载安装新版本，请在设置中允许商家版使用存储权限",
                Shadows.shadowOf(settings).getMessage().toString());
        assertEquals("设置", settings.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The settings page is started for a result with the same request code, and its data names
        // this app's package.
        ShadowActivity.IntentForResult page = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.intent.getAction());
        assertEquals("package:com.huanshou.taojj.merchant", page.intent.getData().toString());
        assertEquals(37780, page.requestCode);
    }
}

