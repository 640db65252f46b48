/*
 * Serves radio lists to a media browser. setMediaItems loads all radios or favourites through
 * RadioPageLoader, caches them by type and returns playable MediaItems. getRadios returns
 * whichever cached list matches the persisted typeList.
 */
package app.radio;

import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import com.brivano.france.R;
import com.brivano.objet.JsonData;
import com.jalretor.radiolib.objet.UneRadio;

import java.util.ArrayList;
import java.util.List;

import base.MediaServiceBase;

public class AutoMediaService extends MediaServiceBase {

    /**
     * These lists start empty so getRadios never returns null before the first load. Each load
     * replaces the list for its own type.
     */
    List allRadios;
    List favoriteRadios;
    String typeList;
    public RadioPrefs preferences;

    public AutoMediaService(Context context) {
        super(context);

        allRadios = new ArrayList();
        favoriteRadios = new ArrayList();
        typeList = "";

        // typeList is read back from preferences, so the chosen list carries over to a newly built
        // instance.
        preferences = new RadioPrefs(new RadioDatabase(context).getDatabase());
        typeList = preferences.getTypeList();

        Log.d("MY_DEBUG", "MyAndroidAutoService construct typeList=" + typeList);
    }

    private List getAllRadios() {
        return allRadios;
    }

    @Override
    public List getRadios() {
        Log.d("MY_DEBUG_AO", "getRadios typeList=" + typeList);

        // When typeList is "fav_radios" but no favourites have loaded yet, this falls back to all
        // radios.
        if (typeList.equals("fav_radios") && !favoriteRadios.isEmpty()) return favoriteRadios;
        else return getAllRadios();
    }

    @Override
    public String getFavoritesTitle() {
        return context.getString(R.string.s);
    }

    @Override
    public boolean isFavoritesList() {
        // This reads the persisted value, not the in-memory typeList field.
        return preferences.getTypeList().equals("fav_radios");
    }

    @Override
    public void setMediaItems(final MediaBrowserServiceCompat.Result result, final String type) {
        Log.d("MY_DEBUG_AO", "setMediaItems type=" + type);

        // Detaching lets the result be sent later from the loader callback instead of before this
        // method returns.
        result.detach();

        LogoUploader uploader = new LogoUploader(context, context.getString(R.string.W), preferences.getClientTag(context));

        RadioPageLoader loader = new RadioPageLoader(uploader, context.getString(R.string.W), preferences.getCountry().CODE, null, new RadioPageLoader.ResultCallback() {
            @Override
            public void onSuccess(JsonData data, boolean lastOffset) {
                Log.d("MY_DEBUG_AO", "onGetData type=" + type);

                // Any type other than "all_radios" is stored as the favourites list.
                if (type.equals("all_radios")) allRadios = data.RADIOS;
                else favoriteRadios = data.RADIOS;

                String idSuffix = "";
                // The suffix separates favourite entries from the same radio in the all-radios
                // list. For example, id 42 becomes "42_IS_FAV".
                if (type.equals("fav_radios")) idSuffix = "_IS_FAV";

                List mediaItems = new ArrayList();
                for (UneRadio radio : data.RADIOS) {
                    mediaItems.add(
                            new MediaBrowserCompat.MediaItem(new MediaMetadataCompat.Builder()
                                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, radio.getIdString() + idSuffix)
                                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, radio.getCATEGORIES())
                                    .putString(MediaMetadataCompat.METADATA_KEY_GENRE, radio.getCATEGORIES())
                                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, radio.getUrlImageBig())
                                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, radio.getUrlImageBig())
                                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, radio.getNom())
                                    .build().getDescription(),
                                    MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
                    );
                }

                // Send the result of the operation.
                result.sendResult(mediaItems);
            }

            @Override
            public void onError(String message) {
                result.sendResult(null);
            }
        });


        // Favourites request the FAVORIS tab and everything else requests POPULAR. Both are always
        // sorted by name ascending.
        loader.requestPage(-1, "", 0, type.equals("fav_radios") ? "FAVORIS" : "POPULAR", "", "SORT_BY_NAME", "asc");
    }

    @Override
    public void setTypeList(String typeList) {
        Log.d("MY_DEBUG_AO", "setTypeList type=" + typeList);

        this.typeList = typeList;
        // The value is also persisted, so isFavoritesList and new instances see it.
        this.preferences.setTypeList(typeList);
    }
}
