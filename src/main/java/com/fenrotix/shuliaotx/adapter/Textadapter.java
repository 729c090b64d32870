/*
 * Shows an array of strings as a RecyclerView list in which up to five rows can be selected at
 * once. `setInfo` supplies the rows and refreshes the list. Each bound row takes its highlight
 * from `choice`, a list of selected positions that row clicks add to or remove from. After every
 * click the hosting `PersonalFriendsActivity` gets a new count text, and `getChoice` hands out the
 * live list of selected positions.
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
import com.fenrotix.shuliaotx.ui.PersonalFriendsActivity;

import java.util.ArrayList;
import java.util.List;

public class Textadapter extends RecyclerView.Adapter<Textadapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Stays null until `setInfo` runs, and `getItemCount` counts null as zero rows, so no row is
     * bound before then.
     */
    private String items[];
    private ArrayList<String> mHasInfo;
    //新建list用来加载已选择的Item
    private List<Integer> choice = new ArrayList<>();
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView mText;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public Textadapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setHasInfo(ArrayList<String> hasInfo) {
        mHasInfo = hasInfo;
        notifyDataSetChanged();
    }

    public void setInfo(String[] info) {
        items = info;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_text, parent, false);
            return new MyViewHolder(view);
        }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

                holder.mText.setText(items[position]);
                // The highlight is set again from `choice` on every bind, so a reused view never
                // keeps the selection state of the row it showed before.
                holder.mText.setSelected(choice.contains(position));
                holder.mText.setOnClickListener(new View.OnClickListener() {
                    // Clicking an unselected row while fewer than five are chosen selects it, and
                    // clicking a selected row deselects it. With five already chosen, a click on a
                    // sixth row changes nothing but still refreshes the count text. That text is
                    // set by casting `mContext` to `PersonalFriendsActivity`, so any other context
                    // makes the cast fail.
                    @Override
                    public void onClick(View v) {
                        //已经选择的Item再次点击是删除，在未超过最大可选择个数情况下的选择是叠加
                        if (!choice.contains(position) && choice.size() < 5) {
                            //如果尚未被选择而且在最大范围内，那么进行选择

                                holder.mText.setSelected(true);
                                // Positions are stored boxed. The removal below finds the index
                                // with `indexOf` first, because passing the plain int to `remove`
                                // would use the position as a list index. For example, with
                                // `choice` = [4, 1], removing position 1 must take out index 1,
                                // not index 4.
                                choice.add(position);

                        } else if (choice.contains(position)) {
                            //如果已经在list中，那么说明已经被选择

                                holder.mText.setSelected(false);
                                //再点击就要删除
                                choice.remove(choice.indexOf(position));

                        }
                        ((PersonalFriendsActivity) mContext).setText("最多选择5个，你已选择" + choice.size() + "个");
                        // After selecting rows 0 and 3 in that order, this logs `choice=[0, 3]`.
                        Log.d("xie", "choice=" + choice.toString());
                    }
                });
    }

    /**
     * Returns the same list that clicks change, not a copy, so later clicks also change what the
     * caller holds.
     */
    public List<Integer> getChoice() {
        return choice;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }



}
