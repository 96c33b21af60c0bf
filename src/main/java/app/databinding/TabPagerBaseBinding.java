/*
 * Abstract data-binding base for a tab-and-pager layout; the constructor forwards only the
 * component, root and field count to ViewDataBinding and keeps no views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBaseBinding extends ViewDataBinding {
    public TabPagerBaseBinding(Object component, View root, int localFieldCount,
                                TabLayout tabDots, ViewPager viewPager) {
        super(component, root, localFieldCount);

    }
}
