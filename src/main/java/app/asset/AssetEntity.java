/*
 * Holds one media asset's identity, file path, creation and modification times, pixel size,
 * display name and a selection position, and gives it value semantics. equals, hashCode and
 * toString each read all eight fields, so two entities match only when every field matches,
 * positionSelect included. Every field but positionSelect is final and set once by the
 * constructor.
 */
package app.asset;

import i.o.c.h_2;

public final class AssetEntity {
    
    public final String assetId;
    
    public final String path;
    
    public final long createDt;
    
    public final int width;
    
    public final int height;
    
    public final String displayName;
    
    public final long modifiedDate;
    
    /**
     * This field is part of equals and hashCode yet mutable. Changing it while the entity is a
     * HashMap key or HashSet element leaves the entity filed under its old hash, so lookups miss
     * it.
     */
    public int positionSelect;

    /**
     * Only bit 0x80 of the last argument is tested, and it affects nothing but the position. For
     * example, with i4 = 3, i5 = 0x81 gives position 0, while i5 = 0x01 or 0 keeps 3.
     */
    public AssetEntity(String str, String str2, long j, int i2, int i3, String str3, long j2, int i4, int i5) {
        // the last argument is a defaults mask; bit 0x80 leaves positionSelect at 0
        int position = (i5 & 128) != 0 ? 0 : i4;
        this.assetId = str;
        this.path = str2;
        this.createDt = j;
        this.width = i2;
        this.height = i3;
        this.displayName = str3;
        this.modifiedDate = j2;
        this.positionSelect = position;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AssetEntity) {
                AssetEntity assetEntity = (AssetEntity) other;
                if (!h_2.a(this.assetId, assetEntity.assetId) || !h_2.a(this.path, assetEntity.path) || this.createDt != assetEntity.createDt || this.width != assetEntity.width || this.height != assetEntity.height || !h_2.a(this.displayName, assetEntity.displayName) || this.modifiedDate != assetEntity.modifiedDate || this.positionSelect != assetEntity.positionSelect) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.assetId;
        // Folds the fields in declaration order with multiplier 31. Null strings count as 0, and
        // width is added as the raw int, which is the same value Integer.hashCode would return.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.path;
        int hashCode2 = str2 != null ? str2.hashCode() : 0;
        int hashCode3 = Long.hashCode(this.createDt);
        int i2 = this.width;
        int hashCode4 = Integer.hashCode(this.height);
        String str3 = this.displayName;
        int hashCode5 = Long.hashCode(this.modifiedDate);
        return ((((((hashCode + hashCode2) * 31 + hashCode3) * 31 + i2) * 31 + hashCode4) * 31 + (str3 != null ? str3.hashCode() : 0)) * 31 + hashCode5) * 31 + this.positionSelect;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AssetEntity(id=");
        builder.append(this.assetId);
        builder.append(", path=");
        builder.append(this.path);
        builder.append(", createDt=");
        builder.append(this.createDt);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", displayName=");
        builder.append(this.displayName);
        builder.append(", modifiedDate=");
        builder.append(this.modifiedDate);
        builder.append(", positionSelect=");
        builder.append(this.positionSelect);
        builder.append(")");
        return builder.toString();
    }
}
