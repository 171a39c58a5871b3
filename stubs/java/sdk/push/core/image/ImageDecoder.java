package sdk.push.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the push SDK's image loader: fetches an icon URL on a worker thread, waiting at
 * most ten seconds, and decodes it into a bitmap (status 0, type 100); status -1 when that fails.
 */
public class ImageDecoder {

    public static ImageResult decode(Context context, final String url) {
        final Bitmap[] bitmap = new Bitmap[1];
        Thread fetch = new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    bitmap[0] = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                }
            }
        });
        fetch.start();
        try {
            fetch.join(10000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return new ImageResult(bitmap[0] != null ? 0 : -1, 100, bitmap[0]);
    }
}
