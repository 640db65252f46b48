/*
 * Drives a category panel that starts hidden, shows categories in a grid, and reports a tapped
 * category to the single CategorySelectListener given to setListener. The constructor routes the
 * adapter's click callback to that listener, and setContentVisible(true) refreshes the adapter
 * each time before showing the panel.
 */
package app.panels;

import adapters.CategoryAdapter;

import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.jalretor.radiolib.objet.Categorie;

public class CategoryGridView {
    View view;
    RecyclerView recyclerView;
    public CategoryAdapter adapter;
    GridLayoutManager layoutManager;
    TextView titleView;

    MainActivity activity;
    protected CategorySelectListener listener=null;
    public CategoryGridView(View view, MainActivity activity) {
        this.activity=activity;
        this.view=view;
        // An empty click listener makes the root clickable, so taps on the panel are consumed
        // instead of reaching views beneath it.
        view.setOnClickListener(v -> {});
        recyclerView = view.findViewById(R.id.I1);
        titleView=view.findViewById(R.id.x2);
        adapter = new CategoryAdapter(activity, view.findViewById(R.id.i1));
        adapter.setOnCategoryClickListener(new CategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(Categorie categorie) {
                // Forwards the tap to whichever listener setListener last stored.
                listener.onCategorySelected(categorie);
            }
        });
        titleView.setTypeface(activity.fontProvider.getTypeface());
        recyclerView.setAdapter(adapter);
        // The column count is a string resource parsed as an integer, so "3" gives three columns;
        // a non-numeric value would throw NumberFormatException.
        layoutManager =new GridLayoutManager(activity, Integer.parseInt(activity.getString(R.string.u)));
        recyclerView.setLayoutManager(layoutManager);
        // The panel starts hidden, and this hiding path never triggers a load.
        setContentVisible(false);
        // Tapping the title hides the panel and also closes the activity's alarm timer.
        titleView.setOnClickListener(v -> {
            setContentVisible(false);
            activity.alarmTimer.close();
        });
    }
    public boolean isVisibleState(){
        return view.getVisibility() == View.VISIBLE;
    }
    public void reload() {
        adapter.load();
    }
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-reads the same resource so the grid uses whatever value applies to the new
        // configuration.
        layoutManager.setSpanCount(Integer.parseInt(activity.getString(R.string.u)));
    }
    public void setContentVisible(boolean visible) {
        if(visible){
            // Existing rows are redrawn and the adapter loads again on every show, not only the
            // first.
            adapter.notifyDataSetChanged();
            reload();
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }
    public interface CategorySelectListener {
        void onCategorySelected(Categorie categorie);
    }
    public void setListener(CategorySelectListener listener){
        this.listener=listener;
    }
}
