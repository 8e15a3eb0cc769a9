/*
 * Fourteen PaintActivity fields are bound. For each one the constructor finds the view under
 * source, casts it to the field's type and stores it on target. Twelve of the views are also kept
 * in fields here and given a debounced listener that passes the clicked view to onViewClicked,
 * which tells them apart by id. unbind runs in the same order: it clears target, nulls the
 * activity's fields, then detaches each listener and drops its view.
 */
package com.rennovio.yswapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.widget.PaletteView;

/**
 * Binds the activity_paint views to PaintActivity fields and routes clicks on the six colours and
 * the six tools to onViewClicked.
 */
public class PaintActivity_ViewBinding implements Unbinder {
  private PaintActivity target;

  /**
   * This and the next eleven fields hold the clickable views, so unbind can still detach their
   * listeners after the activity's fields are nulled.
   */
  private View blackView;

  private View redView;

  private View greenView;

  private View darkGreenView;

  private View yellowView;

  private View blueView;

  /**
   * The tool views start here: close, undo, redo, clear, pan and eraser are cast to ImageView,
   * while the colour views above are cast to TextView.
   */
  private View closeView;

  private View undoView;

  private View redoView;

  private View clearView;

  private View panView;

  private View eraserView;

  /**
   * The lookup is rooted at the activity's decor view, so setContentView must have run before
   * binding.
   */
  public PaintActivity_ViewBinding(PaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaintActivity_ViewBinding(final PaintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.black is absent from the layout; the quoted string only
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView, so the layout entry and the field type
    // must agree.
    target.black = Utils.castView(view, R.id.black, "field 'black'", TextView.class);
    blackView = view;
    // Each clickable view gets its own listener object; all twelve pass the view straight on, so
    // onViewClicked must switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.red, "field 'red' and method 'onViewClicked'");
    target.red = Utils.castView(view, R.id.red, "field 'red'", TextView.class);
    redView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.green, "field 'green' and method 'onViewClicked'");
    target.green = Utils.castView(view, R.id.green, "field 'green'", TextView.class);
    greenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dark_green, "field 'darkGreen' and method 'onViewClicked'");
    target.darkGreen = Utils.castView(view, R.id.dark_green, "field 'darkGreen'", TextView.class);
    darkGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yellow, "field 'yellow' and method 'onViewClicked'");
    target.yellow = Utils.castView(view, R.id.yellow, "field 'yellow'", TextView.class);
    yellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blue, "field 'blue' and method 'onViewClicked'");
    target.blue = Utils.castView(view, R.id.blue, "field 'blue'", TextView.class);
    blueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The colour row and the palette get no listener; findRequiredViewAsType does the lookup and
    // the cast in one call.
    target.layoutColorSelect = Utils.findRequiredViewAsType(source, R.id.layout_color_select, "field 'layoutColorSelect'", LinearLayout.class);
    // The layout must declare a PaletteView under palette_view, or the cast throws.
    target.mPaletteView = Utils.findRequiredViewAsType(source, R.id.palette_view, "field 'mPaletteView'", PaletteView.class);
    // close is the first of the six tools; like the rest, its click reaches onViewClicked and is
    // not handled here.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.undo, "field 'undo' and method 'onViewClicked'");
    target.undo = Utils.castView(view, R.id.undo, "field 'undo'", ImageView.class);
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redo, "field 'redo' and method 'onViewClicked'");
    target.redo = Utils.castView(view, R.id.redo, "field 'redo'", ImageView.class);
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pan and eraser are wired the same way as the other tools; any difference in what they do is
    // decided in onViewClicked.
    view = Utils.findRequiredView(source, R.id.pan, "field 'pan' and method 'onViewClicked'");
    target.pan = Utils.castView(view, R.id.pan, "field 'pan'", ImageView.class);
    panView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eraser, "field 'eraser' and method 'onViewClicked'");
    target.eraser = Utils.castView(view, R.id.eraser, "field 'eraser'", ImageView.class);
    eraserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaintActivity target = this.target;
    // After the first unbind target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the binding no longer hands out the activity.
    this.target = null;

    // The activity's fields are nulled in the order they were bound; the view fields of this class
    // are still set for the step below.
    target.black = null;
    target.red = null;
    target.green = null;
    target.darkGreen = null;
    target.yellow = null;
    target.blue = null;
    target.layoutColorSelect = null;
    target.mPaletteView = null;
    target.close = null;
    target.undo = null;
    target.redo = null;
    target.clear = null;
    target.pan = null;
    target.eraser = null;

    // Removing the listener drops the anonymous class that captured target, so the view no longer
    // refers to the activity through it.
    blackView.setOnClickListener(null);
    // Each view field is released right after its listener, leaving the binding with no views once
    // unbind returns.
    blackView = null;
    redView.setOnClickListener(null);
    redView = null;
    greenView.setOnClickListener(null);
    greenView = null;
    darkGreenView.setOnClickListener(null);
    darkGreenView = null;
    yellowView.setOnClickListener(null);
    yellowView = null;
    blueView.setOnClickListener(null);
    blueView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    panView.setOnClickListener(null);
    panView = null;
    eraserView.setOnClickListener(null);
    eraserView = null;
  }
}
