/*
 * Ring color picker reporting to a ColorDialogPreference, with its own eight-color ring and
 * smaller starting sizes. onMeasure sets radius and centerY, which both onDraw and onTouchEvent
 * read. A touch angle becomes a color through colorAt and is painted into the center disc, and
 * ACTION_UP writes it to preference.value.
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

class ColorWheelView extends View {
    final ColorDialogPreference preference;
    /**
     * Defaults until onMeasure runs, after which innerRadius becomes radius / 5.
     */
    private int radius = 100;
    private int centerY = 100;
    private int innerRadius = 32;
    private Paint ringPaint = null;
    private Paint colorPaint = null;
    private boolean highlighted = false;
    /**
     * Eight colors, spaced evenly both by SweepGradient (no positions given) and by colorAt.
     */
    private final int[] sweepColors = {0xFF2B264A, 0xFF003399, 0xFF1F4E78,
            0xFF375623, 0xFF5C2A08, 0xFF460046, 0xFF000000, 0xFF4B4B4B,};

    ColorWheelView(ColorDialogPreference preference, Context context,
                   ColorCallback colorCallback, int color) {
        super(context);
        this.preference = preference;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setShader(new SweepGradient(0, 0, sweepColors, null));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(64);
        colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorPaint.setColor(color);
        colorPaint.setStrokeWidth(5);
    }

    private int lerp(int a, int b, float alpha) {
        // Computes round((b - a) * alpha) + a; for example lerp(100, 50, 0.5) = round(-25) + 100 =
        // 75.
        return Math.round((b - a) * alpha) + a;
    }

    private int colorAt(int[] colors, float position) {
        if (position <= 0)
            return colors[0];
        if (position >= 1)
            return colors[colors.length - 1];
        // With eight colors, position 0.5 gives 3.5: colors[3] and colors[4] blended halfway.
        float scaled = (colors.length - 1) * position;
        int lowerIndex = (int) scaled;
        float remainder = scaled - lowerIndex;
        int lowerColor = colors[lowerIndex];
        int upperColor = colors[lowerIndex + 1];
        return Color.argb(lerp(Color.alpha(lowerColor), Color.alpha(upperColor),
                remainder), lerp(Color.red(lowerColor), Color.red(upperColor),
                remainder), lerp(Color.green(lowerColor),
                Color.green(upperColor), remainder), lerp(
                Color.blue(lowerColor), Color.blue(upperColor), remainder));
    }

    /**
     * EXACTLY and AT_MOST keep the given size; UNSPECIFIED and any other mode give 100.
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
        int centerX = rootWidth / 2 - (int) (ringPaint.getStrokeWidth() / 2);
        // Radius minus the 64-pixel stroke; since the stroke is centered on the path, the ring's
        // outer edge lies 32 pixels inside radius.
        float outerRadius = radius - ringPaint.getStrokeWidth();
        canvas.translate(centerX, centerY);
        canvas.drawOval(new RectF(-outerRadius, -outerRadius, outerRadius,
                outerRadius), ringPaint);
        canvas.drawCircle(0, 0, innerRadius, colorPaint);
        if (highlighted) {
            int savedColor = colorPaint.getColor();
            colorPaint.setStyle(Paint.Style.STROKE);
            colorPaint.setAlpha(0x80);
            canvas.drawCircle(0, 0, innerRadius + colorPaint.getStrokeWidth(),
                    colorPaint);
            colorPaint.setStyle(Paint.Style.FILL);
            // setAlpha changed the paint's color, so the saved color is restored after the
            // outline.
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
        // With no limit in either direction both sizes resolve to 100, giving radius 50,
        // innerRadius 10 and a 300 by 100 view.
        radius = (int) Math.min(width / 2.0, height / 2.0);
        centerY = radius;
        innerRadius = radius / 5;
        setMeasuredDimension(radius * 6, radius * 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rootWidth = getRootView().getWidth();
        int centerX = rootWidth / 2;
        float dx = event.getX() - centerX;
        float dy = event.getY() - centerY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // angle around the wheel as a fraction of a full turn
                float rotation = (float) ((float) Math.atan2(dy, dx) / (2 * Math.PI));
                // A touch just above the left side yields nearly -0.5, which becomes nearly 0.5,
                // meeting the 0.5 a touch exactly to the left gives.
                if (rotation < 0) {
                    rotation = 1 + rotation;
                }
                int color = colorAt(sweepColors, rotation);
                colorPaint.setColor(color);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // Commits the last painted color to the preference when the finger lifts.
                preference.value = this.colorPaint.getColor();
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming here.
        return true;
    }
}
