/*
 * Hosts a tab strip over a ViewPager and an add button that opens a popup linking to the
 * broadcast, picture-upload and topic screens. It also records when the fragment leaves view and
 * checks the gap when it returns, keyed by the stored SHOW preference: "1", "2" and "3" select
 * TIME1, TIME2 and TIME3. Leaving the view, by being hidden or by pausing while visible, stores
 * the current time. Returning, by being shown or by resuming while visible, posts the matching
 * Time1Event, Time2Event or Time3Event on EventBus if more than 15 minutes (900,000 ms) have
 * passed.
 */
package com.fenrotix.shuliaotx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.QuanQuanPagerAdapter;
import com.fenrotix.shuliaotx.receiver.Time1Event;
import com.fenrotix.shuliaotx.receiver.Time2Event;
import com.fenrotix.shuliaotx.receiver.Time3Event;
import com.fenrotix.shuliaotx.ui.SendBroadcastActivity;
import com.fenrotix.shuliaotx.ui.SendTopicActivity;
import com.fenrotix.shuliaotx.utils.CommonUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class QuanQuanFragment extends Fragment {

    @BindView(R.id.quanquan_tabs)
    TabLayout mQuanquanTabs;
    @BindView(R.id.quanquan_vp)
    public ViewPager mQuanquanVp;
    @BindView(R.id.topic_add)
    RelativeLayout mTopicAdd;
    private QuanQuanPagerAdapter mQuanQuanPagerAdapter;
    private PopupWindow mPopupWindow;
    private View mContentView;
    /**
     * Kept from onAttach so the popup handlers can reach the window and start activities.
     */
    private Activity mActivity;
    /**
     * Time of the latest return to view, in milliseconds, which is compared against the stored
     * leave time.
     */
    private long mTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters on the layout's root are not applied
        // against a container.
        View view = View.inflate(getContext(), R.layout.base_fragment_quanquan, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity=activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mQuanQuanPagerAdapter = new QuanQuanPagerAdapter(getChildFragmentManager(), getActivity());
        mQuanquanVp.setAdapter(mQuanQuanPagerAdapter);
        // Keeps up to two pages on each side of the current one alive while paging.
        mQuanquanVp.setOffscreenPageLimit(2);
        mQuanquanTabs.setupWithViewPager(mQuanquanVp);
        mQuanquanTabs.setTabMode(TabLayout.MODE_FIXED);

        mTopicAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each click builds a new popup and content view, replacing the references kept
                // from the previous click.
                mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_add, null);
                mPopupWindow = new PopupWindow(getActivity());
                mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // A background drawable is set together with focusable and outside-touchable, so a
                // touch outside the popup or the back key closes it.
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setFocusable(true);
                mPopupWindow.setOutsideTouchable(true);
                // Closing the popup by any route restores full window alpha and undoes the dimming
                // applied after it is shown.
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        mActivity.getWindow().setAttributes(lp);
                    }
                });
                mPopupWindow.setContentView(mContentView);
                // Placed below the add button, with horizontal and vertical offsets taken from
                // CommonUtil.px2dp.
                mPopupWindow.showAsDropDown(mTopicAdd, -CommonUtil.px2dp(40), CommonUtil.px2dp(10));

                // Dims the whole activity window to 0.6 alpha while the popup is open.
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 0.6f;
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mActivity.getWindow().setAttributes(lp);
                LinearLayout broadcast = mContentView.findViewById(R.id.broadcast);
                LinearLayout uploadPics = mContentView.findViewById(R.id.upload_pics);
                LinearLayout topic = mContentView.findViewById(R.id.topic);
                broadcast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, SendBroadcastActivity.class);
                        mActivity.startActivity(intent);
                        mPopupWindow.dismiss();
                    }
                });

                uploadPics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the same screen as the broadcast entry, with a count extra of 1 to
                        // tell the two entries apart.
                        Intent intent = new Intent(mActivity, SendBroadcastActivity.class);
                        intent.putExtra("count", 1);
                        mActivity.startActivity(intent);
                        mPopupWindow.dismiss();
                    }
                });

                topic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, SendTopicActivity.class);
                        mActivity.startActivity(intent);
                        mPopupWindow.dismiss();
                    }
                });
            }
        });

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // SHOW defaults to "1", so with no stored value TIME1 is used; any value other than
            // "1", "2" or "3" leaves a at -1, and nothing is stored.
            String show = PreferencesUtils.getString(CommonUtil.getContext(), "SHOW", "1");
            int a = -1;
            switch (show) {
                case "1":
                    a = 0;
                    break;
                case "2":
                    a = 1;
                    break;
                case "3":
                    a = 2;
                    break;
            }
            switch (a) {
                case 0:
                    // Saves the time the fragment was hidden, which the shown branch and onResume
                    // later compare against.
                    PreferencesUtils.putLong(CommonUtil.getContext(), "TIME1", new Date().getTime());
                    break;
                case 1:
                    PreferencesUtils.putLong(CommonUtil.getContext(), "TIME2", new Date().getTime());
                    break;
                case 2:
                    PreferencesUtils.putLong(CommonUtil.getContext(), "TIME3", new Date().getTime());
                    break;
            }
        } else {
            // The current time is compared with the stored leave time. Example: a stored TIME2 of
            // t and a return at t + 1,200,000 ms gives a gap greater than 900,000, so Time2Event
            // is posted.
            mTime = new Date().getTime();
            String show = PreferencesUtils.getString(CommonUtil.getContext(), "SHOW", "1");
            int a = -1;
            switch (show) {
                case "1":
                    a = 0;
                    break;
                case "2":
                    a = 1;
                    break;
                case "3":
                    a = 2;
                    break;
            }
            switch (a) {
                case 0:
                    // The stored value falls back to mTime, so with no saved time the gap is 0 and
                    // no event is posted.
                    if (mTime - PreferencesUtils.getLong(CommonUtil.getContext(),"TIME1",mTime)>15*60*1000){
                        EventBus.getDefault().post(new Time1Event(""));
                    }
                    break;
                case 1:
                    if (mTime - PreferencesUtils.getLong(CommonUtil.getContext(),"TIME2",mTime)>15*60*1000){
                        EventBus.getDefault().post(new Time2Event(""));
                    }
                    break;
                case 2:
                    if (mTime - PreferencesUtils.getLong(CommonUtil.getContext(),"TIME3",mTime)>15*60*1000){
                        EventBus.getDefault().post(new Time3Event(""));
                    }
                    break;
            }
        }
        LogUtil.d("hidden="+hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while visible, because show and hide changes are already handled in
        // onHiddenChanged; the check is the same as in the shown branch.
        if (!isHidden()) {
            mTime = new Date().getTime();
            String show = PreferencesUtils.getString(CommonUtil.getContext(), "SHOW", "1");
            int a = -1;
            switch (show) {
                case "1":
                    a = 0;
                    break;
                case "2":
                    a = 1;
                    break;
                case "3":
                    a = 2;
                    break;
            }
            switch (a) {
                case 0:
                    if (mTime - PreferencesUtils.getLong(CommonUtil.getContext(),"TIME1",mTime)>15*60*1000){
                        EventBus.getDefault().post(new Time1Event(""));
                    }
                    break;
                case 1:
                    if (mTime - PreferencesUtils.getLong(CommonUtil.getContext(),"TIME2",mTime)>15*60*1000){
                        EventBus.getDefault().post(new Time2Event(""));
                    }
                    break;
                case 2:
                    if (mTime - PreferencesUtils.getLong(CommonUtil.getContext(),"TIME3",mTime)>15*60*1000){
                        EventBus.getDefault().post(new Time3Event(""));
                    }
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the leave time only while visible, because a hidden fragment already stored it in
        // onHiddenChanged.
        if (!isHidden()) {
            String show = PreferencesUtils.getString(CommonUtil.getContext(), "SHOW", "1");
            int a = -1;
            switch (show) {
                case "1":
                    a = 0;
                    break;
                case "2":
                    a = 1;
                    break;
                case "3":
                    a = 2;
                    break;
            }
            switch (a) {
                case 0:
                    PreferencesUtils.putLong(CommonUtil.getContext(), "TIME1", new Date().getTime());
                    break;
                case 1:
                    PreferencesUtils.putLong(CommonUtil.getContext(), "TIME2", new Date().getTime());
                    break;
                case 2:
                    PreferencesUtils.putLong(CommonUtil.getContext(), "TIME3", new Date().getTime());
                    break;
            }
        }
        LogUtil.d("isHidden="+isHidden());
    }
}
