/*
 * Stand-in for the upload library's broadcast receiver (net.gotev:uploadservice), which no registry
 * here serves. It receives the events MultipartUploadRequest broadcasts inside the app and hands
 * each one, with its upload id, to the hook a subclass overrides.
 */
package net.gotev.uploadservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class UploadServiceBroadcastReceiver extends BroadcastReceiver {

    static final String ACTION = "net.gotev.uploadservice.UPLOAD_EVENT";
    static final String EVENT = "event", ID = "id", UPLOADED = "uploaded", TOTAL = "total",
            CODE = "code", BODY = "body", ERROR = "error";

    private boolean registered;

    public void register(Context context) {
        if (!registered) {
            // This stub listens only on LocalBroadcastManager, where the stub request sends its
            // events; the library's receiver registers with Context.registerReceiver for the
            // upload service's broadcasts.
            LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION));
            registered = true;
        }
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String uploadId = intent.getStringExtra(ID);
        switch (intent.getStringExtra(EVENT)) {
            case "progress":
                onProgress(context, uploadId, intent.getLongExtra(UPLOADED, 0), intent.getLongExtra(TOTAL, 0));
                break;
            case "completed":
                onCompleted(context, uploadId, intent.getIntExtra(CODE, 0), intent.getByteArrayExtra(BODY));
                break;
            case "error":
                onError(context, uploadId, (Exception) intent.getSerializableExtra(ERROR));
                break;
            default:
                onCancelled(context, uploadId);
        }
    }

    public void onProgress(Context context, String uploadId, long uploadedBytes, long totalBytes) {
    }

    public void onCompleted(Context context, String uploadId, int serverResponseCode, byte[] serverResponseBody) {
    }

    public void onError(Context context, String uploadId, Exception exception) {
    }

    public void onCancelled(Context context, String uploadId) {
    }
}
