package app.editor.touch;

import h.a.l.b.a;

/**
 * Builds the same chain as the end of ActionDownHandler.a, but with no sticker hit-testing.
 * PreMoveCheckHandler takes the place of ActionUpHandler.
 */
public final class ActionChainHandler<T> implements h.a.k.b {
   public final EditorController editor;
   public final h.a.b firstSource;
   public final h.a.b secondSource;

   public ActionChainHandler(EditorController editor, h.a.b firstSource, h.a.b secondSource) {
      this.editor = editor;
      this.firstSource = firstSource;
      this.secondSource = secondSource;
   }

   @Override
   public void a(Object event) {
      h.a.b moveSource = this.firstSource;
      h.a.b upSource = secondSource.g(new PreMoveCheckHandler<>(this));
      h.a.l.b.b.a(upSource, "other is null");
      new h.a.l.e.a.r(moveSource, upSource).m(new MoveDispatchHandler<>(this), a.d, a.b, a.c);
   }
}
