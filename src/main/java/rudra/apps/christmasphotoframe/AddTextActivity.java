/*
 * Collects a line of text and renders it into a bitmap that the caller picks up through the static
 * textBitmap field. onCreate wires the Done button. A click trims the input and refuses blank text
 * with a toast; otherwise it draws the text with drawText, stores the result, sets RESULT_OK with
 * no data intent and finishes. Because the hand-over is shared static state, the caller should
 * read textBitmap only after a RESULT_OK, and an earlier bitmap stays there until the next Done.
 */
package rudra.apps.christmasphotoframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The text screen: Done draws the typed text into textBitmap and returns RESULT_OK.
 */
public class AddTextActivity extends AppCompatActivity {

    /**
     * The text as drawn by the last Done, read by MainActivity when this screen returns RESULT_OK.
     */
    public static Bitmap textBitmap;

    /**
     * Size in sp, turned into pixels with the display metrics in drawText, so the bitmap's pixel
     * size grows with both density and the user's font scale.
     */
    private static final float TEXT_SIZE_SP = 48f;
    /**
     * The bitmap's height in text sizes: the baseline lies one text size down, with room for
     * descenders below it.
     */
    private static final float LINE_HEIGHT = 1.3f;

    private EditText textInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        textInput = findViewById(R.id.etText);
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty and drops outer spaces that
                // would otherwise widen the bitmap.
                String text = textInput.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(AddTextActivity.this, "Please Enter Text!!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                textBitmap = drawText(text);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Draws text in one line, large, bold and Christmas red, on a clear bitmap sized to it.
     */
    private Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // For example, where 1 sp is 2 px, 48 sp becomes 96 px, and the bitmap is ceil(96 × 1.3) =
        // 125 px tall.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(Color.rgb(0xC6, 0x28, 0x28));
        // The measured advance is rounded up so a fractional last pixel of the text is not cut
        // off.
        int width = (int) Math.ceil(paint.measureText(text));
        Bitmap bitmap = Bitmap.createBitmap(width, (int) Math.ceil(textSize * LINE_HEIGHT), Bitmap.Config.ARGB_8888);
        // The y argument is the baseline, so drawing at textSize leaves one text size above it and
        // the remaining 0.3 text size below it for descenders.
        new Canvas(bitmap).drawText(text, 0, textSize, paint);
        return bitmap;
    }
}
