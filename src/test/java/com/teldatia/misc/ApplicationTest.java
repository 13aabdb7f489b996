/*
 * Saves account details, checks the derived database key's shape and the account_setup flag, then
 * removes the plain preference copies. After reloading, loadAccount must restore the same uuid,
 * secret and key from the vault.
 */
package com.teldatia.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teldatia.ServerTest;

import org.junit.Test;

/** Credentials and the database key live in the vault and survive losing the plain copies. */
public class ApplicationTest extends ServerTest {

    @Test
    public void vaultKeepsCredentialsAndDatabaseKey() {
        String uuid = "0123456789abcdef0123456789";
        String secret = "fedcba9876543210fedcba9876";
        app.saveAccountDetails("me@home.example", uuid, secret);
        String key = app.dbCryptoKey();
        assertTrue(key.startsWith("ADF") && key.endsWith("ADFEB") && key.length() > 20);
        assertTrue(app.conf().getBoolean("account_setup", false));

        app.conf().edit().remove("account_device_uuid").remove("account_long_lived_secret").remove("db_crypto_key").commit();
        app.loadAccount();
        assertEquals(uuid, app.accountDeviceUuid());
        assertEquals(secret, app.accountLongLivedSecret());
        assertEquals(key, app.dbCryptoKey());
    }
}
