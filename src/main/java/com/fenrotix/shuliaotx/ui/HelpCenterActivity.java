/*
 * Lists help topics. Each topic view, when tapped, opens IntroduceActivity with a string "index"
 * extra fixed for that view, and the back view closes the screen. Every click passes through one
 * onClick that chooses the extra by view id.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.R;

public class HelpCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_center);
        ButterKnife.bind(this);
    }

    /**
     * Every id listed here is sent to onClick; an id added here without a matching case only
     * builds an intent and does nothing else.
     */
    @OnClick({R.id.rl_back, R.id.eight, R.id.five, R.id.four,R.id.call_our,
            R.id.seven, R.id.six, R.id.three, R.id.two, R.id.oneone,
            R.id.ten, R.id.night, R.id.onetwo,R.id.credibility})
    public void onClick(View view) {
        // Built before the switch for every click; the rl_back case finishes without using it.
        Intent intent = new Intent(this,IntroduceActivity.class);
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // For example, tapping the view with id night sends index "9", and onetwo sends "12".
            case R.id.night:
                intent.putExtra("index","9");
                startActivity(intent);
                break;
            case R.id.onetwo:
                intent.putExtra("index","12");
                startActivity(intent);
                break;
            case R.id.ten:
                intent.putExtra("index","10");
                startActivity(intent);
                break;
            case R.id.oneone:
                intent.putExtra("index","11");
                startActivity(intent);
                break;
            case R.id.eight:
                intent.putExtra("index","8");
                startActivity(intent);
                break;
            case R.id.seven:
                intent.putExtra("index","7");
                startActivity(intent);
                break;
            case R.id.six:
                intent.putExtra("index","6");
                startActivity(intent);
                break;
            case R.id.five:
                intent.putExtra("index","5");
                startActivity(intent);
                break;
            case R.id.four:
                intent.putExtra("index","4");
                startActivity(intent);
                break;
            case R.id.three:
                intent.putExtra("index","3");
                startActivity(intent);
                break;
            case R.id.two:
                intent.putExtra("index","2");
                startActivity(intent);
                break;
            // The last two cases send "27" and "25", values outside the run used by the other
            // topics.
            case R.id.credibility:
                intent.putExtra("index","27");
                startActivity(intent);
                break;
            case R.id.call_our:
                intent.putExtra("index","25");
                startActivity(intent);
                break;


        }
    }
}
