/*
 * Shows a list of types through SelectTypeAdapter, built from the integer "type" extra, which
 * defaults to 0 when absent. Tapping an entry returns it to the caller as result code 222 with a
 * "select_type" extra. The back row finishes without setting a result.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.SelectTypeAdapter;

public class SelectTypeActivity extends BaseActivity {
  ListView mSelectType;
  RelativeLayout mRlBack;
  private final int TOPIC_TYPE_RESULT = 222 ;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_type);
    // Binding must follow setContentView, because the views are looked up in the window that
    // layout fills.
    ButterKnife.bind(this);
    int type = getIntent().getIntExtra("type",0);

    SelectTypeAdapter selectTypeAdapter = new SelectTypeAdapter(SelectTypeActivity.this,type);
    mSelectType.setAdapter(selectTypeAdapter);
    mSelectType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        // List positions start at 0, so tapping the first row returns 1 and the third returns 3.
        intent.putExtra("select_type",i + 1);
        setResult(TOPIC_TYPE_RESULT,intent);
        finish();
      }
    });

    mRlBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // With no setResult call, the caller receives RESULT_CANCELED.
        finish();
      }
    });
  }
}
