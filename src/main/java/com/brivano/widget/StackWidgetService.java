/*
 * Supplies the widget service base with a StackRemoteViewsFactory built from the application
 * context and the incoming intent.
 */
package com.brivano.widget;

import android.content.Intent;

import com.jalretor.radiolib.widget.StackRemoteViewsFactoryAbstract;
import com.jalretor.radiolib.widget.StackWidgetServiceAbstract;

public class StackWidgetService extends StackWidgetServiceAbstract{
    @Override
    public StackRemoteViewsFactoryAbstract getFactory(Intent intent) {
        return new StackRemoteViewsFactory(this.getApplication(), intent);
    }
}
