package com.baidu.ocrlib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for the OCR module's screen for typing an ID card in by hand, used when the console
 * settings turn the OCR camera off.
 */
public class IdCardInputActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StandInScreen.show(this, "输入身份证信息", "请改用人工认证填写身份证信息", "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
