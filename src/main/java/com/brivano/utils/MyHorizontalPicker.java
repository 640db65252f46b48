package com.brivano.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivano.france.R;

// Choix horizontal : une rangée de valeurs qui défile, un tap choisit, la valeur choisie est en vert
public class MyHorizontalPicker extends HorizontalScrollView {
    LinearLayout ll;
    Typeface typeface = Typeface.DEFAULT_BOLD;
    int selectedItem = 0;
    OnItemSelected onItemSelected = null;

    public interface OnItemSelected {
        void onItemSelected(int item);
    }

    public MyHorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        addView(ll);
    }

    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
        for (int i = 0; i < ll.getChildCount(); i++) {
            ((TextView) ll.getChildAt(i)).setTypeface(typeface);
        }
    }

    public void setValues(String[] values) {
        ll.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        for (int i = 0; i < values.length; i++) {
            final int item = i;
            TextView tv = new TextView(getContext());
            tv.setText(values[i]);
            tv.setTypeface(typeface);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding / 2, padding, padding / 2);
            tv.setOnClickListener(v -> {
                setSelectedItem(item);
                if (onItemSelected != null) onItemSelected.onItemSelected(item);
            });
            ll.addView(tv);
        }
        setSelectedItem(Math.min(selectedItem, Math.max(values.length - 1, 0)));
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int item) {
        selectedItem = item;
        for (int i = 0; i < ll.getChildCount(); i++) {
            TextView tv = (TextView) ll.getChildAt(i);
            tv.setSelected(i == item);
            tv.setTextColor(ContextCompat.getColor(getContext(), i == item ? R.color.timerVert : R.color.timerUnselectedNumber));
        }
        if (item < ll.getChildCount()) {
            final TextView tv = (TextView) ll.getChildAt(item);
            post(() -> smoothScrollTo(tv.getLeft() - (getWidth() - tv.getWidth()) / 2, 0));
        }
    }

    public void setOnItemSelectedListener(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }
}
