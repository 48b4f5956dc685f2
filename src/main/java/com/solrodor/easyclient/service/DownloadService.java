package com.solrodor.easyclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solrodor.easyclient.net.DownloadHelper;
import com.solrodor.easyclient.util.ProgressListener;

/**
 * Stands in for the missing update download service: started with the extra "url", it downloads
 * through DownloadHelper and stops itself when that completes.
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The intent can be null; with no url this start is stopped at once.
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        DownloadHelper.getInstance().download(this, url, new ProgressListener() {
            @Override
            public void onProgress(double percent) {
            }

            @Override
            public void onComplete() {
                // stopSelf(startId) stops only if no later start came in, so an earlier download
                // finishing does not end a later one.
                stopSelf(startId);
            }
        });
        // Not sticky: a killed process does not restart the download.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
