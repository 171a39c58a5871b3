package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import f.d.a.p.n.v;

import java.security.MessageDigest;

/**
 * Crops the bitmap to the target aspect ratio and rounds its corners, leaving chosen corners
 * square.
 */
public class RoundedCornersTransformation implements f.d.a.p.l_2<Bitmap> {
    public f.d.a.p.n.a0.e_2 bitmapPool;
    public float radius = 0;
    public boolean topLeft;
    public boolean topRight;
    public boolean bottomLeft;
    public boolean bottomRight;

    public RoundedCornersTransformation(Context context, float radius) {
        this.bitmapPool = f.d.a.c_2.b(context).c();
        this.radius = radius;
    }

    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }


    /**
     * Writes nothing into the cache key, so the radius and corner flags do not distinguish cached
     * results.
     */
    @Override
    public void a(MessageDigest messageDigest) {

    }

    @Override
    public v<Bitmap> a(Context context, v<Bitmap> toTransform, int outWidth, int outHeight) {

        Bitmap source = toTransform.get();

        int width;
        int height;

        // Takes the largest centred crop of the source with the output aspect ratio; e.g. 1000x800
        // source, 200x100 output gives 1000x500.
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
            // For a square output both sides use the source height, even when the source is
            // narrower.
            width = source.getHeight();
            height = source.getHeight();
        }

        // 按比例计算额半径
        this.radius *= ((float) height / outHeight);

        // Reuses a pooled bitmap when one of this size exists, otherwise allocates.
        Bitmap bitmap = this.bitmapPool.a(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);


        // Centres the crop; the shader is shifted so the middle of the source lands on the canvas.
        int dx = (source.getWidth() - width) / 2;
        int dy = (source.getHeight() - height) / 2;

        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0.0F, 0.0F, (float) canvas.getWidth(), (float) canvas.getHeight()), radius, radius, paint);


        // Painting a square over a rounded corner restores a sharp corner where its flag is false.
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


        return f.d.a.p.p.c.d_2.a(bitmap, this.bitmapPool);
    }
}
