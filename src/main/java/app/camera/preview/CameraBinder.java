/*
 * Builds and binds the camera for a CameraFragment once its provider future resolves. The provider
 * is stored on the fragment. Preview, image analysis and capture use cases then get a target ratio
 * from the view model's ratio type and a rotation from the preview view's display, and each is
 * stored on the fragment. Finally all three are bound for the fragment's lens to its view
 * lifecycle. The preview view must already be attached to a display, since its Display is read
 * twice.
 */
package app.camera.preview;

import android.util.DisplayMetrics;
import android.util.Rational;
import android.view.Display;

import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import app.imageapp.databinding.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class CameraBinder implements Runnable {
    public final CameraFragment fragment;

    @Override
    public final void run() {
        try {
            CameraFragment owner = this.fragment;
            // get() blocks until the future completes. A failure or interrupt reaches the catch
            // below and is rethrown as it is.
            owner.cameraProvider = (ProcessCameraProvider) owner.cameraProviderFuture.get();
            CameraFragment target = this.fragment;
            ProcessCameraProvider provider = target.cameraProvider;
            if (provider == null) {
                Intrinsics.throwNpe();
            }

            // Real metrics cover the whole display, system bars included. For example, 1080x2340
            // gives the ratio 1080:2340, which maps to 16:9.
            DisplayMetrics metrics = new DisplayMetrics();
            PreviewView previewView = (PreviewView) target.findCachedViewById(ViewIds.cameraPreview);
            Intrinsics.checkNotNullExpressionValue(previewView, "cameraPreview");
            previewView.getDisplay().getRealMetrics(metrics);
            Rational screenRatio = new Rational(metrics.widthPixels, metrics.heightPixels);

            // Ratio type 1 is square, 4 follows the screen, anything else uses the stored aspect ratio
            Preview.Builder previewBuilder = new Preview.Builder();
            Integer typeRatio = ((AspectRatioViewModel) target.getViewModel()).typeRatioLive.value;
            if (typeRatio == null || typeRatio.intValue() != 1) {
                Integer currentRatio = ((AspectRatioViewModel) target.getViewModel()).typeRatioLive.value;
                if (currentRatio == null || currentRatio.intValue() != 4) {
                    // aspectRatioIndex goes straight to setTargetAspectRatio, so it must hold
                    // AspectRatio.RATIO_4_3 or RATIO_16_9. It is also used when the ratio type is
                    // unset (null).
                    previewBuilder.setTargetAspectRatio(target.aspectRatioIndex);
                } else {
                    previewBuilder.setTargetAspectRatio(nearestAspectRatio(screenRatio));
                }
            } else {
                // A square request cannot be made directly: 1:1 lies nearer 4:3, so the camera
                // delivers 4:3 frames and any square shape has to come from cropping elsewhere.
                previewBuilder.setTargetAspectRatio(nearestAspectRatio(new Rational(1, 1)));
            }

            PreviewView rotationView = (PreviewView) target.findCachedViewById(ViewIds.cameraPreview);
            Intrinsics.checkNotNullExpressionValue(rotationView, "cameraPreview");
            Display display = rotationView.getDisplay();
            Intrinsics.checkNotNullExpressionValue(display, "cameraPreview.display");
            // Rotation is read once here, so frames match the orientation at bind time; a later
            // rotation needs this to run again.
            int rotation = display.getRotation();
            previewBuilder.setTargetRotation(rotation);
            Preview preview = previewBuilder.build();
            Intrinsics.checkNotNullExpressionValue(preview, "Preview.Builder().apply \u2026tation)\n        }.build()");
            // Kept on the fragment because the surface provider step below and the binding call
            // read it back from there.
            target.imagePreview = preview;

            ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();
            // The same three-way choice is repeated for analysis and capture, so all three use
            // cases ask for the same ratio while typeRatioLive is unchanged.
            typeRatio = ((AspectRatioViewModel) target.getViewModel()).typeRatioLive.value;
            if (typeRatio == null || typeRatio.intValue() != 1) {
                Integer currentRatio = ((AspectRatioViewModel) target.getViewModel()).typeRatioLive.value;
                if (currentRatio == null || currentRatio.intValue() != 4) {
                    analysisBuilder.setTargetAspectRatio(target.aspectRatioIndex);
                } else {
                    analysisBuilder.setTargetAspectRatio(nearestAspectRatio(screenRatio));
                }
            } else {
                analysisBuilder.setTargetAspectRatio(nearestAspectRatio(new Rational(1, 1)));
            }
            // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so a
            // slow analyzer never builds a queue.
            analysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
            ImageAnalysis imageAnalysis = analysisBuilder.build();
            Intrinsics.checkNotNullExpressionValue(imageAnalysis, "ImageAnalysis.Builder().\u2026LATEST)\n        }.build()");
            target.imageAnalysis = imageAnalysis;
            // The analyzer runs on cameraExecutor, not on the thread that runs this method.
            imageAnalysis.setAnalyzer(target.cameraExecutor, new CameraFragment.LuminosityAnalyzer());

            ImageCapture.Builder captureBuilder = new ImageCapture.Builder();
            typeRatio = ((AspectRatioViewModel) target.getViewModel()).typeRatioLive.value;
            if (typeRatio == null || typeRatio.intValue() != 1) {
                Integer currentRatio = ((AspectRatioViewModel) target.getViewModel()).typeRatioLive.value;
                if (currentRatio == null || currentRatio.intValue() != 4) {
                    captureBuilder.setTargetAspectRatio(target.aspectRatioIndex);
                } else {
                    captureBuilder.setTargetAspectRatio(nearestAspectRatio(screenRatio));
                }
            } else {
                captureBuilder.setTargetAspectRatio(nearestAspectRatio(new Rational(1, 1)));
            }
            // flashMode and, below, lensFacing are read at build time, so changing either takes
            // effect only after this binder runs again.
            captureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY);
            captureBuilder.setFlashMode(target.flashMode);
            ImageCapture imageCapture = captureBuilder.build();
            Intrinsics.checkNotNullExpressionValue(imageCapture, "ImageCapture.Builder().a\u2026shMode)\n        }.build()");
            target.imageCapture = imageCapture;

            Preview imagePreview = target.imagePreview;
            PreviewView surfaceView = (PreviewView) target.findCachedViewById(ViewIds.cameraPreview);
            // The preview is connected to the view's surface before binding, so frames go to the
            // screen as soon as the camera starts.
            imagePreview.setSurfaceProvider(surfaceView.getSurfaceProvider());

            CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(target.lensFacing).build();
            Intrinsics.checkNotNullExpressionValue(cameraSelector, "CameraSelector.Builder()\u2026acing(lensFacing).build()");
            LifecycleOwner lifecycleOwner = target.getViewLifecycleOwner();
            // Binding to the view lifecycle lets CameraX release the camera when the view is
            // destroyed.
            // Use cases bound before (torch, flip) are unbound first: one owner takes one set.
            provider.unbindAll();
            provider.bindToLifecycle(lifecycleOwner, cameraSelector, new UseCase[]{target.imageCapture, target.imageAnalysis, target.imagePreview});
        } catch (Throwable throwable) {
            // sneakyThrow itself always throws; the throw keyword here only marks this path as
            // ending, so run needs no return after it.
            throw sneakyThrow(throwable);
        }
    }

    public CameraBinder(CameraFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * CameraX takes only its 4:3 and 16:9 constants as a target ratio, so a width:height ratio
     * maps to the nearer of the two, whichever way round it is given: 1:1 gives 4:3, 1080:2340
     * gives 16:9.
     */
    private static int nearestAspectRatio(Rational ratio) {
        // Worked case: 1080:2340 is 0.4615, so longSide is 2.1667. The distances are 0.833 to 4:3
        // and 0.389 to 16:9, so the result is 16:9. For 1:1, longSide 1.0 gives 0.333 against
        // 0.778, so the result is 4:3.
        double value = ratio.doubleValue();
        double longSide = value >= 1 ? value : 1 / value;
        // On an exact tie, <= picks 4:3.
        return Math.abs(longSide - 4.0 / 3.0) <= Math.abs(longSide - 16.0 / 9.0) ? AspectRatio.RATIO_4_3 : AspectRatio.RATIO_16_9;
    }

    // Rethrows checked exceptions from Future.get() without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
