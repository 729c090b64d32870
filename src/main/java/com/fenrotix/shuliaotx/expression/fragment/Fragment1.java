/*
 * Displays a single page whose text view shows the "Interge" string taken from args, the field
 * inherited from BaseFragment; the layout is inflated with the activity's inflater and no parent.
 */
package com.fenrotix.shuliaotx.expression.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrotix.shuliaotx.R;

public class Fragment1 extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment1,null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        String m=args.getString("Interge");
        tv.setText(m);
        return view;

    }

}
