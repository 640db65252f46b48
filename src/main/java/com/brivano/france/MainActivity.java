package com.brivano.france;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivano.adapter.ListViewRadio;
import com.brivano.objet.JsonData;
import com.brivano.onglet_order.OngletOrder;
import com.brivano.utils.GestionRadio;
import com.brivano.utils.MyBdd;
import com.brivano.utils.MyBddParam;
import com.brivano.utils.MyGestionApp;
import com.brivano.utils.MyPlayer;
import com.brivano.utils.WrapperSimilarRadios;
import com.brivano.utils.WsApi;
import com.brivano.view.bar.BarCategorie;
import com.brivano.view.bar.BarMenu;
import com.brivano.view.bar.BarSearch;
import com.brivano.view.bar.BarVille;
import com.brivano.view.include.FloatingPlayer;
import com.brivano.view.include.PopupPodcast;
import com.brivano.view.include.PopupRating;
import com.brivano.view.include.PopupRemoveAds;
import com.brivano.view.page.PageAjout;
import com.brivano.view.page.PageCategorie;
import com.brivano.view.page.PageHistorique;
import com.brivano.view.page.PageParam;
import com.brivano.view.page.PagePlayer;
import com.brivano.view.page.PagePrivacyPolicy;
import com.brivano.view.page.PageTimerAlarm;
import com.jalretor.radiolib.objet.Categorie;
import com.jalretor.radiolib.objet.ObjAlarm;
import com.jalretor.radiolib.objet.Pays;
import com.jalretor.radiolib.objet.UneRadio;
import com.jalretor.radiolib.utils.MyPlayerServiceAbstract;
import com.obtalin.ravenesslibrary.divers.MyFonts;
import com.obtalin.ravenesslibrary.divers.MyInApp;
import com.toastfix.toastcompatwrapper.ToastHandler;
import com.obtalin.ravenesslibrary.gestionapp.GestionApp;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    public WsApi api;
    public MyBddParam myBddParam;
    public MyFonts mf;
    public MyGestionApp gestionApp;
    public GestionRadio mGestionRadio;
    public MyPlayer player;
    public MyInApp myInApp;
    public ObjAlarm objAlarm;
    public String sortBy;
    public String orderBy;

    public ListViewRadio myListViewRadio;
    public OngletOrder ongletOrder;
    public BarMenu barMenu;
    public BarSearch barSearch;
    public BarCategorie barCategorie;
    public BarVille barVille;
    public FloatingPlayer floatingPlayer;
    public PagePlayer pagePlayer;
    public PageTimerAlarm pageTimerAlarm;
    public PagePrivacyPolicy pagePrivacyPolicy;
    public PageHistorique pageHistorique;
    public PageParam pageParam;
    public PageAjout pageAjout;
    public PageCategorie pageCategorie;
    public PopupRating popupRating;
    public PopupRemoveAds popupRemoveAds;

    // the theme chosen in the settings (PageParam restarts the app), applied before the context is made
    @Override
    protected void attachBaseContext(Context newBase) {
        myBddParam = new MyBddParam(new MyBdd(newBase).getLink());
        getDelegate().setLocalNightMode(myBddParam.isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myBddParam.AddNbLaunch();
        initPaysSelected();
        mf = new MyFonts(this);
        api = new WsApi(this, getString(R.string.type_radio), myBddParam.getIdentifiant(this));
        objAlarm = myBddParam.getAlarm();
        sortBy = myBddParam.getSortBy();
        orderBy = myBddParam.getOrderBy();
        setContentView(R.layout.activity_main);

        mGestionRadio = new GestionRadio(this);
        player = MyPlayer.getInstance(this);

        barCategorie = new BarCategorie(findViewById(R.id.include_bar_categorie), this, new BarCategorie.onEvent() {
            @Override
            public void isDisplayed(boolean isDisplayed) {
                if (ongletOrder != null) ongletOrder.updateDisplayed();
                if (barVille != null) barVille.checkCanDisplayed();
            }

            @Override
            public void askDisplayPageCategorie() {
                pageCategorie.setDisplayed(true);
                barMenu.refreshWhenClavier();
            }
        });
        barSearch = new BarSearch(findViewById(R.id.include_bar_search), this, mf.getDefautRegular(), (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE), barCategorie);
        ongletOrder = new OngletOrder(this, findViewById(R.id.rv_onglet_order), findViewById(R.id.include_bar_sort));

        RecyclerView rvRadios = findViewById(R.id.rv_radios);
        SwipeRefreshLayout swipeRefresh = findViewById(R.id.swipe_refresh);
        myListViewRadio = new ListViewRadio(this, myBddParam, new ParamGestionApp(), getString(R.string.type_radio), myBddParam.getPaysSelected().CODE,
                swipeRefresh, (ProgressBar) findViewById(R.id.pb_list), (ImageView) findViewById(R.id.iv_rafraichir), rvRadios, (TextView) findViewById(R.id.tv_aucun_resultat));
        myListViewRadio.setOnEventListener(new ListViewRadio.OnEventRecycleView() {
            @Override
            public void onClickRadio(UneRadio radio) {
                clickRadio(radio);
            }

            @Override
            public void revertLike(UneRadio radio) {
                mGestionRadio.setLikeRevert(radio);
                myListViewRadio.notifyDataSetChanged();
            }

            @Override
            public void onLongClickRadio(UneRadio radio) {
            }

            @Override
            public void OnGetData(JsonData jsonData) {
                myListViewRadio.notifyDataSetChanged();
            }
        });
        swipeRefresh.setOnRefreshListener(() -> myListViewRadio.reload());

        barVille = new BarVille(findViewById(R.id.include_bar_ville), this, (RelativeLayout) findViewById(R.id.rl_popup_ville), (RelativeLayout) findViewById(R.id.rl_popup_ville_overlay));
        floatingPlayer = new FloatingPlayer(findViewById(R.id.include_floating_player), this);

        pagePlayer = new PagePlayer(findViewById(R.id.include_page_player), this);
        pagePlayer.myGestionChansonsITunes.wsApi = api;
        pagePlayer.setOnEvent(new PagePlayer.onEvent() {
            @Override
            public void stopAndclose() {
                player.stop();
                mGestionRadio.setStop();
                barMenu.setPageActive(BarMenu.Page.LIST_RADIO);
            }

            @Override
            public void playPause() {
                if (mGestionRadio.getEtatCourant() == 2 || mGestionRadio.getEtatCourant() == 3) {
                    clickRadio(myListViewRadio.getRadioEnCoursOuFirstRadio());
                } else {
                    player.playPause();
                }
            }
        });
        pageTimerAlarm = new PageTimerAlarm(findViewById(R.id.include_page_timer_alarm), this);
        pagePrivacyPolicy = new PagePrivacyPolicy(findViewById(R.id.include_page_privacy_policy), this, api);
        pageHistorique = new PageHistorique(findViewById(R.id.include_page_historique), this);
        pageParam = new PageParam(findViewById(R.id.include_page_param), this);
        pageAjout = new PageAjout(findViewById(R.id.include_page_ajout), this);
        pageCategorie = new PageCategorie(findViewById(R.id.include_page_categorie), this);
        pageCategorie.setOnEvent(new PageCategorie.onEvent() {
            @Override
            public void onCategorieSelected(Categorie categorie) {
                pageCategorie.setDisplayed(false);
                barCategorie.setCatSelected(categorie);
                barSearch.checkRedrawCroix();
                myListViewRadio.reload(categorie.ID);
                barMenu.refreshWhenClavier();
            }
        });
        barSearch.setOnEvent(new BarSearch.onEvent() {
            @Override
            public void close() {
                barCategorie.clear();
                barCategorie.hasTextInSearch = false;
                barCategorie.checkDisplay(false, false);
                myListViewRadio.reload("", 0);
            }

            @Override
            public void search(String word) {
                barCategorie.hasTextInSearch = !word.isEmpty();
                myListViewRadio.reload(word);
            }
        });

        myInApp = new MyInApp(this);
        popupRating = new PopupRating(this, true);
        popupRemoveAds = new PopupRemoveAds(this);

        barMenu = new BarMenu(findViewById(R.id.include_bar_menu), this);
        barMenu.setPageActive(BarMenu.Page.LIST_RADIO);
        player.setOnEventPlayer(new MyPlayerServiceAbstract.OnEventPlayer() {
            @Override
            public void onBuffering(UneRadio radio) {
                if (radio.getId() != myListViewRadio.getRadioEnCours().getId()) { // started elsewhere: alarm, widget, Android Auto
                    myListViewRadio.setRadioEnCours(radio);
                    floatingPlayer.refresh(radio);
                }
                objAlarm.hasAlarm = myBddParam.getAlarm().hasAlarm; // an alarm that fired: a one-off one is off now
                pageTimerAlarm.pageAlarm.refreshDisplay();
                mGestionRadio.setBuffering(radio);
                pagePlayer.myBuffering.start();
                barMenu.startBlinking();
                refreshPlayer(radio);
            }

            @Override
            public void onPlay(UneRadio radio) {
                mGestionRadio.setPlay();
                refreshPlayer(radio);
            }

            @Override
            public void onStop(UneRadio radio) {
                mGestionRadio.setStop();
                refreshPlayer(radio);
            }

            @Override
            public void onError(UneRadio radio, String message) {
                mGestionRadio.setError();
                ToastHandler.getToastInstance(MainActivity.this, message, Toast.LENGTH_SHORT).show();
                pagePlayer.displaySimilar(false); // the controls come back over the proposals shown while buffering
                refreshPlayer(radio);
            }

            @Override
            public void onTitre(UneRadio radio, String titre) {
                pagePlayer.setTitre(radio.getNom(), titre, false);
                floatingPlayer.setTitre(titre);
            }

            @Override
            public void onTimer(int secondes) {
                pageTimerAlarm.pageTimer.setValueInSec(secondes);
                barMenu.setTimeTimer(secondes > 0 ? "on" : "");
            }

            @Override
            public void onNext() {
                clickRadio(myListViewRadio.getNextRadio());
            }

            @Override
            public void onPrevious() {
                clickRadio(myListViewRadio.getPreviousRadio());
            }
        });
        KeyboardVisibilityEvent.INSTANCE.setEventListener(this, isOpen -> {
            barSearch.refreshWhenClavier();
            barMenu.refreshWhenClavier();
        });

        myListViewRadio.reload();

        gestionApp = new MyGestionApp(getApplication(), this, String.valueOf(BuildConfig.VERSION_CODE), true, getPackageName(), myBddParam, mf, new GestionApp.onEventGestionApp() {
            @Override
            public void onConfigLoaded(ParamGestionApp paramGestionApp) {
                restoreConfig();
                checkDisplayBanner();
                Campagne campagne = paramGestionApp.getCampagne("PODCAST");
                ongletOrder.setAutoPromoPartenaire(campagne);
                pageParam.setLienPodcasts(campagne);
            }
        }, null, null);
    }

    private void initPaysSelected() {
        if (!myBddParam.getPaysSelected().CODE.isEmpty()) return;
        Pays pays = new Pays();
        pays.CODE = getString(R.string.code_pays).equals("ALL") ? Locale.getDefault().getCountry() : getString(R.string.code_pays);
        pays.NOM = new Locale("", pays.CODE).getDisplayCountry();
        myBddParam.setPaysSelected(pays);
    }

    public void clickRadio(UneRadio radio) {
        if (radio.getId() == -1) return;
        myListViewRadio.setRadioEnCours(radio);
        mGestionRadio.setBuffering(radio);
        player.play(radio);
        pagePlayer.refresh(radio, mGestionRadio.getEtatCourant());
        floatingPlayer.refresh(radio);
        barMenu.setPageActive(BarMenu.Page.PLAYER);
        WrapperSimilarRadios wrapperSimilarRadios = new WrapperSimilarRadios(this, radio.getNom());
        wrapperSimilarRadios.setOnEventListenerCall(new WrapperSimilarRadios.OnEventDataReceived() {
            @Override
            public void OnGetData(JsonData data) {
                if (mGestionRadio.getEtatCourant() == 1) pagePlayer.setPropositionRadio(data); // PagePlayer clears them once it plays
            }

            @Override
            public void OnError(String message) {
            }
        });
        wrapperSimilarRadios.execute(radio);
    }

    private void refreshPlayer(UneRadio radio) {
        if (mGestionRadio.getEtatCourant() != 1) {
            pagePlayer.myBuffering.stop();
            barMenu.stopBlinking();
        }
        pagePlayer.refresh(radio, mGestionRadio.getEtatCourant());
        barMenu.refreshWhenClavier();
    }

    public void likeRadio() {
        mGestionRadio.setLikeRevert(myListViewRadio.getRadioEnCours());
        myListViewRadio.notifyDataSetChanged();
    }

    public void checkDisplayBordelTop(boolean widgetSearch) {
        barCategorie.checkDisplay(widgetSearch, false);
    }

    public void restoreConfig() {
        if (gestionApp != null && gestionApp.getParamGestionApp() != null) {
            myListViewRadio.setParamGestionApp(gestionApp.getParamGestionApp());
        }
    }

    public void checkDisplayBanner() {
        if (gestionApp != null) {
            gestionApp.gestionPub.displayBanner(ongletOrder.canDisplayBanner());
        }
    }

    public void displayPopupPodcast(Campagne campagne) {
        new PopupPodcast(this, campagne).show();
    }

    public boolean isStoragePermissionGranted() {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) return true;
        ActivityCompat.requestPermissions(this, new String[]{permission}, 2);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            barVille.requestLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        File logo = new File(getCacheDir(), "logo_radio");
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(logo)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            pagePlayer.sendPhoto(logo.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        player.setOnEventPlayer(null);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        pageCategorie.onConfigurationChanged(newConfig);
    }
}
