/*
 * One consumer handles two main-thread events of GalleryFragment, chosen by mode: 0 navigates back
 * and 1 confirms the selection. Confirming opens the collage preview with the count, paths and
 * theme only when exactly mSelectCount photos are picked. Otherwise it shows a toast naming that
 * count.
 */
package app.asset.list;

import android.content.Context;
import android.os.Bundle;

import app.asset.AssetEntity;
import app.base.Screen;

import app.util.ExtensionsKt;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import jp.tasteofjapan.R;

public final class ResultHandler<T> implements Consumer {

    public ResultHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int thisId = this.mode;
        if (thisId != 0) {
            if (thisId != 1) {
                throw null;
            }
            List<AssetEntity> assets2 = ((GalleryFragment) this.target).lstSelectedAsset;
            if (assets2 == null) {
                i.o.c.h_2.h("lstSelectedAsset");
                throw null;
            }
            int size = assets2.size();

            GalleryFragment fragment = (GalleryFragment) this.target;
            int maxCount = fragment.mSelectCount;
            // This is an exact match, not a minimum: with a count of 4, three picked photos give
            // the toast and four open the preview.
            if (size == maxCount) {
                List<AssetEntity> assets = fragment.lstSelectedAsset;
                if (assets == null) {
                    i.o.c.h_2.h("lstSelectedAsset");
                    throw null;
                }
                int themeId = fragment.mThemeId;

                // Builds one path per selected asset, in selection order, with the list's size as
                // the initial capacity.
                ArrayList<String> pathList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(assets, 10));

                for (AssetEntity assetEntity : assets) {
                    pathList.add(assetEntity.path);
                }

                // The collage preview receives the keys "count", "pathList" and "themeId".
                Bundle argsShow = new Bundle();
                argsShow.putInt("count", maxCount);
                argsShow.putStringArrayList("pathList", pathList);
                argsShow.putInt("themeId", themeId);

                ExtensionsKt.navigate(fragment.getNavigator(), Screen.CollagePreviewFragment, false, false, argsShow, 6, null);
            } else {
                Context context = fragment.getContext();
                String resource = context.getResources().getString(R.string.max_count_select,
                        Integer.valueOf(((GalleryFragment) this.target).mSelectCount));
                i.o.c.h_2.b(resource, "it.resources.getString(R\u2026.max_count_select, count)");

                ExtensionsKt.toast(context, resource);
            }
            return;
        }

        ((GalleryFragment) this.target).getNavigator().navigateBack(null);
    }

    public final int mode;

    public final Object target;
}
