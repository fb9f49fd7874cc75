/*
 * Shows the shop's details and a QR code of its shop URL, and turns them into a poster image that
 * can be saved or shared. loadShopInfo fetches the shop, binds it and builds the QR bitmap.
 * getPoster later renders an off-screen layout with the shop icon and that QR bitmap, keeps the
 * result in posterBitmap and hands it to a callback, which savePoster and the two share methods
 * use. An avatar upload reloads the shop info, and the photo picker opens only after a camera
 * permission check handled through EasyPermissions.
 */
package com.app.taojj.merchant.handlers;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.allen.library.RxHttpUtils;
import com.app.image.loader.core.ImageManager;
import com.app.image.loader.core.ImageRequest;
import com.app.taojj.merchant.actions.ShareCallback;
import com.app.taojj.merchant.adapter.BaseListAdapter;
import com.app.taojj.merchant.databinding.ShopInfoBaseBinding;
import com.app.taojj.merchant.databinding.ShopInfoBinding;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.ShopInfoBean;
import com.app.taojj.merchant.network.ApiConfig;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.shop.ShopDetailActivity;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.QrCodeUtils;
import com.app.taojj.merchant.util.ScreenshotUtils;
import com.app.taojj.merchant.util.UiUtils;
import com.huanshou.taojj.merchant.R;
import com.sdk.socialize.ShareBuilder;
import com.sdk.socialize.content.ImageContent;
import com.sdk.socialize.platform.Platform;
import com.dorririo.view.picture.PictureSelector;
import com.dorririo.view.picture.loader.GlideImageLoader;

import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SharePosterPresenter extends BaseBindingPresenter<ShopInfoBaseBinding> implements EasyPermissions.PermissionCallbacks {
    /**
     * Set only by showQrCode; it stays null when the shop has no URL, and the poster then keeps
     * the layout's own QR image.
     */
    private Bitmap qrBitmap;
    /**
     * Last poster composed by getPoster; each call replaces it.
     */
    private Bitmap posterBitmap;
    /**
     * Starts as an empty bean so it can be read before the first response; a successful load
     * replaces it.
     */
    private ShopInfoBean shopInfo = new ShopInfoBean();

    public SharePosterPresenter(ShopInfoBaseBinding binding) {
        super(binding);
        loadShopInfo();
    }

    /**
     * Inflates the share layout with no parent and fills in the avatar, or the default head when
     * src is null. The QR code is set only when present. executePendingBindings makes the bound
     * text apply right away, so captureView draws the filled-in layout.
     */
    private Bitmap composePoster(Bitmap src, Bitmap qrcode) {
        ShopInfoBinding smallBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.shop_info_share, null, false);

        if (src != null)
            smallBinding.avatarImage.setImageBitmap(src);
        else
            smallBinding.avatarImage.setImageResource(R.drawable.icon_nonemember_head);

        if (qrcode != null) smallBinding.qrCodeImage.setImageBitmap(qrcode);
        smallBinding.setShopInfo(shopInfo);
        smallBinding.executePendingBindings();
        return ScreenshotUtils.captureView((ViewGroup) smallBinding.getRoot());
    }

    private void loadShopInfo() {
        RxHttpUtils.createApi(ApiService.class).getShopInfo()
                .compose(LoadingTransformer.forView(binding.loadingView))
                .subscribe(new LoadingObserver<BaseBean<ShopInfoBean>>(context, binding.loadingView) {
                    @Override
                    protected void handleData(BaseBean<ShopInfoBean> t) {

                        // Needs both a success flag and non-empty data; otherwise the server
                        // message is toasted and the earlier shopInfo and QR bitmap stay.
                        if (t.success() && ObjectUtils.isNotEmpty(t.getData())) {
                            shopInfo = t.getData();
                            binding.setShopInfo(shopInfo);
                            showShopDetails();
                            showQrCode();
                        } else {
                            com.allen.library.util.ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    public void retry() {
                        super.retry();
                        loadShopInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void showQrCode() {
        if (!TextUtils.isEmpty(shopInfo.getShopUrl())) {
            // The QR image is 125dp square, converted to pixels, with the qr_logo drawable passed
            // to createQrCode.
            qrBitmap = QrCodeUtils.createQrCode(shopInfo.getShopUrl(), UiUtils.dpToPx(125.0F), UiUtils.dpToPx(125.0F),
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.qr_logo));
            getBinding().qrCodeImage.setImageBitmap(qrBitmap);
        }
    }

    /**
     * Without categories the float layout gets no adapter. With categories, each one becomes a
     * button from item_shop_category, kept to a single line.
     */
    private void showShopDetails() {

        // When isEmpty reports no QQ, the placeholder text is shown. Otherwise the number is
        // shown with a "QQ:" prefix.
        binding.storeServiceTv.setText(ObjectUtils.isEmpty(shopInfo.getShopQQ()) ? "暂无"
                : "QQ:" + shopInfo.getShopQQ());

        if (ObjectUtils.isNotEmpty(shopInfo.getCategory())) {
            List<String> categories = Arrays.asList(shopInfo.getCategory());

            binding.floatLayout.setMaxLines(1);
            binding.floatLayout.setAdapter(new BaseListAdapter<String>(categories, context) {
                @Override
                public View createItemView(View parent) {
                    return LayoutInflater.from(context).inflate(R.layout.item_shop_category, (ViewGroup) parent, false);
                }

                @Override
                public void bindItem(View parent, View v, int position) {
                    Button category = v.findViewById(R.id.category_btn);
                    category.setText(getItem(position));
                }
            });
        }
    }

    /**
     * Once the poster is ready, ScreenshotUtils saves it, and a long toast appears when its
     * listener reports the saved path.
     */
    public void savePoster() {

        getPoster(new BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                ScreenshotUtils.saveBitmap(context, bitmap, new ScreenshotUtils.OnSaveListener() {
                    @Override
                    public void onSaved(String path) {
                        Toast.makeText(context, "海报已保存至相册", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

    }

    /**
     * The callback runs synchronously when the shop has no icon. Otherwise it runs only after the
     * icon loads, or fails to load (then with the default head), behind a progress dialog. Either
     * way, the composed poster is kept in posterBitmap.
     */
    public void getPoster(BitmapCallback callback) {
        // Before the first load the bound shop info is null, so this check fails and the
        // icon-loading branch runs.
        if (getBinding().getShopInfo() != null && TextUtils.isEmpty(getBinding().getShopInfo().getIcon())) {
            posterBitmap = composePoster(null, qrBitmap);
            callback.onBitmapReady(posterBitmap);
        } else {
            // The dialog is dismissed in both the ready and the failed callbacks before the
            // caller's callback runs.
            Dialog progressDialog = UiUtils.createProgressDialog(context);
            progressDialog.show();

            ImageManager.getInstance().load(context, ImageRequest.obtain()
                    .url(shopInfo.getIcon())
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            // An animated icon (a GifDrawable) gives its first frame; any other
                            // loaded drawable is a BitmapDrawable.
                            Bitmap icon = resource instanceof com.bumptech.glide.load.resource.gif.GifDrawable
                                    ? ((com.bumptech.glide.load.resource.gif.GifDrawable) resource).getFirstFrame()
                                    : ((BitmapDrawable) resource).getBitmap();
                            posterBitmap = composePoster(icon, qrBitmap);
                            progressDialog.dismiss();
                            callback.onBitmapReady(posterBitmap);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // A failed icon load still yields a poster, using the default head.
                            posterBitmap = composePoster(null, qrBitmap);
                            progressDialog.dismiss();
                            callback.onBitmapReady(posterBitmap);
                        }
                    })
                    .build());
        }
    }

    /**
     * Uploads the file to the avatar endpoint under the PHP base URL behind the loading dialog.
     * Any response body counts as success and triggers a full reload of the shop info, so the new
     * avatar gets bound.
     */
    public void uploadAvatar(String filePath) {
        com.allen.library.upload.UploadRetrofit.uploadImage(ApiConfig.getPhpBaseUrl() + "/api/my/avatar", filePath)
                .compose(LoadingTransformer.forDialog(getLoadingDialog()))
                .subscribe(new LoadingObserver<ResponseBody>(context, getLoadingDialog()) {

                    @Override
                    protected void handleData(ResponseBody response) {
                        loadShopInfo();
                    }
                });
    }

    /**
     * Receives the composed poster from getPoster.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Shares the poster as a PNG image to the WEIXIN platform; context must be an Activity for
     * ShareBuilder.
     */
    public void shareToWeixin() {

        getPoster(new BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                new ShareBuilder((Activity) context)
                        .setPlatform(Platform.WEIXIN)
                        .setMessage(new ImageContent(context, bitmap, Bitmap.CompressFormat.PNG))
                        .setListener(new ShareCallback(Platform.WEIXIN.name()))
                        .share();
            }
        });

    }

    /**
     * Same flow as shareToWeixin, but it targets WEIXIN_CIRCLE and tags the listener with that
     * platform's name.
     */
    public void shareToWeixinCircle() {

        getPoster(new BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                new ShareBuilder((Activity) context)
                        .setPlatform(Platform.WEIXIN_CIRCLE)
                        .setMessage(new ImageContent(context, bitmap, Bitmap.CompressFormat.PNG))
                        .setListener(new ShareCallback(Platform.WEIXIN_CIRCLE.name()))
                        .share();
            }

        });

    }

    /**
     * Opens the picker only for request code 8195, the code that openPhotoCamera passes when it
     * asks for the camera permission.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 8195) {
            openPhotoCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * Forwards the system result to EasyPermissions, which calls back onPermissionsGranted or
     * onPermissionsDenied and runs any method annotated for the matching code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * With the camera permission it opens the picker with a camera entry, Glide loading and select
     * mode 1, and the result returns under code 8195. Without it, it requests the permission with
     * a rationale. context must be a ShopDetailActivity in both branches.
     */
    @AfterPermissionGranted(8194)
    public void openPhotoCamera() {

        if (EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {

            PictureSelector.from(((ShopDetailActivity) context))
                    .choose()
                    .setShowCamera(true)
                    .setImageLoader(new GlideImageLoader())
                    .setSelectMode(1)
                    .openForResult(8195);
        } else {
            EasyPermissions.requestPermissions(((ShopDetailActivity) context), "读取相册权限功能需要用到系统存储空间权限"
                    , 8195, Manifest.permission.CAMERA);
        }
    }
}
