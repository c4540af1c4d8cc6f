package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for Android-Image-Cropper's view: only its guideline modes.
 */
public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
