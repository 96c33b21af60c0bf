package app.editor.touch

/*
 * The editor's Kotlin code names these classes under other names; each alias is the class itself.
 */

/** The editor's tools and actions: EditTool2. */
typealias EditorTool = EditTool2

/** A tool and its value, as the filter panel posts them: ToolChange. */
typealias FilterModel = ToolChange

/** A preset filter's colour matrix and its place in the list: ColorMatrixFilter. */
typealias FilterPreview = ColorMatrixFilter

/** The drag under way on the canvas: DragMode. */
typealias TouchMode = DragMode

/** A text on the canvas: TextSticker. */
typealias EditorText = TextSticker

/** An image sticker on the canvas: ImageSticker. */
typealias EditorSticker = ImageSticker
