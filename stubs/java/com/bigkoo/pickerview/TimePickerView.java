/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, 3.2.x API), not served by Maven
 * Central: a bottom panel with a wheel for each field that setType turns on (year, month, day, hour, minute,
 * second), kept inside setRangDate and starting at setDate. Confirm hands the chosen Date to the
 * OnTimeSelectListener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final PickerDialog mDialog;
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final Calendar mDate;
    private final Calendar mStart;
    private final Calendar mEnd;

    private TimePickerView(final Builder builder) {
        mStart = builder.mStart;
        mEnd = builder.mEnd;
        mDate = (Calendar) (builder.mDate != null ? builder.mDate : Calendar.getInstance()).clone();
        mDialog = new PickerDialog(builder.mContext, builder.mTitleBgColor, builder.mSubmitColor, builder.mCancelColor,
                builder.mContentSize, builder.mSubCalSize, new Runnable() {
            @Override
            public void run() {
                builder.mListener.onTimeSelect(mDate.getTime(), null);
            }
        });
        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            mWheels[i] = mDialog.addWheel(builder.mType[i] ? LABELS[i] : null);
            mWheels[i].setVisibility(builder.mType[i] ? View.VISIBLE : View.GONE);
            mWheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    select(index, newVal);
                }
            });
        }
        clampAndShow();
    }

    public void show() {
        mDialog.show();
    }

    /** Sets one field from its wheel, keeping the day inside the new month. */
    private void select(int index, int wheelValue) {
        int day = mDate.get(Calendar.DAY_OF_MONTH);
        if (index < 2) {
            mDate.set(Calendar.DAY_OF_MONTH, 1);
        }
        mDate.set(FIELDS[index], wheelValue - offset(index));
        if (index < 2) {
            mDate.set(Calendar.DAY_OF_MONTH, Math.min(day, mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clampAndShow();
    }

    /** Keeps the date inside the range and gives each wheel the values allowed by the fields above it. */
    private void clampAndShow() {
        if (mDate.before(mStart)) {
            mDate.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mDate.after(mEnd)) {
            mDate.setTimeInMillis(mEnd.getTimeInMillis());
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? mStart.get(field) : mDate.getActualMinimum(field);
            int max = atEnd ? mEnd.get(field) : mDate.getActualMaximum(field);
            NumberPicker wheel = mWheels[i];
            wheel.setMinValue(min + offset(i));
            wheel.setMaxValue(max + offset(i));
            wheel.setValue(mDate.get(field) + offset(i));
            wheel.setWrapSelectorWheel(false);
            atStart = atStart && mDate.get(field) == mStart.get(field);
            atEnd = atEnd && mDate.get(field) == mEnd.get(field);
        }
    }

    /** Months are shown from 1. */
    private static int offset(int index) {
        return FIELDS[index] == Calendar.MONTH ? 1 : 0;
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private boolean[] mType = {true, true, true, true, true, true};
        private int mTitleBgColor = 0xFFF5F5F5;
        private int mSubmitColor = 0xFF057DFF;
        private int mCancelColor = 0xFF057DFF;
        private int mContentSize = 18;
        private int mSubCalSize = 17;
        private Calendar mStart;
        private Calendar mEnd;
        private Calendar mDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
            mStart = Calendar.getInstance();
            mStart.set(1900, 0, 1, 0, 0, 0);
            mEnd = Calendar.getInstance();
            mEnd.set(2100, 11, 31, 23, 59, 59);
        }

        public Builder setType(boolean[] type) {
            mType = type;
            return this;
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

        public Builder setContentSize(int size) {
            mContentSize = size;
            return this;
        }

        public Builder setSubCalSize(int size) {
            mSubCalSize = size;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            mStart = start;
            mEnd = end;
            return this;
        }

        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        /** The unit labels are always drawn beside the wheels here. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
