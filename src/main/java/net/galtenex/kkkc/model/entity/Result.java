/*
 * Gives server JSON a common envelope of success, code, description and a typed detail, and turns
 * failed Retrofit calls into a Result.Error holding a message the user can read. One buildError
 * handles a response that arrived with an error status: it tries the server's own error JSON first
 * and falls back to text picked by status. The other handles a thrown exception and picks text by
 * its type. Error adds the server's error_msg text.
 */
package net.galtenex.kkkc.model.entity;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import net.galtenex.kkkc.model.entity.util.EntityUtils;

import retrofit2.Response;

public class Result<T> {
  protected boolean success;
  private String code;
  private String description;
  private T detail;

  public boolean isSuccess() {
    return success;
  }

  /**
   * Prefers the server's own error JSON. Only if reading the error body throws IOException, or the
   * JSON fails to parse or is empty, does it build an Error with a fixed message chosen by HTTP
   * status.
   */
  public static <T extends Result> Error buildError(@NonNull Response<T> response) {
    Error error;
    try {
      // 尝试从 errorBody 中解析出 error 对象.
      error = EntityUtils.gson.fromJson(response.errorBody()
          .string(), Error.class);
      // Gson yields null instead of throwing when the body is empty, so this throw sends an empty
      // body down the same fallback as malformed JSON.
      if (error == null) {
        throw new JsonSyntaxException("empty error body");
      }
    } catch (IOException | JsonSyntaxException e) {
      error = new Error();
      error.success = false;
      // Fixed texts exist only for 400, 403, 404, 405, 408, 422, 500, 502 and 504; any other
      // status, 503 for example, takes the reason phrase from the HTTP status line via
      // response.message().
      switch (response.code()) {
        case 400:
          error.errorMessage = "请求参数有误";
          break;
        case 403:
          error.errorMessage = "请求被拒绝";
          break;
        case 404:
          error.errorMessage = "资源未找到";
          break;
        case 405:
          error.errorMessage = "请求方式不被允许";
          break;
        case 408:
          error.errorMessage = "请求超时";
          break;
        case 422:
          error.errorMessage = "请求语义错误";
          break;
            /*
            500 Internal Server Error
            501 Not Implemented
            502 Bad Gateway
            503 Service Unavailable
            504 Gateway Time-out
            505 HTTP Version not supported
            */
        case 500:
          error.errorMessage = "服务器逻辑错误";
          break;
        case 502:
          error.errorMessage = "服务器网关错误";
          break;
        case 504:
          error.errorMessage = "服务器网关超时";
          break;
        default:
          error.errorMessage = response.message();
          break;
      }
    }
    return error;
  }

  public static Error buildError(@NonNull Throwable t) {
    t.printStackTrace();
    Error error = new Error();
    error.success = false;
    // Checked in this order: unreachable host or refused connection, then timeout, then a body
    // that is not the expected JSON. Anything else appends its localized message, which reads as
    // the text null when the throwable has none.
    if (t instanceof UnknownHostException
        || t instanceof ConnectException) {
      error.errorMessage = "网络无法连接";
    } else if (t instanceof SocketTimeoutException) {
      error.errorMessage = "网络访问超时";
    } else if (t instanceof JsonSyntaxException) {
      error.errorMessage = "响应数据格式错误";
    } else {
      error.errorMessage = "未知错误：" + t.getLocalizedMessage();
    }
    return error;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public T getDetail() {
    return detail;
  }

  public void setDetail(T detail) {
    this.detail = detail;
  }


  public static class Error extends Result {
    @SerializedName("error_msg") private String errorMessage;

    public String getErrorMessage() {
      return errorMessage;
    }
  }

  /**
   * Keeps its payload in a separate data field; since it extends the raw Result, the inherited
   * getDetail returns plain Object here.
   */
  public static class Data<T> extends Result {
    private T data;

    public T getData() {
      return data;
    }
  }
}
