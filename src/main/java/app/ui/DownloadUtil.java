/*
 * Helpers for saving downloaded images. buildFileName cleans a suggested name and makes sure it
 * ends in an image extension, using mimeExtension to map a content type to one. saveToMediaStore
 * and saveToFolder copy an input stream into the shared Downloads collection or into the app's own
 * external Downloads folder. Both savers copy in 16 KB chunks and throw on failure, leaving the
 * caller to report it. showToast hands a message to the main thread, so these helpers can run on
 * EXECUTOR.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.tasks2.TaskRunnable;
import util.AnimationStarter;

public abstract class DownloadUtil {
    /**
     * There is one worker thread, so queued downloads run one at a time in the order they were
     * submitted.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * str is the suggested name, and str2 is the content type used when an extension must be
     * added.
     */
    public static String buildFileName(String str, String str2) {
        String str3 = "";
        // Names that are URLs are not used; long names are shortened
        if (!TextUtils.isEmpty(str) && !str.startsWith("http://") && !str.startsWith("https://") && !str.contains("://")) {
            // Each of the characters \ / : * ? " < > | becomes an underscore, then leading and
            // trailing spaces are trimmed.
            str3 = str.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
            // Example: a 120-character name ending in .png keeps its first 80 base characters plus
            // .png, which gives 84 characters. A long name with no usable dot is cut to 80
            // characters.
            if (str3.length() > 100) {
                int lastIndexOf = str3.lastIndexOf(46);
                // 46 is '.'. The dot must be neither the first nor the last character, so names
                // like .hidden or name. count as having no extension.
                if (lastIndexOf > 0 && lastIndexOf < str3.length() - 1) {
                    String extension = str3.substring(lastIndexOf);
                    String baseName = str3.substring(0, lastIndexOf);
                    if (baseName.length() > 80) {
                        baseName = baseName.substring(0, 80);
                    }
                    str3 = AnimationStarter.concat(baseName, extension);
                } else {
                    str3 = str3.substring(0, 80);
                }
            }
        }
        // A null, empty or URL-like name falls back to a fixed prefix, the current time in
        // milliseconds and the extension for str2.
        if (TextUtils.isEmpty(str3)) {
            return "Nova555_" + System.currentTimeMillis() + mimeExtension(str2);
        }
        if (!TextUtils.isEmpty(str3)) {
            String lowerCase = str3.toLowerCase(Locale.US);
            // A name that already ends in a known image extension, in any letter case, is kept as
            // it is. Others get one appended: photo.txt becomes photo.txt.jpg when the type is
            // empty.
            if (lowerCase.endsWith(".jpg") || lowerCase.endsWith(".jpeg") || lowerCase.endsWith(".png") || lowerCase.endsWith(".webp") || lowerCase.endsWith(".gif")) {
                return str3;
            }
        }
        return str3 + mimeExtension(str2);
    }

    /**
     * Matching is by substring, so both image/png and png give .png. Anything that isn't png, webp
     * or gif, including null, gives .jpg.
     */
    public static String mimeExtension(String str) {
        if (TextUtils.isEmpty(str)) {
            return ".jpg";
        }
        String lowerCase = str.toLowerCase(Locale.US);
        if (lowerCase.contains("png")) {
            return ".png";
        }
        if (lowerCase.contains("webp")) {
            return ".webp";
        }
        if (lowerCase.contains("gif")) {
            return ".gif";
        }
        if (!lowerCase.contains("jpeg")) {
            lowerCase.contains("jpg");
        }
        return ".jpg";
    }

    public static void saveToMediaStore(Context context, InputStream inputStream, String fileName, String contentType) throws Exception {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", fileName);
        // Use the given image type without parameters, else JPEG
        String mimeType = "image/jpeg";
        if (!TextUtils.isEmpty(contentType)) {
            String lowerCase = contentType.trim().toLowerCase(Locale.US);
            // 59 is ';'. Parameters are cut off, so "image/png; charset=x" becomes image/png.
            int indexOf = lowerCase.indexOf(59);
            if (indexOf > 0) {
                lowerCase = lowerCase.substring(0, indexOf).trim();
            }
            // A type outside image/, such as text/html, keeps the image/jpeg default.
            if (lowerCase.startsWith("image/")) {
                mimeType = lowerCase;
            }
        }
        contentValues.put("mime_type", mimeType);
        contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/Nova555");
        // While is_pending is 1 the entry stays hidden from other apps. It is cleared to 0 once
        // the copy ends.
        contentValues.put("is_pending", (Integer) 1);
        Uri insert = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        if (insert == null) {
            throw new Exception("Unable to create download");
        }
        // written becomes true only after every byte has been copied and flushed. The catch below
        // uses it to decide between finishing the entry and deleting it.
        boolean written = false;
        try {
            OutputStream openOutputStream = contentResolver.openOutputStream(insert, "w");
            if (openOutputStream == null) {
                throw new Exception("Unable to open output");
            }
            try {
                byte[] bArr = new byte[16384];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    } else {
                        openOutputStream.write(bArr, 0, read);
                    }
                }
                openOutputStream.flush();
            } catch (Throwable copyError) {
                try {
                    openOutputStream.close();
                } catch (Exception unused) {
                }
                throw copyError;
            }
            // A close error after a full copy is ignored, since the data has already been flushed.
            written = true;
            try {
                openOutputStream.close();
            } catch (Exception unused2) {
            }
        } catch (Throwable error) {
            // A failed write removes the unfinished entry
            if (written) {
                ContentValues contentValues3 = new ContentValues();
                contentValues3.put("is_pending", (Integer) 0);
                contentResolver.update(insert, contentValues3, null, null);
            } else {
                contentResolver.delete(insert, null, null);
            }
            // After cleanup, the same exception reaches the caller.
            throw error;
        }
        // Setting is_pending back to 0 makes the finished file visible to other apps.
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("is_pending", (Integer) 0);
        contentResolver.update(insert, contentValues2, null, null);
    }

    public static void saveToFolder(Context context, InputStream inputStream, String str) throws Exception {
        // This is app-specific external storage. It returns null when that storage is unavailable,
        // which leads to the exception below.
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalFilesDir != null) {
            File file = new File(externalFilesDir, "Nova555");
            // The folder step fails only when the folder is missing and mkdirs returns false.
            if (file.exists() || file.mkdirs()) {
                File file2 = new File(file, str);
                // Pick a free name such as name_1.ext
                if (file2.exists()) {
                    // Example: if photo.jpg exists, the loop tries photo_1.jpg, then photo_2.jpg,
                    // and so on until a name is free. A name without a dot gets the suffix at its
                    // end.
                    int lastIndexOf = str.lastIndexOf(46);
                    String extension = "";
                    // Requiring an index above 0 keeps a name whose only dot is its first
                    // character whole, so .jpg becomes .jpg_1.
                    if (lastIndexOf > 0) {
                        extension = str.substring(lastIndexOf);
                        str = str.substring(0, lastIndexOf);
                    }
                    int suffix = 1;
                    do {
                        file2 = new File(file, str + "_" + suffix + extension);
                        suffix++;
                    } while (file2.exists());
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                try {
                    byte[] bArr = new byte[16384];
                    while (true) {
                        int read = inputStream.read(bArr);
                        if (read != -1) {
                            fileOutputStream.write(bArr, 0, read);
                        } else {
                            fileOutputStream.flush();
                            // Returning from inside the try still runs the finally block, which
                            // closes the file.
                            return;
                        }
                    }
                } finally {
                    try {
                        fileOutputStream.close();
                    } catch (Exception unused) {
                    }
                }
            } else {
                throw new Exception("Unable to create folder");
            }
        } else {
            throw new Exception("Download folder unavailable");
        }
    }

    public static void showToast(Context context, String str) {
        // The message and context go to a TaskRunnable of kind 28, posted on the main looper, so
        // background threads can call this method.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(28, context, str));
    }
}
