package com.obberel.family.ui.activity.demo;

import android.view.View;
import android.widget.TextView;

import com.obberel.family.MainActivity;
import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.Navigator;
import app.ui.TitleBar;

/**
 * The end of identity verification; type 2 is a manual application sent for review.
 */
public class CertificationResultsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification_results;
    }

    @Override
    public void initView() {
        new TitleBar(activity).setTitleText("认证结果");
        TextView result = findViewById(R.id.tv_content);
        if (getIntent().getIntExtra("type", 0) == 2) {
            result.setText("您的认证资料已提交，请等待人工审核");
        } else {
            result.setText("实名认证已完成");
        }
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openMain(activity);
                finish();
            }
        });
    }
}
