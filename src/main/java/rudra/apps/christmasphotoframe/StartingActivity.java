/*
 * Entry screen that lets the user pick any image through ACTION_GET_CONTENT and copies the chosen
 * content into a fixed file in the app cache. It then starts MainActivity with that file's path
 * under the "Image Path" extra. A cancelled or empty result and a failed copy each end with a
 * toast and no navigation.
 */
package rudra.apps.christmasphotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher: picks a photo from the gallery and opens the editor with it.
 */
public class StartingActivity extends AppCompatActivity {

    /**
     * The request code is not checked in onActivityResult, since this is the only request the
     * screen starts.
     */
    private static final int REQUEST_PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);
        findViewById(R.id.btnPickPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            Toast.makeText(this, "Not Selected!!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // MainActivity deletes the file it is given, so it gets a copy of the picked image.
        File copy = new File(getCacheDir(), "picked_photo");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int count;
            // Copies 8 KB at a time until read returns -1 at end of stream; try-with-resources
            // closes both streams even when the copy fails.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Could Not Open The Photo!!!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        // The key must match the one MainActivity reads; the editor test builds its intent with
        // the same string.
        intent.putExtra("Image Path", copy.getPath());
        startActivity(intent);
    }
}
