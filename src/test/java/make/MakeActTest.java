/*
 * Covers the make screen and the image helpers it relies on. A test PNG, black on the left half
 * and white on the right, is written to the cache directory. It is handed to MakeAct as a URI in
 * the same extras the home screen sends, and a test content provider serves the file so the screen
 * can load it. The blur and gallery-save checks call ImageHelper directly on in-memory bitmaps,
 * with no activity involved.
 */
package make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;

import app.binding.ActMakeBinding;
import app.image.ImageHelper;

import com.prirara.face.future.act.MakeAct;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MakeActTest {

    /**
     * Columns with x below width / 2 are black and the rest are white. For width 200 the first
     * white column is x = 100, which is where the blur test samples the edge.
     */
    private static Bitmap halfBlackHalfWhite(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, x < width / 2 ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * Always writes the same photo.png that PhotoProvider reads, so the two names must stay in
     * step. PNG at quality 100 keeps the pixels exact.
     */
    private static File writePhoto(int width, int height) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            halfBlackHalfWhite(width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /**
     * Puts the int first, then the string under the same name, which replaces it in the Bundle.
     * Returns an unstarted controller so each test decides whether setup() runs.
     */
    private static ActivityController<MakeAct> startedAsMainActStartsIt(Uri photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeAct.class);
        intent.putExtra("", 0);
        intent.putExtra("", photo.toString());
        return Robolectric.buildActivity(MakeAct.class, intent);
    }

    @Test
    public void makeScreenStopsAtTheHiddenFileModeOrClosesWithoutAPhoto() throws Exception {
        // A file URI to a real 40 by 20 photo is enough to make setup() throw the mode error.
        Uri file = Uri.fromFile(writePhoto(40, 20));
        IllegalArgumentException badMode = assertThrows(IllegalArgumentException.class, () -> startedAsMainActStartsIt(file).setup());
        assertTrue(badMode.getMessage(), badMode.getMessage().contains("Bad mode"));

        // No provider is registered for this content URI's authority, so it cannot be read and the
        // screen finishes itself during setup.
        MakeAct make = startedAsMainActStartsIt(Uri.parse("content://media/external/images/1")).setup().get();
        assertTrue(make.isFinishing());
    }

    /** A gallery provider that hands out the written photo, whatever the mode. */
    public static class PhotoProvider extends ContentProvider {
        /**
         * Returns true so the provider is ready as soon as Robolectric registers it.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI and the requested mode and always opens the cached photo read-only. It
         * throws FileNotFoundException if writePhoto has not run first.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "photo.png"), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Only openFile and getType matter for loading the image; queries, inserts, deletes and
         * updates return nothing.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    @Test
    public void freshMakeScreenShowsThePhotoWithoutLockOrGenderButtons() throws Exception {
        // The photo must exist before the provider is registered under the "photos" authority,
        // which matches the URI below.
        writePhoto(40, 20);
        Robolectric.setupContentProvider(PhotoProvider.class, "photos");
        MakeAct make = startedAsMainActStartsIt(Uri.parse("content://photos/1")).setup().get();
        assertFalse(make.isFinishing());
        ActMakeBinding binding = make.getBinding();
        // Right after loading, only the process button is visible; the lock and both gender
        // buttons stay gone.
        assertEquals(View.VISIBLE, binding.processBtn.getVisibility());
        assertEquals(View.GONE, binding.iconLock.getVisibility());
        assertEquals(View.GONE, binding.processMaleBtn.getVisibility());
        assertEquals(View.GONE, binding.processFemaleBtn.getVisibility());
    }

    @Test
    public void blurKeepsTheSizeAndSoftensEdgesAtEveryLevel() {
        // Levels 1 to 3 each run on the same source bitmap.
        Bitmap source = halfBlackHalfWhite(200, 100);
        for (int level = 1; level <= 3; level++) {
            Bitmap blurred = ImageHelper.instance.blurBitmap(source, level);
            assertEquals(200, blurred.getWidth());
            assertEquals(100, blurred.getHeight());
            // Pixel (100, 50) is the first white column at mid height. Any blur that mixes in
            // neighbouring pixels gives it a value that is neither pure black nor pure white.
            int edge = blurred.getPixel(100, 50);
            assertNotEquals(Color.BLACK, edge);
            assertNotEquals(Color.WHITE, edge);
        }
    }

    @Test
    public void savingToTheGalleryGetsNoEntryFromTheHostMediaStore() {
        // SDK 35 saves through MediaStore: the ContentValues column names are hidden, empty strings, so the insert
        // is an SQL syntax error and gives no entry
        assertNull(ImageHelper.instance.saveBitmapWithTimestamp(halfBlackHalfWhite(10, 10)));
    }
}
