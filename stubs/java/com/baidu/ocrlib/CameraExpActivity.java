package com.baidu.ocrlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the OCR module's ID card camera (a camera is a device, not rebuilt here). "拍照"
 * takes the newest picture in the device's Pictures folder as the shot: it is copied to
 * outputFilePath, and the screen returns filePath and idCardSide ("front" or "back", from
 * contentType IDCardFront or IDCardBack).
 */
public class CameraExpActivity extends Activity {

    public TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean front = !"IDCardBack".equals(getIntent().getStringExtra("contentType"));
        status = StandInScreen.show(this, front ? "拍摄身份证人像面" : "拍摄身份证国徽面",
                "将身份证放入框内", "拍照", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePicture(front);
                    }
                });
    }

    public void takePicture(boolean front) {
        File shot = newestPicture();
        String output = getIntent().getStringExtra("outputFilePath");
        if (shot == null || output == null) {
            status.setText("没有拍到照片");
            return;
        }
        try {
            copy(shot, new File(output));
        } catch (IOException e) {
            status.setText("照片保存失败");
            return;
        }
        Intent data = new Intent();
        data.putExtra("filePath", output);
        data.putExtra("idCardSide", front ? "front" : "back");
        setResult(RESULT_OK, data);
        finish();
    }

    public static File newestPicture() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        File newest = null;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && (newest == null || file.lastModified() >= newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest;
    }

    static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
