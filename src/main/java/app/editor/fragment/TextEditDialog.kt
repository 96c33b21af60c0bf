/*
 * Shows a full-screen text entry dialog with a transparent background, prefilled from the editText
 * argument and with the keyboard opened for the field. Close and Done both dismiss it and toggle
 * the keyboard. Done posts the typed text as a TextFontItem for the text screen, or a ScreenEvent
 * when the field is empty, and onDismiss posts HIDE_DIALOG_TEXT whenever the dialog goes away.
 */
package app.editor.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.imageapp.databinding.ViewIds
import app.base.Screen
import app.base.ScreenEvent
import app.core.EventBus
import app.editor.touch.EditTool2
import app.edit.model.BaseTransfer
import app.edit.model.TextFontItem
import jp.tasteofjapan.R

class TextEditDialog : DialogFragment() {
    private var inputMethodManager: InputMethodManager? = null
    private var text: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_edit_text, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Làm cho nền của dialog trong suốt (không hiển thị nền của dialog)
        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An empty starting text marks a new entry; both buttons check it.
        text = arguments?.getString("editText") ?: ""
        // Bundle.getInt returns 0 for an absent key, so the R.color.black fallback applies only
        // when the arguments themselves are null.
        val colorTxt = arguments?.getInt("colorText")?:R.color.black
        requireView().findViewById<EditText>(ViewIds.editText).setText(text)

        requireView().findViewById<EditText>(ViewIds.editText).requestFocus()
        inputMethodManager =
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        // Toggles the keyboard with the forced-show flag so it opens for the focused field without
        // a tap.
        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)

        requireView().findViewById<TextView>(ViewIds.tvClose).setOnClickListener {
            dismiss()
            inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0)
            // Closing a dialog that opened with no text posts TEXT_NONE. Closing an edit of
            // existing text posts only the onDismiss event.
            if(TextUtils.isEmpty(text)){
                EventBus.instance.post(EditTool2.TEXT_NONE)
            }

        }

        requireView().findViewById<TextView>(ViewIds.tvDone).setOnClickListener {
            val rs = Screen.TextFragment
            dismiss()
            inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0)
            val edttext = requireView().findViewById<EditText>(ViewIds.editText)
            val stringText = edttext.text.toString()
            if (!TextUtils.isEmpty(stringText)) {
                val f = TextFontItem(stringText, null,colorTxt)
                // bold is true only when the dialog opened with no text, so edits of existing text
                // leave it false.
                f.bold = TextUtils.isEmpty(text)
                EventBus.instance.post(BaseTransfer(rs, f))

            } else {
                // An emptied field posts this event instead of an item.
                EventBus.instance.post(ScreenEvent(rs, 5))
            }

        }

    }

    /**
     * Runs on every dismissal, including the dismiss() calls in both buttons.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.instance.post(EditTool2.HIDE_DIALOG_TEXT)

    }

}
