package app.edit.model

/*
 * The editor screen names these classes under other names; each alias is the class itself.
 */

/** A sticker or frame pick (drawable id and position): IndexParcelable. */
typealias Sticker = IndexParcelable

/** A text, colour or font pick: TextFontItem. */
typealias Text = TextFontItem
