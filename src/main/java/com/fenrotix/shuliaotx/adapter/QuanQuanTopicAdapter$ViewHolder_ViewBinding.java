/*
 * Binds the list row's child views into the fields of QuanQuanTopicAdapter.ViewHolder and later
 * clears them. The constructor looks up each id in the inflated row and stores the typed view in
 * the matching holder field. unbind nulls the same twenty fields and works only once, because a
 * second call finds no target and throws.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Implements Unbinder, so whoever gets this object back from binding can drop the row's view
 * references through unbind.
 */
public class QuanQuanTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. The first unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private QuanQuanTopicAdapter.ViewHolder target;

    /**
     * source must be the inflated item_quanquan_topic row, or any view that contains every id
     * looked up below.
     */
    public QuanQuanTopicAdapter$ViewHolder_ViewBinding(QuanQuanTopicAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field, taken from the quoted description,
        // when the id is absent from source or the view is not of the given class. The layout and
        // these ids must therefore stay in step.
        target.mQuanquanTopicHead = Utils.findRequiredViewAsType(source, R.id.quanquan_topic_head, "field 'mQuanquanTopicHead'", RoundedImageView.class);
        target.mQuanquanTopicName = Utils.findRequiredViewAsType(source, R.id.quanquan_topic_name, "field 'mQuanquanTopicName'", TextView.class);
        target.mQuanquanTopicAge = Utils.findRequiredViewAsType(source, R.id.quanquan_topic_age, "field 'mQuanquanTopicAge'", TextView.class);
        target.mLlQuanquanTopicAge = Utils.findRequiredViewAsType(source, R.id.ll_quanquan_topic_age, "field 'mLlQuanquanTopicAge'", LinearLayout.class);
        target.mQuanquanTopicZhiye = Utils.findRequiredViewAsType(source, R.id.quanquan_topic_zhiye, "field 'mQuanquanTopicZhiye'", TextView.class);
        target.mQuanquanTopicSchool = Utils.findRequiredViewAsType(source, R.id.quanquan_topic_school, "field 'mQuanquanTopicSchool'", TextView.class);
        target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", TextView.class);
        target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'mTopicTitle'", TextView.class);
        target.mTopicContext = Utils.findRequiredViewAsType(source, R.id.topic_context, "field 'mTopicContext'", TextView.class);
        target.mForwardTitle = Utils.findRequiredViewAsType(source, R.id.forward_title, "field 'mForwardTitle'", TextView.class);
        target.mForwardPic = Utils.findRequiredViewAsType(source, R.id.forward_pic, "field 'mForwardPic'", RecyclerView.class);
        target.mForward = Utils.findRequiredViewAsType(source, R.id.forward, "field 'mForward'", LinearLayout.class);
        target.mQuanquanTopicPic = Utils.findRequiredViewAsType(source, R.id.quanquan_topic_pic, "field 'mQuanquanTopicPic'", RecyclerView.class);
        target.mQuanquanTopicTime = Utils.findRequiredViewAsType(source, R.id.quanquan_topic_time, "field 'mQuanquanTopicTime'", TextView.class);
        target.mQuanquanTopicDelete = Utils.findRequiredViewAsType(source, R.id.quanquan_topic_delete, "field 'mQuanquanTopicDelete'", ImageView.class);
        target.mQuanquanTopicInformation = Utils.findRequiredViewAsType(source, R.id.quanquan_topic_information, "field 'mQuanquanTopicInformation'", TextView.class);
        target.mQuanquanTopicLike = Utils.findRequiredViewAsType(source, R.id.quanquan_topic_like, "field 'mQuanquanTopicLike'", TextView.class);
        target.mTopic2 = Utils.findRequiredViewAsType(source, R.id.topic2, "field 'mTopic2'", AutoLinearLayout.class);
        target.mVipLevel = Utils.findRequiredViewAsType(source, R.id.vip_level, "field 'mVipLevel'", ImageView.class);
        target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local before clearing the field lets the method keep nulling the holder's
        // fields after this binding has already let go of the holder.
        QuanQuanTopicAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views. Any code that
        // reads the holder after this gets null fields.
        target.mQuanquanTopicHead = null;
        target.mQuanquanTopicName = null;
        target.mQuanquanTopicAge = null;
        target.mLlQuanquanTopicAge = null;
        target.mQuanquanTopicZhiye = null;
        target.mQuanquanTopicSchool = null;
        target.mComment = null;
        target.mTopicTitle = null;
        target.mTopicContext = null;
        target.mForwardTitle = null;
        target.mForwardPic = null;
        target.mForward = null;
        target.mQuanquanTopicPic = null;
        target.mQuanquanTopicTime = null;
        target.mQuanquanTopicDelete = null;
        target.mQuanquanTopicInformation = null;
        target.mQuanquanTopicLike = null;
        target.mTopic2 = null;
        target.mVipLevel = null;
        target.mTop = null;
    }
}
