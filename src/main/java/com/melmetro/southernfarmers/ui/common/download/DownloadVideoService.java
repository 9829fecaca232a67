/*
 * Plays a video from a relative path, first downloading it into the local video folder if no copy
 * is there. onStartCommand checks for the file and opens an existing copy at once; otherwise
 * DownLoadPresenter fetches it, and success or showError finishes later. After playback starts or
 * the download fails, the service posts close_download_service through the presenter's RxManager
 * and stops itself.
 */
package com.melmetro.southernfarmers.ui.common.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.melmetro.lib.common.tool.StorageUtils;
import com.melmetro.lib.net.DownloadProgressListener;

import java.io.File;

public class DownloadVideoService extends Service implements DownloadContract.DownLoadView {

    Context mContext;
    String downloadUrl;
    /**
     * Created with the service and attached to it in onCreate. Its RxManager holds the download
     * subscription and also posts the close event.
     */
    private DownLoadPresenter mPresenter = new DownLoadPresenter();

    /**
     * Builds the start intent, and onStartCommand acts only when this URL extra has the form
     * folder/name.
     */
    public static Intent createService(Context context, String downUrl) {
        Intent intent = new Intent(context, DownloadVideoService.class);
        intent.putExtra("URL", downUrl);
        return intent;
    }

    /**
     * Returns a plain intent naming this service, with no extras, for use when stopping it.
     */
    public static Intent stopService(Context context) {
        return new Intent(context, DownloadVideoService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Must run before onStartCommand so the presenter has this service as its view when a
        // download reports back.
        mPresenter.attachV(this,this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without the URL extra, including a null restart intent, do nothing.
        if (intent != null && intent.hasExtra("URL")) {
            downloadUrl = intent.getStringExtra("URL");
            // Makes sure the video folder exists before a download writes into it.
            File file = new File(StorageUtils.getStorageFile(), "nannongyinong/download/video");
            if (!file.exists()) {
                file.mkdirs();
            }
            // Only a path with exactly one slash is handled: "videos/a.mp4" splits in two and the
            // file is stored as a.mp4. "a.mp4" or "x/y/a.mp4" leave the service running with no
            // action.
            String[] videoFlag = downloadUrl.split("/");
            if (videoFlag.length == 2) {
                File videoFile = new File(StorageUtils.getStorageFile(), "nannongyinong/download/video/" + videoFlag[1]);
                // A copy saved earlier is played without any network request.
                if (videoFile.exists()) {
                    showLocalVideo(videoFile.getPath());
                    mPresenter.mRxManager.post("close_download_service", "");
                    stopSelf();
                } else {

                    // The relative path is appended to the fixed video host to form the download
                    // address.
                    String local = "http://video-store.example/" + downloadUrl;
                    // Progress reports are received and dropped, and completion arrives only
                    // through success or showError.
                    mPresenter.download(local, videoFile.getPath(), new DownloadProgressListener() {
                        @Override
                        public void onProgress(long bytesRead, long contentLength, boolean done) {

                        }
                    });
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Opens the file with whatever activity views video/mp4, and NEW_TASK is needed because a
     * service has no activity task to launch into.
     */
    private void showLocalVideo(String videoPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(new File(videoPath));
        intent.setDataAndType(uri, "video/mp4");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is cleaned up after the base teardown, through both its RxManager and its
        // own unsubscribe.
        mPresenter.mRxManager.clear();
        mPresenter.unsubscribe();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void success(String path) {
        showLocalVideo(path);
        mPresenter.mRxManager.post("close_download_service", "");
        stopSelf();
    }

    @Override
    public void showError(Throwable e) {
        mPresenter.mRxManager.post("close_download_service", "");
        stopSelf();
    }
}
