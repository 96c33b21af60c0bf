package app.editor.touch;

import android.graphics.Canvas;
import android.view.MotionEvent;

/** Base class for a tool that draws itself and handles touch events */
public abstract class EditTool {
    // Events
    /** Called when the user touches the screen */
    public abstract boolean onTouchDown(MotionEvent e);
    /** Called when the touch point moves */
    public abstract boolean onTouchMove(MotionEvent e);
    /** Called when the user finishes moving on the screen */
    public abstract boolean onTouchUp(MotionEvent e);

    /// Attributes
    /** Flag indicating whether the callback is allowed. */
    public boolean enabled = true;
    /** True while the user has this item selected; a selected item draws its frame and handles. */
    public boolean selected;
    // Operations
    /** Moves the tool by the given offset */
    public abstract void moveBy(float dx, float dy);

    /**
     * Implementations render the tool's current state, including any offset applied through
     * moveBy, onto the supplied canvas.
     */
    public abstract void draw(Canvas canvas);
}
