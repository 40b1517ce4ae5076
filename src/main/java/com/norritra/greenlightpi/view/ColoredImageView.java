/*
 * An image view that tints its current drawable with a solid colour through a SRC_ATOP colour
 * filter. Every way of setting an image ends in setImageDrawable, which keeps the mutated drawable
 * so it can be tinted later. The tint reaches only the drawable present at that moment, so the
 * combined set-and-colour methods set the image first and the colour second.
 */
package com.norritra.greenlightpi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.norritra.greenlightpi.R;

public class ColoredImageView extends AppCompatImageView {

    private Drawable imageDrawable;

    /**
     * The lint warning about an unrecycled TypedArray is suppressed because parseAttributes
     * recycles it.
     */
    @SuppressLint("Recycle")
    public ColoredImageView(Context context, AttributeSet attr) {
        super(context, attr);
        TypedArray styledAttrs = context.obtainStyledAttributes(attr, R.styleable.ColoredImageView);
        parseAttributes(styledAttrs);
    }

    private void parseAttributes(TypedArray attrs) {
        // Attribute index 0 of the styleable holds the tint; it takes effect only if a drawable is
        // already set by this point, otherwise setImageColor does nothing.
        if (attrs.hasValue(0)) {
            setImageColor(attrs.getColor(0, Color.TRANSPARENT));
        }
        attrs.recycle();
    }

    public void setImageColor(@ColorInt int color) {
        if (imageDrawable != null) {
            imageDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void setImageColorRes(@ColorRes int color) {
        setImageColor(ContextCompat.getColor(getContext(), color));
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // mutate gives this drawable its own state, so the colour filter does not spread to other
        // drawables loaded from the same resource.
        imageDrawable = drawable != null ? drawable.mutate() : null;
        super.setImageDrawable(imageDrawable);
    }

    @Override
    public void setImageResource(int resId) {
        setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setImageResourceWithColor(int resId, @ColorInt int color) {
        setImageResource(resId);
        setImageColor(color);
    }

    public void setImageResourceWithColorRes(int resId, @ColorRes int color) {
        setImageResource(resId);
        setImageColorRes(color);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Wrapping the bitmap sends it through setImageDrawable, so it is tracked and can be
        // tinted.
        setImageDrawable(new BitmapDrawable(getResources(), bm));
    }

    public void setImageBitmapWithColor(Bitmap bm, @ColorInt int color) {
        setImageBitmap(bm);
        setImageColor(color);
    }

    public void setImageBitmapWithColorRes(Bitmap bm, @ColorRes int color) {
        setImageBitmap(bm);
        setImageColorRes(color);
    }
}
