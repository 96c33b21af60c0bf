package app.editor.flow;

import android.net.Uri;

import app.imageapp.databinding.ViewIds;

import com.isseiaoki.simplecropview.CropImageView;

import kotlin.jvm.internal.Intrinsics;

public final class CropUriConsumer<T> implements h.a.k.b {
    public final EditPhotoFragment fragment;

    public CropUriConsumer(EditPhotoFragment editPhotoFragment) {
        this.fragment = editPhotoFragment;
    }

    @Override
    public void a(Object obj) {
        // obj must be a Uri; any other type throws ClassCastException.
        Uri saveUri = (Uri) obj;
        EditPhotoFragment editPhotoFragment = this.fragment;
        CropImageView cropImageView = (CropImageView) editPhotoFragment.findCachedView(ViewIds.cropImageView);
        // A missing crop view ends here with a NullPointerException, before any crop work is
        // built.
        if (cropImageView == null) {
            throw null;
        }
        cropImageView.D = 0;
        cropImageView.E = 0;
        // Crop into the given uri, then show the result in the editor
        c.f.a.c_2 cropCallable = new c.f.a.c_2(cropImageView, saveUri);
        h.a.l.b.b.a(cropCallable, "callable is null");
        // Each wrapper below takes the one built before it, so they layer in this order: callable,
        // subscribe hook, finally hook, scheduler, then EditorApplyRunnable.
        h.a.l.e.b.c_2 fromCallable = new h.a.l.e.b.c_2<>(cropCallable);
        c.f.a.b onSubscribe = new c.f.a.b(cropImageView);
        h.a.l.b.b.a(onSubscribe, "onSubscribe is null");
        h.a.l.e.b.b withSubscribe = new h.a.l.e.b.b<>(fromCallable, onSubscribe);
        c.f.a.a onFinally = new c.f.a.a(cropImageView);
        h.a.l.b.b.a(onFinally, "onFinally is null");
        h.a.l.e.b.a withFinally = new h.a.l.e.b.a<>(withSubscribe, onFinally);
        h.a.e scheduler = editPhotoFragment.scheduler;
        h.a.l.b.b.a(scheduler, "scheduler is null");
        h.a.l.e.b.d onScheduler = new h.a.l.e.b.d<>(withFinally, scheduler);
        EditorApplyRunnable editorApplyRunnable = new EditorApplyRunnable(this);
        h.a.l.b.b.a(editorApplyRunnable, "onFinally is null");
        h.a.f_2 crop = new h.a.l.e.b.a<>(onScheduler, editorApplyRunnable);
        BitmapEditConsumer bitmapEditConsumer = new BitmapEditConsumer<>(this);
        PrintErrorConsumer printErrorConsumer = PrintErrorConsumer.INSTANCE;
        h.a.l.b.b.a(bitmapEditConsumer, "onSuccess is null");
        h.a.l.b.b.a(printErrorConsumer, "onError is null");
        h.a.l.d.c_2 observer = new h.a.l.d.c_2<>(bitmapEditConsumer, printErrorConsumer);
        crop.a(observer);
        Intrinsics.b(observer, "cropImageView.crop(uri)\n\u2026{ it.printStackTrace() })");
        // The observer is handed to the fragment through addDisposable instead of being kept by
        // this consumer.
        editPhotoFragment.addDisposable(observer);
    }
}
