/*
 * Casts each item to MotionEvent and passes it, with the editor of its ActionChainHandler, to
 * EditorController.handleMove.
 */
package app.editor.touch;

import android.view.MotionEvent;

import io.reactivex.functions.Consumer;

public final class MoveDispatchHandler<T> implements Consumer<T> {
   public final ActionChainHandler parent;

   public MoveDispatchHandler(ActionChainHandler parent) {
      this.parent = parent;
   }

   @Override
   public void accept(Object o) {
      MotionEvent event = (MotionEvent) o;
      EditorController.handleMove(parent.editor, event);
   }
}
