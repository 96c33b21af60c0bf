/*
 * Shows one page of stickers as a five-column grid, choosing the page from the integer "position"
 * argument the fragment was created with. The lifecycle drives the work: onCreate makes the view
 * model, onCreateView inflates the layout, and onViewCreated builds the adapter, wires the grid
 * and loads that page's list. The adapter is given the shared click handler, so selections leave
 * through the event bus rather than through this class. Looked-up views are kept in viewCache,
 * which onDestroyView empties so that a recreated view hierarchy is never served stale references.
 */
package app.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageapp.databinding.ViewIds;
import app.editor.adapter.StickerAdapter;
import app.edit.model.IndexParcelable;
import app.edit.viewmodel.TextViewModel;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;

import jp.tasteofjapan.R;

public final class StickerGridFragment extends Fragment {

    /**
     * Created afresh in each onViewCreated, so it always belongs to the current view hierarchy; it
     * holds the sticker list of the chosen page.
     */
    public StickerAdapter adapter;
    /**
     * Only checked for null before the pages are built; since onCreate sets it before the view
     * exists, the pages load on every normal view creation.
     */
    public TextViewModel viewModel;
    // Views already looked up, keyed by view id
    public HashMap<Integer, View> viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would make that later step fail.
        return inflater.inflate(R.layout.fragment_frames, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy just torn down; clearing them makes the next
        // findCachedViewById search the new hierarchy instead of returning detached views. The
        // null check covers a view destroyed before any lookup created the map.
        HashMap<Integer, View> viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The handler is a stateless singleton, so every grid page shares the same instance.
        adapter = new StickerAdapter(StickerClickHandler.INSTANCE);
        RecyclerView rcSticker = (RecyclerView) findCachedViewById(ViewIds.rcSticker);
        // Five columns: a full ten-sticker page lays out as two rows of five, while page 10's four
        // stickers fill part of a single row.
        rcSticker.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Same id as above, so this lookup is served from viewCache without searching the view
        // tree again.
        RecyclerView rcStickerList = (RecyclerView) findCachedViewById(ViewIds.rcSticker);
        rcStickerList.setAdapter(adapter);
        if (viewModel != null) {
            // Sticker pages keyed by the pager position passed in the arguments
            HashMap stickerPages = new HashMap<>();
            // Keys run from 0 to 12, and page sizes vary from 4 to 10 stickers; each entry wraps a
            // drawable resource id in an IndexParcelable, the type the adapter's items and the
            // click handler both use.
            stickerPages.put(0,
                    CollectionsKt.listOf(new IndexParcelable[]{new IndexParcelable(R.drawable.emoji_01),
                    new IndexParcelable(R.drawable.emoji_02),
                    new IndexParcelable(R.drawable.emoji_03),
                    new IndexParcelable(R.drawable.emoji_04),
                    new IndexParcelable(R.drawable.emoji_05),
                    new IndexParcelable(R.drawable.emoji_06),
                    new IndexParcelable(R.drawable.emoji_07),
                    new IndexParcelable(R.drawable.emoji_08),
                    new IndexParcelable(R.drawable.emoji_09),
                    new IndexParcelable(R.drawable.emoji_10)}));
            stickerPages.put(1,
                    CollectionsKt.listOf(new IndexParcelable[]{new IndexParcelable(R.drawable.emoji_11),
                    new IndexParcelable(R.drawable.emoji_12),
                    new IndexParcelable(R.drawable.emoji_13),
                    new IndexParcelable(R.drawable.emoji_14),
                    new IndexParcelable(R.drawable.emoji_15),
                    new IndexParcelable(R.drawable.emoji_16),
                    new IndexParcelable(R.drawable.emoji_17),
                    new IndexParcelable(R.drawable.emoji_18),
                    new IndexParcelable(R.drawable.emoji_19),
                    new IndexParcelable(R.drawable.emoji_20)}));
            stickerPages.put(2,
                    CollectionsKt.listOf(new IndexParcelable[]{new IndexParcelable(R.drawable.emoji_21),
                    new IndexParcelable(R.drawable.emoji_22),
                    new IndexParcelable(R.drawable.emoji_23),
                    new IndexParcelable(R.drawable.emoji_24),
                    new IndexParcelable(R.drawable.emoji_25),
                    new IndexParcelable(R.drawable.emoji_26),
                    new IndexParcelable(R.drawable.emoji_27),
                    new IndexParcelable(R.drawable.emoji_28)}));
            stickerPages.put(3,
                    CollectionsKt.listOf(new IndexParcelable[]{new IndexParcelable(R.drawable.emoji_31),
                    new IndexParcelable(R.drawable.emoji_32),
                    new IndexParcelable(R.drawable.emoji_33),
                    new IndexParcelable(R.drawable.emoji_34),
                    new IndexParcelable(R.drawable.emoji_35),
                    new IndexParcelable(R.drawable.emoji_36),
                    new IndexParcelable(R.drawable.emoji_37),
                    new IndexParcelable(R.drawable.emoji_38),
                    new IndexParcelable(R.drawable.emoji_39),
                    new IndexParcelable(R.drawable.emoji_40)}));
            stickerPages.put(4,
                    CollectionsKt.listOf(new IndexParcelable[]{new IndexParcelable(R.drawable.emoji_41),
                    new IndexParcelable(R.drawable.emoji_42),
                    new IndexParcelable(R.drawable.emoji_43),
                    new IndexParcelable(R.drawable.emoji_44),
                    new IndexParcelable(R.drawable.emoji_45),
                    new IndexParcelable(R.drawable.emoji_46),
                    new IndexParcelable(R.drawable.emoji_47),
                    new IndexParcelable(R.drawable.emoji_48),
                    new IndexParcelable(R.drawable.emoji_49),
                    new IndexParcelable(R.drawable.emoji_50)}));
            stickerPages.put(5,
                    CollectionsKt.listOf(new IndexParcelable[]{new IndexParcelable(R.drawable.emoji_52),
                    new IndexParcelable(R.drawable.emoji_53),
                    new IndexParcelable(R.drawable.emoji_54),
                    new IndexParcelable(R.drawable.emoji_55),
                    new IndexParcelable(R.drawable.emoji_56),
                    new IndexParcelable(R.drawable.emoji_57),
                    new IndexParcelable(R.drawable.emoji_58),
                    new IndexParcelable(R.drawable.emoji_59),
                    new IndexParcelable(R.drawable.emoji_60)}));
            // This page holds six stickers, so the grid shows one full row of five and a single
            // sticker on the second row.
            stickerPages.put(6,
                    CollectionsKt.listOf(new IndexParcelable[]{new IndexParcelable(R.drawable.emoji_61),
                    new IndexParcelable(R.drawable.emoji_63),
                    new IndexParcelable(R.drawable.emoji_65),
                    new IndexParcelable(R.drawable.emoji_67),
                    new IndexParcelable(R.drawable.emoji_68),
                    new IndexParcelable(R.drawable.emoji_69)}));
            stickerPages.put(7,
                    CollectionsKt.listOf(new IndexParcelable[]{new IndexParcelable(R.drawable.emoji_71),
                    new IndexParcelable(R.drawable.emoji_72),
                    new IndexParcelable(R.drawable.emoji_73),
                    new IndexParcelable(R.drawable.emoji_74),
                    new IndexParcelable(R.drawable.emoji_75),
                    new IndexParcelable(R.drawable.emoji_76),
                    new IndexParcelable(R.drawable.emoji_77),
                    new IndexParcelable(R.drawable.emoji_78),
                    new IndexParcelable(R.drawable.emoji_79),
                    new IndexParcelable(R.drawable.emoji_80)}));
            // Five stickers here fill exactly one grid row.
            stickerPages.put(8,
                    CollectionsKt.listOf(new IndexParcelable[]{new IndexParcelable(R.drawable.emoji_81),
                    new IndexParcelable(R.drawable.emoji_83),
                    new IndexParcelable(R.drawable.emoji_85),
                    new IndexParcelable(R.drawable.emoji_89),
                    new IndexParcelable(R.drawable.emoji_90)}));
            stickerPages.put(9,
                    CollectionsKt.listOf(new IndexParcelable[]{new IndexParcelable(R.drawable.emoji_91),
                    new IndexParcelable(R.drawable.emoji_93),
                    new IndexParcelable(R.drawable.emoji_94),
                    new IndexParcelable(R.drawable.emoji_95),
                    new IndexParcelable(R.drawable.emoji_98)}));
            stickerPages.put(10,
                    CollectionsKt.listOf(new IndexParcelable[]{new IndexParcelable(R.drawable.emoji_107),
                    new IndexParcelable(R.drawable.emoji_108),
                    new IndexParcelable(R.drawable.emoji_109),
                    new IndexParcelable(R.drawable.emoji_110)}));
            stickerPages.put(11,
                    CollectionsKt.listOf(new IndexParcelable[]{new IndexParcelable(R.drawable.emoji_121),
                    new IndexParcelable(R.drawable.emoji_122),
                    new IndexParcelable(R.drawable.emoji_123),
                    new IndexParcelable(R.drawable.emoji_124),
                    new IndexParcelable(R.drawable.emoji_125),
                    new IndexParcelable(R.drawable.emoji_126),
                    new IndexParcelable(R.drawable.emoji_127),
                    new IndexParcelable(R.drawable.emoji_128),
                    new IndexParcelable(R.drawable.emoji_129),
                    new IndexParcelable(R.drawable.emoji_130)}));
            stickerPages.put(12,
                    CollectionsKt.listOf(new IndexParcelable[]{new IndexParcelable(R.drawable.emoji_131),
                    new IndexParcelable(R.drawable.emoji_132),
                    new IndexParcelable(R.drawable.emoji_133),
                    new IndexParcelable(R.drawable.emoji_134),
                    new IndexParcelable(R.drawable.emoji_135),
                    new IndexParcelable(R.drawable.emoji_136),
                    new IndexParcelable(R.drawable.emoji_137),
                    new IndexParcelable(R.drawable.emoji_138),
                    new IndexParcelable(R.drawable.emoji_139),
                    new IndexParcelable(R.drawable.emoji_140)}));
            // Bundle.getInt returns 0 when "position" is absent, so a missing key shows page 0;
            // only a null arguments bundle makes the lookup key null.
            Bundle arguments = getArguments();
            // A position outside 0 to 12, or a null key, finds no page and hands null to setItems.
            // Example: arguments carrying position 3 select the list starting at emoji_31, ten
            // stickers in two rows.
            adapter.setItems((List) stickerPages.get(arguments != null ? Integer.valueOf(arguments.getInt("position")) : null));
        }
    }

    /**
     * Returns a view from the cache, or looks it up once under getView() and stores it. With no
     * root view yet it returns null and caches nothing; a null result from findViewById is stored,
     * but a stored null reads the same as a miss, so the next call searches again.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in onViewCreated so it outlives view recreation while the
        // fragment instance lives, and is ready before the pages are loaded.
        viewModel = new TextViewModel();
    }
}
