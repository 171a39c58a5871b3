package com.baidu.ocrlib.utils;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the OCR module's file helper.
 */
public class FileUtil {

    /**
     * Where a capture is saved: one file per side, 0 the front and any other value the back.
     */
    public static File getSaveFile(Context context, int type) {
        return new File(context.getFilesDir(), type == 0 ? "id_card_front.jpg" : "id_card_back.jpg");
    }
}
