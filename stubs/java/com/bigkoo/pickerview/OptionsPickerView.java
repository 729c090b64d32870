/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, 3.2.x API), not served by Maven
 * Central: a bottom panel with one to three linked wheels of options (shown with toString()). Changing a wheel
 * reloads the next one with the sub-list of the chosen item. Confirm hands the chosen indexes (0 for unused
 * levels) to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final PickerDialog mDialog;
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private final NumberPicker mWheel3;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    private OptionsPickerView(final Builder builder) {
        mDialog = new PickerDialog(builder.mContext, builder.mTitleBgColor, builder.mSubmitColor, builder.mCancelColor,
                builder.mContentTextSize, builder.mSubCalSize, new Runnable() {
            @Override
            public void run() {
                builder.mListener.onOptionsSelect(mWheel1.getValue(),
                        mOptions2 == null ? 0 : mWheel2.getValue(), mOptions3 == null ? 0 : mWheel3.getValue(), null);
            }
        });
        mWheel1 = mDialog.addWheel(null);
        mWheel2 = mDialog.addWheel(null);
        mWheel3 = mDialog.addWheel(null);
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateWheel2();
            }
        });
        mWheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateWheel3();
            }
        });
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        PickerDialog.setItems(mWheel1, texts(options1));
        mWheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        mWheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        updateWheel2();
    }

    public void show() {
        mDialog.show();
    }

    private void updateWheel2() {
        if (mOptions2 != null) {
            PickerDialog.setItems(mWheel2, texts(at(mOptions2, mWheel1.getValue())));
            updateWheel3();
        }
    }

    private void updateWheel3() {
        if (mOptions3 != null) {
            PickerDialog.setItems(mWheel3, texts(at(at(mOptions3, mWheel1.getValue()), mWheel2.getValue())));
        }
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            // Every item is shown with String.valueOf in this stub, whereas the library shows
            // getPickerViewText() for items that implement its IPickerViewData interface and falls
            // back to toString() only for the rest.
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }

    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private int mTitleBgColor = 0xFFF5F5F5;
        private int mSubmitColor = 0xFF057DFF;
        private int mCancelColor = 0xFF057DFF;
        private int mContentTextSize = 18;
        private int mSubCalSize = 17;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setTitleBgColor(int color) {
            mTitleBgColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            mSubmitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            mCancelColor = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            mContentTextSize = size;
            return this;
        }

        public Builder setSubCalSize(int size) {
            mSubCalSize = size;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
