/*
 * Backs a list or grid of training courses: each row is inflated from item_train_adapter1, boxed
 * to half the screen width at a 3:4 width-to-height ratio, and shows the course name plus a badge
 * that depends on the purchase status. Its detail button passes the row index and course bean to
 * the listener given at construction. The adapter keeps the caller's list reference rather than a
 * copy, so changes to that list appear once the owning view re-queries the adapter.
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

//训练
public class TrainAdapter1 extends BaseAdapter {

    private static final String TAG = TrainAdapter1.class.getName();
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

    public TrainAdapter1(Activity activity, ArrayList<CheckpointCourse.DataBean> data, OnItemClickLitener litener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.data = data;
        this.litener = litener;
        // Integer division truncates before multiplying, so a 1080 px screen gives 540 by 720,
        // while a 541 px width also gives 180 * 4 = 720 height.
        itemWidth = ScreenUtils.getScreenWidth() / 2;
        itemHeight = itemWidth / 3 * 4;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never calls getItem or getView in that state.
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
        // Inflated against the parent but not attached, so the RelativeLayout params set next take
        // effect when the list adds the row.
        View layout = inflater.inflate(R.layout.item_train_adapter1, viewGroup, false);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        RelativeLayout layoutContent = layout.findViewById(R.id.layout_content);
        layoutContent.setLayoutParams(params);

        TextView tvName = layout.findViewById(R.id.tv_name);
        TextView tvStatus = layout.findViewById(R.id.tv_status);
        Button btnDetail = layout.findViewById(R.id.btn_detail);
        ImageView ivVip = layout.findViewById(R.id.iv_vip);

        CheckpointCourse.DataBean dataBean = data.get(position);
        tvName.setText(dataBean.name);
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
