/*
 * Singleton subclass of BaseApiService that supplies the base URL and ApiService as its service
 * class; getService2 returns the inherited getService result cast to ApiService.
 */
package app.network;

import app.network2.BaseApiService;

public final class OverseasApi extends BaseApiService {
    public static final OverseasApi INSTANCE = new OverseasApi();

    private OverseasApi() {}

    /** The ApiService of the one instance. */
    public static ApiService getService2() {
        return (ApiService) INSTANCE.getService();
    }

    @Override
    public String getBaseUrl() {
        return app.core.ServerUrls.or("https://api.example");
    }

    @Override
    public Class getServiceClass() {
        return ApiService.class;
    }
}
