/*
 * Adapts the library's MyWrapper to load pages of radios for one country. execute packs the page,
 * search and filters into an ObjTask and passes it to addTask. doInBackGround turns such a task
 * into one api.getListRadio call. Results come back through the anonymous MyOnEvent, which hands
 * them to this class's listener.
 */
package com.brivano.utils;

import com.brivano.objet.JsonData;
import com.obtalin.ravenesslibrary.divers.MyWrapper;

public class WrapperRadios  extends MyWrapper {
    WsApi api;

    String codePays;
    String locale;

    public WrapperRadios(WsApi api, String locale, String codePays, MyOnEventLoading onEventLoading, OnEventDataReceived listener) {
        // Bridges the base-class events to OnEventDataReceived: the result is cast to JsonData,
        // and the page number is dropped on both the data path and the error path.
        super(onEventLoading, new MyOnEvent() {
            @Override
            public void OnGetData(int page, Object result, boolean bFirstSearch) {
                listener.onGetData((JsonData) result, bFirstSearch);
            }

            @Override
            public void OnError(String errorMessage, int page) {
                listener.onError(errorMessage);
            }
        });

        this.api = api;
        this.codePays = codePays;
        this.locale = locale;


    }




    public class ObjTask extends MyObjTask {

        public int idFiltreCat;
        public String search;
        String onglet;
        String villeId;
        String sort;
        String order;

        /**
         * Returns true only when the page numbers differ while search, onglet, sort and order all
         * match. idFiltreCat and villeId take no part in the comparison.
         */
        @Override
        public boolean isDifferentAction(MyObjTask objTask)
        {
            // only a page change with the same search and filters is kept in the queue
            return !(
                (this.page == objTask.page) ||
                !this.search.equals(((ObjTask) objTask).search) ||
                !this.onglet.equals(((ObjTask) objTask).onglet) ||
                !this.sort.equals(((ObjTask) objTask).sort) ||
                        !this.order.equals(((ObjTask) objTask).order)
                );

        }
    }
    @Override
    public Object doInBackGround(MyObjTask obj) throws Exception {
        ObjTask objTask = (ObjTask) obj;
        return api.getListRadio(codePays, obj.getPage(), objTask.search, objTask.idFiltreCat, false, objTask.onglet, objTask.villeId, objTask.sort, objTask.order);
    }

    public void execute(int page,String search, int idFiltreCat, String onglet, String villeId, String sort, String order )
    {
        // Nothing is queued while no country code is set; setCodePays can supply one later.
        if(!codePays.isEmpty())
        {
            ObjTask objTask = new ObjTask();
            objTask.page = page;
            objTask.search = search;
            objTask.idFiltreCat = idFiltreCat;
            objTask.onglet = onglet;
            objTask.villeId = villeId;
            objTask.sort = sort;
            objTask.order = order;
            addTask(objTask);
        }
    }

    public void setCodePays(String codePays) {
        this.codePays = codePays;
    }


    public interface OnEventDataReceived {

        void onGetData(JsonData result, boolean bFirstSearch);
        void onError(String message);
    }

}
