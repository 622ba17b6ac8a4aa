/*
 * Collects a receiver's signature drawn with a finger and stores it as proof for one invoice.
 * SignaturePad keeps all strokes in one Path and a signed flag that Clear resets. On Save,
 * saveSignature refuses an empty pad, writes the drawing as a JPEG named after the invoice_no
 * extra, shows it on the delivery entry screen through that activity's static image view, queues
 * the path in SQLite for upload unless it is already queued, and closes.
 */
package com.vellerex.everestxpressdelivery.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.sqlite.SqliteHelper;
import com.vellerex.sarworldlogistics.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The receiver signs on a pad. Save writes "<invoice_no>-signature.jpg" into the scans folder,
 * shows it on the delivery entry, queues it for upload as the photos are, and closes.
 */
public class MakeSignature extends AppCompatActivity {

    private SignaturePad signaturePad;
    private String invoice_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_signature);

        invoice_no = getIntent().getStringExtra("invoice_no");
        signaturePad = new SignaturePad(this);
        ((FrameLayout) findViewById(R.id.frame_signature)).addView(signaturePad);

        findViewById(R.id.bt_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signaturePad.clear();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSignature();
            }
        });
    }

    private void saveSignature() {
        // Blocks saving when nothing was drawn since the screen opened or since the last Clear.
        if (!signaturePad.signed) {
            Toast.makeText(this, "Please Sign", Toast.LENGTH_SHORT).show();
            return;
        }
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Acme Freight Scans/");
        // The result of mkdirs is not checked; if the folder is missing, the FileOutputStream
        // below throws and the failure toast is shown.
        mediaStorageDir.mkdirs();
        // The name is built by concatenation, so invoice "INV7" gives "INV7-signature.jpg".
        // Signing again for the same invoice overwrites that file.
        File signatureFile = new File(mediaStorageDir, invoice_no + "-signature.jpg");
        Bitmap bitmap = signaturePad.getBitmap();
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream fos = new FileOutputStream(signatureFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
        } catch (IOException e) {
            Toast.makeText(this, "File not created ! try again.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Depends on DeliveryEntryCartonActivity having assigned its static IvSignImgView before
        // this screen was opened.
        DeliveryEntryCartonActivity.IvSignImgView.setImageBitmap(bitmap);

        SqliteHelper sqliteHelper = new SqliteHelper(this, "", null, Constants.SQLITE_DATABASE_VERSION);
        // Because the file name depends only on the invoice, a second save gives the same path;
        // the count check keeps it from being queued twice.
        if (sqliteHelper.checkExistImage(signatureFile.getPath()) <= 0) {
            sqliteHelper.insert_upload_image(signatureFile.getPath());
        }
        finish();
    }

    static class SignaturePad extends View {

        /**
         * One Path holds every stroke, so Clear has to reset only this and the flag.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boolean signed;

        SignaturePad(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // ACTION_DOWN starts a new stroke without joining it to the last one. Every other
            // action, including ACTION_UP, extends the stroke to the touch point.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            // Any touch counts, so even a single tap is enough to pass the check in saveSignature.
            signed = true;
            invalidate();
            return true;
        }

        void clear() {
            path.reset();
            signed = false;
            invalidate();
        }

        Bitmap getBitmap() {
            // Sized to the view as laid out now, so the saved image has the pad's on-screen size.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // JPEG has no transparency, so a white fill gives the black strokes a plain
            // background.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
