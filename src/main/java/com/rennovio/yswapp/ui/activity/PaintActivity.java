/*
 * Hosts a drawing surface with a pen color panel and tool icons. The callback registered on the
 * PaletteView hides the color panel once drawing starts. It also shows the undo and redo icons at
 * full opacity when the view reports those actions available, and at half opacity otherwise.
 * onViewClicked maps each tapped view id to one action: a pen color, a tool mode, undo, redo,
 * clear, or closing the screen.
 */
package com.rennovio.yswapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.widget.PaletteView;

public class PaintActivity extends BaseActivity {


    TextView black;
    TextView red;
    TextView green;
    TextView darkGreen;
    TextView yellow;
    TextView blue;
    LinearLayout layoutColorSelect;
    PaletteView mPaletteView;
    ImageView close;
    ImageView undo;
    ImageView redo;
    ImageView clear;
    ImageView pan;
    ImageView eraser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paint);
        ButterKnife.bind(this);
        // Both icons start dimmed until the palette's first status callback says otherwise.
        undo.setAlpha(0.5f);
        redo.setAlpha(0.5f);
        mPaletteView.setCallback(new PaletteView.Callback() {
            @Override
            public void onDrawing() {
                // Any drawing closes the color panel, whether or not it was opened through the pen
                // icon.
                layoutColorSelect.setVisibility(View.GONE);
            }

            @Override
            public void onUndoRedoStatusChanged() {
                // Undo and redo are checked separately, so one icon can be bright while the other
                // is dimmed.
                if (mPaletteView.canUndo()) {
                    undo.setAlpha(1.0f);
                } else {
                    undo.setAlpha(0.5f);
                }

                if (mPaletteView.canRedo()) {
                    redo.setAlpha(1.0f);
                } else {
                    redo.setAlpha(0.5f);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                // Each color choice changes only the pen color. It neither closes the panel nor
                // changes the mode.
                mPaletteView.setPenColor(getResources().getColor(R.color.black));
                break;
            case R.id.red:
                mPaletteView.setPenColor(getResources().getColor(R.color.red));
                break;
            case R.id.green:
                mPaletteView.setPenColor(getResources().getColor(R.color.green));
                break;
            case R.id.dark_green:
                mPaletteView.setPenColor(getResources().getColor(R.color.dark_green));
                break;
            case R.id.yellow:
                mPaletteView.setPenColor(getResources().getColor(R.color.yellow));
                break;
            case R.id.blue:
                mPaletteView.setPenColor(getResources().getColor(R.color.blue));
                break;
            case R.id.close:
                finish();
                break;
            case R.id.undo:
                mPaletteView.undo();
                break;
            case R.id.redo:
                mPaletteView.redo();
                break;
            case R.id.clear:
                mPaletteView.clear();
                // Clearing also returns to draw mode, so the eraser does not stay selected after a
                // clear.
                mPaletteView.setMode(PaletteView.Mode.DRAW);
                break;
            // The pen icon always selects draw mode and toggles the color panel. A visible panel
            // becomes gone, and a gone or invisible panel becomes visible.
            case R.id.pan:
                mPaletteView.setMode(PaletteView.Mode.DRAW);
                if (layoutColorSelect.getVisibility() == View.VISIBLE) {
                    layoutColorSelect.setVisibility(View.GONE);
                } else {
                    layoutColorSelect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.eraser:
                // Eraser mode leaves the color panel as it is.
                mPaletteView.setMode(PaletteView.Mode.ERASER);
                break;
        }
    }
}
