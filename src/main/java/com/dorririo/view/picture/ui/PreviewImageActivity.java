/*
 * Full-screen pager over the images in SelectionManager's current list, with a select checkbox, an
 * "n/total" title, the file size and a complete button. onCreate runs its steps in order: managers
 * first, because the view updates read the list and the saved position, then views, listeners, and
 * finally the adapter, which jumps to that position. The checkbox enforces a file-size limit and a
 * count cap, but leaves the change of the selection to SelectionManager's listener. Complete
 * returns the selected paths as "result_images" with RESULT_OK; back finishes with no result set.
 */
package com.dorririo.view.picture.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorririo.view.photoview.OnPhotoTapListener;
import com.dorririo.view.picture.PictureConfig;
import com.dorririo.view.picture.R;
import com.dorririo.view.picture.adapter.PreviewAdapter;
import com.dorririo.view.picture.model.ImageItem;
import com.dorririo.view.picture.model.SelectionManager;
import com.dorririo.view.picture.weight.FixViewPager;
import com.dorririo.view.picture.weight.SuperCheckBox;

import java.util.ArrayList;

public class PreviewImageActivity extends AppCompatActivity implements OnPhotoTapListener {

    private FixViewPager viewPager;
    private SuperCheckBox checkBox;
    private TextView titleText;
    private TextView sizeText;
    private Button completeButton;
    private RelativeLayout topBar;
    private RelativeLayout bottomBar;
    private boolean barsHidden;//是否隐藏topbar和bottombar

    private SelectionManager selectionManager;
    // The list the pager shows, taken once: unticking in the selection does not shift the pages.
    private ArrayList<ImageItem> images;
    private PictureConfig pickerConfig;

    /**
     * 设置statusBar颜色
     */
    private void initStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许绘制系统栏背景
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.maven_picture_theme_color));
        }
    }
    /**
     * position indexes the snapshot list and must be in range; an empty list leaves the box as it
     * was.
     */
    private void updateCheckBox(int position) {
        if (images == null || images.isEmpty()) return;

        final ImageItem imageItem = images.get(position);
        checkBox.setChecked(selectionManager.isSelected(imageItem));
    }

    /**
     * The caller receives the outcome in onActivityResult under requestCode; leaving by back gives
     * RESULT_CANCELED, since no result is set on that path.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PreviewImageActivity.class), requestCode);
    }

    /**
     * 初始化
     */
    private void initManagers() {
        //初始化manager
        selectionManager = SelectionManager.getInstance();
        pickerConfig = PictureConfig.getInstance();
        // In preview mode the pager lists the preview items, otherwise the selected ones.
        images = selectionManager.getCurrentList();
    }

    private void updateSize(int position) {
        // An empty list leaves the size text unchanged.
        if (images == null || images.isEmpty()) return;

        ImageItem imageItem = images.get(position);
        sizeText.setText(Formatter.formatShortFileSize(this, imageItem.size));
    }

    private void initViews() {
        viewPager = (FixViewPager) findViewById(R.id.previewVp);
        checkBox = (SuperCheckBox) findViewById(R.id.preview_checkbox);
        titleText = (TextView) findViewById(R.id.image_title);
        completeButton = (Button) findViewById(R.id.btn_complete);
        topBar = (RelativeLayout) findViewById(R.id.preview_title);
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        sizeText = (TextView) findViewById(R.id.tv_size);
        // The bars are filled directly here, so they are right before the adapter exists and
        // before any page change fires.
        updateCheckBox(selectionManager.position);
        updateTitle(selectionManager.position);
        updateSize(selectionManager.position);
        updateCompleteButton();
    }

    private void updateTitle(int position) {
        // The page is shown 1-based: position 0 of 5 images yields "1" and "5" for the format
        // string.
        String currentIndex = String.valueOf(position + 1);
        String previewCount = String.valueOf(images.size());
        String title = getString(R.string.maven_picture_preview_image_count, currentIndex, previewCount);
        titleText.setText(title);
    }

    private void setListeners() {
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A maximum of 0 or less turns the size check off. For example, a maximum of
                // 5,000,000 bytes with a 6,000,000-byte image sets sizeOver, shows a toast and
                // clears the box.
                boolean sizeOver = false;
                if (pickerConfig.getMaxFileSize() > 0) {
                    if (images != null && !images.isEmpty()) {
                        sizeOver = images.get(viewPager.getCurrentItem()).size > pickerConfig.getMaxFileSize();
                    }
                }

                if (sizeOver) {
                    Toast.makeText(
                            getApplicationContext(),
                            String.format(
                                    getString(R.string.maven_picture_max_length),
                                    Formatter.formatShortFileSize(getApplicationContext(), pickerConfig.getMaxFileSize())
                            ),
                            Toast.LENGTH_SHORT
                    ).show();
                    checkBox.setChecked(false);
                } else if ((selectionManager.getSelectedCount() >= pickerConfig.getSelectMode()) && checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    Toast.makeText(
                            PreviewImageActivity.this,
                            getString(R.string.maven_picture_max_select_image, String.valueOf(pickerConfig.getSelectMode())),
                            Toast.LENGTH_LONG
                    ).show();
                } else {
                    // With the camera shown, the listener's list has one extra leading entry, so
                    // pager page 2 is reported as 3.
                    int currentPosition = pickerConfig.isShowCamera() ? viewPager.getCurrentItem() + 1 : viewPager.getCurrentItem();
                    // This screen never changes the selection itself; the listener does, and the
                    // button is then rebuilt from the count it leaves.
                    selectionManager.notifyCountChanged(currentPosition);
                    updateCompleteButton();
                }
            }
        });
        // Keeps the size, checkbox and title in step with every page change.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSize(position);
                updateCheckBox(position);
                updateTitle(position);
            }
        });
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                ArrayList<String> result = new ArrayList<>();
                // Paths come back in the order the items were selected, since the selection set
                // keeps insertion order.
                for (ImageItem item : selectionManager.getSelectedList()) {
                    result.add(item.path);
                }
                intent.putStringArrayListExtra("result_images", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        // The adapter gets the same snapshot list that the checkbox, size and title code index by
        // page.
        PreviewAdapter previewAdapter = new PreviewAdapter(images, this);
        previewAdapter.setOnPhotoTapListener(this);
        viewPager.setAdapter(previewAdapter);
        // false jumps to the saved page without a scroll animation.
        viewPager.setCurrentItem(selectionManager.position, false);
    }

    private void updateCompleteButton() {
        int count = selectionManager.getSelectedCount();
        // Multi-select with, say, 3 chosen and a cap of 9 shows a label built from "3" and "9" and
        // enables the button. Single mode always shows the plain label and is enabled only when
        // one or more items are selected; 0 selected always disables it.
        if ((count > 0) && !pickerConfig.isSingleMode()) {
            final String maxSelectable = String.valueOf(pickerConfig.getSelectMode());
            final String selectedCount = String.valueOf(count);
            final String label = getString(R.string.maven_picture_complete_with_select_image_count, selectedCount, maxSelectable);
            completeButton.setText(label);
            completeButton.setEnabled(true);
        } else {
            completeButton.setText(R.string.maven_picture_complete);
            boolean canEnabled = count > 0 && pickerConfig.isSingleMode();
            completeButton.setEnabled(canEnabled);
        }
    }

    //切换top bar和bottom bar的显示状态
    private void toggleBars() {
        // Hiding slides each bar off by its own height. Showing starts from the current
        // translation, so a tap during an animation reverses from where the bar is.
        if (!barsHidden) {
            //top bar移出：相对y轴由0移动到负的top bar高度，动画时长300ms
            ObjectAnimator.ofFloat(topBar, "translationY", 0,
                    -topBar.getHeight()).setDuration(300).start();
            //bottom bar移出：相对y轴由0移动到bottom bar高度，动画时长300ms
            ObjectAnimator.ofFloat(bottomBar, "translationY", 0,
                    bottomBar.getHeight()).setDuration(300).start();
        } else {
            //top bar移回：相对y轴由当前位置移动到0，动画时长300ms
            ObjectAnimator.ofFloat(topBar, "translationY", topBar.getTranslationY(),
                    0).setDuration(300).start();
            //bottom bar移回：相对y轴由当前位置移动到0，动画时长300ms
            ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(),
                    0).setDuration(300).start();
        }
        // The flag flips as soon as the animation starts, not when it ends, so a quick second tap
        // already reverses direction.
        barsHidden = !barsHidden;
    }


    //OnPhotoTapListener interface
    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        toggleBars();
    }

    /**
     * The order below matters: the update calls in initViews read the list from initManagers, and
     * initAdapter needs the pager found in initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maven_picture_activity_preview_image);
        initStatusBar();
        initManagers();
        initViews();
        setListeners();
        initAdapter();
    }
}
