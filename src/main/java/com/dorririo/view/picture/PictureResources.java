/*
 * Re-exposes this module's generated R resource ids as static fields grouped by resource kind, so
 * the picker's classes refer to layouts, strings, view ids, colors, dimensions and drawables
 * through one class. Each field is copied from R when its nested class is first initialized and
 * has the same name as the R entry it mirrors.
 */
package com.dorririo.view.picture;

public final class PictureResources {
    /**
     * Layouts inflated by the picker. The grid adapter inflates the camera and image item layouts
     * by view type, and the folder adapter inflates the folder item layout.
     */
    public static final class LayoutRes {
        public static final int maven_picture_activity_preview_image = R.layout.maven_picture_activity_preview_image;
        public static final int maven_picture_activity_select_image = R.layout.maven_picture_activity_select_image;
        public static final int maven_picture_item_camera_list = R.layout.maven_picture_item_camera_list;
        public static final int maven_picture_item_folder_list = R.layout.maven_picture_item_folder_list;
        public static final int maven_picture_item_images_list = R.layout.maven_picture_item_images_list;
        public static final int maven_picture_select_image_bottom_layout = R.layout.maven_picture_select_image_bottom_layout;
        public static final int maven_picture_select_image_title = R.layout.maven_picture_select_image_title;
    }

    /**
     * String ids. Several are format patterns that callers fill in, so any change to their
     * placeholders must match how they are used.
     */
    public static final class StringRes {
        public static final int maven_picture_all_images = R.string.maven_picture_all_images;
        public static final int maven_picture_app_name = R.string.maven_picture_app_name;
        public static final int maven_picture_choose = R.string.maven_picture_choose;
        public static final int maven_picture_complete = R.string.maven_picture_complete;
        public static final int maven_picture_complete_with_select_image_count = R.string.maven_picture_complete_with_select_image_count;
        /**
         * Formatted by the folder adapter with the folder's image count passed as a string.
         */
        public static final int maven_picture_how_image_count = R.string.maven_picture_how_image_count;
        /**
         * Formatted via String.format with the size limit as rendered by
         * Formatter.formatShortFileSize; shown when a tapped image is over the limit.
         */
        public static final int maven_picture_max_length = R.string.maven_picture_max_length;
        /**
         * Formatted with the selection limit, as a string, when a check would go past it.
         */
        public static final int maven_picture_max_select_image = R.string.maven_picture_max_select_image;
        public static final int maven_picture_open_camera_failure = R.string.maven_picture_open_camera_failure;
        public static final int maven_picture_photo_grid_capture = R.string.maven_picture_photo_grid_capture;
        public static final int maven_picture_preview_image_button_count = R.string.maven_picture_preview_image_button_count;
        public static final int maven_picture_preview_image_count = R.string.maven_picture_preview_image_count;
        public static final int maven_picture_select_image = R.string.maven_picture_select_image;
        /**
         * Passed as a resource id to TextView.setText, which resolves it, for folders that have no
         * images.
         */
        public static final int maven_picture_zero_image = R.string.maven_picture_zero_image;
    }

    /**
     * View ids looked up by the adapters' view holders. The item layouts must contain them, with
     * the types the holders cast them to.
     */
    public static final class IdRes {
        public static final int bottom_bar = R.id.bottom_bar;
        public static final int btn_complete = R.id.btn_complete;
        public static final int btn_image_folder = R.id.btn_image_folder;
        public static final int btn_preview = R.id.btn_preview;
        /**
         * Cast to SuperCheckBox in the grid item holder.
         */
        public static final int checkbox = R.id.checkbox;
        /**
         * Cast to FrameLayout. The holder also casts its layout params to
         * FrameLayout.LayoutParams, so its parent in the item layout must be a FrameLayout.
         */
        public static final int fl_container = R.id.fl_container;
        public static final int fl_folder = R.id.fl_folder;
        public static final int image = R.id.image;
        public static final int image_title = R.id.image_title;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_image = R.id.iv_image;
        public static final int iv_select = R.id.iv_select;
        public static final int mask = R.id.mask;
        public static final int masking = R.id.masking;
        public static final int previewVp = R.id.previewVp;
        public static final int preview_checkbox = R.id.preview_checkbox;
        public static final int preview_title = R.id.preview_title;
        public static final int rv_folder = R.id.rv_folder;
        public static final int rv_image = R.id.rv_image;
        public static final int tv_camera = R.id.tv_camera;
        public static final int tv_folder_name = R.id.tv_folder_name;
        public static final int tv_folder_size = R.id.tv_folder_size;
        public static final int tv_size = R.id.tv_size;
        public static final int tv_time = R.id.tv_time;
    }

    public static final class ColorRes {
        public static final int maven_picture_camera_item_bg = R.color.maven_picture_camera_item_bg;
        public static final int maven_picture_mask_bg_color = R.color.maven_picture_mask_bg_color;
        public static final int maven_picture_preview_color_selector = R.color.maven_picture_preview_color_selector;
        public static final int maven_picture_theme_bg_color = R.color.maven_picture_theme_bg_color;
        public static final int maven_picture_theme_color = R.color.maven_picture_theme_color;
        public static final int maven_picture_time_bg_color = R.color.maven_picture_time_bg_color;
    }

    /**
     * Dimension ids. The grid spacing value is subtracted once for each gap between columns when
     * the image adapter computes the item width.
     */
    public static final class DimenRes {
        public static final int maven_picture_image_grid_spacing = R.dimen.maven_picture_image_grid_spacing;
        public static final int maven_picture_select_image_bottom_layout = R.dimen.maven_picture_select_image_bottom_layout;
        public static final int maven_picture_select_image_title_height = R.dimen.maven_picture_select_image_title_height;
    }

    /**
     * Drawable ids for the picker's buttons, checkboxes, icons and list markers, named after the
     * drawable files they resolve to.
     */
    public static final class DrawableRes {
        public static final int maven_picture_bg_btn_dis = R.drawable.maven_picture_bg_btn_dis;
        public static final int maven_picture_bg_btn_nor = R.drawable.maven_picture_bg_btn_nor;
        public static final int maven_picture_bg_btn_pre = R.drawable.maven_picture_bg_btn_pre;
        public static final int maven_picture_checkbox_checked = R.drawable.maven_picture_checkbox_checked;
        public static final int maven_picture_checkbox_normal = R.drawable.maven_picture_checkbox_normal;
        public static final int maven_picture_folder_bg = R.drawable.maven_picture_folder_bg;
        public static final int maven_picture_ic_album = R.drawable.maven_picture_ic_album;
        public static final int maven_picture_ic_back = R.drawable.maven_picture_ic_back;
        /**
         * Passed to the image loader along with each grid thumbnail request.
         */
        public static final int maven_picture_ic_default_image = R.drawable.maven_picture_ic_default_image;
        public static final int maven_picture_ic_take_photo = R.drawable.maven_picture_ic_take_photo;
        /**
         * Together with the next entry, marks the selected folder row apart from the other rows in
         * the folder list.
         */
        public static final int maven_picture_list_selected = R.drawable.maven_picture_list_selected;
        public static final int maven_picture_list_unselected = R.drawable.maven_picture_list_unselected;
        public static final int maven_picture_selector_item_checked = R.drawable.maven_picture_selector_item_checked;
        public static final int maven_picture_selector_top_ok = R.drawable.maven_picture_selector_top_ok;
    }
}
