/*
 * Builds the text styling panel: a horizontal list of color swatches and a vertical list of fonts,
 * with two icons that switch which list is visible. initViews fills the view model's color and
 * font lists and creates the adapters and click handlers. setupListeners then attaches layout
 * managers and adapters, loads the items, and subscribes to TextFontItem events, so the
 * highlighted color and font follow each posted item. setupListeners needs initViews to have run
 * first, because it throws if either adapter is still null.
 */
package app.editor.fragment;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageapp.databinding.ViewIds;
import app.base.BaseFragment;
import app.base.BaseListAdapter;
import app.core.EventBus;
import app.databinding.ImageListBinding;
import app.editor.adapter.ColorAdapter;
import app.editor.adapter.FontAdapter;
import app.edit.model.TextFontItem;
import app.edit.viewmodel.ColorFontViewModel;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.tasteofjapan.R;

import kotlin.jvm.internal.Intrinsics;

// Text editing fragment: color palette and font list (with bundled asset fonts).
public final class TextEditFragment extends BaseFragment<ColorFontViewModel, ImageListBinding> {
    /**
     * Created in initViews. setupListeners and the bus handler throw if they run while this is
     * still null.
     */
    public ColorAdapter colorPickerAdapter;
    public FontAdapter fontAdapter;
    /**
     * Views cached by id, filled lazily by findCachedView. onDestroyView() and refreshData() both empty it.
     */
    public HashMap viewCache;
    public final int layoutId;

    public TextEditFragment() {
        layoutId = R.layout.fragment_add_text;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void initViews() {
        Context context = getContext();
        ColorFontViewModel viewModel = (ColorFontViewModel) getViewModel();
        // Black comes first and is the only color built with the true flag. The other 22 swatches
        // are built with false and 2.
        viewModel.mListColor = CollectionsKt.listOf(new TextFontItem[]{new TextFontItem(R.color.black, true), new TextFontItem(R.color.white, false, 2), new TextFontItem(R.color.green_yellow, false, 2), new TextFontItem(R.color.spring_green, false, 2), new TextFontItem(R.color.green, false, 2), new TextFontItem(R.color.olive_drab, false, 2), new TextFontItem(R.color.sky_blue, false, 2), new TextFontItem(R.color.aqua, false, 2), new TextFontItem(R.color.cyan, false, 2), new TextFontItem(R.color.blue, false, 2), new TextFontItem(R.color.red, false, 2), new TextFontItem(R.color.brown, false, 2), new TextFontItem(R.color.crimson, false, 2), new TextFontItem(R.color.indian_red, false, 2), new TextFontItem(R.color.lime, false, 2), new TextFontItem(R.color.khaki, false, 2), new TextFontItem(R.color.yellow, false, 2), new TextFontItem(R.color.gold, false, 2), new TextFontItem(R.color.orange, false, 2), new TextFontItem(R.color.magenta, false, 2), new TextFontItem(R.color.purple, false, 2), new TextFontItem(R.color.dark_violet, false, 2), new TextFontItem(R.color.indigo, false, 2)});
        // context comes from getContext, which returns null while the fragment is detached, so
        // this call needs an attached fragment.
        AssetManager assets = context.getAssets();
        // The system default comes first and is the only entry flagged true. The other eleven
        // typefaces are loaded from asset files with Typeface.createFromAsset each time initViews
        // runs.
        TextFontItem[] fonts = new TextFontItem[]{new TextFontItem(Typeface.DEFAULT, "Default", true), new TextFontItem(Typeface.createFromAsset(assets, "font/abys.otf"), "Abys Regular", false), new TextFontItem(Typeface.createFromAsset(assets, "font/angeline_vintage.ttf"), "Angeline vintage", false), new TextFontItem(Typeface.createFromAsset(assets, "font/bastardilla.ttf"), "Bastardilla", false), new TextFontItem(Typeface.createFromAsset(assets, "font/bichette.ttf"), "Bitchette", false), new TextFontItem(Typeface.createFromAsset(assets, "font/blacksword.otf"), "Blacks word", false), new TextFontItem(Typeface.createFromAsset(assets, "font/brown_fox.ttf"), "Brown Fox", false), new TextFontItem(Typeface.createFromAsset(assets, "font/cigarettesandcoffee.ttf"), "Cigarettes", false), new TextFontItem(Typeface.createFromAsset(assets, "font/impact.ttf"), "Impact", false), new TextFontItem(Typeface.createFromAsset(assets, "font/reis_regular.ttf"), "Reis Regular", false), new TextFontItem(Typeface.createFromAsset(assets, "font/souses.otf"), "Souses", false), new TextFontItem(Typeface.createFromAsset(assets, "font/summerhearts.otf"), "Summer Hearts", false)};
        viewModel.mListFont = CollectionsKt.listOf(fonts);

        // Kinds 0 and 1 are the color and font variants of the same callback. A pick in either
        // list posts the item on the event bus.
        SelectionCallback colorSelect = new SelectionCallback(0, this);
        colorPickerAdapter = new ColorAdapter(colorSelect);

        SelectionCallback fontSelect = new SelectionCallback(1, this);
        fontAdapter = new FontAdapter(fontSelect);

        ((ImageView) findCachedView(ViewIds.imgColor)).setOnClickListener(new PanelToggleListener(0, this));

        ((ImageView) findCachedView(ViewIds.imgFont)).setOnClickListener(new PanelToggleListener(1, this));
    }

    @Override
    public void setupListeners() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rcColor);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rcColor");
        // Colors scroll horizontally and fonts scroll vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.rcColor);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "rcColor");
        ColorAdapter colorAdapter = colorPickerAdapter;
        if (colorAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorPickerAdapter");
            throw null;
        }
        recyclerView2.setAdapter(colorAdapter);

        RecyclerView recyclerView3 = (RecyclerView) findCachedView(ViewIds.rcFont);
        Intrinsics.checkNotNullExpressionValue(recyclerView3, "rcFont");
        FontAdapter fontAdapter2 = fontAdapter;
        if (fontAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fontAdapter");
            throw null;
        }
        recyclerView3.setAdapter(fontAdapter2);

        RecyclerView recyclerView4 = (RecyclerView) findCachedView(ViewIds.rcFont);
        Intrinsics.checkNotNullExpressionValue(recyclerView4, "rcFont");
        recyclerView4.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        BaseListAdapter colorAdapter2 = colorPickerAdapter;
        if (colorAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorPickerAdapter");
            throw null;
        }
        // Items are loaded after the adapters are attached, and they are the view model lists that
        // initViews built.
        colorAdapter2.setItems(((ColorFontViewModel) getViewModel()).getColorList());
        BaseListAdapter fontListAdapter = fontAdapter;
        if (fontListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fontAdapter");
            throw null;
        }
        fontListAdapter.setItems(((ColorFontViewModel) getViewModel()).getFontList());
        // Each TextFontItem posted on the bus moves the highlight in both lists to the entries
        // that match it, so the selection follows the current text style.
        Disposable listen = EventBus.INSTANCE.listen(TextFontItem.class).subscribe(new Consumer<TextFontItem>() {
            @Override
            public final void accept(TextFontItem text) {
                TextFontItem text2 = text;

                List<TextFontItem> colorList = ((ColorFontViewModel) TextEditFragment.this.getViewModel()).getColorList();
                TextFontItem item = null;
                // Finds the first color whose size equals the event's size. With no match, item
                // stays null, and indexOf gives -1 because the color list holds no null entries.
                Iterator<TextFontItem> it = ((ColorFontViewModel) TextEditFragment.this.getViewModel()).getColorList().iterator();
                while (true) {
                    if (it.hasNext()) {
                        TextFontItem next = it.next();
                        if (next.size == text2.size) {
                            item = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                TextFontItem textFontItem = item;

                int indexOf = colorList.indexOf(textFontItem);
                ColorAdapter selectedColor = TextEditFragment.this.colorPickerAdapter;
                if (selectedColor != null) {
                    int prevPos = selectedColor.selectedPosition;
                    // The highlight changes only when the index changes. The old row is redrawn to
                    // drop its highlight, then the new row is redrawn to show it. With no match,
                    // selectedPosition becomes -1.
                    if (prevPos != indexOf) {
                        selectedColor.notifyItemChanged(prevPos);
                        selectedColor.selectedPosition = indexOf;
                        selectedColor.notifyItemChanged(indexOf);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("colorPickerAdapter");
                    throw null;
                }

                List<TextFontItem> fontList = ((ColorFontViewModel) TextEditFragment.this.getViewModel()).getFontList();
                item = null;
                Iterator<TextFontItem> it2 = ((ColorFontViewModel) TextEditFragment.this.getViewModel()).getFontList().iterator();
                while (true) {
                    if (it2.hasNext()) {
                        TextFontItem next2 = it2.next();
                        // Fonts are matched on typeface instead of size. areEqual is an equals
                        // check that accepts null on either side.
                        if (Intrinsics.areEqual(next2.typeface, text2.typeface)) {
                            item = next2;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                TextFontItem textFontItem2 = item;

                int indexOf2 = fontList.indexOf(textFontItem2);
                FontAdapter selectedFont = TextEditFragment.this.fontAdapter;
                if (selectedFont != null) {
                    int prevPos2 = selectedFont.selectedPosition;
                    if (prevPos2 != indexOf2) {
                        selectedFont.notifyItemChanged(prevPos2);
                        selectedFont.selectedPosition = indexOf2;
                        selectedFont.notifyItemChanged(indexOf2);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fontAdapter");
                throw null;
            }
        }, ErrorPrinter.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Intrinsics.checkNotNullExpressionValue(listen, "RxBus.listen(Text::class…{ it.printStackTrace() })");
        // The subscription is handed to the base fragment through addDisposable instead of being
        // kept in a field here.
        addDisposable(listen);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the map after super drops cached views of the destroyed layout, so after the
        // view is recreated, findCachedView searches the new tree.
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void refreshData() {
        // Empties the same view cache, so the next findCachedView calls look each view up again.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public Class<ColorFontViewModel> getViewModelClass() {
        return ColorFontViewModel.class;
    }

    /**
     * Returns the view with id i and caches each lookup, including a null result. It returns null
     * while getView() is null. Most callers pass the result to checkNotNullExpressionValue, which
     * throws on null, so they need the view to exist.
     */
    public View findCachedView(int i) {
        HashMap hashMap = this.viewCache;
        if (hashMap == null) {
            hashMap = new HashMap();
            this.viewCache = hashMap;
        }

        View view = (View) hashMap.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            View findViewById = view2.findViewById(i);
            hashMap.put(i, findViewById);
            view = findViewById;
        }
        return view;
    }
}
