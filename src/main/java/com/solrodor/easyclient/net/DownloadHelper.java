/*
 * Downloads a URL on a new thread into a fixed file name in an app-specific folder. One shared
 * main-looper Handler posts progress percentages and then completion to the listener. download
 * picks the folder on the caller's thread; the worker runs fetch and then posts onComplete whether
 * or not fetch succeeded. A failed download deletes its partial file.
 */
package com.solrodor.easyclient.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.util.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stands in for the missing update downloader: fetches the file at a URL on a background thread
 * into the app's own files dir, reporting percent progress (0-100) and then completion on the
 * main thread. onComplete is also called when the download fails, so a waiting dialog closes.
 */
public class DownloadHelper {

    /**
     * Every download writes to this same name, so a later download replaces the earlier file.
     */
    private static final String FILE_NAME = "update.apk";

    private static DownloadHelper instance;

    /**
     * Callbacks posted here run on the UI thread. The progress posts and the final onComplete go
     * through this one Handler, so they arrive in the order they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadHelper() {
    }

    /**
     * synchronized so two threads calling this first at the same time still share one instance.
     */
    public static synchronized DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    public void download(final Context context, final String url, final ProgressListener listener) {
        final File dir = downloadDir(context.getApplicationContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(url, new File(dir, FILE_NAME), listener);
                // Posted after fetch returns even on failure, so a listener waiting for onComplete
                // is always called.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete();
                    }
                });
            }
        }).start();
    }

    /** The app's external files dir, or its cache dir when no external storage is mounted. */
    private static File downloadDir(Context context) {
        // Only the last path element of the configured folder is used; for example "a/b/apk"
        // becomes the subfolder "apk".
        String name = new File(AppConfig.downloadDir).getName();
        // Returns null when external storage is not available, which triggers the cache-dir
        // fallback.
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getCacheDir(), name);
        }
        dir.mkdirs();
        return dir;
    }

    private void fetch(String url, File target, final ProgressListener listener) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // This is -1 when the server sends no length. The total > 0 check then skips all
            // progress updates.
            long total = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // Long arithmetic keeps done * 100 from overflowing on large files. For
                    // example, 4096 of 8192 bytes gives 50.
                    final int percent = (int) (done * 100 / total);
                    // A post is made only when the whole percent changes, so there are at most 101
                    // posts however small the reads are.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(percent);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a bad URL, a timeout or an HTTP error status that makes
            // getInputStream throw, removes the partial file.
            target.delete();
        } finally {
            try {
                // Each close has its own try so that a failing close does not skip the other
                // cleanup.
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
            }
            if (conn != null) conn.disconnect();
        }
    }
}
