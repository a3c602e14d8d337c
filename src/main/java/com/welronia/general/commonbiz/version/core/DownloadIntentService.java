/*
 * Downloads an update package through the system DownloadManager on the IntentService worker
 * thread, then polls its status and reports each step as a DownloadProgressEvent posted on the
 * default EventBus. startDownload packs a VersionDataVo into the intent. onHandleIntent enqueues
 * the request, records the id with DownloadTracker, and loops until the download succeeds, fails
 * or throws. On success the file's MD5 is checked against the expected value from the version
 * data, and a mismatch is reported as a failure without a file path.
 */
package com.welronia.general.commonbiz.version.core;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;
import com.welronia.general.common.util.log.TLog;
import com.welronia.general.commonbiz.version.httpObject.VersionDataVo;

import org.greenrobot.eventbus.EventBus;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 类描述 下载apk
 */
public class DownloadIntentService extends IntentService {

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    /**
     * The version data travels under the "versionInfo" key, and onHandleIntent must read it back
     * with exactly the same key.
     */
    public static void startDownload(Context context, VersionDataVo versionInfo) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.putExtra("versionInfo", versionInfo);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // This runs on the IntentService worker thread, so the blocking poll loop below does not
        // hold up the main thread, and downloads queued by repeated startDownload calls are
        // handled one after another.
        VersionDataVo versionInfo = (VersionDataVo) intent.getSerializableExtra("versionInfo");
        String url = versionInfo.getDownloadUrl();
        TLog.e(url);

        long downloadId;

        DownloadManager mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        //构建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Every download writes to the same fixed file name in the app's external downloads
        // folder.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "entrance.app");
        //设置下载的网络类型，移动网络或wifi
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        //限制mime类型
        request.setMimeType("application/vnd.android.package-archive");
        //设置通知栏的标题
        request.setTitle(AppUtils.getAppName());


        //设置漫游状态下是否可以下载
        request.setAllowedOverRoaming(true);
        //用于媒体库显示
        request.allowScanningByMediaScanner();

        // enqueue returns at once. The id is the only handle to the download: it filters the
        // status query below and is handed to DownloadTracker for other code to use.
        downloadId = mDownloadManager.enqueue(request);
        DownloadTracker.saveDownloadId(downloadId);

        //轮询下载进度
        boolean isDownLoad = true;
        // Starting at zero makes the first pass query at once, because the current time is always
        // more than 400 ms after the epoch.
        long lastPostTime = 0;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        // The loop ends only in the SUCCESSFUL, FAILED or missing-row branches, or through the
        // catch. PENDING, RUNNING and PAUSED keep it running.
        while (isDownLoad) {
            try {
                long nowPostTime = System.currentTimeMillis();
                //每400毫秒查询一次
                if (nowPostTime - lastPostTime > 400) {
                    //查询下载进度
                    Cursor cursor = mDownloadManager.query(query);
                    // If no row comes back for the id, the else branch reports the download as
                    // failed.
                    if (cursor != null && cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                        DownloadProgressEvent progressEvent = new DownloadProgressEvent();
                        progressEvent.setStatus(status);
                        progressEvent.setDownloadId(downloadId);
                        switch (status) {
                            case DownloadManager.STATUS_PENDING:
                                progressEvent.setProgress(0);
                                progressEvent.setVersionData(versionInfo);
                                EventBus.getDefault().post(progressEvent);
                                break;
                            case DownloadManager.STATUS_RUNNING:
                                int total_size = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                int so_far = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                // The percentage is worked out in double and then truncated; for
                                // example 3,500,000 of 10,000,000 bytes gives 35.
                                int progress = (int) ((double) so_far / total_size * 100);
                                progressEvent.setProgress(progress);
                                progressEvent.setVersionData(versionInfo);
                                EventBus.getDefault().post(progressEvent);
                                break;
                            // Paused events carry only status and id, with no progress or version
                            // data.
                            case DownloadManager.STATUS_PAUSED:
                                EventBus.getDefault().post(progressEvent);
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:
                                isDownLoad = false;
                                String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                progressEvent.setVersionData(versionInfo);
                                // Only a file that passes the check has its local URI handed out
                                // as apkPath. On a mismatch the same event is turned into a
                                // failure with no path.
                                if (matchesApkMd5(uri, versionInfo.getApkMd5())) {
                                    progressEvent.setApkPath(uri);
                                } else {
                                    progressEvent.setStatus(DownloadManager.STATUS_FAILED);
                                    progressEvent.setFailed(true);
                                }
                                EventBus.getDefault().post(progressEvent);
                                break;
                            case DownloadManager.STATUS_FAILED:
                                progressEvent.setVersionData(versionInfo);
                                EventBus.getDefault().post(progressEvent);
                                isDownLoad = false;
                                break;
                        }
                        // The throttle timestamp is taken after the posts, so the 400 ms gap
                        // counts from the end of this pass.
                        lastPostTime = System.currentTimeMillis();
                    } else {
                        //cursor为null或者为空，按下载失败处理
                        DownloadProgressEvent progressEvent = new DownloadProgressEvent();
                        progressEvent.setStatus(DownloadManager.STATUS_FAILED);
                        progressEvent.setVersionData(versionInfo);
                        progressEvent.setFailed(true);
                        EventBus.getDefault().post(progressEvent);
                        isDownLoad = false;
                    }
                    // The cursor is closed in both branches, including when it has no rows.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Returns true when no expected hash is given, so a blank apkMd5 skips verification. Otherwise
     * the file is streamed through MD5 in 8 KB chunks, and the hex digest is compared
     * case-insensitively with the trimmed expected value. A null URI or path, or a read error,
     * gives false.
     */
    private static boolean matchesApkMd5(String localUri, String expectedMd5) {
        if (expectedMd5 == null || expectedMd5.trim().isEmpty()) {
            return true;
        }
        if (localUri == null) {
            return false;
        }
        // The local URI column holds a file URI; getPath strips the scheme so that FileInputStream
        // can open the path.
        String path = Uri.parse(localUri).getPath();
        if (path == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                md.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Masking with 0xff and formatting with %02x gives two lowercase hex digits per
                // byte, so -1 becomes "ff" and 10 becomes "0a", 32 characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString().equalsIgnoreCase(expectedMd5.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
