/*
 * Posts a JSON request in the background and reports the outcome to a delegate, passing back the
 * caller's tag. Each constructor sets up the shared fields, prefixes relative paths with
 * "/rr_supporter/" and starts a Task, unless a pre-check skips the request. The Task adds
 * credentials, locale and tenant fields to the node, posts it through Http, then checks the
 * reply's flag fields in a fixed order before mapping it into clazz. Constructors differ in where
 * the base URL and preferences come from.
 */
package com.teldatia.sahttp;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.Application;
import com.teldatia.misc.FlavorHelper;
import com.teldatia.util.LogWrapper;

import java.io.IOException;
import java.util.Locale;

import okhttp3.MediaType;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

public class SAHTTPRequest <T> {
  public static final MediaType JSON
      = MediaType.parse("application/json; charset=utf-8");
  private Class<T> clazz;
  private SAHTTPDelegate<T> delegate;
  private int tag;
  private Application app;
  private SharedPreferences conf;

  public SAHTTPRequest(String url, ObjectNode requestNode, SAHTTPDelegate<T> delegate, int tag, Class<T> clazz, Application app) {
    this.delegate = delegate;
    this.tag = tag;
    this.clazz = clazz;
    this.app = app;
    this.conf = this.app.conf();

    // With a null node, no version is added here; the Task later builds an empty node without it.
    if (requestNode != null) {
      requestNode.put("version", app.version());
    }

    Task task = new Task();
    // Example: "login" becomes "/rr_supporter/login", while "/api/x" is used unchanged.
    if (!url.startsWith("/")) {
      String urlPrefix = "/rr_supporter/";
      url = urlPrefix + url;
    }
    task.execute(app.serverBaseUrl() + url, requestNode);
  }

  public SAHTTPRequest(String url, ObjectNode requestNode, SAHTTPDelegate<T> delegate, int tag, Class<T> clazz, String serverBaseURL, Application app) {
    this.delegate = delegate;
    this.tag = tag;
    this.clazz = clazz;
    this.app = app;
    this.conf = this.app.conf();

    // When this stored flag is true, the failure is reported inside the constructor, before it
    // returns, and no request is sent.
    if (conf != null && conf.getBoolean("pending_use_europe_hosting", false)) {
      if (delegate != null) {
        delegate.requestFailed(SAHTTPDelegate.FailureType.NO_NET_CONNECTION, null, tag);
      }
      return;
    }

    if (!url.startsWith("/")) {
      String urlPrefix = "/rr_supporter/";
      url = urlPrefix + url;
    }
    Task task = new Task();
    task.execute(serverBaseURL + url, requestNode);
  }

  /**
   * app stays null on this path, so the Task takes credentials from conf and skips the patient
   * uuid step.
   */
  public SAHTTPRequest(String url, ObjectNode requestNode, SAHTTPDelegate<T> delegate, int tag, Class<T> clazz, String serverBaseURL, SharedPreferences conf) {
    this.delegate = delegate;
    this.tag = tag;
    this.clazz = clazz;
    this.conf = conf;

    if (conf != null && conf.getBoolean("pending_use_europe_hosting", false)) {
      if (delegate != null) {
        delegate.requestFailed(SAHTTPDelegate.FailureType.NO_NET_CONNECTION, null, tag);
      }
      return;
    }

    // Only send once a device account exists
    if (conf != null && conf.getString("account_device_uuid", null) != null) {
      // Without a stored device uuid no Task starts and the delegate is never called.
      if (!url.startsWith("/")) {
        String urlPrefix = "/rr_supporter/";
        url = urlPrefix + url;
      }
      Task task = new Task();
      task.execute(serverBaseURL + url, requestNode);
    }
  }

  private class Task extends AsyncTask<Object, Void, String> {
    private String mUrl;

    private boolean isJSON(String s) {
      if (s.length() > 0) {
        if (s.startsWith("{") || s.startsWith("[")) {
          return true;
        }
      }
      return false;
    }

    @Override
    protected String doInBackground(Object... params) {
      // Anything other than exactly a URL and a node yields null, which onPostExecute reports as
      // CONNECTION_ISSUE.
      if (params.length != 2) return null;
      mUrl = (String) params[0];
      ObjectNode rn = (ObjectNode) params[1];
      if (rn == null) { rn = new ObjectNode(JsonNodeFactory.instance); }

      if (FlavorHelper.isNourishly()) {
        rn.put("is_nourishly", true);
      }

      // app takes precedence; with only conf, missing keys are sent as empty strings.
      if (app == null && conf != null) {
        rn.put("account_device_uuid", conf.getString("account_device_uuid", ""));
        rn.put("account_long_lived_secret", conf.getString("account_long_lived_secret", ""));
      } else if (app != null) {
        rn.put("account_device_uuid", app.accountDeviceUuid());
        rn.put("account_long_lived_secret", app.accountLongLivedSecret());
      }

      // The patient uuid is forwarded only when longer than 20 characters; onPostExecute removes
      // that key after a mapped success using the same test.
      if (app != null && app.conf().getString("patient_uuid", "").length() > 20) {
        rn.put("account_patient_uuid", app.conf().getString("patient_uuid", ""));
      }

      rn.put("locale", Locale.getDefault().getLanguage());
      rn.put("platform", "android");
      rn.put("app_id", "com.recoverypath.familyandfriends");
      rn.put("tenant_id", FlavorHelper.tenantId());
      rn.put("tenant_sub_id", FlavorHelper.tenantSubId());

      String country = Locale.getDefault().getCountry();
      if (country != null) {
        rn.put("locale_country_code", country);
      }

      // The returned body goes to onPostExecute on the main thread; null means no usable response.
      return Http.getInstance().postJSON(rn.toString(), mUrl);
    }

    @Override
    protected void onPostExecute(String responseBody) {
      // The delegate is cleared so this request cannot call it again.
      if (responseBody == null) {
        if (delegate != null) delegate.requestFailed(SAHTTPDelegate.FailureType.CONNECTION_ISSUE, null, tag);
        delegate = null;
        return;
      }

      try {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        // Unknown fields are ignored, so the reply may carry more than clazz declares, and a
        // single value is accepted where an array is expected.
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);

        JsonNode node = mapper.readTree(responseBody);

        // A reauth flag ends handling without calling the delegate at all.
        if (node.has("needs_reauth")) {
          if (app != null) {
            app.needsReauth();
          }
          return;
        }

        // Hosting flags do not stop processing; if both are present, US hosting wins because it is
        // applied last.
        if (node.has("force_europe_hosting") && app != null) {
          app.setUseEuropeHosting(true);
        }

        if (node.has("force_us_hosting") && app != null) {
          app.setUseEuropeHosting(false);
        }

        // Checks run in order: auth_failed, then error, then missing success, so a reply with both
        // auth_failed and error reports AUTH_FAILED.
        if (node.has("auth_failed")) {
          if (delegate != null) delegate.requestFailed(SAHTTPDelegate.FailureType.AUTH_FAILED, null, tag);
          return;
        }

        if (node.has("error")) {
          JsonNode msg = node.get("error_message");
          // error_message is optional; its absence passes a null message.
          if (delegate != null) delegate.requestFailed(SAHTTPDelegate.FailureType.BAD_REQUEST, msg != null ? msg.getTextValue() : null, tag);
          return;
        }

        if (!node.has("success")) {
          JsonNode msg = node.get("error_message");
          if (delegate != null) delegate.requestFailed(SAHTTPDelegate.FailureType.NO_SUCCESS, msg != null ? msg.getTextValue() : null, tag);
          return;
        }

        if (node.has("success")) {
          T result = null;
          try {
            // The whole reply node, not a sub-field, is mapped into clazz.
            result = mapper.readValue(node, clazz);
          } catch (IOException e) {
            // The raw body is logged before FAILED_TO_MAP is reported.
            LogWrapper.e("RESPONSE", responseBody);
            e.printStackTrace();
            if (delegate != null) delegate.requestFailed(SAHTTPDelegate.FailureType.FAILED_TO_MAP, null, tag);
            return;
          }
          if (conf.getString("patient_uuid", "").length() > 20) {
            conf.edit().remove("patient_uuid").apply();
          }
          if (delegate != null) delegate.requestSuccess(result, tag);
          delegate = null;
        } else {
          JsonNode msg = node.get("error_message");
          if (delegate != null) delegate.requestFailed(SAHTTPDelegate.FailureType.NO_SUCCESS, msg != null ? msg.getTextValue() : null, tag);
        }
      } catch (IOException ex) {
        // readTree failing means the body was not parseable JSON; the URL is logged and
        // RESPONSE_PARSE_ISSUE reported.
        ex.printStackTrace();
        Log.e("SAHTTPRequest", "Bad url: " + mUrl);
        if (delegate != null) delegate.requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null, tag);
      }
    }
  }
}
