/*
 * Abstract base of the home drawer screen's binding. It holds the three action buttons, the drawer
 * and the message view, plus a nullable main view model that the subclass reads when binding and
 * when a button is clicked. The data binding base class receives the component, the root and the
 * count of observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import app.main.MainViewModel;

public abstract class DrawerLayoutBinding extends ViewDataBinding {

    public final ImageButton btnCamera;
    public final ImageButton btnCollage;
    public final ImageButton btnGallery;

    public final DrawerLayout drawerLayout;
    public final TextView messageView;

    @Nullable
    public MainViewModel viewModel;

    /**
     * Only the three buttons, the drawer and the message view are kept in fields; the other views
     * are accepted but not stored.
     */
    public DrawerLayoutBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar,
                                  ImageButton btnCamera, ImageButton btnCollage, ImageButton btnGallery, DrawerLayout drawerLayout,
                                  ImageButton imgWeb, ImageView ivLogo, ConstraintLayout layoutImage,
                                  ConstraintLayout layoutMenu, NavigationView navigationView, Toolbar toolbar, TextView messageView, TextView tvVersion) {
        super(bindingComponent, root, localFieldCount);

        this.btnCamera = btnCamera;
        this.btnCollage = btnCollage;
        this.btnGallery = btnGallery;
        this.drawerLayout = drawerLayout;
        this.messageView = messageView;
    }
}
