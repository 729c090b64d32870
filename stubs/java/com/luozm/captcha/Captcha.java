/*
 * Stand-in for luozhanming's Captcha (com.luozm.captcha), not served by Maven Central: a slide puzzle check.
 * It shows the picture with a cut-out square (the mark) at a random place and, below it, a slider that moves
 * the cut piece along. Letting go with the piece on the mark (within a small tolerance) calls the listener's
 * onAccess; otherwise onFailed with the count of failures, or onMaxFailed once that count reaches the maximum.
 * The text the listener returns is shown under the picture.
 */
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

public class Captcha extends LinearLayout {

    public interface CaptchaListener {
        /** The piece was put on the mark, time ms after the slide began; returns the text to show. */
        String onAccess(long time);

        /** A miss; returns the text to show. */
        String onFailed(int failCount);

        /** The miss that reached the maximum count; returns the text to show. */
        String onMaxFailed();
    }

    /** How far (as a fraction of the slider) the piece may be off the mark. */
    private static final float TOLERANCE = 0.03f;
    private static final int STEPS = 1000;

    private final Random mRandom = new Random();
    private final PuzzleView mPuzzle;
    private final SeekBar mSeekBar;
    private final TextView mMessage;
    private CaptchaListener mListener;
    private static final int MAX_FAILED_COUNT = 3;
    private int mFailedCount;
    private long mStartTime;

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPuzzle = new PuzzleView(context);
        mSeekBar = new SeekBar(context);
        mSeekBar.setMax(STEPS);
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        addView(mPuzzle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mMessage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mPuzzle.mPosition = progress / (float) STEPS;
                mPuzzle.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartTime = SystemClock.uptimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                check();
            }
        });
        reset(true);
    }

    public void setCaptchaListener(CaptchaListener listener) {
        mListener = listener;
    }

    /** The picture to cut the piece from; a new mark is chosen. */
    public void setBitmap(Bitmap bitmap) {
        mPuzzle.mBitmap = bitmap;
        mPuzzle.requestLayout();
        reset(false);
    }

    /** Chooses a new mark and puts the slider back; clearFailed also forgets the failures so far. */
    public void reset(boolean clearFailed) {
        if (clearFailed) {
            mFailedCount = 0;
        }
        mPuzzle.mTargetX = 0.3f + mRandom.nextFloat() * 0.6f;
        mPuzzle.mTargetY = 0.1f + mRandom.nextFloat() * 0.8f;
        mSeekBar.setProgress(0);
        mSeekBar.setEnabled(true);
        mMessage.setText("");
        mPuzzle.invalidate();
    }

    private void check() {
        String text;
        if (Math.abs(mSeekBar.getProgress() / (float) STEPS - mPuzzle.mTargetX) <= TOLERANCE) {
            mSeekBar.setEnabled(false);
            text = mListener == null ? null : mListener.onAccess(SystemClock.uptimeMillis() - mStartTime);
        } else {
            mFailedCount++;
            mSeekBar.setProgress(0);
            if (mFailedCount >= MAX_FAILED_COUNT) {
                mSeekBar.setEnabled(false);
                text = mListener == null ? null : mListener.onMaxFailed();
            } else {
                text = mListener == null ? null : mListener.onFailed(mFailedCount);
            }
        }
        mMessage.setText(text);
    }

    /** Draws the picture, the empty mark and the piece at the slider's position. */
    private static class PuzzleView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private Bitmap mBitmap;
        private float mTargetX, mTargetY, mPosition;

        PuzzleView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = mBitmap != null && mBitmap.getWidth() > 0
                    ? width * mBitmap.getHeight() / mBitmap.getWidth() : width / 2;
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            float size = Math.min(w, h) / 4f;
            float gapLeft = mTargetX * (w - size);
            float top = mTargetY * (h - size);
            RectF gap = new RectF(gapLeft, top, gapLeft + size, top + size);
            float pieceLeft = mPosition * (w - size);
            RectF piece = new RectF(pieceLeft, top, pieceLeft + size, top + size);
            mPaint.setStyle(Paint.Style.FILL);
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, null, new Rect(0, 0, w, h), mPaint);
            } else {
                mPaint.setColor(0xFFB0BEC5);
                canvas.drawRect(0, 0, w, h, mPaint);
            }
            mPaint.setColor(0x99000000);
            canvas.drawRect(gap, mPaint);
            if (mBitmap != null) {
                float sx = mBitmap.getWidth() / (float) w;
                float sy = mBitmap.getHeight() / (float) h;
                Rect src = new Rect((int) (gap.left * sx), (int) (gap.top * sy), (int) (gap.right * sx), (int) (gap.bottom * sy));
                canvas.drawBitmap(mBitmap, src, piece, mPaint);
            } else {
                mPaint.setColor(0xFFECEFF1);
                canvas.drawRect(piece, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2f);
            mPaint.setColor(0xFFFFFFFF);
            canvas.drawRect(piece, mPaint);
        }
    }
}
