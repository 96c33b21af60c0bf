/*
 * Runs the photo editor screen. It opens an image file into the edit view, then listens on RxBus
 * for what the tool screens post and applies it to the view's controller. setupListeners handles
 * three bus streams: tool values (BaseTransfer), tool commands (EditorTool) and screen switches
 * (ScreenEvent), and keeps all three in the fragment's disposables. Confirming a tool folds its
 * temporary state into the controller's kept values and goes back to the main editor. In crop
 * mode, confirming instead saves the altered bitmap off the main thread and hands it on. A save
 * tap snapshots the canvas on a background thread, writes it as a JPEG and opens the preview
 * screen on that file.
 */
package app.editor.flow

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.base.BackHandler
import app.base.BaseFragment
import app.base.Screen
import app.base.ScreenEvent
import app.core.FileUtils
import app.core.RxBus
import app.core.TextUtil
import app.databinding.EditorBindingBase
import app.edit.model.BaseTransfer
import app.edit.model.Sticker
import app.edit.model.Text
import app.editor.touch.EditorTool
import app.editor.touch.FilterModel
import app.editor.touch.FilterPreview
import app.editor.touch.TextSticker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.signature.ObjectKey
import com.isseiaoki.simplecropview.CropImageView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import jp.tasteofjapan.R
import kotlinx.android.synthetic.main.fragment_edit_photo.*
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

class EditPhotoFragment : BaseFragment<EditorViewModel, EditorBindingBase>(), BackHandler {

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {

        // When the fragment is recreated, the image is loaded again from the saved "path" before
        // the layout is inflated. A missing path becomes an empty string.
        if (savedInstanceState != null) {
            val path = savedInstanceState.getString("path")
            loadImage(path ?: "")
        }
        return super.onGetLayoutInflater(savedInstanceState)
    }

    @SuppressLint("CheckResult")
    private fun loadImage(pathImage: String) {

            // The signature changes with the clock on every call, so Glide never reuses a cached
            // decode for this file. A file overwritten under the same path, such as
            // edit_photo.jpg, is therefore read fresh each time.
            Glide.with(this).asBitmap().load(Uri.fromFile(File(pathImage)))
                    .signature(ObjectKey(System.currentTimeMillis())).into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                            // Scales the bitmap down to fit the canvas limits
                            val bitmap = viewModel.fitBitmap(resource)

                            // The edit view is sized from layoutView and the fitted bitmap before
                            // the image is set, so the bitmap is drawn into a view of matching
                            // proportions.
                            editView.layoutParams = viewModel.createLayoutParams(layoutView, bitmap)
                            editView.clearBitmap() // Обнулить кешированные данные
                            editView.setImageBitmap(bitmap)
                            // The controller gets the same fitted bitmap as the view, so its
                            // adjustments, stickers and frames work on the pixels that are shown.
                            editView.controller.setEditorImage(bitmap)
                            // The opened file is the working image the tool screens start from.
                            editView.setImageCacheUri(File(pathImage))

                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                    })


    }

    companion object {
        /** The fragment's view model, as the crop pipeline reads it. */
        @JvmStatic
        fun getViewModel(fragment: EditPhotoFragment): EditorViewModel = fragment.viewModel

        /** FileUtils' one instance under the class's name, as the save calls it. */
        private val FileUtils: FileUtils = app.core.FileUtils.INSTANCE
    }

    override fun getViewModelClass(): Class<EditorViewModel> {
        return EditorViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_photo
    }

    /**
     * Publishing NONE first lets the bus listener drop the current tool and restore the editor
     * screen. In tool mode 3 the mode changes to 5 and false is returned; in every other mode true
     * is returned.
     */
    override fun onBackPressed(): Boolean {
        RxBus.publish(EditorTool.NONE)
        return if (viewModel.toolMode.get() == 3) {
            viewModel.setToolMode(5)
            false
        } else true

    }

    @SuppressLint("CheckResult")
    override fun initViews() {

        // With no "path" argument, the load gets an empty path.
        val path = arguments?.getString("path") ?: ""


        loadImage(path)

        // throttleFirst lets one tap through and drops the taps in the next second. For example,
        // taps at 0 ms and 400 ms give one save, and a tap at 1200 ms gives a second save.
        val triggerSave = layoutDone.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
        // The subject carries the tap stream into listenSave, which owns the save chain's
        // threading.
        val onSave = PublishSubject.create<Unit>()
        viewModel.addDisposable(triggerSave.subscribe { onSave.onNext(Unit) })
        listenSave(onSave)
        // The text tool screen is added as soon as the editor opens.
        navigator.addFragment(Screen.TextFragment, null)
    }

    /** Each save tap writes the canvas to edit_photo.jpg and opens the captured-photo screen on it. */
    @SuppressLint("CheckResult")
    private fun listenSave(onSave: PublishSubject<Unit>) {
        // saveEditing touches views, so it runs on the main scheduler. The later switch to
        // ioScheduler keeps the capture and the JPEG write off the main thread.
        addDisposable(onSave.subscribeOn(ioScheduler).observeOn(mainScheduler).doOnNext {
           saveEditing()

       }.observeOn(ioScheduler).flatMap {
                                // Every save writes to the same child file, so each save replaces
                                // the previous one.
                                val out = FileUtils.getChildFile(context, "edit_photo.jpg")
                                val bitmap1 = editView.bitmapFromView
                                if (bitmap1 != null) {
                                    // A failed write leaves no file, so the save ends here and a
                                    // later tap saves again.
                                    try {
                                        FileOutputStream(out).use { fos ->
                                            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                                            fos.flush()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        out.delete()
                                    }
                                } else {
                                    try {
                                        // With no canvas bitmap, any old edit_photo.jpg is
                                        // removed, so the check below stops and no stale file is
                                        // previewed.
                                        out.delete()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }
                                // The file is emitted in every case, whether it was written or
                                // deleted. Whether to navigate is decided downstream.
                                return@flatMap Observable.just(out)
                            }.observeOn(mainScheduler)
                            .subscribe({ file ->
                                viewModel.let {
                                    // A deleted or empty file has length 0, so no navigation
                                    // happens after a failed or empty capture.
                                    if (file == null || file.length() <= 0) {
                                        return@subscribe
                                    }
                                    val bundle = Bundle()
                                    bundle.putString("path", file.absolutePath)
                                    bundle.putString("fromScreen", "from_screen_edit")
                                    // The navigator's time is recorded just before the preview
                                    // screen opens. "fromScreen" tells that screen the photo came
                                    // from this editor.
                                    it.navigator.setTime(SystemClock.elapsedRealtime())
                                    it.navigator.navigateTo(Screen.PhotoPreviewCameraFragment, data = bundle)
                                }
                            }, { it.printStackTrace() }))
                    }


    @SuppressLint("CheckResult")
    override fun setupListeners() {

        // Each event is routed by the screen that sent it, and its value is cast to what that
        // screen posts. A value of another type makes a cast throw; the error handler only prints
        // it, and the error ends this subscription.
        disposables += RxBus.listen(BaseTransfer::class.java).subscribe({ event ->
            when (event.idFragment) {
                Screen.BrightnessFragment -> {
                    val toolChange = event.value as FilterModel
                    editView.setTool(toolChange.tool)
                    // For brightness, contrast and saturation the value is an Int. For FILTERS it
                    // is a FilterPreview carrying a color matrix and a filter type.
                    if (toolChange.tool != EditorTool.FILTERS) {
                        // Brightness, contrast or saturation value in 0..100
                        editView.controller.applyAdjustment(toolChange.tool, toolChange.value as Int)
                    } else {

                            val preview = toolChange.value as FilterPreview
                            editView.controller.setFilterColors(preview.colorMatrix, preview.filterType)

                    }
                }
                Screen.FrameFragment -> {
                    editView.setTool(EditorTool.FRAMES)
                    val data = event.value as Sticker
                    // The sticker's index picks the bitmap. If no bitmap comes back, nothing is
                    // applied.
                    val bitmap = TextUtil.getBitmap(requireContext(), data.index)
                    if (bitmap != null) {
                        // The frame is applied as a watermark, together with the selected index
                        // taken from the event.
                        editView.controller.applyWaterMark(bitmap, data.selectedIndex)
                    }
                }
                Screen.StickersFragment -> {
                    editView.setTool(EditorTool.STICKERS)
                    val data = event.value as Sticker
                    val bitmap = TextUtil.getBitmap(requireContext(), data.index)
                    if (bitmap != null) {
                        editView.controller.addSticker(bitmap)
                    }
                }
                Screen.CropFragment -> {
                    // The crop screen posts either a crop mode or a rotation. Values of any other
                    // type are ignored, so this branch cannot fail a cast.
                    if (event.value is CropImageView.CropMode) {
                        cropImageView.setCropMode(event.value as CropImageView.CropMode)
                    }
                    if (event.value is CropImageView.RotateDegrees) {
                        cropImageView.rotateImage(event.value as CropImageView.RotateDegrees)
                    }
                }
                Screen.TextFragment -> {
                    editView.setTool(EditorTool.TEXT)
                    val data = event.value as Text
                    // A bold, non-empty Text adds a new text item. Any other Text edits the
                    // currently selected TextSticker, and nothing happens if no TextSticker is
                    // selected.
                    if (data.bold && !TextUtils.isEmpty(data.text)) {
                        editView.controller.addText(data)
                    } else {
                        val selectedText = editView.controller.selectedSticker
                        if (selectedText != null && selectedText is TextSticker) {
                            selectedText.enableEdit()
                            val text = data.text
                            // Each property is set only when it is present and differs from the
                            // current one.
                            if (text != null && selectedText.text != text) {
                                selectedText.text = text
                            }

                            // A nonzero size is applied as the sticker's color. Zero keeps the
                            // current color.
                            if (data.size != 0 && selectedText.color != data.size) {
                                selectedText.setColor(data.size)
                            }

                            val typeface = data.typeface
                            if (typeface != null && selectedText.typeface != typeface) {
                                selectedText.setFont(typeface)
                            }

                            // The listener is notified once, after all the property changes.
                            editView.controller.notifyListener()
                        }
                    }
                }
                else -> {
                }
            }
        }, { it.printStackTrace() })
        disposables += RxBus.listen(EditorTool::class.java).subscribe({ event ->

            val screenFragment = Screen.EditPhotoFragment
            val none = EditorTool.NONE
            when (event) {
                EditorTool.CONFIRM -> {

                    // Every tool other than CROP, including none, is confirmed in place. CROP
                    // takes the save path in the else branch.
                    if (editView.currentTool == null || editView.currentTool != EditorTool.CROP) {
                        viewModel.setScreen(screenFragment)

                        // The view's temporary state for the confirmed tool is dropped. For
                        // FILTERS this is the saved filter paint; for FRAMES the frame goes back
                        // to the default; for the adjustments it is the sticker paint.
                        when (editView.currentTool) {

                            EditorTool.FILTERS -> editView.filterPaintSaved = null
                            EditorTool.FRAMES -> editView.frameBitmap = editView.frameBitmapDefault
                            EditorTool.BRIGHTNESS,
                            EditorTool.CONTRAST,
                            EditorTool.SATURATION -> editView.stickerPaint = null
                            else -> {
                            }
                        }

                        when (editView.controller.currentTool) {
                            EditorTool.BRIGHTNESS,
                            EditorTool.CONTRAST,
                            EditorTool.SATURATION -> {
                                // The slider values are worked out back from the matrices, so
                                // neutral matrices give 50. A brightness offset of 0 gives 0 + 50
                                // = 50. A contrast scale of 1.0 gives 1.0 × 50 = 50. A saturation
                                // entry of 1.0 gives (1.0 − 0.213) × 50 / 0.787 = 50.
                                editView.controller.brightness = editView.controller.brightnessMatrix.array.get(4).toInt() + 50
                                editView.controller.contrast = editView.controller.contrastMatrix.array.get(0)  .times(50).toInt()
                                editView.controller.saturation = (editView.controller.saturationColorMatrix.array.get(0) - 0.213f)  .times(50).div(0.787f).toInt()
                                // After a manual adjustment, no filter entry stays selected.
                                editView.controller.lastSelectedIndex = -1
                            }
                            EditorTool.FILTERS -> {
                                // Confirming a filter keeps its matrix as the saturation matrix
                                // and its saved index, and puts all three sliders back to 50.
                                editView.controller.saturationMatrix.set(editView.controller.filterMatrix)
                                // Refresh Filters
                                editView.controller.lastSelectedIndex = editView.controller.savedIndex
                                editView.controller.brightness = 50
                                editView.controller.contrast = 50
                                editView.controller.saturation = 50
                            }
                            EditorTool.FRAMES -> {
                                editView.controller.selectedFrameIndex = editView.controller.savedFrameIndex
                            }
                            EditorTool.STICKERS,
                            EditorTool.TEXT -> if (editView.controller.pendingRemoval.isNotEmpty()) {
                                editView.controller.pendingRemoval.clear()
                            }
                            else -> {
                            }
                        }

                        // The controller is cleared and returned to NONE only after the per-tool
                        // values are settled, so the applied listener sees the final state.
                        editView.controller.clearItemFlags()
                        editView.controller.listener?.onToolApplied()
                        editView.controller.currentTool = EditorTool.NONE
                        viewModel.resetToEditPhoto()
                    }
                    else{
                        editView.setTool(EditorTool.NONE)
                        val context = context
                        val editBitmap = editView.alteredImageBitmap
                        // The altered bitmap is taken on the calling thread and written on
                        // ioScheduler by SaveBitmapFunction. The result is delivered to
                        // CropUriConsumer on ioScheduler.
                        Observable.just(editBitmap)
                                .subscribeOn(ioScheduler)
                                .flatMap(SaveBitmapFunction(context))
                                .observeOn(mainScheduler)
                                .doOnSubscribe(EditorFinishConsumer(this@EditPhotoFragment))
                                .observeOn(ioScheduler)
                                .subscribe(CropUriConsumer(this@EditPhotoFragment))
                    }

                }
                EditorTool.END_CROP -> {
                    // Leaving crop goes back to the editor only when no TextSticker is waiting for
                    // removal.
                    val textStickers = editView.controller.pendingRemoval.filterIsInstance<TextSticker>()
                    if (textStickers.isEmpty()) {
                        viewModel.resetToEditPhoto()
                    }
                }
                // The crop screen's own Apply crops as the editor's Apply does.
                EditorTool.APPLY_CROP -> RxBus.publish(EditorTool.CONFIRM)
                // The dialog flag lives in the view model, so the layout binding can react to it.
                EditorTool.SHOW_DIALOG -> viewModel.dialogShown.set(true)
                EditorTool.DISMISS_DIALOG -> viewModel.dialogShown.set(false)
                else -> {
                    // Any other tool is selected on the view as posted. NONE also brings back the
                    // editor's own screen state.
                    if (event == none) {
                        viewModel.setScreen(screenFragment)
                    }
                    editView.setTool(event)
                }
            }
        }, { it.printStackTrace() })

        disposables += RxBus.listen(ScreenEvent::class.java).subscribe({ event ->
            when (event.screenId) {
                Screen.TextFragment -> {
                    // Opening text sets tool mode 3. An Int value of 0 then clears the text
                    // dialog, and any other Int becomes the tool mode. A value that is not an Int
                    // leaves the mode at 3.
                    viewModel.setToolMode(3)
                    if (event.value is Int) {
                        val value = event.value as Int
                        if (value == 0) {
                            viewModel.setTextDialog(null)
                        } else {
                            viewModel.setToolMode(value)
                        }
                    }
                }
                Screen.ToolTextSettings -> viewModel.setTextDialog(event.value as Text)
                else -> {
                    viewModel.setScreen(event.screenId)
                    // The tool follows the screen state just set. Screens without a drawing tool,
                    // such as brightness, map to NONE.
                    editView.setTool(when (viewModel.screenState.get()) {
                        Screen.StickersFragment -> EditorTool.STICKERS
                        Screen.FrameFragment -> EditorTool.FRAMES
                        Screen.TextFragment -> EditorTool.TEXT
                        Screen.CropFragment -> EditorTool.CROP
                        else -> EditorTool.NONE
                    })
                    // Only the brightness and frame screens get arguments: the thumbnail path and
                    // filter value for brightness, and the ratio and frame position for frames.
                    // Every other screen gets an empty bundle.
                    val bundle = Bundle()
                    when (event.screenId) {
                        Screen.BrightnessFragment -> {
                            bundle.putString("pathThumb", editView.uriImage?.absolutePath)
                            bundle.putSerializable("filter_value", editView.filterValue)
                        }
                        Screen.FrameFragment -> {
                            bundle.putInt("typeRatio", editView.ratioBitmap)
                            bundle.putInt("position", editView.positionFrame)
                        }
                        else -> {
                        }
                    }
                    // Each tool screen is opened with a back stack entry and a reset.
                    navigator.navigateTo(event.screenId, withBackstack = true, reset = true, data = bundle)
                }
            }
        }, { it.printStackTrace() })
    }

    override fun refreshData() {
    }

    /**
     * Readies the editor for a save: ends the selection, so no item is being dragged or edited
     * while the picture is taken.
     */
    private fun saveEditing() {
        editView.controller.items.forEach { it.selected = false }
        editView.controller.selectedItem = null
        // A redraw is requested so the view stops drawing the cleared selection before the canvas
        // is captured.
        editView.invalidate()
    }

    /** A view of this fragment's layout by id; null while it has no view. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
