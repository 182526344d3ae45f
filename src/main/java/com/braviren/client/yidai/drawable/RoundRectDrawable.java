/*
 * Draws a shape filled with one paint and outlined with another, inset so the outline fits inside
 * the bounds, and builds state lists from such drawables for pressed, checked and enabled looks.
 * Both paints start as copies of the ShapeDrawable's own paint; the fill keeps its default style
 * and the stroke is switched to outline style.
 */
package com.braviren.client.yidai.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

public class RoundRectDrawable extends ShapeDrawable
{
    private final Paint fillPaint, strokePaint;
    private final float strokeWidth;
    private Context context = null;

    public RoundRectDrawable(Shape s, int fillColor, int strokeColor, int strokeWidth) {
        super(s);
        this.fillPaint = new Paint(this.getPaint());
        this.fillPaint.setColor(fillColor);
        this.strokePaint = new Paint(this.fillPaint);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(strokeWidth);
        this.strokePaint.setColor(strokeColor);
        this.strokeWidth = strokeWidth;
    }
    public RoundRectDrawable(Context context,Shape s)
    {
        super(s);
        this.fillPaint = new Paint(this.getPaint());
        // Colors and stroke width stay as copied from the base paint; these paints can still be
        // changed through the getters.
        this.strokePaint = new Paint(this.fillPaint);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokeWidth = 5;
    }

    public Paint getFillPaint() {
        return this.fillPaint;
    }

    public Paint getStrokePaint() {
        return this.strokePaint;
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        // The shape is sized to the clip bounds' right and bottom edges, treating the origin as
        // the top-left corner.
        shape.resize(canvas.getClipBounds().right, canvas.getClipBounds().bottom);

        // Inset by half the stroke width so the border is not clipped
        float strokeWidth = this.strokePaint.getStrokeWidth();
        // With stroke width 4 on 100 by 40, the content maps to 2,2 through 98,38, scaling x by
        // 0.96 and y by 0.9 so the centered outline stays inside.
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, canvas.getClipBounds().right, canvas.getClipBounds().bottom),
                new RectF(strokeWidth / 2, strokeWidth / 2, canvas.getClipBounds().right - strokeWidth/2, canvas.getClipBounds().bottom - strokeWidth/2),
                Matrix.ScaleToFit.FILL);
        canvas.concat(matrix);

        shape.draw(canvas, this.fillPaint);
        shape.draw(canvas, this.strokePaint);
    }

    public static StateListDrawable createStateDrawable(int eleft, int eright,
                                                        int uleft, int uright, int preColor,
                                                        int enaColor, int strokeColor, int storkeWidth) {
        // Radii follow RoundRectShape order: top-left, top-right, bottom-right, bottom-left, each
        // as an x,y pair.
        RoundRectShape rectShape = new RoundRectShape(new float[]{eleft, eleft, eright,
                eright, uleft, uleft, uright, uright}, null, null);
        RoundRectDrawable presrd = new RoundRectDrawable(rectShape, preColor, strokeColor,
                storkeWidth);
        RoundRectDrawable enasrd = new RoundRectDrawable(rectShape, enaColor, strokeColor,
                storkeWidth);
        StateListDrawable srd = new StateListDrawable();
        // StateListDrawable picks the first matching entry, so pressed wins over checked and
        // enabled; a disabled, unpressed, unchecked state matches none.
        srd.addState(new int[]{android.R.attr.state_pressed}, presrd);
        srd.addState(new int[]{android.R.attr.state_checked}, presrd);
        srd.addState(new int[]{android.R.attr.state_enabled}, enasrd);
        return srd;
    }

}
