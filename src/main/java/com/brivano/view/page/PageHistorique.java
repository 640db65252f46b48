/*
 * Shows the history list in a vertical RecyclerView whose adapter also receives the empty-history
 * text view, and reloads that adapter each time the panel is shown.
 */
package com.brivano.view.page;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.adapter.RvHistorique;
import com.brivano.france.MainActivity;
import com.brivano.france.R;

public class PageHistorique {

    View root;
    MainActivity activity;
    RecyclerView recyclerView;
    RvHistorique adapter;
    public PageHistorique(View root, final MainActivity activity){
        this.root = root;
        recyclerView = this.root.findViewById(R.id.rv_histo);
        // An empty listener keeps taps on the panel from reaching views behind it.
        this.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        adapter = new RvHistorique(activity, (TextView) root.findViewById(R.id.tv_no_histo));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        this.activity = activity;
    }

    public boolean isVisible(){
        return root.getVisibility() == View.VISIBLE;
    }
    public void setDisplayed(boolean displayed){
        if(displayed){
            root.setVisibility(View.VISIBLE);
            // The reload runs on every show, so entries added while the panel was hidden appear.
            adapter.reload();
        }
        else root.setVisibility(View.GONE);
    }

    public interface OnEvent{

    }
    OnEvent listener;
    public void setOnEvent(OnEvent event){
        listener = event;
    }
}
