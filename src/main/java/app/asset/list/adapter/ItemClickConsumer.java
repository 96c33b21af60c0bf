/*
 * Handles one throttled click on a gallery row: it rebinds the row to the asset captured at bind
 * time, then passes that asset and position to the owning adapter's click listener.
 */
package app.asset.list.adapter;

import app.asset.AssetEntity;

import io.reactivex.functions.Consumer;

public final class ItemClickConsumer<T> implements Consumer {
    public final AssetEntity asset;
    public final int position;

    @Override
    public void accept(Object o) {
        holder.binding.setItem(asset);
        holder.adapter().clickListener.invoke(asset, position);
    }

    public ItemClickConsumer(AssetListAdapter.AssetViewHolder holder, AssetEntity asset, int position) {
        this.holder = holder;
        this.asset = asset;
        this.position = position;
    }

    public final AssetListAdapter.AssetViewHolder holder;
}
