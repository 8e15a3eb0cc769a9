/*
 * Lets the user pick a grade from a list that DataProvider loads asynchronously, in one of two
 * modes chosen by type. With TYPE_SET_GRADE, a tap sends the grade to the server as the user's
 * grade. Only after a success code does it store the grade through UserManager, report it and
 * close. With TYPE_SWITCH_GRADE, a tap reports the choice at once, and the list gets one extra
 * entry whose id is empty. gradelist and adapter are created in the load callback and then shared
 * with the item click handler. The back key and outside touches do not dismiss the dialog; only a
 * selection or the cancel button closes it.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.BindPhoneResult;
import com.rennovio.yswapp.data.bean.Grade;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;

import java.util.ArrayList;

public class GradeDialog extends BaseDialog {

  /**
   * These are the mode values passed to the constructor as type. Any other value behaves like
   * switch mode for taps but gets no extra entry.
   */
  public static final int TYPE_SET_GRADE = 1;     // 设置年级
  public static final int TYPE_SWITCH_GRADE = 2;  // 切换年级

  GridView gridView;
  ImageView btnCancel;

  public interface IGradeSelectedListener {
    void onGradeSelected(String gradeId, String grade);
  }

  private CommonAdapter adapter;

  /**
   * Null until the grade list loads; it is assigned together with the adapter in onSuccess.
   */
  private ArrayList<Grade.Data> gradelist;

  /**
   * Kept for the adapter, which reads colours and drawables from this activity's resources.
   */
  private Activity activity;

  public GradeDialog(Activity context, final int type, final IGradeSelectedListener listener) {
    super(context);
    setContentView(R.layout.dialog_grade);
    ButterKnife.bind(this);
    setCancelable(false);
    activity = context;
    // The grid stays empty until this call succeeds. The loading and failure callbacks do nothing,
    // so a failed request leaves the dialog open with no entries.
    DataProvider.getGradeList(new DataListener<Grade>() {
      @Override
      public void onLoading() {

      }

      @Override
      public void onSuccess(Grade data) {
        // A null body or a null data list shows a load-failure toast and leaves the grid without
        // an adapter.
        if (data != null && data.data != null) {
          gradelist = new ArrayList<>();
          gradelist.addAll(data.data);
          // In switch mode the extra entry goes last, so its position equals the number of grades
          // loaded.
          if (type == TYPE_SWITCH_GRADE) {
            Grade grade = new Grade();
            Grade.Data gradeData = grade.new Data();
            gradeData.id = "";
            gradeData.name = "全部";
            gradelist.add(gradeData);
          }
          adapter = new CommonAdapter<Grade.Data>(context, gradelist, R.layout.item_grade) {
            @Override
            public void convert(ViewHolder holder, Grade.Data data, int position) {
              holder.setText(R.id.tv_grade, data.name);
              // Both branches set the colour and the background because grid cells are reused.
              if (data.selected) {
                ((TextView) holder.getView(R.id.tv_grade)).setTextColor(activity.getResources().getColor(R.color.white));
                holder.getView(R.id.tv_grade).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.text_grade_pressed));
              } else {
                ((TextView) holder.getView(R.id.tv_grade)).setTextColor(activity.getResources().getColor(R.color.menu_text_normal));
                holder.getView(R.id.tv_grade).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.text_grade_normal));
              }
            }
          };
          gridView.setAdapter(adapter);
        } else {
          MyToast.show(context, "数据加载失败");
        }
      }

      @Override
      public void onFailure(String error) {

      }
    });
    // Cells exist only once the adapter is set in onSuccess, so gradelist and adapter are already
    // assigned by the time a tap arrives.
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (Grade.Data data : gradelist) {
          data.selected = false;
        }
        // The tapped entry is highlighted before any request is made, so in set mode it stays
        // highlighted even if the server rejects it.
        final Grade.Data item = gradelist.get(position);
        item.selected = true;
        adapter.notifyDataSetChanged();
        if (type == TYPE_SET_GRADE) {
          // Only the grade id argument is given; the other user fields are passed as null.
          DataProvider.updateUserInfo(UserManager.getSessionid(), UserManager.getUserId(), null, null, item.id, null, new DataListener<BindPhoneResult>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(BindPhoneResult result) {
              if (result != null && result.status != null) {
                MyToast.show(context, result.status.msg);
                // Code 1 is the only status that commits the choice. Any other code shows only the
                // server message and keeps the dialog open for another pick.
                if (result.status.code == 1) {
                  // This updates both the user's grade and the grade that GradePopWindow reads for
                  // its preselection.
                  UserManager.setGradeId(item.id);
                  UserManager.setMyGradeId(item.id);
                  listener.onGradeSelected(item.id, item.name);
                  GradeDialog.this.cancel();
                }
              } else {
                MyToast.show(context, "数据加载失败");
              }
            }

            @Override
            public void onFailure(String error) {

            }
          });
        } else {
          listener.onGradeSelected(item.id, item.name);
          GradeDialog.this.cancel();
        }
      }
    });
  }

  /**
   * Bound to the cancel button by the generated binding. Because the dialog is not cancelable,
   * this is the only way out besides a selection.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_cancel:
        cancel();
        break;
    }
  }

  /**
   * Returns the bound cancel button, which is null until ButterKnife.bind has run.
   */
  public ImageView getBtnCancel() {
    return btnCancel;
  }
}
