package com.jph.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TakePhoto 4.0.x's TakePhotoImpl (com.jph.takephoto, not served by any registry):
 * the camera by ACTION_IMAGE_CAPTURE, the gallery by ACTION_GET_CONTENT (several images with
 * EXTRA_ALLOW_MULTIPLE), the crop by the system's crop screen or, without one, centred in code, and
 * the compression in code (sampled down to the longest side, then the JPEG quality lowered to the
 * size). Files go to the app's cache under takephoto/; results reach the listener on the main
 * thread.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 0x7a01;
    private static final int REQUEST_PICK = 0x7a02;
    private static final int REQUEST_CROP = 0x7a03;

    private final Activity activity;
    private final TakeResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private CropOptions cropOptions;
    /**
     * The pending files and options live only in these fields here, so they are lost if the
     * activity is recreated while the camera or picker is open; TakePhoto saves them through its
     * onSaveInstanceState.
     */
    private File outFile;
    private File captureFile;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // no own gallery here: the system's picker serves single and multiple picks alike
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(new File(outPutUri.getPath()), null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(new File(outPutUri.getPath()), options);
    }

    @Override
    public void onPickFromGallery() {
        pick(1, null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(1, new File(outPutUri.getPath()), options);
    }

    @Override
    public void onPickMultiple(int limit) {
        pick(limit, null, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        pick(limit, null, options);
    }

    private void capture(File out, CropOptions options) {
        outFile = out;
        cropOptions = options;
        // with a crop, the camera writes to a scratch file and the crop to out
        captureFile = options == null ? out : newFile("capture");
        captureFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, shareable(captureFile))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    private void pick(int limit, File out, CropOptions options) {
        this.limit = Math.max(1, limit);
        outFile = out;
        cropOptions = options;
        // Picks of several images also go to the system picker, which is given no limit, so extra
        // images are only dropped later in onActivityResult; TakePhoto opens its own album screen
        // for multiple picks and passes it the limit.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, this.limit > 1);
        start(intent, REQUEST_PICK);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(null), "没有可用的应用: " + intent.getAction());
        }
    }

    /** A content Uri of the app's FileProvider (authority package + ".fileprovider"), else a file Uri. */
    private Uri shareable(File file) {
        try {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    private File newFile(String prefix) {
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, prefix + "_" + System.nanoTime() + ".jpg");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            List<File> files = new ArrayList<>();
            if (requestCode == REQUEST_CROP) {
                files.add(outFile);
            } else if (requestCode == REQUEST_CAPTURE) {
                if (cropOptions != null && systemCrop(captureFile)) {
                    return;
                }
                files.add(cropOptions == null ? captureFile : crop(captureFile, outFile, cropOptions));
            } else {
                List<Uri> uris = pickedUris(data);
                for (int i = 0; i < uris.size() && i < limit; i++) {
                    File copy = copy(uris.get(i), newFile("pick"));
                    if (cropOptions == null) {
                        files.add(copy);
                    } else if (outFile != null && limit == 1 && systemCrop(copy)) {
                        return;
                    } else {
                        files.add(crop(copy, outFile != null && limit == 1 ? outFile : newFile("crop"), cropOptions));
                    }
                }
                if (files.isEmpty()) {
                    listener.takeFail(new TResult(null), "没有选择图片");
                    return;
                }
            }
            deliver(files);
        } catch (IOException e) {
            listener.takeFail(new TResult(null), String.valueOf(e.getMessage()));
        }
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private File copy(Uri uri, File to) throws IOException {
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(to)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return to;
    }

    /** Opens the system's crop screen on source, into outFile; false when there is none or it is unwanted. */
    private boolean systemCrop(File source) {
        // With isWithOwnCrop no screen opens here and the image is cut centred in code without the
        // user; TakePhoto instead opens its own crop screen.
        if (cropOptions.isWithOwnCrop()) {
            return false;
        }
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(shareable(source), "image/*")
                .putExtra("crop", "true")
                .putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, shareable(outFile))
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        putPositive(intent, "aspectX", cropOptions.getAspectX());
        putPositive(intent, "aspectY", cropOptions.getAspectY());
        putPositive(intent, "outputX", cropOptions.getOutputX());
        putPositive(intent, "outputY", cropOptions.getOutputY());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        outFile.getParentFile().mkdirs();
        activity.startActivityForResult(intent, REQUEST_CROP);
        return true;
    }

    private static void putPositive(Intent intent, String key, int value) {
        if (value > 0) {
            intent.putExtra(key, value);
        }
    }

    /** Cuts the largest centred part of the aspect ratio out of source and scales it to the output size. */
    private static File crop(File source, File to, CropOptions options) throws IOException {
        Bitmap bitmap = decode(source, 2048);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (options.getAspectX() > 0 && options.getAspectY() > 0) {
            if ((long) w * options.getAspectY() > (long) h * options.getAspectX()) {
                w = (int) ((long) h * options.getAspectX() / options.getAspectY());
            } else {
                h = (int) ((long) w * options.getAspectY() / options.getAspectX());
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2,
                Math.max(1, w), Math.max(1, h));
        if (options.getOutputX() > 0 && options.getOutputY() > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, options.getOutputX(), options.getOutputY(), true);
        }
        to.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(to)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return to;
    }

    /** Decodes file, sampled down by powers of two until its longest side is at most maxSide. */
    private static Bitmap decode(File file, int maxSide) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (maxSide > 0 && Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSide * 2) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        return bitmap;
    }

    /** Hands the files over, compressed first (off the main thread) when compression is on. */
    private void deliver(final List<File> files) {
        final List<TImage> images = new ArrayList<>();
        for (File f : files) {
            images.add(new TImage(f.getPath()));
        }
        if (compressConfig == null) {
            listener.takeSuccess(new TResult(images));
            return;
        }
        final ProgressDialog dialog = showCompressDialog ? ProgressDialog.show(activity, null, "正在压缩照片...") : null;
        final CompressConfig config = compressConfig;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                for (TImage image : images) {
                    try {
                        image.setCompressPath(compress(new File(image.getOriginalPath()), config));
                    } catch (IOException e) {
                        error = String.valueOf(e.getMessage());
                    }
                }
                final String failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (failure == null) {
                            listener.takeSuccess(new TResult(images));
                        } else {
                            listener.takeFail(new TResult(images), failure);
                        }
                    }
                });
            }
        }, "takephoto-compress").start();
    }

    /** The path of a copy within the config's limits, or the original's when it already is. */
    private String compress(File original, CompressConfig config) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getPath(), bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        if (longest > 0 && longest <= config.getMaxPixel() && original.length() <= config.getMaxSize()) {
            return original.getPath();
        }
        Bitmap bitmap = decode(original, config.getMaxPixel());
        float scale = Math.min(1f, config.getMaxPixel() / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > config.getMaxSize() && quality > 5);
        File to = newFile("compress");
        try (OutputStream out = new FileOutputStream(to)) {
            bytes.writeTo(out);
        }
        return to.getPath();
    }
}
