/*
 * Downloads an update APK in the background and reports each stage through notifications. A start
 * intent supplies the URL and version; the service clears the APK directory, hands the download to
 * DownLoadPresenter, and receives byte counts in onProgress. The presenter then calls success or
 * showError on this service as its view. On success the archive's package name and signatures must
 * match the installed app before the installer opens; otherwise the file is deleted and the
 * failure path runs. The isDownloading flag, shared by these callbacks, keeps a second start from
 * beginning a parallel download.
 */
package com.melmetro.southernfarmers.ui.common.version.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.melmetro.lib.common.tool.FileUtil;
import com.melmetro.lib.common.tool.StorageUtils;
import com.melmetro.lib.net.DownloadProgressListener;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.constants.AppConstants;
import com.melmetro.southernfarmers.ui.common.download.DownLoadPresenter;
import com.melmetro.southernfarmers.ui.common.download.DownloadContract;
import com.melmetro.southernfarmers.ui.common.version.VersionConstants;

import java.io.File;
import java.util.Arrays;
import java.util.Random;

public class CheckVersionService extends Service implements DownloadContract.DownLoadView, DownloadProgressListener {
    private Context mContext;
    /**
     * True from the moment a download starts until success, showError or onDestroy; onStartCommand
     * refuses new downloads while it is set, and onProgress cancels notices while it is not.
     */
    private boolean isDownloading = false;
    /**
     * URL and version come from the last start intent that carried a URL, so a start without one
     * reuses them and the failure notice can rebuild a retry intent.
     */
    private String downloadUrl;
    private String newVersion;
    private NotificationManager mNotificationManager;
    /**
     * The start, progress and failure notices share this id, so each replaces the one before
     * instead of stacking.
     */
    private final int NOTIFICATION_ID = 559240;
    /**
     * Every notice here uses this channel; onCreate registers it on API 26 and later.
     */
    private static final String CHANNEL_ID = "app_update";
    /**
     * Last percentage computed in onProgress.
     */
    private int progress;
    /**
     * Created with the service; onCreate attaches this service to it as the download view.
     */
    private DownLoadPresenter mPresenter=new DownLoadPresenter();

    /**
     * Builds the explicit start intent with both extras; onStartCommand reads them only when the
     * URL extra is present.
     */
    public static Intent createService(Context context, String downloadUrl, String newVersion) {
        Intent intent = new Intent(context, CheckVersionService.class);
        intent.putExtra(VersionConstants.Extra.EXTRA_STRING_DOWNLOAD_URL, downloadUrl);
        intent.putExtra(VersionConstants.Extra.EXTRA_STRING_VERSION, newVersion);
        return intent;
    }

    /**
     * Builds an explicit intent that names this service and carries no extras.
     */
    public static Intent stopServiceIntent(Context context) {
        Intent intent = new Intent(context, CheckVersionService.class);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // On API 26 and later a notification needs a registered channel; low importance posts the
        // update notices without sound.
        if (Build.VERSION.SDK_INT >= 26) mNotificationManager.createNotificationChannel(new android.app.NotificationChannel(CHANNEL_ID, "软件更新", NotificationManager.IMPORTANCE_LOW));
        // Removes any notices this app still shows before new ones are posted.
        mNotificationManager.cancelAll();
        // Attaching here, before any start, lets success and showError reach this service when a
        // download ends.
        mPresenter.attachV(mContext,this);
    }

    @Override
    public void onDestroy() {
        // Clearing the flag makes any late progress callback cancel the notices instead of posting
        // new progress.
        isDownloading = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            //获取下载URL
            if (intent.getExtras().containsKey(VersionConstants.Extra.EXTRA_STRING_DOWNLOAD_URL)) {
                downloadUrl = intent.getStringExtra(VersionConstants.Extra.EXTRA_STRING_DOWNLOAD_URL);
                // The version is read together with the URL and later names the APK file.
                newVersion = intent.getStringExtra(VersionConstants.Extra.EXTRA_STRING_VERSION);
            }
        }
        if (!isDownloading) {
            // A missing URL, or one not starting with http (https also passes), ends the start
            // without downloading, and the flag stays false.
            if (downloadUrl == null || !downloadUrl.startsWith("http")) {
                return super.onStartCommand(intent, flags, startId);
            }
            // With storage not mounted no download starts and the flag stays false, so a later
            // start can try again.
            if (!StorageUtils.isMount()) {
                Toast.makeText(mContext,"储存卡未就绪,无法更新版本",Toast.LENGTH_SHORT).show();
                return super.onStartCommand(intent, flags, startId);
            }
            // The flag is set before the download is queued, so a start that arrives meanwhile
            // takes the else branch and only shows a toast.
            isDownloading = true;
            File directory = new File(StorageUtils.getStorageFile(),
                    AppConstants.APK_DIRECTORY);
            // Deleting the directory removes earlier downloads; it is recreated below when absent.
            FileUtil.deleteFile(directory);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // For example, version 2.1 gives nannongyinong_2.1.apk inside the APK directory.
            String fileName = String.format("nannongyinong_%s.apk", newVersion);
            File file = new File(directory,fileName);
            // The start notice goes up before the download call, so the progress notices replace
            // it under the shared id.
            showDownloadStartNotice();
            // This service is passed as the progress listener, so onProgress receives the byte
            // counts.
            mPresenter.download(downloadUrl, file.getAbsolutePath(),this);
        } else {
            Toast.makeText(mContext,"软件正在更新中...",Toast.LENGTH_SHORT).show();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Posts the first notice under the shared id; FLAG_NO_CLEAR keeps it when the user clears all
     * notifications.
     */
    public void showDownloadStartNotice() {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setContentTitle("软件更新");
        mBuilder.setContentText("开始下载");
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        Notification notification = mBuilder.build();
        notification.flags = Notification.FLAG_NO_CLEAR;
        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Replaces the shared-id notice with the current percentage; %% in the format prints a literal
     * percent sign, so progress 25 gives text ending in 25%.
     */
    public void showDownlaodingNotice(int progress) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setContentTitle("软件更新");
        mBuilder.setContentText(String.format("已下载%d%%",progress));
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setAutoCancel(false);
        Notification notification = mBuilder.build();
        notification.flags = Notification.FLAG_NO_CLEAR;
        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Builds the finished notice, whose tap opens the install view for the file, then cancels all
     * earlier notices and posts it under a random id instead of the shared one.
     */
    public void showDownloadedNotice(File file) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setContentTitle("软件更新");
        mBuilder.setContentText("已下载,点击安装");
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setAutoCancel(true);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 a file URI may not be handed to another app, so a FileProvider content URI
        // with a read grant is used; older versions pass the file URI directly.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(mContext, "com.melmetro.southernfarmers.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Request code 0; recent Android versions require PendingIntents to state whether they are
        // mutable.
        PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(pIntent);
        Notification notification = mBuilder.build();
        mNotificationManager.cancelAll();
        mNotificationManager.notify(new Random(System.nanoTime()).nextInt(), notification);
    }

    /**
     * Posts a retry notice under the shared id; tapping it sends the same URL and version back to
     * onStartCommand through a service PendingIntent.
     */
    public void showDownloadFailNotifice(String downloadUrl,String newVersion) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setContentTitle("软件更新");
        mBuilder.setContentText("下载失败,点击重试");
        mBuilder.setAutoCancel(true);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        Intent intent = CheckVersionService.createService(mContext, downloadUrl,newVersion);
        // PendingIntent matching ignores extras, so the action is what sets this intent apart from
        // other intents aimed at the service.
        intent.setAction(VersionConstants.Action.PENDING_ACTION);
        PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(pendingIntent);
        Notification notification = mBuilder.build();
        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Receives cumulative byte counts; a contentLength of -1 means the size is unknown, so no
     * percentage is shown.
     */
    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
        Log.e("TAG", "bytesRead:" + bytesRead);
        Log.e("TAG", "contentLength:" + contentLength);
        Log.e("TAG", "done:" + done);
        if (!isDownloading) {
            mNotificationManager.cancelAll();
        }
        if (contentLength != -1 && isDownloading) {
            // Multiplying in long before dividing avoids int overflow on large files, and the
            // result is truncated: 512 of 2048 bytes gives 100*512/2048 = 25.
            int progress = (int) (100 * bytesRead / contentLength);
            this.progress = progress;
            showDownlaodingNotice(progress);
            Log.e("TAG", progress + "% done");
        }
    }

    /**
     * Clears the flag so a new start can download again, and the retry notice replaces the
     * progress notice under the shared id.
     */
    @Override
    public void showError(Throwable e) {
        Toast.makeText(this.getApplicationContext(), "更新文件下载失败,请检查网络或储存空间", Toast.LENGTH_SHORT).show();
        isDownloading = false;
        //下载出错停止下载
        showDownloadFailNotifice(downloadUrl,newVersion);
        e.printStackTrace();
    }

    /**
     * The argument is used as the local path of the saved APK.
     */
    @Override
    public void success(String url) {
        isDownloading = false;
        File file = new File(url);
        // A file that fails the signature check is deleted and sent through showError, so the user
        // sees the toast and the retry notice.
        if (!hasSameSignature(mContext, file)) {
            file.delete();
            showError(new IllegalStateException(url));
            return;
        }
        // Posts the tap-to-install notice and then opens the installer at once; install repeats
        // the file and signature checks.
        showDownloadedNotice(file);
        //掉系统安装
        CheckVersionService.install(mContext, url);
        //下载文件完毕后,停止服务
        stopSelf();
    }

    /**
     * Opens the system installer for the APK at path and returns true; returns false without
     * starting anything when the file is missing, not a regular file, empty, or fails
     * hasSameSignature.
     */
    public static boolean install(Context context, String path) {
        boolean result = true;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(path);
        if (file.exists() && file.isFile() && file.length() > 0 && hasSameSignature(context, file)) {
            // Starting an activity from a context that is not an Activity, such as this service,
            // requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 24) {
                Uri apkUri = FileProvider.getUriForFile(context, "com.melmetro.southernfarmers.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } else {
            result = false;
        }

        return result;
    }

    /**
     * True only when the archive parses, has at least one signature, declares this app's package
     * name, and its signature array equals the installed app's element by element and in the same
     * order.
     */
    private static boolean hasSameSignature(Context context, File file) {
        PackageManager pm = context.getPackageManager();
        // A null result means the file could not be parsed as a package.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the installed package info cannot be found, the file counts as a mismatch.
            return false;
        }
    }
}
