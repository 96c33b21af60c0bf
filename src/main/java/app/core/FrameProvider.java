/*
 * Maps a frame type number to the fixed list of frame drawables offered for it. Types 1, 2 and 3
 * each get sixteen entries with the same frame numbers in the same order, 01 to 06 and then 09 to
 * 18. The three lists differ only in the resource suffix: _11, none, and _916. Any other type
 * yields an empty list, so callers can treat an unknown type as having no frames.
 */
package app.core;

import app.edit.model.IndexParcelable;

import java.util.List;

import jp.tasteofjapan.R;

import kotlin.collections.CollectionsKt;

public final class FrameProvider {
    /**
     * A new list of new IndexParcelable objects is built on each call; nothing is cached between
     * calls.
     */
    public static final List<IndexParcelable> getFrames(int type) {
        switch(type) {
            case 1:
                // Each IndexParcelable is built from one drawable resource id, and list position
                // follows the order written here.
                return CollectionsKt.listOf(new IndexParcelable[]{new IndexParcelable(R.drawable.frame_01_11),
                        new IndexParcelable(R.drawable.frame_02_11), new IndexParcelable(R.drawable.frame_03_11),
                        new IndexParcelable(R.drawable.frame_04_11), new IndexParcelable(R.drawable.frame_05_11),
                        new IndexParcelable(R.drawable.frame_06_11), new IndexParcelable(R.drawable.frame_09_11),
                        new IndexParcelable(R.drawable.frame_10_11), new IndexParcelable(R.drawable.frame_11_11),
                        new IndexParcelable(R.drawable.frame_12_11), new IndexParcelable(R.drawable.frame_13_11),
                        new IndexParcelable(R.drawable.frame_14_11), new IndexParcelable(R.drawable.frame_15_11),
                        new IndexParcelable(R.drawable.frame_16_11), new IndexParcelable(R.drawable.frame_17_11),
                        new IndexParcelable(R.drawable.frame_18_11)});
            case 2:
                // The same frame numbers as type 1, using the drawables without a suffix.
                return CollectionsKt.listOf(new IndexParcelable[]{new IndexParcelable(R.drawable.frame_01),
                        new IndexParcelable(R.drawable.frame_02), new IndexParcelable(R.drawable.frame_03),
                        new IndexParcelable(R.drawable.frame_04), new IndexParcelable(R.drawable.frame_05),
                        new IndexParcelable(R.drawable.frame_06), new IndexParcelable(R.drawable.frame_09),
                        new IndexParcelable(R.drawable.frame_10), new IndexParcelable(R.drawable.frame_11),
                        new IndexParcelable(R.drawable.frame_12), new IndexParcelable(R.drawable.frame_13),
                        new IndexParcelable(R.drawable.frame_14), new IndexParcelable(R.drawable.frame_15),
                        new IndexParcelable(R.drawable.frame_16), new IndexParcelable(R.drawable.frame_17),
                        new IndexParcelable(R.drawable.frame_18)});
            case 3:
                // The same frame numbers again, using the _916 drawables.
                return CollectionsKt.listOf(new IndexParcelable[]{new IndexParcelable(R.drawable.frame_01_916),
                        new IndexParcelable(R.drawable.frame_02_916), new IndexParcelable(R.drawable.frame_03_916),
                        new IndexParcelable(R.drawable.frame_04_916), new IndexParcelable(R.drawable.frame_05_916),
                        new IndexParcelable(R.drawable.frame_06_916), new IndexParcelable(R.drawable.frame_09_916),
                        new IndexParcelable(R.drawable.frame_10_916), new IndexParcelable(R.drawable.frame_11_916),
                        new IndexParcelable(R.drawable.frame_12_916), new IndexParcelable(R.drawable.frame_13_916),
                        new IndexParcelable(R.drawable.frame_14_916), new IndexParcelable(R.drawable.frame_15_916),
                        new IndexParcelable(R.drawable.frame_16_916), new IndexParcelable(R.drawable.frame_17_916),
                        new IndexParcelable(R.drawable.frame_18_916)});
            default:
                // Type 0, negative numbers and anything above 3 land here; getFrames(4), for
                // example, returns an empty list rather than throwing.
                return CollectionsKt.emptyList();
        }
    }

    public FrameProvider() {
    }
}
