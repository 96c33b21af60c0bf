/*
 * Drives the main screen: a navigation drawer with a toolbar toggle, a website button, menu items
 * that open web pages, and a title fed by a message stream. setupListeners subscribes to the data
 * manager's message while a progress indicator is tracked through Observable.using, saving and
 * showing each message or falling back to the stored one on error. Views are looked up through
 * findCachedView, whose id-to-view map is cleared when the view is destroyed or data is refreshed.
 * Back presses close an open drawer first.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.imageapp.databinding.ViewIds;
import app.base.BackHandler;
import app.base.BaseFragment;
import app.core.ProgressData;
import app.core.ProgressDisposer;
import app.core.ProgressResourceSupplier;
import app.core.ProgressSourceSupplier;
import app.databinding.DrawerLayoutBinding;

import com.google.android.material.navigation.NavigationView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;

import i.o.c.h_2;

import java.util.ArrayList;
import java.util.HashMap;

import jp.tasteofjapan.R;

public final class MainFragment extends BaseFragment<MainViewModel, DrawerLayoutBinding> implements BackHandler {

    /**
     * Maps view id to the View found in the current root view; entries from an earlier view would
     * be stale, which is why the map is cleared along with the view.
     */
    public HashMap viewCache;

    @Override
    public void refreshData() {
        // Clearing makes the next findCachedView calls search the current view again.
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void setupListeners() {
        MainViewModel viewModel = getViewModel();
        Observable transformSubject = BehaviorSubject.create();
        h_2.b(transformSubject, "BehaviorSubject.create()");
        Observable message = viewModel.getDataManager().getMessage();
        ProgressData indicator = viewModel.dataProviderLazy.getValue();
        // The message stream and the indicator must both exist; a null one ends in an exception
        // before subscribing.
        if (message == null) {
            h_2.g("$this$trackProgressBar");
            throw null;
        }
        if (indicator == null) {
            h_2.g("trackIndicator");
            throw null;
        }

        // Shows the progress indicator while the message is loading.
        ProgressResourceSupplier resourceSupplier = new ProgressResourceSupplier<>(indicator);
        ProgressSourceSupplier sourceSupplier = new ProgressSourceSupplier<>(message);
        ProgressDisposer disposer = new ProgressDisposer<>(indicator);
        // The indicator is the resource: it is obtained on subscribe and handed to the disposer
        // when the stream ends or is disposed; eager true runs the disposer before onComplete or
        // onError reaches the consumers.
        Observable trackedMessage = Observable.using(resourceSupplier, sourceSupplier, disposer, true);
        h_2.b(trackedMessage, "using(resourceFactory, o\u2026ervableFactory, disposer)");

        // Works on the view model's dispatcher and delivers on its other scheduler; adding the
        // subscription to the view model's disposables lets it be disposed with the rest.
        Disposable observer = trackedMessage.subscribeOn(viewModel.getDispatcher())
                .observeOn(viewModel.schedulerLazy.getValue())
                .subscribe(
                        new SubtitleConsumer<>(viewModel),
                        new ErrorConsumer<>(viewModel),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
        h_2.b(observer, "dataManager.getMessage()\u2026          }\n            )");
        viewModel.getDisposables().add(observer);

        Disposable transformObserver = transformSubject.observeOn(mainScheduler)
                .subscribe(NoOpStringConsumer.instance);
        h_2.b(transformObserver, "viewModel.transform().sh\u2026ubscribe {\n\n            }");
        disposables.add(transformObserver);

        ((ImageButton) findCachedView(ViewIds.imgWeb)).setOnClickListener(new ButtonClickListener(0, this));
        ((NavigationView) findCachedView(ViewIds.navigationView)).setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(MenuItem it) {
                // A null menu item ends in an exception; each non-null selection closes the drawer
                // and returns true, which NavigationView takes as the item being selected.
                if (it != null) {
                    int itemId = it.getItemId();
                    // Items other than policy and website only close the drawer.
                    if (itemId != R.id.policy) {
                        if (itemId == R.id.website) {
                            openWebsite(MainFragment.this);
                        }

                    } else {
                        MainFragment mainFragment = MainFragment.this;
                        mainFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.cuisine-guide.example/en/policy/")));
                    }
                    ((DrawerLayout) MainFragment.this.findCachedView(ViewIds.drawerLayout)).closeDrawer(8388611);
                    return true;
                }
                h_2.g("it");
                throw null;
            }
        });

        NavigationView navigationView = (NavigationView) findCachedView(ViewIds.navigationView);
        // Header view 0 is the navigation view's first header; its back image closes the drawer
        // through ButtonClickListener kind 1.
        View childAt = navigationView.getHeaderView(0);
        ((ImageView) childAt.findViewById(R.id.imgBack)).setOnClickListener(new ButtonClickListener(1, this));
    }

    @Override
    public void initViews() {
        // The toggle ties the drawer to the toolbar's navigation icon; it must be added as a
        // drawer listener and synced below, or the icon will not follow the drawer state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(),
                (DrawerLayout) findCachedView(ViewIds.drawerLayout),
                (Toolbar) findCachedView(ViewIds.toolbar),
                R.string.drawer_open,
                R.string.drawer_close
        );
        DrawerArrowDrawable drawerArrowDrawable = toggle.getDrawerArrowDrawable();
        h_2.b(drawerArrowDrawable, "toggle.drawerArrowDrawable");
        // The arrow's paint is recolored only when its color differs, and invalidateSelf makes the
        // drawable redraw with the new color.
        int color = ContextCompat.getColor(requireContext(), R.color.black);
        if (color != drawerArrowDrawable.getPaint().getColor()) {
            drawerArrowDrawable.getPaint().setColor(color);
            drawerArrowDrawable.invalidateSelf();
        }

        DrawerLayout findCachedView = (DrawerLayout) findCachedView(ViewIds.drawerLayout);
        // Without a drawer view the method ends in a NullPointerException here.
        if (findCachedView == null) {
            throw null;
        }
        findCachedView.addDrawerListener(toggle);
        // syncState sets the icon to match whether the drawer is open at this moment.
        toggle.syncState();
        TextView findCachedView2 = (TextView) findCachedView(ViewIds.tvVersion);
        h_2.b(findCachedView2, "tvVersion");
        findCachedView2.setText("Version 1.1");


    }

    @Override
    public boolean onBackPressed() {
        // Returns false after closing an open drawer and true when the drawer was already shut.
        if (((DrawerLayout) findCachedView(ViewIds.drawerLayout)).isDrawerOpen(8388611)) {
            ((DrawerLayout) findCachedView(ViewIds.drawerLayout)).closeDrawer(8388611);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // The fragment's views are gone after this, so cached references are dropped so that
        // findCachedView does not return views of the destroyed layout.
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Creates the map lazily; on a miss it searches the root view and caches the result. With no
     * root view it returns null without caching. A search that finds nothing caches null, and
     * since a null get counts as a miss, that id is searched again next time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View findViewById = (View) this.viewCache.get(Integer.valueOf(i));
        if (findViewById == null) {
            View view = getView();
            if (view != null) {
                findViewById = view.findViewById(i);
                this.viewCache.put(Integer.valueOf(i), findViewById);
            } else {
                findViewById = null;
            }
        }

        return findViewById;
    }

    @Override
    public Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public final int layoutId = R.layout.fragment_main;

    /**
     * Static so ButtonClickListener and the menu handler can share it; starts an ACTION_VIEW
     * intent for the site's home page.
     */
    public static final void openWebsite(MainFragment mainFragment) {
        mainFragment.startActivity(
                new Intent("android.intent.action.VIEW", Uri.parse("https://www.cuisine-guide.example/en/"))
        );

    }

}
