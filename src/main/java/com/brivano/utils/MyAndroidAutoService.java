/*
 * Provides the Android Auto browser with the radio list and the media items to show. The
 * constructor loads the radio list from the JSON stored in MyBddParam. If that fails, the list
 * stays empty. setMediaItems fetches a fresh list through WrapperRadios for the chosen country and
 * tab. It then replaces the cached radios and answers the browser with one playable item per
 * radio. The answer comes asynchronously, so the result is detached first.
 */
package com.brivano.utils;

import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.media.MediaBrowserServiceCompat;

import com.brivano.france.R;
import com.brivano.objet.JsonData;
import com.jalretor.radiolib.objet.UneRadio;
import com.jalretor.radiolib.utils.AndroidAutoService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyAndroidAutoService extends AndroidAutoService {

    public MyBddParam myBddParam = null;
    /**
     * Replaced by fixed-size lists from Arrays.asList, so callers of getRadios must not add or
     * remove entries.
     */
    List<UneRadio> radios = new ArrayList<UneRadio>();

    public MyAndroidAutoService(Context context) {
        super(context);


        try{
            MyBdd myBdd = new MyBdd(context);
            myBddParam = new MyBddParam(myBdd.getLink());


            JsonData jsonData = myBddParam.getJsonData();
            radios = Arrays.asList(jsonData.RADIOS);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public List<UneRadio> getRadios(){
        return radios;
    }

    @Override
    public String getTextFavorites(){
        return context.getString(R.string.favoris);
    }

    @Override
    public void setMediaItems(@NonNull final MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result,String parentMediaId) {
        if (myBddParam==null){
            myBddParam = new MyBddParam((new MyBdd(context)).getLink());
        }
        Log.d("MY_DEBUG", "onGetRoot: setMediaItems type="+parentMediaId);
        // The result is sent later from the WrapperRadios callback, and MediaBrowserServiceCompat
        // needs detach to be called before this method returns.
        result.detach();

        WrapperRadios wrapperRadios = new WrapperRadios(new WsApi(this.context, context.getString(R.string.type_radio), myBddParam.getIdentifiant(this.context)), context.getString(R.string.type_radio), myBddParam.getPaysSelected().CODE, null, new WrapperRadios.OnEventDataReceived() {
            @Override
            public void onGetData(JsonData jsonData, boolean bFirstSearch) {
                // The cached list is refreshed so that later getRadios calls match the items just
                // sent to the browser.
                radios = Arrays.asList(jsonData.RADIOS);
                List<MediaBrowserCompat.MediaItem> listeMediaItem = new ArrayList<>();
                for (UneRadio uneRadio : jsonData.RADIOS) {

                    // The categories string fills both artist and genre, and the large image URL
                    // serves as both album art and display icon.
                    MediaDescriptionCompat description = new MediaMetadataCompat.Builder()
                            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, uneRadio.getIdString())
                            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, uneRadio.getCATEGORIES())
                            .putString(MediaMetadataCompat.METADATA_KEY_GENRE, uneRadio.getCATEGORIES())
                            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, uneRadio.getUrlImageBig())
                            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, uneRadio.getUrlImageBig())
                            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, uneRadio.getNom())
                            .build()
                            .getDescription();

                    MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
                    listeMediaItem.add(item);
                }
                result.sendResult(listeMediaItem);
            }

            @Override
            public void onError(String message) {
                // On failure the browser receives null rather than an empty list.
                result.sendResult(null);
            }

        });
        // A parent id of "fav_radios" asks for the FAVORIS list, and any other id asks for
        // POPULAR. Both are sorted by name in ascending order.
        wrapperRadios.execute(-1,"", 0,(parentMediaId.equals("fav_radios")?"FAVORIS":"POPULAR"),"",MySort.byName,MyOrder.asc);
    }
}
