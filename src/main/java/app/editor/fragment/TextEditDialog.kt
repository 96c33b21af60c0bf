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
import app.imageapp.databinding.ViewIds
import app.base.Screen
import app.base.ScreenEvent
import app.core.EventBus
import app.editor.touch.EditTool2
import app.edit.model.BaseTransfer
import app.edit.model.TextFontItem
import jp.tasteofjapan.R

/**
 * Shows the text editor full screen; the chosen text and color are posted on EventBus rather than
 * returned to the caller.
 */
class TextEditDialog : g.p.d.c_2() {
    private var inputMethodManager: InputMethodManager? = null
    private var text: String = ""

    override fun G(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_edit_text, container, false)
    }

    override fun I() {
        super.I()

    }

    override fun P() {
        G = true
        val dialog = g0
        if (dialog != null) {
            h0 = false
            dialog.show()
        }
        g0?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Làm cho nền của dialog trong suốt (không hiển thị nền của dialog)
        g0?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun R(view: View, savedInstanceState: Bundle?) {
        // A missing argument opens the editor empty, and the Close and bold checks below treat
        // empty as adding new text.
        text = i_3?.getString("editText") ?: ""
        // Bundle.getInt returns 0 for an absent key, so the R.color.black fallback applies only
        // when i_3 itself is null.
        val colorTxt = i_3?.getInt("colorText")?:R.color.black
        requireView().findViewById<EditText>(ViewIds.editText).setText(text)

        requireView().findViewById<EditText>(ViewIds.editText).requestFocus()
        inputMethodManager =
            (k()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        // toggleSoftInput flips the keyboard state rather than setting it; the Close and Done
        // handlers toggle it again.
        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)

        requireView().findViewById<TextView>(ViewIds.tvClose).setOnClickListener {
            l0(false, false)
            inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0)
            // Checks the text passed in, not the edited field, so Close reports TEXT_NONE only for
            // a dialog opened without text.
            if(TextUtils.isEmpty(text)){
                EventBus.instance.post(EditTool2.TEXT_NONE)
            }

        }

        requireView().findViewById<TextView>(ViewIds.tvDone).setOnClickListener {
            val rs = Screen.TextFragment
            l0(false, false)
            inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0)
            val edttext = requireView().findViewById<EditText>(ViewIds.editText)
            val stringText = edttext.text.toString()
            if (!TextUtils.isEmpty(stringText)) {
                val f = TextFontItem(stringText, null,colorTxt)
                // Bold only for text created in this dialog; editing existing text posts bold as
                // false.
                f.bold = TextUtils.isEmpty(text)
                EventBus.instance.post(BaseTransfer(rs, f))

            } else {
                EventBus.instance.post(ScreenEvent(rs, 5))
            }

        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted on every dismissal, including after Close and Done.
        EventBus.instance.post(EditTool2.HIDE_DIALOG_TEXT)

    }

}
