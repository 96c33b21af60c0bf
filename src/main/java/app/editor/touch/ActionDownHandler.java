/*
 * Handles a touch-down on the editor. It finds the topmost sticker that claims the touch, updates
 * the shared EditorController state (selection, drag mode, touch offset, item order) and posts
 * screen or spec events on EventBus. It then subscribes the first source until the second source
 * emits. Move items go to ActionMoveHandler and the ending item to ActionUpHandler, and both reach
 * the controller through this handler's editor field, so they work on the state set here.
 */
package app.editor.touch;

import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import com.eltarix.imageapp.core.editor.ImageEditorView2;

import java.util.ArrayList;
import java.util.List;

import app.base.Screen;
import app.base.ScreenEvent;
import app.core.EventBus;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public final class ActionDownHandler<T> implements Consumer<T> {
   public final EditorController editor;
   public final Observable firstSource;
   public final Observable secondSource;

   public ActionDownHandler(EditorController editor, Observable firstSource, Observable secondSource) {
      this.editor = editor;
      this.firstSource = firstSource;
      this.secondSource = secondSource;
   }

   @Override
   public void accept(Object o) {
      MotionEvent event = (MotionEvent) o;
      EditorController controller = this.editor;
      Log.i("Observable", "Action: Down.");
      EditTool2 textTool = EditTool2.TEXT;
      DragMode noDrag = DragMode.NONE;
      Screen textScreen = Screen.TextFragment;
      EditTool2 noTool = EditTool2.NONE;
      // The labelled block lets each hit case jump past the reset at its end, so that reset runs
      // only when the list is empty or no sticker claims the touch.
      touchHandled: {
         if (!controller.items.isEmpty()) {
            // Walk the stickers from the topmost one down.
            int index = controller.items.size();
            // The list runs bottom to top, so with three stickers the index goes 2, 1, 0. Each
            // visited sticker is deselected before it is tested, and stickers below the one that
            // claims the touch are not visited.
            while (--index >= 0) {
               EditTool sticker = controller.items.get(index);
               sticker.selected = false;
               boolean isText = sticker instanceof TextSticker;
               if (isText) {
                  EditTool2 tool = controller.currentTool;
                  ((TextSticker) sticker).editable = tool == noTool || tool == textTool;
               }

               // A true onTouchUp selects the sticker in MOVE mode. Removing it and adding it back
               // puts it last in the list, so it is tested first on the next touch. The touch
               // point is stored as the touch offset.
               if (sticker.onTouchUp(event)) {
                  // Bring the touched sticker to the top and start moving it.
                  controller.items.remove(index);
                  controller.selectedItem = sticker;
                  controller.touchMode = DragMode.MOVE;
                  controller.showSelectedItem();
                  sticker.selected = true;
                  controller.items.add(sticker);
                  if (isText) {
                     TextSticker text = (TextSticker) sticker;
                     EventBus.instance.post(text.toSpec());
                     if (controller.currentTool == noTool) {
                        EventBus.instance.post(new ScreenEvent(textScreen, text.toSpec()));
                     }
                  }

                  controller.touchOffsetX = event.getX();
                  controller.touchOffsetY = event.getY();
                  EditorHost view = controller.view;
                  if (view != null) {
                     ((ImageEditorView2) view).invalidate();
                  }
                  break touchHandled;
               }

               // A true onTouchDown takes the sticker out of the list and clears the selection.
               // For a text sticker, the first remaining text sticker in list order is selected
               // instead; if none is left, a TextFragment event with 5 is posted.
               if (sticker.onTouchDown(event)) {
                  controller.selectedItem = null;
                  controller.touchMode = noDrag;
                  controller.items.remove(index);
                  if (isText) {
                     List<TextSticker> texts = new ArrayList<>();
                     for (EditTool item : controller.items) {
                        if (item instanceof TextSticker) {
                           texts.add((TextSticker) item);
                        }
                     }

                     if (texts.isEmpty()) {
                        EventBus.instance.post(new ScreenEvent(textScreen, 5));
                     } else {
                        EditTool first = texts.get(0);
                        controller.selectedItem = first;
                        if (first != null) {
                           first.selected = true;
                        }

                        EventBus.instance.post(texts.get(0).toSpec());
                     }
                  }

                  EditorHost view = controller.view;
                  if (view != null) {
                     ((ImageEditorView2) view).invalidate();
                  }
                  break touchHandled;
               }

               // A true onTouchMove enters ROTATE_AND_SCALE mode. The offset is the resize
               // handle's center for a text sticker and the touch point for any other sticker. The
               // view is not invalidated on this path.
               if (sticker.onTouchMove(event)) {
                  controller.selectedItem = sticker;
                  controller.showSelectedItem();
                  EditTool selected = controller.selectedItem;
                  if (selected != null) {
                     selected.selected = true;
                  }

                  EditTool current = controller.selectedItem;
                  if (current != null) {
                     float centerY;
                     if (current instanceof TextSticker) {
                        TextSticker text = (TextSticker) current;
                        RectF handleRect = text.resizeHandleDstRect;
                        controller.touchOffsetX = handleRect.centerX();
                        RectF handleRectForY = text.resizeHandleDstRect;
                        centerY = handleRectForY.centerY();
                     } else {
                        controller.touchOffsetX = event.getX();
                        centerY = event.getY();
                     }

                     controller.touchOffsetY = centerY;
                  }

                  controller.touchMode = DragMode.ROTATE_AND_SCALE;
                  break touchHandled;
               }

               // A text sticker whose edit handle contains the touch point is selected in EDIT
               // mode, and a DialogEditTextFragment event carries its spec.
               if (isText) {
                  TextSticker text = (TextSticker) sticker;
                  RectF editRect = text.editHandleDstRect;
                  if (editRect.contains(event.getX(), event.getY())) {
                     controller.selectedItem = sticker;
                     sticker.selected = true;
                     EventBus.instance.post(new ScreenEvent(Screen.DialogEditTextFragment, text.toSpec()));
                     controller.touchMode = DragMode.EDIT;
                     EditorHost view = controller.view;
                     if (view != null) {
                        ((ImageEditorView2) view).invalidate();
                     }
                     break touchHandled;
                  }
               }

               // Reached once for each sticker that misses. With the NONE or TEXT tool, a touch
               // that misses three stickers posts this event three times and invalidates the view
               // three times.
               EditTool2 tool = controller.currentTool;
               if (tool == noTool || tool == textTool) {
                  EventBus.instance.post(new ScreenEvent(textScreen, 5));
               }

               EditorHost view = controller.view;
               if (view != null) {
                  ((ImageEditorView2) view).invalidate();
               }
            }
         }

         controller.selectedItem = null;
         controller.touchMode = noDrag;
      }

      // Runs after every down, hit or not. First-source items reach ActionMoveHandler until the
      // second source emits, and doOnNext hands that item to ActionUpHandler as it passes.
      Observable moveSource = this.firstSource;
      Observable upSource = secondSource.doOnNext(new ActionUpHandler<>(this));
      moveSource.takeUntil(upSource).subscribe(new ActionMoveHandler<>(this));
   }
}
