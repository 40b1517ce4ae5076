/*
 * A bottom bar for video editing with two draggable parts: an indicator that slides inside its
 * parent, and a strip of thumbnails that scrolls left across the screen. Both touch listeners
 * record the view's translation and the raw finger X on ACTION_DOWN, then on each move add the
 * finger's offset and pass the result to a clamp method. The clamp limits are computed lazily from
 * view widths and cached in nullable Float fields; setThumbs rebuilds the strip and clears the
 * strip limit so it is measured again.
 */
package com.norritra.greenlightpi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norritra.greenlightpi.R;

import java.util.List;

import org.hg.library.utils.UIUtil;

public class EditVideoBottomView extends FrameLayout {

    @BindView(R.id.parent_of_indicator)
    ViewGroup parent_of_indicator;
    @BindView(R.id.view_indicator)
    View view_indicator;
    @BindView(R.id.container_of_thumbs)
    LinearLayout container_of_thumbs;

    private float mIndicatorTouchDownX;
    private float mIndicatorOldTranslationX;

    private float mThumbsTouchDownX;
    private float mThumbsOldTranslationX;

    private Float mIndicatorMaxXOffset;

    private int mIndicatorProgress; // 当前进度
    private int mIndicatorMaxProgress; // 总进度
    private int mDuration; // 总时长

    private Float mThumbsMinXOffset;
    private int mThumbsProgress;
    private int mThumbsMaxProgress;

    public EditVideoBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.children_of_edit_video_bottom_view, this, true);
        ButterKnife.bind(this);

        view_indicator.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mIndicatorOldTranslationX = view_indicator.getTranslationX();
                        // Raw screen X is used because the view itself moves, which would shift
                        // any coordinates taken relative to it during the drag.
                        mIndicatorTouchDownX = event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = event.getRawX();
                        float xOffset = moveX - mIndicatorTouchDownX;
                        moveIndicator(mIndicatorOldTranslationX + xOffset);
                        break;
                    default:
                        break;
                }
                // Returning true claims the gesture so that the move events keep arriving.
                return true;
            }
        });

        container_of_thumbs.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mThumbsOldTranslationX = container_of_thumbs.getTranslationX();
                        mThumbsTouchDownX = event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = event.getRawX();
                        float xOffset = moveX - mThumbsTouchDownX;
                        moveThumbs(mThumbsOldTranslationX + xOffset);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    private float getIndicatorMaxXOffset() {
        if (mIndicatorMaxXOffset == null) {
            // Computed once, on first use, as parent width minus indicator width, for example 600
            // - 40 = 560; later size changes are not picked up.
            mIndicatorMaxXOffset = (float) (UIUtil.getViewWidth(parent_of_indicator) - UIUtil.getViewWidth(view_indicator));
        }
        return mIndicatorMaxXOffset;
    }

    private void moveIndicator(float x) {
        if (x < 0) {
            x = 0;
        } else if (x > getIndicatorMaxXOffset()) {
            x = getIndicatorMaxXOffset();
        }
        view_indicator.setTranslationX(x);
    }

    private float getHumbsMinXOffset() {
        if (mThumbsMinXOffset == null) {
            int screenWidth = UIUtil.getScreenWidth(getContext());
            // Visible width is the screen width less the strip's left offset on both sides, and
            // the minimum is the negated overflow, capped at 0. With a 1080 screen and a left
            // offset of 30, a 1500-wide strip gives -480, while an 800-wide strip gives 0 and
            // cannot scroll.
            mThumbsMinXOffset = Math.min(0f, (float) -(UIUtil.getViewWidth(container_of_thumbs) - (screenWidth - container_of_thumbs.getLeft() * 2)));
        }
        return mThumbsMinXOffset;
    }

    private void moveThumbs(float x) {
        // Translation stays between the negative minimum and 0, so the strip only moves left of
        // its start.
        if (x > 0) {
            x = 0;
        } else if (x < getHumbsMinXOffset()) {
            x = getHumbsMinXOffset();
        }
        container_of_thumbs.setTranslationX(x);
    }

    public void setIndicatorProgress(int p, int max) {
        mIndicatorProgress = p;
        mIndicatorMaxProgress = max;
        moveIndicatorByProgress();
    }

    private void moveIndicatorByProgress() {
        // Moves only while mDuration is under 15000; progress maps linearly, so 30 of 100 on a 560
        // range gives 168.
        if (mDuration < 15000) {
            moveIndicator(mIndicatorProgress * (getIndicatorMaxXOffset() / mIndicatorMaxProgress));
        }
    }

    private void setThumbsProgress(int progress) {
        mThumbsProgress = progress;
        moveThumbsByProgress();
    }

    private void setThumbsMaxProgress(int maxProgress) {
        mThumbsMaxProgress = maxProgress;
        moveThumbsByProgress();
    }

    private void moveThumbsByProgress() {
        // Progress maps onto the range from 0 down to the minimum offset, so 50 of 100 with a
        // minimum of -480 gives -240.
        moveThumbs(mThumbsProgress * (getHumbsMinXOffset() / mThumbsMaxProgress));
    }

    public void setThumbs(List<Bitmap> thumbs, int duration) {
        container_of_thumbs.removeAllViews();
        int screenWidth = UIUtil.getScreenWidth(getContext()) - container_of_thumbs.getLeft() * 2;
        for (int i = 0; i < thumbs.size(); i++) {
            ImageView imageview = new ImageView(getContext());
            // Each thumbnail's width is the visible width divided by duration using integer
            // division, for example 1020 / 10 = 102; duration must be non-zero or this throws.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    screenWidth / duration,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            imageview.setLayoutParams(lp);
            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageview.setImageBitmap(thumbs.get(i));
            container_of_thumbs.addView(imageview);
        }

        post(new Runnable() {
            @Override
            public void run() {
                // Posting defers clearing the cached limit to the UI queue, so the next drag
                // recomputes it from the rebuilt strip.
                mThumbsMinXOffset = null;
                container_of_thumbs.invalidate();
            }
        });
    }
}
