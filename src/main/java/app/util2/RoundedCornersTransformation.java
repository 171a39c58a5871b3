/*
 * A Glide bitmap transformation that crops the centre of the source to the requested output's
 * aspect ratio and draws it with rounded corners, squaring any corner whose flag is false. The
 * radius is scaled to the crop's size. The target bitmap comes from Glide's pool when one is free.
 * The corner flags should be set with setCorners before loading, and they feed the cache key.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements Transformation<Bitmap> {
    public BitmapPool bitmapPool;
    /**
     * The radius is given in output pixels and is rescaled to the crop's pixels in transform.
     */
    public float radius = 0;
    /**
     * The flags default to false, and a false flag gets painted square. Unless setCorners sets
     * them to true, all four corners come out square.
     */
    public boolean topLeft;
    public boolean topRight;
    public boolean bottomLeft;
    public boolean bottomRight;

    public RoundedCornersTransformation(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }


    /**
     * The radius and corner flags go into the cache key, so results with other corners are not
     * reused.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radius + topLeft + topRight + bottomLeft + bottomRight).getBytes(CHARSET));
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> toTransform, int outWidth, int outHeight) {

        Bitmap source = toTransform.get();

        int width;
        int height;

        // For a wider output, the full source width is kept and height = width * outHeight /
        // outWidth. For example, source 1000x600 with output 400x200 gives a 1000x500 crop. Source
        // 1000x400 would need height 500, so the height falls back to 400 and the width becomes
        // 400 * 2 = 800.
        if (outWidth > outHeight) {
            width = source.getWidth();
            height = (int) ((float) source.getWidth() * ((float) outHeight / (float) outWidth));
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) ((float) source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            height = source.getHeight();
            width = (int) ((float) source.getHeight() * ((float) outWidth / (float) outHeight));
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) ((float) source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // For a square output both sides use the shorter side of the source.
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }

        // 按比例计算额半径
        float radius = this.radius * ((float) height / outHeight);

        // A pooled bitmap of the same size and config is reused when one is available; otherwise a
        // new one is allocated.
        Bitmap bitmap = this.bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);


        // These offsets centre the crop. For a 1000x600 source and a 1000x500 crop, dx is 0 and dy
        // is 50, so the shader is shifted up 50 pixels and source rows 50 to 549 are drawn.
        int dx = (source.getWidth() - width) / 2;
        int dy = (source.getHeight() - height) / 2;

        // With no offset, the shader's default matrix already lines the source up with the canvas,
        // so no translation is set.
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0.0F, 0.0F, (float) canvas.getWidth(), (float) canvas.getHeight()), radius, radius, paint);


        // The same shader paint fills a radius-sized square over the rounded corner with image
        // pixels, which makes that corner square.
        if (!topLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!topRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!bottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!bottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }


        // The bitmap is wrapped with the pool, so Glide can return it to the pool once the
        // resource is released.
        return BitmapResource.obtain(bitmap, this.bitmapPool);
    }
}
