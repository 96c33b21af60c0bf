package kotlinx.android.synthetic.main.fragment_edit_photo

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.eltarix.imageapp.core.editor.ImageEditorView2
import com.isseiaoki.simplecropview.CropImageView
import jp.tasteofjapan.R

// The views of fragment_edit_photo that EditPhotoFragment reads by id, as the Kotlin Android
// Extensions plugin (not in this build) would give them: each throws when the fragment has no view.

val Fragment.cropImageView: CropImageView
    get() = requireView().findViewById(R.id.cropImageView)

val Fragment.editView: ImageEditorView2
    get() = requireView().findViewById(R.id.editView)

val Fragment.layoutDone: LinearLayout
    get() = requireView().findViewById(R.id.layoutDone)

val Fragment.layoutView: ConstraintLayout
    get() = requireView().findViewById(R.id.layoutView)
