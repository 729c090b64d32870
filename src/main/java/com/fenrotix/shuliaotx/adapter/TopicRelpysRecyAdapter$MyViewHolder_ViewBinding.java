/*
 * Wires the five row views of a TopicRelpysRecyAdapter.MyViewHolder to the views found by id in an
 * inflated reply row, and clears them again on unbind. The constructor fills the holder's fields
 * from the source view. unbind nulls the same fields and drops the holder reference, so a second
 * unbind on the same binder throws.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class TopicRelpysRecyAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private TopicRelpysRecyAdapter.MyViewHolder target;

    @UiThread
    public TopicRelpysRecyAdapter$MyViewHolder_ViewBinding(TopicRelpysRecyAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so the row layout must contain all five ids.
        target.mReplyHead = Utils.findRequiredViewAsType(source, R.id.reply_head, "field 'mReplyHead'", RoundedImageView.class);
        target.mReplyName = Utils.findRequiredViewAsType(source, R.id.reply_name, "field 'mReplyName'", TextView.class);
        target.mOtherName = Utils.findRequiredViewAsType(source, R.id.other_name, "field 'mOtherName'", TextView.class);
        target.mReplyTime = Utils.findRequiredViewAsType(source, R.id.reply_time, "field 'mReplyTime'", TextView.class);
        target.mReplyContent = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'mReplyContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicRelpysRecyAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReplyHead = null;
        target.mReplyName = null;
        target.mOtherName = null;
        target.mReplyTime = null;
        target.mReplyContent = null;
    }
}
