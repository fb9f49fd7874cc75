package com.dorririo.view.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The device's MediaStore: rows in the order the query asks for (DATE_ADDED ascending). */
    public static class Images extends ContentProvider {
        static final MatrixCursor ROWS = new MatrixCursor(new String[]{
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return ROWS;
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

    private String image(String folder, String name, long added) throws Exception {
        File dir = new File(tmp.getRoot(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        Images.ROWS.addRow(new Object[]{file.getPath(), 10, 10, 100, name, added, added, "image/jpeg"});
        return file.getPath();
    }

    @Test
    public void loadsImagesNewestFirstGroupedByFolder() throws Exception {
        String old = image("Camera", "a.jpg", 1);
        String newer = image("Screenshots", "b.png", 2);
        String newest = image("Camera", "c.jpg", 3);
        image("Camera", "gone.jpg.downloading", 4);
        Images.ROWS.addRow(new Object[]{"/missing/d.jpg", 1, 1, 1, "d.jpg", 5, 5, "image/jpeg"});
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);

        final ArrayList<ArrayList<ImageFolder>> result = new ArrayList<>();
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
        SelectionManager manager = SelectionManager.resetInstance();
        ImageItem a = new ImageItem("/x/a.jpg", "a.jpg");
        ImageItem b = new ImageItem("/x/b.jpg", "b.jpg");
        manager.toggleSelected(a);
        manager.toggleSelected(b);
        manager.toggleSelected(a);
        assertEquals(1, manager.getSelectedCount());
        assertTrue(manager.isSelected(b));

        ArrayList<ImageItem> all = new ArrayList<>();
        all.add(a);
        all.add(b);
        manager.addPreviewItems(all);
        manager.previewMode = true;
        assertEquals(2, manager.getCurrentCount());
        manager.previewMode = false;
        assertEquals(b, manager.getCurrentList().get(0));
    }
}
