package app.editor.touch;

/**
 * Tool and action identifiers; ToolChange pairs one with a value and EditorHost reports the
 * current one.
 */
public enum EditTool2 {
    APPLY,
    NONE,
    FILTERS,
    ADJUST,
    OVERLAY,
    STICKERS,
    FRAMES,
    TEXT,
    TEXT_NONE,
    SHOW_DIALOG_TEXT,
    HIDE_DIALOG_TEXT,
    DRAWING,
    RADIAL_TILT_SHIFT,
    LINEAR_TILT_SHIFT,
    VIGNETTE,
    BRIGHTNESS,
    CONTRAST,
    SATURATION,
    CROP,
    APPLY_CROP,
    EXPOSURE,
    SHADOWS,
    TINT,
    FADE,
    TRANSFORM,
    TRANSFORM_VERTICAL,
    TRANSFORM_HORIZONTAL,
    TRANSFORM_STRAIGHTEN;

    /**
     * The names the editor screen uses for four of these. END_CROP is the text dialog closed
     * without text (TEXT_NONE): the editor then goes back to the photo unless a text waits.
     */
    public static final EditTool2 CONFIRM = APPLY;
    public static final EditTool2 END_CROP = TEXT_NONE;
    public static final EditTool2 SHOW_DIALOG = SHOW_DIALOG_TEXT;
    public static final EditTool2 DISMISS_DIALOG = HIDE_DIALOG_TEXT;

}
