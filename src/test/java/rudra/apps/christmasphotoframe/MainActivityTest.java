/*
 * Robolectric tests that drive MainActivity through its own views: they open it with a generated
 * JPEG, click tool icons and thumbnails and dispatch raw touches. They then check the shown
 * bitmap, the canvas children, the GPU filter, saved files and started activities. openEditor
 * builds the activity on a 1200x800 photo. idle runs whatever has been posted to the main looper,
 * and tests call it after actions whose effects are posted before asserting on them.
 */
package rudra.apps.christmasphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import rudra.apps.christmasphotoframe.filters.InkwellFilter;
import rudra.apps.christmasphotoframe.views.StickerView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Intent editorIntent(File photo) {
        // Uses the same "Image Path" key that StartingActivity uses to hand the picked photo to
        // the editor.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Image Path", photo.getPath());
    }

    /**
     * The editor with a 1200x800 photo, shown at 960x640.
     */
    static MainActivity openEditor() throws Exception {
        // The sizes asserted below expect the 1200x800 photo at a 0.8 scale, which keeps its 3:2
        // shape.
        File photo = Photos.jpeg(File.createTempFile("photo", ".jpg"), 1200, 800, ExifInterface.ORIENTATION_NORMAL);
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, editorIntent(photo)).setup().get();
        // setup takes the activity to resumed, and idle then runs its posted work, so the photo
        // and layout are in place before a test reads them.
        idle();
        return editor;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap shownPhoto(MainActivity editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivViewImage)).getDrawable()).getBitmap();
    }

    private static void tapThumbnail(MainActivity editor, int listId, int position) {
        RecyclerView list = editor.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for items not laid out, so the list is
        // scrolled to the position and idled first.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static boolean touch(View view, int action, float x, float y) {
        // Every event gets down and event time 0; coordinates are in the view's own pixels, and
        // the result tells whether the view consumed the event.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static StickerView addSticker(MainActivity editor) {
        editor.findViewById(R.id.ivStricker).performClick();
        idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rlStricker).getVisibility());
        tapThumbnail(editor, R.id.rvStickerThumb, 0);
        FrameLayout canvas = editor.findViewById(R.id.frm);
        // The new overlay is expected as the canvas's last child, above every other view.
        return (StickerView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    @Test
    public void opensThePhotoTurnedAndScaledAgainWhenRecreatedAndDeletesItsFileWhenClosed() throws Exception {
        // ORIENTATION_ROTATE_90 turns the 1200x800 file into an 800x1200 portrait, which at the
        // 0.8 scale is the 640x960 asserted below.
        File photo = Photos.jpeg(File.createTempFile("photo", ".jpg"), 1200, 800, ExifInterface.ORIENTATION_ROTATE_90);
        // recreate destroys and rebuilds the activity, so the sizes checked come from the rebuilt
        // instance, and the file must still exist for it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, editorIntent(photo)).setup().recreate();
        MainActivity editor = controller.get();
        assertEquals(640, shownPhoto(editor).getWidth());
        assertEquals(960, shownPhoto(editor).getHeight());
        // Calling finish before destroy makes this a real close rather than a configuration
        // change, and that close is when the photo file must be gone.
        editor.finish();
        controller.pause().stop().destroy();
        assertFalse(photo.exists());
    }

    @Test
    public void frameThumbnailLaysItsFrameOverThePhoto() throws Exception {
        MainActivity editor = openEditor();
        editor.findViewById(R.id.ivFrameIcon).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rlFrame).getVisibility());
        // Position 2 is the third frame thumbnail, expected to show drawable f3.
        tapThumbnail(editor, R.id.rvFrameList, 2);
        ImageView frame = editor.findViewById(R.id.ivFrame);
        assertEquals(R.drawable.f3, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void stickerIsAddedInEditModeAndItsHandleDeletesIt() throws Exception {
        MainActivity editor = openEditor();
        FrameLayout canvas = editor.findViewById(R.id.frm);
        int views = canvas.getChildCount();
        StickerView sticker = addSticker(editor);
        assertEquals(views + 1, canvas.getChildCount());
        // A new sticker's side is half the canvas's shorter side, and this maths takes the sticker
        // to be square, so its top-left corner is half a side up and left of the centre.
        float side = Math.min(canvas.getWidth(), canvas.getHeight()) / 2f;
        // the delete handle is on the top-left corner, drawn in edit mode only
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, (canvas.getWidth() - side) / 2, (canvas.getHeight() - side) / 2));
        assertEquals(views, canvas.getChildCount());
    }

    @Test
    public void stickerMovesAndScalesByDragAndLetsOtherTouchesThrough() throws Exception {
        MainActivity editor = openEditor();
        StickerView sticker = addSticker(editor);
        // The sticker view spans the canvas, so (x, y) is the centre where a new sticker sits and
        // side is its width on screen.
        float side = Math.min(sticker.getWidth(), sticker.getHeight()) / 2f;
        float x = sticker.getWidth() / 2f;
        float y = sticker.getHeight() / 2f;
        // Three quarters of a side left of centre is a quarter side outside the left edge, so the
        // view refuses the touch.
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, x - 0.75f * side, y));

        // A touch inside starts a move, and the drag of one side to the right shifts the centre to
        // x + side.
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, x, y));
        touch(sticker, MotionEvent.ACTION_MOVE, x + side, y);
        touch(sticker, MotionEvent.ACTION_UP, x + side, y);
        // The old centre now lies half a side left of the moved sticker's left edge, so it is
        // refused.
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, x, y));
        x += side;

        // the scale handle, on the bottom-right corner, dragged to twice its distance from the centre
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, x + side / 2, y + side / 2));
        // Going from (side/2, side/2) to (side, side) off the centre doubles the distance with no
        // change of angle, so the sticker grows to twice its width without turning.
        touch(sticker, MotionEvent.ACTION_MOVE, x + side, y + side);
        touch(sticker, MotionEvent.ACTION_UP, x + side, y + side);
        // Three quarters of a side right of the centre was outside before the scale and is inside
        // now that the half-width has grown to a full side.
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, x + 0.75f * side, y));
    }

    @Test
    public void effectThumbnailFiltersThePhotoOnTheGpuView() throws Exception {
        MainActivity editor = openEditor();
        GPUImageView gpuView = editor.findViewById(R.id.gpuimage);
        editor.findViewById(R.id.ivEffect).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rlEffect).getVisibility());
        tapThumbnail(editor, R.id.rvEffectList, 0);
        // The first effect is expected to set an opacity filter, and the shown photo is redrawn at
        // the GPU view's width.
        assertSame(GPUImageOpacityFilter.class, gpuView.getFilter().getClass());
        assertEquals(gpuView.getWidth(), shownPhoto(editor).getWidth());
        Bitmap first = shownPhoto(editor);
        // Position 12 is expected to map to InkwellFilter.
        tapThumbnail(editor, R.id.rvEffectList, 12);
        assertSame(InkwellFilter.class, gpuView.getFilter().getClass());
        // The second effect must give a new bitmap object and leave the GPU view hidden, with the
        // result shown in the ImageView.
        assertNotSame(first, shownPhoto(editor));
        assertEquals(View.INVISIBLE, gpuView.getVisibility());
    }

    @Test
    public void everyEffectBuildsAndSetsAFilterOfItsOwn() throws Exception {
        MainActivity editor = openEditor();
        GPUImageView gpuView = editor.findViewById(R.id.gpuimage);
        Set<Class<?>> filters = new HashSet<>();
        // Calls applyFilter directly for ids 0 to 20; a set of classes of size 21 shows that no
        // two ids share a filter class.
        for (int id = 0; id < 21; id++) {
            editor.applyFilter(id);
            filters.add(gpuView.getFilter().getClass());
        }
        assertEquals(21, filters.size());
    }

    @Test
    public void brightnessBarRedrawsThePhoto() throws Exception {
        MainActivity editor = openEditor();
        Bitmap photo = shownPhoto(editor);
        editor.findViewById(R.id.ivBrightness).performClick();
        SeekBar bar = editor.findViewById(R.id.seekbar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Setting progress in code fires the bar's change listener as a drag would; the redrawn
        // photo must keep the 960x640 display size.
        bar.setProgress(150);
        assertNotSame(photo, shownPhoto(editor));
        assertEquals(960, shownPhoto(editor).getWidth());
        assertEquals(640, shownPhoto(editor).getHeight());
    }

    @Test
    public void saveWritesTheCanvasAndOpensMyCreations() throws Exception {
        MainActivity editor = openEditor();
        // The first save runs before external storage is marked mounted and must only show the
        // storage toast.
        editor.findViewById(R.id.ivSave).performClick();
        assertEquals("Select Storage SDcard!!", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        editor.findViewById(R.id.ivSave).performClick();
        // The same folder MyCreationActivity lists, under the public Pictures directory and named
        // after the app.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Christmas Photo Frame");
        String[] saved = folder.list();
        assertEquals(1, saved.length);
        // One save must leave exactly one file, named IMG- plus 14 digits and .jpeg, the extension
        // My Creations filters on.
        assertTrue(saved[0].matches("IMG-\\d{14}\\.jpeg"));
        assertEquals(MyCreationActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksAndYesOpensTheStartScreenInAClearedTask() throws Exception {
        MainActivity editor = openEditor();
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button must only close the dialog, so nothing is started.
        idle();
        assertNull(shadowOf(editor).getNextStartedActivity());

        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent start = shadowOf(editor).getNextStartedActivity();
        assertEquals(StartingActivity.class.getName(), start.getComponent().getClassName());
        // Together these flags start the start screen in a fresh task, clearing the editor and
        // anything below it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, start.getFlags());
    }

    @Test
    public void touchOnThePhotoHidesTheOpenPanel() throws Exception {
        MainActivity editor = openEditor();
        editor.findViewById(R.id.ivFrameIcon).performClick();
        // A single ACTION_DOWN on the photo is enough to hide the frame panel opened just before.
        touch(editor.findViewById(R.id.ivViewImage), MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.rlFrame).getVisibility());
    }
}
