/*
 * Creates an empty file under the app's files directory and passes a content URI for it to the
 * capture intent. On return it either reports the file's absolute path or deletes the file. The
 * file reference is saved in the instance state, so a recreated activity still knows where the
 * camera wrote. Every path ends in finish.
 */
package com.dorririo.view.picture.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.dorririo.view.picture.PictureResources;

import java.io.File;

/**
 * Takes one picture with the device's camera app, which writes it through PhotoProvider, and
 * returns its path in the extra "result".
 */
public class CameraActivity extends Activity {

    /**
     * Target of the capture. It stays null when no camera app is found, and the activity finishes
     * at once.
     */
    private File photoFile;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity already has a capture in flight, so it only restores the file and
        // does not start a second capture.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("photo");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Finishing without setResult gives the caller RESULT_CANCELED.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, PictureResources.StringRes.maven_picture_open_camera_failure, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        File dir = new File(getFilesDir(), "Pictures");
        dir.mkdirs();
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException when no such provider covers this file.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write to the URI without holding its own storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photo", photoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked because only one request is ever made. Any non-OK result
        // deletes the unused file.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra("result", photoFile.getAbsolutePath()));
        } else {
            photoFile.delete();
        }
        finish();
    }
}
