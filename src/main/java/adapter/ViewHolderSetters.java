package adapter;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.Adapter;

/**
 * 定义控件通用的抽象方法
 */
public interface ViewHolderSetters<T extends ViewHolder> {
    /**
     * 设置透明度
     *
     * @param viewId 控件id
     * @param alpha 透明度
     * @return BaseViewHolder
     */
    T setAlpha(int viewId, float alpha);

    /**
     * The view must implement Checkable.
     */
    T setChecked(int viewId, boolean checked);

    T setTypeface(int viewId, Typeface typeface);

    T setTextColor(int viewId, int color);

    T setTopDrawable(int viewId, Drawable drawable);

    /**
     * True shows the view. False hides it with GONE in SetterViewHolder, so the view also gives up
     * its layout space.
     */
    T setVisibility(int viewId, boolean visible);

    /**
     * View.setTag(int, Object) needs key to be an app resource id, or it throws
     * IllegalArgumentException.
     */
    T setTagWithKey(int viewId, int key, Object tag);

    /**
     * Max is set before progress, so a progress above the old max is not clamped to it.
     */
    T setProgressAndMax(int viewId, int progress, int max);

    T setImageDrawable(int viewId, Drawable drawable);

    T setTag(int viewId, Object tag);

    /**
     * In SetterViewHolder a null or empty uri leaves the current image unchanged.
     */
    T setImageUri(int viewId, String uri);

    T setDrawableRes(int viewId, int drawableId);

    T setImageBitmap(int viewId, Bitmap bitmap);

    T setImageResource(int viewId, int resId);

    T setText(int viewId, String text);

    T setProgress(int viewId, int progress);

    /**
     * 将指定的控件设置一些Typeface和相关设置
     * @param typeface typeface
     * @param viewIds  id
     * @return BaseViewHolder
     */
    T setTypefaceToViews(Typeface typeface, int... viewIds);

    /**
     * 设置控件文字颜色，color资源id
     * @param viewId 控件id
     * @param colorRes color资源id
     * @return BaseViewHolder
     */
    T setTextColorRes(int viewId, int colorRes);

    T setBackground(int viewId, Drawable drawable);

    T setBackgroundRes(int viewId, int resId);

    T setAdapter(int viewId, Adapter adapter);

    T setMax(int viewId, int max);

    /**
     * 设置背景颜色
     * @param viewId 控件id
     * @param color  颜色值
     * @return BaseViewHolder
     */
    T setBackgroundColor(int viewId, int color);
}
