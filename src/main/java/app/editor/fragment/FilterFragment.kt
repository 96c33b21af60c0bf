/*
 * Drives an image filter panel where a bottom navigation bar picks brightness, contrast,
 * saturation or a list of preset color matrices, and a seek bar adjusts the picked tool. Preset
 * taps and slider moves are posted over the EventBus as one request: a single BaseTransfer holding
 * a ToolChange, created lazily once per fragment and changed in place. The navigation listener
 * writes its tool, and preset taps and slider moves write its value, so whatever was written last
 * is what gets posted. initViews creates the adapter and wires the navigation bar. setupListeners
 * then restores the state passed in the arguments, attaches the adapter and thumbnail, and wires
 * the seek bar, so it relies on initViews having run first.
 */
package app.editor.fragment

import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imageapp.databinding.ViewIds
import app.base.BaseFragment
import app.base.Screen
import app.core.EventBus
import app.databinding.ToolbarSeekBinding
import app.editor.touch.ColorMatrixFilter
import app.editor.touch.EditTool2
import app.editor.touch.FilterValues
import app.editor.touch.ToolChange
import app.editor.adapter.PreviewAdapter
import app.edit.model.BaseTransfer
import app.edit.model.ColorFilterItem
import app.edit.viewmodel.FilterViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.tasteofjapan.R

class FilterFragment : BaseFragment<FilterViewModel, ToolbarSeekBinding>() {

    /**
     * Created in initViews and null before it. Every use goes through ?., so calls made before
     * initViews, including those in setupListeners, are silently skipped.
     */
    private var adapter: PreviewAdapter? = null
    /**
     * Gives the base fragment the view model class, which is the type that getViewModel returns.
     */
    override fun getViewModelClass(): Class<FilterViewModel> = FilterViewModel::class.java

    /**
     * Returned by getLayoutId.
     */
    private val layoutId: Int = R.layout.fragment_filter
     /**
      * The last slider tool chosen from the navigation bar. The preview item does not change it,
      * so while the request's tool is FILTERS it still names the earlier slider tool. The seek-bar
      * listener compares the request's tool against it to decide whether to post.
      */
     var selectedFilter:EditTool2 = EditTool2.BRIGHTNESS
    override fun initViews() {
        // Resets the shared request to brightness each time the views are built, so that it agrees
        // with the initial value of selectedFilter.
        val filterRequest = getFilterRequest().value as ToolChange
        filterRequest.tool = EditTool2.BRIGHTNESS

        // Each slider branch sets the same tool in the view model, in the shared request and in
        // selectedFilter. Returning true from the listener lets the bar show the tapped item as
        // selected.
        requireView().findViewById<BottomNavigationView>(ViewIds.bottom_filter)
            .setOnNavigationItemSelectedListener {
                when (it.itemId) {
                    R.id.brightness -> {
                        getViewModel().setFilterTool(EditTool2.BRIGHTNESS)
                        filterRequest.tool = EditTool2.BRIGHTNESS
                        selectedFilter = EditTool2.BRIGHTNESS

                    }

                    R.id.contrast -> {
                        getViewModel().setFilterTool(EditTool2.CONTRAST)
                        filterRequest.tool = EditTool2.CONTRAST
                        selectedFilter = EditTool2.CONTRAST

                    }

                    R.id.saturation -> {
                        getViewModel().setFilterTool(EditTool2.SATURATION)
                        filterRequest.tool = EditTool2.SATURATION
                        selectedFilter = EditTool2.SATURATION


                    }

                    // The preset list is rebuilt on every tap of this item, and setItems is called
                    // only here. The request's tool becomes FILTERS, but selectedFilter keeps its
                    // earlier slider tool.
                    R.id.preview -> {
                        filterRequest.tool = EditTool2.FILTERS
                        // Each preset is an Android ColorMatrix of 4 rows by 5 columns in
                        // row-major order. Row n gives output channel R, G, B or A as a weighted
                        // sum of the input R, G, B and A, plus the last column as an offset, with
                        // the result clamped to 0..255. For example, the Clear row 1.5, 0, 0, 0,
                        // -40 maps a red of 100 to 150 - 40 = 110, and a red of 20 to 30 - 40,
                        // clamped to 0. Original is the identity matrix and leaves every pixel
                        // unchanged.
                        val filterItems = listOf(
                            ColorFilterItem(
                                "Original", ColorMatrix(
                                    floatArrayOf(
                                        1f, 0f, 0f, 0f, 0f,
                                        0f, 1f, 0f, 0f, 0f,
                                        0f, 0f, 1f, 0f, 0f,
                                        0f, 0f, 0f, 1f, 0f
                                    )
                                )
                            ),
                            ColorFilterItem(
                                "Cool", ColorMatrix(
                                    floatArrayOf(
                                        1f, 0f, 0f, 0f, 0f,
                                        0f, 1f, 0f, 0f, 0f,
                                        .5f, 0f, 1f, 0f, 0f,
                                        0f, 0f, 0f, 1f, 0f
                                    )
                                )
                            ),
                            ColorFilterItem(
                                "Clear", ColorMatrix(
                                    floatArrayOf(
                                        1.5f, 0f, 0f, 0f, -40f,
                                        0f, 1.5f, 0f, 0f, -40f,
                                        0f, 0f, 1.5f, 0f, -40f,
                                        0f, 0f, 0f, 1f, 0f
                                    )
                                )
                            ),
                            ColorFilterItem(
                                "Delicious", ColorMatrix(
                                    floatArrayOf(
                                        1.98f, -0.56f, -0.05f, 0f, -40f,
                                        -0.168f, 1.58f, -0.056f, 0f, -40f,
                                        -0.168f, -0.563f, 2.1f, 0f, -40f,
                                        0f, 0f, 0f, 1f, 0f
                                    )
                                )
                            ),

                            ColorFilterItem(
                                "Morning", ColorMatrix(
                                    floatArrayOf(
                                        1.9125277591879680F,
                                        -0.8545344976951648F,
                                        -0.09155508481734575F,
                                        0F,
                                        11.793603434377337F,
                                        -0.30878335F,
                                        1.7658908555458428F,
                                        -0.10601743074238576F,
                                        0F,
                                        -70.35205161461397F,
                                        -0.23110338F,
                                        -0.75018999725859850F,
                                        1.8475978F,
                                        0F,
                                        30.950940869491138F,
                                        0.0F,
                                        0.0F,
                                        0.0F,
                                        1.0F,
                                        0F
                                    )
                                )
                            ),


                            ColorFilterItem(
                                "Strawberry", ColorMatrix(
                                    floatArrayOf(
                                        1f, 0f, 0f, 0.2f, 0f,  // Tăng tông màu đỏ
                                        0f, 1f, 0f, 0f, 0f,
                                        0f, 0f, 1f, 0.2f, 0f,  // Tăng tông màu xanh dương
                                        0f, 0f, 0f, 1f, 0f
                                    )
                                )
                            ),
                            ColorFilterItem(
                                "Banana", ColorMatrix(
                                    floatArrayOf(
                                        1f, 0f, 0f, 0f, 0f,
                                        0f, 1.25f, 0f, 0f, 0f,  // Tăng tông màu vàng
                                        0f, 0f, 0f, 0.5f, 0f,
                                        0f, 0f, 0f, 1f, 0f
                                    )
                                )
                            ),
                            ColorFilterItem(
                                "Peach", ColorMatrix(
                                    floatArrayOf(
                                        1f, 0f, 0f, 0f, 0f,
                                        0f, 0.5f, 0f, 0f, 0f,  // Giảm tông màu xanh lá, tăng cam
                                        0f, 0f, 0f, 0.5f, 0f,
                                        0f, 0f, 0f, 1f, 0f
                                    )
                                )
                            ),

                            ColorFilterItem(
                                "Vivid·pure", ColorMatrix(
                                    floatArrayOf(
                                        1f, 0f, 0f, 0f, 0f,
                                        0f, 0f, 0f, 0f, 0f,
                                        0f, 0f, 1f, 1f, 0f,
                                        0f, 0f, 0f, 1f, 0f
                                    )
                                )
                            ),
                            // Rose: Tăng tông màu hồng
                            ColorFilterItem(
                                "Rose", ColorMatrix(
                                    floatArrayOf(
                                        1.438f, -0.062f, -0.062f, 0f, 0f,
                                        -0.122f, 1.378f, -0.122f, 0f, 0f,
                                        -0.016f, -0.016f, 1.483f, 0f, 0f,
                                        0f, 0f, 0f, 1f, 0f
                                    )
                                )
                            ),

                            // Tropical: Tăng tông màu vàng và xanh dương
                            ColorFilterItem(
                                "Tropical", ColorMatrix(
                                    floatArrayOf(
                                        1.1285582396593525F,
                                        -0.3967382283601348F,
                                        -0.03992559172921793F,
                                        0F,
                                        63.72958762196502F,
                                        -0.16404339962244616F,
                                        1.0835251566291304F,
                                        -0.05498805115633132F,
                                        0F,
                                        24.732407896706203F,
                                        -0.16786010706155763F,
                                        -0.56034166F,
                                        1.6014850761964943F,
                                        0F,
                                        35.62982807460946F,
                                        0.0F,
                                        0.0F,
                                        0.0F,
                                        1.0F,
                                        0F
                                    )
                                )
                            ),

                            // Amber: Tăng tông màu đỏ cam và vàng
                            ColorFilterItem(
                                "Amber", ColorMatrix(
                                    floatArrayOf(
                                        2.0f, -0.4f, 0.5f, 0f, 0f,
                                        -0.5f, 2.0f, -0.4f, 0f, 0f,
                                        -0.4f, -0.5f, 3.0f, 0f, 0f,
                                        0f, 0f, 0f, 1f, 0f
                                    )
                                )
                            ),
                            ColorFilterItem(
                                "Evening", ColorMatrix(
                                    floatArrayOf(
                                        0.6279345635605994F,
                                        0.3202183420819367F,
                                        -0.03965408211312453F,
                                        0F,
                                        9.651285835294123F,
                                        0.02578397704808868F,
                                        0.6441188644374771F,
                                        0.03259127616149294F,
                                        0F,
                                        7.462829176470591F,
                                        0.0466055556782719F,
                                        -0.0851232987247891F,
                                        0.5241648018700465F,
                                        0F,
                                        5.159190588235296F,
                                        0.0F,
                                        0.0F,
                                        0.0F,
                                        1.0F,
                                        0F
                                    )
                                )
                            ),

                            // Mono: Tạo hiệu ứng đơn sắc (trắng đen)
                            ColorFilterItem(
                                "Mono", ColorMatrix(
                                    floatArrayOf(
                                        0.5997023498159715F,
                                        0.34553243048391263F,
                                        -0.2708298674538042F,
                                        0F,
                                        47.43192855600873F,
                                        -0.037703249837783157F,
                                        0.8609577587539362F,
                                        0.15059552388459913F,
                                        0F,
                                        -36.96841498319127F,
                                        0.24113635128153335F,
                                        -0.07441037908422492F,
                                        0.44972182064877153F,
                                        0F,
                                        -7.562075277891902F,
                                        0.0F,
                                        0.0F,
                                        0.0F,
                                        1.0f,
                                        0F
                                    )
                                )
                            ),
                            ColorFilterItem(
                                "Silver", ColorMatrix(
                                    floatArrayOf(
                                        1f, 0f, 0f, 0f, 0f,  // R
                                        1f, 0f, 0f, 0f, 0f,  // G
                                        1f, 0f, 0f, 0f, 0f,  // B
                                        0f, 0f, 0f, 1f, 0f   // Alpha
                                    )
                                )
                            ),

                            ColorFilterItem(
                                "Black", ColorMatrix(
                                    floatArrayOf(
                                        0f, 1f, 0f, 0f, 0f,  // R
                                        0f, 1f, 0f, 0f, 0f,  // G
                                        0f, 1f, 0f, 0f, 0f,  // B
                                        0f, 0f, 0f, 1f, 0f  // Alpha (giữ nguyên độ trong suốt)
                                    )
                                )
                            ),

                            // BW03 - Lọc B/W (đen trắng)
                            ColorFilterItem(
                                "BW03", ColorMatrix(
                                    floatArrayOf(
                                        0f, 0f, 1f, 0f, 0f,  // R: chuyển thành đen trắng
                                        0f, 0f, 1f, 0f, 0f,  // G: chuyển thành đen trắng
                                        0f, 0f, 1f, 0f, 0f,  // B: chuyển thành đen trắng
                                        0f, 0f, 0f, 1f, 0f  // Alpha (giữ nguyên độ trong suốt)
                                    )
                                )
                            )
                        )
                        // Replaces whatever list the adapter held with freshly built matrix
                        // objects.
                        adapter?.setItems(filterItems)
                        getViewModel().setFilterTool(EditTool2.FILTERS)


                    }


                }
                true
            }

        // Presets scroll sideways in a single row.
        requireView().findViewById<RecyclerView>(ViewIds.rcPreview).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // Tapping a preset stores its matrix and list position in the shared request,
            // replacing any slider progress held there, and posts the whole request. A null item
            // is ignored. The request's tool is not touched here, so it stays whatever the
            // navigation last set.
            this@FilterFragment.adapter = PreviewAdapter { item, position ->
                item?.let {
                    val filterRequest = getFilterRequest().value as ToolChange
                    filterRequest.value = ColorMatrixFilter(it.colorMatrix,position)
                    EventBus.instance.post(getFilterRequest())
                }

            }
        }

    }

    /**
     * Needs arguments holding a FilterValues under filter_value, or requireArguments or the cast
     * throws. decodeFile returns null when the thumbnail file cannot be decoded, and that null is
     * passed on as the preview bitmap.
     */
    override fun setupListeners() {
        val tool = EditTool2.FILTERS
        val type = EditTool2.BRIGHTNESS
        val pathTumb = BitmapFactory.decodeFile(arguments?.getString("pathThumb"))
        val filterValue = requireArguments().getSerializable("filter_value") as FilterValues
        // A positionFilter of -1 means no preset was chosen, so the three slider values are
        // restored instead. Any other value reopens the preset list at that index. For example,
        // positionFilter 3 selects the preview item, marks row 3 as selected and scrolls to it.
        if (filterValue.positionFilter != -1) {
            getViewModel().setFilterTool(tool)
            // Posts the tool value itself, not the shared request.
            EventBus.instance.post(tool)

            // Selecting the item from code goes through the listener set in initViews. That
            // listener builds the preset list and sets the request tool to FILTERS before
            // selectedPosition is assigned below.
            requireView().findViewById<BottomNavigationView>(ViewIds.bottom_filter)
                .setSelectedItemId(R.id.preview)

            // Refers to an index in the preset list that the listener has just handed to the
            // adapter.
            adapter?.selectedPosition = filterValue.positionFilter
            requireView().findViewById<RecyclerView>(ViewIds.rcPreview)
                .scrollToPosition(filterValue.positionFilter)
        } else {
            // Brightness becomes the current tool, and each stored slider value is written to the
            // view model under its own tool.
            getViewModel().setFilterTool(type)
            EventBus.instance.post(EditTool2.BRIGHTNESS)

            getViewModel().setFilterValue(type, filterValue.brightness)
            getViewModel().setFilterValue(EditTool2.CONTRAST, filterValue.contrast)
            getViewModel().setFilterValue(EditTool2.SATURATION, filterValue.saturation)
        }

        // Set before the adapter is attached to the list, so it is already in place when the
        // RecyclerView first binds rows.
        adapter?.previewBitmap = pathTumb
        // The adapter is attached here rather than in initViews, after the restore above has set
        // its selection.
        requireView().findViewById<RecyclerView>(ViewIds.rcPreview).apply { adapter = this@FilterFragment.adapter }
        requireView().findViewById<SeekBar>(ViewIds.seekBar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Every progress change writes the progress into the shared request's value,
                    // replacing any preset matrix stored there. Because fromUser is not checked,
                    // this includes changes set from code.
                    val rq = getFilterRequest()
                    (rq.value as ToolChange).value = progress
                    // Posts only when the request's tool equals selectedFilter, which is never the
                    // case while the preview item is active. For example, after choosing contrast
                    // and then preview, the tool is FILTERS and selectedFilter is CONTRAST, so
                    // moving the slider posts nothing.
                    if(selectedFilter == (rq.value as ToolChange).tool) {
                        EventBus.instance.post(rq)
                    }
                    // Records the progress under the request's current tool, which can be FILTERS.
                    getViewModel().setFilterValue(
                        (rq.value as ToolChange).tool,
                        progress
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }

            })
    }

    override fun getLayoutId(): Int {
        // Your layout id
        return layoutId
    }

    override fun refreshData() {
    }

    /** The view model as its own type (the inherited property's getter is not callable by this name from Kotlin). */
    private fun getViewModel(): FilterViewModel = viewModel

    /**
     * Built on the first call and then kept for the fragment's lifetime, so every post sends the
     * same BaseTransfer and ToolChange instances that the listeners keep changing. The value
     * starts as a plain Any until a preset or slider writes to it.
     */
    private val filterRequestLazy = lazy {
        val rs = Screen.FilterFragment
        BaseTransfer(rs, ToolChange(EditTool2.BRIGHTNESS, Any()))
    }

    /**
     * Callers cast its value to ToolChange, relying on what the lazy block stores.
     */
    fun getFilterRequest(): BaseTransfer {

        return filterRequestLazy.value


    }


}
