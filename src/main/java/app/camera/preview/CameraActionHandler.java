/*
 * Runs one CameraPreviewFragment action per RxJava event, chosen by mode: 0 saves the image, 1
 * hands photoPath to the presenter's onPathSelected, 2 shares the photo file and 3 calls the
 * presenter's onCancel.
 */
package app.camera.preview;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.core.PhotoAction;
import app.core.ShareUtils;

import java.io.File;

import io.reactivex.functions.Consumer;

public final class CameraActionHandler<T> implements Consumer {
    public final int mode;
    public final Object target;

    @Override
    public final void accept(Object it) {
        // The target's presenter and photoPath are read when each event arrives, so values set
        // later by initViews are seen. A null presenter or a detached activity makes the event do
        // nothing.
        switch(this.mode) {
            case 0:
                Context context = ((CameraPreviewFragment)this.target).getContext();
                ((CameraPreviewFragment)this.target).saveImage(context);
                break;
            case 1:
                CameraPreviewFragment fragment = (CameraPreviewFragment)this.target;
                PhotoAction editAction = fragment.presenter;
                if (editAction != null) {
                    editAction.onPathSelected(fragment.photoPath);
                }
                break;
            case 2:
                FragmentActivity activity = ((CameraPreviewFragment)this.target).getActivity();
                if (activity != null) {
                    ShareUtils.shareFile(activity, new File(((CameraPreviewFragment)this.target).photoPath));
                }
                break;
            case 3:
                PhotoAction cancelAction = ((CameraPreviewFragment)this.target).presenter;
                if (cancelAction != null) {
                    cancelAction.onCancel();
                }
                break;
            default:
                // A mode outside 0 to 3 throws a NullPointerException on the first event.
                throw null;
        }


    }

    public CameraActionHandler(int mode , Object target) {
        this.mode = mode;
        this.target = target;
    }
}
