/*
 * Drives the photo editor under Robolectric with native graphics on a 360x640 dp mdpi screen. Each
 * test has EditorRun open a generated photo, then taps, types or drags as a user would. Results
 * are read from the canvas controller's items, the view model's toolMode and screenState, pixels
 * of the canvas drawn into a bitmap, and the JPEG that Done writes to the cache folder. A fresh
 * EditorRun is made before each test and closed after it, so screens and the message server never
 * carry over between tests.
 */
package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.Screen;
import app.camera.preview.CameraPreviewFragment;
import app.databinding.ImageListBinding;
import app.editor.flow.EditPhotoFragment;
import app.editor.fragment.StickerTabFragment;
import app.editor.fragment.TextEditDialog;
import app.editor.touch.EditTool;
import app.editor.touch.ImageSticker;
import app.editor.touch.TextSticker;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import jp.tasteofjapan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The editor's canvas jobs: open, text, stickers, frames, apply and cancel, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class EditorCanvasTest {
    /**
     * Opaque colours for painting the generated photos; assertColor compares against them with a
     * tolerance of 12 per channel.
     */
    private static final int RED = 0xffdd2222;
    private static final int BLUE = 0xff2244dd;
    private static final int WHITE = 0xffffffff;
    /**
     * Replaced by start before every test and closed by stop after it.
     */
    private EditorRun run;

    @Before
    public void start() throws Exception {
        run = new EditorRun();
    }

    @After
    public void stop() {
        run.close();
    }

    @Test
    public void theEditorShowsThePhotoOnACanvasOfItsAspect() throws Exception {
        // The photo is 400x200 with a red left half and a blue right half; the samples at a
        // quarter and three quarters of the width each fall well inside one half.
        run.openEditor(run.photo("wide.png", 400, 200, RED, BLUE));

        View canvas = run.canvas();
        // A 2:1 photo must give a canvas whose width over height is 2 within 0.03, so the view is
        // neither stretched nor letterboxed inside itself.
        assertEquals(2.0, canvas.getWidth() / (double) canvas.getHeight(), 0.03);
        Bitmap shown = run.drawn();
        assertColor(RED, shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2));
        assertColor(BLUE, shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2));
    }

    @Test
    public void textTypedInTheDialogIsAddedAndKeptButEmptyTextAddsNothing() throws Exception {
        run.openEditor(run.photo("white.png", 300, 300, WHITE, WHITE));

        type("Hello");
        TextSticker text = (TextSticker) only(run.canvas().controller.items);
        assertEquals("Hello", text.text);
        Bitmap shown = run.drawn();
        // Dark means a red channel below 80; the photo is white, so more than 20 such pixels
        // inside the text's frame show the glyphs were drawn.
        assertTrue("the text is drawn", darkPixels(shown, text.frameRect) > 20);
        run.tap(run.bar().applyText);
        assertEquals(5, (int) run.editor.getViewModel().toolMode.get());

        // Done with an empty field adds no second item, and toolMode stays at the value it had
        // after applying.
        type("");
        assertEquals(1, run.canvas().controller.items.size());
        assertEquals(5, (int) run.editor.getViewModel().toolMode.get());
    }

    @Test
    public void theTextPanelColoursAndFontsChangeTheSelectedText() throws Exception {
        run.openEditor(run.photo("white.png", 300, 300, WHITE, WHITE));
        type("Hi");
        TextSticker text = (TextSticker) only(run.canvas().controller.items);
        // The text panel sits in the R.id.toolEditText container, not in the tools container that
        // run.tool() reads.
        Fragment panel = run.main.getSupportFragmentManager().findFragmentById(R.id.toolEditText);

        // Row 10 of the colour list is expected to carry R.color.red.
        run.tap(run.item(panel.requireView().findViewById(R.id.rcColor), 10));
        assertEquals(ContextCompat.getColor(run.main, R.color.red), text.textPaint.getColor());

        // The font list is shown only after imgFont is tapped, so the tap must come before its row
        // is looked up.
        run.tap(panel.requireView().findViewById(R.id.imgFont));
        run.tap(run.item(panel.requireView().findViewById(R.id.rcFont), 8));
        assertNotEquals(android.graphics.Typeface.DEFAULT, text.typeface);
        // Checking the paint as well as the field proves the chosen typeface reaches drawing, not
        // only the sticker's state.
        assertEquals(text.typeface, text.textPaint.getTypeface());
    }

    @Test
    public void aTextIsMovedResizedTurnedEditedAndDeletedByTouch() throws Exception {
        run.openEditor(run.photo("white.png", 300, 300, WHITE, WHITE));
        type("Move");
        run.tap(run.bar().applyText);
        TextSticker text = (TextSticker) only(run.canvas().controller.items);

        float x = text.posX;
        // The canvas is drawn before each gesture, so the rectangles read from the sticker reflect
        // the state after the previous change.
        run.drawn();
        run.drag(text.frameRect.centerX(), text.frameRect.centerY(), 30, 20);
        // The drag moves the frame's centre by (30, 20) in four steps; posX must follow by 30
        // within one pixel.
        assertEquals(x + 30, text.posX, 1);

        run.drawn();
        float[] edit = outside(text.editHandleDstRect, text.frameRect);
        // A drag of zero acts as a tap on the edit handle, which reopens the dialog holding the
        // current text.
        run.drag(edit[0], edit[1], 0, 0);
        EditText field = dialog().requireView().findViewById(R.id.editText);
        assertEquals("Move", field.getText().toString());
        field.setText("Moved");
        run.tap(dialog().requireView().findViewById(R.id.tvDone));
        assertEquals("Moved", text.text);

        run.drawn();
        float[] resize = outside(text.resizeHandleDstRect, text.frameRect);
        // Pulling the resize handle out by (40, -10) both enlarges the text (scale above 1.05) and
        // turns it by more than one degree.
        run.drag(resize[0], resize[1], 40, -10);
        assertTrue(text.scale > 1.05f);
        assertNotEquals(0f, text.rotation, 1f);

        run.drawn();
        float[] delete = outside(text.deleteHandleDstRect, text.frameRect);
        run.drag(delete[0], delete[1], 0, 0);
        assertTrue(run.canvas().controller.items.isEmpty());
    }

    @Test
    public void aStickerFromTheStickerPagesIsAddedMovedResizedAndDeleted() throws Exception {
        run.openEditor(run.photo("white.png", 300, 300, WHITE, WHITE));
        run.tap(run.bar().stickersTool);
        ViewPager pages = run.tool().requireView().findViewById(R.id.viewPagerSticker);
        // The sticker tool offers 13 pages; page 2 is expected to hold 8 stickers.
        assertEquals(13, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        // Idling lets the pager lay out page 2 before pageIndex searches its children by position.
        run.idle();
        // Pager children are not kept in page order, so the child is found by its left edge rather
        // than by index.
        RecyclerView grid = (RecyclerView) ((ViewGroup) pages.getChildAt(pageIndex(pages, 2))).findViewById(R.id.rcSticker);
        assertEquals(8, grid.getAdapter().getItemCount());

        run.tap(run.item(grid, 0));
        run.tap(run.bar().applyText);
        ImageSticker sticker = (ImageSticker) only(run.canvas().controller.items);
        // A copy, because mFrameRect itself changes as the sticker is dragged.
        RectF frame = new RectF(sticker.mFrameRect);
        int drawnColor = run.drawn().getPixel((int) frame.centerX(), (int) frame.centerY());
        // A non-white centre pixel on the white photo shows the sticker was drawn.
        assertNotEquals(WHITE, drawnColor);

        run.drag(frame.centerX(), frame.centerY(), -40, 25);
        assertEquals(frame.centerX() - 40, sticker.mFrameRect.centerX(), 1);
        assertEquals(frame.centerY() + 25, sticker.mFrameRect.centerY(), 1);

        float width = sticker.mFrameRect.width();
        // A touch 4 px beyond the bottom-right corner is expected to grab the resize handle;
        // dragging it by (30, 30) must widen the frame by more than 20.
        run.drag(sticker.mFrameRect.right + 4, sticker.mFrameRect.bottom + 4, 30, 30);
        assertTrue(sticker.mFrameRect.width() > width + 20);

        // A zero drag just outside the top-left corner is expected to hit the delete handle.
        run.drag(sticker.mFrameRect.left - 4, sticker.mFrameRect.top - 4, 0, 0);
        assertTrue(run.canvas().controller.items.isEmpty());
    }

    @Test
    public void theFrameScreenOffersTheFramesOfTheImageAspectAndATappedOneIsDrawn() throws Exception {
        run.openEditor(run.photo("portrait.png", 300, 400, WHITE, WHITE));
        run.tap(run.bar().frameTool);
        ViewPager pages = run.tool().requireView().findViewById(R.id.viewPagerFrame);
        RecyclerView grid = (RecyclerView) ((ViewGroup) pages.getChildAt(pageIndex(pages, 0))).findViewById(R.id.rcSticker);
        // For this 3:4 photo, the first frame page lists 4 frames.
        assertEquals(4, grid.getAdapter().getItemCount());

        run.tap(run.item(grid, 0));
        Bitmap frame = BitmapFactory.decodeResource(run.main.getResources(), R.drawable.frame_01);
        // The pixel 2 px from the frame's left edge at mid-height; the canvas must show the same
        // colour there while its centre stays white, so the frame covers only the border.
        int frameColor = frame.getPixel(2, frame.getHeight() / 2);
        Bitmap shown = run.drawn();
        assertColor(frameColor, shown.getPixel(2, shown.getHeight() / 2));
        assertColor(WHITE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        run.tap(run.bar().applyText);
        run.tap(run.bar().frameTool);
        run.tap(run.item(firstGrid(R.id.viewPagerFrame), 3));
        // The earlier bitmap's height still applies because the canvas size does not change
        // between the two draws.
        assertNotEquals(frameColor, run.drawn().getPixel(2, shown.getHeight() / 2));
        run.back();
        // Back discards the newly chosen frame and brings back the one applied before.
        assertColor(frameColor, run.drawn().getPixel(2, shown.getHeight() / 2));
    }

    @Test
    public void closingTheTextDialogWithoutTextGoesBackToThePhotoUnlessATextWaits() throws Exception {
        run.openEditor(run.photo("white.png", 300, 300, WHITE, WHITE));
        run.tap(run.bar().textTool);
        run.tap(dialog().requireView().findViewById(R.id.tvClose));
        assertEquals(5, (int) run.editor.getViewModel().toolMode.get());
        // Closing the dialog with no text waiting returns to toolMode 5 and to the edit-photo
        // screen.
        assertEquals(Screen.EditPhotoFragment, run.editor.getViewModel().screenState.get());

        type("First");
        Fragment panel = run.main.getSupportFragmentManager().findFragmentById(R.id.toolEditText);
        // With one text on the canvas, the panel's fontImage opens the dialog for a new text, so
        // its field starts empty.
        run.tap(((ImageListBinding) DataBindingUtil.getBinding(panel.requireView())).fontImage);
        assertEquals("", ((EditText) dialog().requireView().findViewById(R.id.editText)).getText().toString());
        run.tap(dialog().requireView().findViewById(R.id.tvClose));
        // Closing now keeps the text panel (toolMode 3) and the existing item.
        assertEquals(3, (int) run.editor.getViewModel().toolMode.get());
        assertEquals(1, run.canvas().controller.items.size());
    }

    @Test
    public void applyKeepsAToolsChangeCancelDropsItAndBackClosesTheTextPanelFirst() throws Exception {
        run.openEditor(run.photo("white.png", 300, 300, WHITE, WHITE));
        // One reference to the controller's list is held and checked after every step.
        List<EditTool> items = run.canvas().controller.items;

        run.tap(run.bar().stickersTool);
        run.tap(run.item(firstGrid(R.id.viewPagerSticker), 0));
        assertEquals(1, items.size());
        run.back();
        // Back drops the sticker that was added but never applied, removes the tool panel, and
        // leaves the editor shown.
        assertTrue(items.isEmpty());
        assertNull(run.tool());
        assertTrue(run.shown() instanceof EditPhotoFragment);

        run.tap(run.bar().frameTool);
        run.tap(run.item(firstGrid(R.id.viewPagerFrame), 1));
        assertNotNull(run.canvas().frameBitmap);
        run.tap(run.bar().doneButton);
        // Tapping doneButton discards the chosen frame and closes the panel.
        assertNull(run.canvas().frameBitmap);
        assertNull(run.tool());

        type("Back");
        assertEquals(3, (int) run.editor.getViewModel().toolMode.get());
        // While the text panel is open, back closes it first: toolMode returns to 5 and the typed
        // text is removed.
        run.back();
        assertEquals(5, (int) run.editor.getViewModel().toolMode.get());
        assertTrue(items.isEmpty());
        assertTrue(run.shown() instanceof EditPhotoFragment);
    }

    @Test
    public void doneWritesTheCanvasToEditPhotoJpgAndOpensTheCapturedPhotoScreenOnIt() throws Exception {
        run.openEditor(run.photo("blue.png", 300, 300, BLUE, BLUE));
        run.tap(run.bar().stickersTool);
        run.tap(run.item(firstGrid(R.id.viewPagerSticker), 0));
        run.tap(run.bar().applyText);
        // The centre of the canvas shows the sticker, so its colour there is what the saved
        // picture should hold.
        int stickerColor = run.drawn().getPixel(run.canvas().getWidth() / 2, run.canvas().getHeight() / 2);

        Bitmap image = save();

        File saved = new File(run.main.getCacheDir(), "edit_photo.jpg");
        CameraPreviewFragment preview = (CameraPreviewFragment) run.shown();
        assertEquals(saved.getAbsolutePath(), preview.photoPath);
        // The preview is opened on the cache file and told it came from the editor.
        assertEquals("from_screen_edit", preview.fromScreen);
        // The saved picture keeps the photo's 300 px width rather than the canvas's width.
        assertEquals(300, image.getWidth());
        assertColor(stickerColor, image.getPixel(150, 150));
        // A corner pixel far from the sticker keeps the photo's blue.
        assertColor(BLUE, image.getPixel(10, 10));
        run.back();
        assertTrue(run.shown() instanceof EditPhotoFragment);
        run.tap(run.bar().stickersTool);
        // After back, the editor still responds: its sticker tool opens the sticker tabs.
        assertTrue(run.tool() instanceof StickerTabFragment);
    }

    @Test
    public void doneCommitsTheEditsOnEachTapAndAfterAFailedWriteALaterDoneSaves() throws Exception {
        run.openEditor(run.photo("blue.png", 300, 300, BLUE, BLUE));
        type("Kept");
        // A text is selected right after the dialog's Done.
        assertTrue(only(run.canvas().controller.items).selected);
        // The picture's file cannot be written: a folder stands at its path.
        File blocked = new File(run.main.getCacheDir(), "edit_photo.jpg");
        // mkdir returns true only if it made the folder, which proves nothing stood at that path
        // before.
        assertTrue(blocked.mkdir());

        run.tap(run.main.findViewById(R.id.layoutDone));
        // Even when the write fails, Done clears the selection, keeps the item and leaves the
        // editor on screen.
        assertNull(run.canvas().controller.selectedItem);
        assertFalse(only(run.canvas().controller.items).selected);
        assertTrue(run.shown() instanceof EditPhotoFragment);

        // Done takes one tap a second.
        Thread.sleep(1000);
        // After the wait, a second Done is expected to write the picture and open the preview.
        assertEquals(300, save().getWidth());
    }

    @Test
    public void theSavedPictureShowsATextInTheLinesAndPlaceThatTheCanvasShows() throws Exception {
        // The 1200x900 photo is drawn at a reduced scale on the canvas, so the check compares
        // positions after mapping them back to photo pixels.
        run.openEditor(run.photo("large.png", 1200, 900, WHITE, WHITE));
        type("Ramen night in Osaka with friends");
        run.tap(run.bar().applyText);
        // as the save draws it: without the selection frame
        ((TextSticker) only(run.canvas().controller.items)).selected = false;
        RectF onCanvas = darkBounds(run.drawn());
        android.graphics.Matrix toPhoto = new android.graphics.Matrix();
        run.canvas().imageMatrix.invert(toPhoto);
        // Inverting imageMatrix turns canvas pixels into photo pixels; for example, a scale of 0.3
        // maps a canvas left edge at 60 to 200 in the photo.
        toPhoto.mapRect(onCanvas);

        RectF inPicture = darkBounds(save());
        // Each edge of the text's dark area must match within 3 px, so the save wraps and places
        // the text as the canvas does.
        assertEquals(onCanvas.left, inPicture.left, 3);
        assertEquals(onCanvas.top, inPicture.top, 3);
        assertEquals(onCanvas.right, inPicture.right, 3);
        assertEquals(onCanvas.bottom, inPicture.bottom, 3);
    }

    @Test
    public void editOnTheSavedPictureShowsItWithEachItemOnce() throws Exception {
        run.openEditor(run.photo("blue.png", 300, 300, BLUE, BLUE));
        run.tap(run.bar().stickersTool);
        run.tap(run.item(firstGrid(R.id.viewPagerSticker), 0));
        run.tap(run.bar().applyText);
        type("Once");
        run.tap(run.bar().applyText);
        Bitmap saved = save();

        // Idling lets the preview screen finish setting up before its Edit is tapped.
        run.idle();
        run.tap(run.main.findViewById(R.id.layoutEdit));
        run.waitFor(() -> run.shown() == run.editor && run.canvas().bitmap != null
                && run.canvas().bitmap.getWidth() == saved.getWidth());
        // The sticker and text are already baked into the picture, so none come back as items and
        // each appears only once.
        assertTrue(run.canvas().controller.items.isEmpty());
        Bitmap shown = run.drawn();
        assertColor(saved.getPixel(150, 150), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertColor(BLUE, shown.getPixel(10, 10));
    }

    /** Taps the editor's Done and reads the picture that it saves. */
    private Bitmap save() throws Exception {
        run.tap(run.main.findViewById(R.id.layoutDone));
        // The file is read only once the preview screen is showing.
        run.waitFor(() -> run.shown() instanceof CameraPreviewFragment);
        byte[] jpeg = Files.readAllBytes(new File(run.main.getCacheDir(), "edit_photo.jpg").toPath());
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /** The smallest rectangle that holds every dark pixel. */
    private static RectF darkBounds(Bitmap bitmap) {
        // Stays null when no pixel is dark.
        RectF bounds = null;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only the red channel is tested, so BLUE (red 0x22) also counts as dark; callers
                // use white photos.
                if (Color.red(bitmap.getPixel(x, y)) < 80) {
                    if (bounds == null) {
                        bounds = new RectF(x, y, x, y);
                    }
                    // RectF.union(x, y) moves an edge onto the point itself, so right and bottom
                    // are the last dark column and row; both sides of the comparison share this.
                    bounds.union(x, y);
                }
            }
        }
        return bounds;
    }

    /** Taps the text tool, types into the dialog that opens and taps its Done. */
    private void type(String text) throws InterruptedException {
        run.tap(run.bar().textTool);
        // Looked up after the tap, since the dialog exists only once the text tool opens it.
        TextEditDialog dialog = dialog();
        ((EditText) dialog.requireView().findViewById(R.id.editText)).setText(text);
        run.tap(dialog.requireView().findViewById(R.id.tvDone));
    }

    private TextEditDialog dialog() {
        for (Fragment fragment : run.main.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is null are skipped, so a dialog that has been closed is never
            // returned.
            if (fragment instanceof TextEditDialog && fragment.getView() != null) {
                return (TextEditDialog) fragment;
            }
        }
        throw new AssertionError("no text dialog open");
    }

    private RecyclerView firstGrid(int pager) {
        // Reads the grid on the pager's current page.
        ViewPager pages = run.tool().requireView().findViewById(pager);
        return ((ViewGroup) pages.getChildAt(pageIndex(pages, pages.getCurrentItem()))).findViewById(R.id.rcSticker);
    }

    /** The child of the pager that shows the given page. */
    private static int pageIndex(ViewPager pages, int page) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView grid = pages.getChildAt(i).findViewById(R.id.rcSticker);
            ViewPager.LayoutParams params = (ViewPager.LayoutParams) pages.getChildAt(i).getLayoutParams();
            // Decor children are skipped. A page's left edge is its number times the pager width:
            // for example, page 2 of a 360 px pager starts at 720.
            if (grid != null && !params.isDecor && pages.getChildAt(i).getLeft() == page * pages.getWidth()) {
                return i;
            }
        }
        throw new AssertionError("page " + page + " not shown");
    }

    /** A point on the outer half of a handle centred on a corner of frame. */
    private static float[] outside(RectF handle, RectF frame) {
        // The direction from the frame's centre to the handle's centre points outward through the
        // corner.
        float dx = handle.centerX() - frame.centerX();
        float dy = handle.centerY() - frame.centerY();
        float length = (float) Math.hypot(dx, dy);
        float reach = handle.width() / 4;
        // Example: a handle 40 px wide centred at (200, 100) with the frame centred at (100, 100)
        // gives dx 100, length 100 and reach 10, so the point is (210, 100).
        return new float[] {handle.centerX() + dx / length * reach, handle.centerY() + dy / length * reach};
    }

    private static <T> T only(List<T> list) {
        // Fails unless the list holds exactly one element.
        assertEquals(1, list.size());
        return list.get(0);
    }

    private static int darkPixels(Bitmap bitmap, RectF area) {
        int dark = 0;
        // The area is clipped to the bitmap; left and top are truncated to whole pixels, while
        // right and bottom are compared as floats.
        for (int x = Math.max(0, (int) area.left); x < Math.min(bitmap.getWidth(), area.right); x++) {
            for (int y = Math.max(0, (int) area.top); y < Math.min(bitmap.getHeight(), area.bottom); y++) {
                if (Color.red(bitmap.getPixel(x, y)) < 80) {
                    dark++;
                }
            }
        }
        return dark;
    }

    static void assertColor(int expected, int actual) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        // Each channel may differ by 12, which absorbs JPEG and filter rounding.
        assertEquals(message, Color.red(expected), Color.red(actual), 12);
        assertEquals(message, Color.green(expected), Color.green(actual), 12);
        assertEquals(message, Color.blue(expected), Color.blue(actual), 12);
        // The pixel must be practically opaque: alpha 250 or more.
        assertFalse(message, Color.alpha(actual) < 250);
    }
}
