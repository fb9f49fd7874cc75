/*
 * Lets the user browse the device's images by folder, select some and return their file paths to
 * the caller under "result_images". onCreate resets the shared SelectionManager, reads
 * PictureConfig, builds the grid and folder lists with empty adapters, then asks MediaLoader for
 * folders; onLoaded fills both lists and shows the first folder. Tapping a grid cell or the
 * preview button opens PreviewImageActivity (request 47), and the camera cell opens CameraActivity
 * (request 63) once the CAMERA permission is granted. Any successful result from either of them
 * finishes this activity with the returned paths. The folder list slides up from the bottom over a
 * mask, and a date label shows while the grid scrolls.
 */
package com.dorririo.view.picture.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorririo.view.picture.PictureConfig;
import com.dorririo.view.picture.PictureResources;
import com.dorririo.view.picture.adapter.ImageGridAdapter;
import com.dorririo.view.picture.adapter.PhotoFolderAdapter;
import com.dorririo.view.picture.model.ImageFolder;
import com.dorririo.view.picture.model.ImageItem;
import com.dorririo.view.picture.model.SelectionManager;
import com.dorririo.view.picture.util.MediaLoader;
import com.dorririo.view.picture.util.TimeFormat;
import com.dorririo.view.picture.weight.GridSpacingItemDecoration;
import com.dorririo.view.picture.weight.SuperCheckBox;

import java.util.ArrayList;
import java.util.List;

public class SelectImageActivity extends AppCompatActivity implements View.OnClickListener,
        PhotoFolderAdapter.OnFolderClickListener, ImageGridAdapter.OnImageCheckListener,
        ImageGridAdapter.OnImageClickListener, ImageGridAdapter.OnCameraClickListener,
        SelectionManager.CountListener, MediaLoader.Callback {
    private RecyclerView imageRecycler;
    private PictureConfig config;

    private ImageGridAdapter imageAdapter;
    private List<ImageFolder> folders;

    private RecyclerView folderRecycler;
    private PhotoFolderAdapter folderAdapter;
    private SelectionManager selectionManager;
    // The list the preview pager was opened on; its pages index into this list.
    private ArrayList<ImageItem> previewImages;

    private View maskView;
    private Button previewButton;
    private Button folderButton;
    private Button completeButton;
    /**
     * Flipped when an expand or collapse animation starts, not when it ends, so it holds the
     * target state and repeated taps during an animation are ignored.
     */
    private boolean folderShowing;


    /**
     * Bound to the main looper, so hideTimeTask always runs on the UI thread where the label can
     * be touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable hideTimeTask = new Runnable() {
        @Override
        public void run() {
            hideTimeLabel();
        }
    };
    private TextView timeText;
    /**
     * True after a fade-out, false at start and after a fade-in; showTimeLabel acts only when true
     * and hideTimeLabel only when false, so each fade runs once per change rather than on every
     * scroll event.
     */
    private boolean timeShowing;

    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The system-bar-backgrounds flag must be set for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, PictureResources.ColorRes.maven_picture_theme_color));
        }
    }

    /**
     * Same extra key as the complete button uses, so the caller reads every outcome the same way.
     */
    private void finishWithResult(ArrayList<String> images) {
        Intent data = new Intent();
        data.putStringArrayListExtra("result_images", images);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Must run after config is assigned, because the grid reads its span count from it.
     */
    private void initViews() {
        timeText = (TextView) findViewById(PictureResources.IdRes.tv_time);
        imageRecycler = (RecyclerView) findViewById(PictureResources.IdRes.rv_image);

        imageRecycler.setHasFixedSize(true);
        ((SimpleItemAnimator) imageRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        int spacingSize = getResources().getDimensionPixelSize(PictureResources.DimenRes.maven_picture_image_grid_spacing);
        // A non-positive span count is replaced with 3 and written back into the shared config
        // before the decoration and layout manager read it; zero would make the decoration's
        // position % spanCount divide by zero.
        if (config.getSpanCount() <= 0)
            config.setSpanCount(3);
        // includeEdge false gives spacing only between cells, none along the grid's outer edges.
        imageRecycler.addItemDecoration(new GridSpacingItemDecoration(
                config.getSpanCount(), spacingSize, false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, config.getSpanCount());
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        imageRecycler.setLayoutManager(gridLayoutManager);

        addScrollListener();

        maskView = findViewById(PictureResources.IdRes.masking);
        maskView.setOnClickListener(this);

        folderRecycler = (RecyclerView) findViewById(PictureResources.IdRes.rv_folder);
        folderRecycler.setHasFixedSize(true);
        ((SimpleItemAnimator) folderRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager folderLayoutManger = new LinearLayoutManager(this);
        folderLayoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        folderRecycler.setLayoutManager(folderLayoutManger);
        // Starts the folder list hidden off-screen below its own height.
        hideFolderList();
        previewButton = (Button) findViewById(PictureResources.IdRes.btn_preview);
        folderButton = (Button) findViewById(PictureResources.IdRes.btn_image_folder);
        completeButton = (Button) findViewById(PictureResources.IdRes.btn_complete);
        previewButton.setOnClickListener(this);
        folderButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        findViewById(PictureResources.IdRes.iv_back).setOnClickListener(this);
    }

    /**
     * Both callbacks refresh the label, so every scroll step and every state change restarts the
     * hide timer.
     */
    private void addScrollListener() {
        imageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                updateTimeLabel();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateTimeLabel();
            }
        });
    }

    /**
     * Toggles the item in the shared selection, redraws only that cell so its checkbox follows,
     * then refreshes the button counts.
     */
    private void toggleImage(int position) {
        ImageItem imageItem = imageAdapter.getImage(position);
        selectionManager.toggleSelected(imageItem);
        imageAdapter.notifyItemChanged(position);
        updateCompleteButton();
    }

    private void updateTimeLabel() {
        int index = ((GridLayoutManager) imageRecycler.getLayoutManager()).findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 when nothing is laid out, and the list may be
        // shorter than the adapter position range, so both ends are checked.
        if (index < 0 || index >= imageAdapter.getImageList().size())
            return;
        ImageItem item = imageAdapter.getImageList().get(index);
        // dateAdded is treated as seconds and scaled to milliseconds; the 1000L literal makes the
        // product a long, since 1,500,000,000 × 1000 would overflow an int.
        String time = TimeFormat.formatDate(item.dateAdded * 1000L);
        timeText.setText(time);
        showTimeLabel();
        // Removing the pending task before posting again means the label fades out 1500 ms after
        // the last scroll event, not the first.
        handler.removeCallbacks(hideTimeTask);
        handler.postDelayed(hideTimeTask, 1500);
    }

    private void showTimeLabel() {
        if (timeShowing) {
            ObjectAnimator.ofFloat(timeText, "alpha", 0f, 1f).setDuration(300).start();
            toggleTimeVisible();
        }
    }

    private void hideTimeLabel() {
        if (!timeShowing) {
            ObjectAnimator.ofFloat(timeText, "alpha", 1f, 0f).setDuration(300).start();
            toggleTimeVisible();
        }
    }

    private void toggleTimeVisible() {
        timeShowing = !timeShowing;
    }

    private void initAdapters() {
        // Adapters start with no data; onLoaded and onFolderClick supply the images later.
        imageAdapter = new ImageGridAdapter(null, imageRecycler, selectionManager);
        imageAdapter.setItemClickListener(this);
        imageAdapter.setCheckListener(this);
        imageAdapter.setCameraListener(this);
        imageRecycler.setAdapter(imageAdapter);
        folderAdapter = new PhotoFolderAdapter(this, null);
        folderAdapter.setOnFolderClickListener(this);
        folderRecycler.setAdapter(folderAdapter);
    }

    /**
     * Results come back through onLoaded, which switches to the UI thread itself before touching
     * views.
     */
    private void loadImageFolders() {
        MediaLoader.loadImages(this, this);
    }

    private void hideFolderList() {
        // Posted so getHeight is read after the first layout pass; called earlier it would return
        // 0 and leave the list in place.
        folderRecycler.post(new Runnable() {
            @Override
            public void run() {
                folderRecycler.setTranslationY(folderRecycler.getHeight());
                folderRecycler.setVisibility(View.GONE);
            }
        });
    }

    private void collapseFolderList() {
        // The mask disappears at once, while the list stays visible until the 300 ms slide-down
        // ends and only then becomes GONE.
        if (folderShowing) {
            maskView.setVisibility(View.GONE);
            ObjectAnimator objectAnimator = ObjectAnimator
                    .ofFloat(folderRecycler, "translationY", 0, folderRecycler.getHeight())
                    .setDuration(300);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    folderRecycler.setVisibility(View.GONE);
                }
            });
            objectAnimator.start();
            toggleFolderShowing();
        }


    }


    /**
     * Preview shows the count and is enabled when anything is selected. In multi mode with 2
     * selected the complete button is enabled and shows the count and config.getSelectMode(); with
     * 0 it is disabled with the plain label. In single mode it keeps the plain label and is
     * enabled once any image is selected.
     */
    private void updateCompleteButton() {
        int count = selectionManager.getSelectedCount();
        String previewText = getString(PictureResources.StringRes.maven_picture_preview_image_button_count);
        previewText = String.format(previewText, String.valueOf(count));
        previewButton.setText(previewText);
        previewButton.setEnabled(count > 0);

        if (count > 0 && !config.isSingleMode()) {
            completeButton.setEnabled(true);
            completeButton.setText(getString(PictureResources.StringRes.maven_picture_complete_with_select_image_count, String.valueOf(count), String.valueOf(config.getSelectMode())));
        } else {
            completeButton.setEnabled(count > 0 && config.isSingleMode());
            completeButton.setText(getString(PictureResources.StringRes.maven_picture_complete));
        }


    }

    private void expandFolderList() {
        if (!folderShowing) {
            // The list is made VISIBLE when the animation starts, so it is drawn while sliding up
            // from one height below its resting place.
            maskView.setVisibility(View.VISIBLE);
            ObjectAnimator objectAnimator = ObjectAnimator
                    .ofFloat(folderRecycler, "translationY", folderRecycler.getHeight(), 0)
                    .setDuration(300);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    folderRecycler.setVisibility(View.VISIBLE);
                }
            });
            objectAnimator.start();
            toggleFolderShowing();
        }


    }

    private void toggleFolderShowing() {
        folderShowing = !folderShowing;
    }

    private void refreshFolders() {
        // The adapter gets the same list as folders, so a folder position is valid in both.
        folderAdapter.setFolders(folders);
    }

    @Override
    public void onCameraClick() {
        // With the permission granted the camera opens at once; otherwise
        // onRequestPermissionsResult opens it after request 79 is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            CameraActivity.start(this, 63);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 79);
        }
    }

    @Override
    public void onFolderClick(int position) {
        collapseFolderList();
        folderAdapter.setSelectedIndex(position);
        // Folder positions index folders directly, which is valid because refreshFolders gave the
        // adapter this same list.
        imageAdapter.setImages(folders.get(position).images);
        ImageFolder imageFolder = folderAdapter.getFolder(position);
        folderButton.setText(imageFolder.name);
    }

    @Override
    public void onLoaded(final ArrayList<ImageFolder> imageFolders) {
        // An empty or null result returns early, leaving the grid empty and the buttons untouched.
        if (imageFolders == null || imageFolders.isEmpty())
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                folders = imageFolders;
                // The first folder is shown until the user picks another.
                imageAdapter.setImages(folders.get(0).images);
                refreshFolders();
                updateCompleteButton();
            }
        });
    }

    @Override
    public void onCheckChanged(SuperCheckBox checkBox, int position) {
        toggleImage(position);
    }

    @Override
    public void onImageClick(int position) {
        // Preview mode opens the pager on the tapped cell over the current grid list;
        // previewImages keeps that list so onCountChanged resolves pages against what the pager
        // shows.
        selectionManager.position = position;
        selectionManager.previewMode = true;
        selectionManager.addPreviewItems(imageAdapter.getImages());
        previewImages = selectionManager.getCurrentList();
        PreviewImageActivity.start(this, 47);
    }

    @Override
    public void onCountChanged(int position) {
        // position is the preview's page, one more when the camera cell is shown. The page indexes the
        // previewed list (the folder or the selection), not the grid.
        selectionManager.toggleSelected(previewImages.get(config.isShowCamera() ? position - 1 : position));
        // A page toggle can change any cell, so the whole grid is redrawn instead of one item.
        imageAdapter.notifyDataSetChanged();
        updateCompleteButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result returns without finishing, so the user stays on the grid;
        // unknown request codes are ignored.
        if (data == null || resultCode != RESULT_OK)
            return;
        ArrayList<String> resultList;
        switch (requestCode) {
            case 47:
                resultList = data.getStringArrayListExtra("result_images");
                finishWithResult(resultList);
                break;
            case 63:
                resultList = new ArrayList<>();
                // The camera returns one path under "result", wrapped here in a one-element list
                // to match the preview result.
                resultList.add(data.getStringExtra("result"));
                finishWithResult(resultList);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open folder list and only leaves the activity when the list is
        // closed.
        if (folderShowing)
            collapseFolderList();
        else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == PictureResources.IdRes.btn_image_folder) {
            if (!folderShowing)
                expandFolderList();
            else
                collapseFolderList();
            return;
        }
        if (id == PictureResources.IdRes.btn_preview) {
            // Selection mode opens the pager from its reset position over the selected items only.
            selectionManager.previewMode = false;
            selectionManager.resetPosition();
            previewImages = selectionManager.getCurrentList();
            PreviewImageActivity.start(this, 47);
            return;
        }
        if (id == PictureResources.IdRes.masking) {
            collapseFolderList();
            return;
        }
        if (id == PictureResources.IdRes.btn_complete) {
            Intent result = new Intent();
            ArrayList<String> pathList = new ArrayList<>();
            // Paths follow the order of getSelectedList.
            for (ImageItem item : selectionManager.getSelectedList()) {
                pathList.add(item.path);
            }
            result.putStringArrayListExtra("result_images", pathList);
            setResult(RESULT_OK, result);
        } else {
            // The back arrow finishes without calling setResult, so the caller gets
            // RESULT_CANCELED; any other id does nothing.
            if (id != PictureResources.IdRes.iv_back)
                return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PictureResources.LayoutRes.maven_picture_activity_select_image);
        setupStatusBar();
        // resetInstance discards any earlier selection, so each visit starts empty; the order
        // below matters because initViews needs config and initAdapters needs the recyclers it
        // creates.
        selectionManager = SelectionManager.resetInstance();
        selectionManager.setListener(this);
        config = PictureConfig.getInstance();
        initViews();
        initAdapters();
        //init data
        loadImageFolders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageRecycler.clearOnScrollListeners();
        // Detaching the listener keeps the shared SelectionManager from calling back into a
        // destroyed activity.
        selectionManager.setListener(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the camera only when the first requested permission is CAMERA and it was granted;
        // a denial does nothing.
        if (requestCode == 79 && permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            CameraActivity.start(this, 63);
    }
}
