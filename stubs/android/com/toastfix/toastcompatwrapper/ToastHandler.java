// Stand-in for ToastCompatWrapper (com.toastfix:toastcompatwrapper), not served here: a plain android.widget.Toast.
package com.toastfix.toastcompatwrapper;

import android.content.Context;
import android.widget.Toast;

public class ToastHandler {

    public static Toast getToastInstance(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
