package app.collage.edit;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Loads every path as a square bitmap. Pieces are added only after all of them have arrived, so a
 * path that never delivers a bitmap leaves the puzzle empty. An empty path list adds nothing.
 */
public final class PieceLoader implements Runnable {
    public final List paths;
    public final c.i.a.a.i_2 puzzleView;
    public final int targetSize;
    public final CollageModel viewModel;

    public PieceLoader(final CollageModel viewModel, final List paths, final c.i.a.a.i_2 puzzleView,
                            final int targetSize) {
        this.viewModel = viewModel;
        this.paths = paths;
        this.puzzleView = puzzleView;
        this.targetSize = targetSize;
    }

    @Override
    public final void run() {
        final List loaded = new ArrayList();
        Iterator pathIterator = this.paths.iterator();

        while (pathIterator.hasNext()) {
            final String path = (String) pathIterator.next();

            final c.d.a.q.h.c_2 target = (new c.d.a.q.h.c_2() {
                @Override
                public void g(Drawable placeholder) {
                }

                @Override
                public void c(Object resource, c.d.a.q.i.b transition) {
                    Bitmap bitmap = (Bitmap) resource;
                    if (bitmap == null) {
                        i.o.c.h_2.g("resource");
                        throw null;
                    } else {
                        // Each target is held in viewModel.bitmaps from request until its bitmap
                        // is delivered.
                        viewModel.bitmaps.remove(this);
                        // Bitmaps are collected in arrival order, not path order, so the fastest
                        // load fills the first area.
                        loaded.add(bitmap);
                        if (loaded.size() == paths.size()) {
                            c.i.a.a.i_2 v = puzzleView;
                            Iterable bitmapList = loaded;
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
                                int pieceSize = v.e.size();
                                if (pieceSize >= v.h.j()) {
                                    Log.e("PuzzleView", "addPiece: can not add more. the current puzzle layout can contains " + v.h.j() + " puzzle piece.");
                                } else {
                                    c.i.a.a.a pieceArea = v.h.i(pieceSize);
                                    pieceArea.c(v.D);
                                    c.i.a.a.h_2 piece;
                                    piece = new c.i.a.a.h_2(drawable, pieceArea, new Matrix(), v.L);
                                    Matrix matrix = c.i.a.a.c_2.a(pieceArea, drawable, 0.0F);
                                    piece.b.set(matrix);
                                    piece.i(null);
                                    piece.k = v.l;
                                    piece.m = "";
                                    v.e.add(piece);
                                    v.g.put(pieceArea, piece);
                                    // Padding and radian are reapplied after each added piece so
                                    // the new piece gets them too.
                                    v.setPiecePadding(v.D);
                                    v.setPieceRadian(v.E);
                                    v.invalidate();
                                }
                            }
                            v.postInvalidate();
                        }

                    }
                }
            });

            this.viewModel.bitmaps.add(target);
            c.d.a.h_2 request = c.d.a.c_2.d(puzzleView.getContext()).l();

            request.I = path;

            request.L = true;

            c.d.a.q.a options = new c.d.a.q.e().q(c.d.a.m.o.b.j_2.c_4, new c.d.a.m.o.b.h_2());

            options.B = true;
            c.d.a.q.a requestOptions = (c.d.a.q.e) options;

            int pieceSize = targetSize;
            // Requests targetSize by targetSize. With a 1080 px screen width that is 1080x1080 for
            // every photo.
            request.b(requestOptions.h(pieceSize, pieceSize)).v(target);

        }
    }
}
