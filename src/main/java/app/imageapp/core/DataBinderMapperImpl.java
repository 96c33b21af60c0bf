/*
 * Resolves data binding objects for the app's layouts. The static block fills LAYOUT_IDS, mapping
 * each R.layout id to a binding index from 1 to 24. getDataBinder looks that index up, checks that
 * the inflated root's tag names the same layout, and constructs the matching binding class.
 * Unmapped layouts give null, and collectDependencies adds the data binding library's base
 * adapters mapper beside this one. getLayoutId runs the other direction, from a root tag back to a
 * layout id, so the indexes in the static block and the cases of the switch must be kept in step.
 */
package app.imageapp.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AlbumBinding;
import app.databinding.CameraBindingImpl;
import app.databinding.CropBinding;
import app.databinding.DialogBindingImpl;
import app.databinding.EditorBindingImpl;
import app.databinding.EditorBindingImpl2;
import app.databinding.FilterControlBinding;
import app.databinding.FontInfoBinding;
import app.databinding.HomeDrawerBinding;
import app.databinding.ImageListBindingImpl;
import app.databinding.ItemBinding;
import app.databinding.ItemCheckBinding;
import app.databinding.ItemImageBinding;
import app.databinding.ItemPreviewDetailBinding;
import app.databinding.ListHeaderBinding;
import app.databinding.PhotoEditBinding;
import app.databinding.PreviewBinding;
import app.databinding.PuzzleItemBinding;
import app.databinding.StickerItemBindingImpl;
import app.databinding.StickerListBinding2;
import app.databinding.StickerListBindingImpl;
import app.databinding.TabLayoutBinding;
import app.databinding.TabsBindingImpl;
import app.databinding.WebInfoBinding;

import app.util.ObjectBuilders;

import java.util.ArrayList;
import java.util.List;

import jp.tasteofjapan.R;

public class DataBinderMapperImpl extends DataBinderMapper {
   // Maps layout resource ids to the internal binding index used below
   public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(24);

   /**
    * Builds the binding for one inflated root view. The layout id is first turned into an index,
    * then the view's tag is checked against the single tag that layout's root carries,
    * "layout/<name>_0". A matching tag selects the binding constructor for that case. Example:
    * R.layout.fragment_crop maps to 5, and a root tagged "layout/fragment_crop_0" yields a
    * CropBinding.
    */
   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // SparseIntArray.get returns 0 for a missing key, and no layout is stored under 0, so the
      // test below separates mapped layouts from all others.
      int localizedLayoutId = LAYOUT_IDS.get(layoutId);
      if(localizedLayoutId > 0) {
         Object tag = view.getTag();
         // A mapped layout with an untagged root fails here with a RuntimeException, before the
         // switch is reached.
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         // Each case accepts only its own layout's tag. Any other tag, such as another layout's
         // root passed with this layout id, throws IllegalArgumentException with the received tag
         // in the message.
         switch(localizedLayoutId) {
            // Binding class names do not follow the layout names here: dialog_image_app is bound
            // by DialogBindingImpl, fragment_collage by ListHeaderBinding, and so on. This switch
            // fixes which class each layout gets.
            case 1: {
               if("layout/dialog_image_app_0".equals(tag)) {
                  return new DialogBindingImpl(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for dialog_image_app is invalid. Received: ", tag));
            }
            case 2: {
               if("layout/fragment_add_text_0".equals(tag)) {
                  return new ImageListBindingImpl(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for fragment_add_text is invalid. Received: ", tag));
            }
            case 3: {
               if("layout/fragment_camera_0".equals(tag)) {
                  return new CameraBindingImpl(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for fragment_camera is invalid. Received: ", tag));
            }
            case 4: {
               if("layout/fragment_collage_0".equals(tag)) {
                  return new ListHeaderBinding(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for fragment_collage is invalid. Received: ", tag));
            }
            case 5: {
               if("layout/fragment_crop_0".equals(tag)) {
                  return new CropBinding(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for fragment_crop is invalid. Received: ", tag));
            }
            case 6: {
               if("layout/fragment_edit_photo_0".equals(tag)) {
                  return new EditorBindingImpl2(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for fragment_edit_photo is invalid. Received: ", tag));
            }
            case 7: {
               if("layout/fragment_filter_0".equals(tag)) {
                  return new FilterControlBinding(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for fragment_filter is invalid. Received: ", tag));
            }
            case 8: {
               if("layout/fragment_frame_0".equals(tag)) {
                  return new TabLayoutBinding(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for fragment_frame is invalid. Received: ", tag));
            }
            case 9: {
               if("layout/fragment_frames_0".equals(tag)) {
                  return new StickerListBinding2(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for fragment_frames is invalid. Received: ", tag));
            }
            case 10: {
               if("layout/fragment_gallery_0".equals(tag)) {
                  return new AlbumBinding(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for fragment_gallery is invalid. Received: ", tag));
            }
            case 11: {
               if("layout/fragment_main_0".equals(tag)) {
                  return new HomeDrawerBinding(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for fragment_main is invalid. Received: ", tag));
            }
            case 12: {
               if("layout/fragment_photo_camera_preview_0".equals(tag)) {
                  return new PhotoEditBinding(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for fragment_photo_camera_preview is invalid. Received: ", tag));
            }
            case 13: {
               if("layout/fragment_photo_preview_0".equals(tag)) {
                  return new PreviewBinding(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for fragment_photo_preview is invalid. Received: ", tag));
            }
            case 14: {
               if("layout/fragment_preview_collage_0".equals(tag)) {
                  return new EditorBindingImpl(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for fragment_preview_collage is invalid. Received: ", tag));
            }
            case 15: {
               if("layout/fragment_sticker_0".equals(tag)) {
                  return new TabsBindingImpl(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for fragment_sticker is invalid. Received: ", tag));
            }
            case 16: {
               if("layout/fragment_stickers_0".equals(tag)) {
                  return new StickerListBindingImpl(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for fragment_stickers is invalid. Received: ", tag));
            }
            case 17: {
               if("layout/fragment_web_infor_0".equals(tag)) {
                  return new WebInfoBinding(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for fragment_web_infor is invalid. Received: ", tag));
            }
            case 18: {
               if("layout/item_collage_0".equals(tag)) {
                  return new PuzzleItemBinding(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for item_collage is invalid. Received: ", tag));
            }
            case 19: {
               if("layout/item_color_picker_0".equals(tag)) {
                  return new ItemBinding(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for item_color_picker is invalid. Received: ", tag));
            }
            case 20: {
               if("layout/item_frame_0".equals(tag)) {
                  return new ItemCheckBinding(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for item_frame is invalid. Received: ", tag));
            }
            case 21: {
               if("layout/item_gallery_0".equals(tag)) {
                  return new ItemImageBinding(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for item_gallery is invalid. Received: ", tag));
            }
            case 22: {
               if("layout/item_preview_0".equals(tag)) {
                  return new ItemPreviewDetailBinding(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for item_preview is invalid. Received: ", tag));
            }
            case 23: {
               if("layout/item_select_font_0".equals(tag)) {
                  return new FontInfoBinding(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for item_select_font is invalid. Received: ", tag));
            }
            case 24: {
               if("layout/item_sticker_0".equals(tag)) {
                  return new StickerItemBindingImpl(component, view);
               }
               throw new IllegalArgumentException(ObjectBuilders.concatObject("The tag for item_sticker is invalid. Received: ", tag));
            }
         }
      }
      // Reached only for a layout id with no entry in LAYOUT_IDS, since every index from 1 to 24
      // returns or throws inside the switch.
      return null;
   }

   /**
    * Variant for layouts whose root is several views. A null or empty array gives null. For a
    * mapped layout, the first view's tag must be non-null or a RuntimeException is thrown. No
    * binding is constructed in this method, so every path that does not throw returns null.
    */
   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      if(views == null || views.length == 0) {
         return null;
      }
      int localizedLayoutId = LAYOUT_IDS.get(layoutId);
      if(localizedLayoutId > 0) {
         Object tag = views[0].getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
      }
      return null;
   }

   static {
      // Runs once when the class loads, before any lookup. The index given to each layout is the
      // case number in getDataBinder that builds its binding, so a new layout needs both an entry
      // here and a case there. The 24 entries fill the capacity given to LAYOUT_IDS.
      LAYOUT_IDS.put(R.layout.dialog_image_app, 1);
      LAYOUT_IDS.put(R.layout.fragment_add_text, 2);
      LAYOUT_IDS.put(R.layout.fragment_camera, 3);
      LAYOUT_IDS.put(R.layout.fragment_collage, 4);
      LAYOUT_IDS.put(R.layout.fragment_crop, 5);
      LAYOUT_IDS.put(R.layout.fragment_edit_photo, 6);
      LAYOUT_IDS.put(R.layout.fragment_filter, 7);
      LAYOUT_IDS.put(R.layout.fragment_frame, 8);
      LAYOUT_IDS.put(R.layout.fragment_frames, 9);
      LAYOUT_IDS.put(R.layout.fragment_gallery, 10);
      LAYOUT_IDS.put(R.layout.fragment_main, 11);
      LAYOUT_IDS.put(R.layout.fragment_photo_camera_preview, 12);
      LAYOUT_IDS.put(R.layout.fragment_photo_preview, 13);
      LAYOUT_IDS.put(R.layout.fragment_preview_collage, 14);
      LAYOUT_IDS.put(R.layout.fragment_sticker, 15);
      LAYOUT_IDS.put(R.layout.fragment_stickers, 16);
      LAYOUT_IDS.put(R.layout.fragment_web_infor, 17);
      LAYOUT_IDS.put(R.layout.item_collage, 18);
      LAYOUT_IDS.put(R.layout.item_color_picker, 19);
      LAYOUT_IDS.put(R.layout.item_frame, 20);
      LAYOUT_IDS.put(R.layout.item_gallery, 21);
      LAYOUT_IDS.put(R.layout.item_preview, 22);
      LAYOUT_IDS.put(R.layout.item_select_font, 23);
      LAYOUT_IDS.put(R.layout.item_sticker, 24);
   }

   /**
    * Returns a one-element list holding the data binding library's base adapters mapper, so
    * layouts handled there are resolved alongside these.
    */
   @Override
   public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
   }

   /**
    * The layout of a root tagged "layout/<name>_0", or 0 for any other tag.
    */
   @Override
   public int getLayoutId(String tag) {
      // Only tags with both the "layout/" prefix and the "_0" suffix are parsed; null and every
      // other tag give 0 without any reflection.
      if (tag != null && tag.startsWith("layout/") && tag.endsWith("_0")) {
         // The layout name is the text between prefix and suffix: "layout/item_sticker_0" gives
         // "item_sticker".
         String name = tag.substring("layout/".length(), tag.length() - "_0".length());
         try {
            // Reads the static int field of that name from R.layout. getInt(null) works because
            // the field is static, so the example returns the value of R.layout.item_sticker.
            return R.layout.class.getField(name).getInt(null);
         } catch (ReflectiveOperationException e) {
            // A name with no matching R.layout field maps to 0 instead of throwing.
            return 0;
         }
      }
      return 0;
   }

   /**
    * Binding variable 4 is the screen's view model in every layout.
    */
   @Override
   public String convertBrIdToString(int localId) {
      // Only id 4 has a name; every other id, including 0 and negatives, returns null.
      return localId == 4 ? "viewModel" : null;
   }
}
