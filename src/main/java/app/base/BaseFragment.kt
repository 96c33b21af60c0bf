/*
 * Gives data-bound fragments a shared lifecycle. Dependencies are injected first, and onAttach
 * then builds the view model through the factory. onCreateView inflates and binds the layout once,
 * while onViewCreated subscribes to the view model's data provider and wires views and listeners
 * only on the first pass. Because the instance is retained, the cached root view, view model and
 * firstLoad flag survive recreation, and later passes reuse them. Rx subscriptions collect in one
 * CompositeDisposable that onDestroy disposes and replaces, and subclasses supply the layout, view
 * model class, views, listeners and a refresh run on every start.
 */
package app.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.repository.AppRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.tasteofjapan.R

/**
 * VM is the view model type that the factory builds from getViewModelClass, and DataBinding is the
 * binding type inflated from getLayoutId.
 */
abstract class BaseFragment<VM : BaseViewModel, out DataBinding : ViewDataBinding> : Fragment() {

    lateinit var dataManager: AppRepository
    lateinit var navigator: Navigator
    lateinit var viewModel: VM
    lateinit var mProgressDialog: ProgressDialog
    lateinit var mActivity : BaseActivity
    lateinit var viewModelFactory: ViewModelProviderFactory
    @JvmField
    val mainScheduler = AndroidSchedulers.mainThread()
    val ioScheduler = Schedulers.io()
    @JvmField
    var disposables = CompositeDisposable()
    /** The same CompositeDisposable as disposables (kept so in onDestroy), under the name the camera preview screen uses. */
    @JvmField
    var compositeDisposable = disposables
    /**
     * Each onCreateView returns this same view, because it is inflated once and the instance is
     * retained.
     */
    var rootView : View? = null
    /**
     * Guards the progress dialog so that it is neither shown nor dismissed while the fragment is
     * detached.
     */
    var attached = false
    var firstLoad  = true
    /**
     * Must run before the first attach, because the view model is only built there and viewModel,
     * dataManager and navigator are lateinit.
     */
    fun injectDependencies(
        navigator: Navigator,
        dataManager: AppRepository,
        viewModelFactory : ViewModelProviderFactory
    ) {
        this.dataManager = dataManager
        this.navigator = navigator
        this.viewModelFactory = viewModelFactory
    }

    /** The repository, under the name the camera screen reads its preferences by. */
    fun getAppPreferences(): AppRepository = dataManager

    fun addDisposable(disposable: Disposable){
        disposables.add(disposable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attached = true
        // Each attach takes the activity it attaches to, and a dialog in it.
        if (context is BaseActivity) {
            mActivity = context
        }
        mProgressDialog = ProgressDialog(context)
        // Only true until the first onViewCreated; later attaches keep the view model from the
        // first one.
        if (firstLoad) {
            // the view model is only created once dependencies have been injected
            if (::viewModelFactory.isInitialized) {
                viewModel = viewModelFactory.create(getViewModelClass())
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeping the instance across recreation is what lets rootView, viewModel and firstLoad
        // carry over to the next pass.
        retainInstance = true
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (firstLoad) {
            initViews()
            // The subscription goes into disposables, so onDestroy ends it.
            addDisposable(viewModel.dataProviderLazy.value.observeOn(dataManager.mainScheduler).subscribe(
                BooleanObserver(this)
            ))
            setupListeners()
            firstLoad = false
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.e("SCREEN", javaClass.simpleName)
        Log.d("START", "${System.currentTimeMillis()}")
        if (::navigator.isInitialized) {
            navigator.showFragment(this)
        }
        if (rootView != null) {
            (rootView.takeIf { rootView?.parent != null }?.parent as ViewGroup?)?.removeView(rootView)
        }else {
            // attachToRoot is false because the fragment manager adds the returned view itself;
            // lifecycleOwner lets LiveData-backed expressions update, and variable id 4 receives
            // the view model.
            val binding: DataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            Log.d("END", "${System.currentTimeMillis()}")
            binding.lifecycleOwner = this
            binding.setVariable(4, viewModel)
            rootView = binding.root
        }
        // This runs on every pass, so the listeners cover the whole tree even when the view is
        // reused.
        setupHideKeyboard(rootView!!)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        refreshData()
    }

    override fun getContext(): Context {
        // The context comes from the navigator, which must therefore be an AppCompatActivity, and
        // not from the host given to onAttach.
        return navigator as AppCompatActivity
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one
        // replaces it and the alias is pointed at it as well.
        disposables = CompositeDisposable()
        compositeDisposable = disposables

        // The view model's own subscriptions end here too, but its container is not replaced.
        viewModel.disposables.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        attached = false
    }
    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun refreshData()

    abstract fun getViewModelClass(): Class<VM>

    abstract fun setupListeners()

    abstract fun initViews()

    // touching anything but a text field hides the soft keyboard
    @SuppressLint("ClickableViewAccessibility")
    fun setupHideKeyboard(view: View) {
        if (view !is EditText) {
            // Returning false leaves the touch unconsumed, so the view still handles it; the
            // keyboard hides only when mActivity has a focused view, so this needs the fragment
            // attached to a BaseActivity.
            view.setOnTouchListener { v, event ->
                mActivity.currentFocus?.let {
                    val manager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(it.windowToken, 0)
                }
                false
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setupHideKeyboard(view.getChildAt(i))
            }
        }
    }
    open fun showProgressDialog(){
        // The isShowing check keeps show from running on a dialog that is already visible.
        if (!mProgressDialog.isShowing && attached) {
            mProgressDialog.show()
        }
    }
    open fun hideProgressDialog(){
        if (mProgressDialog.isShowing && attached) {
            mProgressDialog.dismiss()
        }
    }
    class ProgressDialog(context: Context) : Dialog(context){
        init {
            setCancelable(false)
            // requestWindowFeature must come before setContentView, and the transparent window
            // background leaves only the layout's own content visible.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_progress)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}
