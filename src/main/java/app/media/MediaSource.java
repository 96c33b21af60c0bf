/*
 * Defines paged image loading: a page index, page size and timestamp go in, and entities come out.
 */
package app.media;

import app.asset.AssetEntity;

import java.util.List;

public interface MediaSource {
    List<AssetEntity> loadImages(int page, int size, long timeStamp);
}
