/*
 * Supplies a fixed 13 pager pages, each a new StickerGridFragment that gets its page index in the
 * "position" argument.
 */
package app.editor.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.editor.fragment.StickerGridFragment;

public final class EffectPagerAdapter extends FragmentPagerAdapter {
    public EffectPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, 1);
    }

    @Override
    public int getCount() {
        return 13;
    }

    @Override
    public Fragment getItem(int i) {
        // A fresh fragment is built on each call, and the page index is the only value handed to
        // it.
        StickerGridFragment stickerGridFragment = new StickerGridFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", i);
        stickerGridFragment.setArguments(bundle);
        return stickerGridFragment;
    }
}
