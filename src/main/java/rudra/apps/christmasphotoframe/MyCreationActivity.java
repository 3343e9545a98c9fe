/*
 * Lists the saved .jpeg images from the app-named folder under the public Pictures directory in a
 * three-column grid, newest first. onCreate reads the folder once. If nothing is found, it shows
 * the empty-state text and stops; otherwise it sorts the files by modification time and hands the
 * array to an inline adapter. The adapter builds one full-width, fixed-height ImageView per cell.
 * It decodes each file at reduced size every time a cell is bound, so nothing is cached between
 * binds.
 */
package rudra.apps.christmasphotoframe;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

/**
 * My Creations: the images that the editor saved, newest first.
 */
public class MyCreationActivity extends AppCompatActivity {

    private static final int COLUMNS = 3;
    /**
     * Row height in dp, converted to pixels once in onCreate and applied to every cell.
     */
    private static final int THUMBNAIL_DP = 120;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // The folder that MainActivity.saveImage writes to.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        // listFiles gives null when the folder does not exist or cannot be listed, which is
        // handled together with the empty case below.
        final File[] creations = folder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The match is case sensitive, so names ending in .JPEG or .jpg are left out.
                return name.endsWith(".jpeg");
            }
        });
        if (creations == null || creations.length == 0) {
            findViewById(R.id.tvNoCreations).setVisibility(View.VISIBLE);
            return;
        }
        Arrays.sort(creations, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b to a gives descending order, newest first; Long.compare avoids the
                // overflow that subtracting the two longs could cause.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // For example, at density 2.0 the rows are 240 px tall; the cast drops any fraction.
        final int thumbnailSize = (int) (THUMBNAIL_DP * getResources().getDisplayMetrics().density);
        RecyclerView creationList = findViewById(R.id.rvCreations);
        creationList.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        creationList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The width fills the grid column and the height is fixed, and CENTER_CROP fills
                // that box by trimming whatever sticks out.
                imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbnailSize));
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // A quarter of each side is plenty for a thumbnail.
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 4 keeps every fourth pixel each way, so a 1200x800 file decodes
                // to 300x200, a sixteenth of the memory.
                options.inSampleSize = 4;
                ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(creations[position].getPath(), options));
            }

            @Override
            public int getItemCount() {
                // The count is fixed at the files found when the screen was created; later saves
                // appear only when the activity is created again.
                return creations.length;
            }
        });
    }
}
