package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the puzzle view library's square view (com.xiaopo.flying.puzzle, not served here):
 * a PuzzleView as tall as it is wide, sized to the smaller side it is offered.
 */
public class SquarePuzzleView extends PuzzleView {

    public SquarePuzzleView(Context context) {
        super(context);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int size = width == 0 || height == 0 ? Math.max(width, height) : Math.min(width, height);
        setMeasuredDimension(size, size);
    }
}
