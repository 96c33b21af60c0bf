package app.main;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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

import h.a.l.e.a.t;

import i.o.c.h_2;

import java.util.ArrayList;
import java.util.HashMap;

import jp.tasteofjapan.R;

/**
 * Drawer screen. It loads a message into the title, wires the drawer menu and buttons, and closes
 * the drawer on back.
 */
public final class MainFragment extends BaseFragment<MainViewModel, DrawerLayoutBinding> implements BackHandler {

    /**
     * Created on first lookup and cleared in refreshData and I(), so views from a past layout are
     * not returned.
     */
    public HashMap viewCache;

    @Override
    public void refreshData() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void setupListeners() {
        MainViewModel viewModel = getViewModel();
        h.a.b transformSubject = new h.a.p.a<>();
        h_2.b(transformSubject, "BehaviorSubject.create()");
        h.a.b message = viewModel.getDataManager().getMessage();
        ProgressData indicator = (ProgressData) viewModel.dataProviderLazy.getValue();
        // Both inputs are checked before they are wrapped, so a null fails here and not later
        // inside the stream.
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
        h.a.l.b.b.a(resourceSupplier, "resourceSupplier is null");
        h.a.l.b.b.a(sourceSupplier, "sourceSupplier is null");
        h.a.l.b.b.a(disposer, "disposer is null");
        // With eager set to true, the disposer runs on indicator before the terminal event reaches
        // the consumers.
        h.a.b trackedMessage = new t<>(resourceSupplier, sourceSupplier, disposer, true);
        h_2.b(trackedMessage, "using(resourceFactory, o\u2026ervableFactory, disposer)");

        // The message stream subscribes on the view model's scheduler and delivers on the lazily
        // created one. Its subscription is kept in the view model's disposables, not in
        // compositeDisposable.
        h.a.i.b observer = trackedMessage.o(viewModel.getSubscribeScheduler())
                .l((h.a.e) viewModel.schedulerLazy.getValue())
                .m(
                        new SubtitleConsumer<>(viewModel),
                        new ErrorConsumer<>(viewModel),
                        h.a.l.b.a.b,
                        h.a.l.b.a.c);
        h_2.b(observer, "dataManager.getMessage()\u2026          }\n            )");
        viewModel.getDisposables().c(observer);

        // Delivered on uiScheduler; values are ignored.
        h.a.i.b transformObserver = transformSubject.l(uiScheduler)
                .m(NoOpStringConsumer.instance, h.a.l.b.a.d, h.a.l.b.a.b, h.a.l.b.a.c);
        h_2.b(transformObserver, "viewModel.transform().sh\u2026ubscribe {\n\n            }");
        compositeDisposable.c(transformObserver);

        ((ImageButton) findCachedView(ViewIds.imgWeb)).setOnClickListener(new ButtonClickListener(0, this));
        ((NavigationView) findCachedView(ViewIds.navigationView)).setNavigationItemSelectedListener(new NavigationView.a() {
            @Override
            public final boolean a(MenuItem it) {
                // A null item ends in an exception. Any other item closes the drawer and returns
                // true, including unknown ids.
                if (it != null) {
                    int itemId = it.getItemId();
                    if (itemId != R.id.policy) {
                        if (itemId == R.id.website) {
                            openWebsite(MainFragment.this);
                        }

                    } else {
                        MainFragment mainFragment = MainFragment.this;
                        // The policy page opens in an external viewer.
                        mainFragment.j0(new Intent("android.intent.action.VIEW", Uri.parse("https://www.cuisine-guide.example/en/policy/")));
                    }
                    ((DrawerLayout) MainFragment.this.findCachedView(ViewIds.drawerLayout)).b(8388611);
                    return true;
                }
                h_2.g("it");
                throw null;
            }
        });

        NavigationView navigationView = (NavigationView) findCachedView(ViewIds.navigationView);
        // The header is child 0 of the navigation view's inner container; its back button uses
        // kind 1 to close the drawer.
        View childAt = navigationView.j.e.getChildAt(0);
        ((ImageView) childAt.findViewById(R.id.imgBack)).setOnClickListener(new ButtonClickListener(1, this));
    }

    @Override
    public void initViews() {
        g.b.k.c_2 toggle = new g.b.k.c_2(
                k(),
                (DrawerLayout) findCachedView(ViewIds.drawerLayout),
                (Toolbar) findCachedView(ViewIds.toolbar),
                R.string.drawer_open,
                R.string.drawer_close
        );
        g.b.m.a.d drawerArrowDrawable = toggle.c;
        h_2.b(drawerArrowDrawable, "toggle.drawerArrowDrawable");
        // Recolours the arrow only when the colour differs, which avoids a needless invalidate.
        int color = g.j.e.a.b(Y(), R.color.black);
        if (color != drawerArrowDrawable.a_4.getColor()) {
            drawerArrowDrawable.a_4.setColor(color);
            drawerArrowDrawable.invalidateSelf();
        }

        DrawerLayout findCachedView = (DrawerLayout) findCachedView(ViewIds.drawerLayout);
        // A missing drawer layout throws before the toggle is registered.
        if (findCachedView == null) {
            throw null;
        }
        // The listener list is created on first use.
        if (findCachedView.w == null) {
            findCachedView.w = new ArrayList();
        }

        findCachedView.w.add(toggle);
        // The arrow position follows n(8388611): 1.0 when true, 0.0 otherwise.
        toggle.e(toggle.b.n(8388611) ? 1.0f : 0.0f);
        if (toggle.e) {
            g.b.m.a.d drawable = toggle.c;
            int i = toggle.b.n(8388611) ? toggle.g : toggle.f;
            // The warning is logged at most once per toggle, because the i flag is set after it.
            if (!toggle.i && !toggle.a.d()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.i = true;
            }

            toggle.a.b(drawable, i);

        }
        TextView findCachedView2 = (TextView) findCachedView(ViewIds.tvVersion);
        h_2.b(findCachedView2, "tvVersion");
        findCachedView2.setText("Version 1.1");


    }

    @Override
    public boolean onBackPressed() {
        // Returns false when the press was used to close the drawer, and true when nothing was
        // done here.
        if (((DrawerLayout) findCachedView(ViewIds.drawerLayout)).n(8388611)) {
            ((DrawerLayout) findCachedView(ViewIds.drawerLayout)).b(8388611);
            return false;
        }
        return true;
    }

    @Override
    public void I() {
        super.I();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns null while the fragment has no view, and that miss is not cached. A null result from
     * findViewById is stored, but it is looked up again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View findViewById = (View) this.viewCache.get(Integer.valueOf(i));
        if (findViewById == null) {
            View view = this.I;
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
     * Static so that ButtonClickListener can open the site with kind 0.
     */
    public static final void openWebsite(MainFragment mainFragment) {
        mainFragment.j0(
                new Intent("android.intent.action.VIEW", Uri.parse("https://www.cuisine-guide.example/en/"))
        );

    }

}
