package app.editor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.base.Screen;
import app.databinding.EditorBindingImpl2;
import app.editor.flow.EditPhotoFragment;

import com.eltarix.imageapp.core.editor.ImageEditorView2;
import com.eltarix.imageapp.view.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import jp.tasteofjapan.R;

import start.LocalMessageServer;
import start.StartApp;

/**
 * The editor as a user reaches it: the app started from its launcher, a photo on the captured-photo
 * screen, its Edit tapped. Also taps, touches and waits.
 */
final class EditorRun implements AutoCloseable {
    private final LocalMessageServer server;
    final MainActivity main;
    EditPhotoFragment editor;

    EditorRun() throws Exception {
        server = new LocalMessageServer().start();
        main = (MainActivity) StartApp.launch();
    }

    /** A photo file of width x height: the left half left, the right half right (ARGB). */
    File photo(String name, int width, int height, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        Paint paint = new Paint();
        paint.setColor(right);
        new Canvas(bitmap).drawRect(width / 2f, 0, width, height, paint);
        File file = new File(main.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Shows the photo on the captured-photo screen, as the camera does, and taps its Edit. */
    EditPhotoFragment openEditor(File photo) throws InterruptedException {
        Bundle args = new Bundle();
        args.putString("path", photo.getAbsolutePath());
        args.putString("fromScreen", "from_screen_camera");
        main.replaceWith(Screen.PhotoPreviewCameraFragment, true, true, args);
        idle();
        tap(main.findViewById(R.id.layoutEdit));
        waitFor(() -> shown() instanceof EditPhotoFragment && canvas().bitmap != null);
        editor = (EditPhotoFragment) shown();
        idle();
        return editor;
    }

    Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.bottom_container);
    }

    Fragment tool() {
        return main.getSupportFragmentManager().findFragmentById(R.id.toolsEdit);
    }

    ImageEditorView2 canvas() {
        return ((EditPhotoFragment) shown()).requireView().findViewById(R.id.editView);
    }

    EditorBindingImpl2 bar() {
        return (EditorBindingImpl2) DataBindingUtil.getBinding(editor.requireView());
    }

    /** What the canvas shows, drawn as the screen draws it. */
    Bitmap drawn() {
        View view = canvas();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    void tap(View view) throws InterruptedException {
        assertNotNull(view);
        assertTrue(view.performClick());
        idle();
    }

    /** A finger put down at (x, y) on the canvas, moved by (dx, dy) in steps, and lifted. */
    void drag(float x, float y, float dx, float dy) throws InterruptedException {
        View view = canvas();
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 4; step++) {
            touch(view, down, MotionEvent.ACTION_MOVE, x + dx * step / 4, y + dy * step / 4);
        }
        touch(view, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        idle();
    }

    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void back() throws InterruptedException {
        // a user's presses are further apart than the back debounce
        SystemClock.sleep(700);
        main.onBackPressed();
        idle();
    }

    /** The view of a list's row that takes taps. */
    View item(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return clickable(row);
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void idle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
    }

    /** Idles the main looper and waits for background work until the condition holds (10 s at most). */
    void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !safely(condition); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue("waited 10 s in vain", safely(condition));
    }

    private static boolean safely(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Ends the screens, so their event bus listeners go before the next test. */
    @Override
    public void close() {
        try {
            FragmentManager manager = main.getSupportFragmentManager();
            FragmentTransaction removal = manager.beginTransaction();
            for (Fragment fragment : manager.getFragments()) {
                removal.remove(fragment);
            }
            removal.commitNowAllowingStateLoss();
        } finally {
            server.close();
        }
    }
}
