/*
 * Shows a grid of the pictures on the device and lets the user tick up to mCount of them, then
 * returns the result to the caller. onCreate seeds both the original and the working selection
 * from the intent, wires the grid click that toggles a path in mPics, and starts loadPics.
 * loadPics queries the media store on a background thread and swaps the paths into mAllPics on the
 * UI thread. PicAdapter reads mAllPics for the cells and mPics for the tick numbers, so each
 * change to either list is followed by notifyDataSetChanged.
 */
package com.fenrotix.shuliaotx.imageloader;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: a grid of the pictures on the device, newest first, for picking up to "count" of them.
 * The caller's current selection ("pic") shows ticked. "完成" returns the whole selection as "pic"
 * with result 100; back, or finishing with the selection unchanged, returns 11.
 */
public class GetPicActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.pic_sure)
    TextView mPicSure;
    @BindView(R.id.pic_grid)
    GridView mPicGrid;

    /**
     * These are the result codes the caller compares against: 100 comes with a "pic" extra, 11
     * with no data.
     */
    private int GETPIC_RESULT = 100;
    private int NOCHANGE_RESULT = 11;

    /**
     * Most pictures that may be selected, from the "count" extra.
     */
    private int mCount;
    /**
     * The selection as it came in, to tell whether anything changed.
     */
    private ArrayList<String> mOldPics = new ArrayList<>();
    /**
     * The selection in the order the pictures were ticked.
     */
    private ArrayList<String> mPics = new ArrayList<>();
    /**
     * Paths of all pictures found on the device.
     */
    private List<String> mAllPics = new ArrayList<>();
    private PicAdapter mPicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_pic);
        ButterKnife.bind(this);
        // Without a "count" extra the limit is 9. With a count of 0 or less no picture can be
        // added, only existing ones removed.
        mCount = getIntent().getIntExtra("count", 9);
        ArrayList<String> pics = getIntent().getStringArrayListExtra("pic");
        // The incoming list is copied into two separate lists, so edits to mPics leave mOldPics
        // intact as the reference for the unchanged check.
        if (pics != null) {
            mOldPics.addAll(pics);
            mPics.addAll(pics);
        }
        mPicAdapter = new PicAdapter();
        mPicGrid.setAdapter(mPicAdapter);
        mPicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mAllPics, which is the list the adapter shows, so a click maps
                // straight to a path.
                String path = mAllPics.get(position);
                // A tap toggles the picture. Removing one renumbers those ticked after it: with
                // [a,b,c], tapping a leaves b as 1 and c as 2.
                if (mPics.contains(path)) {
                    mPics.remove(path);
                } else if (mPics.size() < mCount) {
                    mPics.add(path);
                } else {
                    ToastUtil.show("最多选择" + mCount + "张图片");
                    return;
                }
                showCount();
                mPicAdapter.notifyDataSetChanged();
            }
        });
        showCount();
        // showCount runs before loading, so the button shows the incoming count (e.g. 完成(2/9))
        // while the grid is still empty.
        loadPics();
    }

    private void showCount() {
        mPicSure.setText("完成(" + mPics.size() + "/" + mCount + ")");
    }

    /**
     * Reads the image paths from the media store off the main thread, newest first, and keeps
     * only files that still exist.
     */
    private void loadPics() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Results gather in a local list and are published in one step on the UI thread,
                // so mAllPics is never changed off the main thread.
                final List<String> all = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Only the DATA column (the file path) is read, sorted by DATE_MODIFIED
                    // descending, so the newest pictures come first.
                    cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA}, null, null,
                            MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(0);
                            // Media store rows can point to files that no longer exist; those rows
                            // and null paths are skipped, so no cell loads a missing file.
                            if (path != null && new File(path).exists()) {
                                all.add(path);
                            }
                        }
                    }
                } catch (SecurityException e) {
                    LogUtil.d("xie", "读取图片失败 " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("没有读取图片的权限");
                        }
                    });
                } finally {
                    // The cursor is closed on every path, including the permission failure.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have finished while loading; if so, the result is
                        // dropped.
                        if (isFinishing()) {
                            return;
                        }
                        mAllPics.clear();
                        mAllPics.addAll(all);
                        mPicAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    @OnClick({R.id.rl_back, R.id.pic_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                //执行空 返回
                setResult(NOCHANGE_RESULT);
                finish();
                break;
            case R.id.pic_sure:
                // ArrayList.equals compares elements in order, so ticking the same pictures in
                // another order counts as a change and returns 100.
                if (mPics.equals(mOldPics)) {
                    setResult(NOCHANGE_RESULT);
                } else {
                    Intent intent = new Intent();
                    // The working list goes into the intent in tick order.
                    intent.putStringArrayListExtra("pic", mPics);
                    setResult(GETPIC_RESULT, intent);
                }
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity and delivers
        // it.
        setResult(NOCHANGE_RESULT);
        super.onBackPressed();
    }

    /**
     * One cell per picture, ticked when it is in the selection.
     */
    private class PicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mAllPics.size();
        }

        @Override
        public Object getItem(int position) {
            return mAllPics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cell views are reused, so a holder is created once per inflated cell and fetched
            // from its tag afterwards.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(GetPicActivity.this).inflate(R.layout.item_get_pic, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = mAllPics.get(position);
            // Loads straight from the file path, which loadPics already checked to exist.
            Glide.with(GetPicActivity.this).load(new File(path)).centerCrop().into(holder.mImage);
            // The badge shows the picture's 1-based place in the tick order (index 0 shows 1). An
            // unticked picture must hide the badge, because a reused cell keeps its last state.
            int index = mPics.indexOf(path);
            if (index >= 0) {
                holder.mCheck.setVisibility(View.VISIBLE);
                holder.mCheck.setText(String.valueOf(index + 1));
            } else {
                holder.mCheck.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    static class ViewHolder {
        ImageView mImage;
        TextView mCheck;

        ViewHolder(View view) {
            mImage = (ImageView) view.findViewById(R.id.pic_image);
            mCheck = (TextView) view.findViewById(R.id.pic_check);
        }
    }
}
