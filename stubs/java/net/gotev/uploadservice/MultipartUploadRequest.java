/*
 * Stand-in for the upload library's multipart request (net.gotev:uploadservice), which no registry
 * here serves. It really uploads: startUpload posts the files and parameters as
 * multipart/form-data through OkHttp on a background thread, to the server the "delivery.server"
 * property names (RetrofitClient.serverUrl), retries up to the maximum, and broadcasts progress,
 * then completion (HTTP code and body) or the last error, under its upload id.
 */
package net.gotev.uploadservice;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.vellerex.everestxpressdelivery.retrofit.RetrofitClient;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;

public class MultipartUploadRequest {

    private final Context context;
    private final String uploadId;
    private final String serverUrl;
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private int maxRetries;

    public MultipartUploadRequest(Context context, String uploadId, String serverUrl) {
        this.context = context.getApplicationContext();
        this.uploadId = uploadId;
        this.serverUrl = serverUrl;
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName) {
        File file = new File(path);
        // The library throws FileNotFoundException when a missing file is added; this stub checks
        // nothing here, so a missing file only fails while the body is written and, after the
        // retries, ends as an error event.
        body.addFormDataPart(parameterName, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return this;
    }

    public MultipartUploadRequest addParameter(String paramName, String paramValue) {
        body.addFormDataPart(paramName, paramValue);
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public String startUpload() {
        // This stub posts on a plain thread, while the library runs each upload inside its own
        // Android service.
        new Thread(this::upload, "upload-" + uploadId).start();
        return uploadId;
    }

    private void upload() {
        final MultipartBody multipart = body.build();
        RequestBody counting = new RequestBody() {
            @Override
            public MediaType contentType() {
                return multipart.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Buffer buffer = new Buffer();
                multipart.writeTo(buffer);
                long total = buffer.size(), sent = 0;
                while (!buffer.exhausted()) {
                    long chunk = Math.min(8192, buffer.size());
                    sink.write(buffer, chunk);
                    sent += chunk;
                    send(event("progress").putExtra(UploadServiceBroadcastReceiver.UPLOADED, sent)
                            .putExtra(UploadServiceBroadcastReceiver.TOTAL, total));
                }
            }
        };
        Request request = new Request.Builder().url(RetrofitClient.serverUrl(serverUrl)).post(counting).build();
        OkHttpClient client = new OkHttpClient();
        IOException error = null;
        for (int attempt = 0; attempt <= maxRetries; attempt++) {
            try (Response response = client.newCall(request).execute()) {
                send(event("completed").putExtra(UploadServiceBroadcastReceiver.CODE, response.code())
                        .putExtra(UploadServiceBroadcastReceiver.BODY, response.body().bytes()));
                return;
            } catch (IOException e) {
                error = e;
            }
        }
        send(event("error").putExtra(UploadServiceBroadcastReceiver.ERROR, error));
    }

    private Intent event(String name) {
        return new Intent(UploadServiceBroadcastReceiver.ACTION)
                .putExtra(UploadServiceBroadcastReceiver.EVENT, name)
                .putExtra(UploadServiceBroadcastReceiver.ID, uploadId);
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
