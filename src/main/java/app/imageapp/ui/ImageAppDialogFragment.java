/*
 * A message dialog with up to two buttons, configured through fields before it is shown. Callers
 * chain setMessage, setRightButton and setLeftButton, which only store string and colour resource
 * ids and listeners, and then call showDialog. onCreate applies the style, and onCreateView
 * inflates dialog_image_app through data binding and keeps the binding. onViewCreated reads the
 * stored fields once: the title is always hidden, each part with a null text is hidden, and each
 * part with text gets that text and its colour or black. Each shown button also gets a
 * ButtonClickListener that calls back into this fragment, and fields changed after the view exists
 * do not update it.
 */
package app.imageapp.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.DialogBinding;

import i.o.c.h_2;

import jp.tasteofjapan.R;

public final class ImageAppDialogFragment extends DialogFragment {
   /**
    * Set in onCreateView. Every use below checks it and throws while it is still null, so
    * onViewCreated depends on onCreateView having run.
    */
   public DialogBinding binding;
   /**
    * String resource id of the message; null hides the message view.
    */
   public Integer messageRes;
   /**
    * Colour resource id, not a colour value; null falls back to R.color.black.
    */
   public Integer messageColor;

   public final boolean cancelable;

   /**
    * Read by ButtonClickListener on each click to decide whether the dialog dismisses before the
    * listener runs.
    */
   public final boolean dismissOnClick;

   /**
    * The right and left button fields follow the message pair: text and colour are resource ids,
    * and a null text hides the button. A null listener lets the click only dismiss, and only when
    * dismissOnClick is set.
    */
   public Integer rightButtonRes;
   public Integer rightButtonColor;
   public ButtonListener rightButtonListener;
   public Integer leftButtonRes;
   public Integer leftButtonColor;
   public ButtonListener leftButtonListener;
   /**
    * Example: (false, false, 1) gives cancelable true and dismissOnClick false, while (true,
    * false, 0) keeps both arguments.
    */
   public ImageAppDialogFragment(boolean cancelable, boolean dismissOnClick, int defaultsMask) {
      super();
      // A set bit in defaultsMask replaces the matching argument with true
      this.cancelable = (defaultsMask & 1) != 0 ? true : cancelable;
      this.dismissOnClick = (defaultsMask & 2) != 0 ? true : dismissOnClick;
   }

   /**
    * Both flags take their default, true.
    */
   public ImageAppDialogFragment() {
      this(false, false, 3);
   }

   /**
    * Example: mask 2 stores R.color.black even when a colour is passed, while mask 0 stores the
    * argument, and a null there also ends as black when the view is built. Returns the same dialog
    * so calls can chain.
    */
   public static ImageAppDialogFragment withMessage(ImageAppDialogFragment dialog, Integer messageRes, Integer messageColor, int defaultsMask) {
      // Bit 2 selects black, otherwise the color argument is kept
      Integer color = (defaultsMask & 2) != 0 ? Integer.valueOf(R.color.black) : messageColor;
      dialog.messageRes = messageRes;
      dialog.messageColor = color;
      return dialog;
   }

   /** withMessage under the name the permission screens call it by. */
   public static ImageAppDialogFragment setMessage(ImageAppDialogFragment dialog, Integer messageRes, Integer messageColor, int defaultsMask) {
      return withMessage(dialog, messageRes, messageColor, defaultsMask);
   }

   /**
    * Bit 2 passes the fixed tag "image_app_dialog_fragment"; otherwise the tag argument is
    * passed.
    */
   public static void showDialog(ImageAppDialogFragment dialog, FragmentManager manager, String tag, int defaultsMask) {
      dialog.show(manager, (defaultsMask & 2) != 0 ? "image_app_dialog_fragment" : tag);
   }

   /**
    * The message with the default colour.
    */
   public final ImageAppDialogFragment setMessage(int messageRes) {
      // Passes a null colour with bit 2 set, so the stored colour is R.color.black.
      return setMessage(this, messageRes, null, 2);
   }

   /**
    * Shows the dialog under the default tag.
    */
   public final void showDialog(FragmentManager manager) {
      showDialog(this, manager, null, 2);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // setStyle takes effect only before the dialog is created, which DialogFragment does after
      // onCreate, so it belongs here.
      setStyle(STYLE_NORMAL, R.style.CustomDialogStyle);
      setCancelable(cancelable);
      // The dialog usually does not exist yet during onCreate; the fragment-level setCancelable
      // above is what reaches a dialog created later.
      Dialog dialog = getDialog();
      if(dialog != null) {
         dialog.setCancelable(cancelable);
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if(inflater == null) {
         h_2.g("inflater");
         throw null;
      }
      // attachToParent is false because the fragment returns the root and the dialog adds it. The
      // binding DataBinderMapperImpl builds for this layout's tag is a DialogBindingImpl, which
      // the cast below expects to be a DialogBinding.
      ViewDataBinding localizedBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()) , R.layout.dialog_image_app, container, false);
      h_2.b(localizedBinding, "DataBindingUtil.inflate(\u2026          false\n        )");
      DialogBinding vBinding = (DialogBinding)localizedBinding;
      binding = vBinding;
      return vBinding.getRoot();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      if(view == null) {
         h_2.g("view");
         throw null;
      }
      // Cancelling is switched off for both the fragment and its dialog, whatever cancelable said
      // in onCreate, so Back and outside touches do not close it. Only a dismiss call does, such
      // as a button with dismissOnClick set.
      setCancelable(false);
      Dialog localizedDialog = getDialog();
      if(localizedDialog != null) {
         localizedDialog.setCancelable(false);
      }
      DialogBinding binding = this.binding;
      if(binding == null) {
         h_2.h("binding");
         throw null;
      }
      TextView localizedTextView = binding.titleView;
      h_2.b(localizedTextView, "binding.title");
      // 8 is View.GONE: the title is hidden in every case, and only the message and buttons can
      // show.
      localizedTextView.setVisibility(8);
      Integer text = this.messageRes;
      Integer color = this.messageColor;
      // Black is used when messageColor is null; the same default repeats for each button.
      int localizedColorId = R.color.black;
      if(text == null) {
         DialogBinding vBinding = this.binding;
         if(vBinding == null) {
            h_2.h("binding");
            throw null;
         }
         TextView localizedTextView2 = vBinding.messageView;
         h_2.b(localizedTextView2, "binding.message");
         localizedTextView2.setVisibility(8);
      } else {
         DialogBinding vBinding2 = this.binding;
         if(vBinding2 == null) {
            h_2.h("binding");
            throw null;
         }
         vBinding2.messageView.setText(text.intValue());
         DialogBinding vBinding3 = this.binding;
         if(vBinding3 == null) {
            h_2.h("binding");
            throw null;
         }
         TextView localizedTextView3 = vBinding3.messageView;
         Context localizedContext = requireContext();
         if(color != null) {
            localizedColorId = color.intValue();
         }
         // ContextCompat.getColor resolves the colour resource with the fragment's context; an id
         // that is not a colour resource throws Resources.NotFoundException.
         localizedTextView3.setTextColor(ContextCompat.getColor(localizedContext, localizedColorId));
      }
      Integer rightText = rightButtonRes;
      Integer color3 = rightButtonColor;
      int localizedColorId2 = R.color.black;
      // With no text the button is hidden and gets no click listener, so its stored listener is
      // never called.
      if(rightText == null) {
         DialogBinding vBinding4 = this.binding;
         if(vBinding4 == null) {
            h_2.h("binding");
            throw null;
         }
         TextView localizedTextView4 = vBinding4.rightButton;
         h_2.b(localizedTextView4, "binding.rightButton");
         localizedTextView4.setVisibility(8);
      } else {
         DialogBinding vBinding5 = this.binding;
         if(vBinding5 == null) {
            h_2.h("binding");
            throw null;
         }
         vBinding5.rightButton.setText(rightText.intValue());
         DialogBinding vBinding6 = this.binding;
         if(vBinding6 == null) {
            h_2.h("binding");
            throw null;
         }
         TextView localizedTextView5 = vBinding6.rightButton;
         Context localizedContext2 = requireContext();
         if(color3 != null) {
            localizedColorId2 = color3.intValue();
         }
         localizedTextView5.setTextColor(ContextCompat.getColor(localizedContext2, localizedColorId2));
         DialogBinding vBinding7 = this.binding;
         if(vBinding7 == null) {
            h_2.h("binding");
            throw null;
         }
         // Index 0 makes ButtonClickListener call rightButtonListener.
         vBinding7.rightButton.setOnClickListener(new ButtonClickListener(0, this));
      }
      Integer leftText = leftButtonRes;
      Integer color5 = leftButtonColor;
      int localizedColorId3 = R.color.black;
      if(leftText == null) {
         DialogBinding vBinding8 = this.binding;
         if(vBinding8 == null) {
            h_2.h("binding");
            throw null;
         }
         TextView localizedTextView6 = vBinding8.leftButton;
         h_2.b(localizedTextView6, "binding.leftButton");
         localizedTextView6.setVisibility(8);
      } else {
         DialogBinding vBinding9 = this.binding;
         if(vBinding9 == null) {
            h_2.h("binding");
            throw null;
         }
         vBinding9.leftButton.setText(leftText.intValue());
         DialogBinding vBinding10 = this.binding;
         if(vBinding10 == null) {
            h_2.h("binding");
            throw null;
         }
         android.view.View localizedView = vBinding10.divider;
         h_2.b(localizedView, "binding.viewLineButton");
         // 0 is View.VISIBLE: the divider is shown only when the left button has text.
         localizedView.setVisibility(0);
         DialogBinding vBinding11 = this.binding;
         if(vBinding11 == null) {
            h_2.h("binding");
            throw null;
         }
         TextView localizedTextView7 = vBinding11.leftButton;
         Context localizedContext3 = requireContext();
         if(color5 != null) {
            localizedColorId3 = color5.intValue();
         }
         localizedTextView7.setTextColor(ContextCompat.getColor(localizedContext3, localizedColorId3));
         DialogBinding vBinding12 = this.binding;
         if(vBinding12 == null) {
            h_2.h("binding");
            throw null;
         }
         // Index 1 makes ButtonClickListener call leftButtonListener.
         vBinding12.leftButton.setOnClickListener(new ButtonClickListener(1, this));
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   /**
    * Stores the right button's text, colour and listener and returns this for chaining. It must
    * run before onViewCreated, which reads these fields once.
    */
   public final ImageAppDialogFragment setRightButton(Integer text, Integer color, ButtonListener listener) {
      rightButtonRes = text;
      rightButtonColor = color;
      rightButtonListener = listener;
      return this;
   }

   /**
    * Same as setRightButton for the left button, whose text also makes the divider visible.
    */
   public final ImageAppDialogFragment setLeftButton(Integer text, Integer color, ButtonListener listener) {
      leftButtonRes = text;
      leftButtonColor = color;
      leftButtonListener = listener;
      return this;
   }

   /**
    * Called by ButtonClickListener after the optional dismissal.
    */
   public static interface ButtonListener {
      void onConfirmed() ;}
}
