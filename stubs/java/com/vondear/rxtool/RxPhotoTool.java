// Stand-in for the RxTool library (no registry serves it): only what this app calls.
package com.vondear.rxtool;

import android.net.Uri;

/**
 * Request codes of the photo picks (see RxDialogChooseImage) and the Uris they produce.
 */
public class RxPhotoTool {

    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;
    public static final int CROP_IMAGE = 5003;

    /**
     * Where the camera writes the photo of the last GET_IMAGE_BY_CAMERA request.
     */
    public static Uri imageUriFromCamera;

    /**
     * Where the crop of a CROP_IMAGE request is written.
     */
    public static Uri cropImageUri;
}
