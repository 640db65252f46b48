/*
 * Renders a row of tabs from mList, marking the tab whose order string equals selectedOnglet with
 * the selected colour and an arrow. The "FAVORIS" tab also shows a count, nbFav, which plusUn,
 * moinsUn and setNbFav change, each redrawing every row. Tapping a tab notifies the listener,
 * scrolls the layout manager so a neighbouring tab stays in view, and refreshes the activity's
 * menu bar. setLayoutManager has to be called before any tap, because the click handler scrolls
 * through that manager.
 */
package com.brivano.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.onglet_order.EltOngletOrder;
import com.obtalin.ravenesslibrary.divers.MyFonts;

import java.util.ArrayList;
import java.util.List;

public class RvOnglet extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller fills this list and must notify the adapter itself; nothing in this class adds to
     * it.
     */
    public List<EltOngletOrder> mList =new ArrayList<>();

    MainActivity activity;
    /**
     * Read from storage once in the constructor; this class only reads it afterwards, and a tap
     * does not change it here.
     */
    public String selectedOnglet;
    OnEvent listener;
    LinearLayoutManager layoutManager;
    /**
     * Count shown after the FAVORIS label; moinsUn applies no lower bound to it.
     */
    int nbFav = 0;

    public void setLayoutManager(LinearLayoutManager llm) {
        layoutManager = llm;
    }

    public interface OnEvent {
        void onOngletSelected(EltOngletOrder order);
    }
    public RvOnglet(MainActivity activity, OnEvent listener) {
        this.listener = listener;
        this.activity = activity;
        selectedOnglet = activity.myBddParam.getOngletOrderSelected();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {

            EltOngletOrder ongletOrder = mList.get(position);
            switch (holder.getItemViewType()) {
                case 0:
                    MyViewHolder myViewH =  (MyViewHolder) holder;
                    myViewH.update(ongletOrder, position);
                    break;
                default:
                    break;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView labelView;
        public View v;
        private ImageView arrowView;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.v = itemView;
            MyFonts.setFontForAll(itemView, activity.mf.getDefautBold());
            arrowView = itemView.findViewById(R.id.iv_fleche);
            labelView = itemView.findViewById(R.id.tv_libelle);
        }

        public void update(EltOngletOrder ongletOrder, int position) {
            try {

                // With libelle "Favoris" and nbFav 3, the label reads "Favoris 3"; every other tab
                // shows its libelle alone.
                if (ongletOrder.getOrder().equals("FAVORIS")) {

                    labelView.setText(ongletOrder.libelle + " " + nbFav);
                } else {
                    labelView.setText(ongletOrder.libelle);
                }
                labelView.invalidate();
                labelView.requestLayout();
                // The same comparison with selectedOnglet drives both the colour and the arrow, so
                // they always agree.
                labelView.setTextColor(ContextCompat.getColor(activity, selectedOnglet.equals(ongletOrder.getOrder()) ? R.color.onglet_order_libelle_selected : R.color.onglet_order_libelle_unselected));
                arrowView.setVisibility(selectedOnglet.equals(ongletOrder.getOrder()) ? View.VISIBLE : View.GONE);

                v.setOnClickListener((view) -> {
                    // The listener is told first; the scroll and the menu refresh follow, using
                    // the position captured when the row was bound.
                    listener.onOngletSelected(ongletOrder);
                    // scroll to visible
                    if(position > 0 && position < mList.size()-1) {
                        // For a middle tab, the view scrolls one step past it so that the next tab
                        // is visible, except at position 1, where it scrolls back to 0. With 6
                        // tabs, tapping 3 scrolls to 4 and tapping 1 scrolls to 0, while tapping 0
                        // or 5 scrolls to that tab itself.
                        if(position>=2)
                            layoutManager.scrollToPosition(position+1);
                        else
                            layoutManager.scrollToPosition(position-1);
                    }else{
                        layoutManager.scrollToPosition(position);
                    }
                    // fin scroll
                    activity.barMenu.refreshWhenClavier();
                });

            } catch (Exception e) { e.printStackTrace(); }
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.elt_onglet_order, parent, false);
        return new MyViewHolder(v);
    }

    public void moinsUn() {
        setNbFav(nbFav-1);
    }
    public void plusUn() {
        setNbFav(nbFav+1);
    }
    /**
     * Redraws every row so the FAVORIS label picks up the new count.
     */
    public void setNbFav(int n) {
        nbFav = n;
        notifyDataSetChanged();
    }


}
