/*
 * Stand-in for the barcode scanner library's camera view (me.dm7.barcodescanner:zxing), which no
 * registry here serves. The camera is a device: this view only holds the place of the preview and
 * the result handler. A scan reaches the screen the way the camera would hand it on, as a
 * com.google.zxing.Result passed to the handler's handleResult.
 */
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.Result;

public class ZXingScannerView extends View {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;

    public ZXingScannerView(Context context) {
        this(context, null);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /** The preview is the device's part: nothing to start here. */
    public void startCamera() {
    }

    public void stopCamera() {
    }
}
