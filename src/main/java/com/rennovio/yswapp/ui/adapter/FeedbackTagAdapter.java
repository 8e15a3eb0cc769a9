/*
 * Lists Tag items as toggleable text chips in a RecyclerView, and any number of them can be
 * selected at once. Each click flips the selected flag on the Tag object itself and reports the
 * new state and the tag's name to the listener. It then restyles only that one view in place,
 * without notifying the adapter. Because the flag lives in the caller's list, a later rebind shows
 * the same state the click left.
 */
package com.rennovio.yswapp.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.Tag;

import java.util.List;

public class FeedbackTagAdapter extends RecyclerView.Adapter<FeedbackTagAdapter.FeedbackTagViewHolder> {

    private static final String TAG = FeedbackTagAdapter.class.getName();
    private LayoutInflater inflater;
    private OnItemClickLitener litener;
    private Activity activity;
    private List<Tag> data;
    public int position = 0;

    //定义接口
    public interface OnItemClickLitener {
        /**
         * Called after the toggle, so selected is the tag's new state: clicking an unselected tag
         * passes true.
         */
        void onItemClick(boolean selected,String content);
    }

    /**
     * The list is stored as given, so clicks write into the caller's Tag objects.
     */
    public FeedbackTagAdapter(Activity activity, List<Tag> data, OnItemClickLitener litener) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.data = data;
        this.litener = litener;
    }

    @Override
    public FeedbackTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.item_tag, parent, false);
        return new FeedbackTagViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FeedbackTagViewHolder holder, final int position) {

        final Tag tag = data.get(position);
        holder.textView.setText(tag.tagName);
        // A recycled holder may still carry another tag's style, so each bind sets it from tag.selected.
        holder.textView.setBackground(activity.getResources().getDrawable(tag.selected ? R.drawable.text_feedback_tag_pressed : R.drawable.text_grade_normal));
        holder.textView.setTextColor(activity.getResources().getColor(tag.selected ? R.color.black : R.color.menu_text_normal));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag.selected = !tag.selected;
                // position is the value captured when this holder was bound, so it names the same
                // tag as tag as long as the list has not changed since then.
                litener.onItemClick(tag.selected,data.get(position).tagName);
                // The same drawables and colors as in binding are used, so the look set here
                // matches what a later rebind of this tag produces.
                if (tag.selected) {
                    holder.textView.setBackground(activity.getResources().getDrawable(R.drawable.text_feedback_tag_pressed));
                    holder.textView.setTextColor(activity.getResources().getColor(R.color.black));
                }else {
                    holder.textView.setBackground(activity.getResources().getDrawable(R.drawable.text_grade_normal));
                    holder.textView.setTextColor(activity.getResources().getColor(R.color.menu_text_normal));
                }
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

    class FeedbackTagViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public FeedbackTagViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_tag_name);
        }
    }

}
