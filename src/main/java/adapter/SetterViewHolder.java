/*
 * Row holder whose setters look a child up by id through the inherited cached findView, cast it to
 * the widget type they need, apply one value and return this, so a row's bindings chain in one
 * expression. A setter throws ClassCastException when the id names a view of another type, and
 * NullPointerException when the row lacks the id. Remote images go through Glide, and loadImage
 * and loadImageWithOptions share one lazily built requestOptions. getHolder is the factory
 * BaseListAdapter calls for each row.
 */
package adapter;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 通用的控件设置方法，均返回自身以便链式调用
 */
public class SetterViewHolder extends ViewHolder implements ViewHolderSetters<SetterViewHolder> {
    /**
     * Built by whichever of loadImage or loadImageWithOptions runs first on this holder and reused
     * by both afterwards, so later calls keep the first call's scale mode and placeholder and
     * their own placeholder argument has no effect.
     */
    public RequestOptions requestOptions;

    public SetterViewHolder(Context context, int position, ViewGroup parent, int layoutId) {
        super(context, position, parent, layoutId);
    }

    @Override
    public SetterViewHolder setText(int viewId, String text) {
        TextView textView = (TextView) findView(viewId);
        // Concatenating with an empty string means a null argument shows the literal text "null".
        textView.setText(text + "");
        return this;
    }


    @Override
    public SetterViewHolder setProgress(int viewId, int progress) {
        ProgressBar bar = (ProgressBar) findView(viewId);
        bar.setProgress(progress);
        return this;

    }


    public SetterViewHolder setEnabled(int viewId, boolean enabled) {
        // The target must be an ImageView even though enabled state exists on every View; any
        // other widget fails the cast.
        ImageView view = (ImageView) findView(viewId);
        view.setEnabled(enabled);
return this;

    }

    @Override
    public SetterViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = (ImageView) findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public SetterViewHolder setAdapter(int viewId, Adapter adapter) {
        AdapterView view = (AdapterView) findView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    @Override
    public SetterViewHolder setDrawableRes(int viewId, int drawableId) {
        return setImageDrawable(viewId, context.getResources().getDrawable(drawableId));
    }

    @Override
    public SetterViewHolder setTextColor(int viewId, int color) {
        TextView view = (TextView) findView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * 加载图片，请求选项在首次调用时创建并与loadImageWithOptions共用
     * @param viewId
     * @param uri
     * @param samllLoadingDrawable 占位图资源id
     * @return
     */
    public SetterViewHolder loadImage(int viewId, String uri, int samllLoadingDrawable) {
        ImageView view = (ImageView) findView(viewId);
        // Glide.with(context) ties the request to the lifecycle of the context this holder was
        // built with.
        RequestManager manager = Glide.with(context);
        if (requestOptions == null) {
            requestOptions = new RequestOptions().centerCrop()
                    .placeholder(samllLoadingDrawable)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        manager.load(uri).apply(requestOptions).into(view);
        return this;
    }

    /**
     * 加载图片，请求选项在首次调用时创建并与loadImage共用
     * @param viewId
     * @param uri
     * @param mLoadingDrawable 占位图资源id
     * @return
     */
    public SetterViewHolder loadImageWithOptions(int viewId, String uri, int mLoadingDrawable) {
        ImageView view = (ImageView) findView(viewId);
        RequestManager manager = Glide.with(context);
        if (requestOptions == null) {
            // fitCenter applies only if this is the first image call on the holder; after
            // loadImage has run, this call loads with center crop.
            requestOptions = new RequestOptions().fitCenter()
                    .placeholder(mLoadingDrawable)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        manager.load(uri).apply(requestOptions).into(view);
        return this;
    }

    /**
     * 加载圆角图片
     * @param viewId
     * @param uri
     * @return
     */
    public SetterViewHolder loadRoundedImage(int viewId, String uri) {
        // Center crop runs before RoundedCorners, whose argument is the corner radius in pixels,
        // so the corners are cut on the cropped image; the shared requestOptions are not applied
        // here.
        ImageView view = (ImageView) findView(viewId);
        RequestManager manager = Glide.with(context);
        ((RequestBuilder) manager.load(uri)
                .transform(new CenterCrop(), new RoundedCorners(8))).into(view);
        return this;
    }

    public SetterViewHolder setVisibilityCode(int viewId, int visibility) {
        View view = findView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    @Override
    public SetterViewHolder setImageResource(int viewId, int resId) {
        ImageView view = (ImageView) findView(viewId);
        view.setImageResource(resId);
        return this;
    }

    @Override
    public SetterViewHolder setTag(int viewId, Object tagObj) {
        // If viewId is the row root's own id, findViewById returns the root, and this overwrites
        // the holder tag that getHolder casts on reuse.
        findView(viewId).setTag(tagObj);
        return this;
    }

    @Override
    public SetterViewHolder setBackgroundRes(int viewId, int resId) {
        findView(viewId).setBackgroundResource(resId);
        return this;
    }

    @Override
    public SetterViewHolder setBackground(int viewId, Drawable drawable) {
        findView(viewId).setBackground(drawable);
        return this;
    }

    @Override
    public SetterViewHolder setMax(int viewId, int max) {
        ProgressBar bar = (ProgressBar) findView(viewId);
        bar.setMax(max);
        return this;
    }


    /**
     * CompoundButton.setChecked fires this listener whenever the checked state changes, so on a
     * recycled row the order of this call and setChecked decides whether restoring state triggers
     * the listener.
     */
    public SetterViewHolder setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        CompoundButton view = (CompoundButton) findView(viewId);
        view.setOnCheckedChangeListener(checkedChangeListener);
        return this;
    }

    @Override
    public SetterViewHolder setTypefaceToViews(final Typeface typeface, int... viewIds) {
        for (int id : viewIds) {
            final TextView view = (TextView) findView(id);
            view.setTypeface(typeface);
            // OR-ing in the subpixel flag keeps the view's other paint flags; an empty viewIds
            // list changes nothing.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }


    @Override
    public SetterViewHolder getHolder(Context context, int position, View convertView, ViewGroup parent, int layoutId) {
        SetterViewHolder setterViewHolder;
        if (convertView == null) {
            setterViewHolder = new SetterViewHolder(context, position, parent, layoutId);
        } else {
            setterViewHolder = (SetterViewHolder) convertView.getTag();
            if (setterViewHolder.getLayoutId() != layoutId) {
                setterViewHolder = new SetterViewHolder(context, position, parent, layoutId);
            }
            setterViewHolder.setPosition(position);
        }

        return setterViewHolder;
    }

    @Override
    public SetterViewHolder setTopDrawable(int viewId, Drawable drawable) {
        TextView view = (TextView) findView(viewId);

        // setCompoundDrawables draws with the drawable's existing bounds, so they are set here to
        // its minimum size; the null slots clear the left, right and bottom drawables.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables((Drawable) null, drawable, (Drawable) null, (Drawable) null);
        return this;
    }

    @Override
    public SetterViewHolder setChecked(int viewId, boolean checked) {
        Checkable view = (Checkable) findView(viewId);
        view.setChecked(checked);

        return this;
    }

    @Override
    public SetterViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView view = (TextView) findView(viewId);
        view.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    @Override
    public SetterViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = (TextView) this.findView(viewId);
        view.setTypeface(typeface);
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    @Override
    public SetterViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = (ImageView) findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    @Override
    public SetterViewHolder setImageUri(int viewId, String uri) {
        ImageView view = (ImageView) findView(viewId);
        // A null or empty uri leaves the current image in place, so a recycled row keeps the
        // previous row's image.
        if (!TextUtils.isEmpty(uri)) {
            view.setImageURI(Uri.parse(uri));
        }
        return this;
    }

    @Override
    public SetterViewHolder setTagWithKey(int viewId, int key, Object tag) {
        // View.setTag(int, Object) requires the key to be an application resource id and throws
        // IllegalArgumentException otherwise.
        findView(viewId).setTag(key, tag);
        return this;
    }


    public SetterViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
        return this;
    }

    @Override
    public SetterViewHolder setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);

        return this;
    }

    /**
     * Prototype constructor: itemView stays null, so any setter on such a holder throws
     * NullPointerException in findView; only getHolder is meaningful on it.
     */
    public SetterViewHolder() {
    }

    @Override
    public SetterViewHolder setAlpha(int viewId, float alpha) {
        View view = findView(viewId);
        view.setAlpha(alpha);
        return this;
    }
    public SetterViewHolder loadImageSimple(int viewId, String uri, int mLoadingDrawable) {
        ImageView view = (ImageView) findView(viewId);
        RequestManager manager = Glide.with(context);
        manager.load(uri)
                .into(view);
        return this;
    }

    @Override
    public SetterViewHolder setVisibility(int viewId, boolean visible) {
        // false maps to GONE, so the hidden view also gives up its layout space.
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public SetterViewHolder setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar bar = (ProgressBar) this.findView(viewId);
        // Max is set first because ProgressBar clamps progress to the current max. With an old max
        // of 100, setting progress 150 first would leave 100 even after max is raised to 200.
        bar.setMax(max);
        bar.setProgress(progress);
        return this;
    }
}
