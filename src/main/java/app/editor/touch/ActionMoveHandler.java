package app.editor.touch;

import android.view.MotionEvent;

/**
 * Casts each event to MotionEvent, so any other type throws ClassCastException.
 */
public final class ActionMoveHandler<T> implements h.a.k.b {
   public final ActionDownHandler parent;

   public ActionMoveHandler(ActionDownHandler parent) {
      this.parent = parent;
   }

   @Override
   public void a(Object o) {
      MotionEvent event = (MotionEvent) o;
      EditorController controller = parent.editor;
      EditorController.handleMove(controller, event);
   }
}
