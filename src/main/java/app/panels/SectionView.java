/*
 * Wraps a panel that holds a vertical RecyclerView of sections. The adapter is built once in the
 * constructor and asked to load every time the panel is shown.
 */
package app.panels;

import adapters.SectionAdapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.france.MainActivity;
import com.brivano.france.R;

public class SectionView {
    View view;
    RecyclerView recyclerView;
    SectionAdapter adapter;
    SectionListener listener;
    MainActivity activity;
    public SectionView(View view, MainActivity activity){

        this.view=view;
        recyclerView=view.findViewById(R.id.J1);

        // Makes the panel clickable so taps do not pass through to views behind it.
        view.setOnClickListener(v -> {});

        adapter =new SectionAdapter(activity,view.findViewById(R.id.t2));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        this.activity=activity;
    }
    public interface SectionListener {

    }
    public void setContentVisible(boolean visible) {
        if(visible){
            view.setVisibility(View.VISIBLE);
            // Loading runs on every show, after the view has been made visible.
            adapter.load();
        }else{
            view.setVisibility(View.GONE);
        }
    }
    public void setListener(SectionListener listener){
        this.listener=listener;
    }
}
