package app.edit.model;

import android.graphics.Typeface;

public final class TextFontItem {
    public Typeface typeface;
    public String typefaceName;
    public String text;
    public int size;
    /** The colour resource id under the name the text sticker and the editor read: set with size, to the same value. */
    public int color;
    public boolean bold;

    public TextFontItem(int size, boolean bold) {
        // typefaceName starts as an empty string in every constructor; only the Typeface one
        // overwrites it, possibly with null.
        this.typefaceName = "";
        this.size = size;
        this.color = size;
        this.bold = bold;
    }

    // bit 2 of the mask means bold takes its default (false)
    public TextFontItem(int size, boolean bold, int i) {
        // For example, a mask of 2 or 3 forces false, while a mask of 1 keeps the passed value.
        bold = (i & 2) != 0 ? false : bold;
        this.typefaceName = "";
        this.size = size;
        this.color = size;
        this.bold = bold;
    }

    public TextFontItem(Typeface typeface, String typeName, boolean bold) {
        this.typefaceName = "";
        this.typeface = typeface;
        this.typefaceName = typeName;
        this.bold = bold;
    }

    public TextFontItem(String text, Typeface typeface, int size) {
        this.typefaceName = "";
        this.text = text;
        this.typeface = typeface;
        this.size = size;
        this.color = size;
    }
}
