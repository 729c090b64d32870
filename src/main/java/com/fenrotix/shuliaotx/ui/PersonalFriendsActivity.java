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
import com.fenrotix.shuliaotx.adapter.Textadapter;
import com.fenrotix.shuliaotx.utils.GetJsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个性信息标签: pick up to five labels for one list of my personality info ("type": pyxr 朋友眼中的我,
 * wdys 我的优势, xwdt 希望TA, xqah 兴趣爱好). The labels go back with result 1 as "info" (a JSON
 * array string) and "infolist".
 */
public class PersonalFriendsActivity extends BaseActivity {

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
     * Result code 1, not RESULT_OK (-1), so the caller must compare with 1.
     */
    private int PERSON_RESULT = 1;
    /**
     * Which list is edited, from the "type" extra; it goes back unchanged with the result.
     */
    private String mType;
    /**
     * Stays empty for an unknown type, so the grid then shows no labels.
     */
    private String[] mItems = new String[0];
    private Textadapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_friends);
        ButterKnife.bind(this);
        mType = getIntent().getStringExtra("type");
        // A missing extra becomes "", since a switch on a null String throws a
        // NullPointerException.
        if (mType == null) {
            mType = "";
        }
        switch (mType) {
            case "pyxr":
                mTitle.setText("朋友眼中的我");
                mItems = new String[]{"开朗", "温柔", "稳重", "幽默", "善良", "体贴", "独立", "真诚", "乐观", "细心", "大方", "靠谱", "有主见", "孝顺", "文艺", "安静"};
                break;
            case "wdys":
                mTitle.setText("我的优势");
                mItems = new String[]{"颜值在线", "身材好", "学历高", "工作稳定", "收入可观", "有房有车", "厨艺好", "会照顾人", "情商高", "有上进心", "爱运动", "顾家"};
                break;
            case "xwdt":
                mTitle.setText("希望TA");
                mItems = new String[]{"善良", "孝顺", "有责任心", "有上进心", "幽默", "温柔体贴", "真诚", "成熟稳重", "顾家", "乐观开朗", "有共同爱好", "爱干净"};
                break;
            case "xqah":
                mTitle.setText("兴趣爱好");
                mItems = new String[]{"旅行", "电影", "音乐", "阅读", "摄影", "健身", "跑步", "游泳", "美食", "烹饪", "游戏", "唱歌", "跳舞", "绘画", "书法", "登山"};
                break;
        }
        // Starts at 0 of 5; the adapter updates it through setText.
        setText("最多选择5个，你已选择0个");
        mAdapter = new Textadapter(this);
        // Three labels per row; for example, the 16 pyxr labels fill 6 rows, and the last row
        // holds one.
        mTagList.setLayoutManager(new GridLayoutManager(this, 3));
        mTagList.setAdapter(mAdapter);
        mAdapter.setInfo(mItems);
    }

    /**
     * Called by the adapter after every tap with the "chosen n of 5" text.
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
                    // The choice holds indexes into mItems; for pyxr, [2, 0] gives "稳重", "开朗".
                    infoList.add(mItems[choice.get(i)]);
                }
                Intent intent = new Intent();
                intent.putExtra("type", mType);
                intent.putExtra("info", GetJsonUtil.getPic(infoList));
                intent.putStringArrayListExtra("infolist", infoList);
                setResult(PERSON_RESULT, intent);
                finish();
                break;
        }
    }
}
