/*
 * Shows a screen titled for a face-recognition demo; its click handler matches five button ids and
 * takes no action for any of them.
 */
package com.obberel.family.ui.activity;

import android.view.View;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.TitleBar;

public class demoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_demo;
    }

    @Override
    public void initView() {
        TitleBar titleBar = new TitleBar(activity);
        titleBar.setTitleText("人脸识别demo");
    }

    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                break;
            case R.id.button2:
                break;
            case R.id.button3:
                break;
            case R.id.validate_btn:
                break;
            case R.id.compare_btn:
                break;
        }
    }
}
