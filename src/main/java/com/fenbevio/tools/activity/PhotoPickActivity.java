/*
 * Sits invisibly between the photo grid and the system gallery. On first creation it launches the
 * gallery, then turns what comes back into file paths, caps them at the requested count and
 * finishes with the list or with RESULT_CANCELED.
 */
package com.fenbevio.tools.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.fenbevio.tools.bean.ImageBean;
import com.fenbevio.tools.utils.ToolsUtils;

import java.util.ArrayList;

/**
 * Photo picking for GvPhotoAdapter: hands on to the system's gallery and returns at most
 * EXTRA_MAX_COUNT picked photos as the "images" extra, an ArrayList of ImageBean.
 */
public class PhotoPickActivity extends Activity {
    public static final String EXTRA_MAX_COUNT = "maxCount";
    private static final int REQUEST_GALLERY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation, so a screen recreated while the gallery is open waits for
        // the pending result instead of launching a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Multiple selection is asked for only when more than one photo may still be added;
            // without the extra, the count defaults to 1.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
            startActivityForResult(pick, REQUEST_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            // A multi-select result arrives as ClipData and a single pick as the data Uri.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<ImageBean> images = new ArrayList<>();
        int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        for (Uri uri : uris) {
            String path = ToolsUtils.getImagePath(this, uri);
            // Uris without a readable path are dropped, and picks past maxCount are ignored; e.g.
            // maxCount 2 with three valid picks keeps the first two.
            if (path != null && images.size() < maxCount) {
                images.add(new ImageBean(path));
            }
        }
        // A cancelled gallery, or picks with no usable path, are reported as a cancel.
        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("images", images));
        }
        finish();
    }
}
