/*
 * Drives the horizontal tab strip above the radio list and the favourites sort bar. The
 * constructor builds the tabs, wires the adapter and the sort and order click handlers, then
 * refreshes the views. Picking a tab or toggling a setting runs applySelectedOnglet, which saves
 * the choice and reloads MainActivity's list, and then updateViews, which refreshes labels and
 * visibility. It shares state through MainActivity's sortBy, orderBy, myBddParam, myListViewRadio
 * and barVille fields.
 */
package com.brivano.onglet_order;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivano.adapter.RvOnglet;
import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.utils.MyOrder;
import com.brivano.utils.MySort;
import com.obtalin.ravenesslibrary.divers.MyFlurry;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;
import com.takusemba.multisnaprecyclerview.OnSnapListener;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class OngletOrder {
    MainActivity activity;

    MultiSnapRecyclerView multiSnapRecyclerView;
    public RvOnglet rvOnglet;

    LinearLayout sortBar;
    ImageView sortIcon;
    TextView orderByView;
    TextView sortByView;

    /**
     * This campaign is handed to the podcast popup. It stays null until setAutoPromoPartenaire
     * receives a non-null campaign.
     */
    Campagne campagne;

    public OngletOrder(MainActivity a, MultiSnapRecyclerView multiSnapRecyclerView, LinearLayout sortBar)
    {
        this.activity = a;
        this.multiSnapRecyclerView = multiSnapRecyclerView;
        this.sortBar = sortBar;

        sortIcon = sortBar.findViewById(R.id.iv_sort_by);

        orderByView = sortBar.findViewById(R.id.tv_order_by);
        sortByView = sortBar.findViewById(R.id.tv_sort_by);

        orderByView.setTypeface(a.mf.getDefautBold());
        sortByView.setTypeface(a.mf.getDefautBold());

        orderByView.setPaintFlags(orderByView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        sortByView.setPaintFlags(orderByView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The PODCAST tab opens a popup and never becomes selectedOnglet, so the list keeps its
        // previous tab. Any other tab becomes selected and reloads the list. Both paths then
        // recheck the banner and refresh the views.
        rvOnglet = new RvOnglet(a, new RvOnglet.OnEvent() {
            @Override
            public void onOngletSelected(EltOngletOrder order) {
                MyFlurry.logEvent("onglet_"+ order.getOrder());

                if ( order.getOrder().equals("PODCAST") )
                    a.displayPopupPodcast(campagne);
                else
                {
                    rvOnglet.selectedOnglet = order.getOrder();
                    applySelectedOnglet();
                }
                a.checkDisplayBanner();
                updateViews();
            }
        });

        // The tabs start without PODCAST; setAutoPromoPartenaire adds it later.
        fillOnglets(false);

        LinearLayoutManager m = new LinearLayoutManager(a, LinearLayoutManager.HORIZONTAL, false);
        multiSnapRecyclerView.setLayoutManager(m);
        rvOnglet.setLayoutManager(m);
        multiSnapRecyclerView.setAdapter(rvOnglet);

        multiSnapRecyclerView.setOnSnapListener(new OnSnapListener() {
            public void snapped(int newSnappedPosition) {
            }
        });

        // CLICK SORT_BY
        sortByView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between date and name sorting; any value other than byDate switches to
                // byDate.
                if ( a.sortBy.equals(MySort.byDate) )
                    a.sortBy = MySort.byName;
                else
                    a.sortBy = MySort.byDate;

                applySelectedOnglet();
                updateViews();


                // The new sort is saved only after the list has been reloaded with it.
                a.myBddParam.setSortBy(a.sortBy);
            }
        });

        // CLICK ORDER_BY
        orderByView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles between ascending and descending; any value other than asc becomes asc.
                if ( a.orderBy.equals(MyOrder.asc) )
                    a.orderBy = MyOrder.desc;
                else
                    a.orderBy = MyOrder.asc;

                applySelectedOnglet();
                updateViews();

                a.myBddParam.setOrderBy(a.orderBy);
            }
        });

        updateViews();
    }

    /**
     * Clears the list before refilling it, so repeated calls never duplicate tabs. When requested,
     * PODCAST sits between RECENT and NOUVEAUTE, which gives seven tabs instead of six.
     */
    private void fillOnglets(boolean needPodcast)
    {
        rvOnglet.mList.clear();
        rvOnglet.mList.add(new EltOngletOrder(activity, activity.getString(R.string.all_radios), "POPULAR"));
        rvOnglet.mList.add(new EltOngletOrder(activity, activity.getString(R.string.favoris), "FAVORIS"));
        rvOnglet.mList.add(new EltOngletOrder(activity, activity.getString(R.string.recent), "RECENT"));
        if ( needPodcast )
            rvOnglet.mList.add(new EltOngletOrder(activity, activity.getString(R.string.podcast), "PODCAST"));
        rvOnglet.mList.add(new EltOngletOrder(activity, activity.getString(R.string.nouveaute), "NOUVEAUTE"));
        rvOnglet.mList.add(new EltOngletOrder(activity, activity.getString(R.string.discover), "DISCOVER"));
        rvOnglet.mList.add(new EltOngletOrder(activity, activity.getString(R.string.local), "LOCAL"));
    }

    private void applySelectedOnglet()
    {
        // LOCAL is never stored as the saved tab, but the list is still switched to it.
        if ( !rvOnglet.selectedOnglet.equals("LOCAL")  )
            activity.myBddParam.setOngletOrderSelected(rvOnglet.selectedOnglet);

        activity.myListViewRadio.setOrder(rvOnglet.selectedOnglet);
        activity.myListViewRadio.reload();

        activity.barVille.closePopup();
    }

    private void setListVisible( boolean visible )
    {
        multiSnapRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateViews()
    {
        // Hides the keyboard and redraws the tabs so the highlight follows selectedOnglet.
        UIUtil.hideKeyboard(activity);
        rvOnglet.notifyDataSetChanged();

        {
            // The city bar is shown only while LOCAL is selected.
            if ( activity.barVille != null )
                activity.barVille.setDisplayed(rvOnglet.selectedOnglet.equals("LOCAL"));
        }

        // The sort bar appears only on FAVORIS. Its labels and icon reflect the activity's current
        // sortBy and orderBy.
        sortBar.setVisibility(rvOnglet.selectedOnglet.equals("FAVORIS") ? View.VISIBLE : View.GONE);
        sortByView.setText( activity.sortBy.equals(MySort.byDate) ? R.string.sort_by_date : R.string.sort_by_name);
        orderByView.setText( activity.orderBy.equals(MyOrder.asc) ? R.string.ascending : R.string.descending);
        sortIcon.setImageResource( activity.orderBy.equals(MyOrder.asc) ? R.mipmap.ascending : R.mipmap.descending );
    }

    public void closePodcast()
    {
        // Resets the highlighted tab to POPULAR without calling applySelectedOnglet, so neither
        // the list nor the saved choice changes here.
        rvOnglet.selectedOnglet = "POPULAR";
        rvOnglet.notifyDataSetChanged();
        updateViews();
    }

    public void setAutoPromoPartenaire(Campagne campagne)
    {
        // A null campaign is ignored, which leaves any earlier campaign and the podcast tab in
        // place.
        if ( campagne != null )
        {
            this.campagne = campagne;
            fillOnglets(true);
            rvOnglet.notifyDataSetChanged();
        }
    }

    public void updateDisplayed()
    {
        // Hides the tab strip while the category bar is displayed, and shows it otherwise,
        // including when that bar is null.
        setListVisible( !( activity.barCategorie != null && activity.barCategorie.isDisplayed() ) );
    }

    public boolean canDisplayBanner()
    {
        return true;
    }
}
