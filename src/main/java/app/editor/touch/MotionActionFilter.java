/*
 * Filters a reactive stream of objects, accepting only MotionEvents whose masked action matches
 * the one picked by the filter's id. Five shared static instances hold ids 0 to 4. test() casts
 * each value to MotionEvent, throws on null, and returns true only on an exact match with
 * getActionMasked(), which drops the pointer index, so a second finger's pointer events still
 * match.
 */
package app.editor.touch;

import android.view.MotionEvent;

import i.o.c.h_2;
import io.reactivex.functions.Predicate;

public final class MotionActionFilter<T> implements Predicate<Object> {
   // Selects which MotionEvent action this filter accepts.
   public final int id;
   public static final MotionActionFilter DOWN;
   public static final MotionActionFilter MOVE;
   public static final MotionActionFilter POINTER_DOWN;
   public static final MotionActionFilter POINTER_UP;
   public static final MotionActionFilter UP;

   static {
      // Ids are not action codes: a() maps ids 0, 1, 2, 3, 4 to masked actions 0, 2, 5, 6, 1.
      MotionActionFilter filter = new MotionActionFilter(0);
      DOWN = filter;
      filter = new MotionActionFilter(1);
      MOVE = filter;
      filter = new MotionActionFilter(2);
      POINTER_DOWN = filter;
      filter = new MotionActionFilter(3);
      POINTER_UP = filter;
      filter = new MotionActionFilter(4);
      UP = filter;
   }

   /**
    * Any int is accepted here; an id outside 0 to 4 fails only later, when test() is called.
    */
   public MotionActionFilter(int i) {
      this.id = i;
   }

   @Override
   public final boolean test(Object value) {
      // z starts true and is cleared on a mismatch, so the result is true only on an exact match;
      // with id 1, an event whose masked action is 2 returns true and one whose masked action is 0
      // returns false.
      boolean z = true;
      boolean result;
      MotionEvent event;
      switch(this.id) {
      case 0:
         // The cast runs before the null check: a value that is not a MotionEvent throws
         // ClassCastException, while null passes the cast and reaches the else branch.
         event = (MotionEvent)value;
         if (value != null) {
            // Masked codes are Android's MotionEvent constants: DOWN 0, UP 1, MOVE 2, POINTER_DOWN
            // 5, POINTER_UP 6.
            if (event.getActionMasked() != 0) {
               z = false;
            }
            result = z;
         } else {
            // A null event never yields a result: h_2.g gets the parameter name, then the method
            // throws.
            h_2.g("event");
            throw null;
         }
         break;
      case 1:
         event = (MotionEvent)value;
         if (value != null) {
            if (event.getActionMasked() != 2) {
               z = false;
            }
            result = z;
         } else {
            h_2.g("event");
            throw null;
         }
         break;
      case 2:
         event = (MotionEvent)value;
         if (value != null) {
            if (event.getActionMasked() != 5) {
               z = false;
            }
            result = z;
         } else {
            h_2.g("event");
            throw null;
         }
         break;
      case 3:
         event = (MotionEvent)value;
         if (value != null) {
            if (event.getActionMasked() != 6) {
               z = false;
            }
            result = z;
         } else {
            h_2.g("event");
            throw null;
         }
         break;
      case 4:
         event = (MotionEvent)value;
         if (value != null) {
            if (event.getActionMasked() != 1) {
               z = false;
            }
            result = z;
         } else {
            h_2.g("event");
            throw null;
         }
         break;
      default:
         // Ids outside 0 to 4 throw NullPointerException.
         throw null;
      }

      return result;
   }
}
