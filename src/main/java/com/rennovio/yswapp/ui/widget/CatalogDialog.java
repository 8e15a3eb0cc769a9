/*
 * Shows a course's table of contents in a list. The constructor binds the views, then asks
 * DataProvider for the course detail of the given material, using a fixed subject id and the
 * stored user id. The listener shows the loading indicator while the request runs and hides it on
 * success or failure. On success the three-level unit tree is flattened into one list of TitleList
 * rows, and a CommonAdapter indents and styles each row by its level. The cancel button, wired
 * through CatalogDialog_ViewBinding, closes the dialog.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.CourseDetail;
import com.rennovio.yswapp.data.bean.TitleList;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CatalogDialog extends BaseDialog {
    /**
     * Package-private so CatalogDialog_ViewBinding can assign it; it is set during
     * ButterKnife.bind and cleared by unbind.
     */
    ImageView btnCancel;
    ListView titleList;
    /**
     * Always sent as the subject id; nothing here changes it.
     */
    private String subjectId = "1";
    private String userId;

    public CatalogDialog(final Activity activity, String materialId) {
        super(activity);
        setContentView(R.layout.dialog_catalog);
        // Must come after setContentView, because the binding looks the views up in the dialog's
        // window and fails if a required one is missing.
        ButterKnife.bind(this);
        // Falls back to an empty string when no user id has been stored.
        userId = SPUtils.getInstance().getString("userId", "");
        DataProvider.getCourseDetail(materialId, subjectId, userId, new DataListener<CourseDetail>() {
            @Override
            public void onSuccess(CourseDetail courseDetail) {
                hideLoading();
                // A null response or null data shows a toast and leaves the list hidden.
                if (null == courseDetail || null == courseDetail.data) {
                    MyToast.show(activity, "数据加载失败");
                    return;
                }
                // The list is shown only once usable data has arrived.
                titleList.setVisibility(View.VISIBLE);
                List<TitleList> list = new ArrayList<>();
                // Flattens the tree depth-first: each unit is followed by its sub-units, and each
                // sub-unit by its points. For unit A with sub-unit B holding points C and D, the
                // rows are A (level 1, margin 30), B (level 2, margin 60), then C and D (level 3,
                // margin 90). A null list at any depth is skipped, so a null top list gives the
                // adapter an empty list.
                if (null != courseDetail.data.list) {
                    for (CourseDetail.Data.TitleList first : courseDetail.data.list) {
                        TitleList firstTitle = new TitleList();
                        firstTitle.id = first.id;
                        firstTitle.margin_left = 30;
                        firstTitle.name = first.name;
                        firstTitle.level = 1;
                        list.add(firstTitle);

                        if (null != first.subUnitList) {
                            for (CourseDetail.Data.TitleList.SubTitleList second : first.subUnitList) {
                                TitleList secondTitle = new TitleList();
                                secondTitle.id = second.id;
                                secondTitle.margin_left = 60;
                                secondTitle.name = second.name;
                                secondTitle.level = 2;
                                list.add(secondTitle);

                                if (null != second.kpList) {
                                    for (CourseDetail.Data.TitleList.SubTitleList.KpList third : second.kpList) {
                                        TitleList thirdTitle = new TitleList();
                                        thirdTitle.id = third.id;
                                        thirdTitle.margin_left = 90;
                                        thirdTitle.name = third.name;
                                        thirdTitle.level = 3;
                                        list.add(thirdTitle);
                                    }
                                }
                            }
                        }
                    }
                }

                // convert sets layout params, text and style for each row it renders, so what a
                // row shows depends only on its bean's fields.
                CommonAdapter<TitleList> adapter = new CommonAdapter<TitleList>(activity, list, R.layout.item_title) {
                    @Override
                    public void convert(ViewHolder holder, TitleList bean, int position) {
                        RelativeLayout layoutTitle = (RelativeLayout) holder.getView(R.id.layout_title);
                        LinearLayout layoutDivider = (LinearLayout) holder.getView(R.id.layout_divider);
                        // The height is converted from 50 dp, but the left margin is
                        // bean.margin_left passed to setMargins as raw pixels.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                ConvertUtils.dp2px(50)
                        );
                        params.setMargins(bean.margin_left, 0, 0, 0);
                        layoutTitle.setLayoutParams(params);
                        TextView title = (TextView) holder.getView(R.id.tv_title);
                        title.setText(bean.name);
                        // The level picks the style: levels 1 and 2 hide the divider and use black
                        // text at 18 and 15 sp; level 3 shows the divider and uses gray text at 13
                        // sp.
                        if (bean.level == 1) {
                            layoutDivider.setVisibility(View.GONE);
                            title.setTextColor(Color.BLACK);
                            title.setTextSize(18);
                        } else if (bean.level == 2) {
                            layoutDivider.setVisibility(View.GONE);
                            title.setTextColor(Color.BLACK);
                            title.setTextSize(15);
                        } else if (bean.level == 3) {
                            layoutDivider.setVisibility(View.VISIBLE);
                            title.setTextColor(Color.GRAY);
                            title.setTextSize(13);
                        }
                    }
                };
                titleList.setAdapter(adapter);
            }

            @Override
            public void onFailure(String msg) {
                // Only hides the indicator; no message is shown here and the list stays hidden.
                hideLoading();
            }

            @Override
            public void onLoading() {
                showLoading();
            }
        });
    }

    /**
     * Reached through the debounced listener that the binding installs; only the cancel button is
     * handled.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                cancel();
                break;
        }
    }
}
