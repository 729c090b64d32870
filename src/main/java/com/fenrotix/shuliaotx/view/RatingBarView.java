/*
 * All stars are drawn from one reused Path. setStar stores a clamped count and invalidates.
 * onMeasure asks for a row of 16dp stars with quarter-size gaps, and onDraw fits that same
 * proportion into whatever size the view was given. buildStar rewrites mPath for each star just
 * before it is drawn, so the path only ever holds the current star.
 */
package com.fenrotix.shuliaotx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five stars, the first starCount of them filled (a user's star level).
 */
public class RatingBarView extends View {
    private static final int STAR_MAX = 5;
    private int mStarCount = 0;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.parseColor("#FFB400"));
        mStrokePaint.setStyle(Paint.Style.STROKE);
        // The outline is 2dp wide, converted to pixels with the display density.
        mStrokePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mStrokePaint.setColor(Color.parseColor("#CCCCCC"));
    }

    /**
     * Shows starCount filled stars (clamped to 0..5). The stars are redrawn at once; animate is
     * accepted for the callers' signature and draws the same way.
     */
    public void setStar(int starCount, boolean animate) {
        mStarCount = Math.max(0, Math.min(STAR_MAX, starCount));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: stars are 32px and gaps 8px, so the wanted width is 5*32 + 4*8 =
        // 192px plus padding, and the wanted height is 32px plus padding.
        int starSize = (int) (16 * getResources().getDisplayMetrics().density);
        int gap = starSize / 4;
        int wantedWidth = STAR_MAX * starSize + (STAR_MAX - 1) * gap + getPaddingLeft() + getPaddingRight();
        int wantedHeight = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The row is five star sizes plus four quarter-size gaps, which is six sizes in all. A
        // star's size is the smaller of the content height and width/6. The row is centred
        // vertically but starts at the left padding.
        float size = Math.min(height, width / (STAR_MAX + (STAR_MAX - 1) / 4f));
        float gap = size / 4;
        float top = getPaddingTop() + (height - size) / 2;
        for (int i = 0; i < STAR_MAX; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left + size / 2, top + size / 2, size / 2);
            canvas.drawPath(mPath, i < mStarCount ? mFillPaint : mStrokePaint);
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        // The inner radius is 40% of the outer one. Even k are the outer tips and odd k the inner
        // corners: ten points 36 degrees apart, starting straight up at -90 degrees.
        float inner = outer * 0.4f;
        mPath.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
    }
}
