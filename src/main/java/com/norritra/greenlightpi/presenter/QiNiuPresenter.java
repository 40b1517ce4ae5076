/*
 * Uploads files to Qiniu storage and builds URLs for the stored results. Each upload first fetches
 * an upload token with getToken. A task object then pushes the file or files through the Qiniu
 * UploadManager, using the token's GUID as the key prefix, and finally reports to the caller's
 * callback. Video uploads report a cover URL and a video URL; multi-file uploads go one file at a
 * time and report a result per file. The static path helpers turn a storage key into a URL on
 * files.example and append processing suffixes.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.FileUpAuth;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 七牛
 *
 */

public class QiNiuPresenter extends BasePresenter {


    //获取FileUpAuth
    private static void getToken(final SimpleResponseCallback<LzyResponse<FileUpAuth>> callback) {
        get(getFullUrl("api/FileApi/GetUpToken"), callback);
    }

    //上传单个视频
    public static void upload(File uploadFile, final VideoUploadCallback callback) {
        // Each call creates its own task, so concurrent uploads keep separate state.
        VideoUploadTask videoUploadTask = new VideoUploadTask(uploadFile, callback);
        videoUploadTask.startUpload();
    }

    //上传多个文件
    public static void upload(List<File> uploadFileList, final UploadCallback callback) {
        UploadTask uploadTask = new UploadTask(uploadFileList, callback);
        uploadTask.startUpload();
    }

    /**
     * Holds the token and result paths between the token callback and the upload callback;
     * startUpload must run before uploadVideo because mAuth is set only on token success.
     */
    private static class VideoUploadTask {

        private UploadManager mUploadManager;
        private File mVideoPath;
        private VideoUploadCallback mCallback;
        private FileUpAuth mAuth;
        private String mVideoResultPath;
        private String mThumbnailResultPath;

        public VideoUploadTask(File videoPath, VideoUploadCallback callback) {
            mVideoPath = videoPath;
            mCallback = callback;
            mUploadManager = new UploadManager();
        }

        public void startUpload() {
            getToken(new SimpleResponseCallback<LzyResponse<FileUpAuth>>() {
                @Override
                public void onSucess(LzyResponse<FileUpAuth> fileUpAuthLzyResponse) {
                    mAuth = fileUpAuthLzyResponse.Data;
                    uploadVideo();
                }

                @Override
                public void onFilure(String error) {
                    // A token failure ends the task here, and no upload is attempted.
                    mCallback.onError("获取Token失败:" + error);
                }
            });
        }

        private void uploadVideo() {
            // The key is the token's GUID plus .mp4; for example, GUID abc gives key abc.mp4.
            mUploadManager.put(mVideoPath, mAuth.getGuidStr() + ".mp4", mAuth.getAuth(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        mVideoResultPath = getFullPath(key);
                        mThumbnailResultPath = getVideoCoverPath(key);
                        mCallback.onCompleted(mThumbnailResultPath, mVideoResultPath);
                    } else {
                        mCallback.onError(info.error);
                    }
                }
            }, null);
        }
    }

    /**
     * Uploads a list of files one after another; each completion handler records a result and
     * starts the next file, so results stay in input order.
     */
    private static class UploadTask {

        private UploadManager mUploadManager;
        private List<File> mFileList = new ArrayList<>();
        private UploadCallback mCallback;
        private List<UploadResult> mUploadResultList = new ArrayList<>();
        private FileUpAuth mAuth;

        private UploadTask(List<File> uploadPathList, UploadCallback callback) {
            mCallback = callback;
            // Copies the caller's list into its own, since upload removes entries as it goes.
            mFileList.addAll(uploadPathList);
            mUploadManager = new UploadManager();
        }

        public void startUpload() {
            getToken(new SimpleResponseCallback<LzyResponse<FileUpAuth>>() {
                @Override
                public void onSucess(LzyResponse<FileUpAuth> fileUpAuthLzyResponse) {
                    mAuth = fileUpAuthLzyResponse.Data;
                    upload();
                }


                @Override
                public void onFilure(String error) {
                    mCallback.onError("获取Token失败:" + error);
                }
            });
        }

        public void upload() {
            // When the list is empty, including a list that was empty from the start, onCompleted
            // receives every result collected so far.
            if (mFileList.size() > 0) {
                File file = mFileList.remove(0);
                // Keys are numbered from 1 by counting the results already recorded: with GUID abc
                // the files become abc1.jpg, abc2.jpg and so on.
                mUploadManager.put(file, mAuth.getGuidStr() + String.valueOf(mUploadResultList.size() + 1) + ".jpg", mAuth.getAuth(), new UpCompletionHandler() {
                    File mUploadFile = file;

                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // A failed file is recorded with isOk false and its error, and the loop
                        // continues rather than stopping.
                        mUploadResultList.add(new UploadResult(mUploadFile, info.isOK(), getFullPath(key), info.error));
                        upload();
                    }
                }, null);
            } else {
                mCallback.onCompleted(mUploadResultList);
            }
        }
    }

    public static String getFullPath(String path) {
        return String.format(Locale.US, "http://%s/%s", "files.example", path);

    }

    public static String getVideoCoverPath(String path) {
        if(path.startsWith("http://")) {
            return path + "?vframe/jpg/offset/0";
        } else {
            return String.format(Locale.US, "http://%s/%s?vframe/jpg/offset/0", "files.example", path);
        }

    }

    public static String getImageThumbPath(String imgUrl, int width, int height) {
        return imgUrl + "?imageView2/1/w/" + width + "/h/" + height + "/format/jpg/q/75";

    }

    public static String getVideoThumbPath(String imgUrl, int width, int height) {
        return imgUrl + "?vframe/jpg/offset/0/imageView2/1/w/" + width + "/h/" + height + "/format/jpg/q/75";
    }

    public interface UploadCallback {
        void onCompleted(List<UploadResult> results);

        void onError(String error);
    }

    public interface VideoUploadCallback {
        void onCompleted(String coverPath, String videoPath);

        void onError(String error);
    }

    public static class UploadResult {
        public UploadResult(File path, boolean result, String resultPath, String error) {
            uploadFile = path;
            isOk = result;
            this.path = resultPath;
            this.error = error;
        }

        public boolean isOk;
        public String path;
        public String error;
        public File uploadFile;
    }
}
