/*
 * Click handler for the two buttons of ImageAppDialogFragment: index 0 runs the right button's
 * listener and index 1 the left one's, each after dismissing the dialog when its dismissOnClick
 * flag is set.
 */
package app.imageapp.ui;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
   // 0 handles the right button, 1 the left button
   public final int index;

   public final Object target;

   @Override
   public final void onClick(View view) {
      switch(index){
         case 0:
            // Dismissal happens before the listener, and a missing listener still leaves the
            // dismissal in place.
            if(((ImageAppDialogFragment)target).dismissOnClick){
               ((ImageAppDialogFragment)target).dismiss();
            }
            ImageAppDialogFragment.ButtonListener it = ((ImageAppDialogFragment)target).rightButtonListener;
            if(it != null) {
               it.onConfirmed();
            }
            break;
         case 1:
            if(((ImageAppDialogFragment)target).dismissOnClick){
               ((ImageAppDialogFragment)target).dismiss();
            }
            ImageAppDialogFragment.ButtonListener it2 = ((ImageAppDialogFragment)target).leftButtonListener;
            if(it2 != null) {
               it2.onConfirmed();
            }
            break;
         default:
            // Any other index raises a NullPointerException.
            throw null;
      }
   }

   public ButtonClickListener(int paramInt, Object paramObject){index=paramInt; target=paramObject;}
}
