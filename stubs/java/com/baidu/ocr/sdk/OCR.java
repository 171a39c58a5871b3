package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for Baidu's OCR service (a cloud service, not rebuilt here). Answers come on a worker
 * thread, as the SDK's do.
 * <p>
 * The token needs the SDK licence file "aip.license" in the app's assets; the app ships none, so
 * initAccessToken fails. Recognition reads the card from the image file's text, one "key=value"
 * per line: side (front or back), and name and idNumber on the front, signDate and expiryDate
 * ("yyyyMMdd" or 长期) on the back.
 */
public class OCR {

    public static final String LICENSE_FILE = "aip.license";

    private static OCR instance;
    private final Context context;

    private OCR(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR(context);
        }
        return instance;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String license = getLicense();
                if (license == null) {
                    listener.onError(new OCRError(283502, "no licence file " + LICENSE_FILE));
                } else {
                    listener.onResult(new AccessToken(Integer.toHexString(license.hashCode())));
                }
            }
        }).start();
    }

    /**
     * The licence file's text, or null without one.
     */
    public String getLicense() {
        try (InputStream in = context.getAssets().open(LICENSE_FILE)) {
            byte[] data = new byte[in.available()];
            int read = in.read(data);
            return new String(data, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public void recognizeIDCard(final IDCardParams params, final OnResultListener<IDCardResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Properties card = new Properties();
                try (InputStreamReader reader = new InputStreamReader(new FileInputStream(params.imageFile), StandardCharsets.UTF_8)) {
                    card.load(reader);
                } catch (IOException | IllegalArgumentException e) {
                    listener.onError(new OCRError(216200, "no image: " + e.getMessage()));
                    return;
                }
                listener.onResult(read(card, params.idCardSide));
            }
        }).start();
    }

    static IDCardResult read(Properties card, String askedSide) {
        IDCardResult result = new IDCardResult();
        String side = card.getProperty("side");
        if (side == null) {
            result.imageStatus = "non_idcard";
            return result;
        }
        if (askedSide != null && !askedSide.equals(side)) {
            result.imageStatus = "reversed_side";
            return result;
        }
        result.imageStatus = "normal";
        result.name = word(card, "name");
        result.idNumber = word(card, "idNumber");
        result.signDate = word(card, "signDate");
        result.expiryDate = word(card, "expiryDate");
        return result;
    }

    private static WordSimple word(Properties card, String key) {
        String value = card.getProperty(key);
        return value == null ? null : new WordSimple(value.trim());
    }
}
