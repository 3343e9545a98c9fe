/*
 * Runs the photo editing screen: it takes an image path from the launching intent, decodes the
 * file, turns it upright from its EXIF orientation, scales it so its longer side is 960 px and
 * shows it under a frame image. Toolbar buttons toggle one panel at a time (frames, stickers,
 * effects, brightness). Sticker and text overlays are added to canvasLayout and tracked in
 * overlays, with at most one of each kind in edit mode. Effects render through a hidden
 * GPUImageView whose captured output replaces currentBitmap. Saving draws canvasLayout into a JPEG
 * under the public Pictures folder, and the source file is deleted when the activity finishes.
 */
package rudra.apps.christmasphotoframe;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

import rudra.apps.christmasphotoframe.adapters.EffectAdapter;
import rudra.apps.christmasphotoframe.adapters.FrameAdapter;
import rudra.apps.christmasphotoframe.adapters.StickerAdapter;
import rudra.apps.christmasphotoframe.filters.BrannanFilter;
import rudra.apps.christmasphotoframe.filters.EarlybirdFilter;
import rudra.apps.christmasphotoframe.filters.HefeFilter;
import rudra.apps.christmasphotoframe.filters.HudsonFilter;
import rudra.apps.christmasphotoframe.filters.I1977Filter;
import rudra.apps.christmasphotoframe.filters.InkwellFilter;
import rudra.apps.christmasphotoframe.filters.LomoFilter;
import rudra.apps.christmasphotoframe.filters.LordKelvinFilter;
import rudra.apps.christmasphotoframe.filters.NashvilleFilter;
import rudra.apps.christmasphotoframe.filters.SierraFilter;
import rudra.apps.christmasphotoframe.filters.SutroFilter;
import rudra.apps.christmasphotoframe.filters.ToasterFilter;
import rudra.apps.christmasphotoframe.filters.ValenciaFilter;
import rudra.apps.christmasphotoframe.filters.XproIIFilter;
import rudra.apps.christmasphotoframe.items.FilterItem;
import rudra.apps.christmasphotoframe.items.FrameItem;
import rudra.apps.christmasphotoframe.items.StickerItem;
import rudra.apps.christmasphotoframe.listeners.EditHideCallback;
import rudra.apps.christmasphotoframe.listeners.FilterSelectListener;
import rudra.apps.christmasphotoframe.listeners.FrameSelectListener;
import rudra.apps.christmasphotoframe.listeners.OverlayTouchListener;
import rudra.apps.christmasphotoframe.listeners.StickerSelectListener;
import rudra.apps.christmasphotoframe.views.StickerView;
import rudra.apps.christmasphotoframe.views.TextOverlayView;

/**
 * Receives frame, sticker and filter picks from the three adapters built in onCreate; every
 * callback relies on the views and lists that onCreate sets up first.
 */
public class MainActivity extends AppCompatActivity implements FrameSelectListener, StickerSelectListener,
        FilterSelectListener {

    /**
     * Request code passed to AddTextActivity; onActivityResult builds a text overlay only when
     * this code comes back with RESULT_OK.
     */
    private static final int REQUEST_ADD_TEXT = 7;

    private ProgressDialog savingDialog;
    private ImageView effectButton;
    private ImageView textButton;
    private ImageView stickerButton;
    private ImageView frameButton;
    private SeekBar brightnessBar;
    /**
     * Working image shown in photoView: the rotated, scaled photo, later replaced by each
     * applyFilter capture. Buttons treat null here as "no photo selected".
     */
    private Bitmap currentBitmap;
    private RecyclerView frameList;
    private RecyclerView stickerList;
    private LinearLayoutManager frameLayoutManager;
    private ImageView saveButton;
    private RelativeLayout rootLayout;
    private FrameAdapter frameAdapter;
    private ImageView frameImageView;
    private ImageView photoView;
    private FrameLayout canvasLayout;
    private StickerAdapter stickerAdapter;
    private LinearLayoutManager stickerLayoutManager;
    private ImageView brightnessButton;
    private FrameItem frameItem;
    private StickerItem stickerItem;
    private String imagePath;
    /**
     * Photo exactly as decoded from imagePath, before EXIF rotation and scaling.
     */
    Bitmap originalBitmap;
    private FilterItem filterItem;
    private RelativeLayout effectLayout;
    private RelativeLayout stickerLayout;
    private RelativeLayout frameLayout;
    private RecyclerView effectList;
    private EffectAdapter effectAdapter;
    private LinearLayoutManager effectLayoutManager;
    /**
     * Sticker currently in edit mode; setSelectedSticker, onEdit and editHideCallback keep at most
     * one sticker editing at a time.
     */
    private StickerView selectedSticker;
    private TextOverlayView selectedText;
    /**
     * These three lists are handed to their adapters in onCreate before being filled, so the
     * adapters must keep these same list instances.
     */
    private ArrayList<FrameItem> frameItems = new ArrayList<>();
    private ArrayList<StickerItem> stickerItems = new ArrayList<>();
    private ArrayList<FilterItem> filterItems = new ArrayList<>();
    /**
     * Constants in FilterType declaration order; applyFilter uses its id as an index here, so id 0
     * gives OPACITY and id 20 gives LOOKUP_AMATORKA.
     */
    public List<FilterType> filterTypes = Arrays.asList(FilterType.values());

    /**
     * Twenty-seven frame drawables; onCreate wraps each in a FrameItem, in this order, for the
     * frame list.
     */
    int[] frameResIds = {
            R.drawable.f1, R.drawable.f2, R.drawable.f3,
            R.drawable.f4, R.drawable.f5, R.drawable.f6,
            R.drawable.f7, R.drawable.f8, R.drawable.f9,
            R.drawable.f10, R.drawable.f11, R.drawable.f12,
            R.drawable.f13, R.drawable.f14, R.drawable.f15,
            R.drawable.f16, R.drawable.f17, R.drawable.f18,
            R.drawable.f19, R.drawable.f20, R.drawable.f21,
            R.drawable.f22, R.drawable.f23, R.drawable.f24,
            R.drawable.f25, R.drawable.f26, R.drawable.f27
    };
    int[] stickerResIds = {
            R.drawable.sticker_icon1, R.drawable.sticker_icon2, R.drawable.sticker_icon3,
            R.drawable.sticker_icon4, R.drawable.sticker_icon5, R.drawable.sticker_icon6,
            R.drawable.sticker_icon7, R.drawable.sticker_icon8, R.drawable.sticker_icon9,
            R.drawable.sticker_icon10, R.drawable.sticker_icon11, R.drawable.sticker_icon12,
            R.drawable.sticker_icon13, R.drawable.sticker_icon14, R.drawable.sticker_icon15,
            R.drawable.sticker_icon16, R.drawable.sticker_icon17, R.drawable.sticker_icon18,
            R.drawable.sticker_icon19, R.drawable.sticker_icon20, R.drawable.sticker_icon21
    };
    /**
     * Twenty-one effect thumbnails, the same count as FilterType constants, so each position has a
     * matching entry in filterTypes.
     */
    int[] filterResIds = {
            R.drawable.filter_0, R.drawable.filter_1, R.drawable.filter_2,
            R.drawable.filter_3, R.drawable.filter_4, R.drawable.filter_5,
            R.drawable.filter_6, R.drawable.filter_7, R.drawable.filter_8,
            R.drawable.filter_9, R.drawable.filter_10, R.drawable.filter_11,
            R.drawable.filter_12, R.drawable.filter_13, R.drawable.filter_14,
            R.drawable.filter_15, R.drawable.filter_16, R.drawable.filter_17,
            R.drawable.filter_18, R.drawable.filter_19, R.drawable.filter_20
    };

    /**
     * Shared "stop editing" action: clears edit mode on the selected sticker and text and hides
     * all four tool panels. photoView's OverlayTouchListener and the root layout's touch listener
     * both call it.
     */
    EditHideCallback editHideCallback = new EditHideCallback() {
        @Override
        public void hideEditing() {
            if (selectedSticker != null) {
                selectedSticker.setInEdit(false);
            }
            if (selectedText != null) {
                selectedText.setInEdit(false);
            }
            brightnessBar.setVisibility(View.INVISIBLE);
            effectLayout.setVisibility(View.INVISIBLE);
            stickerLayout.setVisibility(View.INVISIBLE);
            frameLayout.setVisibility(View.INVISIBLE);
        }
    };

    // Scales the RGB channels by value and adds offset to each of them; alpha is left unchanged
    public static Bitmap adjustBrightness(Bitmap src, float value, float offset) {
        // Row-major 4x5 matrix; for a channel of 100 with value 1.5 and offset 1 the result is
        // 151, while 200 with value 2.0 gives 401, which the color filter clamps to 255.
        float[] matrixValues = new float[]{value, 0.0f, 0.0f, 0.0f, offset, 0.0f, value, 0.0f, 0.0f, offset, 0.0f, 0.0f, value, 0.0f, offset, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        ColorMatrix colorMatrix = new ColorMatrix(matrixValues);
        // The result is a new bitmap of the same size and config, so src itself is left as it was.
        Bitmap adjusted = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Canvas canvas = new Canvas(adjusted);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(src, 0f, 0f, paint);
        return adjusted;
    }

    /**
     * Filter last applied to gpuImageView; setGpuFilter compares its class to decide whether to
     * replace it.
     */
    private GPUImageFilter currentFilter;
    private GPUImageView gpuImageView;

    /**
     * Builds a new GPUImage filter for the chosen type on every call; the fixed arguments set
     * strength (2.0 for contrast and gamma), full opacity, or a black vignette centred in the
     * image that starts at 0.3 and ends at 0.75.
     */
    private static GPUImageFilter createGpuFilter(Context context, FilterType type) {
        switch (type) {
            case CONTRAST:
                return new GPUImageContrastFilter(2.0f);
            case GAMMA:
                return new GPUImageGammaFilter(2.0f);
            case SEPIA:
                return new GPUImageSepiaFilter();
            case OPACITY:
                return new GPUImageOpacityFilter(1.0f);
            case VIGNETTE:
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                return new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
            case TONE_CURVE:
                GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
                // Reads the curve data from a raw resource through the library's curve-file
                // parser.
                toneCurveFilter.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.tone_cuver_sample));
                return toneCurveFilter;
            case LOOKUP_AMATORKA:
                GPUImageTwoInputFilter lookup = new GPUImageLookupFilter();
                // The decoded lookup image becomes the filter's second input texture.
                lookup.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                return lookup;
            case I_1977:
                return new I1977Filter(context);
            case I_HUDSON:
                return new HudsonFilter(context);
            case I_XPROII:
                return new XproIIFilter(context);
            case I_EARLYBIRD:
                return new EarlybirdFilter(context);
            case I_HEFE:
                return new HefeFilter(context);
            case I_NASHVILLE:
                return new NashvilleFilter(context);
            case I_SUTRO:
                return new SutroFilter(context);
            case I_TOASTER:
                return new ToasterFilter(context);
            case I_VALENCIA:
                return new ValenciaFilter(context);
            case I_BRANNAN:
                return new BrannanFilter(context);
            case I_INKWELL:
                return new InkwellFilter(context);
            case I_LOMO:
                return new LomoFilter(context);
            case I_LORDKELVIN:
                return new LordKelvinFilter(context);
            case I_SIERRA:
                return new SierraFilter(context);
        }
        // Reached only if the switch returns nothing; every current FilterType constant has a
        // case, so only a constant added without a case would get here.
        throw new IllegalStateException("No filter of that type!");
    }

    /**
     * Sticker and text views in the order they were added; created in onCreate, so the add and
     * delete callbacks depend on onCreate having run.
     */
    private ArrayList<View> overlays;

    /**
     * Shows a progress dialog, draws canvasLayout into a bitmap and writes it as a JPEG into a
     * folder named after the app under Pictures. On success it triggers a media scan and opens
     * MyCreationActivity; on a write error or unmounted storage it shows a failure toast.
     */
    private void saveImage() {
        savingDialog = new ProgressDialog(this);
        savingDialog.setTitle("Saving...");
        savingDialog.setMessage("Please Wait!!!");
        savingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        savingDialog.setIndeterminate(false);
        savingDialog.setMax(100);
        savingDialog.show();
        // Overlays are taken out of edit mode first, so they are drawn as non-editing views into
        // the saved image.
        if (selectedText != null) {
            selectedText.setInEdit(false);
        }
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        String message;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The file name is the current day, month, year, hour, minute and second after "IMG-",
            // in a fixed US locale so digits don't vary with the device language.
            SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US);
            String fileName = "IMG-" + dateFormat.format(new Date()) + ".jpeg";
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + getString(R.string.app_name) + File.separator);
            // If the folder can't be created the code only warns and goes on; opening the stream
            // then throws and the catch path reports the failure.
            if (!file.isDirectory() && !file.exists() && !file.mkdirs()) {
                Toast.makeText(this, "Folder is not created,,Please try again!!!", Toast.LENGTH_SHORT).show();
            }
            fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + getString(R.string.app_name) + File.separator + fileName;
            file = new File(fileName);
            // The bitmap takes canvasLayout's current on-screen size, and draw() renders the
            // layout and all its children into it.
            Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvasLayout.draw(canvas);
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    // Quality 100 is the highest JPEG setting; the format still compresses
                    // lossily.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                } finally {
                    // Closing in finally releases the file even when compress or flush throws.
                    outputStream.close();
                }
                savingDialog.dismiss();
                // Asks the media scanner to index the new file so it appears in gallery apps.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast toast = Toast.makeText(this, "Successfully Saved!!!.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                startActivity(new Intent(this, MyCreationActivity.class));
                // Returning here skips the failure toast at the end of the method.
                return;
            } catch (Exception e) {
                savingDialog.dismiss();
                e.printStackTrace();
            }
            message = "Saving Failed!!.Please Try Again!!!";
        } else {
            savingDialog.dismiss();
            message = "Select Storage SDcard!!";
        }
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * The typed text comes back through onActivityResult as a bitmap in
     * AddTextActivity.textBitmap.
     */
    private void openAddText() {
        startActivityForResult(new Intent(MainActivity.this, AddTextActivity.class), REQUEST_ADD_TEXT);

    }

    /**
     * Returns a new bitmap drawn through a rotation matrix with filtering on; for 90 or 270
     * degrees the sides swap, so 4000x3000 becomes 3000x4000.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The argument must not be null, since it is put into edit mode straight away; the previous
     * sticker, if any, leaves edit mode first.
     */
    private void setSelectedSticker(StickerView view) {
        if (selectedSticker != null)
            selectedSticker.setInEdit(false);
        selectedSticker = view;
        selectedSticker.setInEdit(true);
    }


    private void setSelectedText(TextOverlayView view) {
        if (selectedText != null)
            selectedText.setInEdit(false);
        selectedText = view;
        selectedText.setInEdit(true);
    }

    /**
     * Replaces the filter when none is set yet, or when the new one is non-null and of a different
     * class. Choosing the same type twice keeps the old instance and drops the new one; a null
     * argument never replaces an existing filter.
     */
    private void setGpuFilter(GPUImageFilter filter) {
        if (currentFilter == null || (filter != null && !currentFilter.getClass().equals(filter.getClass()))) {
            currentFilter = filter;
            gpuImageView.setFilter(currentFilter);
        }
    }

    /**
     * Frame pick from the frame adapter; swaps the drawable in the frame view above the photo.
     */
    @Override
    public void setFrameResource(int resId) {
        frameImageView.setImageResource(resId);
    }

    /**
     * Creates a sticker view for the picked drawable, wires delete, bring-to-top and edit
     * callbacks, adds it to canvasLayout at full size, appends it to overlays and makes it the
     * selected sticker.
     */
    @Override
    public void addSticker(int resId) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(resId);
        stickerView.setOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onDelete() {
                // Removes the sticker from both overlays and canvasLayout, so neither keeps a
                // reference.
                overlays.remove(stickerView);
                canvasLayout.removeView(stickerView);
            }

            @Override
            public void onTop(StickerView view) {
                // A sticker already last in overlays is left alone; any other is moved to the end
                // of the list.
                int index = overlays.indexOf(view);
                if (index == overlays.size() - 1) {
                    return;
                }
                StickerView stickerView = (StickerView) overlays.remove(index);
                overlays.add(overlays.size(), stickerView);
            }

            @Override
            public void onEdit(StickerView view) {
                // Moves edit mode from the current sticker to the one that was tapped.
                selectedSticker.setInEdit(false);
                selectedSticker = view;
                selectedSticker.setInEdit(true);
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        canvasLayout.addView(stickerView, layoutParams);
        overlays.add(stickerView);
        setSelectedSticker(stickerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD_TEXT) {
                final TextOverlayView textOverlayView = new TextOverlayView(this);
                // The text arrives as a bitmap in a static field of AddTextActivity, not through
                // the result intent.
                textOverlayView.setBitmap(AddTextActivity.textBitmap);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                canvasLayout.addView(textOverlayView, layoutParams);
                // Text overlays share the overlays list with stickers, so bring-to-top ordering
                // covers both kinds.
                overlays.add(textOverlayView);
                textOverlayView.setInEdit(true);
                setSelectedText(textOverlayView);

                textOverlayView.setOperationListener(new TextOverlayView.TextOperationListener() {
                    @Override
                    public void onDelete() {
                        // Removes this text view from both overlays and canvasLayout.
                        overlays.remove(textOverlayView);
                        canvasLayout.removeView(textOverlayView);
                    }

                    @Override
                    public void onTop(TextOverlayView view) {
                        // Same rule as for stickers: if already last, nothing moves; otherwise the
                        // view goes to the end of overlays.
                        int index = overlays.indexOf(view);
                        if (index == overlays.size() - 1) {
                            return;
                        }
                        TextOverlayView tView = (TextOverlayView) overlays.remove(index);
                        overlays.add(overlays.size(), tView);
                    }

                    @Override
                    public void onEdit(TextOverlayView view) {
                        // Hands edit mode from the previously selected text to the tapped one.
                        selectedText.setInEdit(false);
                        selectedText = view;
                        selectedText.setInEdit(true);
                    }
                });

            }
        } else {
            Toast.makeText(this, "Not Selected!!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure you want to Exit?");
        builder.setMessage("If you exit, your photo will not saved!!");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(MainActivity.this, StartingActivity.class);
                // CLEAR_TASK with NEW_TASK clears the current task, including this editor, and
                // starts StartingActivity as the new root.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            // Choosing No just closes the dialog and leaves the editor as it is.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        frameLayout = findViewById(R.id.rlFrame);

        frameImageView = findViewById(R.id.ivFrame);
        // Starts with the first frame, which is also the first entry of frameResIds.
        frameImageView.setImageResource(R.drawable.f1);
        photoView = findViewById(R.id.ivViewImage);

        Intent intent = getIntent();
        // The launching activity supplies the path under this extra key; onDestroy later deletes
        // the same path.
        imagePath = intent.getStringExtra("Image Path");

        originalBitmap = BitmapFactory.decodeFile(imagePath);
        ExifInterface exif = null;
        try {
            // If EXIF can't be read, exif stays null and orientation stays ORIENTATION_UNDEFINED.
            exif = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        if (exif != null) {
            // A missing tag or unreadable EXIF yields ORIENTATION_UNDEFINED. Like the mirrored
            // orientations, it falls to the default branch with no rotation.
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        }
        // Only the three plain rotations are applied; normal and every other value keep the
        // decoded bitmap as is.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                currentBitmap = rotateBitmap(originalBitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                currentBitmap = rotateBitmap(originalBitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                currentBitmap = rotateBitmap(originalBitmap, 270);
                break;
            case ExifInterface.ORIENTATION_NORMAL:
                currentBitmap = originalBitmap;
                break;
            default:
                currentBitmap = originalBitmap;

        }

        // Scale so that the longer side becomes 960 px
        int width = currentBitmap.getWidth();
        int height = currentBitmap.getHeight();
        // Integer math, multiply first: 4000x3000 gives 960x720, 3000x4000 gives 720x960, a square
        // goes to the else branch as 960x960, and 480x320 is enlarged to 960x640.
        if (width > height) {
            height = height * 960 / width;
            width = 960;
        } else {
            width = width * 960 / height;
            height = 960;
        }
        // filter=false uses nearest-neighbour sampling when resizing.
        currentBitmap = Bitmap.createScaledBitmap(currentBitmap, width, height, false);
        photoView.setImageBitmap(currentBitmap);
        // Width over height, for example 960/720 = 1.33, so the GPU view keeps the photo's shape.
        final float ratio = (float) width / (float) height;
        gpuImageView = findViewById(R.id.gpuimage);
        gpuImageView.setRatio(ratio);
        // The only setImage on the GPU view: every filter is applied to this scaled photo, not to
        // the previous filter's output.
        gpuImageView.setImage(currentBitmap);

        // Hidden by default; applyFilter shows it only while it renders and captures.
        gpuImageView.setVisibility(View.INVISIBLE);

        rootLayout = findViewById(R.id.activity_main);
        frameList = findViewById(R.id.rvFrameList);
        frameLayoutManager = new LinearLayoutManager(this);
        frameLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        frameList.setLayoutManager(frameLayoutManager);
        frameList.setHasFixedSize(true);

        // The adapter gets the list while it is still empty; the loop fills it before setAdapter,
        // so the first layout already sees all 27 frames.
        frameAdapter = new FrameAdapter(frameItems, this, this);
        for (int resId : frameResIds) {
            frameItem = new FrameItem();
            frameItem.setResId(resId);
            frameItems.add(frameItem);
        }
        frameList.setAdapter(frameAdapter);

        canvasLayout = findViewById(R.id.frm);
        frameButton = findViewById(R.id.ivFrameIcon);

        stickerList = findViewById(R.id.rvStickerThumb);
        saveButton = findViewById(R.id.ivSave);
        textButton = findViewById(R.id.ivfont);
        effectButton = findViewById(R.id.ivEffect);
        effectLayout = findViewById(R.id.rlEffect);
        stickerLayout = findViewById(R.id.rlStricker);
        stickerButton = findViewById(R.id.ivStricker);
        effectList = findViewById(R.id.rvEffectList);

        effectLayoutManager = new LinearLayoutManager(this);
        effectLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        effectList.setLayoutManager(effectLayoutManager);
        effectList.setHasFixedSize(true);

        effectAdapter = new EffectAdapter(filterItems, this);
        for (int resId : filterResIds) {
            filterItem = new FilterItem();
            filterItem.setResId(resId);
            filterItems.add(filterItem);
        }
        effectList.setAdapter(effectAdapter);

        stickerLayoutManager = new LinearLayoutManager(this);
        stickerList.setLayoutManager(stickerLayoutManager);
        stickerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerList.setHasFixedSize(true);

        stickerAdapter = new StickerAdapter(stickerItems,this);
        for (int resId : stickerResIds) {
            stickerItem = new StickerItem();
            stickerItem.setResId(resId);
            stickerItems.add(stickerItem);
        }
        stickerList.setAdapter(stickerAdapter);

        // Must exist before any sticker or text overlay is added.
        overlays = new ArrayList<>();
        brightnessButton = findViewById(R.id.ivBrightness);
        brightnessBar = findViewById(R.id.seekbar);

        // The brightness bar starts hidden whatever the layout says.
        if (brightnessBar.getVisibility() == View.VISIBLE) {
            brightnessBar.setVisibility(View.INVISIBLE);
        }

        photoView.setOnTouchListener(new OverlayTouchListener(editHideCallback));
        // Returning false leaves the touch unconsumed, so touches on the root still reach other
        // handlers after editing is hidden.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editHideCallback.hideEditing();
                return false;
            }
        });

        // Hides the other panels, then toggles the frame panel between visible and invisible.
        frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectLayout.setVisibility(View.INVISIBLE);
                stickerLayout.setVisibility(View.INVISIBLE);
                brightnessBar.setVisibility(View.INVISIBLE);
                frameLayout.setVisibility(frameLayout.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // Each click installs a new seek bar listener, replacing the previous one, and shows only
        // the brightness bar.
        brightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentBitmap != null) {
                    frameLayout.setVisibility(View.INVISIBLE);
                    effectLayout.setVisibility(View.INVISIBLE);
                    stickerLayout.setVisibility(View.INVISIBLE);
                    brightnessBar.setVisibility(View.VISIBLE);

                    brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Progress 0..200 maps to a scale of 0.0..2.0, with the starting 100
                            // giving 1.0. The offset of 1 is added to every channel.
                            float brightness = progress / 100f;
                            float offset = 1f;
                            // Each change starts again from currentBitmap, so steps don't stack.
                            // The brightened bitmap isn't stored back, so a later filter works
                            // from the un-brightened image.
                            photoView.setImageBitmap(adjustBrightness(currentBitmap, brightness, offset));
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });

                } else {
                    Toast.makeText(MainActivity.this, "Please Select The Photo!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The listener is installed only on a brightness click, so this initial progress of 100
        // changes no image.
        brightnessBar.setMax(200);
        brightnessBar.setProgress(100);

        // Opens the text screen only when a photo is loaded.
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentBitmap != null) {
                    openAddText();
                } else {
                    Toast.makeText(MainActivity.this, "Please Select The Photo!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Hides the other panels and toggles the sticker panel; without a photo it only shows a
        // toast.
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentBitmap != null) {
                    frameLayout.setVisibility(View.INVISIBLE);
                    effectLayout.setVisibility(View.INVISIBLE);
                    brightnessBar.setVisibility(View.INVISIBLE);
                    if (stickerLayout.getVisibility() == View.INVISIBLE) {
                        stickerLayout.setVisibility(View.VISIBLE);
                    } else {
                        stickerLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Please Select The Photo!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same toggle rule as the sticker button, applied to the effect panel.
        effectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentBitmap != null) {
                    frameLayout.setVisibility(View.INVISIBLE);
                    stickerLayout.setVisibility(View.INVISIBLE);
                    brightnessBar.setVisibility(View.INVISIBLE);
                    if (effectLayout.getVisibility() == View.INVISIBLE) {
                        effectLayout.setVisibility(View.VISIBLE);
                    } else {
                        effectLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Please Select The Photo!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Closes every tool panel, then saves; without a photo it only shows a toast.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (currentBitmap != null) {
                    frameLayout.setVisibility(View.INVISIBLE);
                    brightnessBar.setVisibility(View.INVISIBLE);
                    effectLayout.setVisibility(View.INVISIBLE);
                    stickerLayout.setVisibility(View.INVISIBLE);
                    saveImage();
                } else {
                    Toast.makeText(MainActivity.this, "Please Select The Photo!!!", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The source file is deleted only when the editor closes for good, so an editor recreated
        // with the same intent (after rotation or process restore) can still decode it.
        if (isFinishing()) {
            try {
                // A null imagePath makes new File throw, and that exception is caught here.
                File imageFile = new File(imagePath);
                if (imageFile.exists()) {
                    imageFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void applyFilter(int id) {
        gpuImageView.setVisibility(View.VISIBLE);
        FilterType type = filterTypes.get(id);
        setGpuFilter(createGpuFilter(MainActivity.this, type));
        try {
            // capture() waits for the GPU view to render and may throw InterruptedException; then
            // photoView and currentBitmap keep their previous image.
            Bitmap filterBitmap = gpuImageView.capture();
            photoView.setImageBitmap(filterBitmap);
           currentBitmap = filterBitmap;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        gpuImageView.requestRender();
        gpuImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Declaration order sets which filter each effect index selects, so reordering constants
     * changes what every thumbnail applies.
     */
    private enum FilterType {
        OPACITY,
        I_EARLYBIRD,
        I_BRANNAN,
        I_1977,
        I_HEFE,
        I_HUDSON,
        I_LOMO,
        I_NASHVILLE,
        I_SIERRA,
        I_SUTRO,
        GAMMA,
        I_XPROII,
        I_INKWELL,
        SEPIA,
        I_VALENCIA,
        CONTRAST,
        I_TOASTER,
        I_LORDKELVIN,
        VIGNETTE,
        TONE_CURVE,
        LOOKUP_AMATORKA
    }
}
