package net.galtenex.kkkc.model.entity.api;

import android.os.Handler;
import android.os.Looper;

import net.galtenex.kkkc.model.entity.util.EntityUtils;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's server API. The base URL is ApiDefine.API_BASE_URL unless the setting
 * kkkc.api.base_url (a system property) names another; setBaseUrl retargets every later request.
 * Replies are delivered on the main thread, as Retrofit does on a device.
 */
public final class ApiClient {

    public static volatile ApiService service =
            create(System.getProperty("kkkc.api.base_url", ApiDefine.API_BASE_URL));

    private ApiClient() {
    }

    private static ApiService create(String baseUrl) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder().baseUrl(baseUrl)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create(EntityUtils.gson))
                .build().create(ApiService.class);
    }

    public static void setBaseUrl(String baseUrl) {
        service = create(baseUrl);
    }
}
