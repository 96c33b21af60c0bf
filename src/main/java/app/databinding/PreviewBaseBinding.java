/*
 * Abstract base for the image preview screen's binding. It holds one clickable view and a nullable
 * asset list view model that the subclass reads on clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.asset.list.AssetListViewModel;

public abstract class PreviewBaseBinding extends ViewDataBinding {

    public final LinearLayout layoutBack;

    @Nullable
    public AssetListViewModel viewModel;

    public PreviewBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout bottomBar, LinearLayout layoutBack, LinearLayout layoutEdit,
                                 LinearLayout layoutRetake, LinearLayout layoutSave, LinearLayout layoutShare, ConstraintLayout toolBar,
                                 TextView tvDone, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        // layoutBack is filled from the layoutRetake argument; the layoutBack argument and the
        // other views are not stored.
        this.layoutBack = layoutRetake;
    }
}
