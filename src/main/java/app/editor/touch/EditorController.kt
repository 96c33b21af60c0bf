/*
 * Holds the editor's state for one image: the bitmap history, the overlay items (texts and
 * stickers), the chosen frame, and the paints and matrices the host view draws with. MotionEvents
 * pushed into touchEventRelay are split by action. A down event records the touch offset and
 * passes the gesture to ActionDownHandler, while a second finger's moves go through onTouchMove,
 * which shifts the selected item by the distance since the last event. setTool commits or drops
 * the previous tool's preview before switching, and setEditorImage fits the latest bitmap into the
 * view and redraws a chosen frame through applyBitmap.
 */
package app.editor.touch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.Log
import android.view.MotionEvent
import app.base.Screen
import app.base.ScreenEvent
import app.core.EventBus
import app.core.FrameProvider
import app.edit.model.TextFontItem
import androidx.lifecycle.ViewModel
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.ArrayList

class EditorController(context_: Context) : ViewModel() {
    // Touch
    @JvmField
    var touchOffsetX = 0f
    /**
     * touchOffsetX and touchOffsetY hold the last point used for a move: getDeltaX and getDeltaY
     * measure from it, and each handled move resets it to the event's point, so an item follows
     * the finger step by step rather than from the down point.
     */
    @JvmField
    var touchOffsetY = 0f

    // Image size
    var imageWidth = 0
    /**
     * imageWidth and imageHeight hold the view size last given to setEditorImage, not the bitmap
     * size; setTool and the save callback pass them back in to redraw.
     */
    var imageHeight = 0
    @JvmField
    var selectedItem: EditTool? = null

    var listener: ActionListener? = null
    var baseBitmap: Bitmap? = null
    @JvmField
    var view: EditorHost? = null
    /**
     * The image rectangle in view coordinates once setEditorImage has fitted it; null until that
     * first call, and computeFitMatrix needs it set.
     */
    var imageBounds: RectF? = null

    @JvmField
    var currentTool = EditTool2.NONE
    @JvmField
    var touchMode = TouchMode.NONE

    // Paint
    val borderPaint: Paint = Paint()
    val filterPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val adjustPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { alpha = 150 }

    val fitMatrix = Matrix()
    val scaleMatrix = Matrix()
    val baseMatrix = Matrix()
    /**
     * colorMatrix combines the three adjustment matrices for adjustPaint; filterMatrix holds the
     * preset now shown through filterPaint.
     */
    val colorMatrix = ColorMatrix()
    val filterMatrix = ColorMatrix()
    val saturationMatrix = ColorMatrix()
    val brightnessMatrix = ColorMatrix()
    val contrastMatrix = ColorMatrix()
    val saturationColorMatrix = ColorMatrix()

    // Path
    private val path: Path = Path()

    // Frame
    var selectedStickerIndex = -1

    /** The committed frame's index under the editor screen's name: selectedStickerIndex. */
    var selectedFrameIndex: Int
        get() = selectedStickerIndex
        set(value) {
            selectedStickerIndex = value
        }

    /** The last frame placed by applyBitmap, under the editor screen's name: rotation, where applyBitmap keeps it. */
    val savedFrameIndex: Int
        get() = rotation

    /**
     * savedIndex is the preset position of the filter now in filterPaint; leaving the filter tool
     * resets it to lastSelectedIndex, which this class never assigns.
     */
    var lastSelectedIndex = -1
    var savedIndex = -1
    /**
     * -1 means no frame placed; setTool compares it with selectedStickerIndex to spot a frame that
     * was shown but not committed.
     */
    var rotation = -1
    /**
     * Committed slider values, 0 to 100 with 50 neutral; setTool maps each to -100..100 as value *
     * 2 - 100, so 75 becomes 50.
     */
    var brightness = 50
    var contrast = 50
    var saturation = 50

    var context: Context
    @JvmField
    val items: MutableList<EditTool> = ArrayList()
    val pendingRemoval: MutableList<EditTool> = ArrayList()
    @JvmField
    val history: MutableList<CommandPreview> = ArrayList()
    /**
     * The host pushes each MotionEvent here; the subscriptions made in init split it by action.
     */
    val touchEventRelay: PublishSubject<MotionEvent> = PublishSubject.create()

    init {
        context = context_
        val touchEvent = touchEventRelay

        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = Color.BLUE
        borderPaint.strokeCap = Paint.Cap.ROUND
        borderPaint.strokeJoin = Paint.Join.ROUND


        // Each stream passes only one masked action, so extra-pointer events never reach the
        // single-finger handlers.
        val down = touchEvent.filter { it.actionMasked == MotionEvent.ACTION_DOWN }
        val pointerDown = touchEvent.filter { it.actionMasked == MotionEvent.ACTION_POINTER_DOWN }
        val move = touchEvent.filter { it.actionMasked == MotionEvent.ACTION_MOVE }
        val up = touchEvent.filter { it.actionMasked == MotionEvent.ACTION_UP }
        val pointerUp = touchEvent.filter { it.actionMasked == MotionEvent.ACTION_POINTER_UP }

        // Subscribed before ActionDownHandler, so a PublishSubject, which emits to subscribers in
        // the order they subscribed, has set the offset to the down point before the handler sees
        // the event.
        down.subscribe({ downEvent ->
            touchOffsetX = downEvent.x
            touchOffsetY = downEvent.y
        })
        // A gesture follows the move events from its down event until the matching up event
        // (ActionDownHandler first picks what the finger hit: an item to move, a handle).
        down.subscribe(ActionDownHandler<MotionEvent>(this, move, up))
        // A second finger resets the offset to its own point and, until the next pointer-up, sends
        // every move to onTouchMove.
        pointerDown.subscribe({ downEvent ->
            touchOffsetX = downEvent.x
            touchOffsetY = downEvent.y
            var tracking = true
            // tracking is shared by both lambdas; the pointer-up subscription turns it off, and
            // the move filter then lets nothing through.
            pointerUp.subscribe({ tracking = false })
            move.filter { tracking }.subscribe({ onTouchMove(this, it) })
        })
    }

    /**
     * Switching to NONE finishes whichever tool was active; any other switch only changes the
     * tool. In both cases item flags are cleared and the view is told the new tool.
     */
    fun setTool(tool: EditTool2) {
        when (tool) {
            EditTool2.NONE -> {
                // the previous tool is matched by its position in EditTool2
                when (currentTool.ordinal) {
                    15, 16, 17 -> {
                        // Each committed value goes from 0..100 to -100..100; for saturation 75,
                        // value2 is 50 and f is 1.5, the same factor applyAdjustment previews with
                        // 75 / 50.
                        val value = brightness * 2 - 100
                        updateBrightnessMatrix(value)

                        val value2 = saturation * 2 - 100
                        var f = value2 + 100f
                        f /= 100f
                        saturationColorMatrix.reset()
                        saturationColorMatrix.setSaturation(f)

                        val value3 = contrast * 2 - 100
                        updateContrastMatrix(value3)

                        // With preConcat each later matrix is applied to the color first, so a
                        // pixel passes saturation, then contrast, then brightness.
                        colorMatrix.reset()
                        colorMatrix.preConcat(brightnessMatrix)
                        colorMatrix.preConcat(contrastMatrix)
                        colorMatrix.preConcat(saturationColorMatrix)

                        val colorFilter = ColorMatrixColorFilter(colorMatrix)
                        adjustPaint.colorFilter = colorFilter
                    }
                    2 -> {
                        // A preview that was not applied gives way to the applied filter, which
                        // the editor screen keeps in saturationMatrix.
                        filterMatrix.set(saturationMatrix)
                        savedIndex = lastSelectedIndex
                        val filter = ColorMatrixColorFilter(filterMatrix)
                        filterPaint.colorFilter = filter
                    }
                    6 -> if (rotation != selectedStickerIndex) {
                        // A frame that was not applied gives way to the applied one, or to none.
                        rotation = selectedStickerIndex
                        if (selectedStickerIndex == -1) view?.setBitmap(null, null)
                        else setEditorImage(getLatestBitmap(), imageWidth, imageHeight)
                    }
                    5, 7 -> {
                        // Items still listed in pendingRemoval are taken out of items and the list
                        // is emptied; if either list is empty, nothing changes.
                        if (items.isNotEmpty() && pendingRemoval.isNotEmpty()) {
                            for (it in pendingRemoval) {
                                if (items.contains(it)) {
                                    items.remove(it)
                                }
                            }
                            pendingRemoval.clear()
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }

        clearItemFlags()
        currentTool = tool
        if (view != null) {
            view!!.setCurrentTool(tool)
        }
    }

    /**
     * The newest history entry's bitmap, or baseBitmap when history is empty.
     */
    fun getLatestBitmap(): Bitmap? {
        return if (!history.isNullOrEmpty()) {
            val currentIndex = history.size - 1
            history[currentIndex].bitmap
        } else {
            this.baseBitmap
        }
    }

    /**
     * Saves the bitmap with SaveBitmapTask. When the save finishes, the view gets the file, tools
     * with ordinals 2, 5, 7, 15, 16 or 17 are left through setTool(NONE) so their previews are
     * settled, and the image is redrawn from the latest bitmap. The listener hears the history
     * size as soon as execute returns, without waiting for the save to finish.
     */
    fun cacheImage(bitmap: Bitmap) {
        SaveBitmapTask(context, bitmap).let {
            it.listener = object : SaveBitmapTask.SaveListener {
                override fun onSaveStarted() {
                    Log.i("ImageCache", "Started")
                }

                override fun onSaveFinished(file: File?) {
                    view?.setImageCacheUri(file)
                    val tool = view?.getCurrentTool()

                    if (tool != null) {
                        // tools are matched by their position in EditTool2
                        when (tool.ordinal) {
                            2, 5, 7 -> {
                                setTool(EditTool2.NONE)
                            }
                            15, 16, 17 -> setTool(EditTool2.NONE)
                            else -> {
                            }
                        }
                    }

                    setEditorImage(getLatestBitmap(), imageWidth, imageHeight)
                }
            }
            it.execute()
        }

        listener?.onAction(history.size)
    }

    /**
     * Shows the selected item's frame: full alpha on a text's frame paint, or setFrameVisible on
     * anything else, which is cast to EditorSticker.
     */
    fun showSelectedItem() {
        selectedItem?.let {
            if (it is EditorText) {
                it.framePaint.alpha = 255
            } else {
                (it as EditorSticker).setFrameVisible(true)
            }
        }
    }

    /** draw bitmap */

    /** The selected item, under the name the editor screen reads. */
    val selectedSticker: EditTool?
        get() = selectedItem

    /** The editor screen's name for applyBitmap: a frame drawn over the image. */
    fun applyWaterMark(bitmap: Bitmap, rotation: Int) = applyBitmap(bitmap, rotation)

    /**
     * Places a frame bitmap over the image and stores its index in rotation. For ratio type 4 the
     * frame keeps its proportions, scaled to fit and centered in imageBounds; for other types
     * computeFitMatrix stretches it to fill the bounds exactly. Without imageBounds, type 4 passes
     * a null matrix.
     */
    fun applyBitmap(bitmap: Bitmap, rotation: Int) {
        val aspectRatioType = getAspectRatioType(getLatestBitmap())
        var matrix: Matrix? = null

        if (aspectRatioType == 4) {
            imageBounds?.let {
                val widthRatio = it.width() / bitmap.width
                val heightRatio = it.height() / bitmap.height
                // The smaller ratio keeps the whole bitmap inside. Bounds 1000x500 and a 500x500
                // bitmap give ratios 2 and 1, so scale is 1 and dx is 250.
                // The offsets are from the bounds' left and top.
                val scale = if (widthRatio < heightRatio) widthRatio else heightRatio
                val width = bitmap.width * scale
                val height = bitmap.height * scale
                val dx = (it.width() - width) / 2
                val dy = (it.height() - height) / 2
                matrix = Matrix().apply {
                    postScale(scale, scale)
                    postTranslate(it.left + dx, it.top + dy)
                }
            }
        } else {
            matrix = computeFitMatrix(bitmap)
        }

        this.rotation = rotation
        view?.setBitmap(bitmap, matrix)
    }

    /**
     * Disables every item, then enables again only a selected EditorText while the touch mode is
     * MOVE, ROTATE_AND_SCALE or EDIT.
     */
    fun clearItemFlags() {
        val editorItems = ArrayList<EditTool>()
        val it = items.iterator()
        for (item in it) {
            if (item.enabled) {
                editorItems.add(item)
            }
        }
        for (editorItem in editorItems) {
            editorItem.enabled = false
        }
        selectedItem?.let { item ->
            val selectedItem = item as? EditorText
            if (selectedItem != null) {
                if (touchMode == TouchMode.MOVE || touchMode == TouchMode.ROTATE_AND_SCALE || touchMode == TouchMode.EDIT) {
                    selectedItem.enabled = true
                }
            }
        }
    }

    /** setEditorImage at the size of the host view. */
    fun setEditorImage(bitmap: Bitmap?) = setEditorImage(bitmap, view?.width ?: 0, view?.height ?: 0)

    /**
     * Sets up the view with the bitmap and the view size,
     * fits the image bounds into the view and draws the selected frame.
     */
    fun setEditorImage(bitmap: Bitmap?, imageWidth: Int, imageHeight: Int) {
        this.imageWidth = imageWidth
        this.imageHeight = imageHeight
        // Only the first call with a bitmap sets baseBitmap, so it stays the image that
        // getLatestBitmap falls back to.
        if (baseBitmap == null) baseBitmap = bitmap
        val imageViewBound = RectF(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
        imageBounds = RectF(0f, 0f, bitmap?.width?.toFloat() ?: 0f, bitmap?.height?.toFloat() ?: 0f)

        // fit the image bounds into the view bounds
        fitMatrix.reset()
        // CENTER scales both axes by the same factor and centers the result: a 2000x1000 bitmap in
        // a 1000x1000 view gets scale 0.5, and mapRect turns imageBounds into 0,250 to 1000,750.
        fitMatrix.setRectToRect(imageBounds, imageViewBound, Matrix.ScaleToFit.CENTER)
        fitMatrix.mapRect(imageBounds)
        baseMatrix.set(fitMatrix)

        // A committed frame is redrawn for the new bounds. Ratio type 4 takes its frames from the
        // type 1 set, and applyBitmap then fits that frame centered.
        if (selectedStickerIndex != -1) {
            val aspectRatioType = getAspectRatioType(getLatestBitmap())
            val frameType = if (aspectRatioType == 4) 1 else aspectRatioType
            val drawable = FrameProvider.getFrames(frameType)[selectedStickerIndex]
            val frameBitmap = context.resources.getDrawable(drawable.index, null)
            val bitmap = when (frameBitmap) {
                is BitmapDrawable -> frameBitmap.bitmap
                is VectorDrawable -> {
                    val width = frameBitmap.intrinsicWidth
                    val height = frameBitmap.intrinsicHeight
                    // A vector drawable is drawn into a new bitmap at its intrinsic size.
                    val vectorBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val frameCanvas = Canvas(vectorBitmap)
                    frameBitmap.setBounds(0, 0, frameCanvas.width, frameCanvas.height)
                    frameBitmap.draw(frameCanvas)
                    vectorBitmap
                }
                else -> {
                    throw IllegalArgumentException("unsupported drawable type")
                }
            }
            bitmap?.let { applyBitmap(it, selectedStickerIndex) }
        }
        // This bitmap is the parameter, because the frame bitmap above is local to the if block;
        // imageBounds was assigned above, so the non-null assertion holds.
        view?.setBitmap(bitmap, fitMatrix, imageBounds!!)
    }

    /**
     * brightness: shifts each color channel by half the value.
     */
    fun updateBrightnessMatrix(value: Int) {
        // A value from -100 to 100 adds -50 to 50 to red, green and blue, and alpha is left alone;
        // slider 80 gives value 60 and +30 per channel.
        val translate = value.toFloat() / 2
        brightnessMatrix.reset()
        brightnessMatrix.set(floatArrayOf(1f, 0f, 0f, 0f, translate, 0f, 1f, 0f, 0f, translate, 0f, 0f, 1f, 0f, translate, 0f, 0f, 0f, 1f, 0f))
    }

    /**
     * contrast based on 1.0
     */
    fun updateContrastMatrix(value: Int) {
        // Value 0 gives con 1 and offset 0, the identity. Value 50 gives con 1.5 and offset
        // -63.75, which leaves mid-gray 127.5 fixed and pushes other levels away from it. Value
        // -100 gives con 0, so every channel becomes 127.5.
        val con = value / 100.0f + 1f
        val b = (-.5f * con + .5f) * 255.0f
        contrastMatrix.reset()
        contrastMatrix.set(floatArrayOf(con, 0f, 0f, 0f, b, 0f, con, 0f, 0f, b, 0f, 0f, con, 0f, b, 0f, 0f, 0f, 1f, 0f))
    }

    /*
    touch
     */

    fun getDeltaX(event: MotionEvent): Float = event.x - touchOffsetX

    fun getDeltaY(event: MotionEvent): Float = event.y - touchOffsetY

    /**
     * Classifies the width to height ratio of the bitmap.
     *
     *
     * @param bitmap
     * @return 1 to 4; 1 when there is no bitmap or it has no size.
     */
    fun getAspectRatioType(bitmap: Bitmap?): Int {
        var aspectRatioX = 1
        var aspectRatioY = 1
        if (bitmap != null) {
            aspectRatioX = bitmap.width
            aspectRatioY = bitmap.height
        }

        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            return 1
        }

        val ratio = aspectRatioX / aspectRatioY.toFloat()
        // Bands by width over height: 0.875 to 1.25 is 1, 0.65625 to 0.875 is 2, 0.4375 to 0.65625
        // is 3, and anything wider or taller is 4; 1080x1920 gives 0.5625 and so type 3.
        return if (ratio >= 0.875f && ratio < 1.25f) {
            1
        } else if (ratio < 0.875f && ratio >= 0.65625f) {
            2
        } else if (ratio < 0.65625f && ratio >= 0.4375f) {
            3
        } else {
            4
        }
    }

    /**
     * Scales each axis on its own so the bitmap covers imageBounds exactly, then moves it to the
     * bounds' top-left corner. It returns the shared scaleMatrix itself, which the next call
     * resets.
     */
    fun computeFitMatrix(drawable: Bitmap): Matrix {
        val _xScale = imageBounds!!.width() / drawable.width
        val _yScale = imageBounds!!.height() / drawable.height
        Log.e("SCALE", "" + _xScale + "   " + _yScale + " ")
        scaleMatrix.reset()
        scaleMatrix.postScale(_xScale, _yScale)
        scaleMatrix.postTranslate(imageBounds!!.left, imageBounds!!.top)
        return scaleMatrix
    }

    /**
     * Previews a preset filter: filterMatrix becomes matrix and savedIndex its position in the
     * preset list, both kept until the tool is applied or left.
     */
    fun setFilterColors(matrix: ColorMatrix, position: Int) {
        filterMatrix.set(matrix)
        savedIndex = position
        filterPaint.colorFilter = ColorMatrixColorFilter(filterMatrix)
        view?.invalidate()
    }

    /**
     * Previews one adjustment slider (0..100, 50 neutral) by rebuilding its matrix; the committed
     * brightness, contrast and saturation values change only when the tool is applied.
     */
    fun applyAdjustment(tool: EditTool2, value: Int) {
        when (tool) {
            // The slider maps as in setTool. Only the moved slider's matrix is rebuilt, and the
            // other two keep whatever they last held.
            EditTool2.BRIGHTNESS -> updateBrightnessMatrix(value * 2 - 100)
            EditTool2.CONTRAST -> updateContrastMatrix(value * 2 - 100)
            EditTool2.SATURATION -> {
                saturationColorMatrix.reset()
                saturationColorMatrix.setSaturation(value / 50f)
            }
            else -> return
        }
        colorMatrix.reset()
        colorMatrix.preConcat(brightnessMatrix)
        colorMatrix.preConcat(contrastMatrix)
        colorMatrix.preConcat(saturationColorMatrix)
        adjustPaint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        view?.invalidate()
    }

    /** Adds an image sticker in the middle of the image; it stays only if the tool is applied. */
    fun addSticker(bitmap: Bitmap) {
        // Before imageBounds is set, the sticker gets an empty rectangle.
        val sticker = EditorSticker(context, bitmap, imageBounds ?: RectF())
        items.add(sticker)
        pendingRemoval.add(sticker)
        view?.invalidate()
    }

    /** Adds a text in the middle of the image and selects it; it stays only if the tool is applied. */
    fun addText(spec: TextFontItem) {
        val text = EditorText(spec, context)
        imageBounds?.let {
            text.posX = it.centerX()
            text.posY = it.centerY()
        }
        // Only the new text stays selected.
        items.forEach { it.selected = false }
        text.selected = true
        selectedItem = text
        items.add(text)
        pendingRemoval.add(text)
        view?.invalidate()
    }

    /** Tells the listener and the view that an item changed. */
    fun notifyListener() {
        listener?.onAction(history.size)
        view?.invalidate()
    }

    companion object {

        /*
        Touch Observable.
         */


        /** The touch handlers' name for onTouchMove. */
        @JvmStatic
        fun handleMove(controller: EditorController, event: MotionEvent) = onTouchMove(controller, event)

        /**
         * Does nothing without a selected item. Touch mode ordinal 1 disables the other items and
         * drags the selected one; ordinal 2 hands the delta to the item's moveBy. Both then move
         * the offset to this event so the next delta starts here.
         */
        @JvmStatic
        fun onTouchMove(controller: EditorController, event: MotionEvent) {
            Log.i("Observable", "Action: Move. ${controller.currentTool}")
            val selected = controller.selectedItem
            if (selected != null) {
                // the touch mode is matched by its position in TouchMode
                when (controller.touchMode.ordinal) {
                    1 -> {
                        run {
                            for (item in controller.items) {
                                if (item != controller.selectedItem) {
                                    item.enabled = false
                                }
                            }
                            if (selected is EditorText) {
                                val textSticker = selected as EditorText
                                // A text at 100,100 with offset 50,50 and an event at 60,45 moves
                                // to 110,95.
                                val x = (textSticker.posX + controller.getDeltaX(event))
                                val y = (textSticker.posY + controller.getDeltaY(event))
                                textSticker.posX = x
                                textSticker.posY = y
                                // When a text is dragged with no tool open, a screen event goes
                                // out for the text screen.
                                if (controller.currentTool == EditTool2.NONE) EventBus.instance.post(ScreenEvent(Screen.TextFragment, 5))
                            } else if (selected is EditorSticker) {
                                val dx = controller.getDeltaX(event)
                                val dy = controller.getDeltaY(event)
                                (selected as EditorSticker).apply {
                                    // The sticker's matrix and both rectangles shift by the same
                                    // amount, so they stay in step.
                                    mMatrix.postTranslate(dx, dy)
                                    mDstRect.offset(dx, dy)
                                    mFrameRect.offset(dx, dy)
                                }
                            }
                            controller.touchOffsetX = event.x
                            controller.touchOffsetY = event.y
                        }
                    }
                    2 -> {
                        selected.moveBy(controller.getDeltaX(event), controller.getDeltaY(event))
                        controller.touchOffsetX = event.x
                        controller.touchOffsetY = event.y
                    }
                    else -> {
                    }
                }
                controller.view?.invalidate()
            }
        }
    }

}
