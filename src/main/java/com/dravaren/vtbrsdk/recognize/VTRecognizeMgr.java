/*
 * Drives picture-book recognition by passing camera frames to the base SDK engine while
 * recognition is enabled, then comparing each result with the remembered book and page. A change
 * of book, or a new page of type PAGE_TYPE_FENGMIAN, requests book info. The book-info callback
 * decides whether the book's audio resources must be downloaded; if they need no download, it
 * plays the current page's audio instead. Download and unzip events are forwarded to the download
 * listener, tagged with whether they belong to the current book, and a finished unzip for that
 * book triggers playback. Every callback is gated on canRecognize, which startRecognize sets and
 * stopRecognize and exit clear, and registered listeners can intercept results to skip the default
 * handling.
 */
package com.dravaren.vtbrsdk.recognize;

import android.content.Context;

import com.dravaren.basesdk.VTBaseSDKManager;
import com.dravaren.basesdk.api.BookInfoCallback;
import com.dravaren.basesdk.api.RecognizeCallback;
import com.dravaren.basesdk.network.entity.BookInfoEntity;
import com.dravaren.basesdk.network.entity.RecognizeEntity;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;
import com.dravaren.vtbrsdk.base.AbstractVTCameraCtrl;
import com.dravaren.vtbrsdk.base.AbstractVTDownload;
import com.dravaren.vtbrsdk.base.RealVTDownload;
import com.dravaren.vtbrsdk.base.VTDownloadMsg;
import com.dravaren.vtbrsdk.download.DownloaderInfo;
import com.dravaren.vtbrsdk.listener.IAudioStateListener;
import com.dravaren.vtbrsdk.listener.IDownloadListener;
import com.dravaren.vtbrsdk.listener.IRecognizeListener;
import com.dravaren.vtbrsdk.model.VTBRBookDataModel;
import com.dravaren.vtbrsdk.utils.BehaviorTracker;
import com.dravaren.vtbrsdk.utils.FileUtils;
import com.dravaren.vtbrsdk.utils.LogUtil;
import com.dravaren.vtbrsdk.utils.PathUtil;
import com.dravaren.vtbrsdk.utils.StorageUtils;

import java.io.File;

/**
 * Acts as the callback for camera frames, recognition results, book-info lookups and download
 * events, so one instance ties the whole flow together.
 */
public class VTRecognizeMgr
        implements AbstractVTCameraCtrl.ICameraPreviewCallback,
        RecognizeCallback,
        BookInfoCallback,
        AbstractVTDownload.IVTDownloadCallback {
    /**
     * Page-type values; only PAGE_TYPE_FENGMIAN is tested in this class, where a new page of that
     * type refetches book info instead of playing page audio.
     */
    public static final int PAGE_TYPE_FENGMIAN = 1;
    public static final int PAGE_TYPE_ZHENGWEN = 5;
    public static final int PAGE_TYPE_FENGDI = 8;
    private static final String TAG = "VTRecognizeMgr";
    /**
     * Guards the comparison of a result against mCurBookId and mCurPageId and their update, so two
     * results arriving together cannot both act on the same stale state.
     */
    private final Object lock = new Object();
    /**
     * Minimum usable storage in bytes before downloading: 100 * 1024 * 1024 = 104857600, i.e. 100
     * MiB. It is public and non-final, so callers may change the threshold.
     */
    public static int USABLESPACE = 100 * 1024 * 1024;

    private Context mContext;
    private VTBaseSDKManager mVTBaseSDKMgr;
    private VTDownloadMsg mVTDownloadMsg;
    private BookAudioWrapper mBookAudioWrapper;
    /**
     * Last book description seen in a result; it is kept when a later result carries no book, so
     * later models still have book info.
     */
    private RecognizeEntity.BrsBean.DataBean.BookBean mBookInfo;
    private boolean canRecognize;
    private int mCurBookId;
    private int mCurPageId;
    private int mCurPageType;

    private IRecognizeListener mRecognizeListener;
    private IDownloadListener mDownloadListener;
    private IAudioStateListener mAudioStateListener;
    private VTAudioCtrl mVTAudioCtrl;

    public VTRecognizeMgr(Context context) {
        mContext = context;
        // 引擎管理实体
        mVTBaseSDKMgr= VTBaseSDKManager.getInstance();
        // 下载管理
        RealVTDownload realVTDownload = new RealVTDownload(mContext,this);
        // Downloads report back to this object, since it was passed to RealVTDownload as the
        // callback.
        mVTDownloadMsg = new VTDownloadMsg(realVTDownload);
        // 绘本音频管理
        mBookAudioWrapper = new BookAudioWrapper(context);
        canRecognize = false;

        // -1 matches no real id, so the first result after construction is treated as a new book.
        mCurBookId = -1;
        mCurPageId = -1;
        mVTAudioCtrl = VTAudioCtrl.getInstance();
    }

    /**
     * Enables frame handling, cancels pending downloads, then forces a fresh recognition so the
     * page already in view is handled again.
     */
    public void startRecognize(){
        canRecognize = true;

        // 停止下载所有的任务
        mVTDownloadMsg.stopDownloadAll(true);
        reRecognize();
    }

    public void stopRecognize(){
        canRecognize = false;

        // 停止下载所有的任务
        mVTDownloadMsg.stopDownloadAll(true);
    }

    /**
     * 调用底层引擎的接口 重新对图片进行识别 可能会导致重复音频播报 适用于下载完资源后播报音频
     */
    public void reRecognize() {
        // 复位当前处理的页码，下次收到图片帧后，重新识别
        if (mCurPageId != -1) {
            // Only the page is reset, not the book, so the next result for the same book takes the
            // new-page branch and replays its audio, or refetches info on a PAGE_TYPE_FENGMIAN
            // page.
            mCurPageId = -1;
        }

        mVTBaseSDKMgr.reUploadFrame();
    }

    public boolean isCanRecognize() {
        return canRecognize;
    }

    /**
     * Clears both ids as well as disabling recognition, so the next result after a restart counts
     * as a new book; stopRecognize keeps them.
     */
    public void exit() {
        canRecognize = false;

        mCurBookId = -1;
        mCurPageId = -1;
    }

    public void setRecognizeListener(IRecognizeListener recognizeListener) {
        this.mRecognizeListener = recognizeListener;
    }

    public void setDownloadListener(IDownloadListener downloadListener) {
        this.mDownloadListener = downloadListener;
    }

    public void setAudioStateListener(IAudioStateListener audioStateListener) {
        this.mAudioStateListener = audioStateListener;
    }

    @Override
    public void onPreview(byte[] data) {

        // Frames are dropped while disabled; nothing is queued for later.
        if(!canRecognize){
            return;
        }

        mVTBaseSDKMgr.recognizeFrame(data,false,this);
    }

    @Override
    public void onRecognizeSuccess(RecognizeEntity.BrsBean brsBean, long elapsed) {
        if(!canRecognize){
            return;
        }

        VTBRBookDataModel vtbrBookDataModel = new VTBRBookDataModel();

        vtbrBookDataModel.elapsedTime = elapsed;
        // A result without a page is still reported, with a model holding only elapsedTime, and
        // never changes the current book or page.
        if (brsBean.getData() == null || brsBean.getData().getPage() == null) {
            LogUtil.i(TAG, "bad result");
            if (mRecognizeListener != null) {
                mRecognizeListener.onRecognizeSuccess(vtbrBookDataModel);
            }
            return;
        }

        vtbrBookDataModel.bookId = brsBean.getData().getPage().getBookId();
        vtbrBookDataModel.pageId = brsBean.getData().getPage().getPageId();
        vtbrBookDataModel.pageType = brsBean.getData().getPage().getType();
        vtbrBookDataModel.pagination = brsBean.getData().getPage().getPagination();
        vtbrBookDataModel.physicalIndex = brsBean.getData().getPage().getPhysicalIndex();
        vtbrBookDataModel.extraData = brsBean.getData().getPage().getExtraData();

        if (brsBean.getData().getBook() != null) {
            mBookInfo = brsBean.getData().getBook();
        }

        vtbrBookDataModel.bookInfo = mBookInfo;

        boolean isIntercepted = false;
        if (mRecognizeListener != null) {
            isIntercepted = mRecognizeListener.onRecognizeSuccess(vtbrBookDataModel);
        }
        LogUtil.d(TAG, "isIntercepted=" + isIntercepted);
        // An intercepted result returns before the state update below, so the remembered book and
        // page stay as they were and the same page is seen as new again next time.
        if (isIntercepted) {
            return;
        }

        synchronized (lock) {
            if (isNewBook(vtbrBookDataModel.bookId)) {
                LogUtil.i(TAG, "new book");
                handleNewBook(vtbrBookDataModel.bookId);

                // 上传行为数据
                BehaviorTracker.getInstance().track(vtbrBookDataModel.bookId, vtbrBookDataModel.pageId, vtbrBookDataModel.pageType, 0);
            } else if (isNewPage(vtbrBookDataModel.pageId)) {
                // 上传行为数据
                BehaviorTracker.getInstance().track(vtbrBookDataModel.bookId, vtbrBookDataModel.pageId, vtbrBookDataModel.pageType, 0);

                LogUtil.i(TAG, "new page");
                if (vtbrBookDataModel.pageType == PAGE_TYPE_FENGMIAN) {
                    handleNewBook(vtbrBookDataModel.bookId);
                } else {
                    handleNewPage(vtbrBookDataModel.pageId, vtbrBookDataModel.pageType);
                }
            } else {
                LogUtil.i(TAG, "same page");
            }

            // State is updated after the branch; onGetBookSuccess later reads mCurPageId and
            // mCurPageType to choose which page audio to play.
            mCurBookId = vtbrBookDataModel.bookId;
            mCurPageId = vtbrBookDataModel.pageId;
            mCurPageType = vtbrBookDataModel.pageType;
        }
    }

    @Override
    public void onRecognizeFail(int code, String msg) {
        // Logged before the gate, so failures show in the log even while recognition is stopped.
        LogUtil.d(TAG, "code=" + code + ", msg=" + msg);
        if(!canRecognize){
            return;
        }

        if (mRecognizeListener != null) {
            mRecognizeListener.onRecognizeFail(code, msg);
        }
    }

    private boolean isNewBook(int bookId) {
        return mCurBookId != bookId;
    }

    private boolean isNewPage(int pageId) {
        return mCurPageId != pageId;
    }

    private void handleNewBook(int bookId) {

        // Because of this check, downloadBookRes has no effect while recognition is stopped.
        if(!canRecognize){
            return;
        }

        mVTBaseSDKMgr.getBookInfo(bookId, this);
    }

    private void handleNewPage(int pageId, int pageType) {
        LogUtil.d(TAG, "pageId=" + pageId + ", pageType=" + pageType);

        if(!canRecognize){
            return;
        }

        mBookAudioWrapper.playPageAudio(pageId, pageType);
    }

    @Override
    public void onGetBookFail(int errorCode, String errorMsg) {

        if(!canRecognize){
            return;
        }

        if (mRecognizeListener != null) {
            mRecognizeListener.onGetBookInfoFail(errorCode, errorMsg);
        }
    }

    @Override
    public void onGetBookSuccess(BookInfoEntity bookInfoEntity) {

        if(!canRecognize){
            return;
        }

        if (bookInfoEntity == null) {
            return;
        }
        LogUtil.i(TAG, "bookInfo=" + bookInfoEntity.getBookId() + ", " + bookInfoEntity.getName());

        boolean isNeedDownload = mBookAudioWrapper.checkBookAudioResUpdatable(bookInfoEntity);
        boolean isIntercepted = false;
        if (mRecognizeListener != null) {
            // The listener learns whether a download is needed and may return true to take over;
            // then neither playback nor download happens here.
            isIntercepted = mRecognizeListener.onGetBookInfoSuccess(bookInfoEntity.getBookId(), isNeedDownload);
        }
        LogUtil.d(TAG, "isIntercepted=" + isIntercepted);
        if (isIntercepted) {
            return;
        }

        if (!isNeedDownload) {
            LogUtil.d(TAG, "book["+bookInfoEntity.getBookId()+"] don't need download");
            // Resources are up to date, so play the page recorded by the latest recognition
            // result.
            mBookAudioWrapper.playPageAudio(mCurPageId, mCurPageType);
            return;
        }

        // Avoids a second download when repeated results for the same book arrive while its task
        // is still running.
        if (mVTDownloadMsg.hasCurrentTask(bookInfoEntity.getBookId())) {
            LogUtil.w(TAG, "download task["+bookInfoEntity.getBookId()+"] has exist.");
            return;
        }

        //判断指定内存的可用空间
        String bookDir = PathUtil.getAppFilesDirPath(mContext);
        long freeSpace = StorageUtils.getUsableSpace(bookDir);
        LogUtil.d(TAG, "usableSpace=" + freeSpace / 1048576L);
        // Example: with 60 MiB free, 60 < 100 MiB, so if the directory holds 7 entries, 7 / 2 = 3
        // are deleted; with a single entry none is. Free space is not checked again after
        // deleting.
        if (freeSpace < USABLESPACE) {
            LogUtil.w(TAG, "No enough storage");
            //按日期排序后删除前一半绘本
            File[] mExDir = FileUtils.orderByDate(bookDir);
            for (int i = 0; i < mExDir.length / 2; i++) {
                File deletePath = mExDir[i];
                LogUtil.w(TAG, "deleteDir: " + deletePath.getAbsolutePath());
                FileUtils.deleteDir(deletePath);
            }
        }

        LogUtil.d(TAG, "url=" + bookInfoEntity.getResourceDownloadURL());
        // Resources go to the download directory under this book id; progress returns through the
        // IVTDownloadCallback methods below.
        mVTDownloadMsg.startDownload(bookInfoEntity.getResourceDownloadURL(), 2,
                PathUtil.getDownloadDirPath(mContext), bookInfoEntity.getBookId());
    }

    /**
     * A download counts as foreground when it belongs to the book last recognized.
     */
    private boolean isForeground(int bookId) {
        return bookId == mCurBookId;
    }

    @Override
    public void onStart(int bookId, int flag) {

        // Each download callback is dropped while recognition is disabled, so listeners hear
        // nothing about downloads that finish after stopRecognize.
        if (!isCanRecognize()) {
            return;
        }

        if (mDownloadListener != null) {
            mDownloadListener.onDownloadPrepare(bookId, isForeground(bookId));
        }
    }

    @Override
    public void onFileSize(int bookId, long fileSize, int flag) {

        if (!isCanRecognize()) {
            return;
        }

        if (mDownloadListener != null) {
            mDownloadListener.onDownloadStart(bookId, isForeground(bookId));
        }
    }

    @Override
    public void onProgress(int bookId, int curPos, int totalSize) {

        if (!isCanRecognize()) {
            return;
        }

        if (mDownloadListener != null) {
            mDownloadListener.onDownloading(curPos, bookId, isForeground(bookId));
        }
    }

    @Override
    public void onComplete(int bookId, DownloaderInfo downloaderInfo, int status) {

        if (!isCanRecognize()) {
            return;
        }

        if (mDownloadListener != null) {
            mDownloadListener.onDownloadEnd(bookId, isForeground(bookId));
        }
    }

    @Override
    public void onUnzipStart(int bookId, DownloaderInfo downloaderInfo, int status) {
        if (!isCanRecognize()) {
            return;
        }

        if (mDownloadListener != null) {
            mDownloadListener.onUnzipStart(bookId, isForeground(bookId));
        }
    }

    @Override
    public void onUnzipComplete(int bookId, DownloaderInfo downloaderInfo, int status) {
        if (!isCanRecognize()) {
            return;
        }

        if (mDownloadListener != null) {
            mDownloadListener.onUnzipComplete(bookId, isForeground(bookId));
        }

        // Playback follows an unzip only for the book currently in view; downloads for books the
        // user has moved away from end silently.
        if (isNewBook(bookId)) {
            return;
        }

        //音频下载解压完成时播报
        if(canRecognize){
            // Plays the page remembered from the last result; playPageAudio returns false without
            // playing if the book's audio config still cannot be loaded.
            playPageAudio(mCurBookId, mCurPageId,mCurPageType);
        }
    }

    @Override
    public void onUnzipError(int bookId, String errorMsg, DownloaderInfo downloaderInfo, int status) {
        if (!isCanRecognize()) {
            return;
        }

        if (mDownloadListener != null) {
            mDownloadListener.onUnzipError(bookId, errorMsg, isForeground(bookId));
        }
    }

    @Override
    public void onError(int bookId, int errorCode, DownloaderInfo downloaderInfo, int status) {
        if (!isCanRecognize()) {
            return;
        }

        // After notifying the listener, reRecognize resets the page so the next frame restarts the
        // book-info and download path.
        if (mDownloadListener != null) {
            mDownloadListener.onDownloadFail(bookId, isForeground(bookId));
        }
        //下载失败 重新识别
        reRecognize();
    }

    /**
     * 手动下载指定绘本的资源
     *
     * @param bookId 绘本编号
     */
    public void downloadBookRes(int bookId) {
        // Runs the same book-info request as a newly recognized book, so the download decision and
        // listener interception apply here too.
        handleNewBook(bookId);
    }

    /**
     * 检查绘本文件是否存在
     *
     * @param bookId 绘本编号
     * @return true 不存在
     */
    public boolean checkBookResExists(int bookId) {
        // True means the audio config for bookId could not be loaded, i.e. the resources are
        // missing.
        return mBookAudioWrapper.loadAudioConfig(bookId) == null;
    }

    /**
     * 播放绘本指定页码的音频
     *
     * @param bookId 绘本编号
     * @param pageId 页码编号
     * @param pageType 页面类型
     */
    public boolean playPageAudio(int bookId, int pageId,int pageType) {
        // bookId is used only for this existence check; the audio itself is chosen by pageId and
        // pageType.
        if (checkBookResExists(bookId)) {
            //绘本资源不存在
            return false;
        }
        mBookAudioWrapper.playPageAudio(pageId,pageType);
        return true;
    }

}
