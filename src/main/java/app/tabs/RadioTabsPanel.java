/*
 * Builds the horizontal tab strip and the sort header for the radio list. Both work through the
 * activity's shared state. When a tab is tapped, the tap is logged and adapter.current changes,
 * and applyTab pushes that key into the activity's radio list and reloads it. The PODCAST tab
 * instead opens the promo campaign. The two sort buttons toggle activity.sortField and
 * activity.sortOrder, reload the list and persist the choice. updateSortViews redraws the strip
 * and header after every change. The PODCAST tab exists only after setCampaign has received a
 * campaign.
 */
package app.tabs;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;
import com.takusemba.multisnaprecyclerview.OnSnapListener;

import ui.TabAdapter;
import service.api.Analytics;
import ads.AdsHelper;

public class RadioTabsPanel {

    /**
     * adapter.items holds the tabs and adapter.current holds the selected key. That key decides
     * which list loads, whether local mode is on and whether the sort header shows.
     */
    public TabAdapter adapter;

    MainActivity activity;
    MultiSnapRecyclerView recyclerView;
    LinearLayout container;
    ImageView sortIcon;
    TextView sortOrderButton;
    TextView sortFieldButton;

    /**
     * Stays null until setCampaign gets a non-null campaign, which is also when the PODCAST tab
     * that opens it is added.
     */
    Campagne campaign;

    public RadioTabsPanel(MainActivity activity, MultiSnapRecyclerView recyclerView, LinearLayout container) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.container = container;

        sortIcon = container.findViewById(R.id.q0);
        sortOrderButton = container.findViewById(R.id.y2);
        sortFieldButton = container.findViewById(R.id.C2);

        sortOrderButton.setTypeface(activity.fontManager.getTypeface());
        sortFieldButton.setTypeface(activity.fontManager.getTypeface());

        sortOrderButton.setPaintFlags(sortOrderButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        sortFieldButton.setPaintFlags(sortOrderButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The listener reads the adapter field only when a tab is tapped, and by then this
        // assignment has completed.
        adapter = new TabAdapter(activity,
                new TabAdapter.TabSelectListener() {
                    @Override
                    public void onTabSelected(TabItem item) {
                        Analytics.logEvent("onglet_" + item.getKey());

                        // PODCAST leaves adapter.current unchanged, so the list keeps showing the
                        // previous tab while the campaign opens.
                        if (item.getKey().equals("PODCAST")) {
                            activity.openCampaign(campaign);
                        } else {
                            adapter.current = item.getKey();
                            reloadTab();
                        }
                        
                        activity.onTabClicked();
                        refreshHeader();
                    }
                }
        );

        // This call must come after the adapter is created because it fills adapter.items. Passing
        // false leaves out the PODCAST tab.
        loadTabs(false);

        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);

        adapter.attachLayoutManager(manager);

        recyclerView.setAdapter(adapter);

        recyclerView.setOnSnapListener(new OnSnapListener() {
            @Override
            public void snapped(int position) {

            }
        });

        // Switches between date and name sorting. It reloads first so the list uses the new field,
        // then updates the labels, then saves the field.
        sortFieldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.sortField.equals("SORT_BY_DATE")) {
                    activity.sortField = "SORT_BY_NAME";
                } else {
                    activity.sortField = "SORT_BY_DATE";
                }

                reloadTab();
                
                refreshHeader();
                
                activity.preferences.saveSortField(activity.sortField);
            }
        });

        // Flips activity.sortOrder between "asc" and anything else. Any value other than "asc"
        // becomes "asc".
        sortOrderButton.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  if (activity.sortOrder.equals("asc")) {
                                                      activity.sortOrder = "desc";
                                                  } else {
                                                      activity.sortOrder = "asc";
                                                  }

                                                  reloadTab();

                                                  refreshHeader();

                                                  activity.preferences.saveSortOrder(activity.sortOrder);
                                              }
                                          }
        );

        // Sets the header from the activity's current sort settings and the adapter's current tab.
        updateSortViews();
    }

    public boolean isVisible() {
        return true;
    }

    private void reloadTab() {
        applyTab();
    }

    private void refreshHeader() {
        updateSortViews();
    }

    public void setCampaign(Campagne campaign) {
        if (campaign != null) {
            this.campaign = campaign;
            // Rebuilding with true inserts PODCAST between RECENT and NOUVEAUTE. Without the
            // notify call, the strip would keep drawing the old items.
            loadTabs(true);
            adapter.notifyDataSetChanged();
        }
    }

    private void loadTabs(boolean withPodcast) {
        // Clearing first makes repeated calls rebuild the list instead of appending duplicate
        // tabs.
        adapter.items.clear();

        adapter.items.add(new TabItem(activity, activity.getString(R.string.c), "POPULAR"));
        adapter.items.add(new TabItem(activity, activity.getString(R.string.s), "FAVORIS"));
        adapter.items.add(new TabItem(activity, activity.getString(R.string.P), "RECENT"));

        if (withPodcast) {
            adapter.items.add(new TabItem(activity, activity.getString(R.string.L), "PODCAST"));
        }

        adapter.items.add(new TabItem(activity, activity.getString(R.string.I), "NOUVEAUTE"));
        adapter.items.add(new TabItem(activity, activity.getString(R.string.o), "DISCOVER"));

        adapter.items.add(new TabItem(activity, activity.getString(R.string.w), "LOCAL"));
    }

    private void applyTab() {
        // LOCAL is never written as the default type, so the last non-local tab stays saved.
        if (!adapter.current.equals("LOCAL")) {
            activity.preferences.saveDefaultType(adapter.current);
        }

        // The tab is set before reload so that the reload fetches the new tab's radios.
        activity.radioList.setTab(adapter.current);
        activity.radioList.reload();
        activity.modeController.refresh();
    }

    private void setListVisible(boolean visible) {
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateSortViews() {
        AdsHelper.refresh(activity);
        adapter.notifyDataSetChanged();

        // This method also runs from the constructor, hence the null guard. Local mode is on
        // exactly when the current key is LOCAL.
        if (activity.modeController != null) activity.modeController.setLocalMode(adapter.current.equals("LOCAL"));
        // The sort header is shown only on the FAVORIS tab.
        container.setVisibility(adapter.current.equals("FAVORIS") ? View.VISIBLE : View.GONE);

        // For example, sortField "SORT_BY_DATE" shows string T and any other value shows U.
        // sortOrder "asc" selects string f and icon c, and anything else selects n and h.
        sortFieldButton.setText(activity.sortField.equals("SORT_BY_DATE") ? R.string.T : R.string.U);
        sortOrderButton.setText(activity.sortOrder.equals("asc") ? R.string.f : R.string.n);

        sortIcon.setImageResource(activity.sortOrder.equals("asc") ? R.mipmap.c : R.mipmap.h);
    }

    public void refreshAdsVisibility() {
        // The tab list shows when there is no banner or the banner isn't ready, and hides once the
        // banner reports ready.
        setListVisible(activity.adBanner == null || !activity.adBanner.isReady());
    }
}
