package app.camera.preview

import android.os.Bundle
import app.base.Navigator

/*
 * The camera screen's members under the names its Kotlin callers use.
 */

/** CameraFragmentTask under the name the flip action posts it by. */
typealias LensFacingRunnable = CameraFragmentTask

/** The fragment's view model under the getter name the camera code calls. */
fun CameraFragment.getViewModel(): AspectRatioViewModel = viewModel

/** The fragment's navigator under the getter name the camera code calls. */
fun CameraFragment.getNavigator(): Navigator = navigator

/** Back one screen with an optional result: navigateHome. */
fun Navigator.back(bundle: Bundle?) = navigateHome(bundle)
