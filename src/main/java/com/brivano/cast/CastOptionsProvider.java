/*
 * Supplies two values to the CastOptionsProviderAbstract base class: an application id read from
 * the string resource R.string.applicationId, and the fully qualified class name of MainActivity.
 */
package com.brivano.cast;

import android.content.Context;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.obtalin.ravenesslibrarycast.core.CastOptionsProviderAbstract;

public class CastOptionsProvider extends CastOptionsProviderAbstract {
    @Override
    public String getApplicationId(Context context) {
        // The lookup goes through the given context's resources on every call, so the result
        // follows the current value of R.string.applicationId; an id with no matching string
        // resource makes Context.getString throw Resources.NotFoundException.
        return context.getString(R.string.applicationId);
    }

    @Override
    public String getClassNameLaunchedByClickNotif() {
        // Class.getName yields the binary name from the class literal, so moving or renaming
        // MainActivity updates this string without further edits.
        return MainActivity.class.getName();
    }
}
