package app.editor.touch;

import java.io.File;

/**
 * Host side of the editor: takes the cached image file and reports the active tool.
 */
public interface EditorHost {
    void setImageCacheUri(File uri);

    EditTool2 getCurrentTool();
}
