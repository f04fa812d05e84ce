/*
 * Maps an integer type to its drawable, display name, colour and title in the supplied context's
 * resources. Only types 2, 3, 4 and 5 have their own resources; every other value, including 0, 1
 * and negatives, falls back to the default resource. All four methods share the same chain of
 * checks, so adding a type means extending each chain.
 */
package app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zennerel.force.R;

public class TypeResources {
    public static Drawable getDrawableForType(Context context, int type) {
        // Each test that fails to match passes control to the next; for type 4 the checks against
        // 2 and 3 are true, the check against 4 is false, so ic_type_4 is loaded.
        return type != 2 ? type != 3 ? type != 4 ? type != 5 ? context.getResources().getDrawable(R.mipmap.ic_type_default) : context.getResources().getDrawable(R.mipmap.ic_type_5) : context.getResources().getDrawable(R.mipmap.ic_type_4) : context.getResources().getDrawable(R.mipmap.ic_type_3) : context.getResources().getDrawable(R.mipmap.ic_type_2);
    }

    public static String getStringForType(Context context, int type) {
        // Same chain as the drawable lookup; type 7 passes all four tests and yields the default
        // name.
        return type != 2 ? type != 3 ? type != 4 ? type != 5 ? context.getResources().getString(R.string.type_name_default) : context.getResources().getString(R.string.type_name_5) : context.getResources().getString(R.string.type_name_4) : context.getResources().getString(R.string.type_name_3) : context.getResources().getString(R.string.type_name_2);
    }

    public static int getColorForType(Context context, int type) {
        // The colour comes back as a packed int.
        return type != 2 ? type != 3 ? type != 4 ? type != 5 ? context.getResources().getColor(R.color.type_color_default) : context.getResources().getColor(R.color.type_color_5) : context.getResources().getColor(R.color.type_color_4) : context.getResources().getColor(R.color.type_color_3) : context.getResources().getColor(R.color.type_color_2);
    }

    public static String getTitleForType(Context context, int type) {
        return type != 2 ? type != 3 ? type != 4 ? type != 5 ? context.getResources().getString(R.string.type_title_default) : context.getResources().getString(R.string.type_title_5) : context.getResources().getString(R.string.type_title_4) : context.getResources().getString(R.string.type_title_3) : context.getResources().getString(R.string.type_title_2);
    }
}
