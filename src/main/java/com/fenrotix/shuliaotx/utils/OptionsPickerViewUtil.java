package com.fenrotix.shuliaotx.utils;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;

/**
 * The option picker in the app's colours; the caller sets its lists and shows it.
 */
public class OptionsPickerViewUtil {

    public static OptionsPickerView getOptionsPickerView(Context context,
                                                         OptionsPickerView.OnOptionsSelectListener listener) {
        // Colours are ARGB with full alpha. 0xFF44B1F6 is the same blue as DialogUtil's right
        // button. Text sizes are in the library's units.
        return new OptionsPickerView.Builder(context, listener)
                .setTitleBgColor(0xFFEEEEEE)
                .setSubmitColor(0xFF44B1F6)
                .setCancelColor(0xFF898989)
                .setContentTextSize(21)
                .setSubCalSize(15)
                .build();
    }
}
