/*
 * Binds the home drawer screen. Three buttons navigate to the collage, camera and gallery screens
 * through the main view model's navigator, and a message view shows the view model's observable
 * title with one link span. Dirty bit 1 is set when the observed title changes, bit 2 when a view
 * model is set, and bit 4 on first bind or invalidateAll. Any of these refreshes the message, but
 * only bit 4 attaches the click listeners. Clicks read the viewModel field when they run, so they
 * do nothing while it is null.
 */
package app.databinding;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import app.base.BaseViewModel;
import app.base.Screen;
import app.core.LinkSpan;
import app.listener.ClickListener;
import app.main.MainViewModel;
import app.util.ExtensionsKt;
import jp.tasteofjapan.R;

public class HomeDrawerBinding extends DrawerLayoutBinding implements ClickListener.ItemClickCallback {

    /**
     * Maps the ids of views without a binding tag to their slots in the binding array; slots 0 to
     * 4 are the tagged views.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final View.OnClickListener cameraListener;
    public final View.OnClickListener galleryListener;
    public final View.OnClickListener collageListener;
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.appBar, 5);
        viewIdMap.put(R.id.toolbar, 6);
        viewIdMap.put(R.id.imgWeb, 7);
        viewIdMap.put(R.id.layoutImage, 8);
        viewIdMap.put(R.id.ivLogo, 9);
        viewIdMap.put(R.id.layoutMenu, 10);
        viewIdMap.put(R.id.navigationView, 11);
        viewIdMap.put(R.id.tvVersion, 12);
    }

    public HomeDrawerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }

    private HomeDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 drawer, 1 message view, 2 collage, 3 camera, 4 gallery buttons, then the
        // untagged views at the slots viewIdMap gave them.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[5], (ImageButton) bindings[3], (ImageButton) bindings[2],
                (ImageButton) bindings[4], (DrawerLayout) bindings[0], (ImageButton) bindings[7], (ImageView) bindings[9],
                (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[10], (NavigationView) bindings[11],
                (Toolbar) bindings[6], (TextView) bindings[1], (TextView) bindings[12]);
        btnCamera.setTag(null);
        btnCollage.setTag(null);
        btnGallery.setTag(null);
        drawerLayout.setTag(null);
        messageView.setTag(null);
        setRootTag(root);

        // The number given to each ClickListener comes back as the position in onItemClick: 1
        // collage, 2 camera, 3 gallery.
        cameraListener = new ClickListener(this, 2);
        galleryListener = new ClickListener(this, 3);
        collageListener = new ClickListener(this, 1);

        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        switch (position) {
            case 1: {
                BaseViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    ExtensionsKt.navigate(viewModel.getNavigator(), Screen.CollageFragment, false, false, null, 14, null);
                }
                break;
            }
            case 2: {
                BaseViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    ExtensionsKt.navigate(viewModel.getNavigator(), Screen.CameraFragment, false, false, null, 14, null);
                }
                break;
            }
            case 3:
                BaseViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Only the gallery path records the click time on the navigator before
                    // navigating.
                    viewModel.getNavigator().setLastClickTime(SystemClock.elapsedRealtime());
                    // Passes count 1 and the from_screen key to the gallery screen; the camera and
                    // collage paths pass no bundle.
                    Bundle bundle = new Bundle();
                    bundle.putInt("count", 1);
                    bundle.putString("from_screen", "from_screen_gallery");
                    ExtensionsKt.navigate(viewModel.getNavigator(), Screen.GalleryFragment, false, false, bundle, 4, null);
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int visibility = 0;
        ObservableField<String> title = null;
        String msg = null;
        // The view model is read once, so the whole pass uses the same one even if setVariable
        // runs meanwhile.
        final MainViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                title = viewModel.getTitle();
            }
            // Observes the title as local field 0, so a change to its value reaches onFieldChange
            // and sets bit 1; registering on every pass moves the observation to the new title
            // field after a view model swap.
            updateRegistration(0, title);

            if (title != null) {
                msg = title.get();
            }
            // With no view model or no title value the message is empty.
            if (msg == null) {
                msg = "";
            }

            boolean emptyText = msg.isEmpty();

            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= emptyText ? 16L : 8L;
            }

            // Only an empty message hides the view; a blank but non-empty one, such as a single
            // space, stays visible.
            visibility = emptyText ? View.GONE : View.VISIBLE;

        }

        // Listeners are attached only on the first-bind or invalidateAll pass; a view model swap
        // keeps them, since they read the current view model at click time.
        if ((dirtyFlags & 4) != 0) {
            btnCamera.setOnClickListener(cameraListener);
            btnCollage.setOnClickListener(collageListener);
            btnGallery.setOnClickListener(galleryListener);
        }

        if ((dirtyFlags & 7L) != 0L) {
            this.messageView.setVisibility(visibility);

            // The first web address in the message is the link target
            Matcher matcher = Pattern.compile("https?:\\/\\/(www\\.)?[-a-zA-Z0-9@:%._\\+~#=]{2,256}\\.[a-z]{2,6}\\b([-a-zA-Z0-9@:%_\\+.~#?&//=]*)")
                    .matcher(msg);
            boolean found = matcher.find();
            String linkText = "";
            String url;
            // With no http or https address in the message, the span gets an empty URL.
            if (found) {
                url = matcher.group(0);
            } else {
                url = "";
            }
            // The displayed text is the message with its HTML markup interpreted, so tags do not
            // show; newer platforms use the overload that takes flags.
            String text = (Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(msg, 63) : Html.fromHtml(msg)).toString();
            if (!StringsKt.isBlank(msg)) {
                // The link text lies between the first '>' and the last '<'
                int length = msg.length();
                int start = 0;
                while (true) {
                    if (start >= length) {
                        start = -1;
                        break;
                    }
                    if (msg.charAt(start) == '>') {
                        break;
                    }
                    start++;
                }
                int end = msg.length() - 1;
                while (true) {
                    if (end < 0) {
                        end = -1;
                        break;
                    }
                    if (msg.charAt(end) == '<') {
                        break;
                    }
                    end--;
                }
                if (start != -1 && end != -1) {
                    // For example, "Visit <b>here</b> now" has its first '>' at 8 and its last '<'
                    // at 13, so linkText is substring(9, 13) = "here".
                    linkText = msg.substring(start + 1, end);
                }
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Continuing the example, the shown text is "Visit here now" and "here" is found at 6,
            // so the span covers 6 to 10. An empty linkText, from a blank message or one lacking
            // '>' or '<', is found at 0 and gets a zero-length span.
            int linkStart = StringsKt.indexOf(text, linkText, 0, false);
            // The span covers linkText.length() characters starting at linkStart.
            // A link text that the shown text does not hold (tags or entities in it) gets no span.
            if (linkStart >= 0) {
                builder.setSpan(new LinkSpan(url), linkStart, linkText.length() + linkStart, 0);
            }
            messageView.setText(builder);
            // LinkMovementMethod routes taps on the text to the clickable spans in it.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        if (4 == variableId) {
            // Variable id 4 stores the view model and raises bit 2, which makes the next pass
            // recompute the message from the new title.
            this.viewModel = (MainViewModel) variableValue;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the title registered in executeBindings; other ids report no
                // change.
                return onChangeViewModelTitle((ObservableField) object, fieldId);
        }

        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField viewModelTitle, int fieldId) {
        // Field id 0 means the whole observable changed, which ObservableField.set reports; it
        // raises bit 1, and returning true schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Bit 4 is the first-bind pass, which rebinds everything.
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
