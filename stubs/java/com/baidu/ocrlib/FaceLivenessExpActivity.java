package com.baidu.ocrlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obberel.family.ui.activity.demo.ApplicationLaborActivity;

/**
 * Stand-in for the face module's liveness check (a camera and a cloud face comparison, not rebuilt
 * here). It cannot check a face, so it hands the ID card it was given over to manual verification,
 * with the card's pictures, number and name filled in.
 */
public class FaceLivenessExpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StandInScreen.show(this, "人脸核验", "本机无法进行人脸核验，请改用人工认证", "人工认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toManualVerification();
            }
        });
    }

    public void toManualVerification() {
        Bundle bundle = new Bundle();
        bundle.putString("font_url", getIntent().getStringExtra("idImagePath"));
        bundle.putString("back_file", getIntent().getStringExtra("back_file"));
        bundle.putString("cardid", getIntent().getStringExtra("idNumber"));
        bundle.putString("userName", getIntent().getStringExtra("username"));
        startActivity(new Intent(this, ApplicationLaborActivity.class).putExtra("bundle", bundle));
        finish();
    }
}
