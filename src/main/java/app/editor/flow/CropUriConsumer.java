package app.editor.flow;

import android.net.Uri;

import app.imageapp.databinding.ViewIds;

import com.isseiaoki.simplecropview.CropImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CropUriConsumer implements Consumer<Uri> {
    public final EditPhotoFragment fragment;

    public CropUriConsumer(EditPhotoFragment editPhotoFragment) {
        this.fragment = editPhotoFragment;
    }

    @Override
    public void accept(Uri saveUri) {
        EditPhotoFragment editPhotoFragment = this.fragment;
        CropImageView cropImageView = (CropImageView) editPhotoFragment.findCachedView(ViewIds.cropImageView);
        // A missing crop view ends here with a NullPointerException, before any crop work is
        // built.
        if (cropImageView == null) {
            throw null;
        }
        // Crop into the given uri, then show the result in the editor
        // Each wrapper below takes the one built before it, so they layer in this order: callable,
        // subscribe hook, finally hook, scheduler, then EditorApplyRunnable.
        EditorApplyRunnable editorApplyRunnable = new EditorApplyRunnable(this);
        BitmapEditConsumer bitmapEditConsumer = new BitmapEditConsumer(this);
        PrintErrorConsumer printErrorConsumer = PrintErrorConsumer.INSTANCE;
        Disposable observer = cropImageView.crop(saveUri).executeAsSingle()
                .observeOn(editPhotoFragment.mainScheduler)
                .doFinally(editorApplyRunnable)
                .subscribe(bitmapEditConsumer, printErrorConsumer);
        Intrinsics.checkNotNullExpressionValue(observer, "cropImageView.crop(uri)\n\u2026{ it.printStackTrace() })");
        // The observer is handed to the fragment through addDisposable instead of being kept by
        // this consumer.
        editPhotoFragment.addDisposable(observer);
    }
}
