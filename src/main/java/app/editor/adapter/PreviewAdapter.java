/*
 * Shows color filter previews. Each row loads the same source image, either the adapter's bitmap
 * or a bundled drawable, and tints it with its ColorFilterItem's matrix. PreviewItemClickListener
 * moves the selection in selectedPosition and asks for rebinds. onBindViewHolder then shows the
 * check mark and calls onSelect for the selected row, so the callback follows binding and can
 * repeat whenever that row is rebound.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.databinding.ItemPreviewBinding;
import app.edit.model.ColorFilterItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import jp.tasteofjapan.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewAdapter extends BaseListAdapter {
    /**
     * Starts at 0, so the first filter is checked and reported on its first bind.
     */
    public int selectedPosition;
    /**
     * Shared source image for every row. It may be null.
     */
    public Bitmap bitmap;
    public final Function2<ColorFilterItem, Integer, Unit> onSelect;

    public final class PreviewViewHolder extends BaseViewHolder {
        final PreviewAdapter adapter = PreviewAdapter.this;
        public final ItemPreviewBinding binding;

        public PreviewViewHolder(ItemPreviewBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    public PreviewAdapter(Function2<? super ColorFilterItem, ? super Integer, Unit> onSelect) {
        this.onSelect = (Function2<ColorFilterItem, Integer, Unit>) onSelect;
    }

    /** The bitmap field under the name the filter screen uses (previewBitmap in Kotlin). */
    public Bitmap getPreviewBitmap() {
        return bitmap;
    }

    /**
     * Only stores the bitmap. Rows already on screen keep their old image until they are bound
     * again.
     */
    public void setPreviewBitmap(Bitmap previewBitmap) {
        bitmap = previewBitmap;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PreviewViewHolder previewViewHolder = (PreviewViewHolder) viewHolder;
        ColorFilterItem colorFilterItem = (ColorFilterItem) previewViewHolder.adapter.getItem(i);
        previewViewHolder.binding.setPreview(colorFilterItem);
        View root = previewViewHolder.viewBinding.getRoot();
        Context context = root.getContext();
        // The Glide request is tied to the row view's context.
        RequestManager with = Glide.with(context);
        // Without a source bitmap the bundled original image is shown.
        Object obj = previewViewHolder.adapter.bitmap;
        if (obj == null) {
            obj = Integer.valueOf(R.drawable.original);
        }
        // load accepts either the Bitmap or the Integer resource id, so one request path covers
        // both sources.
        with.asDrawable().load(obj).into(previewViewHolder.binding.imgPreview);
        ImageView imageView = previewViewHolder.binding.imgPreview;
        ColorMatrix colorMatrix;
        // A null item or a null matrix gets an identity matrix. That leaves colors unchanged and
        // replaces any filter a recycled view kept from an earlier row.
        if (colorFilterItem == null || (colorMatrix = colorFilterItem.colorMatrix) == null) {
            colorMatrix = new ColorMatrix();
        }
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        PreviewAdapter previewAdapter = previewViewHolder.adapter;
        ImageView imgCheck;
        int visibility;
        // Both branches set the check mark's visibility, so a recycled view never keeps a stale
        // check mark.
        if (previewAdapter.selectedPosition == i) {
            // Runs during binding, so the callback can repeat each time the selected row is
            // rebound.
            previewAdapter.onSelect.invoke(colorFilterItem, Integer.valueOf(i));
            imgCheck = previewViewHolder.binding.imgCheck;
            visibility = View.VISIBLE;
        } else {
            imgCheck = previewViewHolder.binding.imgCheck;
            visibility = View.GONE;
        }
        imgCheck.setVisibility(visibility);
        previewViewHolder.binding.layoutItem.setOnClickListener(new PreviewItemClickListener(previewViewHolder, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemPreviewBinding inflate = ItemPreviewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new PreviewViewHolder(inflate);
    }
}
