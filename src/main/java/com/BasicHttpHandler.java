/*
 * Low-level HttpURLConnection steps that subclasses chain into requests. A request goes through
 * openConnection, then configureConnection before any stream is opened, then openOutputStream with
 * writeBody when the method sends a body, and finally openInputStream with readAll. The logger is
 * shared by every step.
 */
package com;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public abstract class BasicHttpHandler {

  public final DebugLogger logger = new DebugLogger();

  /**
   * The method's own doOutput and doInput flags decide whether a body is sent and a response read.
   * This must run before the connection connects, because HttpURLConnection rejects a request
   * method change after that.
   */
  public void configureConnection(HttpURLConnection connection, HttpMethod method,
      String contentType) throws ProtocolException {
    connection.setRequestMethod(method.toString());
    connection.setDoOutput(method.doOutput);
    connection.setDoInput(method.doInput);
    if (contentType != null) connection.setRequestProperty("Content-Type", contentType);
    connection.setRequestProperty("Accept-Charset", "UTF-8");
  }

  /**
   * Returns true only when the exception carries a result with a positive code. A null result, or
   * a code of zero or less, gives false.
   */
  public boolean handleError(ResultException e) {
    ErrorInfo error = e.result;
    if (logger.isEnabled()) {
      logger.log("BasicRequestHandler.onError got");
      e.printStackTrace();
    }

    if (error == null) return false;

    return error.code > 0;
  }

  public OutputStream openOutputStream(HttpURLConnection connection) throws IOException {
    return connection.getOutputStream();
  }

  public HttpURLConnection openConnection(String url) throws IOException {
    URL urlObj = new URL(url);
    return (HttpURLConnection) urlObj.openConnection();
  }

  public void writeBody(OutputStream outputStream, byte[] body) throws IOException {
    outputStream.write(body);
  }

  /**
   * Reads 16384-byte chunks until read returns -1, which signals end of stream. The whole response
   * is held in memory, so an empty stream yields an empty array.
   */
  public byte[] readAll(InputStream inputStream) throws IOException {
    byte[] readBuffer = new byte[16384];
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    int bytesRead;
    while ((bytesRead = inputStream.read(readBuffer)) != -1) buffer.write(readBuffer, 0, bytesRead);
    buffer.flush();
    return buffer.toByteArray();
  }

  public InputStream openInputStream(HttpURLConnection connection) throws IOException {
    return connection.getInputStream();
  }
}
