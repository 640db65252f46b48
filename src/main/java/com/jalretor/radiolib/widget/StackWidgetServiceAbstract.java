package com.jalretor.radiolib.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

// Service qui fournit au widget la liste des radios
public abstract class StackWidgetServiceAbstract extends RemoteViewsService {

    public abstract StackRemoteViewsFactoryAbstract getFactory(Intent intent);

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return getFactory(intent);
    }
}
