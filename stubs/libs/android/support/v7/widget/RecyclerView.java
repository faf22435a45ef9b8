// Stands in for android.support.v7.widget.RecyclerView (support library v7): a plain vertical
// list. It makes one ViewHolder per item of its Adapter, shows the item views in a LinearLayout
// inside a ScrollView, and binds them again on notifyDataSetChanged (reusing the holders it has).
// It does not recycle views while scrolling; the layout manager is kept but not consulted.
package android.support.v7.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {

    public static final long NO_ID = -1;

    /** Makes and binds the holders of the list's items. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final DataSetObservable observable = new DataSetObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        /** Binds every item again. */
        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        void registerObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        void unregisterObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }

    /** Holds the view of one item. */
    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Places the items; this list always stacks them vertically. */
    public abstract static class LayoutManager {
    }

    private final LinearLayout list;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindAll();
        }
    };
    private Adapter<?> adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.unregisterObserver(observer);
        }
        holders.clear();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerObserver(observer);
        }
        bindAll();
    }

    /** Shows one bound holder per item, reusing the earlier holders of the same view type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bindAll() {
        list.removeAllViews();
        List<ViewHolder> old = new ArrayList<>(holders);
        holders.clear();
        if (adapter == null) {
            return;
        }
        Adapter raw = adapter;
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int viewType = adapter.getItemViewType(position);
            ViewHolder holder = null;
            for (int i = 0; i < old.size(); i++) {
                if (old.get(i).itemViewType == viewType) {
                    holder = old.remove(i);
                    break;
                }
            }
            if (holder == null) {
                holder = adapter.onCreateViewHolder(this, viewType);
                holder.itemViewType = viewType;
            }
            raw.onBindViewHolder(holder, position);
            holders.add(holder);
            list.addView(holder.itemView);
        }
    }
}
