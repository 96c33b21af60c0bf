/*
 * Binds one TextFontItem to a colour view by setting the view's top margin from the item's bold
 * flag. Setting the item marks bit 0x1 dirty and requests a rebind, while construction and
 * invalidateAll mark 0x2. executeBindings takes and clears the flags under the binding's lock and
 * applies the margin only when either bit is set.
 */
package app.databinding

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.edit.model.TextFontItem
import com.app.core.databinding.ItemColorPickerBinding
import jp.tasteofjapan.R

open class ItemBinding(_bindingComponent: DataBindingComponent?, _root: View) : ItemColorPickerBinding(_bindingComponent, _root, 0
    , ViewDataBinding.mapBindings(_bindingComponent, _root, 1, null, null)[0] as View) {
  // bit 0: view model changed, bit 1: initial full bind
  var mDirtyFlags: Long = -1

  init {

    this.colorView.setTag(null)
    setRootTag(_root)

    synchronized(this) {
      mDirtyFlags = 0x2L
    }
    // The constructor already requests the first bind, so the margin is applied before any setter
    // call.
    requestRebind()
  }

  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L
    }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      // Any set bit means a bind is still owed, and executeBindings is what clears the flags.
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  /** The bound item under the name this binding uses: the viewModel field. */
  var mViewModel: TextFontItem?
    get() = viewModel
    set(value) {
      viewModel = value
    }

  /** The colour adapter's name for setViewModel. */
  override fun setColorItem(viewModel: TextFontItem?) = setViewModel(viewModel)

  override fun setViewModel(viewModel: TextFontItem?) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(4)
    super.requestRebind()
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet: Boolean = true
    // Only variable id 4 is recognised, and any other id returns false.
    if (4 == variableId) {
      setViewModel(variable as TextFontItem?)
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  override fun onFieldChange(localFieldId: Int, viewModel: Any?, fieldId: Int): Boolean {
    // No observable fields are tracked, so changes inside the item do not rebind on their own;
    // setViewModel or invalidateAll has to be called.
    return false
  }

  override fun executeBindings() {
    var viewModelBoldDimenColorViewPaddingTop0: Float = 0.toFloat()
    var DirtyFlags: Long = 0
    synchronized(this) {
      // The flags are copied and cleared in one step, so a setter that runs during the bind marks
      // a new pass instead of being lost.
      DirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    var viewModelBold: Boolean = false
    val viewModel = mViewModel

    if ((DirtyFlags and 0x3L) != 0L) {



      // A null item leaves bold false, so the margin_20 value applies.
      if (viewModel != null) {
        viewModelBold = viewModel.bold
      }
      if ((DirtyFlags and 0x3L) != 0L) {
        DirtyFlags = DirtyFlags or if(viewModelBold) 0x8L else 0x4L
      }


      // For example, after setViewModel with a bold item the flags are 0x1, which masked with 0x3
      // is non-zero, so bold is true and the padding_5 dimension in pixels is chosen.
      viewModelBoldDimenColorViewPaddingTop0 = if(viewModelBold) this.colorView.getResources().getDimension(R.dimen.padding_5) else this.colorView.getResources().getDimension(
          R.dimen.margin_20)
    }
    if ((DirtyFlags and 0x3L) != 0L) {
      // apply the computed value as the view's top margin
      val view = this.colorView
      val params = view.layoutParams as ViewGroup.MarginLayoutParams
      // toInt truncates the pixel value, so 12.75 becomes 12.
      params.topMargin = viewModelBoldDimenColorViewPaddingTop0.toInt()
      view.layoutParams = params
    }
  }
}
