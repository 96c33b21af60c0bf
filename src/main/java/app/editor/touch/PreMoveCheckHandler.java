package app.editor.touch;

import io.reactivex.functions.Consumer;

/**
 * Handler that ActionChainHandler passes to secondSource.g. It ignores every event.
 */
public final class PreMoveCheckHandler<T> implements Consumer<T> {
   public final ActionChainHandler parent;

   public PreMoveCheckHandler(ActionChainHandler parent) {
      this.parent = parent;
   }

   @Override
   public void accept(Object event) {
      // No action is taken for this event.
   }
}
