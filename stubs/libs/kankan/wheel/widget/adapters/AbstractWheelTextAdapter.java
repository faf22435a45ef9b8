// Stand-in for android-wheel's AbstractWheelTextAdapter: a wheel adapter that makes one item view
// per index from a layout and the item's text, and tells its observers when the data changed.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;

    private final DataSetObservable observers = new DataSetObservable();

    /** itemResource: the item layout, or 0 / -1 for a plain TextView. */
    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * Returns the view of the item at index, reusing convertView when given. When the view is a
     * TextView its text is set from getItemText; otherwise the subclass sets the text.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            view = itemResourceId > 0
                    ? inflater.inflate(itemResourceId, parent, false)
                    : new TextView(context);
        }
        if (view instanceof TextView) {
            ((TextView) view).setText(getItemText(index));
        }
        return view;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }

    /** Tells the registered observers that the items changed. */
    protected void notifyDataChangedEvent() {
        observers.notifyChanged();
    }
}
