// Stand-in for the RxUI library (no registry serves it): only what this app calls.
package com.vondear.rxui.view.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vondear.rxtool.RxPhotoTool;

/**
 * Offers "相册" (gallery) and "拍照" (camera). The choice is started for a result of the activity,
 * under RxPhotoTool.GET_IMAGE_FROM_PHONE or RxPhotoTool.GET_IMAGE_BY_CAMERA, and closes the dialog.
 */
public class RxDialogChooseImage extends RxDialog {

    private final Activity activity;

    public RxDialogChooseImage(Activity activity) {
        super(activity);
        this.activity = activity;
        TextView gallery = newText(16, Color.BLACK);
        gallery.setText("相册");
        TextView camera = newText(16, Color.BLACK);
        camera.setText("拍照");
        LinearLayout buttons = new LinearLayout(activity);
        TextView cancel = addButton(buttons, "取消");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(gallery, params);
        root.addView(camera, params);
        root.addView(buttons, params);
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
                cancel();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * The picked image comes back as the result's data Uri.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, RxPhotoTool.GET_IMAGE_FROM_PHONE);
    }

    /**
     * The camera writes the photo to a new MediaStore entry, kept in RxPhotoTool.imageUriFromCamera.
     */
    private void openCamera() {
        RxPhotoTool.imageUriFromCamera = activity.getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, RxPhotoTool.imageUriFromCamera);
        activity.startActivityForResult(intent, RxPhotoTool.GET_IMAGE_BY_CAMERA);
    }
}
