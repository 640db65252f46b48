/*
 * Shows an overlay panel of selectable categories in a grid whose column count comes from a string
 * resource, and forwards each pick to the listener registered with setOnEvent. The panel starts
 * hidden. Showing it refreshes and reloads the adapter, and the OK button hides it again.
 */
package com.brivano.view.page;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.adapter.RvCategorieSelection;
import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.jalretor.radiolib.objet.Categorie;

public class PageCategorie {

    View root;
    MainActivity activity;
    public RvCategorieSelection rvCategorieSelection;
    RecyclerView recyclerView;
    protected onEvent onEvent = null;
    GridLayoutManager gridLayoutManager;
    TextView tvOk;

    public PageCategorie(View root, MainActivity activity){
        this.activity = activity;
        this.root = root;
        // An empty listener makes the overlay clickable, so taps do not fall through to views
        // behind it.
        this.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        recyclerView = this.root.findViewById(R.id.rv_categorie);
        tvOk = this.root.findViewById(R.id.tv_ok);
        rvCategorieSelection = new RvCategorieSelection(activity, (ProgressBar) root.findViewById(R.id.pb_cat));
        rvCategorieSelection.setOnEventListener(new RvCategorieSelection.OnEventRecycleView() {
            @Override
            public void onCategorieSelected(Categorie categorie) {
                // onEvent must be set before the first pick, since it is called here without a
                // null check.
                onEvent.onCategorieSelected(categorie);
            }
        });
        tvOk.setTypeface(activity.mf.getDefautBold());
        recyclerView.setAdapter(rvCategorieSelection);
        // The resource holds the column count as text; a value that is not a plain integer makes
        // parseInt throw.
        gridLayoutManager = new GridLayoutManager(activity,  Integer.parseInt(activity.getString(R.string.gridview_nb_case_categorie_selection)));
        recyclerView.setLayoutManager(gridLayoutManager);
        setDisplayed(false);


        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDisplayed(false);
                activity.barMenu.refreshWhenClavier();
            }
        });
    }



    public boolean isDisplayed(){
        return root.getVisibility() == View.VISIBLE;
    }
    public void setDisplayed(boolean displayed){
        if(displayed){
            rvCategorieSelection.notifyDataSetChanged();
            load();
            root.setVisibility(View.VISIBLE);
        } else{
            root.setVisibility(View.GONE);
        }

    }

    public void load(){
        rvCategorieSelection.load();
    }

    public void setOnEvent(onEvent event){
        onEvent = event;
    }

    public interface onEvent{
        void onCategorieSelected(Categorie categorie);
    }
    /**
     * Re-reads the column count, because the resource may hold a different value for the new
     * configuration, such as another orientation.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        gridLayoutManager.setSpanCount(Integer.parseInt(activity.getString(R.string.gridview_nb_case_categorie_selection)));
    }
}
