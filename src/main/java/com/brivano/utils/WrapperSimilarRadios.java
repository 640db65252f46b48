/*
 * Finds up to three radios similar to a given one by searching the API with each word of its name,
 * longest word first, and merging the hits. The background task drops the radio itself and
 * repeated entries, keeps the first three in search order, and reports them through OnGetData, or
 * through OnError if anything throws. The running flag allows one task at a time and is cleared
 * after the callback.
 */
package com.brivano.utils;

import android.os.AsyncTask;

import com.brivano.france.MainActivity;
import com.brivano.objet.JsonData;
import com.jalretor.radiolib.objet.UneRadio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WrapperSimilarRadios {
    MainActivity activity;

    boolean running = false;
    String nom;
    UneRadio currentRadio = new UneRadio();

    public WrapperSimilarRadios(MainActivity activity, String nom)
    {
        this.activity = activity;
        this.nom = nom;
    }

    /**
     * currentRadio is replaced even while a fetch is running, but no second task starts in that
     * case.
     */
    public void execute(UneRadio radio)
    {
        this.currentRadio = radio;
        if(!running)
        {
            running = true;
            new FetchSimilarTask().execute();
        }
    }

    protected OnEventDataReceived onEventData = null;
    public void setOnEventListenerCall(OnEventDataReceived onEventData) {
        this.onEventData = onEventData;
    }

    public interface OnEventDataReceived {

        void OnGetData(JsonData data);
        void OnError(String message);
    }


    private class FetchSimilarTask extends AsyncTask<String, Void, String> {
        JsonData result = new JsonData();
        boolean failed = false;
        String errorMessage = "";

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try
            {
                // Splitting on single spaces yields empty words when spaces repeat, and the loop
                // below skips those. For example, "Jazz  FM" gives Jazz, an empty word and FM.
                List<String> listMotReference = Arrays.asList(currentRadio.getNom().split(" "));

                // Sorted longest first, so hits for longer words come first in the merged list.
                // For "Radio Jazz FM" the order is Radio (5), Jazz (4), FM (2). Words of equal
                // length keep their original order because the sort is stable.
                Collections.sort(listMotReference, new Comparator<String>()
                {
                    @Override
                    public int compare(String o1, String o2)
                    {
                        return compareByLength(o1, o2);
                    }

                    public int compareByLength(String o1, String o2)
                    {
                        if ( o1.length() > o2.length() )
                        {
                            return -1;
                        }
                        else if (o1.length() == o2.length())
                        {
                            return 0;
                        }
                        else
                        {
                            return 1;
                        }
                    }
                });

                List<UneRadio> listSimilar = new ArrayList<>();

                for(String s: listMotReference)
                {
                    if(!s.isEmpty())
                    {
                        // One request per word, always page 1 of the POPULAR tab in the selected
                        // country, with category filter 0 and the flag passed as true.
                        JsonData jsonData = activity.api.getListRadio(activity.myBddParam.getPaysSelected().CODE, "1", s, 0, true, "POPULAR", "", "", "");
                        List<UneRadio> listSimilarTmp = Arrays.asList(jsonData.RADIOS);
                        listSimilar.addAll(listSimilarTmp);
                    }
                }

                //remove current radio
                for(int i=0;i<listSimilar.size();i++)
                {
                    UneRadio uneRadio = listSimilar.get(i);
                    if(uneRadio.getId() == currentRadio.getId())
                    {
                        listSimilar.remove(i);
                        // Steps back so the element that the removal shifted into index i is
                        // checked too.
                        i--;
                    }
                }



                //remove doublons
                List<UneRadio> listTmp = new ArrayList<UneRadio>();
                for(UneRadio uneRadio: listSimilar)
                {
                    // contains relies on UneRadio's equals, so the first occurrence is kept and
                    // holds its position.
                    if(!listTmp.contains(uneRadio))
                    {
                        listTmp.add(uneRadio);
                    }
                }

                //limit to 3
                if(listTmp.size() > 3)
                {
                    // subList keeps the first three in merged order, and toArray below copies them
                    // into the result.
                    listTmp = listTmp.subList(0,3);
                }


                result.RADIOS = listTmp.toArray(new UneRadio[listTmp.size()]);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                errorMessage = e.getMessage();
                failed = true;
            }

            return "";
        }

        @Override
        protected void onPostExecute(final String key) {
            try
            {
                onFetchDone(key);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            running = false;
        }

        protected void onFetchDone(String key)
        {

            if(errorMessage == null)
            {
                errorMessage = "";
            }

            if(failed)
            {
                onEventData.OnError(errorMessage);
            }
            else if(onEventData != null)
            {
                onEventData.OnGetData(result);
            }

        }
    }

}
