/*
 * Pages through share images in an IndicatorViewPager, loading each page's image from its url with
 * Glide and marking the checked one. Tapping a page passes a compressed bitmap of the image it
 * shows to the listener. It then makes that image the only checked one and asks for a refresh.
 * Tabs reuse the page layout without binding any data.
 */
package com.rennovio.yswapp.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.vondear.rxtool.RxImageTool;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.ShareImg;

import java.util.ArrayList;

public class ShareImgAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    private Context context;
    private LayoutInflater inflate;
    private ArrayList<ShareImg> data;
    private IClickListener listener;

    public ShareImgAdapter(Context context, ArrayList<ShareImg> data, IClickListener listener) {
        this.context = context;
        inflate = LayoutInflater.from(context);
        this.data = data;
        this.listener = listener;
    }

    public interface IClickListener {
        void onClick(Bitmap bitmap);
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflate.inflate(R.layout.item_share_img, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflate.inflate(R.layout.item_share_img, container, false);
        }
        final ImageView check = convertView.findViewById(R.id.check);
        final ImageView img = convertView.findViewById(R.id.img);


        final ShareImg shareImg = data.get(position);

        // The signature is the current time, so each bind uses a new cache key and Glide loads the
        // image again instead of reusing a cached copy. Since every tap rebuilds all pages, this
        // happens for every page after each tap.
        Glide.with(context).load(shareImg.url).asBitmap().signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The bitmap is set only when the load completes, so img keeps whatever it
                        // showed before until then.
                        img.setImageBitmap(resource);
                    }
                });

        if (shareImg.checked) {
            check.setImageDrawable(context.getResources().getDrawable(R.mipmap.check_share_pressed));
        } else {
            check.setImageDrawable(context.getResources().getDrawable(R.mipmap.check_share_normal));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用回调抛出此时分享时的图片
                Bitmap bitmap = RxImageTool.compressByQuality(RxImageTool.drawable2Bitmap(img.getDrawable()), 10);
                // The bitmap is taken from the drawable img currently shows, so it reflects
                // whatever has finished loading, not a fresh fetch of the url.
                listener.onClick(bitmap);
                // After this loop and the next line, only the tapped image is checked.
                for (ShareImg shareImg : data
                        ) {
                    shareImg.checked = false;
                }
                shareImg.checked = true;
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE, so pages are rebuilt on notifyDataSetChanged
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }
}
