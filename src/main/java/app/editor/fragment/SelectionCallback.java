/*
 * Selection callback for the color and font adapters. When an item is picked, it posts the item on
 * the event bus, wrapped in a BaseTransfer for the text screen. Both kinds take the same path, and
 * kind only tells the two adapters' instances apart. A null item posts nothing and still returns
 * Unit.
 */
package app.editor.fragment;

import app.base.Screen;
import app.edit.model.BaseTransfer;
import app.edit.model.TextFontItem;
import app.core.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionCallback extends Lambda<Unit> implements Function1<TextFontItem, Unit> {
    public final int kind;
    public final Object owner;

    public SelectionCallback(int kind, Object owner) {
        // The 1 passed to Lambda is the arity, matching Function1's single parameter.
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(TextFontItem type) {
        Screen screen = Screen.TextFragment;

        switch (this.kind) {
            case 0:
                if (type != null) {
                    EventBus eventBus = EventBus.INSTANCE;
                    // The owner is only checked for null here. A null owner throws instead of
                    // posting.
                    if (((TextEditFragment) this.owner) != null)
                        eventBus.post(new BaseTransfer(screen, type));
                    else
                        throw null;
                }
                return Unit.INSTANCE;

            case 1:
                if (type != null) {
                    EventBus eventBus = EventBus.INSTANCE;
                    if (((TextEditFragment) this.owner) != null)
                        eventBus.post(new BaseTransfer(screen, type));
                    else
                        throw null;
                }
                return Unit.INSTANCE;

            default:
                throw null;
        }
    }
}
