/*
 * Backs a list or grid of training courses using item_train_adapter2. It works like the first
 * train adapter but also writes a progress line from the finished and total checkpoint counts.
 * Each row is boxed to half the screen width at a 3:4 ratio and shows a purchase-dependent badge,
 * and its detail button passes the row index and course bean to the listener given at
 * construction. The caller's list is held by reference, so later changes to it appear once the
 * owning view re-queries the adapter.
 */
package com.rennovio.yswapp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.CheckpointCourse;

import java.util.ArrayList;

public class TrainAdapter2 extends BaseAdapter {

    private static final String TAG = TrainAdapter2.class.getName();
    private Activity activity;
    private LayoutInflater inflater;
    private OnItemClickLitener litener;
    public int position = 0;

    private ArrayList<CheckpointCourse.DataBean> data;
    private int itemWidth, itemHeight;

    /**
     * Called only from a row's detail button, with the index and bean captured when that row was
     * bound.
     */
    public interface OnItemClickLitener {
        void onItemClick(int position, CheckpointCourse.DataBean dataBean);
    }

    public TrainAdapter2(Activity activity, ArrayList<CheckpointCourse.DataBean> data, OnItemClickLitener litener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.data = data;
        this.litener = litener;
        // Example: with a 900 px screen width, items are 450 wide and 450 / 3 * 4 = 600 tall.
        // Truncation happens before the multiply.
        itemWidth = ScreenUtils.getScreenWidth() / 2;
        itemHeight = itemWidth / 3 * 4;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView and getItem are never asked for one.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // The index must be within the list size or ArrayList throws.
        return data.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View layout = inflater.inflate(R.layout.item_train_adapter2, viewGroup, false);

        // These params replace whatever size the layout file gives the content box, so every row
        // has the same computed size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        RelativeLayout layoutContent = layout.findViewById(R.id.layout_content);
        layoutContent.setLayoutParams(params);

        TextView tvName = layout.findViewById(R.id.tv_name);
        TextView tvStatus = layout.findViewById(R.id.tv_status);
        Button btnDetail = layout.findViewById(R.id.btn_detail);
        ImageView ivVip = layout.findViewById(R.id.iv_vip);

        CheckpointCourse.DataBean dataBean = data.get(position);
        tvName.setText(dataBean.name);
        // Remaining is countKp minus countFinishKp, printed as computed; for example, 3 finished
        // of 10 shows 3 passed and 7 remaining.
        tvStatus.setText("已经通过" + dataBean.countFinishKp + "关，剩余" + (dataBean.countKp - dataBean.countFinishKp) + "关");
        // Only buyStatus 0 shows the badge; any other value hides it.
        if (dataBean.buyStatus == 0) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                litener.onItemClick(position, dataBean);
            }
        });
        return layout;
    }
}
