package app.core;

/**
 * A button label plus its two outcomes: a path was chosen, or the screen was dismissed.
 */
public interface PhotoAction {
    public void onPathSelected(String path);

    public String getLabel();

    public void onDismiss();

    /** onDismiss under the name the captured-photo screen's cancel calls. */
    public default void onCancel() {
        onDismiss();
    }
}
