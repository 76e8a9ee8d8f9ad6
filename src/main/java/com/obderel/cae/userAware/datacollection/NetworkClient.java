/*
 * Uploads one local file as a multipart form POST to a fixed URL and reports byte progress while
 * the body is written. uploadFile wraps the file body in CountingRequestBody, adds it as the
 * single "file" form part, logs the request's shape and runs the call synchronously. During the
 * write, CountingSink counts each chunk and passes the running total to the listener. Every
 * outcome is logged and collapsed to a boolean: HTTP failures go through handleUploadError, and
 * exceptions raised inside the call's try block are caught.
 */
package com.obderel.cae.userAware.datacollection;

import com.obderel.cae.log.CaeLog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class NetworkClient {

  private static final String TAG = NetworkClient.class.getSimpleName();

  /**
   * Public media-type strings; uploadFile parses whatever fileType string it receives into the
   * file part's content type.
   */
  public static final String UPLOAD_FILE_TYPE_TEXT = "text/plain";
  public static final String UPLOAD_FILE_TYPE_JSON = "application/json";
  public static final String UPLOAD_FILE_TYPE_ZIP = "application/zip";

  public static final String UPLOAD_FILE_TYPE_AAC = "audio/aac";

  private final OkHttpClient client;
  private final String uploadUrl;

  /**
   * Seconds, applied separately to the connect, read and write timeouts.
   */
  private static final int MAX_CLIENT_WAIT_TIME = 30;

  public NetworkClient(String url) {
    if (url == null || url.isEmpty()) {
      throw new IllegalArgumentException("Upload URL cannot be null or empty");
    }
    CaeLog.d(TAG, "uploadUrl: " + url);
    this.uploadUrl = url;
    // A single client is built per instance and reused for every upload to uploadUrl.
    this.client = new OkHttpClient.Builder()
        .connectTimeout(MAX_CLIENT_WAIT_TIME, TimeUnit.SECONDS)
        .readTimeout(MAX_CLIENT_WAIT_TIME, TimeUnit.SECONDS)
        .writeTimeout(MAX_CLIENT_WAIT_TIME, TimeUnit.SECONDS)
        .build();
  }

  /**
   * 上传文件到指定的服务器
   */
  public boolean uploadFile(File file, String fileType,
      UploadProgressListener progressListener) {
    // A null or missing file returns false before any request is built.
    if (file == null || !file.exists()) {
      CaeLog.e(TAG, "File does not exist or is null");
      return false;
    }

    CaeLog.d(TAG, "Starting upload for file: " + file.getAbsolutePath());

    RequestBody fileBody = RequestBody.create(MediaType.parse(fileType), file);

    // 包装请求体以支持进度跟踪
    CountingRequestBody countingBody = new CountingRequestBody(fileBody, file.getName(),
        progressListener);

    // The form holds one part named "file", with the file's own name as its filename.
    RequestBody requestBody = new MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("file", file.getName(), countingBody)
        .build();

    Request request = new Request.Builder()
        .url(uploadUrl)
        .addHeader("x-use-ppe", "1")
        .addHeader("x-tt-env", "ppe_os_test")
        .post(requestBody)
        .build();
    // For multipart bodies, logging reads only headers, types and lengths, so no bytes are written
    // and no progress fires before the real upload.
    logRequestBody(requestBody);
    // execute() blocks the calling thread until a response arrives or a timeout hits;
    // try-with-resources closes the response on every path.
    try (Response response = client.newCall(request).execute()) {
      if (response.isSuccessful() && response.body() != null) {
        // This is the file length taken from the delegate; for an empty file it is 0 and the
        // response body is not logged.
        long totalSize = countingBody.contentLength();
        if (totalSize > 0) {
          CaeLog.d(
              TAG, "Upload successful, reps once: " + response.body().string()
          );
        }
        // 确保最终进度为100%
        if (progressListener != null) {
          // This runs even if the last chunk already reported the full size, so a listener can
          // see, for example, (name, 1000, 1000) twice.
          progressListener.onProgress(file.getName(), totalSize, totalSize);
        }
        return true;
      } else {
        handleUploadError(response);
        return false;
      }
    } catch (Exception e) {
      // 捕获其他所有类型的异常
      CaeLog.e(TAG, "Unexpected error during upload: " + e.getMessage());
      // Failures inside the try block reach the caller as false, not as an exception.
      return false;
    }
  }

  /**
   * 处理上传错误
   */
  private void handleUploadError(Response response) {
    try {
      // string() consumes the body, so it is read only once here and closed afterwards.
      String errorBody = response.body() != null ? response.body().string()
          : null;
      CaeLog.e(TAG, "Upload failed with code: " + response.code() +
          ", message: " + errorBody);
      if (response.body() != null) {
        response.body().close();
      }
    } catch (IOException e) {
      CaeLog.e(TAG, "Failed to read response body: " + e.getMessage());
    }
  }

  private void logRequestBody(RequestBody requestBody) {
    if (requestBody instanceof MultipartBody) {
      MultipartBody multipartBody = (MultipartBody) requestBody;
      // Log overall request body type
      CaeLog.d(TAG, "Request Body Type: Multipart");
      CaeLog.d(TAG, "Boundary: " + multipartBody.boundary());
      CaeLog.d(TAG, "Parts count: " + multipartBody.parts().size());

      for (MultipartBody.Part part : multipartBody.parts()) {
        CaeLog.d(TAG, "Part Headers: " + part.headers());
        RequestBody partBody = part.body();
        CaeLog.d(TAG, "Part Body ContentType: " + partBody.contentType());
        try {
          CaeLog.d(TAG, "Part Body ContentLength: " + partBody.contentLength());
          // If it's a CountingRequestBody, we can log its delegate's length too
          if (partBody instanceof CountingRequestBody) {
            CountingRequestBody crb = (CountingRequestBody) partBody;
            CaeLog.d(TAG, "CountingRequestBody delegate ContentType: " + crb.delegate.contentType());
            CaeLog.d(TAG, "CountingRequestBody delegate ContentLength: " + crb.delegate.contentLength());
            CaeLog.d(TAG, "CountingRequestBody fileName: " + crb.fileName);
          }
        } catch (IOException e) {
          CaeLog.e(TAG, "Error getting part body info: " + e.getMessage());
        }
      }
    } else {
      // Default logging for other RequestBody types
      CaeLog.d(TAG, "Request Body ContentType: " + requestBody.contentType());
      try {
        CaeLog.d(TAG, "Request Body ContentLength: " + requestBody.contentLength());
        // This branch buffers the whole body in memory; uploadFile always passes a MultipartBody,
        // so it is not reached from there.
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        CaeLog.d(TAG, "Request Body Content (first N bytes): " + buffer.readUtf8(Math.min(buffer.size(), 1024))); // Log first 1KB
      } catch (IOException e) {
        CaeLog.e(TAG, "Error reading request body: " + e.getMessage());
      }
    }
  }


  /**
   * Callbacks run on the thread that writes the body, which is the thread calling uploadFile
   * because the call is synchronous.
   */
  public interface UploadProgressListener {

    void onProgress(String fileName, long uploaded, long total);
  }

  /**
   * 上传进度监听实现
   */
  private static class CountingRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final UploadProgressListener listener;
    private final String fileName;
    /**
     * Snapshot of the delegate length taken at construction; it stays 0 if the delegate throws.
     */
    private final long totalBytes;

    CountingRequestBody(RequestBody delegate, String fileName,
        UploadProgressListener listener) {
      this.delegate = delegate;
      this.listener = listener;
      this.fileName = fileName;
      long length = 0;
      try {
        length = delegate.contentLength();
      } catch (IOException e) {
        CaeLog.e(TAG, "Could not get content length from delegate RequestBody", e);
      }
      this.totalBytes = length;
    }

    @Override
    public MediaType contentType() {
      return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
      return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
      // A new CountingSink is made on each writeTo, so the count starts again from 0 if the body
      // is written again.
      CountingSink countingSink = new CountingSink(sink);
      BufferedSink bufferedSink = Okio.buffer(countingSink);
      delegate.writeTo(bufferedSink);
      // Okio.buffer keeps bytes in its own buffer, and without this flush the trailing bytes would
      // neither reach the sink nor be counted.
      bufferedSink.flush(); // 确保所有数据都被写入
    }

    private final class CountingSink extends ForwardingSink {

      private long bytesWritten = 0;

      CountingSink(Sink delegate) {
        super(delegate);
      }

      @Override
      public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        // The count advances only after the forward succeeds, so a failed write is not counted.
        bytesWritten += byteCount;
        if (listener != null) {
          // For a 1000-byte file written in chunks of 512 and 488, this reports (name, 512, 1000)
          // and then (name, 1000, 1000).
          listener.onProgress(fileName, bytesWritten, totalBytes);
        }
      }
    }
  }
}
