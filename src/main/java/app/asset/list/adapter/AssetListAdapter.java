/*
 * Binds a paged list of assets to RecyclerView rows inflated from the gallery item layout. The
 * PagedListAdapter base uses the static diff callback to match old and new items by asset id when
 * a new list arrives. Each bind sets the row's item and subscribes a throttled click stream on the
 * row, which forwards the asset and its position to the click listener given to the constructor.
 */
package app.asset.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.asset.AssetEntity;
import app.databinding.ItemGalleryBinding;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import i.o.c.h_2;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public final class AssetListAdapter extends PagedListAdapter<AssetEntity, RecyclerView.ViewHolder> {

    /**
     * Receives the clicked asset and its adapter position; ItemClickConsumer invokes it through
     * the holder.
     */
    public final Function2<AssetEntity, Integer, Unit> clickListener;

    /**
     * Wraps one inflated gallery row; as an inner class it holds a reference to its adapter, which
     * adapter() returns.
     */
    public final class AssetViewHolder extends RecyclerView.ViewHolder {
        public final ItemGalleryBinding binding;

        public AssetViewHolder(ItemGalleryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // Gives the click consumer access to the adapter that owns this holder.
        AssetListAdapter adapter() {
            return AssetListAdapter.this;
        }
    }

    /**
     * One callback serves every adapter instance, since it keeps no state between comparisons.
     */
    public static final AssetDiffCallback diffCallback = new AssetDiffCallback();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent ends in an exception before any inflation.
        if (parent == null) {
            h_2.g("parent");
            throw null;
        }

        // Inflated with attachToParent false because RecyclerView attaches the row view itself;
        // attaching here would add it twice.
        ItemGalleryBinding binding = ItemGalleryBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        h_2.b(binding, "ItemGalleryBinding.infla\u2026      false\n            )");
        return new AssetViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AssetViewHolder.
        AssetViewHolder holder = (AssetViewHolder) viewHolder;

        if (holder == null) {
            h_2.g("holder");
            throw null;
        }

        // Looks up the item through the paged list differ.
        PagedList<AssetEntity> pagedList = getCurrentList();
        Object item;
        // With no paged list there are no items, so the
        // lookup throws.
        if (pagedList == null) {
            throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
        }
        // loadAround(position) runs on the paged list before its element is read.
        pagedList.loadAround(position);
        // get returns null for a placeholder that is not loaded yet, and that null is then bound
        // and passed on to clicks.
        item = pagedList.get(position);
        AssetEntity asset = (AssetEntity) item;

        holder.binding.setItem(asset);

        ConstraintLayout itemView = holder.binding.assetEntityItem;

        h_2.b(itemView, "binding.assetEntityItem");
        // throttleFirst passes the first click and drops others for 500 ms; for taps at 0, 200 and
        // 600 ms, those at 0 and 600 are delivered. The position is the one captured at bind time.
        Disposable disposable = RxView.clicks(itemView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ItemClickConsumer<>(holder, asset, position));
        h_2.b(disposable, "binding.assetEntityItem.\u2026, position)\n            }");
        new CompositeDisposable().add(disposable);
    }

    /**
     * The listener is stored as given; the cast only narrows its generic type.
     */
    public AssetListAdapter(Function2<? super AssetEntity, ? super Integer, Unit> clickListener) {
        super(diffCallback);
        this.clickListener = (Function2<AssetEntity, Integer, Unit>) clickListener;
        new HashSet<>();
    }

    /**
     * The same asset (by id) is the same item; its contents are the same only while every field,
     * the selection number included, is equal.
     */
    public static final class AssetDiffCallback extends DiffUtil.ItemCallback<AssetEntity> {
        @Override
        public boolean areItemsTheSame(AssetEntity oldItem, AssetEntity newItem) {
            return h_2.a(oldItem.assetId, newItem.assetId);
        }

        @Override
        public boolean areContentsTheSame(AssetEntity oldItem, AssetEntity newItem) {
            // When this returns false DiffUtil reports the item as changed and the row is rebound.
            return oldItem.equals(newItem);
        }
    }

}
