/*
 * Forwards any sticker it is invoked with to the shared event bus, tagged with the stickers
 * screen, so listeners there can react to it.
 */
package app.editor.fragment;

import app.base.Screen;
import app.core.EventBus;
import app.edit.model.BaseTransfer;
import app.edit.model.IndexParcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StickerClickHandler implements Function1<IndexParcelable, Unit> {
    public static final StickerClickHandler INSTANCE = new StickerClickHandler();

    @Override
    public Unit invoke(IndexParcelable sticker) {
        // A null sticker posts nothing, but Unit is still returned.
        if (sticker != null) {
            EventBus.instance.post(new BaseTransfer(Screen.StickersFragment, sticker));
        }
        return Unit.INSTANCE;
    }
}
