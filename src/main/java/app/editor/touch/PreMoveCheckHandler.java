package app.editor.touch;

/**
 * Handler that ActionChainHandler passes to secondSource.g. It ignores every event.
 */
public final class PreMoveCheckHandler<T> implements h.a.k.b {
   public final ActionChainHandler parent;

   public PreMoveCheckHandler(ActionChainHandler parent) {
      this.parent = parent;
   }

   @Override
   public void a(Object event) {
      // No action is taken for this event.
   }
}
