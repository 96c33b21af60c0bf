package app.editor.flow;

/**
 * Ignores the emitted value; every call only shows the progress dialog.
 */
public final class EditorFinishConsumer<T> implements h.a.k.b {
    public final EditPhotoFragment fragment;

    public EditorFinishConsumer(EditPhotoFragment editPhotoFragment) {
        this.fragment = editPhotoFragment;
    }

    @Override
    public void a(Object obj) {
        this.fragment.showProgressDialog();
    }
}
