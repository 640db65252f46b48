// Stand-in for Play services tasks (com.google.android.gms.tasks), absent here: success callback of a Task.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
