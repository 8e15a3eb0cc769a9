/*
 * Shows a tappable list of course units in a popup under an anchor view and reports the tapped
 * unit through MyPopWindowListener. The constructor inflates the list layout, wraps the caller's
 * list in a CommonAdapter and wires the touch and click listeners. show() sizes and anchors the
 * window, and close() dismisses it. The selected flags are set on the caller's own unit objects,
 * so the caller sees the new selection as well.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ScreenUtils;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.MyCourseUnit;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;

import java.util.ArrayList;

/**
 * Drop-down unit list shown below an anchor view, built like GradePopWindow. The unit marked
 * selected carries the check mark; a pick moves the mark to it and hands it to the listener.
 */
public class MyPopWindow {
    private PopupWindow popupWindow;
    private Activity activity;
    private MyPopWindowListener mListener;
    private ListView listStr;
    private CommonAdapter<MyCourseUnit.Data.UnitList> adapter;

    public MyPopWindow(Activity context, final ArrayList<MyCourseUnit.Data.UnitList> data, MyPopWindowListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_grade_popwindow, null);
        listStr = contentView.findViewById(R.id.list_str);
        activity = context;
        mListener = listener;
        // The window starts at full screen size, and show() sets the height again each time. The
        // final true makes the window focusable, so it receives key events such as back.
        popupWindow = new PopupWindow(contentView, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), true);
        // A fully transparent background, so the page beneath shows through around the list.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Touches no row consumes, such as the empty area below the list, dismiss the window.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                // Returning false leaves the event unconsumed, but the window has already been
                // dismissed.
                return false;
            }
        });

        adapter = new CommonAdapter<MyCourseUnit.Data.UnitList>(activity, data, R.layout.item_grade_v2) {
            @Override
            public void convert(ViewHolder holder, MyCourseUnit.Data.UnitList item, int position) {
                holder.setText(R.id.tv_str, item.name);
                if (item.selected) {
                    holder.setImageResource(R.id.iv_selected, R.mipmap.checked_pressed);
                } else {
                    holder.setImageResource(R.id.iv_selected, R.mipmap.checked_normal);
                }
            }
        };
        listStr.setAdapter(adapter);
        listStr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every flag is cleared first, so exactly one unit is marked; for example, tapping
                // row 2 while row 0 is marked leaves only row 2 marked. The list has no header
                // rows, so position is the data index.
                for (MyCourseUnit.Data.UnitList unit : data) {
                    unit.selected = false;
                }
                MyCourseUnit.Data.UnitList unit = data.get(position);
                unit.selected = true;
                adapter.notifyDataSetChanged();
                // The listener decides whether to close the window (MyCourseUnitActivity does).
                mListener.onItemClick(unit);
            }
        });
    }

    /**
     * Fills the screen below the anchor.
     */
    public void show(View view) {
        // Example: on a 1920 px screen with a 120 px anchor, the window is 1800 px tall.
        popupWindow.setHeight(ScreenUtils.getScreenHeight() - view.getHeight());
        popupWindow.showAsDropDown(view);
    }

    public void close() {
        popupWindow.dismiss();
    }

    /**
     * Called once per tap with the unit just marked selected.
     */
    public interface MyPopWindowListener {
        void onItemClick(MyCourseUnit.Data.UnitList model);
    }
}
