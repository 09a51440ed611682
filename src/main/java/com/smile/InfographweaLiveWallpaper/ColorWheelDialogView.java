/*
 * Draws a color ring around a filled center disc inside a dialog and picks a color from where the
 * user drags. onMeasure sizes the ring from the layout limits and onDraw paints it across the root
 * view's width. onTouchEvent turns the touch angle into a color through colorAt and repaints the
 * disc with it. On finger lift it stores that color in the owning colordialodpre2's value field,
 * which the preference saves when its dialog closes.
 */
package com.smile.InfographweaLiveWallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

class ColorWheelDialogView extends View {
    final colordialodpre2 preference;
    /**
     * Starting sizes, used until onMeasure replaces them; innerRadius then becomes radius / 5.
     */
    private int radius = 200;
    private int centerY = 200;
    private int innerRadius = 64;
    private Paint ringPaint = null;
    private Paint colorPaint = null;
    private boolean highlighted = false;
    /**
     * Seven ring colors. SweepGradient spreads them evenly because no positions are given, and
     * colorAt uses the same even spacing, so a touch angle maps to the matching point of the drawn
     * blend.
     */
    private final int[] sweepColors = {0xFF8EA9DB, 0xFF0070C0, 0xFFA9D08E,
            0xFFFFCC00, 0xFFFF5050, 0xFFAE59DD, 0xFFFFFFFF,};

    ColorWheelDialogView(colordialodpre2 preference, Context context,
                         ColorSelectionCallback callback, int color) {
        super(context);
        this.preference = preference;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The gradient is centered on the origin because onDraw translates the canvas to the
        // ring's center before drawing.
        ringPaint.setShader(new SweepGradient(0, 0, sweepColors, null));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(64);
        colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorPaint.setColor(color);
        colorPaint.setStrokeWidth(5);
    }

    @SuppressWarnings("SameParameterValue")
    private int lerp(int a, int b, float alpha) {
        return Math.round((b - a) * alpha) + a;
    }

    @SuppressWarnings("SameParameterValue")
    private int colorAt(int[] colors, float position) {
        if (position <= 0)
            return colors[0];
        if (position >= 1)
            return colors[colors.length - 1];
        // With seven colors, position 0.25 gives 1.5: lowerIndex 1, remainder 0.5, a halfway blend
        // of colors[1] and colors[2].
        float scaled = (colors.length - 1) * position;
        int lowerIndex = (int) scaled;
        float remainder = scaled - lowerIndex;
        int lowerColor = colors[lowerIndex];
        // Because position stays below 1 here, lowerIndex is at most colors.length - 2, so this
        // index stays inside the array.
        int upperColor = colors[lowerIndex + 1];
        return Color.argb(lerp(Color.alpha(lowerColor), Color.alpha(upperColor),
                remainder), lerp(Color.red(lowerColor), Color.red(upperColor),
                remainder), lerp(Color.green(lowerColor),
                Color.green(upperColor), remainder), lerp(
                Color.blue(lowerColor), Color.blue(upperColor), remainder));
    }

    /**
     * EXACTLY and AT_MOST use the offered size; UNSPECIFIED and any other mode fall back to 100
     * pixels.
     */
    public int resolveMeasure(int mode, int size) {
        switch (mode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                return size;
            case MeasureSpec.UNSPECIFIED:
            default:
                return 100;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rootWidth = getRootView().getWidth();
        int screenCenterX = rootWidth / 2 - (int) (ringPaint.getStrokeWidth() / 2);
        // The stroke straddles the oval's path, so with radius 200 the path sits at 136 and the
        // ring covers 104 to 168 from the center.
        float outerRadius = radius - ringPaint.getStrokeWidth();
        canvas.translate(screenCenterX, centerY);
        canvas.drawOval(new RectF(-outerRadius, -outerRadius, outerRadius,
                outerRadius), ringPaint);
        canvas.drawCircle(0, 0, innerRadius, colorPaint);
        // When set, a half-transparent outline is drawn just outside the disc; setAlpha alters the
        // paint color, so the saved color is put back afterwards.
        if (highlighted) {
            int savedColor = colorPaint.getColor();
            colorPaint.setStyle(Paint.Style.STROKE);
            colorPaint.setAlpha(0x80);
            canvas.drawCircle(0, 0, innerRadius + colorPaint.getStrokeWidth(),
                    colorPaint);
            colorPaint.setStyle(Paint.Style.FILL);
            colorPaint.setColor(savedColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        width = resolveMeasure(widthMode, width);
        height = resolveMeasure(heightMode, height);
        // The ring fits the smaller half-dimension: a 600 by 400 limit gives radius 200, centerY
        // 200, innerRadius 40 and a measured size of 1200 by 400.
        radius = (int) Math.min(width / 2.0, height / 2.0);
        centerY = radius;
        innerRadius = radius / 5;
        setMeasuredDimension(radius * 6, radius * 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rootWidth = getRootView().getWidth();
        int displayCenterX = rootWidth / 2;
        float dx = event.getX() - displayCenterX;
        float dy = event.getY() - centerY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // angle around the wheel as a fraction of a full turn
                float rotation = (float) ((float) Math.atan2(dy, dx) / (2 * Math.PI));
                // atan2 spans -π to π, so the fraction falls in -0.5 to 0.5 and negatives are
                // lifted into 0 to 1; a touch straight above the center gives -0.25, then 0.75.
                if (rotation < 0) {
                    rotation = 1 + rotation;
                }
                int color = colorAt(sweepColors, rotation);
                colorPaint.setColor(color);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // Only a finger lift commits the color; value stays 0 if the dialog closes without
                // one.
                preference.value = this.colorPaint.getColor();
                break;
        }
        // Claiming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }
}
