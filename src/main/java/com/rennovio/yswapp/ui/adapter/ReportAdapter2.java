/*
 * Renders each ReportBean2.DataBean as a card with its title, a count line and a nested
 * MyListView_v2 of its knowledge entries. Every getView call inflates a new card and builds a new
 * CommonAdapter over that entry's knowledge_list. Its convert fills one row with a name, a
 * percentage and an RxRoundProgressBar colored by score band.
 */
package com.rennovio.yswapp.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vondear.rxui.view.roundprogressbar.RxRoundProgressBar;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.ReportBean2;
import com.rennovio.yswapp.ui.widget.MyListView_v2;

import java.util.List;

public class ReportAdapter2 extends BaseAdapter {

    private static final String TAG = ReportAdapter2.class.getName();
    private Activity context;
    private LayoutInflater inflater;
    private List<ReportBean2.DataBean> data;

    public ReportAdapter2(Activity context, List<ReportBean2.DataBean> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }


    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, final View convertView, ViewGroup viewGroup) {
        final View itemView = inflater.inflate(R.layout.item_report_content2, viewGroup, false);

        final TextView tv_tag1 = itemView.findViewById(R.id.tv_tag);
        final TextView tv_count = itemView.findViewById(R.id.tv_count);
        MyListView_v2 myListView = itemView.findViewById(R.id.listView);


        ReportBean2.DataBean dataBean = data.get(position);
        tv_tag1.setText(dataBean.title);
        // The count shown comes from dataBean.count, not from the size of knowledge_list.
        tv_count.setText("共" + dataBean.count + "个知识点");

        final List<ReportBean2.DataBean.KnowledgeListBean> knowledgeList = dataBean.knowledge_list;

        // With a null knowledge_list, no adapter is set on the nested list for this card.
        if (knowledgeList != null) {
            CommonAdapter<ReportBean2.DataBean.KnowledgeListBean> commonAdapter = new CommonAdapter<ReportBean2.DataBean.KnowledgeListBean>(context, knowledgeList, R.layout.item_report_knowledge) {
                @Override
                public void convert(ViewHolder holder, ReportBean2.DataBean.KnowledgeListBean knowledgeListBean, int position) {
                    TextView tv_percent = (TextView) holder.getView(R.id.tv_percent);
                    RxRoundProgressBar progress = (RxRoundProgressBar) holder.getView(R.id.progress);
                    // Progress below 60 takes the first color, 60 to 79 the second, and 80 or more
                    // the third. For example, 59 gives the first, 60 the second and 80 the third,
                    // and the text and the bar always share a color.
                    if (knowledgeListBean.progress < 60) {
                        tv_percent.setTextColor(Color.parseColor("#D84650"));
                        progress.setProgressColor(Color.parseColor("#D84650"));
                    } else if (knowledgeListBean.progress < 80) {
                        tv_percent.setTextColor(Color.parseColor("#FFC300"));
                        progress.setProgressColor(Color.parseColor("#FFC300"));
                    } else {
                        tv_percent.setTextColor(Color.parseColor("#00AB79"));
                        progress.setProgressColor(Color.parseColor("#00AB79"));
                    }
                    holder.setText(R.id.tv_name, knowledgeListBean.title);
                    // The same number feeds both the percentage text and the bar, so 75 shows as
                    // 75% and sets the bar to 75.
                    tv_percent.setText(knowledgeListBean.progress + "%");
                    progress.setProgress(knowledgeListBean.progress);
                }
            };
            myListView.setAdapter(commonAdapter);
        }


        return itemView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
