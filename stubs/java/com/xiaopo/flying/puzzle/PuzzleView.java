package com.xiaopo.flying.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the puzzle view library's view (com.xiaopo.flying.puzzle, not served here). It lays
 * its puzzle layout out in its content box, draws each added piece into its area (shrunk by the
 * piece padding), fills areas still without a piece with a plain grey, and draws the cut lines
 * and the outer lines when asked. With touch on, a tap selects a piece (outlined in the selected
 * line colour) and dragging moves it; on release it slides back, over the animate duration,
 * until it covers its area again. With touch off, touches go to the view's click listener.
 * Lines stay where the layout puts them.
 */
public class PuzzleView extends View {

    private static final int EMPTY_AREA_COLOR = Color.LTGRAY;

    private PuzzleLayout puzzleLayout;
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private PuzzlePiece handlingPiece;
    private final RectF bounds = new RectF();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float piecePadding;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private boolean touchEnable = true;
    private boolean canMoveLine;
    private int handleBarColor;
    private int animateDuration = 300;
    private float lastX;
    private float lastY;

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(4f);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setColor(Color.YELLOW);
        selectedPaint.setStrokeWidth(4f);
        emptyPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(EMPTY_AREA_COLOR);
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    /** Shows layout with no pieces. */
    public void setPuzzleLayout(PuzzleLayout layout) {
        this.puzzleLayout = layout;
        pieces.clear();
        handlingPiece = null;
        relayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relayout();
    }

    /** Cuts the layout again for the current size and puts every piece back into its area. */
    private void relayout() {
        if (puzzleLayout == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        puzzleLayout.setOuterBounds(bounds);
        puzzleLayout.layout();
        applyPadding();
    }

    private void applyPadding() {
        if (puzzleLayout == null) {
            return;
        }
        for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
            puzzleLayout.getArea(i).setPadding(piecePadding);
        }
        for (int i = 0; i < pieces.size(); i++) {
            pieces.get(i).setArea(puzzleLayout.getArea(i));
        }
    }

    /** Puts drawable into the first area without a piece; a full layout logs and drops it. */
    public void addPiece(Drawable drawable) {
        int count = puzzleLayout == null ? 0 : puzzleLayout.getAreaCount();
        if (pieces.size() >= count) {
            Log.e("PuzzleView", "addPiece: can not add more. the current puzzle layout can contains " + count + " puzzle piece.");
            return;
        }
        Area area = puzzleLayout.getArea(pieces.size());
        area.setPadding(piecePadding);
        PuzzlePiece piece = new PuzzlePiece(drawable, area);
        piece.fillArea();
        pieces.add(piece);
        invalidate();
    }

    /** Drops the selection, so nothing is drawn outlined. */
    public void clearHandlingPieces() {
        handlingPiece = null;
        invalidate();
    }

    public void setPiecePadding(float padding) {
        this.piecePadding = padding;
        applyPadding();
        invalidate();
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setLineSize(int lineSize) {
        linePaint.setStrokeWidth(lineSize);
        selectedPaint.setStrokeWidth(lineSize);
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    /** Kept for the handle bars of movable lines; lines do not move in this stand-in. */
    public void setHandleBarColor(int color) {
        this.handleBarColor = color;
    }

    public void setAnimateDuration(int duration) {
        this.animateDuration = duration;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    /** Kept as asked; lines do not move in this stand-in, whatever the value. */
    public void setCanMoveLine(boolean canMoveLine) {
        this.canMoveLine = canMoveLine;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout == null || bounds.isEmpty()) {
            return;
        }
        for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
            if (i < pieces.size()) {
                pieces.get(i).draw(canvas);
            } else {
                canvas.drawPath(puzzleLayout.getArea(i).getAreaPath(), emptyPaint);
            }
        }
        if (needDrawLine) {
            for (Line line : puzzleLayout.getLines()) {
                canvas.drawLine(line.start.x, line.start.y, line.end.x, line.end.y, linePaint);
            }
        }
        if (needDrawOuterLine) {
            for (Line line : puzzleLayout.getOuterLines()) {
                canvas.drawLine(line.start.x, line.start.y, line.end.x, line.end.y, linePaint);
            }
        }
        if (handlingPiece != null) {
            canvas.drawPath(handlingPiece.getArea().getAreaPath(), selectedPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handlingPiece = null;
                for (PuzzlePiece piece : pieces) {
                    if (piece.getArea().contains(event.getX(), event.getY())) {
                        handlingPiece = piece;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingPiece != null) {
                    handlingPiece.translate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handlingPiece != null) {
                    slideBackToCover(handlingPiece);
                }
                return true;
            default:
                return true;
        }
    }

    /** Animates piece back so that it covers its whole area again. */
    private void slideBackToCover(final PuzzlePiece piece) {
        RectF drawn = piece.getMappedBounds();
        RectF rect = piece.getArea().getAreaRect();
        float dx = drawn.left > rect.left ? rect.left - drawn.left : drawn.right < rect.right ? rect.right - drawn.right : 0f;
        float dy = drawn.top > rect.top ? rect.top - drawn.top : drawn.bottom < rect.bottom ? rect.bottom - drawn.bottom : 0f;
        if (dx == 0f && dy == 0f) {
            return;
        }
        final float totalX = dx;
        final float totalY = dy;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animateDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float done;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                piece.translate(totalX * (fraction - done), totalY * (fraction - done));
                done = fraction;
                invalidate();
            }
        });
        animator.start();
    }
}
