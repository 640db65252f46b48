/*
 * Binds an alarm row from an existing view: a bold label and a bold value, plus a value frame
 * whose background switches to a red variant in error. Taps on the value go to the OnEvent given
 * to setOnEvent. That listener must be set before the value is tapped, because the click handler
 * calls it directly.
 */
package com.brivano.view.include;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivano.france.MainActivity;
import com.brivano.france.R;

public class EltAlarm {

    MainActivity activity = null;

    public TextView tv_libelle;
    public TextView tv_value;
    LinearLayout valueLayout;
    View root;

    protected OnEvent onEventData = null;

    public EltAlarm(View root, MainActivity activity) {
        this.activity = activity;

        this.root = root;

        // The empty listener makes the whole row clickable, so taps on it are handled here and do
        // nothing.
        this.root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

            }
        });

        tv_libelle = this.root.findViewById(R.id.tv_libelle);

        tv_value = this.root.findViewById(R.id.tv_value);
        valueLayout = this.root.findViewById(R.id.ll_value);

        tv_libelle.setTypeface(activity.mf.getDefautBold());

        tv_value.setTypeface(activity.mf.getDefautBold());
        tv_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEventData.onClickValue();
            }
        });
    }


    /**
     * True selects the red shadowed background; false selects the normal one.
     */
    public void setInError(boolean inError) {
        valueLayout.setBackgroundResource(inError == true ? R.drawable.my_shadow_rounded_red : R.drawable.my_shadow_rounded);
    }

    public void setOnEvent(OnEvent onEventData ) {
        this.onEventData = onEventData;
    }


    public interface OnEvent {
        public void onClickValue();
    }
}
