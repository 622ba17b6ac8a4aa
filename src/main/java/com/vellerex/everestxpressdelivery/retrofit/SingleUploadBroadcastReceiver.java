/*
 * Filters the upload service's broadcasts down to the one upload whose ID was set, and forwards
 * that upload's progress, error, completion and cancellation to the delegate. Both setUploadID and
 * setDelegate need to be called before events arrive; until a delegate is set, every event is
 * dropped by isMine.
 */
package com.vellerex.everestxpressdelivery.retrofit;

import android.content.Context;

import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

/**
 * <p>Description : Passes the events of one upload, the one set by setUploadID, to its delegate</p>
 */
public class SingleUploadBroadcastReceiver extends UploadServiceBroadcastReceiver {

    public interface Delegate {
        void onProgress(int progress);

        void onProgress(long uploadedBytes, long totalBytes);

        void onError(Exception exception);

        void onCompleted(int serverResponseCode, byte[] serverResponseBody);

        void onCancelled();
    }

    private String mUploadID;
    private Delegate mDelegate;

    public void setUploadID(String uploadID) {
        mUploadID = uploadID;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * An event counts only when a delegate is set and its ID equals the stored one, so broadcasts
     * for other uploads are ignored.
     */
    private boolean isMine(String uploadId) {
        return mDelegate != null && uploadId.equals(mUploadID);
    }

    @Override
    public void onProgress(Context context, String uploadId, long uploadedBytes, long totalBytes) {
        if (isMine(uploadId)) {
            mDelegate.onProgress(uploadedBytes, totalBytes);
            // Percent from bytes, truncated: 512 of 2048 bytes gives 51200 / 2048 = 25; a total of
            // zero or less reports 0 instead of dividing.
            mDelegate.onProgress(totalBytes > 0 ? (int) (uploadedBytes * 100 / totalBytes) : 0);
        }
    }

    @Override
    public void onError(Context context, String uploadId, Exception exception) {
        if (isMine(uploadId)) {
            mDelegate.onError(exception);
        }
    }

    @Override
    public void onCompleted(Context context, String uploadId, int serverResponseCode, byte[] serverResponseBody) {
        if (isMine(uploadId)) {
            mDelegate.onCompleted(serverResponseCode, serverResponseBody);
        }
    }

    @Override
    public void onCancelled(Context context, String uploadId) {
        if (isMine(uploadId)) {
            mDelegate.onCancelled();
        }
    }
}
