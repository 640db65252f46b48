/*
 * Supplies the library player with this app's cast receiver id and its service class, through one
 * lazily created shared instance.
 */
package com.brivano.utils;

import android.content.Context;

import com.brivano.france.R;
import com.jalretor.radiolib.utils.MyPlayerAbstract;

public class MyPlayer extends MyPlayerAbstract {
    private MyPlayer(Context c)
    {
        super(c);
    }


    static MyPlayer instance;
    /**
     * The first call's context creates the instance; later calls return that same instance and
     * ignore their context argument.
     */
    public static MyPlayer getInstance(Context context) {
        if(instance == null)
        {
            instance = new MyPlayer(context);
        }

        return instance;
    }

    @Override
    public String getReceiverApplicationId() {
        return mContext.getString(R.string.receiver_application_id);
    }

    @Override
    public Class<?> getClassService() {
        return MyPlayerService.class;
    }

}
