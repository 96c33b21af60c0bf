/*
 * Supplies four pager pages. Each is a new StickerFragment given its page index as "position" and
 * the typeRatio passed to the adapter's constructor.
 */
package app.editor.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.editor.fragment.StickerFragment;

public final class RatioPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fixed when the adapter is built and passed unchanged to every page it creates.
     */
    public final int typeRatio;

    public RatioPagerAdapter(FragmentManager fragmentManager, int typeRatio) {
        super(fragmentManager, 1);
        this.typeRatio = typeRatio;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int i) {
        int ratio = this.typeRatio;
        StickerFragment stickerFragment = new StickerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", i);
        // Every page gets the same ratio value; only "position" differs between pages.
        bundle.putInt("typeRatio", ratio);
        stickerFragment.setArguments(bundle);
        return stickerFragment;
    }
}
