package app.collage.edit;

import app.imageapp.databinding.ViewIds;

import com.xiaopo.flying.puzzle.SquarePuzzleView;

/**
 * Click reaction for one button. It pushes the puzzle view into the trigger view, then records the
 * matching state.
 */
public final class StateSetter<T>
        implements h.a.k.b {
        public final int state;
        public final Object fragment;

        @Override
        public final void a(Object it) {
            int newState;
            // Code 0 stores stateSave (1), code 1 stores stateEdit (0) and code 2 stores
            // stateShare (2). Any other code throws a NullPointerException.
            switch(state){
                case 0:
                    ((PreviewFragment) fragment).getTriggerView().e((SquarePuzzleView)((PreviewFragment) fragment).findCachedView(ViewIds.puzzleView));
                    newState = ((PreviewFragment)fragment).stateSave;
                    ((PreviewFragment)fragment).currentState = newState;
                    break;
                case 1:
                    ((PreviewFragment) fragment).getTriggerView().e((SquarePuzzleView)((PreviewFragment) fragment).findCachedView(ViewIds.puzzleView));
                    newState = ((PreviewFragment)fragment).stateEdit;
                    ((PreviewFragment)fragment).currentState = newState;
                        break;
                case 2:
                    ((PreviewFragment) fragment).getTriggerView().e((SquarePuzzleView)((PreviewFragment) fragment).findCachedView(ViewIds.puzzleView));
                    newState = ((PreviewFragment)fragment).stateShare;
                    ((PreviewFragment)fragment).currentState = newState;
                    break;
                default:
                    throw null;
            }
        }

        public StateSetter(final int state, Object fragment) {
            this.state = state;
            this.fragment =fragment;
        }
    }
