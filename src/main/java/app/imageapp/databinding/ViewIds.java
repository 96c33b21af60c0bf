/*
 * Re-exposes R.id values through a separate class so that screens can look views up by these
 * constants. Each field takes the value of the R.id entry with the same name, and the class keeps
 * no other state.
 */
package app.imageapp.databinding;

import jp.tasteofjapan.R;

/**
 * The view ids that the screens look views up by; each is the R.id of the same name.
 */
public final class ViewIds {
    /**
     * The fields stay in case-insensitive alphabetical order, which puts rcvAlbum before rcView.
     * Each field refers to the R.id entry of its own name, so removing or renaming that id in the
     * layouts stops this class from compiling until the field changes with it.
     */
    public static final int bottom_filter = R.id.bottom_filter;
    public static final int btnBack = R.id.btnBack;
    public static final int btnCamera = R.id.btnCamera;
    public static final int btnCameraTorch = R.id.btnCameraTorch;
    public static final int btnClose = R.id.btnClose;
    public static final int btnFlipCamera = R.id.btnFlipCamera;
    public static final int btnSelect = R.id.btnSelect;
    public static final int btnTakeAPhoto = R.id.btnTakeAPhoto;
    public static final int cameraPreview = R.id.cameraPreview;
    public static final int cropImageView = R.id.cropImageView;
    public static final int drawerLayout = R.id.drawerLayout;
    public static final int editText = R.id.editText;
    public static final int editView = R.id.editView;
    public static final int imageView = R.id.imageView;
    public static final int imgColor = R.id.imgColor;
    public static final int imgFont = R.id.imgFont;
    public static final int imgLogo = R.id.imgLogo;
    public static final int imgWeb = R.id.imgWeb;
    public static final int layoutBack = R.id.layoutBack;
    public static final int layoutEdit = R.id.layoutEdit;
    public static final int layoutRetake = R.id.layoutRetake;
    public static final int layoutSave = R.id.layoutSave;
    public static final int layoutShare = R.id.layoutShare;
    public static final int layoutView = R.id.layoutView;
    public static final int navigationView = R.id.navigationView;
    public static final int progressBar = R.id.progressBar;
    public static final int puzzleView = R.id.puzzleView;
    public static final int rcColor = R.id.rcColor;
    public static final int rcFont = R.id.rcFont;
    public static final int rcPreview = R.id.rcPreview;
    public static final int rcSticker = R.id.rcSticker;
    public static final int rcvAlbum = R.id.rcvAlbum;
    /**
     * rcView and rcvAlbum differ only in the case of one letter but are separate ids. A lookup
     * with the wrong one finds another view or none.
     */
    public static final int rcView = R.id.rcView;
    public static final int seekBar = R.id.seekBar;
    public static final int splashView = R.id.splashView;
    public static final int tabDots = R.id.tabDots;
    public static final int toolbar = R.id.toolbar;
    public static final int tvCancel = R.id.tvCancel;
    public static final int tvClose = R.id.tvClose;
    public static final int tvDone = R.id.tvDone;
    public static final int tvVersion = R.id.tvVersion;
    public static final int viewPager = R.id.viewPager;
    public static final int viewPagerFrame = R.id.viewPagerFrame;
    public static final int viewPagerSticker = R.id.viewPagerSticker;
    /**
     * ImageAppWebview looks its WebView up by this id through findCachedViewById and casts the
     * result to WebView. The view under this id in view_image_app_webview must therefore be a
     * WebView.
     */
    public static final int webView = R.id.webView;
    public static final int wvWebInformation = R.id.wvWebInformation;
}
