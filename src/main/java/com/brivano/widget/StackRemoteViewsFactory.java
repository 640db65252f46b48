package com.brivano.widget;

import android.app.Application;
import android.content.Intent;

import com.brivano.utils.MyBdd;
import com.brivano.utils.MyBddParam;
import com.jalretor.radiolib.objet.UneRadio;
import com.jalretor.radiolib.widget.StackRemoteViewsFactoryAbstract;

import java.util.Arrays;
import java.util.List;

// Les radios du widget : la dernière liste gardée en base
public class StackRemoteViewsFactory extends StackRemoteViewsFactoryAbstract {

    public StackRemoteViewsFactory(Application application, Intent intent) {
        super(application);
    }

    @Override
    public List<UneRadio> getRadios() {
        return Arrays.asList(new MyBddParam(new MyBdd(context).getLink()).getJsonData().RADIOS);
    }
}
