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

}
