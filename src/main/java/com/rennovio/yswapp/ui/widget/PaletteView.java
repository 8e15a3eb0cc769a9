package com.rennovio.yswapp.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Finger drawing board. Each stroke, pen or eraser, is one step: undo moves the last step to the
 * redo list, redo moves it back, and a new stroke empties the redo list. clear() drops every step.
 * The picture is redrawn from the steps into a bitmap the size of the view.
 */
public class PaletteView extends View {

    public enum Mode {
        DRAW,
        ERASER
    }

    public interface Callback {
        /**
         * After every change of canUndo()/canRedo(): a finished stroke, undo, redo or clear.
         */
        void onUndoRedoStatusChanged();

        /**
         * When a stroke starts.
         */
        void onDrawing();
    }

    /**
     * One stroke with the paint it was drawn with.
     */
    private static class DrawingInfo {
        Path path;
        Paint paint;

        DrawingInfo(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }

        void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }
    }

    private Paint mPaint;
    private Path mPath;
    private float mLastX;
    private float mLastY;
    private Bitmap mBufferBitmap;
    private Canvas mBufferCanvas;

    private List<DrawingInfo> mDrawingList = new ArrayList<>();
    private List<DrawingInfo> mRemovedList = new ArrayList<>();

    private Mode mMode = Mode.DRAW;
    private int mPenColor = Color.BLACK;
    private float mPenSize;
    private float mEraserSize;
    private PorterDuffXfermode mClearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    private Callback mCallback;

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPenSize = 3 * density;
        mEraserSize = 20 * density;
        // The eraser clears pixels of the buffer, which needs a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mPenSize);
        mPaint.setColor(mPenColor);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            if (mMode == Mode.DRAW) {
                mPaint.setXfermode(null);
                mPaint.setStrokeWidth(mPenSize);
                mPaint.setColor(mPenColor);
            } else {
                mPaint.setXfermode(mClearMode);
                mPaint.setStrokeWidth(mEraserSize);
            }
        }
    }

    /**
     * The colour is kept for the pen; while erasing it takes effect once the mode is DRAW again.
     */
    public void setPenColor(int color) {
        mPenColor = color;
        if (mMode == Mode.DRAW) {
            mPaint.setColor(color);
        }
    }

    public boolean canUndo() {
        return mDrawingList.size() > 0;
    }

    public boolean canRedo() {
        return mRemovedList.size() > 0;
    }

    public void undo() {
        if (mDrawingList.size() > 0) {
            mRemovedList.add(mDrawingList.remove(mDrawingList.size() - 1));
            reDraw();
            notifyStatus();
        }
    }

    public void redo() {
        if (mRemovedList.size() > 0) {
            mDrawingList.add(mRemovedList.remove(mRemovedList.size() - 1));
            reDraw();
            notifyStatus();
        }
    }

    public void clear() {
        mDrawingList.clear();
        mRemovedList.clear();
        reDraw();
        notifyStatus();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            mBufferBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mBufferCanvas = new Canvas(mBufferBitmap);
            reDraw();
        }
    }

    private void reDraw() {
        if (mBufferBitmap != null) {
            mBufferBitmap.eraseColor(Color.TRANSPARENT);
            for (DrawingInfo info : mDrawingList) {
                info.draw(mBufferCanvas);
            }
        }
        invalidate();
    }

    private void notifyStatus() {
        if (mCallback != null) {
            mCallback.onUndoRedoStatusChanged();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBufferBitmap != null) {
            canvas.drawBitmap(mBufferBitmap, 0, 0, null);
        }
        // A pen stroke in progress is drawn into the buffer only when it ends; the eraser works on
        // the buffer directly.
        if (mPath != null && mMode == Mode.DRAW) {
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                mPath = new Path();
                mPath.moveTo(x, y);
                if (mCallback != null) {
                    mCallback.onDrawing();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPath == null) {
                    break;
                }
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                if (mMode == Mode.ERASER && mBufferCanvas != null) {
                    // The eraser works on the buffer as it goes, so the cleared pixels show.
                    mBufferCanvas.drawPath(mPath, mPaint);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPath == null) {
                    break;
                }
                mPath.lineTo(x, y);
                DrawingInfo info = new DrawingInfo(mPath, new Paint(mPaint));
                mPath = null;
                mDrawingList.add(info);
                mRemovedList.clear();
                if (mBufferCanvas != null) {
                    info.draw(mBufferCanvas);
                }
                invalidate();
                notifyStatus();
                break;
        }
        return true;
    }
}
