/*
 * Writes a bitmap to a JPEG file in the background and reports start and end to an optional
 * listener. onPreExecute calls onSaveStarted, doInBackground compresses into a file named by
 * FileUtils, and onPostExecute passes the file to onSaveFinished, or null on any failure.
 */
package app.editor.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import app.core.FileUtils;
import kotlin.io.CloseableKt;

public final class SaveBitmapTask extends AsyncTask<Void, Void, File> {
   /**
    * Optional, and read at each callback, so it must be set before execute for both calls to reach
    * it.
    */
   public SaveBitmapTask.SaveListener listener;
   public Bitmap bitmap;
   public Context context;

   public SaveBitmapTask(Context context, Bitmap bitmap) {
      super();
      this.bitmap = bitmap;
      this.context = context;
   }

   @Override
   public File doInBackground(Void... voids) {
      try {
         File file = FileUtils.instance.getChildFile(this.context, "edit_photo.jpg");
         Bitmap source = this.bitmap;
         Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
         FileOutputStream stream = new FileOutputStream(file);

         try {
            // JPEG quality 50 on the 0 to 100 scale.
            source.compress(format, 50, stream);
            stream.flush();
         } catch (Throwable error) {
            // closeFinally closes the stream while keeping the original error, which is rethrown
            // to the outer catch.
            CloseableKt.closeFinally(stream, error);
            throw error;
         }

         CloseableKt.closeFinally(stream, null);
         return file;
      } catch (Throwable error) {
         // A failed save gives no file; onSaveFinished is still told, with null.
         error.printStackTrace();
         return null;
      }
   }

   @Override
   public void onPostExecute(File file) {
      super.onPostExecute(file);
      SaveBitmapTask.SaveListener listener = this.listener;
      if (listener != null) {
         listener.onSaveFinished(file);
      }

   }

   @Override
   public void onPreExecute() {
      super.onPreExecute();
      SaveBitmapTask.SaveListener listener = this.listener;
      if (listener != null) {
         listener.onSaveStarted();
      }

   }

   public interface SaveListener {
      void onSaveFinished(File uri);

      void onSaveStarted();
   }
}
