/*
 * Holds the single default-configured Gson that ApiClient's Retrofit converter uses for all
 * replies.
 */
package net.galtenex.kkkc.model.entity.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class EntityUtils {

    public static final Gson gson = new GsonBuilder().create();

    private EntityUtils() {
    }
}
