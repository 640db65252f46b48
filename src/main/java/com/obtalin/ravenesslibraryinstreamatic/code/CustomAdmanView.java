/*
 * Adman view module that draws into the given ViewGroup and gives the base view the bundle factory
 * passed to the constructor whenever factory() is called.
 */
package com.obtalin.ravenesslibraryinstreamatic.code;

import android.app.Activity;
import android.view.ViewGroup;

import com.instreamatic.adman.view.IAdmanViewBundleFactory;
import com.instreamatic.adman.view.core.BaseAdmanView;

public class CustomAdmanView extends BaseAdmanView {
    private IAdmanViewBundleFactory viewBundleFactory;
    public CustomAdmanView(Activity activity, CustomAdmanViewBindFactory viewBundleFactory, ViewGroup target) {
        super(activity);
        this.viewBundleFactory = viewBundleFactory;
        setTarget(target);
    }

    @Override
    public IAdmanViewBundleFactory factory() {
        return viewBundleFactory;
    }
}
