/*
 * RecyclerView adapter that inflates item_zuixinhuiyuan for each row and reports a fixed count of
 * seven items. Binding leaves each row as inflated, so all seven rows look the same.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrotix.shuliaotx.R;

import java.util.List;

public class MyRecyclerAdapter2 extends RecyclerView.Adapter<MyRecyclerAdapter2.MyViewHolder> {

    private LayoutInflater inflater;
    private List<String> mDatas;
    private Context mContext;

    public MyRecyclerAdapter2(Context context) {
        mContext = context;

        // The inflater is made once from the context and reused for every row.
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so the layout params are set, but attachToRoot is false because
        // RecyclerView adds the view to the parent itself.
        View view = inflater.inflate(R.layout.item_zuixinhuiyuan,viewGroup,false);

        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {


    }

    @Override
    public int getItemCount() {
        return 7;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
