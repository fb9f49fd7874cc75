// Stand-in for the RxHttpUtils fork (com.allen.library), which no registry serves: writes a
// downloaded body to a file in the app's files folder and reports progress as it goes.
package com.allen.library.download;

import android.content.Context;

import com.allen.library.ContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

public abstract class DownloadObserver implements Observer<ResponseBody> {

    private final String fileName;

    public DownloadObserver(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Called when the percent (0-100) grows by a whole step, and once more with done true and
     * progress 100 when the file is complete.
     */
    protected abstract void onSuccess(long bytesRead, long contentLength, float progress, boolean done, String filePath);

    protected abstract void onError(String errorMsg);

    /** Called when the download starts. */
    protected void onStart() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(ResponseBody body) {
        Context context = ContextHolder.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, fileName);
        long contentLength = body.contentLength();
        long bytesRead = 0;
        int reported = -1;
        InputStream in = body.byteStream();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    bytesRead += n;
                    float progress = contentLength > 0 ? bytesRead * 100f / contentLength : 0f;
                    if ((int) progress > reported && progress < 100f) {
                        reported = (int) progress;
                        onSuccess(bytesRead, contentLength, progress, false, file.getAbsolutePath());
                    }
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            onError(e.getMessage());
            return;
        } finally {
            body.close();
        }
        onSuccess(bytesRead, contentLength, 100f, true, file.getAbsolutePath());
    }

    @Override
    public void onError(Throwable e) {
        onError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
    }
}
