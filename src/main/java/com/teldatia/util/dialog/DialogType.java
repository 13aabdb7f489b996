package com.teldatia.util.dialog;

/**
 * A child screen of an RRParentDialogFragment. getInt is the value stored in arguments, which
 * getDialogTypeFor maps back to the type.
 */
public interface DialogType {
    int getInt();
}
