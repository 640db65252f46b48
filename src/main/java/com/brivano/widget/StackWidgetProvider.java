/*
 * Binds the shared stack-widget provider base to this app by returning its widget service class,
 * this provider class, and MainActivity as the activity to open.
 */
package com.brivano.widget;

import com.brivano.france.MainActivity;
import com.jalretor.radiolib.widget.StackWidgetProviderAbstract;

public class StackWidgetProvider extends StackWidgetProviderAbstract {
    @Override
    public Class<?> getStackWidgetService() {return StackWidgetService.class; }
    @Override
    public Class<?> getStackWidgetProvider() {return StackWidgetProvider.class; }
    @Override
    public Class<?> getMainActivityClass() {
        return MainActivity.class;
    }
}
