/*
 * Lists image folders in a RecyclerView. Each row shows the folder name, its image count and its
 * first image as a cover, and the row whose position equals selectedIndex gets a marker. A row
 * click reports that row's current adapter position to the folder listener, which can pass it to
 * getFolder and setSelectedIndex to move the marker.
 */
package com.dorririo.view.picture.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorririo.view.picture.PictureConfig;
import com.dorririo.view.picture.PictureResources;
import com.dorririo.view.picture.model.ImageFolder;
import com.dorririo.view.picture.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PhotoFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<ImageFolder> folders;
    private PictureConfig config;
    /**
     * Starts at 0, so the first row is marked until setSelectedIndex is called.
     */
    private int selectedIndex;
    private OnFolderClickListener folderClickListener;

    public PhotoFolderAdapter(Context context, List<ImageFolder> folders) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getItemCount can call size().
        this.folders = folders == null ? new ArrayList<ImageFolder>() : folders;
        this.config = PictureConfig.getInstance();
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(PictureResources.LayoutRes.maven_picture_item_folder_list, parent, false);
        return new FolderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder folderHolder = (FolderViewHolder) holder;
        ImageFolder folder = getFolder(holder.getAdapterPosition());
        ArrayList<ImageItem> images = folder.images;
        folderHolder.tvFolderName.setText(folder.name);
        folderHolder.ivSelect.setImageResource(selectedIndex == holder.getAdapterPosition() ? PictureResources.DrawableRes.maven_picture_list_selected :
                PictureResources.DrawableRes.maven_picture_list_unselected);
        // A folder with a null or empty image list shows the zero-image text and clears the
        // thumbnail, so a recycled row does not keep the previous folder's cover.
        if (images == null || images.isEmpty()) {
            folderHolder.tvFolderSize.setText(PictureResources.StringRes.maven_picture_zero_image);
            folderHolder.ivImage.setImageBitmap(null);
        } else {
            // Example: a folder of 12 images fills the count pattern with the string "12", and its
            // first image is loaded as the cover.
            String value = context.getString(PictureResources.StringRes.maven_picture_how_image_count, String.valueOf(images.size()));
            folderHolder.tvFolderSize.setText(value);
            config.getImageLoader().displayImage(folderHolder.ivImage, images.get(0).path);
        }
        if (folderClickListener != null) {
            // The click handler reads the position when tapped, so it stays correct if rows move
            // after binding. A listener set after binding reaches a row only once that row is
            // rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    folderClickListener.onFolderClick(holder.getAdapterPosition());
                }
            });
        }
    }

    public void setOnFolderClickListener(OnFolderClickListener folderClickListener) {
        this.folderClickListener = folderClickListener;
    }

    /**
     * Replaces the list reference and rebinds all rows. selectedIndex is kept as it is, so it may
     * now point at a different folder.
     */
    public void setFolders(List<ImageFolder> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    /**
     * 获取相应位置的文件夹
     */
    public ImageFolder getFolder(int index) {
        return folders.get(index);
    }

    /**
     * 设置选择的文件夹,更新图片列表
     */
    public void setSelectedIndex(int index) {
        // Rebinds every row so the old marker is cleared and the new one is drawn.
        selectedIndex = index;
        notifyDataSetChanged();
    }

    private static class FolderViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        ImageView ivSelect;
        TextView tvFolderName;
        TextView tvFolderSize;

        FolderViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(PictureResources.IdRes.iv_image);
            ivSelect = (ImageView) itemView.findViewById(PictureResources.IdRes.iv_select);
            tvFolderName = (TextView) itemView.findViewById(PictureResources.IdRes.tv_folder_name);
            tvFolderSize = (TextView) itemView.findViewById(PictureResources.IdRes.tv_folder_size);
        }
    }

    /**
     * 点击相应的监听可以获取对应的文件夹
     */
    public interface OnFolderClickListener {
        void onFolderClick(int index);
    }
}
