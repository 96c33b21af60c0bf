/*
 * Takes the bitmap that the crop pipeline in CropUriConsumer emits on success and puts it into the
 * editor. It sizes the editor view to the bitmap's shape inside the surrounding layout, hands the
 * bitmap to the view, records it in the controller history under the current tool, caches it and
 * redraws. It reaches the fragment, its views and the view model only through the CropUriConsumer
 * it was built with.
 */
package app.editor.flow;

import android.graphics.Bitmap;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.imageapp.databinding.ViewIds;
import app.editor.touch.CommandPreview;
import app.editor.touch.EditorController;

import com.eltarix.imageapp.core.editor.ImageEditorView2;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapEditConsumer implements Consumer<Bitmap> {
    public final CropUriConsumer cropConsumer;

    public BitmapEditConsumer(CropUriConsumer cropUriConsumer) {
        this.cropConsumer = cropUriConsumer;
    }

    @Override
    public void accept(Bitmap bitmap) {
        View editView = (ImageEditorView2) this.cropConsumer.fragment.findCachedView(ViewIds.editView);
        Intrinsics.checkNotNullExpressionValue(editView, "editView");
        EditorViewModel viewModel = EditPhotoFragment.getViewModel(this.cropConsumer.fragment);
        ConstraintLayout layoutView = (ConstraintLayout) this.cropConsumer.fragment.findCachedView(ViewIds.layoutView);
        Intrinsics.checkNotNullExpressionValue(layoutView, "layoutView");
        // The new size comes from the layout's measured size and the bitmap's ratio, so it depends
        // on the layout having been measured; createLayoutParams carries the worked numbers.
        editView.setLayoutParams(viewModel.createLayoutParams(layoutView, bitmap));
        ImageEditorView2 imageEditorView = (ImageEditorView2) this.cropConsumer.fragment.findCachedView(ViewIds.editView);
        imageEditorView.bitmap = bitmap;
        EditorController editorController = imageEditorView.controller;
        // A null bitmap has by now already reached the view's layout params and its bitmap field;
        // the throw below keeps it out of history and the cache.
        if (bitmap == null) {
            Intrinsics.checkNotNullParameter(null, "bitmap");
            throw null;
        }
        // Record the cropped image in the editor history and show it
        editorController.history.add(new CommandPreview(editorController.currentTool, bitmap));
        editorController.cacheImage(bitmap);
        // Schedules a redraw so the view draws the new bitmap at once instead of at the next
        // unrelated redraw.
        imageEditorView.invalidate();
    }
}
