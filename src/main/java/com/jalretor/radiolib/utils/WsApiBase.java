/*
 * Calls the radio web service for song details, the country list, categories per country, city
 * search and the nearest city, and can also fetch a page by absolute URL. Each call starts from
 * buildRequestParams, which adds type_radio to the parent's parameters, then adds its own keys and
 * sends them to baseUrl followed by an endpoint name. The raw body goes through throwIfError and
 * is then mapped by Gson onto a model class. The wrapper classes run these calls inside
 * AsyncTask.doInBackground.
 */
package com.jalretor.radiolib.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.jalretor.radiolib.objet.Categories;
import com.jalretor.radiolib.objet.ChansonITunes;
import com.jalretor.radiolib.objet.TabPays;
import com.jalretor.radiolib.objet.TabVille;
import com.jalretor.radiolib.objet.Ville;

import java.util.HashMap;

public class WsApiBase extends com.obtalin.ravenesslibrary.divers.WsApiBase {
    /**
     * Sent as type_radio with every request built through buildRequestParams; the field is public
     * and mutable, so a change applies from the next request built.
     */
    public String typeRadio;

    public WsApiBase(Context c, String typeRadio, String identifiant, String baseUrl) {
        super(c, identifiant, baseUrl);
        this.typeRadio = typeRadio;
    }

    @Override
    protected HashMap buildRequestParams() {
        // Starts from the parent's map and adds type_radio; an existing key with that name is
        // overwritten.
        HashMap params = super.buildRequestParams();
        params.put("type_radio", typeRadio);
        return params;
    }

    public ChansonITunes getChanson(String station, String artist, String title) throws Exception {
        HashMap params = buildRequestParams();
        params.put("station", station);
        params.put("artist", artist);
        params.put("title", title);
        // The endpoint is plain string concatenation, so baseUrl must end with its separator: with
        // a trailing "/", chanson becomes the last path segment; without one, it is glued onto the
        // previous segment.
        String json = client.execute(baseUrl + "chanson", params);
        throwIfError(json);
        return new Gson().fromJson(json, ChansonITunes.class);
    }

    public TabPays getListPays() throws Exception {
        String json = client.execute(baseUrl + "pays", buildRequestParams());
        throwIfError(json);
        return new Gson().fromJson(json, TabPays.class);
    }

    public Categories getCategories(String codePays) throws Exception {
        HashMap params = buildRequestParams();
        params.put("pays", codePays);
        String json = client.execute(baseUrl + "categories", params);
        throwIfError(json);
        return new Gson().fromJson(json, Categories.class);
    }

    public TabVille searchVille(String codePays, String search, String page) throws Exception {
        HashMap params = buildRequestParams();
        params.put("pays", codePays);
        params.put("search", search);
        params.put("page", page);
        String json = client.execute(baseUrl + "villes", params);
        throwIfError(json);
        return new Gson().fromJson(json, TabVille.class);
    }

    public Ville getVilleNearest(String codePays, String lat, String lon) throws Exception {
        HashMap params = buildRequestParams();
        params.put("pays", codePays);
        params.put("lat", lat);
        params.put("lon", lon);
        String json = client.execute(baseUrl + "ville_proche", params);
        throwIfError(json);
        return new Gson().fromJson(json, Ville.class);
    }

    /**
     * Unlike the other calls, this takes a full URL, builds no parameter map, skips throwIfError
     * and returns the body as text.
     */
    public String getPolicy(String url) throws Exception {
        return client.execute(url);
    }
}
