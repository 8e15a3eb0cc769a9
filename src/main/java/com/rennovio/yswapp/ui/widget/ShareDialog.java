/*
 * Offers two share buttons and a close button, and cannot be dismissed with back or by touching
 * outside. Each share button asks DataProvider for a list of image URLs, loads one with Glide as a
 * Bitmap, compresses it, and passes it to WXUtils. The dialog closes once the image is ready.
 * icon1 picks a random URL and shares with mode 0 at quality 10; icon2 always takes the first URL
 * and uses mode 1 at quality 30.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.vondear.rxtool.RxImageTool;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.Bitmap2WX;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.wxapi.WXUtils;

import java.util.Random;

public class ShareDialog extends BaseDialog {

    private Activity activity;

    public ShareDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        // With both flags set, the dialog closes only through the close button or a share that
        // reaches onResourceReady.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.activity = context;
    }

    @OnClick({R.id.btn_cancel, R.id.icon1, R.id.icon2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                cancel();
                break;
            case R.id.icon1:

                // The loader is shown here, before the request, because onLoading below is empty.
                showLoading();
                DataProvider.extensionImages(new DataListener<Bitmap2WX>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(Bitmap2WX data) {
                        hideLoading();
                        // A null or empty list only hides the loader; the dialog stays open and no
                        // message is shown.
                        if (data != null && data.data != null && !data.data.isEmpty()) {
                            int size = data.data.size();
                            Random random = new Random();
                            // nextInt(size) returns a value from 0 to size - 1, so with 3 URLs i
                            // is 0, 1 or 2.
                            int i = random.nextInt(size);
                            if (i >= size) {
                                i = size - 1;
                            }
                            String imgUrl = data.data.get(i);
                            Glide.with(activity)
                                    .load(imgUrl)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            // The dialog is cancelled before sharing, so it closes
                                            // as soon as the bitmap arrives. If Glide cannot load
                                            // the image, onResourceReady is not called and the
                                            // dialog stays open.
                                            cancel();
                                            // Re-encodes at quality 10 of 100, which gives a
                                            // smaller image than icon2's 30.
                                            resource = RxImageTool.compressByQuality(resource, 10);
                                            WXUtils.getInstance(activity).shareBmpToWX(resource, 0);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                    }
                });
                break;
            case R.id.icon2:
                showLoading();
                DataProvider.extensionImages(new DataListener<Bitmap2WX>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(Bitmap2WX data) {
                        hideLoading();
                        if (data != null && data.data != null && !data.data.isEmpty()) {
                            // Always uses the first URL, where icon1 picks one at random.
                            String imgUrl = data.data.get(0);
                            Glide.with(activity)
                                    .load(imgUrl)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            cancel();
                                            resource = RxImageTool.compressByQuality(resource, 30);
                                            WXUtils.getInstance(activity).shareBmpToWX(resource, 1);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                    }
                });
                break;
        }
    }
}
