/*
 * Shows a paged list of radio stations in a RecyclerView, with ad and loading cells managed by the
 * MyRecyclerView base class, and lets playback step to the next or previous station. The
 * constructor first fills the list from the JSON cached in MyBddParam, then creates a
 * WrapperRadios whose callback appends each page it receives. reload resets paging and asks for
 * page 1, while binding the last cell, or nearing the end during playback, asks for the next page.
 * pageIndex, endReached, searchText, categoryId, order and ville_id are shared by every fetch path
 * and are always sent together to wr.execute. Cell clicks and first-page results go to the
 * OnEventRecycleView listener, which has to be set before the first fetched page arrives.
 */
package com.brivano.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.objet.JsonData;
import com.brivano.utils.MyBddParam;
import com.brivano.utils.WrapperRadios;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalretor.radiolib.objet.UneRadio;
import com.obtalin.ravenesslibrary.divers.MyFonts;
import com.obtalin.ravenesslibrary.divers.MyWrapper;
import com.obtalin.ravenesslibrary.divers.WsApiBase;
import com.obtalin.ravenesslibrary.gestionapp.MyRecyclerView;
import com.obtalin.ravenesslibrary.gestionapp.ViewHolderModelAdsAbstract;
import com.obtalin.ravenesslibrary.gestionapp.ViewHolderModelAdsAdmobAbstract;
import com.obtalin.ravenesslibrary.gestionapp.ViewHolderModelAdsDefautAbstract;
import com.obtalin.ravenesslibrary.gestionapp.objet.ObjRecyclerViewAbstract;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;
import com.toastfix.toastcompatwrapper.ToastHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Items in mList are either ads or UneRadio objects; every cast to UneRadio here is preceded by an
 * isAd() or view-type check, except for the fallbacks in getPreviousRadio.
 */
public class ListViewRadio extends MyRecyclerView {
    // Type de vue d'une cellule radio (les pubs ont un type > 0)
    private static final int TYPE_RADIO = 0;

    private MainActivity activity;
    /**
     * Performs every network fetch. It is public so callers can reach it, and setCodePays keeps
     * its country code in step with this list.
     */
    public WrapperRadios wr;
    /**
     * Next page to request; each execute call uses the value and then increments it, so after
     * reload it holds 2.
     */
    private int pageIndex = 1;
    private String order;
    /**
     * Set when a page comes back with no radios; it stops loadMoreAt and getNextRadio from
     * fetching further until reload clears it.
     */
    private boolean endReached = false;
    private String searchText = "";
    private int categoryId = 0;
    private String codePays;
    private JsonData jsonData;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * An id of -1 is treated throughout as "no current radio".
     */
    private UneRadio radioEnCours = new UneRadio();
    private MyBddParam myBddParam;
    /**
     * Substituted for radioEnCours by getNextRadio and getPreviousRadio when the current radio has
     * id -1.
     */
    private UneRadio uneRadioBidon = new UneRadio();
    private OnEventRecycleView listener = null;
    /**
     * Sent with every fetch; setOrder clears it for any order other than "LOCAL".
     */
    public String ville_id = "";
    /**
     * While false, appendRadios tries to match the alarm's radio in each new batch. It starts true
     * so the constructor's cached batch is skipped, is set false right after, and becomes true
     * again after the first match, so the matching succeeds at most once.
     */
    private boolean bJusteOuvertEperdu = true;

    /**
     * Only stores the order; it is used by the next wr.execute, so a reload is needed to show the
     * new ordering. A null order throws here.
     */
    public void setOrder(String order) {
        this.order = order;
        if (!order.equals("LOCAL"))
            ville_id = "";
    }

    public ListViewRadio(MainActivity activity, MyBddParam myBddParam, ParamGestionApp paramGestionApp,
                         String langue, String codePays, SwipeRefreshLayout swipeRefresh, ProgressBar prog, ImageView imgRafraichir

            , RecyclerView rv, TextView tvAucunResultat
    ) {

        // The base class is given the RecyclerView and app parameters before mList is used below.
        super(paramGestionApp, rv);
        this.codePays = codePays;
        this.swipeRefresh = swipeRefresh;
        this.activity = activity;
        this.myBddParam = myBddParam;
        // Order and search text are restored from MyBddParam so the list reopens with the previous
        // tab and query.
        this.order = myBddParam.getOngletOrderSelected();
        this.searchText = myBddParam.getSearchText();

        jsonData = myBddParam.getJsonData();
        // If the cached JsonData or its RADIOS array is null, Arrays.asList throws and the catch
        // starts from an empty list instead.
        try {

            appendRadios(Arrays.asList(jsonData.RADIOS), true);
            this.activity.ongletOrder.rvOnglet.setNbFav(jsonData.NB_RADIOS_LIKED);
        } catch (Exception e) {
            // With an empty list and bFirstSearch true, appendRadios returns at once, leaving
            // endReached and the loading cell untouched.
            appendRadios(new ArrayList(), true);
            e.printStackTrace();
        }
        // From here on, each fetched batch is checked against the alarm's radio.
        bJusteOuvertEperdu = false;
        // The spinner appears only when nothing was cached; endLoading hides it again.
        if (mList.size() == 0) {
            prog.setVisibility(View.VISIBLE);
        }

        wr = new WrapperRadios(this.activity.api, langue, codePays, new MyWrapper.MyOnEventLoading() {
            @Override
            public void startLoading() {
            }

            @Override
            public void endLoading() {
                // Runs at the end of every request, whatever its outcome, so the pull-to-refresh
                // and spinner are always cleared.
                ListViewRadio.this.swipeRefresh.setRefreshing(false);
                prog.setVisibility(View.GONE);
            }
        }, new WrapperRadios.OnEventDataReceived() {

            @Override
            public void onGetData(JsonData response, boolean bFirstSearch) {
                try {

                    // A first-search result replaces the list and is saved to MyBddParam as the
                    // new cache; later pages only append.
                    if (bFirstSearch) {
                        jsonData = response;
                        mList.clear();
                        myBddParam.setListeRadio(response);

                    }
                    // Passed false even for a first search, so an empty first page still sets
                    // endReached and removes the loading cell.
                    appendRadios(Arrays.asList(response.RADIOS), false);

                    // jsonData is only replaced on a first search, so the favourite count shown
                    // comes from the first page of the current query.
                    activity.ongletOrder.rvOnglet.setNbFav(jsonData.NB_RADIOS_LIKED);

                    // Plus aucun résultat : fin de la liste atteinte
                    if (response.RADIOS.length == 0)
                        endReached = true;
                    // Only first-search results go to the listener. The "no result" text is shown
                    // only for the FAVORIS and RECENT orders; any other order hides it even when
                    // empty.
                    if (bFirstSearch) {

                        listener.OnGetData(response);

                        if (response.RADIOS.length > 0) {
                            tvAucunResultat.setVisibility(View.GONE);

                        } else {
                            tvAucunResultat.setVisibility(View.VISIBLE);
                            if (order.equals("FAVORIS")) {
                                tvAucunResultat.setText(R.string.no_radios_favoris);
                            } else if (order.equals("RECENT")) {
                                tvAucunResultat.setText(R.string.no_radios_recentes);
                            } else {
                                tvAucunResultat.setVisibility(View.GONE);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The retry button is hidden after any data response, even if processing it threw.
                imgRafraichir.setVisibility(View.GONE);


            }

            @Override
            public void onError(String cause) {
                // On failure the cause is shown as a toast and the retry button appears; the list
                // keeps its current content.
                ToastHandler.getToastInstance(ListViewRadio.this.activity, cause, Toast.LENGTH_SHORT).show();
                imgRafraichir.setVisibility(View.VISIBLE);
            }
        });

        imgRafraichir.setOnClickListener(view -> {
            onRetryClicked(imgRafraichir, view);
        });

    }

    /**
     * Appends one batch to mList. Before that, if the activity holds an alarm whose radio has a
     * real id, it swaps in the instance from this batch with the same id, so the alarm points at a
     * list object.
     */
    private void appendRadios(List<UneRadio> results, boolean bFirstSearch) {
        if (!bJusteOuvertEperdu) {
            if (activity.objAlarm != null) {
                for (UneRadio radio : results) {
                    if (activity.objAlarm.radio != null && activity.objAlarm.radio.getId() != -1) {
                        if (activity.objAlarm.radio.getId() == radio.getId()) {
                            activity.objAlarm.radio = radio;
                            bJusteOuvertEperdu = true;
                            break;
                        }
                    }
                }
            }
        }

        // An empty fetched page ends paging and removes the loading cell; an empty constructor
        // batch changes nothing.
        if (results.isEmpty()) {
            if (!bFirstSearch) {
                endReached = true;
                removeLoading();
            }
            return;
        }


        // The radios are added first; setAllAds and addLoading then let the base class place its
        // ad and loading cells around the new content.
        mList.addAll(results);
        setAllAds(false);
        addLoading();
    }

    /**
     * Called on every bind, ad cells included. With 20 items, binding position 19 requests page
     * pageIndex and increments it; earlier positions and a reached end do nothing.
     */
    private void loadMoreAt(int position) {
        if (position == getCount() - 1 && !endReached) {
            wr.execute(pageIndex++, searchText, categoryId, order, ville_id, activity.sortBy, activity.orderBy);
            swipeRefresh.setRefreshing(true);
        }
    }

    /**
     * Retrying reuses the current search text and category.
     */
    private void onRetryClicked(ImageView imgRafraichir, View v) {
        reload();
        imgRafraichir.setVisibility(View.GONE);
    }

    /**
     * The reload overloads keep whichever of search text and category is not supplied.
     */
    @Override
    public void reload() {
        reload(searchText, categoryId);
    }

    public void reload(String newSearchText) {
        reload(newSearchText, categoryId);
    }

    public void reload(int idCategorie) {
        reload(searchText, idCategorie);
    }

    /**
     * Scrolls to the top only when the list has items and a layout manager is attached. It stores
     * and saves the new filters, resets paging and asks for page 1; mList itself is cleared only
     * when onGetData receives the first-search result.
     */
    public void reload(String newSearchText, int idCategorie) {
        if (mList.size() > 0)
            if (recyclerView != null)
                if (recyclerView.getLayoutManager() != null)
                    recyclerView.getLayoutManager().scrollToPosition(0);
        this.searchText = newSearchText;
        this.categoryId = idCategorie;
        myBddParam.setSearchText(newSearchText);
        swipeRefresh.setRefreshing(true);
        pageIndex = 1;
        endReached = false;
        addLoading();
        wr.execute(pageIndex++, searchText, categoryId, order, ville_id, activity.sortBy, activity.orderBy);
        // pageIndex has already been incremented, so this logs 2 for the page-1 request.
        Log.i("DEBUG", "api/  Page=" + pageIndex + " idFiltreCat=" + idCategorie + " search=" + searchText);
    }


    public void setRadioEnCours(UneRadio uneRadio) {
        this.radioEnCours = uneRadio;
    }

    public UneRadio getRadioEnCours() {
        return radioEnCours;
    }

    /**
     * Difficile de tracker la radio en cours quand on passe d'une liste à l'autre
     */
    public UneRadio getRadioEnCoursOuFirstRadio() {
        // With no current radio, the first cell whose view type is TYPE_RADIO is returned. An
        // empty list, or one holding only ads, gives a new UneRadio.
        if (getRadioEnCours().getId() != -1) {
            return getRadioEnCours();
        } else {
            int index = 0;
            for (ObjRecyclerViewAbstract or : mList) {
                if (getItemViewType(index) == TYPE_RADIO) {
                    return (UneRadio) or;
                }
                index++;
            }
        }
        return new UneRadio();
    }

    /**
     * Also forwarded to wr so later fetches use it; bind reads codePays to choose the category
     * text.
     */
    public void setCodePays(String codePays) {
        this.codePays = codePays;
        this.wr.setCodePays(codePays);
    }

    /**
     * Returns the radio after the current one, skipping at most two ad cells and wrapping to the
     * start, and may prefetch the next page.
     */
    public UneRadio getNextRadio() {
        if (radioEnCours.getId() == -1)
            radioEnCours = uneRadioBidon;
        // Prefetches when the current radio sits exactly six items before the end, e.g. 30 items
        // with the current radio at index 24. getPositionRadio gives 0 for an unknown radio, so a
        // 6-item list also prefetches then.
        if (getPositionRadio(radioEnCours) == getCount() - 6 && !endReached) {
            wr.execute(pageIndex++, searchText, categoryId, order, ville_id, activity.sortBy, activity.orderBy);
            swipeRefresh.setRefreshing(true);
        }
        int nbEnreg = mList.size();
        if (nbEnreg > 0) {
            // With no current radio, the first non-ad cell among indexes 0 to 2 is returned.
            if (radioEnCours.getId() == -1) {
                if (!mList.get(0).isAd())
                    return (UneRadio) mList.get(0);
                else if (nbEnreg > 1 && !mList.get(1).isAd())
                    return (UneRadio) mList.get(1);
                else if (nbEnreg > 2 && !mList.get(2).isAd())
                    return (UneRadio) mList.get(2);

            } else {
                // Finds the current radio by id and looks one to three steps ahead for a non-ad
                // cell. For example, with 10 items and the current radio at index 9, pos is 10, so
                // the search wraps to indexes 0 to 2.
                for (int x = 0; x < nbEnreg; x++) {
                    if (!mList.get(x).isAd()
                            && ((UneRadio) mList.get(x)).getId() == radioEnCours.getId()) {
                        int pos = x + 1;
                        if (pos >= nbEnreg) {
                            if (!mList.get(0).isAd())
                                return (UneRadio) mList.get(0);
                            else if (nbEnreg > 1 && !mList.get(1).isAd())
                                return (UneRadio) mList.get(1);
                            else if (nbEnreg > 2 && !mList.get(2).isAd())
                                return (UneRadio) mList.get(2);
                        } else {
                            if (!mList.get(pos).isAd())
                                return (UneRadio) mList.get(pos);
                            else if ((x + 2) < nbEnreg && !mList.get((x + 2)).isAd())
                                return (UneRadio) mList.get((x + 2));
                            else if ((x + 3) < nbEnreg && !mList.get((x + 3)).isAd())
                                return (UneRadio) mList.get((x + 3));
                        }
                    }
                }
                // Reached when the current radio is not in the list or no radio follows it within
                // three steps; playback restarts from the first non-ad cell among indexes 0 to 2.
                if (!mList.get(0).isAd())
                    return (UneRadio) mList.get(0);
                else if (nbEnreg > 1 && !mList.get(1).isAd())
                    return (UneRadio) mList.get(1);
                else if (nbEnreg > 2 && !mList.get(2).isAd())
                    return (UneRadio) mList.get(2);
            }
        }
        // Returned for an empty list or when the first three cells are all ads.
        return new UneRadio();
    }

    /**
     * Mirror of getNextRadio, going backward and wrapping to the end; it never triggers a fetch.
     */
    public UneRadio getPreviousRadio() {
        if (radioEnCours.getId() == -1)
            radioEnCours = uneRadioBidon;
        int nbEnreg = mList.size();
        if (nbEnreg > 0) {
            if (radioEnCours.getId() == -1) {
                // With no current radio, returns item 0 unless it is an ad, otherwise item 1
                // without checking it.
                if (!mList.get(0).isAd())
                    return (UneRadio) mList.get(0);
                else if (nbEnreg > 1)
                    return (UneRadio) mList.get(1);
            } else {
                for (int x = 0; x < nbEnreg; x++) {
                    if (!mList.get(x).isAd()
                            && ((UneRadio) mList.get(x)).getId() == radioEnCours.getId()) {
                        // Tries one step back, then two, wrapping past index 0. With 10 items and
                        // the current radio at index 1 while index 0 is an ad, x-2 is -1, so index
                        // 9 is checked; at index 0, the last item is checked first and then index
                        // 8.
                        int pos = x - 1;
                        if (pos >= 0 && !mList.get(pos).isAd())
                            return (UneRadio) mList.get(pos);
                        else if (pos < 0 && !mList.get((nbEnreg - 1)).isAd())
                            return (UneRadio) mList.get((nbEnreg - 1));
                        else if ((x - 2) >= 0 && !mList.get((x - 2)).isAd())
                            return (UneRadio) mList.get((x - 2));
                        else if ((x - 2) < 0 && (nbEnreg + x - 2) >= 0 && !mList.get((nbEnreg + x - 2)).isAd())
                            return (UneRadio) mList.get((nbEnreg + x - 2));
                    }
                }
                if (!mList.get(0).isAd())
                    return (UneRadio) mList.get(0);
                else if (nbEnreg > 1)
                    return (UneRadio) mList.get(1);
            }
        }
        return new UneRadio();
    }

    /**
     * The whole name is matched first as a case-sensitive substring of each radio name, then each
     * space-separated word in turn; the first radio containing it wins. If none matches, it falls
     * back to getNextRadio, which may also prefetch.
     */
    public UneRadio findRadio(String nom) {

        for (ObjRecyclerViewAbstract or : mList) {
            if (!or.isAd()) {
                UneRadio uneRadio = (UneRadio) or;
                if (uneRadio.getNom().contains(nom))
                    return uneRadio;
            }
        }
        String t[] = nom.split(" ");
        for (String motARechercher : t) {
            for (ObjRecyclerViewAbstract or : mList) {
                if (!or.isAd()) {
                    UneRadio uneRadio = (UneRadio) or;
                    if (uneRadio.getNom().contains(motARechercher))
                        return uneRadio;
                }
            }
        }
        return getNextRadio();
    }

    /**
     * Implemented by the screen hosting the list; OnGetData only receives first-search results.
     */
    public interface OnEventRecycleView {
        public void onClickRadio(UneRadio radio);
        public void revertLike(UneRadio radio);
        public void onLongClickRadio(UneRadio radio);
        public void OnGetData(JsonData jsonData);
    }

    public void setOnEventListener(OnEventRecycleView listoneur) {
        listener = listoneur;
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    public String getOrder() {
        return order;
    }

    public int getCount() {
        return mList.size();
    }

    /**
     * Returns 0 both for a radio at index 0 and for one not in the list, so callers cannot tell
     * these apart.
     */
    public int getPositionRadio(UneRadio uneRadio) {
        for (int x = 0; x < mList.size(); x++) {
            if (!mList.get(x).isAd()
                    && ((UneRadio) mList.get(x)).getId() == uneRadio.getId()) {
                return x;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class builds the holders for ad and loading types; for radios its result is set
        // aside and a cell_radio holder is inflated.
        RecyclerView.ViewHolder vh = super.onCreateViewHolder(parent, viewType);
        if (viewType != TYPE_RADIO) {
            return vh;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_radio, parent, false);
        return new RadioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first; any exception from paging or binding is only printed, so the
        // cell keeps its previous content.
        super.onBindViewHolder(holder, position);
        try {
            loadMoreAt(position);
            if (holder.getItemViewType() == TYPE_RADIO) {
                ((RadioViewHolder) holder).bind((UneRadio) mList.get(position), radioEnCours);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getIdLayoutLoading() {
        return R.layout.cell_loading;
    }

    @Override
    public View getViewAdsAutopromo(ViewGroup parent) {
        // Autopromo and update-app cells share the cell_ads layout, and both use
        // ViewHolderModelDefaut; AdMob cells use cell_ads_admob.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_ads, parent, false);
    }

    @Override
    public View getViewAdsUpdateApp(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_ads, parent, false);
    }

    @Override
    public View getViewAdsAdmob(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_ads_admob, parent, false);
    }

    @Override
    public MyFonts getMyFonts() {
        return activity.mf;
    }

    @Override
    public void callRestoreConfig() {
        activity.restoreConfig();
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-positive type from the base class is mapped to TYPE_RADIO.
        int t = super.getItemViewType(position);
        if (t > 0) {
            return t;
        }
        return TYPE_RADIO;
    }

    @Override
    public ViewHolderModelAdsAbstract getViewHolderAdsAutopromo(View v, int position) {
        return new ViewHolderModelDefaut(v, position);
    }

    @Override
    public ViewHolderModelAdsAbstract getViewHolderAdsUpdateApp(View v, int position) {
        return new ViewHolderModelDefaut(v, position);
    }

    @Override
    public ViewHolderModelAdsAbstract getViewHolderAdsAdmob(View v, int position) {
        return new ViewHolderModelAdmob(v, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Fonts are applied once when the holder is created; bind only updates the values that change
     * with the item.
     */
    private class RadioViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView likesText;
        private TextView categoryText;
        private RoundedImageView logoImage;
        private ImageView likeIcon;

        private LinearLayout llRight;
        View itemView;

        public RadioViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            llRight = itemView.findViewById(R.id.ll_droite);
            likeIcon = itemView.findViewById(R.id.iv_like);
            logoImage = itemView.findViewById(R.id.logo_radio);
            nameText = itemView.findViewById(R.id.tv_nom_radio);
            categoryText = itemView.findViewById(R.id.tv_categorie);
            likesText = itemView.findViewById(R.id.tv_nb_likes);
            nameText.setTypeface(activity.mf.getDefautBold());
            likesText.setTypeface(activity.mf.getDefautBold());
            categoryText.setTypeface(activity.mf.getDefautRegular());
        }

        public void bind(UneRadio uneRadio, UneRadio uneRadioEnCouts) {
            // The logo is loaded with Glide only when a mini image URL exists; otherwise the
            // default image is set directly, so a recycled cell never keeps the previous logo.
            if (uneRadio.getUrlImageMini().isEmpty() == false) {
                Glide.with(activity).load(uneRadio.getUrlImageMini())
                        .fitCenter()
                        .centerCrop()
                        .placeholder(R.mipmap.defaut_bleu)
                        .into(logoImage);
            } else
                logoImage.setImageResource(R.mipmap.defaut_bleu);

            nameText.setText(uneRadio.getNom());
            // For "ALL" the cell shows a combined bitrate, category and country text; for one
            // country it shows the bitrate text followed by the categories.
            if (codePays.equals("ALL"))
                categoryText.setText(uneRadio.getDisplayBitrateCatPays());
            else
                categoryText.setText(uneRadio.getBitrateForDisplay(uneRadio.getCATEGORIES()) + uneRadio.getCATEGORIES());


            // The heart icon and the colour of the like count follow LIKED.
            if (uneRadio.LIKED) {
                likeIcon.setImageResource(R.mipmap.coeur_rose);
                likesText.setTextColor(ContextCompat.getColor(activity, R.color.lrLikeColorOn));
            } else {
                likeIcon.setImageResource(R.mipmap.coeur_bleu);
                likesText.setTextColor(ContextCompat.getColor(activity, R.color.lrLikeColorOff));
            }

            likesText.setText(uneRadio.getDisplayLikes());
            // The count is hidden when a radio has zero likes.
            likesText.setVisibility(uneRadio.getLikes() == 0 ? View.GONE : View.VISIBLE);
            // Listeners are set again on every bind so they capture this item's radio, since
            // holders are reused for other positions.
            llRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.revertLike(uneRadio);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickRadio(uneRadio);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClickRadio(uneRadio);
                    return true;
                }
            });
        }

    }

    public class ViewHolderModelAdmob extends ViewHolderModelAdsAdmobAbstract {

        public ViewHolderModelAdmob(View view, int position) {
            // The AdMob base class is given the activity, the cell views and the NativeAdView; the
            // null fills a view slot this layout does not supply.
            super(activity, view, view.findViewById(R.id.native_icon_image), ((TextView) view.findViewById(R.id.tv_titre)), ((TextView) view.findViewById(R.id.tv_description)), ((TextView) view.findViewById(R.id.tv_sponsored)), view.findViewById(R.id.native_ad_call_to_action), null, ((NativeAdView) view.findViewById(R.id.una)));

            try {
                // A failing init is shown as a toast with its message, and the holder is still
                // returned.
                init(position, activity.mf);

            } catch (Exception e) {
                ToastHandler.getToastInstance(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    public class ViewHolderModelDefaut extends ViewHolderModelAdsDefautAbstract {

        public ViewHolderModelDefaut(View view, int position) {
            // Builds a WsApiBase from the device identifier and the management API link resource,
            // and passes the cell's image, text and layout views to the base class.
            super(activity, view, new WsApiBase(activity, activity.myBddParam.getIdentifiant(activity), activity.getString(R.string.link_api_gestion_app)), view.findViewById(R.id.native_icon_image), null, (TextView) view.findViewById(R.id.tv_titre), (TextView) view.findViewById(R.id.tv_description), (TextView) view.findViewById(R.id.tv_sponsored), view.findViewById(R.id.native_ad_call_to_action), (RelativeLayout) view.findViewById(R.id.rl_view), (RelativeLayout) view.findViewById(R.id.rl_image));
            try {
                init(position, activity.mf);

            } catch (Exception e) {
                ToastHandler.getToastInstance(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

        @Override
        public int getIconAppImageRessource() {
            return R.mipmap.ic_launcher;
        }

        @Override
        public String getTitreApp() {
            return activity.getString(R.string.app_name);
        }
    }

}
