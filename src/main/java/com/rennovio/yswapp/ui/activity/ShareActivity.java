/*
 * Loads a list of image URLs from the server and shows them in a banner over the ViewPager.
 * Tapping an image in the adapter stores its bitmap, and one of two share icons then passes that
 * bitmap to WXUtils with flag 0 or 1. Each icon has its own two-second lockout against repeated
 * taps. Sharing requires a logged-in user, an installed share target and a selected image, and a
 * toast is shown for whichever of these checks fails first.
 */
package com.rennovio.yswapp.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.BannerComponent;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.Bitmap2WX;
import com.rennovio.yswapp.data.bean.ShareImg;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.adapter.ShareImgAdapter;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.wxapi.WXUtils;

import java.util.ArrayList;

public class ShareActivity extends BaseActivity {

    ViewPager viewPager;

    /**
     * Bitmap last picked in the banner; it stays null until the user taps an image, and share
     * refuses to proceed until then.
     */
    private Bitmap bmp;
    /**
     * Time of the last accepted tap on each share icon; both start at 0, so the first tap on each
     * always passes.
     */
    private long pressedTime1;
    private long pressedTime2;
    /**
     * Lockout window in milliseconds that applies to each icon on its own.
     */
    private static final int TIME_INTERVAL = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();

        // The loading indicator is hidden in both success and failure callbacks, so it does not
        // stay up whatever the outcome.
        showLoading();
        DataProvider.extensionImages(new DataListener<Bitmap2WX>() {
            @Override
            public void onSuccess(Bitmap2WX resultData) {
                hideLoading();
                // A null or empty list leaves the pager without an adapter, so nothing can be
                // selected and share keeps asking for an image.
                if (resultData == null || resultData.data == null || resultData.data.isEmpty()) return;
                ArrayList<ShareImg> list = new ArrayList<>();
                for (String url : resultData.data) {
                    ShareImg img = new ShareImg();
                    img.url = url;
                    list.add(img);
                }
                BannerComponent banner = new BannerComponent(new FixedIndicatorView(context), viewPager, true);
                ShareImgAdapter adapter = new ShareImgAdapter(context, list, new ShareImgAdapter.IClickListener() {
                    @Override
                    public void onClick(Bitmap bmp) {
                        // Replaces the stored bitmap on each tap, so the share icons always send
                        // the most recent choice.
                        ShareActivity.this.bmp = bmp;
                    }
                });
                banner.setAdapter(adapter);
                banner.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
            }

            @Override
            public void onLoading() {
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon1:
                // For example, a tap accepted at 10000 ms blocks taps before 12000 ms; a tap at
                // 11500 returns without updating the time, and one at 12000 passes.
                if (System.currentTimeMillis() < pressedTime1 + TIME_INTERVAL) return;
                pressedTime1 = System.currentTimeMillis();
                share(0);
                break;
            case R.id.icon2:
                if (System.currentTimeMillis() < pressedTime2 + TIME_INTERVAL) return;
                pressedTime2 = System.currentTimeMillis();
                share(1);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void share(int flag) {
        // Checks run in order (login, then share target installed, then bitmap selected), and only
        // the first one that fails is reported.
        if (UserManager.hasLogin()) {
            if (WXUtils.getInstance(context).isWeixinAvilible(context)) {
                if (bmp != null) {
                    WXUtils.getInstance(context).shareBmpToWX(bmp, flag);
                } else {
                    MyToast.show(context, "请选择要分享的图片");
                }
            } else {
                MyToast.show(context, "微信未安装");
            }
        } else {
            MyToast.show(context, "请先登录");
        }
    }
}
