/*
 * Runs one ad request: it initializes the SDK and device info from the host's context, then takes
 * one of two paths. A creative-type config is prepared and its payload goes straight to the host.
 * Any other config has its parameters built, stored on the host, and posted through a newly
 * created HTTP client. Failures go to AdController.reportError and are not thrown.
 */
package com;

import android.util.Base64;

public class AdRequestTask implements Runnable {
    public final AdRequestConfig config;
    public final boolean forced;
    public final AdController host;

    public AdRequestTask(AdController host, AdRequestConfig config, boolean forced) {
        this.host = host;
        this.config = config;
        this.forced = forced;
    }

    @Override
    public void run() {
        AdSdk.init(this.host.context);
        DeviceInfo.init(this.host.context);
        // Creative configs never touch the network. handleResponse still runs after a prepare
        // failure, so the host gets both the error and the payload.
        if (this.config.creative.kind == CreativeInfo.Kind.CREATIVE) {
            try {
                this.config.creative.prepare(AdSdk.settings);
            } catch (AdException e) {
                AdController.reportError(this.host, new AdError(e.errorType, e.details));
            }
            this.host.handleResponse(this.config.creative.payload);
            return;
        }
        // The key below is added to host.params after it is stored, so the host's map includes it.
        this.host.params = this.config.buildParams();
        // If the package or installer name cannot be read, the key is left out and the request
        // still goes ahead.
        try {
            // package name and installer package, Base64 encoded without line wraps
            this.host.params.put("M_BANNER_KEY", new String(Base64.encode((this.host.context.getPackageName() + " " + this.host.context.getPackageManager().getInstallerPackageName(this.host.context.getPackageName())).getBytes(), Base64.NO_WRAP)));
        } catch (Exception ignored) {
        }
        try {
            // A null template counts as native.
            boolean isNative = this.config.template == AdTemplate.NATIVE_250
                    || this.config.template == AdTemplate.NATIVE_UNKNOWN
                    || this.config.template == AdTemplate.NATIVE_BANNER
                    || this.config.template == null;
            this.host.httpClient = HttpClients.create(this.host.context, isNative);
            HttpClient httpClient = this.host.httpClient;
            String url = this.host.url;
            RequestParams requestParams = this.host.httpClient.newParams();
            // The host params are copied into the request here, so params added after this line
            // are not sent.
            requestParams.values.putAll(this.host.params);
            httpClient.post(url, requestParams, this.host.responseListener());
        } catch (Exception e) {
            AdController.reportError(this.host, new AdError(AdErrorType.AD_REQUEST_FAILED, e.getMessage()));
        }
    }
}
