/*
 * Static helpers for the photo vault screens. moveFile relocates a file by copying it and then
 * deleting the source. scanMediaFile asks the Android media scanner to refresh one path so
 * galleries see the change. applyStatusBarColor tints the status bar. Callers move a file first
 * and then scan both its old and new paths, so the media store drops the vanished entry and
 * registers the new one.
 */
package com.eltadex.phonecooler.shop.privatephoto.data;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoFileUtils {

    public static void scanMediaFile(Context context,String pathName){
        try {
            // The scan runs asynchronously, so this method returns before the callback fires; the
            // listener only logs the path and the content Uri the scanner assigned.
            MediaScannerConnection.scanFile(context, new String[] { pathName }, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("myLog", "Finished scanning " + path + " New row: " + uri);
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Paths are joined with a slash, so inputPath "/a", inputFile "p.jpg" and outputPath "/b" read
     * "/a/p.jpg" and write "/b/p.jpg", replacing any file already there. Errors are logged, not
     * thrown, so the caller cannot tell whether the move happened.
     */
    public static void moveFile(Context context,String inputPath, String inputFile, String outputPath) {

        InputStream in = null;
        OutputStream out = null;

        try {

            //create output directory if it doesn't exist
            File dir = new File(outputPath);
            if (!dir.exists())
            {
                dir.mkdirs();
            }


            in = new FileInputStream(inputPath+"/" + inputFile);
            out = new FileOutputStream(outputPath+"/" + inputFile);

            byte[] buffer = new byte[1024];
            int read;
            // The last read may fill only part of the buffer, so only the bytes actually read are
            // written.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();

            // write the output file
            out.flush();
            // The source is deleted only after the copy is flushed and closed, so an exception
            // anywhere above leaves the original file in place.
            out.close();

            // delete the original file
            new File(inputPath+"/" + inputFile).delete();

            Log.d("vaultphoto",inputPath+" - "+ inputFile+" - "+outputPath);
        }

        catch (FileNotFoundException fnfe1) {
            Log.e("tag", fnfe1.getMessage());
        }
        catch (Exception e) {
            Log.e("tag", e.getMessage());
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * intColor is a color resource id, resolved through ContextCompat; below Lollipop the call
     * does nothing.
     */
    public static void applyStatusBarColor(Activity activity, int intColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor takes effect only when the window draws system bar backgrounds and
            // the translucent status flag is off, hence both flag changes come first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(activity, intColor));
        }
    }
}
