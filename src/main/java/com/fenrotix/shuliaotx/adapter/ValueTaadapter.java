/*
 * Lists option strings as selectable items and tracks up to three chosen positions. setInfo
 * supplies the strings. Each row's tap toggles its position in the choice list and reports the new
 * count to the hosting ValueTAActivity. getChoice hands back that same list.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.ui.ValueTAActivity;

import java.util.ArrayList;
import java.util.List;

public class ValueTaadapter extends RecyclerView.Adapter<ValueTaadapter.MyViewHolder> {


    /**
     * Holds the selected row positions in the order chosen. setInfo does not clear it, so
     * positions refer to whatever array is current.
     */
    private List<Integer> choice = new ArrayList<>();  //状态值
    private Context mContext;
    private LayoutInflater inflater;
    private String[] mPyxr;
    private ArrayList<String> mHasInfo;

    public ValueTaadapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setHasInfo(ArrayList<String> hasInfo) {
        mHasInfo=hasInfo;
        notifyDataSetChanged();
    }

    public void setInfo(String[] info) {
        mPyxr = info;
        notifyDataSetChanged();
    }

    @Override
    public ValueTaadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_value_ta, parent, false);
        ValueTaadapter.MyViewHolder holder = new ValueTaadapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ValueTaadapter.MyViewHolder holder, final int position) {
        holder.mText.setText(mPyxr[position]);
        // The selected flag is reset from choice on every bind, since a recycled row still carries
        // the flag of the row it showed before.
        holder.mText.setSelected(choice.contains(position));

        holder.mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //未选中且不足三个时选中，已选中时取消
                if (!choice.contains(position) && choice.size() < 3) {
                    holder.mText.setSelected(true);
                    choice.add(position);
                } else if (choice.contains(position)) {
                    holder.mText.setSelected(false);
                    // indexOf gives the list slot holding this position, and remove(int) drops
                    // that slot. Example: with choice [4, 0], tapping row 0 removes slot 1.
                    choice.remove(choice.indexOf(position));
                }
                ((ValueTAActivity) mContext).setText("最多选择3个，你已选择" + choice.size() + "个");
                Log.d("xie", "choice=" + choice.toString());
            }
        });
    }

    //关注评议项id集合
    public List<Integer> getChoice() {
        // Returns the live list, so later taps change what the caller holds.
        return choice;
    }

    @Override
    public int getItemCount() {
        if (mPyxr == null) {
            return 0;
        }
        return mPyxr.length;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView mText;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
