/*
 * Turns a click on one sticker page into an index into the whole frame list and posts the item for
 * the frame screen. A null item is ignored.
 */
package app.editor.fragment;

import app.base.Screen;
import app.edit.model.BaseTransfer;
import app.edit.model.IndexParcelable;
import app.core.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StickerSelectListener extends Lambda<Unit> implements Function2<IndexParcelable, Integer, Unit> {
    public final int row;

    public StickerSelectListener(int i) {
        super(2);
        this.row = i;
    }

    @Override
    public final Unit invoke(IndexParcelable parcelable, Integer position) {
        int position_int = ((Number) position).intValue();
        if (parcelable != null) {
            // Each page holds four items, so page 2, position 1 gives index 9. The index is stored
            // on the item before it is posted.
            parcelable.selectedIndex = (this.row * 4) + position_int;
            EventBus.INSTANCE.post(new BaseTransfer(Screen.FrameFragment, parcelable));
        }
        return Unit.INSTANCE;
    }
}
