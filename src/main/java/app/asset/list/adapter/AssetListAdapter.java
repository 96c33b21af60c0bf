package app.asset.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.asset.AssetEntity;
import app.databinding.ItemGalleryBinding;

import g.v.j_2;
import g.y.t;

import h.a.l.h.e;

import i.i_2;
import i.o.b.p;
import i.o.c.h_2;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/**
 * Paged adapter for gallery items. Each bind subscribes to clicks on the item view.
 */
public final class AssetListAdapter extends j_2 {

    public final p<AssetEntity, Integer, i_2> clickListener;

    public final class AssetViewHolder extends RecyclerView.a0 {
        public final ItemGalleryBinding binding;

        public AssetViewHolder(ItemGalleryBinding binding) {
            super(binding.i_3);
            this.binding = binding;
        }

        // Gives the click consumer access to the adapter that owns this holder.
        AssetListAdapter adapter() {
            return AssetListAdapter.this;
        }
    }

    /**
     * One shared diff callback for every adapter instance.
     */
    public static final AssetDiffCallback diffCallback = new AssetDiffCallback();

    @Override
    public RecyclerView.a0 f(ViewGroup parent, int viewType) {
        if (parent == null) {
            h_2.g("parent");
            throw null;
        }

        // With false, the view is not attached to the parent, so the RecyclerView can add it
        // itself.
        ItemGalleryBinding binding = ItemGalleryBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        h_2.b(binding, "ItemGalleryBinding.infla\u2026      false\n            )");
        return new AssetViewHolder(binding);
    }

    @Override
    public void e(RecyclerView.a0 viewHolder, int position) {
        AssetViewHolder holder = (AssetViewHolder) viewHolder;

        if (holder == null) {
            h_2.g("holder");
            throw null;
        }

        // Looks up the item through the paged list differ.
        g.v.a<AssetEntity> differ = this.c_4;
        g.v.i_2<AssetEntity> pagedList = differ.f;
        g.v.i_2 list;
        Object item;
        // With no paged list, this falls back to g_3. If both are null there are no items, so the
        // lookup throws.
        if (pagedList == null) {
            list = differ.g_3;
            if (list == null) {
                throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
            }
            item = list.h.get(position);
            // A null slot leaves list.j unchanged.
            if (item != null) {
                list.j = item;
            }
        } else {
            // t(position) runs on the paged list before its element is read.
            pagedList.t(position);
            list = differ.f;
            item = list.h.get(position);
            if (item != null) {
                list.j = item;
            }
        }
        // The slot may be null, so the binding can receive a null asset.
        AssetEntity asset = (AssetEntity) item;

        holder.binding.setItem(asset);

        ConstraintLayout itemView = holder.binding.assetEntityItem;

        h_2.b(itemView, "binding.assetEntityItem");
        // Clicks pass through p with a 500 ms window before reaching the consumer. The consumer
        // captures this bind's asset and position.
        h.a.i.b disposable = t.u(itemView).p(500L, TimeUnit.MILLISECONDS)
                .m(new ItemClickConsumer<>(holder, asset, position), h.a.l.b.a.d, h.a.l.b.a.b, h.a.l.b.a.c);
        h_2.b(disposable, "binding.assetEntityItem.\u2026, position)\n            }");
        h.a.l.b.b.a(disposable, "disposable is null");
        new e<>().a(disposable);
    }

    public AssetListAdapter(p<? super AssetEntity, ? super Integer, i_2> clickListener) {
        super(diffCallback);
        // Generic cast only; no check happens at run time.
        this.clickListener = (p<AssetEntity, Integer, i_2>) clickListener;
        new HashSet<>();
    }

}
