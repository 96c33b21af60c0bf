/*
 * Enumerates six drag modes, from NONE through moving, rotating-and-scaling, resizing and EDIT.
 */
package app.editor.touch;

public enum DragMode {
    NONE, MOVE, ROTATE_AND_SCALE, RESIZE_HEIGHT, RESIZE_WIDTH, EDIT
}
