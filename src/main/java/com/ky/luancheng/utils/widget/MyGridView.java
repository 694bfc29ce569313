/*
 * A GridView that draws white separators 2 pixels wide between its cells after the cells are
 * drawn, and asks for enough height to show every row. Each line is drawn once by localPaint1 and
 * again 1 px right or below by localPaint2, and both paints are white. The column count is the
 * grid's width divided by the first child's width, and the rows, the start of the last row and the
 * gaps in a short last row all follow from that count. This class has only the (Context,
 * AttributeSet) constructor.
 */
package com.ky.luancheng.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no children there is no cell width to count columns from, so nothing is drawn.
        if (getChildAt(0) != null){
            View localView1 = getChildAt(0);
            // i is the column count: 1000 px of grid width with 250 px cells gives 4.
            int i = getWidth() / localView1.getWidth();
            int cellCount = getChildCount(); //item个数
            int j;
            // k counts the cells in a short last row, and j is the row count rounded up: 10 cells
            // in 4 columns gives k = 2 and j = 3.
            int k = cellCount % i;
            // i列数
            if (k == 0){
                j = cellCount / i;
            } else {
                j = 1 + cellCount / i;
            }
            int l = j - 1;
            // i1 is the number of cells above the last row: 4 × (3 − 1) = 8 in the example, so
            // cells 9 and 10 get no bottom line.
            int i1 = i * l; //末尾item起始
            Paint localPaint1 = new Paint();
            Paint localPaint2 = new Paint();

            localPaint1.setStyle(Paint.Style.STROKE);
            localPaint2.setStyle(Paint.Style.STROKE);
            localPaint1.setStrokeWidth(1.0f);
            localPaint2.setStrokeWidth(1.0f);


            String color1 = "#ffffff";
            String color2 = "#ffffff";
            localPaint1.setColor(Color.parseColor(color1));
            localPaint2.setColor(Color.parseColor(color2));
            int m = 0;
            while (m < cellCount) {
                View childView = getChildAt(m);
                m += 1;
                // m is already 1-based here, so cells 4 and 8 in a 4-column grid skip the right
                // edge, while the others get a doubled line at x = right and x = right + 1.
                if (m % i != 0) {
                    //画右垂直线
                    canvas.drawLine(childView.getRight(), childView.getTop(),
                            childView.getRight(), childView.getBottom(), localPaint1);
                    //画右垂直线向右偏移1px的线
                    canvas.drawLine(childView.getRight() + 1, childView.getTop(),
                            childView.getRight() + 1 ,childView.getBottom(), localPaint2);

                }
                // Bottom lines are drawn at y = bottom and y = bottom + 1, so each horizontal
                // separator is 2 px tall.
                if (m <= i1) {
                    //画底线
                    canvas.drawLine(childView.getLeft(),
                            childView.getBottom(), childView.getRight(),
                            childView.getBottom(), localPaint1);
                    //画底线向下偏移1px的线
                    canvas.drawLine(childView.getLeft(),
                            childView.getBottom() + 1, childView.getRight(),
                            childView.getBottom() + 1, localPaint2);
                }
            }
            // In a short last row, doubled vertical lines are also drawn at the last cell's right
            // edge and at each empty slot after it, stepping by one cell width: for 10 cells in 4
            // columns that is i − k = 2 pairs.
            if (k != 0) {
                //最后行
                int n = 0;
                while (n < i - k) {
                    View lastChildView = getChildAt(cellCount - 1);
                    int width = lastChildView.getWidth();
                    //补上最后右垂直线
                    canvas.drawLine(lastChildView.getRight() + width * n,
                            lastChildView.getTop(), lastChildView.getRight() + width * n,
                            lastChildView.getBottom(), localPaint1);
                    //补上最后向右偏移1px右垂直线
                    canvas.drawLine(lastChildView.getRight() + width * n + 1,
                            lastChildView.getTop(), lastChildView.getRight() + width * n + 1,
                            lastChildView.getBottom(), localPaint2);
                    n ++;
                }
            }
        }
    }

    /**
     * An AT_MOST height of Integer.MAX_VALUE >> 2 lets the GridView measure itself tall enough for
     * all its rows instead of being capped by the parent's height.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
