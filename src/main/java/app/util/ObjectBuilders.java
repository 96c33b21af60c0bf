/*
 * Static helpers that each run a small fixed series of steps. Some add an item to a list and build
 * a new object, some append text to a builder and return its string, and the rest join values by
 * concatenation. Nothing is kept between calls, and builders passed in are changed in place.
 */
package app.util;

import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;

import com.xiaopo.flying.puzzle.slant.SlantArea;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ObjectBuilders {

    /**
     * item goes into list, and the returned config is built only from first and second.
     */
    public static SurfaceConfig addAndCreate(List list, SurfaceConfig item, SurfaceConfig.ConfigType first, SurfaceConfig.ConfigSize second) {
        list.add(item);
        return SurfaceConfig.create(first, second);
    }
    /**
     * Adds to both lists, then returns a new, empty SurfaceCombination unrelated to either.
     */
    public static SurfaceCombination addAndCreateWithList(List list, SurfaceConfig item, ArrayList otherList, SurfaceCombination otherItem) {
        list.add(item);
        otherList.add(otherItem);
        return new SurfaceCombination();
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * builder keeps the appended text after the call, and the returned string is a copy taken at
     * that moment.
     */
    public static String appendTwo(StringBuilder builder, String b, String c) {
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String b) {
        return new StringBuilder().append(b);
    }

    public static StringBuilder newBuilderWithInt(String b, int i, String suffix) {
        // For example, "size ", 3 and "px" give "size 3px".
        return new StringBuilder().append(b).append(i).append(suffix);
    }

    /**
     * The fragment is appended through its toString, then the whole builder is logged at debug
     * level under tag.
     */
    public static void logFragment(StringBuilder builder, Fragment fragment, String tag) {
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }


    public static SlantArea addAndCopy(ArrayList arrayList, SlantArea item, SlantArea source) {
        arrayList.add(item);
        // The returned area is built from source, not from the item just added.
        return new SlantArea(source);
    }

    public static String buildString(int i, String a, String b, String c) {
        // i sets only the builder's starting capacity. It adds no text and does not limit the
        // length.
        return new StringBuilder(i).append(a).append(b).append(c).toString();
    }

    public static String appendRecyclerState(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView.toString());
        return builder.toString();
    }

    public static String concatInt(String a, int b) {
        return a + b;
    }

    public static String concatUri(String a, Uri uri) {
        return a + uri;
    }

    public static String concatFragment(String a, Fragment fragment, String suffix) {
        return a + fragment + suffix;
    }

    public static String concatObject(String a, Object value) {
        // A null value, like a null uri or fragment in the helpers above, appears as the text
        // "null".
        return a + value;
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
