/*
 * Robolectric tests drive three screens end to end. The launcher's picker returns a real JPEG and
 * must hand the editor a copy. The text screen must refuse empty text, and the editor then adds an
 * overlay at the canvas centre. The creations screen must list images found in the public pictures
 * folder. Opening the editor, idling and sending touches come from MainActivityTest's helpers.
 */
package rudra.apps.christmasphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rudra.apps.christmasphotoframe.views.TextOverlayView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void launcherPicksAPhotoAndOpensTheEditorWithACopy() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Asking the package manager for the launch intent proves that the manifest makes
        // StartingActivity the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(StartingActivity.class.getName(), launch.getComponent().getClassName());
        StartingActivity start = Robolectric.buildActivity(StartingActivity.class, launch).setup().get();

        start.findViewById(R.id.btnPickPhoto).performClick();
        // Taking the started intent and handing that same intent back to receiveResult keeps the
        // request code the activity expects.
        Intent pick = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File photo = Photos.jpeg(File.createTempFile("picked", ".jpg"), 300, 200, ExifInterface.ORIENTATION_NORMAL);
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The editor intent is only checked after idling, so the copy may finish later than the
        // result callback.
        MainActivityTest.idle();

        Intent editor = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        // The copy must be a different file with the same byte count. This shows the photo was
        // duplicated and not passed on by its own path.
        File copy = new File(editor.getStringExtra("Image Path"));
        assertNotEquals(photo, copy);
        assertEquals(photo.length(), copy.length());
    }

    @Test
    public void textScreenReturnsItsTextAsAnOverlay() throws Exception {
        MainActivity editor = MainActivityTest.openEditor();
        editor.findViewById(R.id.ivfont).performClick();
        Intent openText = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(AddTextActivity.class.getName(), openText.getComponent().getClassName());
        // A cancelled result with no data must give the "Not Selected!!!" toast and no overlay.
        shadowOf(editor).receiveResult(openText, Activity.RESULT_CANCELED, null);
        assertEquals("Not Selected!!!", ShadowToast.getTextOfLatestToast());

        // The text screen is built from the very intent the editor sent, so it sees the same
        // extras.
        AddTextActivity textScreen = Robolectric.buildActivity(AddTextActivity.class, openText).setup().get();
        // Done with an empty field must leave the screen open. Only after text is entered does it
        // finish with RESULT_OK.
        textScreen.findViewById(R.id.btnDone).performClick();
        assertFalse(textScreen.isFinishing());
        ((EditText) textScreen.findViewById(R.id.etText)).setText("Hello");
        textScreen.findViewById(R.id.btnDone).performClick();
        assertTrue(textScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(textScreen).getResultCode());

        FrameLayout canvas = editor.findViewById(R.id.frm);
        // The OK result is delivered with null data, so the editor must add the overlay without
        // reading a data intent.
        shadowOf(editor).receiveResult(openText, Activity.RESULT_OK, null);
        // The new overlay must be appended as the canvas's last child, on top of what is already
        // there.
        TextOverlayView text = (TextOverlayView) canvas.getChildAt(canvas.getChildCount() - 1);
        MainActivityTest.idle();
        // the text is placed in the middle of the canvas, where a touch takes it
        assertTrue(MainActivityTest.touch(text, MotionEvent.ACTION_DOWN, canvas.getWidth() / 2f, canvas.getHeight() / 2f));
    }

    @Test
    public void myCreationsShowsTheSavedImages() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Christmas Photo Frame");
        // The assertion requires that the folder does not exist yet when the test starts.
        assertTrue(folder.mkdirs());
        // There are two files, one landscape and one portrait, named as the app names its saved
        // images.
        Photos.jpeg(new File(folder, "IMG-1.jpeg"), 300, 200, ExifInterface.ORIENTATION_NORMAL);
        Photos.jpeg(new File(folder, "IMG-2.jpeg"), 200, 300, ExifInterface.ORIENTATION_NORMAL);
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        MainActivityTest.idle();
        // Two children mean one row was bound for each saved file.
        assertEquals(2, ((RecyclerView) creations.findViewById(R.id.rvCreations)).getChildCount());
    }
}
