package app.editor.flow

import android.os.Bundle
import app.base.Navigator
import app.base.Screen

/*
 * The Navigator calls in the form the editor screen writes them, with named arguments.
 */

/**
 * Opens a full screen in place of the current one, with a back-stack entry, as the camera opens it:
 * Navigator.replaceWith, data the screen's arguments.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun Navigator.navigateTo(idFragment: Screen?, data: Bundle?) = replaceWith(idFragment, true, true, data)

/** Navigator.navigateWithOptions: reset is isHide, withBackstack is isAddToBackStack, data the screen's arguments. */
fun Navigator.navigateTo(idFragment: Screen?, withBackstack: Boolean, reset: Boolean, data: Bundle?) =
    navigateWithOptions(idFragment, reset, withBackstack, data)
