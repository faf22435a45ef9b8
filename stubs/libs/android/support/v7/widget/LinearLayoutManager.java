// Stands in for android.support.v7.widget.LinearLayoutManager (support library v7): the vertical
// layout that this RecyclerView stand-in always uses.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
