package app.editor.touch;

/** The callback interface used to indicate the occurrence of action. */
public interface ActionListener {
    /**
     * Invoked when an action occurs.
     *
     * @param action what happened
     */
    void onAction(int action);

    /** Invoked when the current tool's changes have been applied. */
    void onToolApplied();
}
