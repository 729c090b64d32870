package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.ValueTaadapter;
import com.fenrotix.shuliaotx.utils.GetJsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 交友宣言标签: pick up to three labels for one list of my dating declaration ("type": xczd 相处之道,
 * zkzt 最看重TA的). The labels go back with result 1001 as "info" (a JSON array string) and
 * "infolist".
 */
public class ValueTAActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tag_save)
    TextView mTagSave;
    @BindView(R.id.tag_hint)
    TextView mTagHint;
    @BindView(R.id.tag_list)
    RecyclerView mTagList;

    /**
     * Result code the caller matches on. Back finishes without setting a result, so the caller
     * sees RESULT_CANCELED.
     */
    private int PERSON_RESULT = 1001;
    /**
     * Which list is edited, from the "type" extra; it goes back unchanged with the result.
     */
    private String mType;
    private String[] mItems = new String[0];
    private ValueTaadapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_value_ta);
        ButterKnife.bind(this);
        mType = getIntent().getStringExtra("type");
        if (mType == null) {
            mType = "";
        }
        // A missing or unknown type leaves mItems empty, so the grid shows no labels and save
        // returns an empty list.
        switch (mType) {
            case "xczd":
                mTitle.setText("相处之道");
                // Saved choices are positions in this array, so reordering it changes which labels
                // a choice names.
                mItems = new String[]{"相互尊重", "彼此信任", "坦诚沟通", "互相包容", "共同成长", "保留个人空间", "经常陪伴", "分担家务", "一起旅行", "制造惊喜"};
                break;
            case "zkzt":
                mTitle.setText("最看重TA的");
                mItems = new String[]{"人品", "性格", "学历", "工作", "收入", "外貌", "身高", "家庭背景", "兴趣爱好", "三观一致", "孝顺", "责任心"};
                break;
        }
        // The hint starts at zero; every later text comes from the adapter through setText.
        setText("最多选择3个，你已选择0个");
        mAdapter = new ValueTaadapter(this);
        // Three labels per row.
        mTagList.setLayoutManager(new GridLayoutManager(this, 3));
        mTagList.setAdapter(mAdapter);
        mAdapter.setInfo(mItems);
    }

    /**
     * Called by the adapter after every tap with the "chosen n of 3" text.
     */
    public void setText(String text) {
        mTagHint.setText(text);
    }

    @OnClick({R.id.rl_back, R.id.tag_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tag_save:
                // The labels go back in the order they were tapped, both as a list to show and as
                // the ["a","b"] string the caller sends to the server.
                ArrayList<String> infoList = new ArrayList<>();
                List<Integer> choice = mAdapter.getChoice();
                for (int i = 0; i < choice.size(); i++) {
                    infoList.add(mItems[choice.get(i)]);
                }
                Intent intent = new Intent();
                intent.putExtra("type", mType);
                // "info" is built from the same list, so both extras hold the same labels in the
                // same order.
                intent.putExtra("info", GetJsonUtil.getPic(infoList));
                intent.putStringArrayListExtra("infolist", infoList);
                setResult(PERSON_RESULT, intent);
                finish();
                break;
        }
    }
}
