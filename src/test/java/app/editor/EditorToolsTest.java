/*
 * Exercises the editor's adjust sliders, colour filters and crop through the same EditorRun helper
 * and screen setup as the canvas tests. Each test follows a tool's effect while its panel is open,
 * after apply and after back, reading pixels of the drawn canvas or crop view and the size of the
 * canvas bitmap. panel and cropPanel reach into whatever the tools container currently shows, so
 * they are valid only while a tool is open.
 */
package app.editor;

import static app.editor.EditorCanvasTest.assertColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CropBaseBinding;
import app.editor.adapter.PreviewAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.isseiaoki.simplecropview.CropImageView;

import jp.tasteofjapan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The editor's tool jobs: adjust, colour filters, crop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class EditorToolsTest {
    /**
     * A uniform grey photo gives the same value at every pixel, so the centre pixel alone measures
     * the adjustment.
     */
    private static final int GREY = 0xff606060;
    private static final int RED = 0xffdd2222;
    private static final int BLUE = 0xff2244dd;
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
    public void theAdjustSlidersChangeThePhotoAsTheyMoveAndApplyOrCancelDecide() throws Exception {
        run.openEditor(run.photo("grey.png", 200, 200, GREY, GREY));
        run.tap(run.bar().filterTool);
        SeekBar slider = panel(R.id.seekBar);
        // The adjust panel opens with its slider at 50.
        assertEquals(50, slider.getProgress());

        slider.setProgress(80);
        run.idle();
        // Moving the slider changes the canvas at once, before any apply.
        assertColor(0xff7e7e7e, centre());
        run.tap(panel(R.id.contrast));
        // Switching to contrast shows its own value of 50, while the brightness setting stays in
        // effect.
        assertEquals(50, slider.getProgress());
        slider.setProgress(100);
        run.idle();
        assertColor(0xff5e5e5e, centre());
        run.tap(panel(R.id.brightness));
        // Switching back shows brightness's kept 80, so each setting has its own value.
        assertEquals(80, slider.getProgress());

        run.tap(panel(R.id.applyIcon));
        assertColor(0xff5e5e5e, centre());
        run.tap(run.bar().filterTool);
        // Reopening after apply shows the applied brightness.
        assertEquals(80, ((SeekBar) panel(R.id.seekBar)).getProgress());
        ((SeekBar) panel(R.id.seekBar)).setProgress(20);
        run.idle();
        assertColor(0xff222222, centre());
        run.back();
        // Back drops the unapplied change and restores the applied colour.
        assertColor(0xff5e5e5e, centre());
    }

    @Test
    public void aTappedColourFilterColoursThePhotoAndIsShownAgainOnTheNextVisit() throws Exception {
        run.openEditor(run.photo("halves.png", 200, 200, RED, BLUE));
        run.tap(run.bar().filterTool);
        run.tap(panel(R.id.preview));
        RecyclerView previews = panel(R.id.rcPreview);
        assertEquals(17, previews.getAdapter().getItemCount());
        // Thumbnails fill in later; until row 0 is bound, thumbnail throws, which waitFor counts
        // as false.
        run.waitFor(() -> thumbnail(previews, 0).getDrawable() != null);
        assertNotNull(thumbnail(previews, 0).getColorFilter());

        run.tap(run.item(previews, 14));
        // Pixel (20, 100) lies in the red half of the photo.
        assertColor(0xffdddddd, run.drawn().getPixel(20, 100));
        run.tap(panel(R.id.applyIcon));
        assertColor(0xffdddddd, run.drawn().getPixel(20, 100));

        run.tap(run.bar().filterTool);
        // Reopening after a filter was applied starts on the preview tab with filter 14 marked and
        // the slider back at 50.
        assertEquals(R.id.preview, ((BottomNavigationView) panel(R.id.bottom_filter)).getSelectedItemId());
        RecyclerView again = panel(R.id.rcPreview);
        assertEquals(14, ((PreviewAdapter) again.getAdapter()).selectedPosition);
        assertEquals(50, ((SeekBar) panel(R.id.seekBar)).getProgress());
    }

    @Test
    public void theCropScreensRatiosAndTurnsCropThePhotoOnEitherApplyAndBackLeavesIt() throws Exception {
        run.openEditor(run.photo("wide.png", 400, 200, RED, BLUE));
        run.tap(run.bar().cropTool);
        CropImageView cropView = run.main.findViewById(R.id.cropImageView);
        run.waitFor(() -> cropView.getVisibility() == View.VISIBLE);
        Bitmap shown = draw(cropView);
        // Points 40 px either side of the crop view's centre fall in the red and the blue half.
        assertColor(RED, shown.getPixel(shown.getWidth() / 2 - 40, shown.getHeight() / 2));
        assertColor(BLUE, shown.getPixel(shown.getWidth() / 2 + 40, shown.getHeight() / 2));

        run.tap(cropPanel().ratio11Button);
        run.tap(cropPanel().applyButton);
        // A 1:1 crop of the 400x200 photo is 200x200 and centred on x from 100 to 300, so bitmap x
        // 50 is red and x 150 is blue.
        run.waitFor(() -> run.canvas().bitmap.getWidth() == 200 && run.tool() == null);
        assertEquals(200, run.canvas().bitmap.getHeight());
        assertColor(RED, run.canvas().bitmap.getPixel(50, 100));
        assertColor(BLUE, run.canvas().bitmap.getPixel(150, 100));

        run.tap(run.bar().cropTool);
        run.waitFor(() -> cropView.getVisibility() == View.VISIBLE);
        run.tap(cropPanel().rotateM90Button);
        run.tap(cropPanel().ratio34Button);
        // The bar's applyText commits the crop just as the crop panel's own apply button does.
        run.tap(run.bar().applyText);
        // Turning the 200x200 picture by -90 moves red to the bottom and blue to the top; a 3:4
        // crop then keeps all 200 rows and 150 columns.
        run.waitFor(() -> run.canvas().bitmap.getWidth() == 150 && run.tool() == null);
        assertEquals(200, run.canvas().bitmap.getHeight());
        assertColor(BLUE, run.canvas().bitmap.getPixel(75, 50));
        assertColor(RED, run.canvas().bitmap.getPixel(75, 150));

        Bitmap before = run.canvas().bitmap;
        run.tap(run.bar().cropTool);
        run.tap(cropPanel().ratio916Button);
        run.tap(cropPanel().rotate90Button);
        run.back();
        run.idle();
        // Back leaves the very same bitmap object in place and hides the crop view.
        assertSame(before, run.canvas().bitmap);
        assertEquals(View.GONE, cropView.getVisibility());
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T panel(int id) {
        // An unchecked cast to whatever view type the caller expects.
        return (T) run.tool().requireView().findViewById(id);
    }

    private CropBaseBinding cropPanel() {
        return (CropBaseBinding) DataBindingUtil.getBinding(run.tool().requireView());
    }

    private int centre() {
        Bitmap shown = run.drawn();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static ImageView thumbnail(RecyclerView list, int position) {
        // Throws if the row has not been bound yet.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgPreview);
    }

    private static Bitmap draw(View view) {
        // Draws any view into a bitmap of its size, as run.drawn does for the canvas.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
