package make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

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

    private static Bitmap halfBlackHalfWhite(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, x < width / 2 ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private static File writePhoto(int width, int height) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            halfBlackHalfWhite(width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    private static ActivityController<MakeAct> startedAsMainActStartsIt(Uri photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeAct.class);
        intent.putExtra("", 0);
        intent.putExtra("", photo.toString());
        return Robolectric.buildActivity(MakeAct.class, intent);
    }

    @Test
    public void makeScreenStopsAtTheHiddenFileModeOrClosesWithoutAPhoto() throws Exception {
        Uri file = Uri.fromFile(writePhoto(40, 20));
        IllegalArgumentException badMode = assertThrows(IllegalArgumentException.class, () -> startedAsMainActStartsIt(file).setup());
        assertTrue(badMode.getMessage(), badMode.getMessage().contains("Bad mode"));

        MakeAct make = startedAsMainActStartsIt(Uri.parse("content://media/external/images/1")).setup().get();
        assertTrue(make.isFinishing());
    }

    @Test
    public void blurKeepsTheSizeAndSoftensEdgesAtEveryLevel() {
        Bitmap source = halfBlackHalfWhite(200, 100);
        for (int level = 1; level <= 3; level++) {
            Bitmap blurred = ImageHelper.instance.blurBitmap(source, level);
            assertEquals(200, blurred.getWidth());
            assertEquals(100, blurred.getHeight());
            int edge = blurred.getPixel(100, 50);
            assertNotEquals(Color.BLACK, edge);
            assertNotEquals(Color.WHITE, edge);
        }
    }

    @Test
    public void savingToTheGalleryGetsNoEntryFromTheHostMediaStore() {
        // SDK 35 saves through MediaStore: the host's resolver answers the insert with no entry
        assertNull(ImageHelper.instance.saveBitmapWithTimestamp(halfBlackHalfWhite(10, 10)));
    }
}
