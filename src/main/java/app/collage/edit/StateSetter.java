/*
 * Maps a click code to one of PreviewFragment's state fields, stores it as currentState and pushes
 * the fragment's puzzle view into triggerView, so currentState is set before that push can produce
 * a file.
 */
package app.collage.edit;

import app.imageapp.databinding.ViewIds;

import com.xiaopo.flying.puzzle.SquarePuzzleView;

import io.reactivex.functions.Consumer;

/**
 * Click reaction for one button. It records the state first, then pushes the puzzle view to be saved for the
 * matching state.
 */
public final class StateSetter<T>
        implements Consumer {
        public final int state;
        public final Object fragment;

        @Override
        public final void accept(Object it) {
            int newState;
            // The codes are not the stored values: 0 stores stateSave, which is 1, 1 stores
            // stateEdit, which is 0, and 2 stores stateShare, which is 2.
            switch(state){
                case 0:
                    newState = ((PreviewFragment)fragment).stateSave;
                    ((PreviewFragment)fragment).currentState = newState;
                    ((PreviewFragment) fragment).getTriggerView().onNext((SquarePuzzleView)((PreviewFragment) fragment).findCachedView(ViewIds.puzzleView));
                    break;
                case 1:
                    newState = ((PreviewFragment)fragment).stateEdit;
                    ((PreviewFragment)fragment).currentState = newState;
                    ((PreviewFragment) fragment).getTriggerView().onNext((SquarePuzzleView)((PreviewFragment) fragment).findCachedView(ViewIds.puzzleView));
                        break;
                case 2:
                    newState = ((PreviewFragment)fragment).stateShare;
                    ((PreviewFragment)fragment).currentState = newState;
                    ((PreviewFragment) fragment).getTriggerView().onNext((SquarePuzzleView)((PreviewFragment) fragment).findCachedView(ViewIds.puzzleView));
                    break;
                default:
                    // Any other code throws a NullPointerException.
                    throw null;
            }
        }

        /**
         * fragment is cast to PreviewFragment on every accept, so any other object fails with
         * ClassCastException only when a click arrives.
         */
        public StateSetter(final int state, Object fragment) {
            this.state = state;
            this.fragment =fragment;
        }
    }
