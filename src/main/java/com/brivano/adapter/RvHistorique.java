/*
 * Lists the stored song history, each row showing an image, the radio name, a title and a delete
 * link. reload() replaces the whole list with what the activity's stored parameters return, shows
 * the empty-state text when there are no entries, and redraws. Nothing is shown until reload() is
 * first called. The delete link removes an entry by title through the player page's song manager,
 * then reloads this list and refreshes the player page's cloud view.
 */
package com.brivano.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.jalretor.radiolib.objet.ChansonITunes;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RvHistorique extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * reload() replaces this reference with the list returned by storage; the adapter never adds
     * to it.
     */
    List items = new ArrayList();
    MainActivity activity;
    TextView emptyView;
    public RvHistorique(MainActivity activity, TextView emptyView) {
        this.activity = activity;
        this.emptyView = emptyView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            ChansonITunes chansonITunes = (ChansonITunes) items.get(position);
            switch (holder.getItemViewType()) {
                case 0:
                    ViewHolderChanson viewHolderChanson = (ViewHolderChanson) holder;
                    viewHolderChanson.update(chansonITunes);
                    break;
                default:
                    break;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public class ViewHolderChanson extends RecyclerView.ViewHolder {
        public View v;
        TextView radioView;
        TextView titleView;
        CircleImageView imageView;
        TextView deleteView;
        public ViewHolderChanson(View itemView) {
            super(itemView);
            this.v = itemView;
            radioView = itemView.findViewById(R.id.tv_radio);
            titleView = itemView.findViewById(R.id.tv_titre);
            imageView = itemView.findViewById(R.id.iv_image);
            deleteView = itemView.findViewById(R.id.tv_supprimer);
            // OR-ing the underline flag into the current flags keeps the flags the view already
            // has.
            deleteView.setPaintFlags(deleteView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            titleView.setTypeface(activity.mf.getDefautBold());
            radioView.setTypeface(activity.mf.getDefautRegular());
        }

        public void update(ChansonITunes chansonITunes) {
            try {
                // With an empty image string the default picture is set directly; otherwise Glide
                // loads the image, showing that same default picture until it arrives.
                if (chansonITunes.IMAGE.equals("")) {
                    imageView.setImageResource(R.mipmap.defaut_bleu);
                } else {
                    Glide.with(activity).load(chansonITunes.IMAGE).fitCenter().centerCrop().placeholder(R.mipmap.defaut_bleu).into(imageView);
                }
                radioView.setText(chansonITunes.radioCourante);
                // When TITRE is empty the row falls back to titreCourant, so a row always shows
                // one of the two titles.
                if (chansonITunes.TITRE.equals("")) {
                    titleView.setText(chansonITunes.titreCourant);
                } else {
                    titleView.setText(chansonITunes.TITRE);
                }
                deleteView.setOnClickListener((view) -> {
                    // Removal is keyed on TITRE alone, and reload() then reads storage again so
                    // the rows and the empty-state text reflect the change.
                    activity.pagePlayer.myGestionChansonsITunes.removeWithTitle(chansonITunes.TITRE);
                    reload();
                    activity.pagePlayer.refreshNuage();
                });
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.cell_historique, parent, false);
        return new ViewHolderChanson(v);
    }

    /**
     * Must run on the UI thread, since it changes view visibility and notifies the adapter.
     */
    public void reload() {
        items = activity.myBddParam.getHistoricChanonsITunes();
        // The empty-state text is shown only when storage returns zero entries, and hidden
        // otherwise.
        this.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();

    }
}
