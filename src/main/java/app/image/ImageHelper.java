/*
 * Picks, loads, blurs and saves images through the shared instance, delegating scaling, file
 * handling and blurring to ImageUtils, FileUtils, UriUtils and BlurProcessor. Picking first runs
 * requestStoragePermission, whose PermissionX result reaches invokeCallback and then PickCallback,
 * which launches a picker intent only when every requested permission was granted. Loading decodes
 * through a file descriptor with power-of-two sampling from API 29, or through a file path below
 * it, and then, when ConfigGate is enabled, rotates by the EXIF orientation. Saving writes a
 * full-quality PNG either to a public pictures subfolder or, from API 29, to a MediaStore entry
 * that is deleted again if writing fails.
 */
package app.image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import app.analytics.ConfigGate;

import blur.BlurProcessor;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.UriUtils;
import com.prirara.face.future.zip.MagicFaceApplication;

import decoder.StringDecoder;

import kotlin.jvm.functions.Function1;

import com.permissionx.guolindev.PermissionX;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import runtime.NullChecks;

import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Image loading, blurring, EXIF rotation and gallery saving helpers.
 */
public final class ImageHelper {

    /**
     * Single shared instance; the class holds no other state, so callers can use it from anywhere.
     */
    public static final ImageHelper instance = new ImageHelper();

    /**
     * Wraps the launcher in a PickCallback, so the picker opens only after the permission result
     * arrives and only if it was a full grant.
     */
    public final void launchPickImage(FragmentActivity activity, ActivityResultLauncher<Intent> launcher) {
        NullChecks.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestStoragePermission(activity, new PickCallback(launcher));
    }

    /**
     * Chooses the permission set by API level: two permissions below 29, one from 29 to 32 and a
     * different one from 33. PermissionX shows the rationale and settings dialogs through
     * explainReason and showForwardDialog, and the final result goes to invokeCallback.
     */
    public final void requestStoragePermission(FragmentActivity activity, Function1<? super Boolean, Unit> callback) {
        List permissions = new ArrayList();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 29) {
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (sdkInt < 33) {
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        PermissionX.init(activity).permissions(permissions)
                .onExplainRequestReason((scope, deniedList) -> explainReason(scope, deniedList))
                .onForwardToSettings((scope, deniedList) -> showForwardDialog(scope, deniedList))
                .request((allGranted, grantedList, deniedList) -> invokeCallback(callback, allGranted, grantedList, deniedList));
    }

    /**
     * The file name is a decoded prefix, the current epoch milliseconds and a decoded suffix, so
     * two saves in the same millisecond get the same name and the older file is replaced below API
     * 29.
     */
    public final Uri saveBitmapWithTimestamp(Bitmap bitmap) {
        NullChecks.checkNotNullParameter(bitmap, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return saveBitmapToGallery(bitmap, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(System.currentTimeMillis()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Blurs by scaling down to a tenth, blurring, scaling back up and blurring again.
     * Level 1 and 2 use lighter radii than any other level.
     */
    public final Bitmap blurBitmap(Bitmap bitmap, int blendModeIndex) {
        NullChecks.checkNotNullParameter(bitmap, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Blurs a mutable ARGB_8888 copy, so the caller's bitmap is never modified.
        Bitmap bitmap2 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // A side shorter than 10 pixels divides to 0 and is replaced by 100; for example a 5x1920
        // image is first scaled to 100x192.
        int width = bitmap.getWidth() / 10;
        if (width == 0) {
            width = 100;
        }
        int height = bitmap.getHeight() / 10;
        Bitmap fast = ImageUtils.scale(bitmap2, width, height != 0 ? height : 100, true);
        // The first radius is 14 for level 1, 16 for level 2 and 18 otherwise. Blurring the small
        // copy spreads the blur over ten times the distance once it is scaled back to the original
        // size.
        Bitmap equals = ImageUtils.scale(BlurProcessor.getInstance().blur(fast, blendModeIndex != 1 ? blendModeIndex != 2 ? 18 : 16 : 14), bitmap.getWidth(), bitmap.getHeight(), true);
        // The second pass uses radius 18, 19 or 20 for levels 1, 2 and others, and it smooths the
        // blockiness left by upscaling.
        Bitmap stack = BlurProcessor.getInstance().blur(equals, blendModeIndex != 1 ? blendModeIndex != 2 ? 20 : 19 : 18);
        NullChecks.checkNotNullExpressionValue(stack, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return stack;
    }

    /**
     * A null uri yields null without touching storage; otherwise both sides are bounded by 1920
     * pixels.
     */
    public final Bitmap loadScaledBitmap(Context context, Uri uri) {
        NullChecks.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (uri == null) {
            return null;
        }
        return loadBitmap(context, uri, 1920);
    }

    /**
     * Returns a file URI below API 29, a MediaStore content URI from 29, or null on any failure.
     */
    public final Uri saveBitmapToGallery(Bitmap bitmap, String fileName) {
        Uri uri = null;
        try {
            if (Build.VERSION.SDK_INT < 29) {
                // Saves into a subfolder of the public Pictures directory whose name comes from a
                // decoded string.
                String dirPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), StringDecoder.decode(new byte[]{}, new byte[]{})).getPath();
                NullChecks.checkNotNullExpressionValue(dirPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!FileUtils.isFileExists(dirPath)) {
                    FileUtils.createOrExistsDir(dirPath);
                }
                File pic = new File(dirPath, fileName);
                OutputStream fos = null;
                boolean compressed;
                try {
                    try {
                        // Deletes any existing file of the same name, so the new PNG replaces it
                        // rather than failing.
                        FileUtils.createFileByDeleteOldFile(pic);
                        fos = new FileOutputStream(pic);
                        // Quality 100 is ignored for PNG, so the output is lossless.
                        compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException closeException) {
                                closeException.printStackTrace();
                            }
                        }
                        return null;
                    }
                } catch (Throwable th) {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException closeException) {
                            closeException.printStackTrace();
                        }
                    }
                    throw th;
                }
                // fos cannot be null here, because compress only runs after the stream was opened.
                if (!compressed) {
                    try {
                        fos.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }
                    return null;
                }
                try {
                    fos.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
                // Asks the media scanner to index the new file so it shows up in the gallery.
                FileUtils.notifySystemToScan(pic);
                return UriUtils.file2Uri(pic);
            }
            // Relative path under Pictures from API 29, mirroring the subfolder used on older
            // devices.
            String path = Environment.DIRECTORY_PICTURES + StringDecoder.decode(new byte[]{}, new byte[]{});
            ContentValues values = new ContentValues();
            // Stores the file name, one fixed decoded value and the relative path under decoded
            // column keys.
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
            Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            MagicFaceApplication.Companion appTexts = MagicFaceApplication.texts;
            ContentResolver resolver = appTexts.getApp().getContentResolver();
            // When the resolver or the insert returns null, uri2 stays null, no stream is opened
            // and the method returns null without deleting anything.
            Uri uri2 = resolver != null ? resolver.insert(imageUri, values) : null;
            OutputStream fos2 = null;
            try {
                if (uri2 != null) {
                    try {
                        ContentResolver resolver2 = appTexts.getApp().getContentResolver();
                        if (resolver2 != null) {
                            fos2 = resolver2.openOutputStream(uri2);
                        }
                    } catch (IOException ioException2) {
                        ioException2.printStackTrace();
                        return null;
                    }
                }
                // The inserted entry is only returned when the bitmap was written
                if (fos2 != null) {
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos2)) {
                        uri = uri2;
                    }
                }
                // The return value is taken before the finally block runs, and that block reads
                // the same uri to decide on cleanup.
                return uri;
            } finally {
                if (fos2 != null) {
                    try {
                        fos2.close();
                    } catch (IOException ioException3) {
                        ioException3.printStackTrace();
                    }
                }
                // Removes the empty MediaStore entry when insertion succeeded but writing did not.
                // resolver is non-null here because uri2 can only be non-null after
                // resolver.insert ran.
                if (uri == null && uri2 != null) {
                    resolver.delete(uri2, null, null);
                }
            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
            return null;
        }
    }

    /**
     * Shows PermissionX's rationale dialog for the denied permissions, using decoded message and
     * button texts.
     */
    public static final void explainReason(ExplainScope scope, List list) {
        NullChecks.checkNotNullParameter(scope, StringDecoder.decode(new byte[]{}, new byte[]{}));
        NullChecks.checkNotNullParameter(list, StringDecoder.decode(new byte[]{}, new byte[]{}));
        scope.showRequestReasonDialog(list, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Shows PermissionX's dialog that sends the user to the app's system settings for permissions
     * that were permanently denied.
     */
    public static final void showForwardDialog(ForwardScope scope, List list) {
        NullChecks.checkNotNullParameter(scope, StringDecoder.decode(new byte[]{}, new byte[]{}));
        NullChecks.checkNotNullParameter(list, StringDecoder.decode(new byte[]{}, new byte[]{}));
        scope.showForwardToSettingsDialog(list, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * maxSide bounds both width and height. The descriptor route from API 29 also works for
     * content URIs that have no direct file path.
     */
    public final Bitmap loadBitmap(Context context, Uri uri, int maxSide) {
        Bitmap safeBitmap = null;
        if (Build.VERSION.SDK_INT >= 29) {
            ParcelFileDescriptor pfd = null;
            try {
                try {
                    // Opens the descriptor with a decoded mode string; a null result leaves
                    // safeBitmap null.
                    pfd = context.getContentResolver().openFileDescriptor(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (pfd != null && pfd.getFileDescriptor() != null) {
                        FileDescriptor fd = pfd.getFileDescriptor();
                        NullChecks.checkNotNull(fd);
                        safeBitmap = decodeSampledBitmap(fd, maxSide, maxSide);
                    }
                    if (pfd != null) {
                        try {
                            pfd.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                    safeBitmap = null;
                    if (pfd != null) {
                        try {
                            pfd.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IllegalStateException illegalStateException) {
                    illegalStateException.printStackTrace();
                    safeBitmap = null;
                    if (pfd != null) {
                        try {
                            pfd.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (SecurityException securityException) {
                    securityException.printStackTrace();
                    safeBitmap = null;
                    if (pfd != null) {
                        try {
                            pfd.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Throwable th) {
                if (pfd != null) {
                    try {
                        pfd.close();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                throw th;
            }
        } else {
            try {
                // Below API 29 the uri is resolved to a file; when no file is found the result
                // stays null.
                File file = UriUtils.uri2File(uri);
                if (file != null) {
                    safeBitmap = ImageUtils.getBitmap(file, maxSide, maxSide);
                }
            } catch (Exception exception2) {
                exception2.printStackTrace();
                safeBitmap = null;
            }
        }
        if (safeBitmap == null) {
            return null;
        }
        Bitmap bitmap = safeBitmap;
        // EXIF correction is applied only when ConfigGate is enabled; otherwise the bitmap is
        // returned as decoded.
        if (!ConfigGate.instance.isEnabled()) {
            return bitmap;
        }
        // This reopens the uri, because the decode above does not apply EXIF orientation.
        int degrees = readExifRotation(context, uri);
        if (degrees != 0) {
            // Rotates around the centre; the final true lets ImageUtils recycle the unrotated
            // bitmap.
            bitmap = ImageUtils.rotate(bitmap, degrees, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f, true);
        }
        return bitmap;
    }

    /**
     * The first pass reads only the image size, so choosing the sample size costs no pixel memory.
     */
    public final Bitmap decodeSampledBitmap(FileDescriptor pfd, int maxW, int maxH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(pfd, null, options);
        int outH = options.outHeight;
        int outW = options.outWidth;
        // Halve until both sides fit, doubling the sample size each time
        int scale = 1;
        // For example, 4000x3000 with a bound of 1920 becomes 2000x1500 at scale 2 and then
        // 1000x750 at scale 4. If the size cannot be read, the out values stay negative, the loop
        // never runs and the scale stays 1.
        while (outH > maxH || outW > maxW) {
            outW >>= 1;
            outH >>= 1;
            scale <<= 1;
        }
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        Bitmap bitmapResult = null;
        try {
            bitmapResult = BitmapFactory.decodeFileDescriptor(pfd, null, options);
        } catch (Exception imageException) {
            imageException.printStackTrace();
        }
        // If sampled decoding throws or returns null, the method falls back to ImageUtils decoding
        // the same descriptor at full size.
        return bitmapResult == null ? ImageUtils.getBitmap(pfd) : bitmapResult;
    }

    /** Returns the clockwise rotation in degrees that the image's EXIF orientation asks for. */
    public final int readExifRotation(Context context, Uri uri) {
        // IOException from the path-based ExifInterface constructor, or from closing the
        // descriptor in the API 24–28 branch, reaches the catch at the end and is rethrown
        // unchecked.
        try {
            int orientation = 0;
            if (uri == null) {
                return 0;
            }
            ExifInterface exif = null;
            if (Build.VERSION.SDK_INT >= 29) {
                ParcelFileDescriptor pfd = null;
                try {
                    try {
                        // Failing to open or parse the file is only logged, so exif stays null and
                        // the result is 0.
                        pfd = context.getContentResolver().openFileDescriptor(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (pfd != null) {
                            FileDescriptor fd = pfd.getFileDescriptor();
                            exif = new ExifInterface(fd);
                        }
                        if (pfd != null) {
                            try {
                                pfd.close();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                        if (pfd != null) {
                            try {
                                pfd.close();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                } catch (Throwable th) {
                    if (pfd != null) {
                        try {
                            pfd.close();
                        } catch (Exception exception2) {
                            exception2.printStackTrace();
                        }
                    }
                    throw th;
                }
            } else if (Build.VERSION.SDK_INT >= 24) {
                ParcelFileDescriptor pfd2 = null;
                try {
                    try {
                        pfd2 = context.getContentResolver().openFileDescriptor(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (pfd2 != null) {
                            FileDescriptor fd2 = pfd2.getFileDescriptor();
                            exif = new ExifInterface(fd2);
                        }
                    } catch (IOException ioException2) {
                        ioException2.printStackTrace();
                    }
                } catch (Throwable th2) {
                    if (pfd2 != null) {
                        pfd2.close();
                    }
                    throw th2;
                }
                if (pfd2 != null) {
                    pfd2.close();
                }
            } else if (uri.getPath() != null) {
                String path = uri.getPath();
                NullChecks.checkNotNull(path);
                exif = new ExifInterface(path);
            }
            if (exif == null) {
                return 0;
            }
            // A missing tag defaults to 1, the normal orientation, which maps to 0 degrees.
            int rawOrientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // Only values 3, 6 and 8 map to a rotation (180, 90 and 270 degrees); mirrored
            // orientations and any other value give 0.
            if (rawOrientation != 3) {
                if (rawOrientation == 6) {
                    orientation = 90;
                } else if (rawOrientation == 8) {
                    orientation = 270;
                }
            } else {
                orientation = 180;
            }
            return orientation;
        } catch (IOException ioException) {
            throw sneakyThrow(ioException);
        }
    }

    /**
     * Only allGranted is forwarded and both lists are ignored, so a partial grant reaches the
     * callback as false.
     */
    public static final void invokeCallback(Function1 callback, boolean allGranted, List grantedList, List deniedList) {
        NullChecks.checkNotNullParameter(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        callback.invoke(Boolean.valueOf(allGranted));
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Opens the system image picker once the storage permission is granted. */
    public static final class PickCallback extends Lambda implements Function1 {

        /**
         * May be null, in which case a granted result opens nothing.
         */
        public final ActivityResultLauncher<Intent> callback;

        public PickCallback(ActivityResultLauncher<Intent> launcher) {
            // Declares an arity of 1 for the Kotlin Lambda base, matching the single Boolean
            // argument of invoke.
            super(1);
            this.callback = launcher;
        }

        public final void openGallery(boolean granted) {
            if (granted) {
                Intent pickIntent;
                // From API 33 the intent is built from a single decoded action; older levels set a
                // type, an action and a category instead.
                if (Build.VERSION.SDK_INT >= 33) {
                    pickIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    pickIntent = new Intent();
                    pickIntent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    pickIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    pickIntent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                ActivityResultLauncher<Intent> launcher = callback;
                if (launcher != null) {
                    launcher.launch(pickIntent);
                }
            }
        }

        @Override
        public Object invoke(Object obj) {
            // A null or non-Boolean argument fails here with an exception, because the value is
            // cast and unboxed without a check.
            openGallery(((Boolean) obj).booleanValue());
            return Unit.INSTANCE;
        }
    }
}
