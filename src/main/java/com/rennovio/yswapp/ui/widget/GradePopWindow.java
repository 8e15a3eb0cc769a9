/*
 * Shows grades as a drop-down list below an anchor view, with a check mark on the user's stored
 * grade, and passes a tapped grade's id and name to the listener. The constructor always inflates
 * the list. Only when data has entries does it mark the preselection and build the full-width
 * window, its touch handling and the adapter. With null or empty data no window exists, and show
 * and close do nothing. The selected flags are set on the caller's own list objects, and the click
 * handler changes them there too.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ScreenUtils;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.Grade;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;

import java.util.ArrayList;

public class GradePopWindow {
  private PopupWindow popupWindow;
  private Activity activity;
  private MyPopWindowListener mListener;
  private ListView listStr;

  public GradePopWindow(Activity context, View showView, final ArrayList<Grade.Data> data, MyPopWindowListener listener) {
    View contentView = LayoutInflater.from(context).inflate(R.layout.view_grade_popwindow, null);
    listStr = contentView.findViewById(R.id.list_str);
    activity = context;
    mListener = listener;
    // Everything below, including creating the window, is skipped for a null or empty list.
    if (data != null && data.size() > 0) {
      String myGradeId = UserManager.getMyGradeId();

      // With no stored grade, the first entry is checked. With a stored id, every entry whose id
      // equals it is checked, and if none match, nothing is checked.
      if (TextUtils.isEmpty(myGradeId)) {
        data.get(0).selected = true;
      } else {
        for (Grade.Data gradeData : data) {
          if (myGradeId.equals(gradeData.id)) {
            gradeData.selected = true;
          }
        }
      }

      int screenWidth = ScreenUtils.getScreenWidth();
      // The height is the screen height minus the height of showView; for example, a 1920-pixel
      // screen and a 120-pixel view give an 1800-pixel window.
      int screenHeight = ScreenUtils.getScreenHeight() - showView.getHeight();
      // The final argument makes the window focusable. Together with the background drawable and
      // setOutsideTouchable below, this lets touches outside the window dismiss it.
      popupWindow = new PopupWindow(contentView, screenWidth, screenHeight, true);
      popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
      popupWindow.setOutsideTouchable(true);
      popupWindow.setTouchable(true);
      // Touches that the list does not consume reach this listener and dismiss the window;
      // returning false leaves the event unconsumed.
      contentView.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          popupWindow.dismiss();
          return false;
        }
      });

      listStr.setAdapter(new CommonAdapter<Grade.Data>(activity, data, R.layout.item_grade_v2) {
        @Override
        public void convert(ViewHolder holder, final Grade.Data data, int position) {
          holder.setText(R.id.tv_str, data.name);
          if (data.selected) {
            holder.setImageResource(R.id.iv_selected, R.mipmap.checked_pressed);
          } else {
            holder.setImageResource(R.id.iv_selected, R.mipmap.checked_normal);
          }
        }
      });
      listStr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The flags are reset and the tapped entry is marked, but the window stays open, so the
          // listener decides whether to call close.
          for (Grade.Data gradeData : data) {
            gradeData.selected = false;
          }
          final Grade.Data gradeData = data.get(position);
          gradeData.selected = true;
          mListener.onItemClick(gradeData.id, gradeData.name);
        }
      });
    }
  }

  /**
   * Anchors the window below the given view; does nothing when no window was created.
   */
  public void show(View view) {
    if (popupWindow == null) {
      return;
    }
    popupWindow.showAsDropDown(view);
  }

  public void close() {
    if (popupWindow == null) {
      return;
    }
    popupWindow.dismiss();
  }

  public interface MyPopWindowListener {
    void onItemClick(String gradeId, String grade);
  }
}
