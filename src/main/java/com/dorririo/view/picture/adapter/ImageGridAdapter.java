/*
 * Fills a RecyclerView grid with image thumbnails, optionally led by a camera tile, using settings
 * read from the shared PictureConfig. Layout positions count the camera tile, so toImagePosition
 * shifts them back by one before indexing the image list. A click on an image's container toggles
 * its checkbox after a size check and a count check, then reports the layout position to the check
 * listener. A click on the row reports the list index to the image listener. Selection state is
 * read from the SelectionManager on each bind.
 */
package com.dorririo.view.picture.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorririo.view.picture.PictureConfig;
import com.dorririo.view.picture.PictureResources;
import com.dorririo.view.picture.model.ImageItem;
import com.dorririo.view.picture.model.SelectionManager;
import com.dorririo.view.picture.weight.SuperCheckBox;

import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean showCamera;
    private List<ImageItem> images;
    private SelectionManager selectionManager;
    private RecyclerView recyclerView;
    /**
     * Cached pixel width of one grid cell; zero means it has not been computed yet.
     */
    private int gridItemWidth;

    private OnImageClickListener imageClickListener;
    private OnImageCheckListener checkListener;
    private OnCameraClickListener cameraListener;

    /**
     * 图片配置
     */
    private PictureConfig config;

    private Context context;

    public ImageGridAdapter(List<ImageItem> images, RecyclerView recyclerView,
                            SelectionManager selectionManager) {
        this.images = images;
        this.selectionManager = selectionManager;
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        this.config = PictureConfig.getInstance();
        // Read once here, so changing the config's camera flag later does not add or remove the
        // camera tile for this adapter.
        this.showCamera = config.isShowCamera();
    }

    /**
     * 根据屏幕宽度和配置信息，计算ImageItem宽度
     */
    private int getItemWidth(Context context) {
        // Computed from the full screen width, not the RecyclerView's width, and cached after the
        // first success. Example: a 1080 px screen, 8 px spacing and 3 columns give (1080 - 8 * 2)
        // / 3 = 354. With no layout manager it returns 0 and tries again on the next call. The
        // layout manager must be a GridLayoutManager, or the cast throws.
        if (gridItemWidth == 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int columns = ((GridLayoutManager) layoutManager).getSpanCount();
                int spaceWidth = context.getResources().getDisplayMetrics().widthPixels
                        - context.getResources().getDimensionPixelSize(PictureResources.DimenRes.maven_picture_image_grid_spacing) * (columns - 1);
                gridItemWidth = spaceWidth / columns;
            }
        }
        return gridItemWidth;
    }

    @Override
    public int getItemViewType(int position) {
        // 0x1f marks the camera tile, which can only sit at position 0, and 0x2f marks every image
        // cell; onCreateViewHolder switches on the same two values.
        return showCamera && position == 0 ? 0x1f : 0x2f;
    }

    private void bindCameraItem(RecyclerView.ViewHolder holder) {
        // Listeners are attached during binding, so a listener set after a row is bound reaches
        // that row only once the row is rebound.
        if (cameraListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cameraListener.onCameraClick();
                }
            });
        }
    }

    private void bindImageItem(final RecyclerView.ViewHolder holder) {
        final ImageViewHolder imageHolder = (ImageViewHolder) holder;
        final ImageItem image = getImage(holder.getLayoutPosition());
        if (checkListener != null) {
            imageHolder.container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 更改状态
                    Toast toast;

                    // A limit of zero turns this check off. An oversized image leaves its checkbox
                    // untouched, and the listener is not called.
                    if (config.getMaxFileSize() > 0 && image.size > config.getMaxFileSize()) {
                        toast = Toast.makeText(context, String.format(context.getString(PictureResources.StringRes.maven_picture_max_length),
                                Formatter.formatShortFileSize(context, config.getMaxFileSize())), Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }

                    // The limit compared below is the config's selectMode value. The box is
                    // flipped first and the limit is tested on the new state, so unchecking always
                    // passes. Example with a limit of 3 and 3 images selected: checking a fourth
                    // image flips it on, 3 >= 3 holds, so it is flipped back and the toast shows.
                    // Unchecking one of the three skips the branch and reaches the listener.
                    imageHolder.checkBox.setChecked(!imageHolder.checkBox.isChecked());
                    // 当前已选择数量不小于配置可选数，且当前为选中状态
                    if (selectionManager.getSelectedCount() >= config.getSelectMode() && imageHolder.checkBox.isChecked()) {
                        // 恢复成未选中状态
                        imageHolder.checkBox.setChecked(false);

                        toast = Toast.makeText(context, String.format(context.getString(PictureResources.StringRes.maven_picture_max_select_image),
                                String.valueOf(config.getSelectMode())), Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    }
                    /* 勾选框改变点击事件 */
                    checkListener.onCheckChanged(imageHolder.checkBox, holder.getLayoutPosition());
                }
            });

        }
        if (imageClickListener != null) {
            imageHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike the check listener, this listener receives the index into the image
                    // list, not the layout position.
                    imageClickListener.onImageClick(toImagePosition(holder.getLayoutPosition()));
                }
            });
        }
        imageHolder.checkBox.setChecked(selectionManager.isSelected(image));
        // In single-select mode (selectMode 1) the checkbox is hidden, although a container click
        // still toggles it.
        imageHolder.checkBox.setVisibility(config.getSelectMode() == 1 ? View.GONE : View.VISIBLE);
        imageHolder.mask.setVisibility(selectionManager.isSelected(image) ? View.VISIBLE : View.GONE);
        // The loader is asked for a square one full cell width on each side.
        config.getImageLoader().displayImage(imageHolder.image, image.path, getItemWidth(context), getItemWidth(context),
                PictureResources.DrawableRes.maven_picture_ic_default_image);
    }

    /**
     * 只能将getLayoutPosition获取的位置，转义成ImageList的位置
     */
    private int toImagePosition(int layoutPosition) {
        if (showCamera) {
            return layoutPosition - 1;
        }
        return layoutPosition;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the camera tile when it is enabled. A null list yields no rows, camera
        // tile included.
        return images == null ? 0 : showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0x1f:
                return new CameraViewHolder(LayoutInflater.from(context).inflate(PictureResources.LayoutRes.maven_picture_item_camera_list, parent, false));
            case 0x2f:
                return new ImageViewHolder(LayoutInflater.from(context).inflate(PictureResources.LayoutRes.maven_picture_item_images_list, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CameraViewHolder) {
            bindCameraItem(holder);
        } else if (holder instanceof ImageViewHolder) {
            bindImageItem(holder);
        }
    }

    public void setCheckListener(OnImageCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setItemClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setCameraListener(OnCameraClickListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    /**
     * im选择监听器
     */
    public interface OnImageCheckListener {
        void onCheckChanged(SuperCheckBox checkBox, int layoutPosition);
    }

    public interface OnImageClickListener {
        void onImageClick(int imagePosition);
    }

    public interface OnCameraClickListener {
        void onCameraClick();
    }

    /**
     * 切换显示图片，刷新列表
     */
    public void setImages(List<ImageItem> images) {
        // Replaces the list reference and rebinds every row; the camera tile stays at position 0.
        this.images = images;
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public List<ImageItem> getImageList() {
        return images;
    }

    /**
     * 获取真实的图片信息
     */
    public ImageItem getImage(int layoutPosition) {
        // Takes a layout position. Passing a list index here would be off by one when the camera
        // tile is shown.
        return images.get(toImagePosition(layoutPosition));
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {

        FrameLayout container;
        ImageView image;
        View mask;
        SuperCheckBox checkBox;

        ImageViewHolder(View itemView) {
            super(itemView);
            checkBox = (SuperCheckBox) itemView.findViewById(PictureResources.IdRes.checkbox);
            image = (ImageView) itemView.findViewById(PictureResources.IdRes.image);
            mask = itemView.findViewById(PictureResources.IdRes.mask);
            container = (FrameLayout) itemView.findViewById(PictureResources.IdRes.fl_container);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
            // Sizes the container to a square a quarter of the cell width, for example 354 / 4 =
            // 88 px with integer division.
            layoutParams.height = layoutParams.width = getItemWidth(context) / 4;
            container.setLayoutParams(layoutParams);
        }
    }

    private static class CameraViewHolder extends RecyclerView.ViewHolder {
        public CameraViewHolder(View itemView) {
            super(itemView);
        }
    }
}
