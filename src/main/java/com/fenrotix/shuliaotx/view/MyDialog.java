package com.fenrotix.shuliaotx.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner above a message. showDialog only creates it; callers show() it when
 * the work starts and either dismiss() it or end it with setStop.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
    }

    /**
     * Creates (but does not show) a loading dialog with the given message.
     */
    public static MyDialog showDialog(Context context, String msg) {
        MyDialog dialog = new MyDialog(context);
        // Must come before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // An alpha of CC is 204/255, about 80% opaque black.
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(context, 8));
        box.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        TextView message = new TextView(context);
        message.setText(msg);
        message.setTextColor(Color.WHITE);
        message.setTextSize(14);
        message.setPadding(0, dp(context, 10), 0, 0);
        box.addView(message);

        dialog.setContentView(box);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the rounded corners show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Outside taps do not close it, but back still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Ends the loading: with stop true the dialog is dismissed, then onStopped runs (on the
     * calling thread, which must be the UI thread).
     */
    public void setStop(boolean stop, Runnable onStopped) {
        // With stop false, the dialog stays up and onStopped still runs.
        if (stop && isShowing()) {
            dismiss();
        }
        if (onStopped != null) {
            onStopped.run();
        }
    }

    private static int dp(Context context, int dp) {
        // 20 dp at density 2.0 gives 40 px; fractions are truncated.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
