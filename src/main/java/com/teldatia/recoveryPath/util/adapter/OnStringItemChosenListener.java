/*
 * Callback that receives the string the user picked from a list.
 */
package com.teldatia.recoveryPath.util.adapter;

public interface OnStringItemChosenListener {
    void onStringItemChosen(String item);
}
