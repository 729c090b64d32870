package com.fenrotix.shuliaotx.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.ui.IntroduceActivity;
import com.fenrotix.shuliaotx.ui.LoginAcivity;

/**
 * The shared dialogs. All must be called on the UI thread. Two-button dialogs use R.layout.chat
 * (cancel on the left, sure on the right), one-button notices R.layout.dialog.
 */
public class DialogUtil {

    /**
     * The re-login dialog currently shown, so that several requests failing together show it once.
     */
    private static AlertDialog mLoginDialog;

    /**
     * The session is missing or expired (code 4343): the only way on is logging in again.
     */
    public static void loginFailure(final Activity activity) {
        // A finishing activity cannot show a dialog. While a re-login dialog is up, further 4343
        // replies return here, so only one is shown.
        if (activity.isFinishing() || (mLoginDialog != null && mLoginDialog.isShowing())) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog, null);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView prompt = (TextView) view.findViewById(R.id.prompt);
        sure.setText("重新登录");
        prompt.setText("用户状态出现异常，请重新登录");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // Back and outside taps cannot close it, so the button is the only way out.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();
        // Stored only after show(), so the next call finds it showing.
        mLoginDialog = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears the field only if it still holds this dialog, so a newer one stays
                // tracked.
                if (mLoginDialog == dialog) {
                    mLoginDialog = null;
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before finish() so the dialog window does not outlive its activity.
                dialog.dismiss();
                // putBoolean commits synchronously, so the flag is stored before the login screen
                // starts.
                PreferencesUtils.putBoolean(activity, "OUT", true);
                Intent intent = new Intent(activity, LoginAcivity.class);
                // The login screen becomes the only activity in a new task, so back cannot return
                // to the screens behind it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    /**
     * Two buttons; the right one runs onRight, the left one only closes.
     */
    public static void showDialog(Activity activity, String leftText, String rightText, String message,
                                  Runnable onRight) {
        showDialog4(activity, leftText, rightText, message, null, onRight);
    }

    /**
     * Two buttons; the left (decline) one runs onDecline, the right (agree) one only closes. It
     * cannot be dismissed otherwise.
     */
    public static void showDialog1(Activity activity, String declineText, String agreeText, String message,
                                   Runnable onDecline) {
        // Null when the activity is finishing, so nothing was shown.
        AlertDialog dialog = showDialog4(activity, declineText, agreeText, message, onDecline, null);
        if (dialog != null) {
            // Applied to the already shown dialog. It blocks back and outside taps, so one of the
            // two buttons has to be pressed.
            dialog.setCancelable(false);
        }
    }

    /**
     * Two buttons, each running its own action after closing the dialog (either may be null).
     */
    public static AlertDialog showDialog4(Activity activity, String leftText, String rightText, String message,
                                          final Runnable onLeft, final Runnable onRight) {
        // Callers get null here and must check for it.
        if (activity.isFinishing()) {
            return null;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.chat, null);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView prompt = (TextView) view.findViewById(R.id.prompt);
        cancel.setText(leftText);
        sure.setText(rightText);
        sure.setTextColor(Color.parseColor("#44b1f6"));
        cancel.setTextColor(Color.parseColor("#aaaaaa"));
        prompt.setText(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // show() creates and shows the dialog; the listeners below capture it to dismiss it.
        final AlertDialog dialog = builder.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the action, so an action that opens another dialog or finishes
                // the activity does not leave this one open.
                dialog.dismiss();
                if (onLeft != null) {
                    onLeft.run();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onRight != null) {
                    onRight.run();
                }
            }
        });
        return dialog;
    }

    /**
     * A notice with one button that only closes it.
     */
    public static void showPopupWindon(Activity activity, String message) {
        showPopupWindon1(activity, null, message, null);
    }

    /**
     * A notice with one button (buttonText, or the layout's own text when null). A non-null
     * onButton runs when the button is pressed, and the notice then has to be acknowledged.
     */
    public static void showPopupWindon1(Activity activity, String buttonText, String message,
                                        final Runnable onButton) {
        if (activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog, null);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView prompt = (TextView) view.findViewById(R.id.prompt);
        // With null, the layout's own button text stays.
        if (buttonText != null) {
            sure.setText(buttonText);
        }
        prompt.setText(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // With an action, back and outside taps are blocked so the action cannot be skipped.
        // Cancelling a plain notice never runs anything.
        builder.setCancelable(onButton == null);
        final AlertDialog dialog = builder.show();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onButton != null) {
                    onButton.run();
                }
            }
        });
    }

    /**
     * Not enough points (code 203): links to the help page on earning points.
     */
    public static void jfWindon(final Activity activity) {
        showDialog(activity, "取消", "如何获取积分", "您的积分已不足", new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, IntroduceActivity.class);
                // Passed as a String, so the receiver must read it with getStringExtra.
                intent.putExtra("index", "3");
                activity.startActivity(intent);
            }
        });
    }
}
