/*
 * Plots three float series as red, green and blue polylines on a fixed off-screen bitmap. The
 * constructor paints the bitmap black. Each UpdateData call appends one pixel column per sample,
 * keeps the last point of each line in fields so the next call continues the same polylines, and
 * then invalidates the view. onDraw only copies the bitmap, so no drawing state is rebuilt on
 * redraw.
 */
package com.obderel.cae.userAware.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {
    private int blcolor;
    private int preX = 0;
    /**
     * All three lines start at y 250, the bottom edge of the 250-pixel bitmap, so the first
     * segment of each series rises from the bottom.
     */
    private int preY1 = 250, preY2 = 250, preY3 = 250;
    private Paint paint;
    private Bitmap bitmap;
    private Canvas canvas;
    private String TAG = "LINE_CHART";

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint(Paint.DITHER_FLAG);
        // The bitmap size is fixed and does not follow the view's measured size. Drawing outside
        // 490x250 is clipped.
        this.bitmap = Bitmap.createBitmap(490, 250, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas();
        this.canvas.setBitmap(this.bitmap);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(Color.RED);
        this.paint.setAntiAlias(true);

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(Color.BLACK);
        this.canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint2);
    }

    public void UpdateData(float[] listX, float[] listY, float[] listZ) {
        // Once the x position passes 500, the chart restarts at x 0 on a black background. The
        // pre-Y values are kept, so the first new segment starts from the last plotted heights.
        if (preX > 500) {
            preX = 0;

            Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint2.setColor(Color.BLACK);
            this.canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint2);
        }

        // listY and listZ must be at least as long as listX, because all three are indexed by the
        // same i. Each sample advances x by exactly one pixel.
        for (int i = 0; i < listX.length; i++) {
            int curX = preX + 1;
            int curY1 = (int) (listX[i]) * 10 + 125;
            int curY2 = (int) (listY[i]) * 10 + 125;
            int curY3 = (int) (listZ[i]) * 10 + 125;

            paint.setColor(Color.RED);
            canvas.drawLine(preX, preY1, curX, curY1, paint);

            paint.setColor(Color.GREEN);
            canvas.drawLine(preX, preY2, curX, curY2, paint);

            paint.setColor(Color.BLUE);
            canvas.drawLine(preX, preY3, curX, curY3, paint);

            preX = curX;
            preY1 = curY1;
            preY2 = curY2;
            preY3 = curY3;
        }

        // Schedules onDraw, which shows the bitmap with the new segments.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas paramCanvas) {
        paramCanvas.drawBitmap(this.bitmap, 0.0F, 0.0F, null);
    }
}
