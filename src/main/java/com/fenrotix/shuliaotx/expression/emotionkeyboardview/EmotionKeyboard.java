/*
 * Set up as a chain of calls. with(activity) gets the input manager, and setEmotionView,
 * bindToContent and bindToEditText supply the views. bindToEmotionButton wires the toggle, and
 * build switches the window to adjustResize with the keyboard hidden. The panel view must be set
 * before any touch or click arrives, because both listeners call isShown on it. Each swap between
 * panel and keyboard runs lock, switch, then a delayed unlock: the content keeps its pixel height
 * while the window resizes, and 200 ms later its own height and weight return.
 */
package com.fenrotix.shuliaotx.expression.emotionkeyboardview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenrotix.shuliaotx.expression.utils.SharedPreferencedUtils;

/**
 * Switches between the soft keyboard and the emoji panel in the same space. While switching, the
 * content view's height is locked so the page does not jump; the panel takes the height the soft
 * keyboard last had (kept in preferences).
 */
public class EmotionKeyboard {
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final int DEFAULT_SOFT_INPUT_HEIGHT_DP = 260;

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private EditText mEditText;
    private View mContentView;
    /**
     * Content's own height and weight, saved by lockContentHeight and restored by the delayed
     * unlock; MATCH_PARENT and 0 are only starting values.
     */
    private int mContentHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private float mContentWeight = 0f;
    /**
     * True from a lock until its unlock runs. It stops a second lock from saving the pinned pixel
     * height as if it were the original.
     */
    private boolean mLocked;

    private EmotionKeyboard() {
    }

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard emotionKeyboard = new EmotionKeyboard();
        emotionKeyboard.mActivity = activity;
        emotionKeyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return emotionKeyboard;
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the text while the panel is up brings the soft keyboard back in its
                // place.
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                }
                // Returning false leaves the touch to the EditText, so cursor placement and focus
                // still work.
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Panel open: hide it and raise the keyboard. Keyboard open: the panel takes its
                // place. Neither open: the panel just appears, and the content is not pinned, so
                // it shrinks to make room.
                if (mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                } else if (isSoftInputShown()) {
                    lockContentHeight();
                    showEmotionLayout(true);
                    unlockContentHeightDelayed();
                } else {
                    showEmotionLayout(true);
                }
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        // ALWAYS_HIDDEN stops the keyboard opening when the window gains focus. ADJUST_RESIZE
        // makes the window shrink for the keyboard, which is what the lock counters during a swap.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /**
     * Closes the panel if it is open. Returns true when it did, so the back press is consumed.
     */
    public boolean interceptBackPress() {
        if (mEmotionLayout.isShown()) {
            // false: closes the panel without raising the keyboard.
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    /**
     * show true opens the panel in the soft keyboard's place (the keyboard is hidden); false
     * closes the panel and leaves the soft keyboard as it is.
     */
    public void showEmotionLayout(boolean show) {
        if (!show) {
            hideEmotionLayout(false);
            return;
        }
        // Measured before hideSoftInput while a keyboard may still be up; afterwards the frame
        // would show none. The height comes from the live keyboard, else the stored value, else
        // 260 dp (780 px at density 3).
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight <= 0) {
            softInputHeight = SharedPreferencedUtils.getInteger(mActivity, SHARE_PREFERENCE_SOFT_INPUT_HEIGHT,
                    dp(DEFAULT_SOFT_INPUT_HEIGHT_DP));
        }
        hideSoftInput();
        mEmotionLayout.getLayoutParams().height = softInputHeight;
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    public void hideEmotionLayoutAndSoftInput() {
        hideEmotionLayout(false);
        hideSoftInput();
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        // isShown is true only when the panel and every ancestor are visible and attached. So a
        // panel inside a hidden parent is left alone, and the keyboard is not raised either.
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    private void lockContentHeight() {
        // With nothing to pin there is no work; while already locked, the first saved height is
        // kept.
        if (mContentView == null || mLocked) {
            return;
        }
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        mContentHeight = params.height;
        // Pinned to the current pixel height. Weight is zeroed because a nonzero weight in a
        // LinearLayout would still hand out the freed space.
        params.height = mContentView.getHeight();
        if (params instanceof LinearLayout.LayoutParams) {
            mContentWeight = ((LinearLayout.LayoutParams) params).weight;
            ((LinearLayout.LayoutParams) params).weight = 0f;
        }
        mContentView.setLayoutParams(params);
        mLocked = true;
    }

    private void unlockContentHeightDelayed() {
        if (mContentView == null) {
            return;
        }
        // The 200 ms delay lets the keyboard or panel change take effect before the content may
        // resize again.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Two locks before an unlock queue two runnables; this check makes the later one
                // do nothing.
                if (!mLocked) {
                    return;
                }
                ViewGroup.LayoutParams params = mContentView.getLayoutParams();
                params.height = mContentHeight;
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).weight = mContentWeight;
                }
                mContentView.setLayoutParams(params);
                mLocked = false;
            }
        }, 200L);
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        // Posted so the show request runs after the focus change has been handled.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    private void hideSoftInput() {
        if (mEditText != null) {
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * Also stores the measured height as a side effect whenever it is positive.
     */
    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() > 0;
    }

    /**
     * Height of the soft keyboard now on screen (0 if none); a positive value is remembered for
     * the panel.
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        View decorView = mActivity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);
        int screenHeight = decorView.getRootView().getHeight();
        // Example: root 1920 px, visible frame bottom 1100, nav bar 0, giving 820. Subtracting the
        // bar keeps a screen with no keyboard at 0 instead of the bar's height.
        int softInputHeight = screenHeight - r.bottom - getSoftButtonsBarHeight();
        if (softInputHeight > 0) {
            SharedPreferencedUtils.setInteger(mActivity, SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight);
            return softInputHeight;
        }
        return 0;
    }

    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // getMetrics leaves out system decoration and getRealMetrics covers the whole display.
        // Example: 1920 real, 1794 usable gives 126; equal values give 0.
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }

    private int dp(int dp) {
        // Example: 260 dp at density 3 is 780 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mActivity.getResources().getDisplayMetrics());
    }
}
