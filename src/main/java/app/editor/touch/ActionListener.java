package app.editor.touch;

/** The callback interface used to indicate the occurrence of action. */
public interface ActionListener {
    /**
     * Invoked when an action occurs.
     *
     * @param action what happened
     */
    void onAction(int action);
}
