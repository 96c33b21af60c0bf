package app.collage.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.core.FileUtils;

import com.xiaopo.flying.puzzle.PuzzleView;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import kotlin.io.CloseableKt;

import i.o.c.h_2;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Draws the view passed to a() into a JPEG file named edit_collage.jpg and returns that file
 * through h.a.b.k.
 */
public final class CollageSaver<T, R> implements Function {

    public final CollageModel model;

    public CollageSaver(CollageModel collageModel, PublishSubject b1, PublishSubject b2, PublishSubject b3, PublishSubject b4) {
        this.model = collageModel;
    }

    @Override
    public Object apply(Object view) {
        try {
            PuzzleView puzzleView = (PuzzleView) view;
            if (puzzleView == null) {
                h_2.g("view");
                throw null;
            }
            // These fields are cleared and f is emptied before drawing, so the bitmap is drawn
            // without them.
            puzzleView.clearHandlingPieces();
            puzzleView.invalidate();
            // The bitmap matches the view's current size. createBitmap throws if the width or
            // height is zero, for example before layout.
            Bitmap bitmap = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
            puzzleView.draw(new Canvas(bitmap));
            h_2.b(bitmap, "bitmap");
            FileUtils fileUtils = FileUtils.instance;
            Context context = puzzleView.getContext();
            h_2.b(context, "view.context");
            // Every call uses the same file name, and the stream below truncates it, so each save
            // replaces the last one.
            File file = fileUtils.getChildFile(context, "edit_collage.jpg");
            CollageModel collageModel = this.model;
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
            if (collageModel == null) {
                throw null;
            }
            FileOutputStream stream = new FileOutputStream(file);
            try {
                // 100 is the top of the 0–100 JPEG quality range.
                bitmap.compress(compressFormat, 100, stream);
                stream.flush();
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // Closes the stream, passing on the pending failure.
                    CloseableKt.closeFinally(stream, e);
                }
            }
            // On success the stream is closed with no pending failure.
            CloseableKt.closeFinally(stream, null);
            return Observable.just(file);
        } catch (Throwable thrown) {
            // Any failure, checked ones included, leaves a() unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

}
