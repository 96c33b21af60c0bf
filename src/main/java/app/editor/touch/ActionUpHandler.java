/*
 * Ends a gesture by setting the drag mode to NONE while keeping the selection. A selected text
 * sticker commits its state and, when no tool is active, posts a TextFragment event with 3. A
 * selected image sticker is marked as not touching, and the view is then redrawn.
 */
package app.editor.touch;

import android.util.Log;

import com.eltarix.imageapp.core.editor.ImageEditorView2;

import app.base.Screen;
import app.base.ScreenEvent;
import app.core.EventBus;
import io.reactivex.functions.Consumer;

public final class ActionUpHandler<T> implements Consumer<T> {
   public final ActionDownHandler parent;

   public ActionUpHandler(ActionDownHandler parent) {
      this.parent = parent;
   }

   @Override
   public void accept(Object event) {
      EditorController controller = this.parent.editor;
      Log.i("Observable", "Action: Up.");
      controller.touchMode = DragMode.NONE;
      EditTool selected = controller.selectedItem;
      if (selected != null) {
         if (selected instanceof TextSticker) {
            TextSticker text = (TextSticker) selected;
            // Copies the live state into the committed one, so the outcome of the gesture is kept.
            text.committedState.set(text.currentState.value());
            if (controller.currentTool == EditTool2.NONE) {
               EventBus.instance.post(new ScreenEvent(Screen.TextFragment, 3));
            }
         } else if (selected instanceof ImageSticker) {
            ((ImageSticker) selected).setTouching(false);
         }

         EditorHost view = controller.view;
         if (view != null) {
            ((ImageEditorView2) view).invalidate();
         }
      }
   }
}
