package app.editor.touch;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.io.File;

/**
 * Host side of the editor: takes the cached image file and reports the active tool.
 */
public interface EditorHost {
    void setImageCacheUri(File uri);

    EditTool2 getCurrentTool();

    /** The controller tells the host which tool is active. */
    void setCurrentTool(EditTool2 tool);

    /** The frame to draw over the image, mapped by matrix. */
    void setBitmap(Bitmap frame, Matrix matrix);

    /** The image to edit, the matrix that fits it into the host and the bounds it then covers. */
    void setBitmap(Bitmap image, Matrix matrix, RectF bounds);

    /** Redraws the host. */
    void invalidate();

    /** The host's size in pixels, which the image is fitted into. */
    int getWidth();

    int getHeight();
}
