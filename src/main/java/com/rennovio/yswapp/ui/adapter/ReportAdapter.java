/*
 * Renders each ReportResult as a drill-down of up to three levels of charts and tags inside one
 * item view. Level one comes from the result's data. Tapping a level-one tag fills level two from
 * that entry's son list, and tapping a level-two tag fills level three the same way. setData draws
 * each level and lists the entries with children as tags, and entryIndex maps a tapped tag back to
 * its list index.
 */
package com.rennovio.yswapp.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.ralvirix.app.chartlibrary.MyBarChart;
import com.ralvirix.app.chartlibrary.MyRadarChart;
import com.ralvirix.app.chartlibrary.bean.BarBean;
import com.ralvirix.app.chartlibrary.bean.RadarBean;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.ReportBase;
import com.rennovio.yswapp.data.bean.ReportBean;
import com.rennovio.yswapp.data.bean.ReportResult;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends BaseAdapter {

    private static final String TAG = ReportAdapter.class.getName();
    private Activity context;
    private LayoutInflater inflater;
    public int position = 0;
    private ArrayList<ReportResult> data;

    public ReportAdapter(Activity context, ArrayList<ReportResult> data) {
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A fresh view is inflated on every call, so the drill-down state shown in a row lives
        // only in this view and is lost when the row is rebuilt.
        final View itemView = inflater.inflate(R.layout.item_report_content, viewGroup, false);

        TextView tv_tag1 = itemView.findViewById(R.id.tv_tag);
        MyBarChart myBarChart1 = itemView.findViewById(R.id.myBarChart1);
        MyRadarChart myRadarChart1 = itemView.findViewById(R.id.myRadarChart1);
        TagContainerLayout tagLayout1 = itemView.findViewById(R.id.tag_layout1);

        LinearLayout layout_content1 = itemView.findViewById(R.id.layout_content1);
        LinearLayout layout_content2 = itemView.findViewById(R.id.layout_content2);
        LinearLayout layout_content3 = itemView.findViewById(R.id.layout_content3);


        final ReportResult reportResult = data.get(position);
        tv_tag1.setText(reportResult.type);

        final ArrayList<ReportBean.DataBean.DataBean1> level1Data = reportResult.data;


        setData(myRadarChart1, myBarChart1, tagLayout1, level1Data, layout_content1);


        tagLayout1.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(final int position1, String text, TagView tagView) {
                tagLayout1.setTagItemBackgroundColor(position1,Color.parseColor("#ff6954"));
                MyBarChart myBarChart2 = itemView.findViewById(R.id.myBarChart2);
                MyRadarChart myRadarChart2 = itemView.findViewById(R.id.myRadarChart2);
                TagContainerLayout tagLayout2 = itemView.findViewById(R.id.tag_layout2);

                // Picking a new level-one tag hides both deeper levels first, so a level chosen
                // earlier does not stay on screen. setData shows level two again only if the
                // chosen entry has at least one child.
                layout_content2.setVisibility(View.GONE);
                layout_content3.setVisibility(View.GONE);

                // Tags skip childless entries, so the tag position is mapped back to a list index.
                // For example, with entries A (no children), B and C, the tags are B and C, and
                // tag 1 selects C at index 2.
                final ArrayList<ReportBean.DataBean.DataBean1.DataBean2> level2Data = level1Data.get(entryIndex(level1Data, position1)).son;

                setData(myRadarChart2, myBarChart2, tagLayout2, level2Data, layout_content2);

                // Each level-one click installs a new listener on the level-two tags, so that
                // listener always reads the level2Data of the latest pick.
                tagLayout2.setOnTagClickListener(new TagView.OnTagClickListener() {
                    @Override
                    public void onTagClick(final int position2, String text, TagView tagView) {
                        tagLayout2.setTagItemBackgroundColor(position2,Color.parseColor("#ff6954"));
                        MyBarChart myBarChart3 = itemView.findViewById(R.id.myBarChart3);
                        MyRadarChart myRadarChart3 = itemView.findViewById(R.id.myRadarChart3);
                        TagContainerLayout tagLayout3 = itemView.findViewById(R.id.tag_layout3);

                        layout_content3.setVisibility(View.GONE);

                        final ArrayList<ReportBean.DataBean.DataBean1.DataBean2.DataBean3> level3Data = level2Data.get(entryIndex(level2Data, position2)).son;

                        setData(myRadarChart3, myBarChart3, tagLayout3, level3Data, layout_content3);
                    }

                    @Override
                    public void onTagLongClick(int position, String text) {

                    }
                });
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });

        return itemView;
    }

    /**
     * Every element of list must be a ReportBase, as the unchecked casts below read name,
     * correctRate and is_child from each one. A null list leaves all the given views as they were.
     */
    @SuppressWarnings("unchecked")
    private <T> void setData(MyRadarChart myRadarChart, MyBarChart myBarChart, TagContainerLayout tagContainerLayout, List<T> list, LinearLayout layout_content) {
        if (list != null) {
            //radar
            int size = list.size();
            // Three or more entries give a radar chart, and one or two give a bar chart. For
            // example, 5 entries make one radar series of 5 values and 2 entries make 2 bars. An
            // empty list draws no chart and leaves layout_content's visibility unchanged.
            if (size >= 3) {
                ArrayList<RadarBean> radarBeans = new ArrayList<>();
                RadarBean radarBean1 = new RadarBean();
                radarBean1.name = "";
                ArrayList<RadarBean.ValueBean> valueBeans = new ArrayList<>();
                for (ReportBase base : (List<ReportBase>) list
                        ) {
                    // ValueBean is created through a RadarBean instance, as the qualified new
                    // expression requires for an inner class.
                    RadarBean.ValueBean valueBean = radarBean1.new ValueBean();
                    valueBean.name = base.name;
                    valueBean.value = base.correctRate;
                    valueBeans.add(valueBean);
                }
                radarBean1.valueBeans = valueBeans;

                radarBeans.add(radarBean1);

                myRadarChart.setData(context, radarBeans, 3, false);
                myRadarChart.setVisibility(View.VISIBLE);
                myBarChart.setVisibility(View.GONE);
                layout_content.setVisibility(View.VISIBLE);
            } else if (size > 0) {
                //bar
                ArrayList<BarBean> barlist = new ArrayList<>();
                for (ReportBase base : (List<ReportBase>) list
                        ) {
                    BarBean barBean = new BarBean();
                    barBean.name = base.name;
                    barBean.value = base.correctRate;
                    barlist.add(barBean);
                }


                myBarChart.setData(context, barlist, "");
                myBarChart.setVisibility(View.VISIBLE);
                myRadarChart.setVisibility(View.GONE);
                layout_content.setVisibility(View.VISIBLE);
            }

            // only entries with children become clickable tags
            ArrayList<String> tags = new ArrayList<>();
            for (ReportBase base : (List<ReportBase>) list
                    ) {
                if(base.is_child !=0){
                    tags.add(base.name);
                }

            }
            // The tags are set even when the list is empty, but visibility is only ever turned on
            // here, so an empty list does not hide a container that is already visible.
            tagContainerLayout.setTags(tags);
            if (tags.size() > 0) {
                tagContainerLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Position in the full list of the entry shown as tag number tagPosition, as setData makes
     * tags only of the entries with children.
     */
    private int entryIndex(List<? extends ReportBase> list, int tagPosition) {
        for (int i = 0; i < list.size(); i++) {
            // The post-decrement compares before counting down, so tag 0 matches the first entry
            // with children, tag 1 the second, and so on. A tag position beyond the tagged entries
            // yields -1.
            if (list.get(i).is_child != 0 && tagPosition-- == 0) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
