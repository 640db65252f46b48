/*
 * Wraps an HttpClient for one user and one server, attaching a fixed set of client and device
 * parameters to calls and turning server error replies into exceptions. send builds the parameters
 * with buildRequestParams and passes them along with the method. sendSilently calls the client
 * without them, with its error and progress display switched off for the duration of the call.
 * throwIfError parses a JSON reply into an Error object and throws when the reply signals a
 * problem.
 */
package com.obtalin.ravenesslibrary.divers;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obtalin.ravenesslibrary.R;
import com.obtalin.ravenesslibrary.gestionapp.objet.Error;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;

import java.util.HashMap;
import java.util.Locale;

public class WsApiBase {
    public Context context;
    public String baseUrl = "";
    public String username = "";
    public HttpClient client;


    public WsApiBase(Context c, String username, String baseUrl) {
        client = new HttpClient(c, true);
        this.context = c;
        this.username = username;
        this.baseUrl = baseUrl;
        if (baseUrl.startsWith("http://dev")) {
            Toast.makeText(context, "MODE DEV", Toast.LENGTH_SHORT).show();
        }
    }

    public void send(String method) throws Exception {
        try {
            client.execute(method, buildRequestParams());
        } catch (Exception e) {
            Log.e("DEBUG", String.valueOf(e.getMessage()));
            throw new Exception(e.getMessage(), e);
        }
    }

    public void sendSilently(String method) throws Exception {
        try {

            // The client's display flags are saved here and restored when execute returns or throws.
            boolean showErrors = client.showErrors;
            boolean showProgress = client.showProgress;
            client.showErrors = false;
            client.showProgress = false;
            try {
                client.execute(method);
            } finally {
                client.showErrors = showErrors;
                client.showProgress = showProgress;
            }
        } catch (Exception e) {
            Log.e("DEBUG", String.valueOf(e.getMessage()));
            throw new Exception(e.getMessage(), e);
        }
    }

    protected HashMap buildRequestParams() {

        HashMap map = new HashMap();
        map.put("version_api", "4");
        map.put("username", this.username);
        map.put("os", "ANDROID");
        map.put("locale", Locale.getDefault().toString());
        map.put("package", this.context.getPackageName());
        // Carries the platform SDK level, not the app's version code, which goes under "version".
        map.put("android_version_code", String.valueOf(Build.VERSION.SDK_INT));
        map.put("version_consent", "2");
        try {
            map.put("version", String.valueOf(this.context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode));
        } catch (Exception e) {
            // Used when the package lookup fails.
            map.put("version", "0.0.0");
            e.printStackTrace();
        }
        return map;
    }

    protected void throwIfError(String json) throws Exception {
        Error error = new Gson().fromJson(json, Error.class);
        if (json.equals("")) {
            throw new Exception(context.getString(R.string.error_generic));
        }
        // Equivalent to: the error flag is set, or the message is non-empty. For example, with the
        // flag false, message "Quota" and code 0, an Exception("Quota") is thrown; with code 12,
        // an ApiException("Quota", 12) is thrown instead.
        if (error.isERROR() || (!error.isERROR() && !error.getERROR_MESSAGE().equals(""))) {
            String message = error.getERROR_MESSAGE();
            if (message.equals("")) {
                message = context.getString(R.string.error_generic);
            }
            // A non-zero code yields an ApiException with the same message.
            if (error.getERROR_CODE() != 0) {
                throw new ApiException(message, error.getERROR_CODE());
            }
            throw new Exception(message);
        }
    }

    // app management (baseUrl = link_api_gestion_app): the configuration of the app
    public ParamGestionApp getParamGestionApp() throws Exception {
        String json = client.execute(baseUrl + "config", buildRequestParams());
        throwIfError(json);
        return new Gson().fromJson(json, ParamGestionApp.class);
    }

    // app management: records an impression / click URL of a campaign
    public void callUrl(String url) throws Exception {
        HashMap params = buildRequestParams();
        params.put("url", url);
        throwIfError(client.execute(baseUrl + "call", params));
    }
}
