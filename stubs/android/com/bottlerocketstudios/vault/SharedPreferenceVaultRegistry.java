// Stand-in for com.bottlerocketstudios.vault.SharedPreferenceVaultRegistry (the Bottle Rocket
// keystore vault library, not served here): the process-wide table of open vaults by index.
package com.bottlerocketstudios.vault;

import android.util.SparseArray;

public class SharedPreferenceVaultRegistry {

    private static final SharedPreferenceVaultRegistry INSTANCE = new SharedPreferenceVaultRegistry();
    private final SparseArray<SharedPreferenceVault> mVaults = new SparseArray<>();

    public static SharedPreferenceVaultRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * The file name and alias are kept by the real registry to catch clashes; here only the
     * index matters.
     */
    public synchronized void addVault(int index, String prefFileName, String keyAlias, SharedPreferenceVault vault) {
        mVaults.put(index, vault);
    }

    /**
     * Null when no vault was added under the index.
     */
    public synchronized SharedPreferenceVault getVault(int index) {
        return mVaults.get(index);
    }
}
