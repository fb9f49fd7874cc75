/*
 * Wraps one image given as a bitmap or a path and hands it out as a file, path, byte array or
 * bitmap on demand. Each constructor records the output format and passes the data to load, which
 * picks an ImageSource implementation by the data's runtime type. Every public getter delegates to
 * that source and returns null when no source was chosen. The sources are inner classes, so they
 * read the enclosing format field when encoding. Apart from the value a source stores, results are
 * rebuilt through ImageUtils on each call.
 */
package com.sdk.socialize.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.sdk.socialize.util.AppContext;
import com.sdk.socialize.util.ImageUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImageContent extends BaseContent {

    /** 图片原始数据 */
    public Object data;

    public enum ScaleMode {
        SCALE,QUALITY
    }

    /** 1、设置文件路径 String,File
     * 2、设置资源文件ID Integer,
     * 3、设置Byte数据 byte[]
     * 4、设置Bitmap数据 Bitmap
     * */
    private BaseImageSource source = null;
    public ScaleMode scaleType = ScaleMode.SCALE;
    /**
     * Used by the bitmap and resource sources when encoding to bytes; the path constructor fixes
     * it to JPEG.
     */
    public Bitmap.CompressFormat format;

    public ImageContent(Context context, Bitmap bitmap, Bitmap.CompressFormat format) {
        // Must be set before load, because the BitmapSource constructor reads format to recompress
        // the bitmap.
        this.format = format;
        load(context, bitmap);
    }

    public ImageContent(Context context, String path) {
        this.format = Bitmap.CompressFormat.JPEG;
        load(new WeakReference<Context>(context).get(), path);
    }

    private void load(Context context, Object data) {
        // Initialises the shared application context only when it is unset, so context must be
        // non-null in that case.
        if (AppContext.getContext() == null) AppContext.init(context.getApplicationContext());
        this.data = data;
        // The first matching type wins; for a null or unmatched value, source stays null and every
        // getter returns null.
        if (data instanceof File) {
            source = new FileSource((File) data);
        } else if (data instanceof String) {
            source = new PathSource((String) data);
        } else if (data instanceof Integer) {
            source = new ResIdSource(context, (Integer) data);
        } else if (data instanceof byte[]) {
            source = new BytesSource((byte[]) data);
        } else if (data instanceof Bitmap) {
            source = new BitmapSource((Bitmap) data);
        } else {
            Log.e("==", data != null ? "未知图片类型":"图片资源为空");
        }
    }

    public File getFile() {
        return source == null ? null : source.getFile();
    }

    public String getPath() {
        return source == null ? null : source.getPath();
    }

    public byte[] getBytes() {
        return source == null ? null : source.getBytes();
    }

    public Bitmap getBitmap() {
        return source == null ? null : source.getBitmap();
    }

    /** 图片来源 */
    interface ImageSource {
        File getFile();
        byte[] getBytes();
        Bitmap getBitmap();
        String getPath();
    }

    abstract static class BaseImageSource implements ImageSource {}

    /**
     * Has no path; its bytes are re-encoded from the resource in the enclosing format on every
     * getBytes call. getFile and getBitmap each call getBytes twice, once to check and once to
     * convert.
     */
    class ResIdSource extends BaseImageSource {

        private Context context;
        private int resId = 0;

        public ResIdSource(Context context, int resId) {
            this.context = context;
            this.resId = resId;
        }

        @Override
        public File getFile() {
            return ImageUtils.hasData(getBytes()) ? ImageUtils.toFile(getBytes()) : null;
        }

        @Override
        public String getPath() {
            return null;
        }

        @Override
        public byte[] getBytes() {
            return ImageUtils.resourceToBytes(context, resId, format);
        }

        @Override
        public Bitmap getBitmap() {
            return ImageUtils.hasData(getBytes()) ? ImageUtils.toBitmap(getBytes()) : null;
        }
    }

    /**
     * Returns the given array as is; a file or bitmap is built from it on each call, or null when
     * ImageUtils.hasData rejects it.
     */
    class BytesSource extends BaseImageSource {

        private byte[] bytes;

        public BytesSource(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public File getFile() {
            return ImageUtils.hasData(getBytes()) ? ImageUtils.toFile(getBytes()) : null;
        }

        @Override
        public String getPath() {
            return null;
        }

        @Override
        public byte[] getBytes() {
            return bytes;
        }

        @Override
        public Bitmap getBitmap() {
            return ImageUtils.hasData(getBytes()) ? ImageUtils.toBitmap(getBytes()) : null;
        }
    }

    class BitmapSource extends BaseImageSource {

        private Bitmap bitmap;

        public BitmapSource(Bitmap bitmap) {
            // Recompressed once here using the enclosing format, so getBitmap returns this copy
            // rather than the caller's bitmap object.
            this.bitmap = ImageUtils.recompress(bitmap, format);
        }


        @Override
        public File getFile() {
            // The file is written from this first encoding; null comes back when a second encoding
            // fails ImageUtils.hasData.
            byte[] compressed = ImageUtils.toBytes(bitmap, format);
            return ImageUtils.hasData(getBytes()) ? ImageUtils.toFile(compressed) : null;
        }

        @Override
        public String getPath() {
            return null;
        }

        @Override
        public byte[] getBytes() {
            return ImageUtils.toBytes(bitmap, format);
        }

        @Override
        public Bitmap getBitmap() {
            return bitmap;
        }

    }

    /**
     * The only source whose getPath is non-null; its bytes are read from the path on each call.
     */
    class PathSource extends BaseImageSource {
        private String path = null;

        public PathSource(String path) {
            this.path = path;
        }

        @Override
        public File getFile() {
            return ImageUtils.hasData(getBytes()) ? ImageUtils.toFile(getBytes()) : null;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public byte[] getBytes() {
            return ImageUtils.pathToBytes(path);
        }

        @Override
        public Bitmap getBitmap() {
            // Yields a thumbnail of the decoded file, not the full-size image.
            return ImageUtils.thumbnail(ImageUtils.pathToBitmap(path));
        }

    }

    /**
     * Returns the stored File directly; bytes and bitmap are read from it on demand.
     */
    class FileSource extends BaseImageSource {
        private File file = null;

        public FileSource(File file) {
            this.file = file;
        }

        @Override
        public File getFile() {
            return file;
        }

        @Override
        public String getPath() {
            return null;
        }

        @Override
        public byte[] getBytes() {
            return ImageUtils.fileToBytes(file);
        }

        @Override
        public Bitmap getBitmap() {
            // Decodes through the enclosing ImageContent.getBytes, which delegates back to this
            // source, so the file is read once for the check and again for decoding.
            return ImageUtils.hasData(getBytes()) ? ImageUtils.toBitmap(ImageContent.this.getBytes()) : null;
        }

    }
}
