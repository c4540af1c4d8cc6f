package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for Android-Image-Cropper's crop screen: no gallery or camera here; a run hands in the
 * cropped picture's file with handIn, which ends the screen with it as the result.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the library's, this screen shows nothing.
        super.onCreate(savedInstanceState);
    }

    public void handIn(Uri cropped) {
        setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, cropped));
        finish();
    }
}
