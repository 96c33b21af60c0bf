/*
 * Holds a preview bitmap, set by the constructor and publicly readable.
 */
package app.editor.touch;

import android.graphics.Bitmap;

public final class CommandPreview {
    public CommandPreview(EditTool2 command, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    public Bitmap bitmap;
}
