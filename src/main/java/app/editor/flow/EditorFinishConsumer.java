/*
 * Shows the fragment's progress dialog whenever it is handed a Disposable, the type RxJava passes
 * to doOnSubscribe; the disposable itself is ignored.
 */
package app.editor.flow;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EditorFinishConsumer implements Consumer<Disposable> {
    public final EditPhotoFragment fragment;

    public EditorFinishConsumer(EditPhotoFragment editPhotoFragment) {
        this.fragment = editPhotoFragment;
    }

    @Override
    public void accept(Disposable disposable) {
        this.fragment.showProgressDialog();
    }
}
