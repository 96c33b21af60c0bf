/*
 * Turns a button event into a camera action for the CameraFragment it holds, chosen by the kind
 * fixed at construction: 0 goes back, 1 captures a photo to a file, 2 flips the torch state, and 3
 * flips the lens facing. The torch and lens cases change fragment state first and then post a task
 * on the preview view's queue, so that task runs later on the main thread and reads the new state.
 * The event value passed to accept is ignored.
 */
package app.camera.preview

import androidx.camera.view.PreviewView
import androidx.camera.core.ImageCapture
import app.core.FileUtils
import app.imageapp.databinding.ViewIds
import io.reactivex.functions.Consumer

class ActionCallback<T> internal constructor(
    private val kind: Int,
    private val owner: Any
) : Consumer<Any> {

    override fun accept(o: Any) {
        when (kind) {

            0 -> (owner as CameraFragment).getNavigator().back(null)

            1 -> {
                val cameraFragment = owner as CameraFragment
                val context = cameraFragment.requireContext()
                val folderName = ""
                // Every capture is written to a child file with the same fixed name.
                val photoFile = FileUtils.instance.getChildFile(context, "capture.jpg")
                val outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
                // imageCapture must be initialized before a photo click. Otherwise the lateinit
                // access throws. A tap before the camera is bound takes no photo.
                if (!cameraFragment.isCaptureReady()) return
                // The picture is taken on the fragment's single-thread executor, so
                // ImageSaveCallback is called there and not on the main thread.
                cameraFragment.imageCapture
                    .takePicture(
                        outputFileOptions, cameraFragment.cameraExecutor,
                        ImageSaveCallback(
                            cameraFragment,
                            folderName,
                            context,
                            photoFile
                        )
                    )
            }

            // Toggles 1 and 0, and the fragment's setter updates flashMode; for example 1 becomes
            // 0, which gives FLASH_MODE_OFF for the next capture.
            2 -> {
                (owner as CameraFragment).torchState =
                    if ((owner as CameraFragment).torchState == 1) 0 else 1
                owner.requireView().findViewById<PreviewView>(ViewIds.cameraPreview)
                    .post(CameraFragmentTask(owner))
            }

            // Toggles 2 (back) and 1 (front), and the setter updates lensFacing; switching to
            // front also sets the view model's loading flag, and back clears it.
            3 -> {
                (owner as CameraFragment).lensFacingState =
                    if ((owner as CameraFragment).lensFacingState == 2)
                        1
                    else
                        2
                if ((owner as CameraFragment).lensFacingState == 1) {
                    (owner as CameraFragment).getViewModel().loading.set(true)
                } else {
                    (owner as CameraFragment).getViewModel().loading.set(false)
                }
                (owner as CameraFragment).requireView().findViewById<PreviewView>(ViewIds.cameraPreview)
                    .post(LensFacingRunnable(owner as CameraFragment))
            }

            else -> throw NullPointerException()
        }
    }
}
