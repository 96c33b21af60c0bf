/*
 * Casts each move item to MotionEvent and hands it to EditorController.handleMove, together with
 * the editor held by the ActionDownHandler that subscribed it.
 */
package app.editor.touch;

import android.view.MotionEvent;

import io.reactivex.functions.Consumer;

public final class ActionMoveHandler<T> implements Consumer<T> {
   public final ActionDownHandler parent;

   public ActionMoveHandler(ActionDownHandler parent) {
      this.parent = parent;
   }

   @Override
   public void accept(Object o) {
      MotionEvent event = (MotionEvent) o;
      EditorController controller = parent.editor;
      EditorController.handleMove(controller, event);
   }
}
