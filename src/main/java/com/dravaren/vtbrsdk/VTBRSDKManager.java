/*
 * Exposes the SDK's public calls by delegating to a base SDK manager, a camera manager, a
 * recognition manager and the shared audio controller, and relays their callbacks to listeners
 * supplied by the app. The constructor stores the context in a static weak reference and registers
 * this object as the audio controller's inner state listener. init starts the audio subscriber,
 * sets up logging, deletes the download directory and attaches the base SDK; exit releases audio,
 * detaches the base SDK and exits recognition. Initialization results come back through
 * onInitSuccess and onInitFail, and audio state events are turned into listener calls plus
 * behavior tracking.
 */
package com.dravaren.vtbrsdk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dravaren.basesdk.VTBaseSDKManager;
import com.dravaren.basesdk.api.InitializeCallback;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;
import com.dravaren.vtbrsdk.audio.event.AudioStateEvent;
import com.dravaren.vtbrsdk.audio.listner.IAudioStateInnerListener;
import com.dravaren.vtbrsdk.base.AbstractVTCameraCtrl;
import com.dravaren.vtbrsdk.camera.VTCameraCtrl;
import com.dravaren.vtbrsdk.camera.VTCameraMgr;
import com.dravaren.vtbrsdk.listener.IAudioStateListener;
import com.dravaren.vtbrsdk.listener.IDownloadListener;
import com.dravaren.vtbrsdk.listener.IInitializeListener;
import com.dravaren.vtbrsdk.listener.IRecognizeListener;
import com.dravaren.vtbrsdk.recognize.VTRecognizeMgr;
import com.dravaren.vtbrsdk.utils.BehaviorTracker;
import com.dravaren.vtbrsdk.utils.FileUtils;
import com.dravaren.vtbrsdk.utils.LogUtil;
import com.dravaren.vtbrsdk.utils.PathUtil;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 媒体机器人对外提供的API入口
 *
 */
public class VTBRSDKManager implements InitializeCallback, IAudioStateInnerListener {
    private static final String TAG = "VTBRSDKManager";
    
    private VTBaseSDKManager mVTBaseSDKMgr;
    private VTCameraMgr mVTCameraMgr;
    private VTRecognizeMgr mVTRecognizeMgr;
    private VTAudioCtrl mVTAudioCtrl;
    
    private IInitializeListener mInitializeListener;
    private IAudioStateListener mAudioStateListener;
    
    /**
     * Static, so it is shared by every instance and each constructor call replaces it; it does not
     * keep the context alive, so getContext returns null once the context is collected.
     */
    private static WeakReference<Context> mContext;
    
    /**
     * 构造方法
     *
     * @param context 应用上下文
     */
    public VTBRSDKManager(@NonNull Context context) {
        mContext = new WeakReference<>(context);
        // The base manager comes from a shared instance, so every manager object attaches,
        // detaches and initializes the same one.
        mVTBaseSDKMgr = VTBaseSDKManager.getInstance();
        // 创建一个相机管理类
        mVTCameraMgr = new VTCameraMgr();
        // 创建一个识别管理类
        mVTRecognizeMgr = new VTRecognizeMgr(getContext());
        // The audio controller is also a single shared instance; registering this object as its
        // inner listener replaces any earlier manager, so only the most recently constructed one
        // receives audio state events.
        mVTAudioCtrl = VTAudioCtrl.getInstance();
        // 注册一个音频播放回调监听
        mVTAudioCtrl.setAudioStateInnerListener(this);
    }
    
    /**
     * 初始化音频、日志，清理下载目录并绑定基础SDK
     */
    public void init() {
        // 创建音频管理
        startSubscriber();
        // 日志打印初始化
        LogUtil.init();
        // 删掉上次启动遗留下来的资源
        FileUtils.deleteDir(new File(PathUtil.getDownloadDirPath(mContext.get())));
        // Attaching comes after audio, logging and the download directory cleanup; the context
        // here and in the path above is read from the weak reference and may be null if it was
        // collected.
        mVTBaseSDKMgr.attach(mContext.get());
    }
    
    /**
     * 释放音频、基础SDK和识别模块
     */
    public void exit() {
        // 释放音频管理
        stopSubscriber();
        // Audio is released first, so later pause, resume or stop calls reach a controller with no
        // audio manager and do nothing.
        mVTBaseSDKMgr.detach();
        mVTRecognizeMgr.exit();
    }
    
    /**
     * 获取上下文
     *
     * @return 返回上下文
     */
    public static Context getContext() {
        // Throws NullPointerException if no manager has been constructed yet, because the static
        // reference is still unset.
        return mContext.get();
    }
    
    /**
     * 开始SDK初始化
     *
     * @param appKey          开发者身份标识
     * @param initializeLisnter SDK初始化监听回调
     */
    public void initialize(String appKey, IInitializeListener initializeLisnter) {
        // Stored before delegating so that a result reported through onInitSuccess or onInitFail,
        // even right away, finds it; this overwrites any listener set through
        // setInitializeListener.
        mInitializeListener = initializeLisnter;
        // Without a base manager nothing is initialized and no callback ever fires.
        if (mVTBaseSDKMgr != null) {
            mVTBaseSDKMgr.initialize(getContext(), appKey, this);
        }
    }
    
    /**
     * 使用默认相机打开相机
     *
     * @return 始终返回 true
     */
    public boolean openCamera() {
        if (null != mVTCameraMgr) {
            //此处创建一个默认的相机实例并传入
            VTCameraCtrl tempCameraCtrl = new VTCameraCtrl();
            // Each call builds a fresh default camera controller; the recognition manager is
            // passed along so frames from that camera can feed recognition.
            mVTCameraMgr.startCamera(tempCameraCtrl, mVTRecognizeMgr);
        }
        // The result does not reflect whether the camera actually opened.
        return true;
    }
    
    /**
     * 使用自定义相机打开相机
     *
     * @param cameraCtrl 相机控制的抽象类
     * @return 始终返回 true
     */
    public boolean openCamera(AbstractVTCameraCtrl cameraCtrl) {
        if (null != mVTCameraMgr) {
            // The caller's controller is passed through unchecked, so null handling depends on the
            // camera manager.
            mVTCameraMgr.startCamera(cameraCtrl, mVTRecognizeMgr);
        }
        return true;
    }
    
    /**
     * 关闭相机
     */
    public void closeCamera() {
        if (null != mVTCameraMgr) {
            mVTCameraMgr.closeCamera();
        }
    }
    
    /**
     * 开始识别
     *
     * @return 始终返回 true
     */
    public boolean startRecognize() {
        LogUtil.d(TAG, "");
        if (null != mVTRecognizeMgr) {
            // true is returned regardless of whether recognition started.
            mVTRecognizeMgr.startRecognize();
        }
        return true;
    }

    /**
     * 停止识别
     */
    public void stopRecognize() {
        LogUtil.d(TAG, "");
        if (null != mVTRecognizeMgr) {
            mVTRecognizeMgr.stopRecognize();
        }
    }
    
    /**
     * 重新识别
     */
    public void reRecognize() {
        LogUtil.d(TAG,"recognize again");
        if (null != mVTRecognizeMgr) {
            mVTRecognizeMgr.reRecognize();
        }
    }
    
    /**
     * 暂停播放中的所有音频
     */
    public void pauseAllAudio() {
        // No null check is needed because the controller is set in the constructor; the controller
        // itself ignores the call when no audio manager exists, as before init or after exit.
        mVTAudioCtrl.pauseAllAudio();
    }
    
    /**
     * 恢复播放所有音频
     * <p/>
     * 与 {@link #pauseAllAudio()}配对使用
     */
    public void resumeAllAudio() {
        mVTAudioCtrl.resumeAllAudio();
    }
    
    /**
     * 停止播放中的所有音频
     */
    public void stopAllAudio() {
        mVTAudioCtrl.stopAllAudio();
    }
    
    /**
     * 设置识别结果监听
     *
     * @param recognizeListener 识别结果监听
     */
    public void setRecognizeListener(IRecognizeListener recognizeListener) {
        if (null != mVTRecognizeMgr) {
            // The listener is handed straight to the recognition manager rather than kept here.
            mVTRecognizeMgr.setRecognizeListener(recognizeListener);
        }
    }
    
    /**
     * 设置资源下载监听
     *
     * @param downloadListener 资源下载监听
     */
    public void setDownloadListener(IDownloadListener downloadListener) {
        if (null != mVTRecognizeMgr) {
            mVTRecognizeMgr.setDownloadListener(downloadListener);
        }
    }
    
    /**
     * 注册音频播放的回调
     *
     * @param audioListener 音频播放监听
     */
    public void setAudioStateListener(IAudioStateListener audioListener) {
        // Read on every audio state event; if null, events still reach the behavior tracker but
        // nothing is reported to the app.
        mAudioStateListener = audioListener;
    }
    
    /**
     * 设置初始化结果监听
     *
     * @param initializeListener 初始化结果监听
     */
    public void setInitializeListener(IInitializeListener initializeListener) {
        mInitializeListener = initializeListener;
    }
    
    /**
     * 创建音频管理
     */
    private void startSubscriber() {
        mVTAudioCtrl.startSubscriber();
    }
    
    /**
     * 释放音频管理
     */
    private void stopSubscriber() {
        mVTAudioCtrl.stopSubscriber();
    }
    
    /**
     * 获取阅读记录二维码地址
     *
     * @return 网页地址
     */
    @Nullable
    public String getReadRecordUrl() {
        // Unlike most methods here, this one has no null guard on the base manager.
        return mVTBaseSDKMgr.getReadRecordQRUrl();
    }
    
    /**
     * 初始化失败回调
     *
     * @param initStateCode 初始化失败时, 对应错误码
     * @param initStateMsg  初始化失败时, 对应错误码的提示信息
     */
    @Override
    public void onInitFail(int initStateCode, String initStateMsg) {
        if (null != mInitializeListener) {
            mInitializeListener.onInitFail(initStateCode, initStateMsg);
        }
    }
    
    /**
     * 初始化成功回调
     */
    @Override
    public void onInitSuccess() {
        if (null != mInitializeListener) {
            mInitializeListener.onInitSuccess();
        }
    }
    
    /**
     * 下载书籍资源
     *
     * @param bookId 书籍id
     */
    public void downloadBookRes(int bookId) {
        // Called without a null guard, unlike the recognition listener setters.
        mVTRecognizeMgr.downloadBookRes(bookId);
    }
    
    /**
     * 查询当前点读资源文件是否存在
     *
     * @param bookId 书籍id
     */
    public boolean checkBookResExists(int bookId) {
        return mVTRecognizeMgr.checkBookResExists(bookId);
    }
    
    /**
     * 开始播放对于页面中的音频
     *
     * @param bookId     书籍id
     * @param pageId     内页的页id号
     * @param clickIndex 点读资源索引
     */
    public boolean playPageAudio(int bookId, int pageId, int clickIndex) {
        return mVTRecognizeMgr.playPageAudio(bookId, pageId, clickIndex);
    }
    
    /**
     * 实现音频播放状态监听
     *
     * @param audioStateEvent 播放状态
     */
    @Override
    public void onAudioStateListener(AudioStateEvent audioStateEvent) {
        // For example, a PageAudio event with state START and id 5 calls onPageAudioStart(5) and
        // then startPageAudio(5) on the tracker; any other state calls onPageAudioComplete(5) and
        // stopPageAudio(5). Event types other than PageAudio and SysAudio are ignored.
        switch (audioStateEvent.type) {
            case PageAudio:
                if (audioStateEvent.state == AudioStateEvent.State.START) {
                    if (null != mAudioStateListener) {
                        mAudioStateListener.onPageAudioStart(audioStateEvent.id);
                    }
                    // The tracker is updated whether or not an app listener is registered.
                    BehaviorTracker.getInstance().startPageAudio(audioStateEvent.id);
                } else {
                    // Every state other than START is treated as completion.
                    if (null != mAudioStateListener) {
                        mAudioStateListener.onPageAudioComplete(audioStateEvent.id);
                    }
                    BehaviorTracker.getInstance().stopPageAudio(audioStateEvent.id);
                }
                break;
            case SysAudio:
                if (null != mAudioStateListener) {
                    // The state is not checked for system audio; every SysAudio event is reported
                    // as completed.
                    mAudioStateListener.onSysAudioComplete(audioStateEvent.id);
                }
                break;
            default:
                break;
        }
    }
}
