/*
 * Shows one numbered button per RecordQuestion, colored from the question's result and filled in
 * when it is selected. A click first reports the position to the listener. It then clears every
 * question's selected flag, marks the clicked one and rebinds all rows, so after any click exactly
 * one question is selected. The flags live on the objects in the caller's list, so the selection
 * is kept across rebinds.
 */
package com.rennovio.yswapp.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.RecordQuestion;

import java.util.List;

public class RecordGuidAdapter extends RecyclerView.Adapter<RecordGuidAdapter.RecordGuidViewHolder> {

    private static final String TAG = RecordGuidAdapter.class.getName();
    private LayoutInflater inflater;
    private OnItemClickLitener litener;
    private Activity activity;
    private List<RecordQuestion> data;
    public int position = 0;

    //定义接口
    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    public RecordGuidAdapter(Activity activity, List<RecordQuestion> data, OnItemClickLitener litener) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.data = data;
        this.litener = litener;
    }

    @Override
    public RecordGuidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.item_record_guid, parent, false);
        return new RecordGuidViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecordGuidViewHolder holder, final int position) {

        final RecordQuestion recordQuestion = data.get(position);
        // Numbers are 1-based, so position 0 shows 1. Concatenating with the empty string turns
        // the number into text, since setText with an int would look it up as a resource id.
        holder.textView.setText((position + 1) + "");


        // A result of "0" picks the red drawables, and any other value, null included, picks the
        // blue ones. Within each, the selected flag chooses the filled style with white text.
        if ("0".equals(recordQuestion.result)) {
            if(recordQuestion.selected){
                holder.textView.setBackground(activity.getResources().getDrawable(R.drawable.record_guid_red_text_pressed));
                holder.textView.setTextColor(activity.getResources().getColor(R.color.white));
            }else{
                holder.textView.setBackground(activity.getResources().getDrawable(R.drawable.record_guid_red_text_normal));
                holder.textView.setTextColor(activity.getResources().getColor(R.color.red));
            }

        }else {
            if (recordQuestion.selected) {
                holder.textView.setBackground(activity.getResources().getDrawable(R.drawable.record_guid_blue_text_pressed));
                holder.textView.setTextColor(activity.getResources().getColor(R.color.white));
            }else {
                holder.textView.setBackground(activity.getResources().getDrawable(R.drawable.record_guid_blue_text_normal));
                holder.textView.setTextColor(activity.getResources().getColor(R.color.blue));
            }
        }
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the flags change, so during the callback the previously
                // selected question still has selected set.
                litener.onItemClick(position);
                // This loop variable hides the captured question only inside the loop; after it,
                // the name again refers to the question bound to this holder.
                for (RecordQuestion recordQuestion:data
                     ) {
                    recordQuestion.selected = false;
                }
                recordQuestion.selected = true;
                // A full refresh is needed because the previously selected question may sit in
                // another holder whose style must change too.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class RecordGuidViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public RecordGuidViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_name);
        }
    }

}
