package sdk.push.core.image;

import android.graphics.Bitmap;

/**
 * Stand-in for the push SDK's decoded image: status 0 with type 100 holds a bitmap.
 */
public class ImageResult {
    public final int status;
    public final int type;
    public final Bitmap bitmap;

    public ImageResult(int status, int type, Bitmap bitmap) {
        this.status = status;
        this.type = type;
        this.bitmap = bitmap;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public Object getIcon() {
        return null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
