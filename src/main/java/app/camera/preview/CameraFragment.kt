/*
 * Hosts a CameraX preview with photo capture, torch, lens switching and aspect-ratio changes. On
 * each resume it checks the camera permission: when granted it posts CameraPreviewRunnable to
 * start the camera, after a lasting refusal it shows a settings dialog, and otherwise it asks for
 * permissions. setupListeners throttles the four button click streams and passes each to a click
 * consumer that is given all four subjects. Each subject is observed on the main scheduler by an
 * ActionCallback with its own kind. torchState and lensFacingState keep flashMode and lensFacing
 * in step through their setters, and imageCapture stays unset until the camera is bound, which
 * isCaptureReady reports.
 */
package app.camera.preview

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.widget.ImageButton
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.databinding.CameraBinding
import app.imageapp.databinding.ViewIds
import app.imageapp.ui.ImageAppDialogFragment
import com.google.common.util.concurrent.ListenableFuture
import com.jakewharton.rxbinding3.view.clicks
import com.eltarix.imageapp.utils.LocationUtility
import io.reactivex.subjects.PublishSubject
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import jp.tasteofjapan.R

class CameraFragment : BaseFragment<AspectRatioViewModel, CameraBinding>() {
    /**
     * Replaced by startCamera on every call.
     */
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    var previewUseCase: Preview? = null
    var imageAnalysisUseCase: ImageAnalysis? = null
    @JvmField
    var imagePreview: Preview? = null
    @JvmField
    var imageAnalysis: ImageAnalysis? = null
    /**
     * Stays uninitialized until the camera is bound, and reading it earlier throws; callers check
     * isCaptureReady first.
     */
    lateinit var imageCapture: ImageCapture
    lateinit var locationUtility: LocationUtility
    @JvmField
    var cameraProvider: ProcessCameraProvider? = null

    @JvmField
    var aspectRatioIndex = 0 // 0 - 3:4; 1 - 9:16
    /**
     * takePicture delivers its ImageSaveCallback on this single thread, not the main thread.
     * It is shut down when the fragment is destroyed.
     */
    @JvmField
    val cameraExecutor = Executors.newSingleThreadExecutor()
    /**
     * No setter runs for the initial value, so flashMode gets its own initializer; that
     * initializer can read torchState because torchState is declared first.
     */
    var torchState = 1
        set(value) {
            field = value
            flashMode = flashModeOf(value)
        }
    var lensFacingState = 2
        set(value) {
            field = value
            lensFacing = lensFacingOf(value)
        }
    /** The capture's flash mode for torchState (1 on, 0 off), kept in step by its setter. */
    @JvmField
    var flashMode = flashModeOf(torchState)
    /** The CameraSelector lens for lensFacingState (2 back, 1 front), kept in step by its setter. */
    @JvmField
    var lensFacing = lensFacingOf(lensFacingState)
    /**
     * Built on the first resume that needs it and reused afterwards.
     */
    private var permissionDialog: ImageAppDialogFragment? = null
    /**
     * Set by a refusal of the camera, so the next resume shows the dialog instead of asking again.
     */
    private var cameraPermissionRefused = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_camera
    }

    override fun refreshData() {
    }

    /**
     * shutdown lets queued tasks finish but accepts no new ones.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun getViewModelClass(): Class<AspectRatioViewModel> {
        return AspectRatioViewModel::class.java
    }

    /**
     * Without an activity, locationUtility stays uninitialized, which is why onResume checks
     * isInitialized before using it.
     */
    override fun initViews() {
        activity?.let {
            locationUtility = LocationUtility(it)
            lifecycle.addObserver(locationUtility)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            ALL_PERMISSION_REQUEST -> {
                // Only the first result is read; CAMERA comes first in both request arrays, so it
                // is the camera result either way. An empty result, as when the request is
                // cancelled, counts as a refusal.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    cameraPermissionRefused = true
                    // When the system will no longer show a rationale, the refusal is also saved
                    // in preferences, so later launches show the settings dialog instead of asking
                    // again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.CAMERA
                        )
                    ) {
                        this@CameraFragment.getAppPreferences().setCameraPermissionDenied(true)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Check the camera permission each time the fragment resumes
        if (CAMERA_PERMISSIONS.all {
                ContextCompat.checkSelfPermission(
                        requireContext(),
                        it
                ) == PackageManager.PERMISSION_GRANTED
            }) {
            // post defers the start to the main thread's queue through the preview view.
            requireView().findViewById<PreviewView>(ViewIds.cameraPreview)
                    .post(CameraPreviewRunnable(this@CameraFragment))
            this@CameraFragment.getAppPreferences().setCameraPermissionGranted(true)
            // Location settings are checked only when the utility exists and location is already
            // permitted.
            if (this::locationUtility.isInitialized && locationUtility.hasLocationPermission()) {
                locationUtility.checkLocationSettings()
            }
        } else if (cameraPermissionRefused || this@CameraFragment.getAppPreferences().isCameraPermissionDenied()) {
            if (permissionDialog == null) {
                permissionDialog = ImageAppDialogFragment().apply {
                    setMessage(R.string.setting_permissions_camera)
                    setRightButton(R.string.settings,
                            R.color.textColorBlue, PermissionSettingsListener(
                            this@CameraFragment
                    )
                    )
                    setLeftButton(
                            R.string.txt_cancel,
                            R.color.black,
                            PermissionCancelListener(
                                    this@CameraFragment
                            )
                    )
                }
            }
            // The isVisible check avoids showing the dialog again while it is already on screen.
            if (permissionDialog != null && permissionDialog?.isVisible == false) {
                permissionDialog?.showDialog(childFragmentManager)
            }
        }else{
            // The first request asks for camera, storage and location together and marks the
            // request as made; later requests ask only for the camera.
            if(this@CameraFragment.getAppPreferences().isPermissionsRequested()){
                requestPermissions(
                    CAMERA_PERMISSIONS,
                    ALL_PERMISSION_REQUEST
                )
            }else{
                this@CameraFragment.getAppPreferences().setPermissionsRequested(true)
                requestPermissions(
                    ALL_PERMISSIONS,
                    ALL_PERMISSION_REQUEST
                )
            }
        }
    }

    /**
     * Finds a view of this fragment's layout by id; null while there is no view.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /** True once the camera is bound and imageCapture is set. */
    fun isCaptureReady(): Boolean = this::imageCapture.isInitialized

    /**
     * The owner that OwnerRunnable hands to startCamera.
     */
    class CameraCallback(@JvmField val fragment: CameraFragment)

    /**
     * A fresh provider future is fetched and any current bindings are removed, so when the future
     * completes, CameraFragmentRunnable runs on the main executor and binds from a clean state.
     */
    fun startCamera() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProvider?.unbindAll()
        cameraProviderFuture.addListener(
                CameraFragmentRunnable(this@CameraFragment),
                ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * throttleFirst passes only the first click in each 1000 ms window; for example, taps at 0,
     * 400 and 1200 ms let the ones at 0 and 1200 through.
     */
    override fun setupListeners() {
        val btnClose = requireView().findViewById<ImageButton>(ViewIds.btnClose).clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
        val btnCameraTorch = requireView().findViewById<ImageButton>(ViewIds.btnCameraTorch).clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
        val btnFlipCamera = requireView().findViewById<ImageButton>(ViewIds.btnFlipCamera).clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
        val btnTakeAPhoto = requireView().findViewById<ImageButton>(ViewIds.btnTakeAPhoto).clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)

        val viewModel = this@CameraFragment.getViewModel()
        val closeSubject = PublishSubject.create<Unit>()
        val takePhotoSubject = PublishSubject.create<Unit>()
        val torchSubject = PublishSubject.create<Unit>()
        val flipCameraSubject = PublishSubject.create<Unit>()

        btnClose.subscribe(CloseClickConsumer<Unit>(closeSubject, flipCameraSubject, torchSubject, takePhotoSubject))
        btnCameraTorch.subscribe(TorchClickConsumer<Unit>(closeSubject, flipCameraSubject, torchSubject, takePhotoSubject))
        btnFlipCamera.subscribe(FlipCameraClickConsumer<Unit>(closeSubject, flipCameraSubject, torchSubject, takePhotoSubject))
        btnTakeAPhoto.subscribe(TakePhotoClickConsumer<Unit>(closeSubject, flipCameraSubject, torchSubject, takePhotoSubject))

        // The kinds match ActionCallback: 0 close, 1 take photo, 2 torch, 3 flip.
        closeSubject.observeOn(mainScheduler)
            .subscribe(ActionCallback<Any>(0, this))
        takePhotoSubject.observeOn(mainScheduler)
            .subscribe(ActionCallback<Any>(1, this))
        torchSubject.observeOn(mainScheduler)
            .subscribe(ActionCallback<Any>(2, this))
        flipCameraSubject.observeOn(mainScheduler)
            .subscribe(ActionCallback<Any>(3, this))

        // "H,w:h" makes ConstraintLayout compute the preview height from its width; with "H,3:4" a
        // 1080-pixel width gives a 1440-pixel height. After the layout change, OwnerRunnable is
        // posted with an index from 0 to 3, one per ratio.
        viewModel.ratioSubject.observeOn(mainScheduler)
            .subscribe { typeRatio ->
                typeRatio?.run {
                when (typeRatio!!) {
                AspectRatioViewModel.TypeRatio.RATIO_4_3 -> {
                setPreviewRatio(this@CameraFragment, "H,3:4")
                aspectRatioIndex = 0
                requireView().findViewById<PreviewView>(ViewIds.cameraPreview)
                    .post(OwnerRunnable(0, this@CameraFragment))
            }
                AspectRatioViewModel.TypeRatio.RATIO_9_16 -> {
                setPreviewRatio(this@CameraFragment, "H,9:16")
                aspectRatioIndex = 1
                requireView().findViewById<PreviewView>(ViewIds.cameraPreview)
                    .post(OwnerRunnable(1, this@CameraFragment))
            }
                AspectRatioViewModel.TypeRatio.RATIO_1_1 -> {
                setPreviewRatio(this@CameraFragment, "H,1:1")
                requireView().findViewById<PreviewView>(ViewIds.cameraPreview)
                    .post(OwnerRunnable(2, this@CameraFragment))
            }
                AspectRatioViewModel.TypeRatio.RATIO_FULL -> {
                setPreviewRatio(this@CameraFragment, "H,0")
                requireView().findViewById<PreviewView>(ViewIds.cameraPreview)
                    .post(OwnerRunnable(3, this@CameraFragment))
            }
                else -> {}
            }
            }


        }
    }

    /**
     * Logs the average of the first plane's bytes at most once a second. For CameraX's default
     * YUV_420_888 analysis format, that plane holds luminance.
     */
    class LuminosityAnalyzer : ImageAnalysis.Analyzer {
        internal var lastAnalyzedTimestamp = 0L

        /**
         * rewind resets the position to zero so the whole buffer is copied even if it was read
         * before.
         */
        private fun ByteBuffer.toByteArray(): ByteArray {
            rewind()    // Rewind the buffer to zero
            val data = ByteArray(remaining())
            get(data)   // Copy the buffer into a byte array
            return data // Return the byte array
        }

        override fun analyze(image: ImageProxy) {
            // lastAnalyzedTimestamp starts at 0, so the first frame is always measured.
            val currentTimestamp = System.currentTimeMillis()
            // Calculate the average luma no more often than every second
            if (currentTimestamp - lastAnalyzedTimestamp >=
                TimeUnit.SECONDS.toMillis(1)) {
                val buffer = image.planes[0].buffer
                // Extract image data from callback object
                val data = buffer.toByteArray()
                // Convert the data into an array of pixel values
                val pixels = data.map { it.toInt() and 0xFF }
                // Compute average luminance for the image
                val luma = pixels.average()
                // Log the new luma value
                Log.d("CameraXApp", "Average luminosity: $luma")
                // Update timestamp of last analyzed frame
                lastAnalyzedTimestamp = currentTimestamp
            }
            // Every frame is closed, including skipped ones; CameraX delivers no further frames to
            // the analyzer until the current image is closed.
            image.close()
        }
    }

    companion object {
        /**
         * Gets the camera provider and binds the preview, analysis and capture use cases.
         */
        @JvmStatic
        fun start(fragment: CameraFragment) = CameraBinder(fragment).run()

        @JvmStatic
        fun startCamera(fragment: CameraFragment) = fragment.startCamera()

        /**
         * Assigning layoutParams back to the view makes it lay out again with the new dimension
         * ratio.
         */
        private fun setPreviewRatio(cameraFragment: CameraFragment, strRatio: String) {
            val view = cameraFragment.requireView()
            val params = view.findViewById<PreviewView>(ViewIds.cameraPreview)
                .layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = strRatio
            cameraFragment.requireView().findViewById<PreviewView>(ViewIds.cameraPreview).layoutParams = params
        }

        /**
         * Any value other than 1 gives FLASH_MODE_OFF.
         */
        private fun flashModeOf(torchState: Int) =
            if (torchState == 1) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF

        /**
         * Any value other than 2 gives the front lens.
         */
        private fun lensFacingOf(lensFacingState: Int) =
            if (lensFacingState == 2) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT

        /**
         * Both request variants use this code, so onRequestPermissionsResult handles either one.
         */
        private const val ALL_PERMISSION_REQUEST = 1001

        private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

        private val ALL_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }
}
