/*
 * On each event, relays items of the first source to EditorController.handleMove through
 * MoveDispatchHandler until the second source emits. That item first passes through
 * PreMoveCheckHandler, whose accept does nothing, and then ends the chain.
 */
package app.editor.touch;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public final class ActionChainHandler<T> implements Consumer<T> {
   public final EditorController editor;
   public final Observable firstSource;
   public final Observable secondSource;

   public ActionChainHandler(EditorController editor, Observable firstSource, Observable secondSource) {
      this.editor = editor;
      this.firstSource = firstSource;
      this.secondSource = secondSource;
   }

   @Override
   public void accept(Object event) {
      Observable moveSource = this.firstSource;
      Observable upSource = secondSource.doOnNext(new PreMoveCheckHandler<>(this));
      moveSource.takeUntil(upSource).subscribe(new MoveDispatchHandler<>(this));
   }
}
