/*
 * Abstract data-binding base for the album screen layout. It keeps the header title text and the
 * back image button that its subclass passes in. It also holds the GalleryViewModel that
 * AlbumBinding reads when it binds visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.asset.list.GalleryViewModel;

public abstract class AlbumBaseBinding extends ViewDataBinding {

    public final TextView headerTitle;
    public final ImageButton backButton;

    /**
     * Set by AlbumBinding.setVariable with variable id 4; may be null when read at bind time.
     */
    public GalleryViewModel selection;

    public AlbumBaseBinding(Object component, View root, int localFieldCount, TextView btnBack,
                               ImageButton buttonBack, TextView titleText, ConstraintLayout layoutHeader,
                               RecyclerView rcvAlbum, TextView tvTitle) {
        super(component, root, localFieldCount);
        this.backButton = buttonBack;
        this.headerTitle = titleText;
    }

}
