/*
 * Reacts to system download-complete broadcasts for ids held in DownloadIdStore. A finished APK
 * download opens an install screen, and then the id is dropped from the stored map. Other tracked
 * downloads are only untracked.
 */
package com.dratavan.xchat_android_library.utils.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dratavan.xchat_android_library.utils.log.Logger2;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.log(this, "DM onReceive: %s", intent);
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            //Checking if the received broadcast is for our enqueued download by matching download id
            long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            // Ids not in the loaded map are ignored, including the -1 default for a missing extra.
            if (!DownloadIdStore.containsDownloadId(downloadID)) {
                return;
            }

            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if("application/vnd.android.package-archive".equalsIgnoreCase(dm.getMimeTypeForDownloadedFile(downloadID))) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                // A receiver's context is not an Activity, so the new-task flag is required to
                // start an activity from it.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setDataAndType(dm.getUriForDownloadedFile(downloadID), dm.getMimeTypeForDownloadedFile(downloadID));
                context.startActivity(install);
            }
            // Runs for every tracked completion, APK or not.
            DownloadIdStore.removeDownloadId(context, downloadID);

        } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            //Notification clicks are not handled
        }
    }
}
