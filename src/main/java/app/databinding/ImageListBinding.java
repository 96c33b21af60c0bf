package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.edit.viewmodel.ColorFontViewModel;

public abstract class ImageListBinding extends ViewDataBinding {
    public final ImageView colorImage;
    public final ImageView fontImage;
    public ColorFontViewModel viewModel;

    /**
     * Of the eight views passed, only colorImage and fontImage are kept. viewModel stays null
     * until ImageListBindingImpl.setVariable receives variable id 4.
     */
    public ImageListBinding(Object obj, View view, int i2, ConstraintLayout contentView, ImageView imgColor, ImageView colorImage, ImageView imgFont, ImageView fontImage, LinearLayout layoutHeader, RecyclerView rcColor, RecyclerView rcFont) {
        super(obj, view, i2);
        this.colorImage = colorImage;
        this.fontImage = fontImage;
    }
}
