/*
 * Shows the camera preview for picture-book reading and switches its panel between no-book,
 * download and read states. The host activity reports recognition results and UI events through
 * the listener methods. Becoming visible opens the camera when a license is stored, or launches
 * the QR scan screen otherwise. Hiding resets the panels and pauses all audio. The replay and
 * play/pause buttons post delayed messages to a handler, and the play control's tag records
 * playback state between clicks, results and resets.
 */
package com.norritra.greenlightpi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.MainActivity;
import com.norritra.greenlightpi.activity.QRCodeScanActivity;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.constant.SysAudioConstant;
import com.norritra.greenlightpi.listener.IMainActivityListener;
import com.norritra.greenlightpi.preview.VTCameraPreview;
import com.norritra.greenlightpi.utils.SharedPreferencesUtils;
import com.squareup.picasso.Picasso;
import com.dravaren.vtbrsdk.VTBRSDKManager;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;
import com.dravaren.vtbrsdk.model.VTBRBookDataModel;
import com.dravaren.vtbrsdk.utils.LogUtil;

public class PreviewFragment extends BaseFragment implements IMainActivityListener, View.OnClickListener {
    private static final String TAG = "PreviewFragment";

    /**
     * Tag values for ivPlayCtrl. The code compares them by identity with ==, which matches because
     * the tag is only ever set to these same objects or to null.
     */
    private static final Integer TAG_PLAY = 1;
    private static final Integer TAG_RESUMED = 2;
    private static final Integer TAG_PAUSED = 3;


    /**
     * Message codes for AudioDelayHandler. Each is sent 300 ms after the click sound has been
     * posted.
     */
    public static final int HANDLER_AUDIO_DELAY = 1;
    public static final int HANDLER_AUDIO_PAUSE = 2;

    private LinearLayout llNoBookState;
    private LinearLayout llDownloadState;
    private LinearLayout llReadState;
    private ProgressBar pbDownloadProgress;
    private LinearLayout llBookInfo;
    private TextView tvBookName;
    private TextView tvAuthor;
    private TextView tvPublisher;
    private ImageView ivCoverImage;
    private ImageView ivPlayCtrl;
    private TextView tvPlayCtrl;
    private ImageView ivRePlay;
    private VTCameraPreview svPreview;
    private SurfaceHolder sh;

    private MainActivity mainActivity;
    private VTBRSDKManager mVTBRSDKManager;
    //识别结果
    private VTBRBookDataModel mRecognizeData;

    /**
     * Static, so a callback given to newInstance or setSurfaceStateCallback is shared by every
     * instance. initView hands it to the preview surface, so it must be set before the view is
     * initialized to take effect there.
     */
    private static VTCameraPreview.SurfaceStateCallback mSurfaceStateCallback;

    private AudioDelayHandler handler;

    /**
     * Stores the callback in the static field, so it applies to this fragment and to any created
     * later until it is replaced.
     */
    public static PreviewFragment newInstance(VTCameraPreview.SurfaceStateCallback surfaceStateCallback) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        mSurfaceStateCallback = surfaceStateCallback;
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here, on the thread running the lifecycle callback, so its delayed messages run
        // on that thread. It must exist before any button click posts to it.
        handler = new AudioDelayHandler();
        mainActivity = (MainActivity) getActivity();
        mVTBRSDKManager = mainActivity.getVTBRSDKManager();
        // Views must be bound before showNoBookState, which touches the state panels, the book
        // info and the play control.
        initView(rootView);
        showNoBookState();//显示未扫描到绘本状态
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reinitializes the license and reopens the camera only when a license is saved.
        // Unlike checkOpenCarmera, it neither starts the scan screen nor sets keep-screen-on.
        String licese = SharedPreferencesUtils.getInstance(getActivity()).getString("license", "");
        if (!TextUtils.isEmpty(licese)) {
            Log.e(TAG, "onResume+++++++++++++++++++++-===================");
            mainActivity.initializeLicense(licese);
            mainActivity.OpenCarmera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Without a stored license, starts the QR scan screen through the activity with request code
     * 10, so the result reaches the activity rather than this fragment. Otherwise it initializes
     * the license, opens the camera and keeps the screen on while the preview is shown.
     */
    private void checkOpenCarmera()
    {
        String licese = SharedPreferencesUtils.getInstance(getActivity()).getString("license", "");
        if (TextUtils.isEmpty(licese)) {
            //启动扫一扫页面
            Log.e(TAG,"setUserVisibleHint  ==="+"startActivityForResult");
            Intent it = new Intent(getActivity(),QRCodeScanActivity.class);
            getActivity().startActivityForResult(it,10);
        }
        else
        {
            mainActivity.initializeLicense(licese);
            mainActivity.OpenCarmera();
            mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Skipped until onActivityCreated has set mainActivity, so a visibility hint delivered
        // earlier has no effect. Hiding resets the panels, pauses audio and drops the
        // keep-screen-on flag set by checkOpenCarmera.
        if(mainActivity!=null)
        {
            if(isVisibleToUser)
            {
                checkOpenCarmera();
            }
            else
            {
                llBookInfo.setVisibility(View.INVISIBLE);
                showNoBookState();//显示未扫描到绘本状态
                mainActivity.pauseAllAudio();
                mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    private void initView(View view) {

        llNoBookState = view.findViewById(R.id.ll_no_book_state);
        llDownloadState = view.findViewById(R.id.ll_download_state);
        pbDownloadProgress = view.findViewById(R.id.pb_download_progress);
        llReadState = view.findViewById(R.id.ll_read_state);
        llBookInfo = view.findViewById(R.id.ll_book_info);
        tvBookName = view.findViewById(R.id.tv_bookName);
        tvAuthor = view.findViewById(R.id.tv_author);
        tvPublisher = view.findViewById(R.id.tv_publisher);
        ivCoverImage = view.findViewById(R.id.iv_cover_image);
        ivPlayCtrl = view.findViewById(R.id.iv_play_ctrl);
        ivRePlay = view.findViewById(R.id.iv_replay);
        tvPlayCtrl = view.findViewById(R.id.tv_play_ctrl);

        ivRePlay.setOnClickListener(this);
        ivPlayCtrl.setOnClickListener(this);

        svPreview = view.findViewById(R.id.sv_preview);
        // The holder is read right after the callback is attached, so getSurfaceHolder returns
        // null until initView has run.
        svPreview.setSurfaceStateCallback(mSurfaceStateCallback);
        sh = svPreview.getSurfaceHolder();
    }

    public SurfaceHolder getSurfaceHolder() {
        return sh;
    }

    public void setSurfaceStateCallback(VTCameraPreview.SurfaceStateCallback surfaceStateCallback) {
        mSurfaceStateCallback = surfaceStateCallback;
    }


    @Override
    public void notifyRecognizeResult(VTBRBookDataModel bookData) {
        // Ignored before views are bound. Text and cover are rebuilt only when bookId differs from
        // the previous result. Repeated results for one book only refresh mRecognizeData, which
        // replay then uses for the latest page.
        if (bookData != null && llBookInfo != null) {
            llBookInfo.setVisibility(View.VISIBLE);

            VTBRBookDataModel lastBookData = this.mRecognizeData;
            if (lastBookData == null || lastBookData.bookId != bookData.bookId) {
                //更新书籍库信息
                tvBookName.setText(getString(R.string.book_name, bookData.bookInfo.getBookName()));
                tvPublisher.setText(getString(R.string.publisher, bookData.bookInfo.getPublisher()));
                tvAuthor.setText(getString(R.string.author, bookData.bookInfo.getAuthor()));
                Picasso.with(getActivity()).load(bookData.bookInfo.getThumbnailCoverImage()).into(ivCoverImage);

            }
            this.mRecognizeData = bookData;
        }
    }

    @Override
    public void notifyUIChange(int state, int progress) {
        // Arguments are used by position. When progress is -3, state is the value put on the
        // download progress bar. When progress is -2 and state is 3, the play control is reset,
        // tagged TAG_PLAY and the read panel shown. Other combinations leave the UI unchanged.
        LogUtil.d(TAG, "index=" + state + ", type=" + progress);
        switch (progress) {
            case -3:
                showDownloadState();
                LogUtil.d(TAG, "progress=" + state);
                LogUtil.d(TAG, "check1=" + llDownloadState.getVisibility());
                pbDownloadProgress.setProgress(state);
                break;
            case -2:
                if (state == 3) {
                    resetPlayCtrl();
                    ivPlayCtrl.setTag(TAG_PLAY);
                    showReadState();
                }
                break;
        }
    }

    /**
     * The three show methods leave exactly one of the state panels visible.
     */
    private void showDownloadState() {
        llDownloadState.setVisibility(View.VISIBLE);
        llReadState.setVisibility(View.GONE);
        llNoBookState.setVisibility(View.GONE);
    }

    private void showReadState() {
        llDownloadState.setVisibility(View.GONE);
        llReadState.setVisibility(View.VISIBLE);
        llNoBookState.setVisibility(View.GONE);
    }

    private void showNoBookState() {
        llDownloadState.setVisibility(View.GONE);
        llReadState.setVisibility(View.GONE);
        llNoBookState.setVisibility(View.VISIBLE);
        // INVISIBLE hides the book info but keeps its layout space. Resetting clears the play tag,
        // so pause presses do nothing until a -2/3 UI event tags it TAG_PLAY again.
        llBookInfo.setVisibility(View.INVISIBLE);
        resetPlayCtrl();
    }

    @Override
    public void notifyResetPlayCtrl() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_scan;
    }

    @Override
    protected void initCreat() {

    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        switch (v.getId()) {
            case R.id.iv_replay:
                //播放声音
                VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_BTN_EF_CLICK);
                // Replay runs through the handler after 300 ms. replayAudio needs both the SDK
                // manager and a recognition result, and otherwise does nothing.
                handler.sendEmptyMessageDelayed(HANDLER_AUDIO_DELAY, 300);

                break;
            case R.id.iv_play_ctrl:
                //播放声音
                VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_BTN_EF_CLICK);
                //延迟时间后，调用暂停
                if (!VTAudioCtrl.getInstance().isVoiceStop()) {
                    // While audio is not stopped, a press schedules actionPause. Once audio is
                    // stopped, a press resumes only if the tag is TAG_PAUSED. Example: the read
                    // state sets TAG_PLAY, a press pauses to TAG_PAUSED, and the next press (audio
                    // stopped) resumes to TAG_RESUMED, which a later press can pause again.
                    handler.sendEmptyMessageDelayed(HANDLER_AUDIO_PAUSE, 300);
                } else {
                    if (ivPlayCtrl.getTag() == TAG_PAUSED) {
                        actionResume();
                    }
                }
                break;
        }
        v.setEnabled(true);
    }

    /**
     * After starting the page audio, the play control is reset, leaving its tag null.
     */
    private void replayAudio() {
        if (mVTBRSDKManager != null && mRecognizeData != null) {
            mVTBRSDKManager.playPageAudio(mRecognizeData.bookId, mRecognizeData.pageId, mRecognizeData.pageType);
            resetPlayCtrl();
        }
    }

    /**
     * Pauses only from TAG_PLAY or TAG_RESUMED, switching the icon and label to play. A null or
     * paused tag leaves everything as is.
     */
    private void actionPause() {
        //播放中
        if (ivPlayCtrl.getTag() != null && (ivPlayCtrl.getTag() == TAG_PLAY || ivPlayCtrl.getTag() == TAG_RESUMED)) {
            ivPlayCtrl.setTag(TAG_PAUSED);
            ivPlayCtrl.setImageResource(R.mipmap.ic_play);
            tvPlayCtrl.setText("播放");
            mainActivity.pauseAllAudio();
        }
    }

    /**
     * Mirror of actionPause: acts only on TAG_PAUSED and switches the control back to pause before
     * resuming all audio.
     */
    private void actionResume() {
        if (ivPlayCtrl.getTag() != null && ivPlayCtrl.getTag() == TAG_PAUSED) {
            ivPlayCtrl.setTag(TAG_RESUMED);
            ivPlayCtrl.setImageResource(R.mipmap.ic_pause);
            tvPlayCtrl.setText("暂停");
            mainActivity.resumeAllAudio();
        }
    }

    private void resetPlayCtrl() {
        // Returns when views are not yet bound.
        if (ivPlayCtrl == null) {
            return;
        }
        ivPlayCtrl.setTag(null);
        ivPlayCtrl.setImageResource(R.mipmap.ic_pause);
        tvPlayCtrl.setText("暂停");
    }

    /**
     * Inner class so handleMessage can call the fragment's private replay and pause methods when
     * the delayed click messages arrive.
     */
    public class AudioDelayHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_AUDIO_DELAY:
                    replayAudio();
                    break;
                case HANDLER_AUDIO_PAUSE:
                    actionPause();
                    break;
            }
        }
    }
}
