/*
 * Binds the single picture view of a UserPhotoAdatper.PhotoHolder to the view with id pic in a
 * photo row, and nulls it on unbind. A second unbind throws because the holder reference is
 * already cleared.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class UserPhotoAdatper$PhotoHolder_ViewBinding implements Unbinder {
    private UserPhotoAdatper.PhotoHolder target;

    @UiThread
    public UserPhotoAdatper$PhotoHolder_ViewBinding(UserPhotoAdatper.PhotoHolder target, View source) {
        this.target = target;

        // Throws if the row has no ImageView with that id.
        target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPhotoAdatper.PhotoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPic = null;
    }
}
