/*
 * Captures a freehand signature. The stroke in progress lives in a Path, and on finger lift it is
 * painted into an off-screen bitmap that onDraw shows beneath the live path. The bitmap is
 * recreated and filled with the background color whenever the view's size changes.
 */
package com.draledor.gas.check.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名板
 */
public class LinePathView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    /**
     * Null until the first onSizeChanged, so before layout save returns false and clear does
     * nothing.
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private float lastX, lastY;
    /**
     * Set only by a move, so a tap without motion does not count as signing.
     */
    private boolean touched;
    private int backColor = Color.WHITE;

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(10);
        paint.setColor(Color.BLACK);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size discards all earlier strokes and resets the signed flag.
        cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        cacheCanvas.drawColor(backColor);
        touched = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous sample is the control point and the midpoint to the new sample is
                // the end, which smooths the line between touch samples.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
                if (cacheCanvas != null) {
                    // Commits the finished stroke to the bitmap so the path can be emptied for the
                    // next one.
                    cacheCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
        }
        // Kept for every event, including down, so the first move curves from the touch-down
        // point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /**
     * 是否已签名
     */
    public boolean getTouched() {
        return touched;
    }

    public void clear() {
        if (cacheCanvas != null) {
            // CLEAR empties the pixels before the refill, so a translucent background does not
            // blend with old strokes.
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            cacheCanvas.drawColor(backColor);
        }
        path.reset();
        touched = false;
        invalidate();
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        // Repaints the bitmap only while nothing is signed, so existing strokes are never painted
        // over.
        if (cacheCanvas != null && !touched) {
            cacheCanvas.drawColor(backColor);
        }
        invalidate();
    }

    public void setPaintWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void setPenColor(int color) {
        paint.setColor(color);
    }

    /**
     * 保存为PNG
     *
     * @param clearBlank 是否裁掉签名四周的空白
     * @param blank      裁剪后保留的边距
     */
    public boolean save(String path, boolean clearBlank, int blank) throws IOException {
        if (cacheBitmap == null) {
            return false;
        }
        Bitmap bitmap = clearBlank ? clearBlank(cacheBitmap, blank) : cacheBitmap;
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Bitmap clearBlank(Bitmap bp, int blank) {
        int w = bp.getWidth();
        int h = bp.getHeight();
        int[] pixels = new int[w * h];
        bp.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Any pixel that differs from the background counts as ink, anti-aliased stroke
                // edges included.
                if (pixels[y * w + x] != backColor) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // When no ink is found, right stays at -1 and the uncropped bitmap is returned.
        if (right < 0) {
            return bp;
        }
        // Example: ink spanning x 50 to 149 with blank 20 on a 300-pixel-wide bitmap gives left 30
        // and right 169, a crop 140 pixels wide; the clamps stop the margin at the bitmap edges.
        left = Math.max(left - blank, 0);
        top = Math.max(top - blank, 0);
        right = Math.min(right + blank, w - 1);
        bottom = Math.min(bottom + blank, h - 1);
        return Bitmap.createBitmap(bp, left, top, right - left + 1, bottom - top + 1);
    }
}
