/*
 * Arranges radio buttons in rows from left to right and wraps to a new row when the next child,
 * with its margins, would pass the right padding. onMeasure measures every child and adds up the
 * row widths and heights to get the wrapped size. onLayout applies the same wrap rule to place
 * each child. Both methods must break rows at the same points, or children fall outside the
 * measured area. Children are cast to MarginLayoutParams, which RadioGroup's layout params extend.
 */
package com.m7.imkfsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import app.core.AppContextHolder;

public class FlowRadioGroup extends RadioGroup {
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // xPos and yPos are the cursor inside the padding; lineHeight is the tallest margin box in
        // the current row.
        int count = getChildCount();
        int lineHeight = 0;
        int xPos = getPaddingLeft();
        int yPos = getPaddingTop();
        //遍历每个子元素
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) child
                    .getLayoutParams();

            // Example: width 300, right padding 10, xPos 200, child 80 with side margins 5:
            // 5+200+80+5+10 = 300, not above 300, so it stays on this row.
            int childWidth = child.getMeasuredWidth();
            //判断是否需要换行
            if (layoutParams.leftMargin + xPos + childWidth
                    + layoutParams.rightMargin + getPaddingRight() > r - l) {
                // The cursor returns to the left padding and moves down by the finished row; the
                // new row's height starts from this child.
                xPos = getPaddingLeft();
                yPos = yPos + lineHeight;
                lineHeight = getChildAt(i).getMeasuredHeight()
                        + layoutParams.topMargin + layoutParams.bottomMargin;
            } else {
                //取最大值
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight()
                        + layoutParams.topMargin + layoutParams.bottomMargin);
            }
            //布局child
            int cl = xPos + layoutParams.leftMargin;
            // The child goes at the cursor, offset by its top and left margins, at its measured
            // size.
            int ct = yPos + layoutParams.topMargin;
            int cr = cl + child.getMeasuredWidth();
            int cb = ct + child.getMeasuredHeight();
            child.layout(cl, ct, cr, cb);
            // Advances past the whole margin box, so the next child's left margin starts after
            // this child's right margin.
            xPos += layoutParams.leftMargin + child.getMeasuredWidth()
                    + layoutParams.rightMargin;
        }
    }

    protected FlowRadioGroup() {
        // Takes the application context from AppContextHolder, since this constructor has no
        // context parameter.
        super(AppContextHolder.getContext());
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpaceSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpaceMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSpaceSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpaceMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;
        //计算每行宽和高
        int lineWidth = 0;
        int lineHeight = 0;
        //测量每个child的宽和高
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // measureChildren uses the group's specs less padding; margins are added below per child.
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth() + layoutParams.leftMargin
                    + layoutParams.rightMargin;
            int childHeight = child.getMeasuredHeight() + layoutParams.topMargin
                    + layoutParams.bottomMargin;

            //换行
            if (lineWidth + childWidth + getPaddingLeft() + getPaddingRight() > widthSpaceSize) {
                // Example with width 300 and no padding: for widths 120, 120, 120, the third makes
                // 360 > 300, so width becomes 240, the first row's height is added and the third
                // starts a row.
                width = Math.max(lineWidth, width);
                height += lineHeight;
                lineHeight = childHeight;
                lineWidth = childWidth;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            //处理最后一个子元素
            if (i == cCount - 1) {
                // The open row is added here, since no later wrap will add it; with no children
                // the size is just the padding.
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        width += (getPaddingLeft() + getPaddingRight());
        height += (getPaddingTop() + getPaddingBottom());
        // EXACTLY uses the spec size; otherwise the content size is used and not clamped to an
        // AT_MOST limit.
        setMeasuredDimension(widthSpaceMode == MeasureSpec.EXACTLY ? widthSpaceSize
                : width, heightSpaceMode == MeasureSpec.EXACTLY ? heightSpaceSize : height);

    }
}
