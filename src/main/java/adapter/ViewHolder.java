/*
 * Holds one inflated row view together with the layout id it came from and the row position. It
 * caches child lookups by id, so repeated binding of a recycled row skips findViewById. The
 * inflated root carries this holder as its tag, which is how getHolder recovers the holder from a
 * recycled convertView.
 */
package adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    public int layoutId;
    public SparseArray<View> childViews = new SparseArray<>();
    public View itemView;
    public int position;
    public Context context;
    public SparseArray<View> cachedViews = new SparseArray<>();

    public ViewHolder(Context context, int position, ViewGroup parent, int layoutId) {
        this.layoutId = layoutId;
        this.itemView = this.childViews.get(layoutId);
        this.position = position;
        this.context = context;
        if (this.itemView == null) {
            // childViews is still empty here, so each new holder inflates its layout without
            // attaching it to parent, which only supplies layout params.
            this.itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            this.childViews.put(layoutId, this.itemView);
            this.itemView.setTag(this);
        }
    }

    public <T extends View> T findView(int viewId) {
        View view = this.cachedViews.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            // A missing id stores null, which the next lookup treats as a miss and searches again;
            // the caller's target type decides the unchecked cast.
            this.cachedViews.put(viewId, view);
        }

        return (T) view;
    }

    public ViewHolder() {
        this.childViews = new SparseArray();
    }

    public View getViewById(int layoutId) {
        return this.childViews.get(layoutId);
    }


    public View getFirstChildView() {
        return this.childViews.valueAt(0);
    }

    public int getLayoutId() {
        return this.layoutId;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public <T extends ViewHolder> T getHolder(Context context, int position, View convertView, ViewGroup parent, int layoutId) {
        T holder;
        if (convertView == null) {
            holder = (T) new ViewHolder(context, position, parent, layoutId);
        } else {
            holder = (T) convertView.getTag();
            if (holder.getLayoutId() != layoutId) {
                holder = (T) new ViewHolder(context, position, parent, layoutId);
            }
            holder.setPosition(position);
        }
        return holder;
    }

}
