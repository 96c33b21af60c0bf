/*
 * Base binding for a filter control layout with a tools list, an intensity seek bar and a value
 * label, tied to a FilterViewModel. The constructor keeps four of the views and exposes three of
 * them again under a second set of names, so code written against either set of names reaches the
 * same view objects.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.edit.viewmodel.FilterViewModel;

public abstract class ToolbarSeekBinding extends ViewDataBinding {

    public ToolbarSeekBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BottomNavigationView bottomNavigationView, ImageView previewImage
            , ConstraintLayout firstLayout, ConstraintLayout secondLayout, RecyclerView toolsList
            , SeekBar intensitySeekBar, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewImage = previewImage;
        this.toolsList = toolsList;
        this.intensitySeekBar = intensitySeekBar;
        this.valueText = valueText;
        // Aliases, not copies: applyButton is previewImage, controlLayout is toolsList and
        // backButton is valueText, so a listener or visibility set through one name is seen
        // through the other.
        this.applyButton = previewImage;
        this.controlLayout = toolsList;
        this.backButton = valueText;
    }

    public final ImageView previewImage;
    public final RecyclerView toolsList;
    public final SeekBar intensitySeekBar;
    public final TextView valueText;
    /** The same views under the names FilterControlBinding uses. */
    public final ImageView applyButton;
    public final RecyclerView controlLayout;
    public final TextView backButton;

    public FilterViewModel viewModel;
}
