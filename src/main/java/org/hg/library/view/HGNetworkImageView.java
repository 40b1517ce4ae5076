/*
 * Shows a network URL or a local file in an ImageView through Picasso, optionally cutting the
 * corners round. loadNetworkImage cancels whatever Picasso was loading into this view, then either
 * clears the image or starts a new request. When a radius is given, the RoundCorner transformation
 * runs on the decoded bitmap before Picasso hands it to the view.
 */
package org.hg.library.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import org.hg.library.utils.UIUtil;

import java.io.File;

/**
 * 加载网络图片或本地图片（如视频封面）的 ImageView，可带圆角
 */
public class HGNetworkImageView extends AppCompatImageView {

    public HGNetworkImageView(Context context) {
        super(context);
    }

    public HGNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HGNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadNetworkImage(String urlOrPath) {
        loadNetworkImage(urlOrPath, 0);
    }

    public void loadNetworkImage(String urlOrPath, int cornerRadiusDp) {
        Picasso picasso = Picasso.with(getContext());
        // Cancelling first keeps an older, slower request from landing in this view after a newer
        // one, as happens when list rows are reused.
        picasso.cancelRequest(this);
        // A null or empty source clears the image instead of leaving the previous picture in
        // place.
        if (TextUtils.isEmpty(urlOrPath)) {
            setImageDrawable(null);
            return;
        }
        // Any string containing "://" is handed to Picasso as a URI, such as an http address;
        // anything else is read as a file path, such as a video cover saved on the device.
        RequestCreator request = urlOrPath.contains("://") ? picasso.load(urlOrPath) : picasso.load(new File(urlOrPath));
        // A radius of 0 or below means square corners and adds no transformation.
        if (cornerRadiusDp > 0) {
            request.transform(new RoundCorner(UIUtil.dp2px(getContext(), cornerRadiusDp)));
        }
        request.into(this);
    }

    /**
     * Draws the source bitmap through a shader into a rounded rectangle of the same size; whatever
     * falls outside the corners stays transparent.
     */
    private static class RoundCorner implements Transformation {
        private final int radius;

        RoundCorner(int radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            // ARGB_8888 keeps an alpha channel, which the transparent corners need.
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            // Picasso requires a transformation that returns a new bitmap to recycle the source;
            // the source must not be used after this line.
            source.recycle();
            return output;
        }

        @Override
        public String key() {
            // Picasso uses the key to cache transformed images, so images with different radii get
            // separate entries, such as "round12" and "round24".
            return "round" + radius;
        }
    }
}
