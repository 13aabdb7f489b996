// Stand-in for com.bottlerocketstudios.vault.SharedPreferenceVaultFactory (the Bottle Rocket
// keystore vault library, not served here). It is plain: no key is made or kept, and the vault
// is the unencrypted preferences file prefFileName.
package com.bottlerocketstudios.vault;

import android.content.Context;

import java.security.GeneralSecurityException;

public class SharedPreferenceVaultFactory {

    /**
     * The key file, alias, index and secret name the key the real vault would use; with no
     * encryption here they are unused.
     */
    public static SharedPreferenceVault getAppKeyedCompatAes256Vault(Context context, String prefFileName,
            String keyFileName, String keyAlias, int keyIndex, String presharedSecret)
            throws GeneralSecurityException {
        return new SharedPreferenceVault(context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE));
    }
}
