/*
 * Shows the picked photos as a square collage and turns it into a file on save, edit or share.
 * initViews reads the paths, photo count and theme from the arguments, then picks and styles the
 * layout; setupListeners posts a PieceLoader to fill the pieces and wires the clicks. Each
 * throttled click reaches its trigger subject, where a StateSetter records currentState and then
 * pushes the puzzle view into triggerView, which CollageSaver maps to a File. Files arriving on
 * triggerFile are saved to the gallery, passed to the photo preview screen or shared, as
 * currentState says at that moment.
 */
package app.collage.edit;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.imageapp.databinding.ViewIds;
import app.base.BaseFragment;
import app.base.BaseViewModel;
import app.base.Screen;
import app.core.FileSharer;
import app.core.FileUtils;
import app.databinding.EditorBinding;
import app.layout.slant.NumberSlantLayout;
import app.layout.slant.NumberSlantLayoutFour;
import app.layout.slant.NumberSlantLayoutOne;
import app.layout.slant.NumberSlantLayoutTwo;
import app.util.ExtensionsKt;

import com.jakewharton.rxbinding3.view.RxView;
import com.xiaopo.flying.puzzle.PuzzleView;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;

import jp.tasteofjapan.R;

public final class PreviewFragment
        extends BaseFragment<CollageModel, EditorBinding> {
    public final int layoutId = R.layout.fragment_preview_collage;
    /**
     * These are the state values the triggerFile handler compares against currentState: save is 1,
     * edit 0 and share 2, so all three differ.
     */
    public final int stateSave = 1;
    // Never assigned, so it stays 0 and matches the initial currentState.
    public int stateEdit;
    public final int stateShare = 2;
    /**
     * StateSetter sets this just before it pushes the puzzle view, and the handler reads it when a
     * file arrives to choose save, edit or share; it starts at 0, which is stateEdit.
     */
    public int currentState;
    /**
     * Holds the photo paths from the pathList argument; it stays null when the fragment has no
     * arguments, and setupListeners then throws instead of loading pieces.
     */
    public List<String> lstPath;
    /**
     * Holds the number of photos, which initViews uses to pick the layout; it starts at 1 and
     * becomes 0 when there are arguments without a count key, because getInt defaults to 0.
     */
    public int photoCount = 1;
    public int themeId;
    /**
     * The subject is created on the first getTriggerView call and reused after that, so the view
     * StateSetter pushes reaches the pipeline that setupListeners subscribes to the same subject.
     */
    public final Lazy triggerViewLazy
            = LazyKt.lazy(PublishSubjectFactory.INSTANCE);
    /**
     * Maps view ids to views of the current root; onDestroyView and refreshData clear it so that a
     * view from an earlier root is never returned.
     */
    public HashMap viewCache;

    /**
     * Looks the id up in viewCache first, then falls back to findViewById on the root view and
     * caches what it finds. It returns null, and caches nothing, when the fragment has no root
     * view yet or no longer has one.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View)viewCache.get(viewId);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    public final PublishSubject<PuzzleView> getTriggerView() {
        return (PublishSubject) triggerViewLazy.getValue();
    }

    @Override
    public Class<CollageModel> getViewModelClass() {
        return CollageModel.class;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) viewCache.clear();
    }

    @Override
    public void setupListeners() {
        getTriggerView().onNext((SquarePuzzleView)findCachedView(ViewIds.puzzleView));
        Resources resources = getResources();
        i.o.c.h_2.b(resources, "resources");
        // The screen width in pixels sets the square size each photo is loaded at: on a
        // 1080-pixel-wide screen every bitmap is fit-centred within 1080 by 1080 before it becomes
        // a piece.
        int sizePiece = resources.getDisplayMetrics().widthPixels;
        CollageModel model = getViewModel();
        SquarePuzzleView puzzleView = (SquarePuzzleView)findCachedView(ViewIds.puzzleView);
        i.o.c.h_2.b(puzzleView, "puzzleView");
        List<String> lst = lstPath;
        if (lst == null) {
            i.o.c.h_2.h("lstPath");
            throw null;
        }
        if (model == null) {
            throw null;
        }
        PieceLoader request = new PieceLoader(model, lst, puzzleView, sizePiece);

        // Posting puts the loader on the UI thread's message queue instead of running it inside
        // setupListeners; pieces appear later, as each Glide load completes.
        puzzleView.post(request);
        LinearLayout linearLayout = (LinearLayout)findCachedView(ViewIds.layoutSave);
        i.o.c.h_2.b(linearLayout, "layoutSave");
        // throttleFirst keeps the first click and drops the rest for 500 ms, so a double tap 200
        // ms apart saves once; edit and share below use the same window.
        Observable clickSave = RxView.clicks(linearLayout).throttleFirst(500L, TimeUnit.MILLISECONDS);
        i.o.c.h_2.b(clickSave, "layoutSave.clicks().thro\u20260, TimeUnit.MILLISECONDS)");
        linearLayout = (LinearLayout)findCachedView(ViewIds.layoutEdit);
        i.o.c.h_2.b(linearLayout, "layoutEdit");
        Observable clickEdit = RxView.clicks(linearLayout).throttleFirst(500L, TimeUnit.MILLISECONDS);
        i.o.c.h_2.b(clickEdit, "layoutEdit.clicks().thro\u20260, TimeUnit.MILLISECONDS)");
        linearLayout = (LinearLayout)findCachedView(ViewIds.layoutShare);
        i.o.c.h_2.b(linearLayout, "layoutShare");
        Observable clickShare = RxView.clicks(linearLayout).throttleFirst(500L, TimeUnit.MILLISECONDS);
        i.o.c.h_2.b(clickShare, "layoutShare.clicks().thr\u20260, TimeUnit.MILLISECONDS)");
        Observable triggerView = getTriggerView();
        if (triggerView == null) {
            i.o.c.h_2.g("triggerView");
            throw null;
        }
        CollageModel viewModel = getViewModel();
        if (viewModel == null) {
            throw null;
        }
        // Four subjects link the stages: the three click streams feed triggerSave, triggerEdit and
        // triggerShare, and triggerFile is the subject whose files the handler below acts on.
        PublishSubject triggerSave = PublishSubject.create();
        i.o.c.h_2.b(triggerSave, "PublishSubject.create<Unit>()");
        PublishSubject triggerEdit = PublishSubject.create();
        i.o.c.h_2.b(triggerEdit, "PublishSubject.create<Unit>()");
        PublishSubject triggerShare = PublishSubject.create();
        i.o.c.h_2.b(triggerShare, "PublishSubject.create<Unit>()");
        PublishSubject triggerFile = PublishSubject.create();
        i.o.c.h_2.b(triggerFile, "PublishSubject.create()");
        Disposable subscription = clickSave.subscribe(new SaveEmitter<>(viewModel, triggerSave, triggerEdit, triggerShare, triggerFile));
        i.o.c.h_2.b(subscription, "triggerSave.subscribe { onSave.onNext(Unit) }");
        // These click subscriptions go into the view model's disposables, while the state and file
        // subscriptions below go into the fragment's own disposables.
        viewModel.getDisposables().add(subscription);
        subscription = clickEdit.subscribe(new EditEmitter<>(viewModel, triggerSave, triggerEdit, triggerShare, triggerFile));
        i.o.c.h_2.b(subscription, "triggerEdit.subscribe { onEdit.onNext(Unit) }");
        viewModel.getDisposables().add(subscription);
        subscription = clickShare.subscribe(new ShareEmitter<>(viewModel, triggerSave, triggerEdit, triggerShare, triggerFile));
        i.o.c.h_2.b(subscription, "triggerShare.subscribe { onShare.onNext(Unit) }");
        viewModel.getDisposables().add(subscription);
        // Work is subscribed on the view model's dispatcher and results are observed on its
        // scheduler; flatMap lets a new push start its own CollageSaver run without waiting for an
        // earlier run to finish.
        Observable<File> observable = triggerView.subscribeOn(viewModel.getDispatcher())
                                            .flatMap(new CollageSaver<>(viewModel, triggerSave, triggerEdit, triggerShare, triggerFile))
                                            .observeOn(viewModel.schedulerLazy.getValue())
                                            .doOnSubscribe(NoOpDisposableConsumer.INSTANCE);
        NoOpAction finallyAction = NoOpAction.INSTANCE;
        // An error ends this subscription, as it does for any RxJava stream, so pushes into
        // triggerView after that produce no more files.
        Disposable subscribe = observable.doFinally(finallyAction)
                                    .subscribe(new FileConsumer<>(viewModel, triggerSave, triggerEdit, triggerShare, triggerFile),
                                            StackTraceConsumer.INSTANCE,
                                            NoOpAction.INSTANCE);
        i.o.c.h_2.b(subscribe, "triggerView\n            \u2026{ it.printStackTrace() })");
        viewModel.getDisposables().add(subscribe);
        // StateSetter codes are 0 for save, 1 for edit and 2 for share; they are not the state
        // values themselves, since stateSave is 1 and stateEdit is 0.
        subscribe = triggerSave.subscribe(new StateSetter<>(0, this));
        i.o.c.h_2.b(subscribe, "onSave.subscribe {\n     \u2026 STATE_SAVE\n            }");
        disposables.add(subscribe);
        subscribe = triggerEdit.subscribe(new StateSetter<>(1, this));
        i.o.c.h_2.b(subscribe, "onEdit.subscribe {\n     \u2026 STATE_EDIT\n            }");
        disposables.add(subscribe);
        subscribe = triggerShare.subscribe(new StateSetter<>(2, this));
        i.o.c.h_2.b(subscribe, "onShare.subscribe {\n    \u2026STATE_SHARE\n            }");
        disposables.add(subscribe);
        // Acts on each finished file according to currentState; a currentState that matches none
        // of the three states does nothing.
        subscribe = triggerFile.subscribe(new Consumer() {
            @Override
            public void accept(Object it) {
                try {
                    File file = (File) it;
                    Context context = PreviewFragment.this.getContext();
                    // currentState is read when the file arrives, so if another button was tapped
                    // in the meantime, the later tap decides what happens to this file.
                    int tmp = PreviewFragment.this.currentState;
                    if (tmp == PreviewFragment.this.stateEdit) {
                        BaseViewModel viewModel = PreviewFragment.viewModelOf(PreviewFragment.this);
                        i.o.c.h_2.b(file, "it");
                        if (viewModel == null) {
                            throw null;
                        }
                        // The preview screen receives the file's absolute path and a marker naming
                        // the collage screen as the source.
                        Bundle bundle = new Bundle();
                        bundle.putString("path", file.getAbsolutePath());
                        bundle.putString("fromScreen", "from_screen_collage");
                        ExtensionsKt.navigate(viewModel.getNavigator(), Screen.PhotoPreviewCameraFragment, false, false, bundle, 6, null);
                    } else if (tmp == PreviewFragment.this.stateSave) {
                        CollageModel viewModel = PreviewFragment.viewModelOf(PreviewFragment.this);
                        i.o.c.h_2.b(file, "it");
                        if (viewModel == null) {
                            throw null;
                        }
                        FileUtils fileUtils = FileUtils.INSTANCE;
                        // Android 10+ writes through MediaStore; older versions copy the file and request a media scan.
                        if (Build.VERSION.SDK_INT >= 29) {
                            // The same content values are used again at the end for the is_pending
                            // update.
                            ContentValues values = FileUtils.createContentValues(fileUtils, null, 1);
                            Uri uri = context.getContentResolver()
                                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            // If insert returns no uri, or the output stream cannot be opened,
                            // nothing is copied and no toast is shown.
                            if (uri != null) {
                                OutputStream output = context.getContentResolver().openOutputStream(uri);
                                if (output != null) {
                                    // Success is told only once every byte has been copied.
                                    boolean copied = false;
                                    try {
                                        InputStream input = new FileInputStream(file);
                                        try {
                                            // Copies in 1024-byte chunks until read returns -1 at
                                            // end of file; a 2500-byte file takes reads of 1024,
                                            // 1024 and 452 bytes.
                                            byte[] buffer = new byte[1024];
                                            while (true) {
                                                int read = input.read(buffer);
                                                if (read <= 0) {
                                                    break;
                                                }
                                                output.write(buffer, 0, read);
                                            }
                                            copied = true;
                                        } finally {
                                            try {
                                                input.close();
                                            } catch (Exception e) {
                                                // A failure while closing is only printed, so it
                                                // cannot undo a copy that already finished.
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A read or write failure is printed and leaves copied
                                        // false.
                                        e.printStackTrace();
                                    } finally {
                                        try {
                                            output.close();
                                            // Clearing is_pending after the stream is closed makes
                                            // the MediaStore entry visible only once its bytes are
                                            // written.
                                            // The entry of a failed copy is deleted.
                                            if (copied) {
                                                values.put("is_pending", Boolean.FALSE);
                                                context.getContentResolver().update(uri, values, null, null);
                                                Toast.makeText(context, "Save success", 0).show();
                                            } else {
                                                context.getContentResolver().delete(uri, null, null);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } else {
                            File destFile = FileUtils.createImageFile(fileUtils, null, 1);
                            // The source is opened before the try, so a failure opening the
                            // destination still closes the source in the finally; dest is closed
                            // only if it was opened.
                            FileChannel source = new FileInputStream(file).getChannel();
                            i.o.c.h_2.b(source, "FileInputStream(source).channel");
                            FileChannel dest = null;
                            // Exceptions in this branch are not printed as they are in the
                            // MediaStore branch; they leave through the outer catch and end the
                            // accept call.
                            try {
                                dest = new FileOutputStream(destFile).getChannel();
                                i.o.c.h_2.b(dest, "FileOutputStream(destFile).channel");
                                source.transferTo(0L, source.size(), dest);
                            } finally {
                                source.close();
                                if (dest != null) {
                                    dest.close();
                                }
                            }
                            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                    Uri.fromFile(destFile)));
                            Toast.makeText(context, "Save success", 0).show();
                        }
                    } else if (tmp == PreviewFragment.this.stateShare) {
                        CollageModel viewModel2 = PreviewFragment.viewModelOf(PreviewFragment.this);
                        i.o.c.h_2.b(file, "it");
                        if (viewModel2 == null) {
                            throw null;
                        }
                        // Sharing hands the rendered file straight to FileSharer, using the
                        // context read when the file arrived.
                        FileSharer.share(context, file);
                    }
                } catch (Throwable thrown) {
                    // Any throwable, checked or not, leaves accept unwrapped, and RxJava then
                    // handles it as an error of this subscription.
                    throw rethrow(thrown);
                }
            }

            // Lets checked exceptions pass through unchanged.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast to T is erased at runtime, so the original throwable is thrown as it
                // is; the RuntimeException return type only lets the caller write throw
                // rethrow(...).
                throw (T) thrown;
            }
        });
        i.o.c.h_2.b(subscribe, "triggerFile.subscribe {\n\u2026          }\n            }");
        disposables.add(subscribe);
    }

    @Override
    public void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing pathList becomes an empty list, so PieceLoader then loads nothing; themeId
            // likewise defaults to 0 when it is absent.
            List lst = arguments.getStringArrayList("pathList");
            if (lst == null) lst = new ArrayList();
            this.lstPath = lst;
            this.photoCount = arguments.getInt("count");
            this.themeId = arguments.getInt("themeId");
        }
        int count = this.photoCount;
        int resId = this.themeId;
        // Count 2 gives NumberSlantLayoutTwo and 3 gives NumberSlantLayoutFour; 1 and every other
        // count, 0 included, give NumberSlantLayoutOne, and each is built with the theme id.
        NumberSlantLayout layout = ((count != 1 )?((count != 2)?((count != 3)?new NumberSlantLayoutOne(resId):new NumberSlantLayoutFour(resId)):new NumberSlantLayoutTwo(resId)):new NumberSlantLayoutOne(resId));
        SquarePuzzleView puzzle = (SquarePuzzleView)findCachedView(ViewIds.puzzleView);
        i.o.c.h_2.b(puzzle, "puzzleView");
        // PieceLoader adds pieces area by area into this layout, so the layout's area count limits
        // how many photos are shown.
        puzzle.setPuzzleLayout(layout);
        puzzle = (SquarePuzzleView)findCachedView(ViewIds.puzzleView);
        i.o.c.h_2.b(puzzle, "puzzleView");
        puzzle.setTouchEnable(true);
        ((SquarePuzzleView)findCachedView(ViewIds.puzzleView)).setCanMoveLine(false);
        puzzle = (SquarePuzzleView)findCachedView(ViewIds.puzzleView);
        i.o.c.h_2.b(puzzle, "puzzleView");
        puzzle.setNeedDrawLine(false);
        puzzle = (SquarePuzzleView)findCachedView(ViewIds.puzzleView);
        i.o.c.h_2.b(puzzle, "puzzleView");
        puzzle.setNeedDrawOuterLine(false);
        puzzle = (SquarePuzzleView)findCachedView(ViewIds.puzzleView);
        i.o.c.h_2.b(puzzle, "puzzleView");
        puzzle.setLineSize(4);
        puzzle = (SquarePuzzleView)findCachedView(ViewIds.puzzleView);
        i.o.c.h_2.b(puzzle, "puzzleView");
        // Colour 0 is fully transparent, so lines, selected lines and handle bars stay invisible
        // even where they are drawn.
        puzzle.setLineColor(0);
        puzzle = (SquarePuzzleView)findCachedView(ViewIds.puzzleView);
        i.o.c.h_2.b(puzzle, "puzzleView");
        puzzle.setSelectedLineColor(0);
        puzzle = (SquarePuzzleView)findCachedView(ViewIds.puzzleView);
        i.o.c.h_2.b(puzzle, "puzzleView");
        puzzle.setHandleBarColor(0);
        ((SquarePuzzleView)findCachedView(ViewIds.puzzleView)).setAnimateDuration(300);
        puzzle = (SquarePuzzleView)findCachedView(ViewIds.puzzleView);
        i.o.c.h_2.b(puzzle, "puzzleView");
        puzzle.setPiecePadding(5.0F);
    }

    @Override
    public void refreshData() {
        // Clearing the cache makes the next findCachedView look views up again on the current
        // root.
        if (viewCache != null) viewCache.clear();
    }

    /**
     * Static accessor that the anonymous triggerFile consumer uses to reach this fragment's view
     * model.
     */
    public static final CollageModel viewModelOf(PreviewFragment self) {
        return self.getViewModel();
    }
}
