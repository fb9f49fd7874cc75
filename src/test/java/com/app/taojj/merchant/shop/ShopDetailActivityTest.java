/*
 * Drives the shop detail page: the shop info and QR code, saving and sharing the poster, and
 * changing the avatar through the camera permission, the image picker and an upload. A second test
 * builds the poster from an icon that cannot be decoded and from a GIF. A third calls
 * ScreenshotUtils directly on a noisy bitmap and on a save path that is blocked. Native graphics
 * mode makes bitmaps really drawn and compressed. openShopDetail grants storage permissions and
 * routes to the page for the first two tests.
 */
package com.app.taojj.merchant.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.taojj.merchant.TestServer;
import com.app.taojj.merchant.databinding.ShopInfoBaseBinding;
import com.app.taojj.merchant.util.ScreenshotUtils;
import com.app.taojj.merchant.util.UiUtils;
import com.dorririo.view.picture.ui.SelectImageActivity;
import com.huanshou.taojj.merchant.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopDetailActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Test
    public void infoPosterShareAndAvatar() throws Exception {
        TestServer.logIn("merchant01", "123456");
        Application app = RuntimeEnvironment.getApplication();
        ShopDetailActivity activity = openShopDetail();
        final ShopInfoBaseBinding b = DataBindingUtil.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        // name, type, QQ line, category chips, QR code of the shop url
        TestServer.await(() -> b.getShopInfo() != null && "小鹿女装店".equals(b.shopNameText.getText().toString()));
        assertEquals("个人店铺", b.shopTypeText.getText().toString());
        assertEquals("QQ:100861001", b.storeServiceTv.getText().toString());
        // Two category chips are shown; index 1 is the second one.
        assertEquals(2, b.floatLayout.getChildCount());
        assertEquals("配饰", ((Button) b.floatLayout.getChildAt(1)).getText().toString());
        Bitmap qr = ((BitmapDrawable) b.qrCodeImage.getDrawable()).getBitmap();
        // The QR bitmap width must equal 125 dp converted to pixels, so the expected value follows
        // the test display's density.
        assertEquals(UiUtils.dpToPx(125.0F), qr.getWidth());

        // the poster saved as an image, then handed to the share SDK (no WeChat here)
        activity.findViewById(R.id.save_picture).performClick();
        assertEquals("海报已保存至相册", ShadowToast.getTextOfLatestToast());
        // The first save leaves exactly one file in the storefront directory under external
        // storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "storefront").listFiles();
        assertEquals(1, saved.length);
        // The toast count is taken before the second save, to show that a save after the poster
        // exists still adds exactly one toast.
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(R.id.save_picture).performClick();
        assertEquals("one toast a save, also once the poster exists", shown + 1, ShadowToast.shownToastCount());
        // Nothing is asserted for the two share taps; they only have to run without throwing.
        activity.findViewById(R.id.share_wechat).performClick();
        activity.findViewById(R.id.friend_circle).performClick();

        // the avatar: CAMERA asked for, granted, the picker opens for one image
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // Takes the page's own start off the queue, so the next poll sees only what the avatar tap
        // starts.
        shadow.getNextStartedActivityForResult(); // the page's own start
        activity.findViewById(R.id.user_icon).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Only CAMERA is requested, as a one-element list.
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), java.util.Arrays.asList(request.requestedPermissions));
        shadow.getNextStartedActivityForResult(); // the system's permission screen
        // The grant is recorded before the result is delivered, so any later check of the
        // permission sees it as granted.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant the picker is started with request code 8195.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(SelectImageActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(8195, picker.requestCode);

        // the chosen picture is uploaded and the info reloads with the new avatar
        File photo = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 8×8 PNG so the chosen file can be decoded and uploaded.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK for the picker's intent, with a result_images list holding one path.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result_images", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        TestServer.await(() -> b.getShopInfo().getIcon() != null && b.getShopInfo().getIcon().contains("me.png"));
        // Removing the server base URL from the new icon URL gives the key under which the server
        // recorded the upload, so the icon URL must begin with that base URL.
        String path = b.getShopInfo().getIcon().substring(TestServer.get().getBaseUrl().length());
        assertTrue(TestServer.get().getUploads().containsKey(path));
    }

    /** The poster is made when the icon fails to load or is animated (its first frame is used). */
    @Test
    public void posterWithAnIconThatFailsOrIsAnimated() throws Exception {
        // A separate account is added and used, so the avatar changes here do not touch the other
        // tests' accounts.
        TestServer.get().addAccount("poster", "123456", "S1907");
        TestServer.logIn("poster", "123456");
        Application app = RuntimeEnvironment.getApplication();
        ShopDetailActivity activity = openShopDetail();
        final ShopInfoBaseBinding b = DataBindingUtil.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        // an icon that cannot be decoded (the default head is used), then an animated (GIF) one
        byte[][] icons = {"not a picture".getBytes("UTF-8"), {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
                (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B}};
        for (final byte[] icon : icons) {
            // The name depends on the first byte, and the icon URL is later matched with endsWith
            // on this name.
            final File file = new File(app.getCacheDir(), icon[0] == 'G' ? "icon.gif" : "icon.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(icon);
            }
            // Calls the view model directly, without going through the picker.
            b.getShopViewModel().uploadAvatar(file.getPath());
            TestServer.await(() -> b.getShopInfo() != null && b.getShopInfo().getIcon() != null
                    && b.getShopInfo().getIcon().endsWith(file.getName()));
            // The count is taken before the click, and the test waits for exactly one more toast
            // because the poster is made asynchronously.
            final int toasts = ShadowToast.shownToastCount();
            activity.findViewById(R.id.save_picture).performClick();
            TestServer.await(() -> ShadowToast.shownToastCount() == toasts + 1);
            assertEquals("海报已保存至相册", ShadowToast.getTextOfLatestToast());
        }
    }

    /** A capture that stays large down to quality 0 still ends, and a picture that cannot be written is not reported saved. */
    @Test
    public void captureOfALargePictureAndASaveThatFails() throws Exception {
        // 400×400 pixels from a Random seeded with 1, so the same image is produced on every run.
        int[] pixels = new int[400 * 400];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // OR-ing in 0xFF000000 makes every pixel opaque over a random 24-bit colour.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        // random pixels: about 6 KB even at quality 0
        Bitmap noise = Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888);
        // compressBitmap must return a bitmap here instead of failing or never returning.
        assertNotNull(ScreenshotUtils.compressBitmap(noise, 1));

        // Creates a plain file named storefront where the save directory would go; true shows
        // nothing existed there before.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "storefront").createNewFile());
        final String[] saved = new String[1];
        // saved[0] is set only if the callback receives a path, so null afterwards means no saved
        // path was reported.
        ScreenshotUtils.saveBitmap(RuntimeEnvironment.getApplication(), noise, path -> saved[0] = path);
        assertNull(saved[0]);
    }

    /** Opens the shop detail page as the app routes to it, with storage granted for the poster. */
    private static ShopDetailActivity openShopDetail() {
        TestServer.routeFromThisApp();
        // Storage permissions are granted before the page is built, so saving the poster is not
        // stopped by a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ARouter.getInstance().build("/shop/shopDetailActivity").navigation();
        return Robolectric.buildActivity(ShopDetailActivity.class,
                TestServer.awaitStarted(ShopDetailActivity.class)).setup().get();
    }
}
