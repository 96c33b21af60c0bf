/*
 * Gives the filter screen's binding base a second type name: an abstract ToolbarSeekBinding
 * subclass with no members of its own, whose one constructor forwards its arguments unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The fragment_filter binding's base (ToolbarSeekBinding) under the name FilterControlBinding uses.
 */
public abstract class FilterControlBaseBinding extends ToolbarSeekBinding {
    /**
     * The seven views follow the three standard binding arguments in the order the superclass
     * constructor takes them.
     */
    public FilterControlBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BottomNavigationView bottomNavigationView, ImageView previewImage
            , ConstraintLayout firstLayout, ConstraintLayout secondLayout, RecyclerView toolsList
            , SeekBar intensitySeekBar, TextView valueText) {
        // Several arguments share a type, so a swapped pair would still compile; the call keeps
        // the order received.
        super(_bindingComponent, _root, _localFieldCount, bottomNavigationView, previewImage, firstLayout,
                secondLayout, toolsList, intensitySeekBar, valueText);
    }
}
