/*
 * Tests the image picker library under Robolectric against a fake MediaStore provider whose rows
 * the tests write themselves. image creates a real empty file in a temporary folder and adds a
 * matching row, so the loader sees files that exist. The static row list is cleared before each
 * test. The tests cover loading and grouping by folder, the SelectionManager singleton's toggling
 * and preview lists, and that a fresh PictureSelector setup forgets crop. They also run the
 * picker, preview and camera screens end to end. There, each intent one screen starts is used to
 * build the next activity, and its result is handed back with receiveResult.
 */
package com.dorririo.view.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.app.taojj.merchant.TestServer;
import com.dorririo.view.picture.ui.CameraActivity;
import com.dorririo.view.picture.ui.PreviewImageActivity;
import com.dorririo.view.picture.ui.SelectImageActivity;
import java.util.Arrays;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorririo.view.picture.model.ImageFolder;
import com.dorririo.view.picture.model.ImageItem;
import com.dorririo.view.picture.model.SelectionManager;
import com.dorririo.view.picture.util.MediaLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaLoaderTest {

    /**
     * Each test gets a fresh root that JUnit deletes afterwards, so image paths never collide
     * across tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The device's MediaStore: rows in the order the query asks for (DATE_ADDED ascending). */
    public static class Images extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates and the test code share the same
         * rows.
         */
        static final ArrayList<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Column order matches the arrays image writes: path, width, height, size, display
            // name, date added, id, MIME type.
            MatrixCursor cursor = new MatrixCursor(new String[]{
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE});
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void clearMediaStore() {
        Images.ROWS.clear();
    }

    /**
     * Creates an empty file so the path exists on disk. It reuses added as both date added and id,
     * and fixes width and height at 10 and size at 100.
     */
    private String image(String folder, String name, long added) throws Exception {
        File dir = new File(tmp.getRoot(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        Images.ROWS.add(new Object[]{file.getPath(), 10, 10, 100, name, added, added, "image/jpeg"});
        return file.getPath();
    }

    @Test
    public void loadsImagesNewestFirstGroupedByFolder() throws Exception {
        // Six rows: three real images, an existing file with a .downloading suffix, a path with no
        // file behind it, and a null path. Only the three images are expected back.
        String old = image("Camera", "a.jpg", 1);
        String newer = image("Screenshots", "b.png", 2);
        String newest = image("Camera", "c.jpg", 3);
        image("Camera", "gone.jpg.downloading", 4);
        Images.ROWS.add(new Object[]{"/missing/d.jpg", 1, 1, 1, "d.jpg", 5, 5, "image/jpeg"});
        Images.ROWS.add(new Object[]{null, 1, 1, 1, "e.jpg", 6, 6, "image/jpeg"});
        // Registers Images under the MediaStore authority, so the loader's query reaches these
        // rows.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);

        final ArrayList<ArrayList<ImageFolder>> result = new ArrayList<>();
        // The loader reports through a callback, so the test blocks on a latch for up to 10
        // seconds and fails if it never fires.
        final CountDownLatch done = new CountDownLatch(1);
        MediaLoader.loadImages(RuntimeEnvironment.getApplication(), new MediaLoader.Callback() {
            @Override
            public void onLoaded(ArrayList<ImageFolder> folderList) {
                result.add(folderList);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));

        ArrayList<ImageFolder> folders = result.get(0);
        assertEquals(3, folders.size());
        // Folder 0 is the all-images entry holding every image newest first (c, b, a). It is
        // followed by Camera, with c and a but not the .downloading file, then Screenshots with b.
        assertEquals("全部图片", folders.get(0).name);
        assertEquals(3, folders.get(0).images.size());
        assertEquals(newest, folders.get(0).images.get(0).path);
        assertEquals(old, folders.get(0).images.get(2).path);
        assertEquals("Camera", folders.get(1).name);
        assertEquals(2, folders.get(1).images.size());
        assertEquals("Screenshots", folders.get(2).name);
        assertEquals(newer, folders.get(2).images.get(0).path);
    }

    @Test
    public void selectionTogglesAndPreviewFollowsTheMode() {
        // resetInstance gives a fresh singleton, so selections left by other tests don't count
        // here.
        SelectionManager manager = SelectionManager.resetInstance();
        ImageItem a = new ImageItem("/x/a.jpg", "a.jpg");
        ImageItem b = new ImageItem("/x/b.jpg", "b.jpg");
        // Toggling a, then b, then a again leaves only b: a second toggle of the same item
        // deselects it.
        manager.toggleSelected(a);
        manager.toggleSelected(b);
        manager.toggleSelected(a);
        assertEquals(1, manager.getSelectedCount());
        assertTrue(manager.isSelected(b));
        // An equal item (the same image loaded again) is the one already selected.
        ImageItem bAgain = new ImageItem("/x/b.jpg", "b.jpg");
        assertTrue(manager.isSelected(bAgain));
        // Toggling the equal copy removes the original b, so items are matched by equality rather
        // than identity.
        manager.toggleSelected(bAgain);
        assertEquals(0, manager.getSelectedCount());
        // b is selected again, so the selected list used below holds just b.
        manager.toggleSelected(b);

        ArrayList<ImageItem> all = new ArrayList<>();
        all.add(a);
        all.add(b);
        manager.addPreviewItems(all);
        // previewMode chooses the list that counts and getCurrentList read. In preview mode that
        // is the two preview items; otherwise it is the one selected item.
        manager.previewMode = true;
        assertEquals(2, manager.getCurrentCount());
        manager.previewMode = false;
        assertEquals(b, manager.getCurrentList().get(0));
    }

    @Test
    public void aNewSetupDoesNotCrop() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Crop set through one from(host).choose() call must not carry over to the next, which
        // starts with crop off.
        PictureSelector.from(host).choose().setCrop(true);
        assertFalse(PictureSelector.from(host).choose().isCrop());
    }

    /** Opens the picker as the app does (camera cell shown) on the images put into MediaStore. */
    private SelectImageActivity openPicker(Activity host, int max) throws Exception {
        // Registers the fake provider and asks PictureSelector for the picker, with the camera
        // cell, max as select mode and request code 8195. It then builds SelectImageActivity from
        // the intent the host started.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        PictureSelector.from(host).choose().setShowCamera(true).setSelectMode(max).openForResult(8195);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        // Images load asynchronously; a non-empty adapter means the grid has been filled.
        TestServer.await(() -> grid.getAdapter().getItemCount() > 0);
        // Laid out by hand at 300 by 900 so the cells exist as child views that cell can reach.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 900);
        return picker;
    }

    private static View cell(Activity picker, int position) {
        // Takes the child at that index, which matches the adapter position as long as no cell is
        // scrolled out of view.
        return ((RecyclerView) picker.findViewById(R.id.rv_image)).getChildAt(position);
    }

    @Test
    public void pickerListsTheImagesAndReturnsTheCheckedOnes() throws Exception {
        String old = image("Camera", "a.jpg", 1);
        String newest = image("Screenshots", "b.jpg", 2);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectImageActivity picker = openPicker(host, 2);

        // Three cells: the camera cell at position 0, then the two images newest first.
        assertEquals(3, ((RecyclerView) picker.findViewById(R.id.rv_image)).getAdapter().getItemCount());
        assertEquals("全部图片", ((TextView) picker.findViewById(R.id.btn_image_folder)).getText().toString());
        // Position 2 is the older a.jpg and position 1 is b.jpg. Ticking both reaches the limit of
        // 2 shown on the complete button, and the result lists them in the order ticked.
        cell(picker, 2).findViewById(R.id.fl_container).performClick();
        cell(picker, 1).findViewById(R.id.fl_container).performClick();
        assertEquals("完成(2/2)", ((TextView) picker.findViewById(R.id.btn_complete)).getText().toString());
        picker.findViewById(R.id.btn_complete).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(old, newest), PictureSelector.getSelectedImages(shadowOf(picker).getResultIntent()));
    }

    @Test
    public void previewTickSelectsTheShownImage() throws Exception {
        String old = image("Camera", "a.jpg", 1);
        image("Camera", "b.jpg", 2);
        SelectImageActivity picker = openPicker(Robolectric.buildActivity(Activity.class).setup().get(), 1);
        // Clicking the whole cell, rather than its fl_container, opens the preview instead of
        // ticking the image.
        cell(picker, 2).performClick();

        Intent previewIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, previewIntent).setup().get();
        // 2/2 shows the preview opened on the clicked image, the second of the two in newest-first
        // order.
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.image_title)).getText().toString());
        // Ticking in the preview and completing sets a result, which receiveResult hands to the
        // picker as if the preview had just finished.
        preview.findViewById(R.id.preview_checkbox).performClick();
        preview.findViewById(R.id.btn_complete).performClick();
        shadowOf(picker).receiveResult(previewIntent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());

        // With a limit of one, the picker finishes with the previewed image as its only result.
        assertTrue(picker.isFinishing());
        assertEquals(Arrays.asList(old), PictureSelector.getSelectedImages(shadowOf(picker).getResultIntent()));
    }

    @Test
    public void cameraCellReturnsThePhotoTakenByTheCameraApp() throws Exception {
        image("Camera", "a.jpg", 1);
        // Grants the camera permission and registers a fake camera app for ACTION_IMAGE_CAPTURE,
        // so the capture intent resolves to something.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        SelectImageActivity picker = openPicker(Robolectric.buildActivity(Activity.class).setup().get(), 1);
        // Position 0 is the camera cell.
        cell(picker, 0).performClick();

        Intent cameraIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        // CameraActivity starts the capture with an output uri from the app's file provider
        // authority.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.huanshou.taojj.merchant.fileprovider", output.getAuthority());
        // The camera app returns no data; the returned path must end with the output uri's last
        // segment, where the photo was written.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        String path = shadowOf(camera).getResultIntent().getStringExtra("result");
        assertTrue(path, path.endsWith(output.getLastPathSegment()));

        // The picker receives the camera screen's result and returns the new photo's path as its
        // only selection.
        shadowOf(picker).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        assertEquals(Arrays.asList(path), PictureSelector.getSelectedImages(shadowOf(picker).getResultIntent()));
    }
}
