package app.base;

/**
 * All screen in app
 */
public enum Screen {
    /**
     * Every constant except DialogEditTextFragment maps to a fragment in EditorViewModelFactory;
     * that one yields null there.
     */
    MainFragment,
    GalleryFragment,
    CollageFragment,
    EditPhotoFragment,
    CollagePreviewFragment,
    PhotoPreviewFragment,
    StickersFragment,
    WebInformationFragment,
    FrameFragment,
    FilterFragment,
    TextFragment,
    CropFragment,

    /*///////////////////////////////////////////////* Camera Fragments */
    CameraFragment,
    PhotoPreviewCameraFragment,

    /*///////////////////////////////////////////////* Dialog Fragments */
    DialogEditTextFragment,
    ;

    /** The names the editor screen uses for the filter screen and the text dialog. */
    public static final Screen BrightnessFragment = FilterFragment;
    public static final Screen ToolTextSettings = DialogEditTextFragment;
}
