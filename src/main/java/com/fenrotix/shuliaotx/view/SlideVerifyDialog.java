package com.fenrotix.shuliaotx.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.luozm.captcha.Captcha;

import java.io.IOException;
import java.util.Random;
import java.util.UUID;

/**
 * Slide-puzzle check shown before a verification code is requested. verifyCode issues a puzzle
 * (token, picture, time); showDialog shows it in a dialog; a solved puzzle reaches the listener's
 * onAccess, whose token and time go with the code request.
 * A stand-in for the captcha service, which is not rebuilt: the puzzle is issued and checked on
 * the device, so the server cannot check the token.
 */
public class SlideVerifyDialog {

    public interface CaptchaListener {
        /** A puzzle was issued; show it with showDialog. */
        void verifyCode(String token, String image, String time);

        /** The puzzle could not be issued. */
        void onFailed(IOException e);

        /** The puzzle was solved; returns the text the captcha shows. */
        String onAccess(AlertDialog dialog);

        /** Attempts are used up; returns the text the captcha shows. */
        String onMaxFailed(Captcha captcha);
    }

    /**
     * Issues a new puzzle and hands it to listener.verifyCode on the UI thread. The puzzle is made
     * on the device: the token is random, the time is the issue time in milliseconds and the image
     * string seeds the puzzle picture.
     */
    public static void verifyCode(Activity activity, final CaptchaListener listener) {
        final String token = UUID.randomUUID().toString().replace("-", "");
        final String time = String.valueOf(System.currentTimeMillis());
        final String image = token.substring(0, 8);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.verifyCode(token, image, time);
            }
        });
    }

    /**
     * Shows the puzzle for image. If previous is still showing, its captcha is reset with the new
     * picture and previous is returned; otherwise a new dialog is created, shown and returned.
     */
    public static AlertDialog showDialog(Activity activity, AlertDialog previous, final CaptchaListener listener, String image) {
        Bitmap picture = makePicture(image);
        if (previous != null && previous.isShowing()) {
            Captcha captcha = (Captcha) previous.findViewById(R.id.slide_verify_captcha);
            if (captcha != null) {
                captcha.setBitmap(picture);
                captcha.reset(true);
                return previous;
            }
            previous.dismiss();
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_slide_verify, null);
        final Captcha captcha = (Captcha) view.findViewById(R.id.slide_verify_captcha);
        captcha.setBitmap(picture);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                return listener.onAccess(dialog);
            }

            @Override
            public String onFailed(int failCount) {
                return "验证失败";
            }

            @Override
            public String onMaxFailed() {
                return listener.onMaxFailed(captcha);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * A picture for the puzzle, always the same for the same seed: a colour gradient with
     * scattered circles, so the cut-out block has something to match.
     */
    private static Bitmap makePicture(String seed) {
        int width = 600;
        int height = 360;
        Random random = new Random(seed == null ? 0 : seed.hashCode());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int start = Color.rgb(60 + random.nextInt(120), 120 + random.nextInt(100), 200);
        int end = Color.rgb(200, 80 + random.nextInt(120), 60 + random.nextInt(120));
        paint.setShader(new LinearGradient(0, 0, width, height, start, end, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(null);
        for (int i = 0; i < 24; i++) {
            paint.setColor(Color.argb(90 + random.nextInt(120), random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawCircle(random.nextInt(width), random.nextInt(height), 15 + random.nextInt(50), paint);
        }
        return bitmap;
    }

    /**
     * Listener for the "get code" button: it shows the puzzle, and once it is solved runs
     * getCodeSubThread on a worker thread. The base getCodeSubThread starts the 60 s resend
     * countdown on the button; subclasses call it first and then request the code.
     */
    public static class CaptchaCallback implements CaptchaListener {
        private final TextView mCountdownView;
        private final Activity mActivity;
        private String mToken;
        private String mTime;
        private AlertDialog mDialog;

        public CaptchaCallback(TextView countdownView, Activity activity) {
            mCountdownView = countdownView;
            mActivity = activity;
        }

        @Override
        public void verifyCode(String token, final String image, String time) {
            mToken = token;
            mTime = time;
            final CaptchaListener listener = this;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDialog = showDialog(mActivity, mDialog, listener, image);
                }
            });
        }

        @Override
        public void onFailed(final IOException e) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(e.getMessage());
                    mCountdownView.setSelected(true);
                }
            });
        }

        @Override
        public String onAccess(final AlertDialog dialog) {
            final String token = mToken;
            final String time = mTime;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getCodeSubThread(token, time, dialog);
                }
            }).start();
            return "验证通过";
        }

        @Override
        public String onMaxFailed(Captcha captcha) {
            SlideVerifyDialog.verifyCode(mActivity, this);
            return "验证次数已耗尽";
        }

        /**
         * Runs on a worker thread after the puzzle is solved. Starts the resend countdown; the
         * button is disabled until it ends.
         */
        protected void getCodeSubThread(String token, String time, AlertDialog dialog) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCountdownView.setSelected(false);
                    mCountdownView.setEnabled(false);
                    new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mCountdownView.setText(millisUntilFinished / 1000 + "s");
                        }

                        @Override
                        public void onFinish() {
                            mCountdownView.setText("获取验证码");
                            mCountdownView.setEnabled(true);
                            mCountdownView.setSelected(true);
                        }
                    }.start();
                }
            });
        }
    }
}
