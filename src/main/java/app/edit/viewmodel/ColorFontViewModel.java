/*
 * Holds the text panel's default font item and the font and colour lists. The list getters throw
 * until the lists are assigned.
 */
package app.edit.viewmodel;

import androidx.annotation.NonNull;

import app.edit.model.TextFontItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import jp.tasteofjapan.R;

public final class ColorFontViewModel extends BaseEditViewModel {

    /**
     * Built with empty text, no typeface, and R.color.black as both size and color. mText captures
     * this object once, so assigning a new defaultFont later leaves mText on the old one.
     */
    public TextFontItem defaultFont = new TextFontItem("", null, R.color.black);
    /** The same item under the name the text panel's binding reads. */
    public final TextFontItem mText = defaultFont;
    public List<TextFontItem> mListFont;
    public List<TextFontItem> mListColor;

    /**
     * Throws Kotlin's UninitializedPropertyAccessException while mListFont is null; getColorList
     * does the same for mListColor.
     */
    @NonNull
    public final List<TextFontItem> getFontList() {
        //noinspection ConstantConditions
        if (mListFont == null) Intrinsics.throwUninitializedPropertyAccessException("mListFont");
        return mListFont;
    }

    @NonNull
    public final List<TextFontItem> getColorList() {
        //noinspection ConstantConditions
        if (mListColor == null) Intrinsics.throwUninitializedPropertyAccessException("mListColor");
        return mListColor;
    }

}
