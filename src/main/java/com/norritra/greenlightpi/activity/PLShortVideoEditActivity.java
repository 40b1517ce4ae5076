/*
 * Hosts a video editor for one source file: it plays the clip on a GL surface and lets the user
 * overlay images and text that can be dragged, scaled, rotated, edited or removed. The source path
 * comes from the launching intent, and `initCreat` must build the editor before `onResume` starts
 * playback. A three-state status field tracks what the editor was last told to do, and the
 * play/pause button and the lifecycle callbacks both go through it. Each added overlay gets its
 * own touch listener. That listener hands gestures to the editor and shares the current view and
 * the add-text button with the activity.
 */
package com.norritra.greenlightpi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.opengl.GLSurfaceView;
import android.support.v4.content.ContextCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivityWithTransparentTitleBar;
import com.norritra.greenlightpi.dialog.PLShortVideoImagePickerPopupWindow;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.listener.Callback;
import com.norritra.greenlightpi.model.MomentChartletModel;
import com.norritra.greenlightpi.presenter.MomentPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.DialogUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.qiniu.pili.droid.shortvideo.PLImageView;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLTextView;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.demo.activity.PlaybackActivity;
import com.qiniu.pili.droid.shortvideo.demo.utils.Config;
import com.qiniu.pili.droid.shortvideo.demo.utils.ToastUtils;
import com.qiniu.pili.droid.shortvideo.demo.view.CustomProgressDialog;
import com.qiniu.pili.droid.shortvideo.demo.view.StrokedTextView;

import java.util.List;

import junit.framework.Assert;

import org.hg.library.utils.UIUtil;

public class PLShortVideoEditActivity extends BaseActivityWithTransparentTitleBar {

    /**
     * The path travels under the "path" extra, which is the key `initCreat` reads back.
     */
    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, PLShortVideoEditActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    /**
     * Mirrors the state last requested from the editor: `Idle` means playback must be started
     * anew, and `Paused` means it can be resumed.
     */
    private enum PLShortVideoEditorStatus {
        Idle,
        Playing,
        Paused
    }

    /**
     * Overlay most recently touched or added; a double tap on an overlay clears it back to null.
     */
    private View mCurView;
    @BindView(R.id.surface_view)
    GLSurfaceView surface_view;
    private CustomProgressDialog mProcessingDialog;
    @BindView(R.id.btn_play_pause)
    Button btn_play_pause;
    private PLShortVideoEditor mShortVideoEditor;
    private PLShortVideoEditorStatus mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle;
    // 添加文字
    @BindView(R.id.btn_add_text)
    View btn_add_text;
    private String mMp4Path;

    //多段总时长
    private long mMixDuration = 0;

    @Override
    public void initCreat() {
        // Without the extra the default is null, and the assertion then stops the activity with an
        // assertion error before the editor is built.
        mMp4Path = ExtraUtil.getStringExtra(getIntent(), "path", null);
        Assert.assertNotNull(mMp4Path);
        initShortVideoEditor();
    }

    private void initShortVideoEditor() {
        mProcessingDialog = new CustomProgressDialog(this);
        // Cancelling the progress dialog aborts an export in progress; the editor then reports
        // back through `onSaveVideoCanceled`, which dismisses the dialog.
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mShortVideoEditor.cancelSave();
            }

        });

        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(mMp4Path);
        setting.setDestFilepath(Config.EDITED_FILE_PATH);


        mShortVideoEditor = new PLShortVideoEditor(surface_view);
        mShortVideoEditor.setVideoEditSetting(setting);
        mShortVideoEditor.setVideoSaveListener(new PLVideoSaveListener() {

            // Opens the exported file in the playback screen once the save completes.
            @Override
            public void onSaveVideoSuccess(String filePath) {
                mProcessingDialog.dismiss();
                PlaybackActivity.start(ct, filePath);
            }

            @Override
            public void onSaveVideoFailed(final int errorCode) {
                // Failure and progress callbacks are posted to the UI thread because they touch
                // the dialog and show toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProcessingDialog.dismiss();
                        BamToast.show(ToastUtils.getErrorMessageByCode(errorCode));
                    }
                });
            }

            @Override
            public void onSaveVideoCanceled() {
                mProcessingDialog.dismiss();

            }

            @Override
            public void onProgressUpdate(final float percentage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The editor reports progress as a fraction, so 0.427 becomes 42, with the
                        // cast dropping the decimals.
                        mProcessingDialog.setProgress((int) (100 * percentage));
                    }
                });
            }
        });
        // Needs the edit setting already applied, since the duration comes from the source file.
        mMixDuration = mShortVideoEditor.getDurationMs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After `onPause` the status is `Idle`, so returning to the screen restarts playback
        // rather than resuming it.
        startPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPlayback();
    }

    /**
     * From `Idle` it starts playback with a filter that returns each frame's texture unchanged;
     * from `Paused` it resumes. When already playing it makes no editor call and only resets the
     * button label to "pause".
     */
    private void startPlayback() {
        if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Idle) {
            mShortVideoEditor.startPlayback(new PLVideoFilterListener() {
                @Override
                public void onSurfaceCreated() {

                }

                @Override
                public void onSurfaceChanged(int width, int height) {

                }

                @Override
                public void onSurfaceDestroy() {

                }

                @Override
                public int onDrawFrame(int texId, int texWidth, int texHeight, long timestampNs, float[] transformMatrix) {
                    return texId;
                }

            });
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing;
        } else if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Paused) {
            mShortVideoEditor.resumePlayback();
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing;
        }
        btn_play_pause.setText("暂停");
    }

    /**
     * Resets the status to `Idle` so the next `startPlayback` goes through `startPlayback` on the
     * editor instead of `resumePlayback`.
     */
    private void stopPlayback() {
        mShortVideoEditor.stopPlayback();
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle;
        btn_play_pause.setText("播放");
    }

    private void pausePlayback() {
        mShortVideoEditor.pausePlayback();
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Paused;
        btn_play_pause.setText("播放");
    }

    @OnClick({R.id.btn_play_pause, R.id.btn_image, R.id.btn_paint, R.id.btn_add_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play_pause:
                // Toggles the playback state: any state other than `Playing` (either `Idle` or
                // `Paused`) leads to `startPlayback`.
                if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Playing) {
                    pausePlayback();
                } else {
                    startPlayback();
                }
                break;
            case R.id.btn_paint:
                break;
            case R.id.btn_image: {

                // The waiting indicator is dismissed in both the success and the failure callback,
                // so it never outlives the request.
                WaitingUtil.getInstance().show(ct);

                MomentPresenter.getMomentChartlet(new SimpleResponseCallback<LzyResponse<List<MomentChartletModel>>>() {
                    @Override
                    public void onSucess(LzyResponse<List<MomentChartletModel>> t) {
                        WaitingUtil.getInstance().diss();
                        // The popup is filled with the fetched overlay images; the bitmap the user
                        // picks is added as a new overlay.
                        PLShortVideoImagePickerPopupWindow imagePickerPopupWindow = new PLShortVideoImagePickerPopupWindow(ct, t.Data, new PLShortVideoImagePickerPopupWindow.OnImageSelectedListener() {
                            @Override
                            public void onImageSelected(Bitmap bitmap) {//加载到编辑界面
                                addImageView(bitmap);
                            }
                        });
                        imagePickerPopupWindow.show();

                    }

                    @Override
                    public void onFilure(String Msg) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(Msg);
                    }
                });

                break;
            }
            case R.id.btn_add_text: {
                DialogUtil.showEditTextDialog(ct, "说点什么吧", new Callback<CharSequence>() {
                    @Override
                    public void onResult(CharSequence result) {
                        addText(result);
                        // While a text overlay exists, the add-text button stays hidden; removing
                        // the text with a double tap shows it again.
                        btn_add_text.setVisibility(View.GONE);
                    }
                });
                break;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addImageView(Bitmap imageUrl) {
        PLImageView imageView = new PLImageView(ct);
        imageView.setImageBitmap(imageUrl);
        mShortVideoEditor.addImageView(imageView);
        showImageViewBorder(imageView);
        ViewTouchListener viewTouchListener = new ViewTouchListener(imageView);
        imageView.setOnTouchListener(viewTouchListener);

        ToastUtils.s(PLShortVideoEditActivity.this, "触摸图片右下角控制缩放与旋转，双击移除。");
    }

    @SuppressLint("ClickableViewAccessibility")
    public void addText(CharSequence text) {
        StrokedTextView textView = new StrokedTextView(ct);
        textView.setText(String.valueOf(text));
        textView.setTextSize(40);
        textView.setTypeface(Typeface.MONOSPACE);
        textView.setTextColor(0xFF000000);
        textView.setStrokeWidth(1.0f);

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ContextCompat.getColor(ct, R.color.white));//设置颜色
        int corner = UIUtil.dp2px(ct, 8);
        // Takes eight values, an x and y radius for each of the four corners, so every corner gets
        // the same 8dp curve.
        gd.setCornerRadii(new float[]{corner, corner,corner, corner,corner, corner,corner, corner});
        textView.setBackground(gd);

        int padding = UIUtil.dp2px(ct, 16);
        textView.setPadding(padding, padding, padding, padding);

        mShortVideoEditor.addTextView(textView);

        showTextViewBorder(textView);
        ViewTouchListener viewTouchListener = new ViewTouchListener(textView);
        textView.setOnTouchListener(viewTouchListener);
    }

    /**
     * Makes the image the current view and sets it to show from 0 ms to the end of the clip.
     * Playback is paused so the overlay can be placed on a still frame.
     */
    private void showImageViewBorder(PLImageView imageView) {
        mCurView = imageView;
        mShortVideoEditor.setViewTimeline(mCurView, 0 , mShortVideoEditor.getDurationMs());

        pausePlayback();
    }

    /**
     * Same as the image case but for text, and it also runs on every touch-down on a text overlay.
     */
    private void showTextViewBorder(PLTextView textView) {
        mCurView = textView;
        mShortVideoEditor.setViewTimeline(mCurView, 0 , mShortVideoEditor.getDurationMs());
        pausePlayback();
    }


    /**
     * One instance is attached to each overlay. It first offers events to a gesture detector for
     * taps, then handles raw drags itself: a drag either moves the view or, from the image's scale
     * corner, rotates and scales it.
     */
    private class ViewTouchListener implements View.OnTouchListener {

        /**
         * Set on any move event and cleared on finger up; a confirmed single tap is ignored while
         * it is set.
         */
        private boolean isViewMoved;
        private View mView;
        /**
         * Last screen position seen. Movement is measured between successive events in raw screen
         * coordinates, so it is not thrown off by the view's own rotation or scale.
         */
        private float lastTouchRawX;
        private float lastTouchRawY;
        /**
         * Chosen on touch-down and kept for the rest of the gesture.
         */
        private boolean scale;

        public ViewTouchListener(View v) {
            mView = v;
        }

        // 捕捉双击事件 移除当前 View
        GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {

                // Removes the overlay from the editor by its type. Only text removal brings back
                // the add-text button.
                if (mView instanceof PLTextView) {
                    mShortVideoEditor.removeTextView((PLTextView) mView);
                    btn_add_text.setVisibility(View.VISIBLE);
                } else if (mView instanceof PLImageView) {
                    mShortVideoEditor.removeImageView((PLImageView) mView);
                }
                mCurView = null;
                return true;
            }

            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (isViewMoved) {
                    return true;
                }
                // A single tap on a text overlay reopens the edit dialog with the current text and
                // writes the result back into the same view.
                if (mView instanceof PLTextView) {
                    final TextView textView = (TextView) mView;
                    DialogUtil.showEditTextDialog(ct, textView.getText(), new Callback<CharSequence>() {
                        @Override
                        public void onResult(CharSequence result) {
                            textView.setText(result);
                        }
                    });
                }
                return true;
            }
        };
        final GestureDetector gestureDetector = new GestureDetector(ct, simpleOnGestureListener);

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // When the detector consumes the event, the drag logic and the last-position update
            // are both skipped.
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }

            final int action = event.getAction();
            final float x = event.getX();
            final float y = event.getY();
            final float rawX = event.getRawX();
            final float rawY = event.getRawY();

            if (action == MotionEvent.ACTION_DOWN) {
                // 缩放因子区域
                boolean isScaleX = x >= (v.getWidth() * 3 / 4) && x <= v.getWidth();
                // The scale handle is the lower-right region: the right quarter in width and the
                // lower half in height. For a 200×100 view that is x in 150..200 and y in 50..100.
                boolean isScaleY = y >= (v.getHeight() * 2 / 4) && y <= v.getHeight();
                scale = (isScaleX && isScaleY);
                if (v instanceof PLTextView) {
                    // Text overlays never scale, so a touch anywhere on them starts a move.
                    scale = false;
                    showTextViewBorder((PLTextView) v);
                } else if (v instanceof PLImageView) {
                    showImageViewBorder((PLImageView) v);
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                // On the first move these offsets are measured from the touch-down position,
                // because `lastTouchRawX` and `lastTouchRawY` are updated at the end of every
                // handled event.
                float offsetX = rawX - lastTouchRawX;
                float offsetY = rawY - lastTouchRawY;
                if (scale) { // 旋转，缩放 Demo
                    float centerX = v.getX() + v.getWidth() / 2.0f;
                    float centerY = v.getY() + v.getHeight() / 2.0f;
                    // Angle from the view centre to the finger, in degrees with y pointing down.
                    // The handle sits at the lower-right corner, about 45° from the centre, so a
                    // touch at 45° gives a rotation of 0.
                    float angle = (float) (Math.atan2(rawY - centerY, rawX - centerX) * 180 / Math.PI);
                    v.setRotation(angle - 45);
                    float oldLen = v.getWidth();
                    // Offsets are flipped on the left or top side of the centre, so moving away
                    // from the centre always enlarges the view.
                    float factor = rawX >= centerX ? offsetX : -offsetX;
                    float factorY = rawY >= centerY ? offsetY : -offsetY;
                    // Averages the two per-axis estimates and applies the result to both axes,
                    // keeping the aspect ratio. For example, at scale 1 on a 200×100 view, a move
                    // of +20 x and +10 y gives (1+0.1+1+0.1)/2 = 1.1.
                    float scale = (v.getScaleX() + factor / oldLen + v.getScaleY() + factorY / v.getHeight()) / 2;
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                } else { // 移动
                    v.setTranslationX(v.getTranslationX() + offsetX);
                    v.setTranslationY(v.getTranslationY() + offsetY);
                }
                isViewMoved = true;
            }
            if (action == MotionEvent.ACTION_UP) {
                isViewMoved = false;
            }

            lastTouchRawX = rawX;
            lastTouchRawY = rawY;
            // Every event returns true, so the overlay keeps receiving the rest of the gesture.
            v.requestLayout();
            return true;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pl_short_video_edit;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

}
