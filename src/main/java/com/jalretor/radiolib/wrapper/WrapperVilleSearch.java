/*
 * Pages through city search results for one country, using MyWrapper's request queue, which runs
 * one request at a time. execute wraps the search text and page number in an ObjTask and queues
 * it. doInBackGround runs on the worker thread and calls searchVille. The constructor adapts
 * MyWrapper's generic callbacks to OnEvent and casts the result to TabVille.
 */
package com.jalretor.radiolib.wrapper;

import com.jalretor.radiolib.objet.TabVille;
import com.jalretor.radiolib.utils.WsApiBase;
import com.obtalin.ravenesslibrary.divers.MyWrapper;

public class WrapperVilleSearch extends MyWrapper {
    WsApiBase api;
    String codePays;

    public interface OnEvent {
        void onGetData(TabVille tabVille, boolean clearList);
        void onError(String message);
    }

    public WrapperVilleSearch(WsApiBase api, String codePays, MyOnEventLoading onEventLoading, OnEvent listener) {
        super(onEventLoading, new MyOnEvent() {
            @Override
            public void OnGetData(int page, Object result, boolean clearList) {
                // clearList is true for pages 0 and 1, which lets the listener replace the list
                // instead of appending to it.
                listener.onGetData((TabVille) result, clearList);
            }

            @Override
            public void OnError(String errorMessage, int page) {
                listener.onError(errorMessage);
            }
        });
        this.api = api;
        this.codePays = codePays;
    }

    public class ObjTask extends MyObjTask {
        String search;
    }

    @Override
    public Object doInBackGround(MyObjTask obj) throws Exception {
        // The page number is sent as its decimal string, from getPage.
        return api.searchVille(codePays, ((ObjTask) obj).search, obj.getPage());
    }

    public void execute(String search, int page) {
        ObjTask objTask = new ObjTask();
        objTask.page = page;
        objTask.search = search;
        addTask(objTask);
    }
}
