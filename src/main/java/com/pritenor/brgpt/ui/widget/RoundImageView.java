/*
 * On each draw, clips the canvas to a shape built from the view's current size, then lets
 * ImageView draw the image inside it. Anything outside the circle or rounded rectangle is not
 * painted.
 */
package com.pritenor.brgpt.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pritenor.brgpt.R;

/**
 * ImageView drawn as a circle (type circle, the default) or with round corners of borderRadius
 * (type round).
 */
public class RoundImageView extends ImageView {
    /**
     * These values match what the type attribute holds; any value other than TYPE_ROUND draws a
     * circle.
     */
    private static final int TYPE_CIRCLE = 0;
    private static final int TYPE_ROUND = 1;

    private int type;
    private float borderRadius;
    private Path mPath = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // Defaults to 0, which gives square corners in round mode.
        borderRadius = a.getDimension(R.styleable.RoundImageView_borderRadius, 0);
        type = a.getInt(R.styleable.RoundImageView_type, TYPE_CIRCLE);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The path is reused across draws, so the last frame's shape must be cleared first.
        mPath.reset();
        if (type == TYPE_ROUND) {
            mPath.addRoundRect(0, 0, w, h, borderRadius, borderRadius, Path.Direction.CW);
        } else {
            // For example, a 200x100 view gets a circle centred at (100, 50) with radius 50.
            mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        }
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
