package app.base;

/**
 * A screen that decides what system Back does while it is shown in the main container.
 */
public interface BackHandler {
    /**
     * @return true to let the default Back run, false when the screen consumed it
     */
    boolean onBackPressed();
}
