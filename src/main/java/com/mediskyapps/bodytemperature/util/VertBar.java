/*
 * Draws one rectangle with an anti-aliased orange paint. setProgress clamps the value and requests
 * a redraw, and onDraw turns it into the share of the view's height to fill up from the bottom
 * edge.
 */
package com.mediskyapps.bodytemperature.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import graphics.PorterDuffPaint;

/** A vertical bar filled from the bottom by its progress, 0 to 100. */
public class VertBar extends View {

    private final Paint paint = new PorterDuffPaint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public VertBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(255, 112, 67));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // The top edge is the height minus the filled share. With height 200 and progress 25 it is
        // 200 - 50 = 150, so the rectangle spans 150 to 200. The 100f keeps the division
        // fractional.
        canvas.drawRect(0, height - height * progress / 100f, getWidth(), height, paint);
    }
}
