/*
 * Chooses which backend the app talks to and builds its base URL. A stored integer selects
 * production, develop or a localhost address; protocol, subdomain and port derive from that
 * setting and a secure-connection preference, and serverBaseUrl joins them with the flavor's
 * domain.
 */
package com.teldatia.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.misc.Application;
import com.teldatia.misc.FlavorConfig;
import com.teldatia.misc.FlavorHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ServerSetting {

    private static final String DEVELOPER_PORT = ":4443";
    private static final String LOCALHOST_URL = "http://10.0.2.2:3000";
    private static final String SERVER_SETTING_KEY = "server_setting";

    /**
     * Stored under SERVER_SETTING_KEY; a stored value matching none of these makes all three is…
     * checks false.
     */
    public static final int SERVER_PROD = 0;
    public static final int SERVER_DEVELOP = 1;
    public static final int SERVER_LOCALHOST = 2;

    private Context mContext;
    private SharedPreferences mConf;

    public ServerSetting(Context context) {
        this.mContext = context;
        this.mConf = Application.getConf(context);
    }

    /*
    PRIVATE METHODS
     */

    private Context getContext() {
        return mContext;
    }

    private SharedPreferences getConf() {
        return this.mConf;
    }

    /*
    PUBLIC METHODS
     */

    public String getDomain() {
        return FlavorConfig.getInstance().getServerDomain();
    }

    public String getPort() {
        return isDevelop() ? DEVELOPER_PORT : "";
    }

    public String getProtocol() {
        return useSecureConnection() ? "https" : "http";
    }

    public int getServerSetting() {
        // Runs only while no setting is stored and the flavor check passes: if now is earlier than
        // a fixed parsed date it stores develop, so later calls find a value and skip this block.
        // A parse failure is ignored and the default applies.
        if (!this.getConf().contains(SERVER_SETTING_KEY) && FlavorHelper.isRecoveryPath()) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = formatter.parse("2019-09-31");
                Date now = new Date();
                if (now.compareTo(date) < 0) {
                    this.setServerSetting(SERVER_DEVELOP);
                }
            } catch (ParseException e) {}
        }
        return this.getConf().getInt(SERVER_SETTING_KEY, SERVER_PROD);
    }

    public String getSubdomain() {
        return isDevelop() ? "develop" : "www";
    }

    public boolean isDevelop() {
        return getServerSetting() == SERVER_DEVELOP;
    }

    public boolean isLocalHost() {
        return getServerSetting() == SERVER_LOCALHOST;
    }

    public boolean isProd() {
        return getServerSetting() == SERVER_PROD;
    }

    public String serverBaseUrl(boolean useEuDomain) {
        if (this.isLocalHost()) {
            // Localhost ignores protocol, subdomain, port and the EU flag, using a stored override
            // or the emulator host default.
            return getConf().getString("localhost_url", ServerSetting.LOCALHOST_URL);
        }

        String host = this.getDomain();

        // Three known domains are swapped for their EU counterparts when useEuDomain is set; any
        // other domain is used as is.
        if ((host.equals("app-alpha.example") && useEuDomain)) {
            host = "app-alpha-eu.example";
        }
        if (host.equals("app-beta.example") && useEuDomain) {
            host = "app-beta-eu.example";
        }
        if (host.equals("app-gamma.example") && useEuDomain) {
            host = "app-gamma-eu.example";
        }
        // Develop with secure connection on yields https, "develop", the domain and ":4443";
        // production yields https, "www" and the domain with no port.
        return String.format("%s://%s.%s%s", this.getProtocol(), this.getSubdomain(), host, this.getPort());
    }

    public void setServerSetting(int serverSetting) {
        getConf().edit().putInt(SERVER_SETTING_KEY, serverSetting).apply();
    }

    public boolean useSecureConnection() {
        String setting = getConf().getString("secure_connection", "on");
        // Secure unless the stored value is exactly "off"; a missing value counts as on.
        return !setting.equals("off");
    }
}
