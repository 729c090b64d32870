package com.fenrotix.shuliaotx;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.utils.FragmentUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;

/**
 * 主界面: five bottom tabs (广场, 发现, 圈圈, 消息, 我的) from FragmentUtil.getMainFragment(0..4).
 * Tabs are switched with show/hide, so a tab keeps its state and gets onHiddenChanged when it is
 * left or shown again.
 */
public class MainActivity extends BaseActivity {

    /**
     * The running main screen. SettingActivity (logout, close account) and CloseNumberActivity
     * finish it through this field; it keeps the last instance after that, so the call never
     * meets null once a main screen has been created.
     */
    public static Activity ActivityA;

    @BindView(R.id.main_tabs)
    RadioGroup mMainTabs;

    /**
     * Index of the tab that is showing; -1 until the first tab is shown.
     */
    private int mCurrent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabs);
        ButterKnife.bind(this);
        // Each new main screen overwrites this, so earlier instances can no longer be reached
        // through it.
        ActivityA = this;
        // The user is in: the login and registration screens behind this one are closed.
        ActivityCollector.finishAll();
        // Reaching the main screen means the user is logged in; only logout sets OUT back to true.
        PreferencesUtils.putBoolean(this, "OUT", false);

        // The checked tab is drawn in the app blue, the others in grey.
        ColorStateList tabColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{Color.parseColor("#44b1f6"), Color.parseColor("#666666")});
        // Every child of the tab group is cast to RadioButton, so the group may hold nothing else.
        for (int i = 0; i < mMainTabs.getChildCount(); i++) {
            ((RadioButton) mMainTabs.getChildAt(i)).setTextColor(tabColors);
        }
        mMainTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The ids map to indexes 0 to 4, which match the tags "main0" to "main4"; any
                // other id does nothing.
                switch (checkedId) {
                    case R.id.tab_square:
                        showTab(0);
                        break;
                    case R.id.tab_find:
                        showTab(1);
                        break;
                    case R.id.tab_quanquan:
                        showTab(2);
                        break;
                    case R.id.tab_news:
                        showTab(3);
                        break;
                    case R.id.tab_me:
                        showTab(4);
                        break;
                }
            }
        });
        // Checked after the listener is set, so tab 0 shows at once; checking earlier would leave
        // the content empty until a tap.
        mMainTabs.check(R.id.tab_square);

        //可选更新提示 (the splash passes these only when the update is not forced)
        String content = getIntent().getStringExtra("content");
        String url = getIntent().getStringExtra("url");
        // The dialog opens only for a non-empty url; content may be missing and then gets a
        // default text.
        if (url != null && !"".equals(url)) {
            showUpdate(content, url);
        }
    }

    /**
     * Shows the tab at index and hides the one that was showing. A fragment already held by the
     * FragmentManager (for example after the activity was recreated) is reused by its tag, so tabs
     * are never added twice.
     */
    private void showTab(int index) {
        // Selecting the tab that is already showing changes nothing.
        if (index == mCurrent) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The 5 has to match the number of tabs and the indexes getMainFragment accepts.
        for (int i = 0; i < 5; i++) {
            Fragment other = fm.findFragmentByTag("main" + i);
            if (other != null && i != index) {
                transaction.hide(other);
            }
        }
        Fragment fragment = fm.findFragmentByTag("main" + index);
        if (fragment == null) {
            fragment = FragmentUtil.getMainFragment(index);
            if (fragment.isAdded()) {
                // The cached page is still held by an earlier main screen (logged in again, account
                // reopened): this one gets a page of its own.
                FragmentUtil.mMainFragments[index] = null;
                fragment = FragmentUtil.getMainFragment(index);
            }
            // The tag lets a recreated activity find this fragment instead of adding a second
            // copy.
            transaction.add(R.id.main_content, fragment, "main" + index);
        } else {
            transaction.show(fragment);
        }
        // Commits even after onSaveInstanceState without throwing; a switch made then may be
        // missing when the activity is restored.
        transaction.commitAllowingStateLoss();
        // Set only after the commit; a recreated activity starts from -1 again, so its first
        // showTab is never skipped.
        mCurrent = index;
    }

    /**
     * 版本更新提示 (not forced): the same dialog as the splash, but "取消" just closes it.
     */
    private void showUpdate(String content, final String url) {
        // Inflated without a parent; the dialog gives the view its own layout params.
        final View view = LayoutInflater.from(this).inflate(R.layout.chat, null);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView prompt = (TextView) view.findViewById(R.id.prompt);
        sure.setText("更新");
        cancel.setText("取消");
        sure.setTextColor(Color.parseColor("#44b1f6"));
        cancel.setTextColor(Color.parseColor("#aaaaaa"));
        if (content != null && !"".equals(content)) {
            prompt.setText(content);
        } else {
            prompt.setText("熟了网有新版本了，性能更优化，快去更新吧!");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // No dialog on a finishing screen, since showing one there can throw
        // WindowManager.BadTokenException.
        if (!isFinishing()) {
            final AlertDialog dialog = builder.show();
            // The listeners are set after show so both can dismiss the dialog that show returns.
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    dialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }
}
