/*
 * Constant-only holder: API_BASE_URL reuses HOST_BASE_URL, and the private constructor blocks
 * instantiation.
 */
package net.galtenex.kkkc.model.entity.api;

public class ApiDefine {
  public static final String HOST_BASE_URL = "https://carpool.example/api/";
  public static final String API_BASE_URL = HOST_BASE_URL;

  private ApiDefine() {
  }
}
