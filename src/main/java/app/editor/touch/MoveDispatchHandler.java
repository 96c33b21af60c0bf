package app.editor.touch;

import android.view.MotionEvent;

/**
 * Casts each event to MotionEvent, so any other type throws ClassCastException.
 */
public final class MoveDispatchHandler<T> implements h.a.k.b {
   public final ActionChainHandler parent;

   public MoveDispatchHandler(ActionChainHandler parent) {
      this.parent = parent;
   }

   @Override
   public void a(Object o) {
      MotionEvent event = (MotionEvent) o;
      EditorController.handleMove(parent.editor, event);
   }
}
