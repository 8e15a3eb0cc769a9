/*
 * Backs a list or grid of training courses using item_train_adapter3. Each row shows the course
 * name, a progress line built from the finished and total checkpoint counts, and a
 * purchase-dependent badge. Each row has two buttons: detail reports an analysis request and
 * restart reports a restart request, both to the single listener given at construction. Rows are
 * boxed to half the screen width at a 3:4 ratio. The caller's list is held by reference, so later
 * changes to it appear once the owning view re-queries the adapter.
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

public class TrainAdapter3 extends BaseAdapter {

    private static final String TAG = TrainAdapter3.class.getName();
    private Activity activity;
    private LayoutInflater inflater;
    private OnItemClickLitener litener;
    public int position = 0;

    private ArrayList<CheckpointCourse.DataBean> data;
    private int itemWidth, itemHeight;

    /**
     * Implementers must handle both callbacks. Each receives the index and bean captured when the
     * row was bound, not the item present at click time.
     */
    public interface OnItemClickLitener {
        void onAnalysisClick(int position, CheckpointCourse.DataBean dataBean);
        void onRestartClick(int position, CheckpointCourse.DataBean dataBean);
    }

    public TrainAdapter3(Activity activity, ArrayList<CheckpointCourse.DataBean> data, OnItemClickLitener litener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.data = data;
        this.litener = litener;
        // Example: with a 720 px screen width, items are 360 wide and 360 / 3 * 4 = 480 tall.
        // Widths not divisible by 3 lose the remainder before scaling.
        itemWidth = ScreenUtils.getScreenWidth() / 2;
        itemHeight = itemWidth / 3 * 4;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which keeps getView from indexing into it.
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
        // A new row is inflated on every call, so the click listeners below always belong to this
        // position's bean.
        View layout = inflater.inflate(R.layout.item_train_adapter3, viewGroup, false);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        RelativeLayout layoutContent = layout.findViewById(R.id.layout_content);
        layoutContent.setLayoutParams(params);

        TextView tvName = layout.findViewById(R.id.tv_name);
        TextView tvStatus = layout.findViewById(R.id.tv_status);
        Button btnRestart = layout.findViewById(R.id.btn_restart);
        Button btnDetail = layout.findViewById(R.id.btn_detail);
        ImageView ivVip = layout.findViewById(R.id.iv_vip);

        CheckpointCourse.DataBean dataBean = data.get(position);
        tvName.setText(dataBean.name);
        // Remaining is countKp minus countFinishKp, printed as computed; for example, 4 finished
        // of 6 shows 4 passed and 2 remaining.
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
                // The detail button maps to the analysis callback, not to a generic item click.
                litener.onAnalysisClick(position, dataBean);
            }
        });

        btnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restart uses the same captured index and bean as the detail button.
                litener.onRestartClick(position, dataBean);
            }
        });
        return layout;
    }
}
