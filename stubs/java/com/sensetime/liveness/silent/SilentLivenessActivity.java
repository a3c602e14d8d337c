// Stand-in for SenseTime's silent liveness detection screen (SDK not served; a camera device): a button
// "开始检测" leaves a face photo at getExternalFilesDir(null)/sensetime/silent_liveness/silent_liveness_image.jpg
// and returns RESULT_OK; leaving it by back returns RESULT_CANCELED.
package com.sensetime.liveness.silent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class SilentLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button start = new Button(this);
        start.setText("开始检测");
        start.setOnClickListener(v -> {
            setResult(writePhoto() ? RESULT_OK : RESULT_FIRST_USER);
            finish();
        });
        setContentView(start);
    }

    private boolean writePhoto() {
        File file = new File(getExternalFilesDir(null), "sensetime/silent_liveness/silent_liveness_image.jpg");
        // The saved photo is a flat-coloured 120×160 image with no face in it. The SDK screen
        // captures a real face from the camera.
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(230, 200, 180));
        try (OutputStream out = file.getParentFile().mkdirs() || file.getParentFile().isDirectory() ? new FileOutputStream(file) : null) {
            return out != null && photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }
}
