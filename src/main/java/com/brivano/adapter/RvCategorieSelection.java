/*
 * Shows a selectable list of the categories fetched for the currently selected country, always
 * headed by an "all" entry. load() asks the wrapper for data only when no request is pending and
 * the list is empty, and it first empties the list whenever the country code differs from the one
 * last requested. The wrapper callbacks then rebuild the list, hide the progress bar and clear the
 * loading flag. Tapping a row stores its ID in selectedCategorieId, redraws every row so the check
 * mark moves, and passes the category to the listener set through setOnEventListener.
 */
package com.brivano.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.jalretor.radiolib.objet.Categorie;
import com.jalretor.radiolib.objet.Categories;
import com.jalretor.radiolib.wrapper.WrapperCategorie;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RvCategorieSelection extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are highlighted by comparing their ID to this value, so a row whose ID is 0 shows as
     * selected until a tap changes it.
     */
    public int selectedCategorieId = 0;
    List categories = new ArrayList();
    MainActivity activity;
    /**
     * Keeps load() from sending a second request while one is pending; both wrapper callbacks
     * reset it.
     */
    boolean loading = false;
    WrapperCategorie wrapper;
    ProgressBar progressBar;
    /**
     * Country code sent with the last request, compared in load() to detect a country change; it
     * is recorded when the request is sent, not when data arrives.
     */
    String lastCountryCode = "";
    public interface OnEventRecycleView {
        void onCategorieSelected(Categorie categorie);
    }
    private OnEventRecycleView listener = null;

    /**
     * The progress bar starts hidden and no request is sent here; data is fetched only once load()
     * is called.
     */
    public RvCategorieSelection(MainActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.progressBar.setVisibility(View.GONE);
        wrapper = new WrapperCategorie(activity.api);
        wrapper.setOnEvent(new WrapperCategorie.OnEventDataReceived() {
            @Override
            public void OnError(String s) {
                progressBar.setVisibility(View.GONE);
                loading = false;
            }

            @Override
            public void OnGetData(Categories c) {
                applyCategories(Arrays.asList(c.CATEGORIES));
                progressBar.setVisibility(View.GONE);
                loading = false;
            }
        });
    }

    private void applyCategories(List list) {
        replaceCategories(list);
    }

    /**
     * The list size is always the server count plus one: for example, 5 received categories give 6
     * rows, with the "all" entry at position 0.
     */
    private void replaceCategories(List list) {
        categories.clear();
        categories.add(Categorie.createDefautAll(activity.getString(R.string.all)));
        categories.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void load() {
        // A country change empties the list so that the isEmpty check below lets a new request
        // through; for the same country with data already loaded, load() does nothing.
        if(!lastCountryCode.equals(activity.myBddParam.getPaysSelected().CODE)) {
            categories.clear();
            notifyDataSetChanged();
        }
        if (!loading && categories.isEmpty()) {
            loading = true;
            progressBar.setVisibility(View.VISIBLE);
            wrapper.execute(activity.myBddParam.getPaysSelected().CODE);
            lastCountryCode = activity.myBddParam.getPaysSelected().CODE;
        }
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // RecyclerView's default view type is 0, which is what getItemViewType gives here, so
        // every row takes the first case; any exception during binding is printed and the row is
        // left unbound.
        try {
            Categorie categorie = (Categorie) categories.get(position);
            switch (holder.getItemViewType()) {
                case 0:
                    ViewHolderCategorie viewHolderCategorie = (ViewHolderCategorie) holder;
                    viewHolderCategorie.update(categorie);
                    break;
                default:
                    break;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public class ViewHolderCategorie extends RecyclerView.ViewHolder {
        public View v;
        TextView labelView;
        LinearLayout container;
        ImageView checkView;
        public ViewHolderCategorie(View itemView) {
            super(itemView);
            this.v = itemView;
            labelView = itemView.findViewById(R.id.tv_libelle);
            container = itemView.findViewById(R.id.ll_cat);
            checkView = itemView.findViewById(R.id.iv_check);
            labelView.setTypeface(activity.mf.getDefautBold());
        }

        public void update(Categorie categorie) {
            try {
                // The selected row gets the highlight colour and a visible check mark; every other
                // row gets the other colour with the check hidden.
                if (categorie.ID == selectedCategorieId) {
                    labelView.setTextColor(ContextCompat.getColor(activity, R.color.pagePlayerNomRadio));
                    checkView.setVisibility(View.VISIBLE);
                } else {
                    labelView.setTextColor(ContextCompat.getColor(activity, R.color.categoerieSelected));
                    checkView.setVisibility(View.GONE);
                }
                labelView.setText(categorie.LIBELLE);
                // The click handler is set again on each bind so it captures the category
                // currently shown in this recycled row.
                container.setOnClickListener(view -> {
                    selectedCategorieId = categorie.ID;
                    // A full redraw is needed because the row that was selected before must also
                    // lose its check mark; the listener is told only after that redraw has been
                    // requested.
                    notifyDataSetChanged();
                    listener.onCategorieSelected(categorie);
                });
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.cell_categorie, parent, false);
        return new ViewHolderCategorie(v);
    }

    /**
     * Until this is called the listener stays null, and a tap on a row reaches the listener call
     * with that null value.
     */
    public void setOnEventListener(OnEventRecycleView listener) {
        this.listener = listener;
    }
}
