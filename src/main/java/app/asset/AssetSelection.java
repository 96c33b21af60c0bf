/*
 * Pairs a list of assets with a list of integer positions; both lists are stored by reference and
 * may be reassigned.
 */
package app.asset;

import java.util.List;

public final class AssetSelection {
    
    public List<AssetEntity> assets;
    
    public List<Integer> positions;

    public AssetSelection(List<AssetEntity> assets, List<Integer> positions) {
        this.assets = assets;
        this.positions = positions;
    }
}
