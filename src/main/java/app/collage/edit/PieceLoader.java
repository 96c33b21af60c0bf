package app.collage.edit;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.xiaopo.flying.puzzle.PuzzleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Loads every path as a square bitmap. Pieces are added only after all of them have arrived, so a
 * path that never delivers a bitmap leaves the puzzle empty. An empty path list adds nothing.
 */
public final class PieceLoader implements Runnable {
    public final List paths;
    public final PuzzleView puzzleView;
    public final int targetSize;
    public final CollageModel viewModel;

    public PieceLoader(final CollageModel viewModel, final List paths, final PuzzleView puzzleView,
                            final int targetSize) {
        this.viewModel = viewModel;
        this.paths = paths;
        this.puzzleView = puzzleView;
        this.targetSize = targetSize;
    }

    @Override
    public final void run() {
        final List loaded = new ArrayList();
        // Each bitmap also takes its path's place here, so the pieces follow the picked order.
        final Bitmap[] inPathOrder = new Bitmap[this.paths.size()];
        int position = 0;
        Iterator pathIterator = this.paths.iterator();

        while (pathIterator.hasNext()) {
            final String path = (String) pathIterator.next();
            final int index = position++;

            final CustomTarget target = (new CustomTarget() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    Bitmap bitmap = (Bitmap) resource;
                    if (bitmap == null) {
                        i.o.c.h_2.g("resource");
                        throw null;
                    } else {
                        // Each target is held in viewModel.bitmaps from request until its bitmap
                        // is delivered.
                        viewModel.bitmaps.remove(this);
                        // Bitmaps are collected in arrival order, not path order, so the fastest
                        // load comes first in loaded; inPathOrder keeps the picked order.
                        loaded.add(bitmap);
                        inPathOrder[index] = bitmap;
                        if (loaded.size() == paths.size()) {
                            PuzzleView v = puzzleView;
                            Iterable bitmapList = loaded;
                            bitmapList = Arrays.asList(inPathOrder);
                            if (v == null) {
                                throw null;
                            }
                            Iterator bitmapIterator = bitmapList.iterator();

                            while (bitmapIterator.hasNext()) {
                                BitmapDrawable drawable = new BitmapDrawable(v.getResources(), (Bitmap) bitmapIterator.next());
                                drawable.setAntiAlias(true);
                                drawable.setFilterBitmap(true);
                                // The area index equals the current piece count, so pieces fill
                                // areas 0, 1, 2 in turn. Extra bitmaps beyond the layout's
                                // capacity are logged and dropped. For example, 3 photos on a
                                // 2-piece layout drop the third.
                                // Padding and radian are reapplied after each added piece so
                                // the new piece gets them too.
                                v.addPiece(drawable);
                                v.invalidate();
                            }
                            v.postInvalidate();
                        }

                    }
                }
            });

            this.viewModel.bitmaps.add(target);
            RequestBuilder request = Glide.with(puzzleView.getContext()).asBitmap();

            request = request.load(path);

            BaseRequestOptions requestOptions = new RequestOptions().fitCenter();

            int pieceSize = targetSize;
            // Requests targetSize by targetSize. With a 1080 px screen width that is 1080x1080 for
            // every photo.
            request.apply(requestOptions.override(pieceSize, pieceSize)).into(target);

        }
    }
}
