package com.fenrotix.shuliaotx;

import android.os.Bundle;

/**
 * Base of the login/registration flow: each of its screens is registered in ActivityCollector
 * while it exists.
 */
public class FinishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate; finishAll reaches it until onDestroy removes it.
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
