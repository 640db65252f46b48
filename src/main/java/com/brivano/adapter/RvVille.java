/*
 * Shows a paged, searchable list of cities for the selected country. The constructor builds the
 * search wrapper with the country code current at that moment and requests page 1 for the empty
 * query. search() resets the query, page counter and end flag, empties the list and requests page
 * 1 again. Binding the last row requests the next page unless the end was reached or the progress
 * bar is visible, so the bar also works as an in-flight flag. Results are appended, or replace the
 * list when the wrapper passes clearList; an empty page marks the end, and tapping a row hands its
 * city to the listener.
 */
package com.brivano.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.jalretor.radiolib.objet.TabVille;
import com.jalretor.radiolib.objet.Ville;
import com.jalretor.radiolib.wrapper.WrapperVilleSearch;
import com.obtalin.ravenesslibrary.divers.MyWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RvVille extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List villes = new ArrayList();
    MainActivity activity;
    ProgressBar progressBar;
    WrapperVilleSearch searchWrapper;
    String query = "";
    /**
     * Next page to request: each call passes page++, so page 1 is sent and the counter is left at
     * 2.
     */
    private int page = 1;
    /**
     * Set when a page comes back with no cities; it blocks further paging until search() resets
     * it.
     */
    private boolean endReached = false;
    OnEvent listener;

    public interface OnEvent {
        void onVilleSelected(Ville ville);
    }

    public RvVille(MainActivity activity, ProgressBar progressBar, OnEvent listener) {
        this.listener = listener;
        this.activity = activity;
        this.progressBar = progressBar;
        initWrapper();
        searchWrapper.execute(query, page++);
    }

    @Override
    public int getItemCount() {
        return villes.size();
    }

    public void initWrapper() {
        // The country code is copied into the wrapper here, so a later country change reaches the
        // search only if initWrapper is called again.
        searchWrapper = new WrapperVilleSearch(activity.api, activity.myBddParam.getPaysSelected().CODE, new MyWrapper.MyOnEventLoading() {
            @Override
            public void endLoading() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void startLoading() {
                progressBar.setVisibility(View.VISIBLE);
            }
        }, new WrapperVilleSearch.OnEvent() {

            @Override
            public void onGetData(TabVille tabVille, boolean clearList) {
                // The wrapper decides whether the received page replaces the list or is appended
                // to it.
                if (clearList) {
                    villes.clear();
                }
                villes.addAll(Arrays.asList(tabVille.VILLES));
                notifyDataSetChanged();
                // The bar is hidden here as well as in endLoading; onBindViewHolder reads it to
                // decide whether another page may be requested.
                progressBar.setVisibility(View.GONE);
                // For example, if page 3 returns zero cities, endReached becomes true and page 4
                // is never requested by scrolling.
                if (tabVille.VILLES.length == 0) {
                    endReached = true;
                }
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // With 20 cities loaded, binding position 19 requests the next page. The bar is made
            // visible before the request is sent, so binding that row again will not send a
            // duplicate while the bar is showing.
            if (position == villes.size() - 1 && !endReached && progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
                searchWrapper.execute(query, page++);
            }
            Ville p = (Ville) villes.get(position);
            switch (holder.getItemViewType()) {
                case 0:
                    ViewHolderVille viewHolderVille = (ViewHolderVille) holder;
                    viewHolderVille.update(p);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ViewHolderVille extends RecyclerView.ViewHolder {
        public View v;
        TextView textView;

        public ViewHolderVille(View itemView) {
            super(itemView);
            this.v = itemView;
            textView = itemView.findViewById(R.id.tv_text);
            textView.setTypeface(activity.mf.getDefautRegular());
        }

        public void update(Ville ville) {
            try {
                // The click handler is set again on each bind so it captures the city currently
                // shown in this recycled row.
                v.setOnClickListener(view -> {
                    listener.onVilleSelected(ville);
                });
                textView.setText(ville.getComplet());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.cell_ville, parent, false);
        return new ViewHolderVille(v);
    }

    /**
     * Resets all paging state before the request, so the results for the new query start from page
     * 1.
     */
    public void search(String query) {
        this.query = query;
        endReached = false;
        this.page = 1;
        villes.clear();
        notifyDataSetChanged();
        // Sends page 1 and leaves the counter at 2, so scrolling continues with page 2.
        searchWrapper.execute(query, page++);

    }
}
