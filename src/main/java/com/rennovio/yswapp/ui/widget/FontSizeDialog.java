/*
 * Shows a list of three font sizes with a check mark on the one whose id is stored in shared
 * preferences under fontSize_id. On a tap it stores the new id, reports the size's name to the
 * caller and closes. The constructor binds the views through ButterKnife, builds the entries,
 * restores the stored selection, then attaches the adapter and the click handler. The selected
 * flags in fontSizes decide which row the adapter draws with a check mark. The cancel button
 * reaches onViewClicked through the binding class.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.FontSize;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;

import java.util.ArrayList;

public class FontSizeDialog extends BaseDialog {

  /**
   * These fields are filled by the generated binding during ButterKnife.bind, so they are null
   * before that call.
   */
  ImageView btnCancel;
  ListView listview;

  public interface IFontSizeSelectedListener {
    void onFontSizeSelected(String fontSize);
  }

  private CommonAdapter adapter;

  private ArrayList<FontSize> fontSizes = new ArrayList<>();

  public FontSizeDialog(Activity context, final IFontSizeSelectedListener listener) {
    super(context);
    setContentView(R.layout.dialog_fontsize);
    ButterKnife.bind(this);
    // The entries get ids 1, 2 and 3, and the middle one is preselected, so it is the choice shown
    // when no stored id matches.
    FontSize fontSize = new FontSize();
    fontSize.id = 1;
    fontSize.name = "小号";
    fontSize.selected = false;
    fontSizes.add(fontSize);
    FontSize fontSize1 = new FontSize();
    fontSize1.id = 2;
    fontSize1.name = "中号";
    fontSize1.selected = true;
    fontSizes.add(fontSize1);
    FontSize fontSize2 = new FontSize();
    fontSize2.id = 3;
    fontSize2.name = "大号";
    fontSize2.selected = false;
    fontSizes.add(fontSize2);
    // Example: a stored id of 3 clears every flag and selects the third entry, while any stored
    // value outside 1 to 3 leaves entry 2 selected.
    int fontId = SPUtils.getInstance().getInt("fontSize_id");
    for (FontSize selfontSize : fontSizes) {
      if (fontId == selfontSize.id) {
        for (FontSize fontSize3 : fontSizes) {
          fontSize3.selected = false;
        }
        selfontSize.selected = true;
      }
    }
    adapter = new CommonAdapter<FontSize>(context, fontSizes, R.layout.item_fontsize) {
      @Override
      public void convert(ViewHolder holder, FontSize data, int position) {
        holder.setText(R.id.tv_name, data.name);
        // Rows are reused, so both branches set the visibility, and only the selected entry shows
        // the check mark.
        if (data.selected) {
          holder.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
        } else {
          holder.getView(R.id.iv_selected).setVisibility(View.GONE);
        }
      }
    };
    listview.setAdapter(adapter);
    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every flag is cleared first so that exactly one entry ends up selected.
        for (FontSize fontSize : fontSizes) {
          fontSize.selected = false;
        }
        final FontSize fontSize = fontSizes.get(position);
        fontSize.selected = true;
        // The id, not the name, is stored, because the constructor matches on id when the dialog
        // is opened again.
        SPUtils.getInstance().put("fontSize_id", fontSize.id);
        adapter.notifyDataSetChanged();
        listener.onFontSizeSelected(fontSize.name);
        // The dialog closes only after the listener has been told the new size.
        FontSizeDialog.this.cancel();
      }
    });
  }

  /**
   * Called from the generated binding for the cancel button; any other id is ignored.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_cancel:
        cancel();
        break;
    }
  }
}
