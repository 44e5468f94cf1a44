/*
 * Runs one HTTP request over a single URLConnection. Builder opens the connection for a URL,
 * applies a 30 s timeout, method, headers and flags, and build starts the clock. Callers then send
 * a body with upload or its variants, or read the response with a download method. Each reports
 * failures to the optional listener and returns false instead of throwing. prepareConnection
 * applies the stream flags and TLS setup once, and authenticate can answer a digest challenge by
 * reopening the connection.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.nativeapi.common.NetworkApi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class HttpDownloader {

  public static final HttpDownloader INSTANCE = new HttpDownloader();

  public URL url;
  /**
   * Opened by Builder.setUrl or reconnect; most methods cast it to HttpURLConnection, so it must
   * be HTTP or HTTPS.
   */
  public URLConnection connection;

  /**
   * Bit values 2 and 4 also choose which streams disconnect2 closes.
   */
  public int flags;
  /**
   * Zero turns checkTimeout off; applyTimeout stores only 1000 to 600000 ms.
   */
  public int timeoutMillis;
  public long lastActivityMillis;

  public boolean connected;
  public ProgressListener progressListener = null;
  public NetworkApi.Listener listener;

  /**
   * -1 until a response code is read, -10 after a TLS handshake or peer verification failure in
   * upload.
   */
  public int responseCode;
  /**
   * Digest header from authenticate; connect sends it once and clears it.
   */
  public String authorization = null;
  public SslTrust.TrustVerifier trustManagers = SslTrust.newTrustVerifier();
  public HostnameVerifier hostnameVerifier = SslTrust.newTrustVerifier();
  /**
   * Created on first HTTPS setup and reused for later connections of this instance.
   */
  public SSLContext sslContext;

  static {
    // Applies JVM-wide at class load, turning off HTTP keep-alive for every connection in the
    // process.
    System.setProperty("http.keepAlive", "false");
  }

  public HttpDownloader() {
    this.progressListener = null;
    this.authorization = null;
    this.responseCode = -1;
  }

  public void setListener( NetworkApi.Listener listener ) {
    this.listener = listener;
  }

  public boolean download( File file ) {
    try {
      // Sends the file as the request body through upload, which also closes the stream; a missing
      // file is reported and returns false.
      return upload( new FileInputStream( file ) );
    } catch ( Exception exx ) {
      reportException( exx );
      return false;
    }
  }

  public boolean upload(InputStream inputStream) {
    DataOutputStream dataOutputStream;
    int bytesRead;
    responseCode = -1;
    try {
      // Must precede getOutputStream: flags must include 4, or output was never enabled and
      // getOutputStream fails.
      prepareConnection();

      dataOutputStream = new DataOutputStream(connection.getOutputStream());

      byte[] buffer = new byte[1024];
      while ((bytesRead = inputStream.read(buffer)) > 0) {
        dataOutputStream.write(buffer, 0, bytesRead);
        // Checked once per 1 KB chunk, so a stall inside a single write is not caught here.
        checkTimeout();
      }

      dataOutputStream.flush();
    } catch (SSLHandshakeException exS) {
      responseCode = -10;
      reportException(exS);
      return false;
    } catch (SSLPeerUnverifiedException cVerr) {
      responseCode = -10;
      reportException(cVerr);
      return false;
    } catch (Exception exx) {
      reportException( exx );
      return false;
    } finally {

      // Runs on every path; a close error is reported but does not change the result.
      if (inputStream != null)
        try {
          inputStream.close();
        } catch (IOException e) {
          reportException(e);
        }
    }

    // true means the body was written and flushed; the response is not read here.
    return true;
  }

  public boolean uploadString( String text ) {
    return uploadBytes( text.getBytes() );
  }

  public boolean uploadBytes( byte[] content ) {
    return upload( new ByteArrayInputStream( content ) );
  }


  public final void reportException( Exception exx ) {
    if ( listener != null ) {
      listener.onError( exx.toString() );
    }
  }

  public synchronized void reportError( String text ) {
    if ( listener != null ) {
      listener.onError( text );
    }
  }

  public enum Result {
    ERROR, DIGEST_TOKEN_GENERATED, NO_AUTHORIZATION_WAS_REQUIRED, DEFAULT
  }

  public Result authenticate( @NonNull KeyValuePair credential ) throws IOException {
    // DEFAULT is never returned here; a 401 whose computed header is blank ends as ERROR.
    Result result = Result.ERROR;
    getHttpConnection().setRequestMethod( "GET" );
    final int responseCode = getHttpConnection().getResponseCode();
    if ( responseCode == HttpURLConnection.HTTP_UNAUTHORIZED ) {
      authorization =
          DigestAuthenticator.createAuthorization( getHttpConnection(), credential.getName(), credential.getValue() );
    } else if ( responseCode == HttpURLConnection.HTTP_OK
        || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED ) {
      result = Result.NO_AUTHORIZATION_WAS_REQUIRED;
    }

    // A non-blank header, new from a 401 or left from an earlier call, overrides
    // NO_AUTHORIZATION_WAS_REQUIRED; the connection is reopened because this one already got its
    // response.
    if ( !StringUtils2.isBlank( authorization ) ) {
      result = Result.DIGEST_TOKEN_GENERATED;
      reconnect();
    }
    return result;
  }

  public void checkTimeout() throws SocketTimeoutException {
    long timeElapsed = System.currentTimeMillis() - lastActivityMillis;
    // The limit covers time since lastActivityMillis, which copying does not update: with 30000
    // ms, a copy still running 30 s after build is stopped.
    if ( timeoutMillis > 0 && lastActivityMillis > 0 && timeElapsed > timeoutMillis ) {
      disconnect2();
      reportError( "Terminating due to custom timeout" );
      // The copy loop's caller reports this again, so the listener hears a timeout twice.
      throw new SocketTimeoutException( "Terminating due to custom timeout" );
    }
  }

  public final void reconnect() throws IOException {
    // The new connection keeps the URL and timeout but not the method or headers set on the old
    // one, and connected is false, so prepareConnection runs again.
    disconnect2();
    connection = openConnection( url );
    applyTimeout( this, timeoutMillis );
  }

  public void disconnect2() {
    connected = false;
    // Fetching a stream can itself open the connection; errors are ignored since the connection is
    // being dropped.
    if ( ( flags & 2 ) != 0 ) {
      try {
        InputStream input = connection.getInputStream();
        if ( input != null ) {
          input.close();
        }
      } catch ( Exception ex ) {
      }
    }
    if ( ( flags & 4 ) != 0 ) {
      try {
        OutputStream output = connection.getOutputStream();
        if ( output != null ) {
          output.close();
        }
      } catch ( Exception ex ) {
      }
    }

    ((HttpURLConnection) connection).disconnect();
  }

  public final void prepareConnection() {
    if ( !connected ) {
      connected = true;
      // flag 2 asks for input, flag 4 for output; no flags means input only
      if ( ( flags == 0 ) || ( flags & 2 ) != 0 ) {
        connection.setDoInput( true );
      }
      if ( ( flags & 4 ) != 0 ) {
        connection.setDoOutput( true );
      }
      // Runs before the connection opens, because setSSLSocketFactory is rejected on a connected
      // HttpsURLConnection.
      configureSsl();
    }
  }

  public void connect() throws IOException {
    if ( !StringUtils2.isBlank( authorization ) ) {
      connection.addRequestProperty( "Authorization", authorization );
      authorization = null;
    }
    prepareConnection();
    connection.connect();
  }

  public boolean copyStream( InputStream input, OutputStream output ) {
    if ( input == null ) {
      return true;
    }
    int writtenTotal = 0;
    int writtenSofar = 0;
    try {
      prepareConnection();

      int length = 0;
      // -1 when the length is unknown, which turns progress reports off.
      int max = connection.getContentLength();
      byte[] buffer = new byte[ 1024 ];
      while ( ( length = input.read( buffer ) ) > 0 ) {
        output.write( buffer, 0, length );
        checkTimeout();
        if ( progressListener != null && max > 0 ) {
          writtenTotal += length;
          // The long multiply avoids int overflow for bodies over about 21 MB.
          int percentage = (int) ( writtenTotal * 100L / max );
          // Reports roughly every 3 percent and sends percentage + 3: at 10% the listener gets 13
          // and hears nothing more until 13%, and values can pass 100.
          if ( percentage >= writtenSofar ) {
            writtenSofar = percentage + 3;
            progressListener.onProgress( writtenSofar );
          }
        }
      }
    } catch ( Exception ex ) {
      reportException( ex );
      return false;
    }
    return true;
  }

  public boolean downloadToStream( OutputStream output ) {
    try {
      prepareConnection();
      return copyStream( connection.getInputStream(), output );
    } catch ( Exception ex ) {
      reportException( ex );
      return false;
    }
  }

  public boolean downloadToFile( String path ) {
    FileOutputStream fos = null;
    try {
      // The file is created before the request, so a failed request can leave an empty file.
      fos = new FileOutputStream( new File( path ) );
      prepareConnection();
      return copyStream( connection.getInputStream(), fos );
    } catch ( Exception ex ) {
      reportException( ex );
      return false;
    } finally {
      if ( fos != null ) {
        try {
          fos.close();
        } catch ( IOException ex ) {
          reportException( ex );
        }
      }
    }
  }

  public boolean downloadToBuilder( StringBuilder text ) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    try {
      prepareConnection();
      boolean result = copyStream( connection.getInputStream(), output );
      // Decoded as UTF-8 even after a failed copy, so text may hold a partial body while false is
      // returned.
      text.append( output.toString( "utf-8" ) );
      return result;
    } catch ( Exception ex ) {
      reportException( ex );
      return false;
    }
  }

  public HttpURLConnection getHttpConnection() {
    return (HttpURLConnection) connection;
  }

  public int fetchResponseCode() {
    try {
      responseCode = ( (HttpURLConnection) connection ).getResponseCode();
    } catch ( IOException exx ) {
      reportException( exx );
    }
    return responseCode;
  }

  public final URLConnection openConnection( URL url ) throws IOException {
    return ProxyUtils.hasProxy( url.toString() )
        ? url.openConnection( ProxyUtils.findProxy( url.toString() ) )
        : url.openConnection();
  }

  public static SSLSocketFactory wrapSocketFactory(SSLContext cntxt) {
    SSLSocketFactory parent = cntxt.getSocketFactory();
    SSLSocketFactory result = parent;
    // API levels 16 to 18 get the wrapping factory
    if (AndroidVersion.getSdkInt() >= 16 && AndroidVersion.getSdkInt() < 19) {
      result = new TlsSocketFactory( parent );
    }
    return result;
  }

  public final void configureSsl() {
    if ( connection instanceof HttpsURLConnection ) {
      try {
        if (sslContext == null) {
          sslContext = SSLContext.getInstance("TLS");
          sslContext.init(null, new TrustManager[]{trustManagers}, new SecureRandom());
        }
        ((HttpsURLConnection) connection).setSSLSocketFactory(
                wrapSocketFactory( sslContext )
        );
        ((HttpsURLConnection) connection).setHostnameVerifier( hostnameVerifier );
      } catch (IllegalStateException e) {
        // IllegalStateException can come from an uninitialized context or an already connected
        // connection; the fallback initializes the context again and retries, and the first error
        // is still reported.
        configureSslFallback();
        reportException(e);

      } catch ( Exception ex ) {
        Logger3.error( HttpDownloader.class, "${1149}", ex );
        reportException( ex );
      }
    }
  }

  public final void configureSslFallback() {
    try {
      if (sslContext == null) {
        sslContext = SSLContext.getInstance("TLS");
      }
      // Unlike configureSsl, init runs even on an existing context, replacing its earlier setup.
      sslContext.init(null, new TrustManager[]{trustManagers}, new SecureRandom());
      ((HttpsURLConnection) connection).setSSLSocketFactory( wrapSocketFactory( sslContext ) );
      ((HttpsURLConnection) connection).setHostnameVerifier( hostnameVerifier );
    } catch ( Exception ex ) {
      Logger3.error( HttpDownloader.class, "${1150}", ex );
      reportException( ex );
    }
  }

  public interface ProgressListener {

    void onProgress( int percentage );
  }



  public static class Builder {
    /**
     * Each Builder owns one fresh instance; call setUrl first, since setTimeout and the header and
     * method setters use its connection.
     */
    public HttpDownloader request = new HttpDownloader();

    public HttpDownloader build() {
      HttpDownloader.setLastActivityMillis(request, System.currentTimeMillis());

      return request;
    }

    public final URLConnection getConnection() {
      return HttpDownloader.getConnection( request );
    }

    public Builder setAuthorization( String value ) {
      if ( !StringUtils2.isBlank( value ) ) {
        setRequestProperty2( "Authorization", value );
      }
      return this;
    }

    public Builder setFlags( int flags ) {
      HttpDownloader.setFlags( request, flags );
      return this;
    }

    public Builder setRequestMethod2(String method) {
      try {
        if ( !StringUtils2.isBlank( method ) ) {
          ((HttpURLConnection) getConnection()).setRequestMethod( method );
        }
      } catch ( ProtocolException ex ) {
        Logger3.error( HttpDownloader.Builder.class, "${1134}", ex );
      }
      return this;
    }

    public Builder setRequestProperty2(String key, String value) {
      if ( !StringUtils2.isBlank(key) ) {
        getConnection().setRequestProperty(key, value);
      }
      return this;
    }

    public Builder setTimeout(int timeout) {
      HttpDownloader.setTimeout( request, timeout );
      return this;
    }

    public Builder setUrl( String urlString ) {
      try {
        HttpDownloader.setUrl(request, new URL( urlString ) );
        HttpDownloader.setConnection(request, HttpDownloader.openConnectionFor( request, HttpDownloader.getUrl( request ) ) );
        // Each setUrl resets the timeout to 30000 ms, so a custom setTimeout must come after it.
        setTimeout( 30000 );
      } catch ( IOException ex ) {
        Logger3.error( HttpDownloader.Builder.class, "${1128}", ex );
        // A malformed URL or a failure to open throws, unlike the other setters, which only log.
        throw new IllegalArgumentException( ex );
      }
      return this;
    }
  }

  public static URL getUrl( HttpDownloader request ) {
    return request.url;
  }

  public static void setTimeout( HttpDownloader request, int timeout ) {
    applyTimeout( request, timeout );
  }

  public static URL setUrl( HttpDownloader request, URL url ) {
    request.url = url;
    return url;
  }

  public static long setLastActivityMillis( HttpDownloader request, long lastActivityMillis ) {
    request.lastActivityMillis = lastActivityMillis;
    return lastActivityMillis;
  }

  public static URLConnection getConnection( HttpDownloader request ) {
    return request.connection;
  }

  public static URLConnection setConnection( HttpDownloader request, URLConnection connection ) {
    request.connection = connection;
    return connection;
  }

  public static URLConnection openConnectionFor( HttpDownloader request, URL url) throws IOException {
    return request.openConnection(url);
  }

  public static int setFlags( HttpDownloader request, int flags ) {
    request.flags = flags;
    return flags;
  }

  public static void applyTimeout( HttpDownloader request, int timeout ) {
    // Out-of-range values are logged and ignored, keeping the previous timeout: 500 or 900000 ms
    // change nothing.
    if ( timeout < 1000 || timeout > ( 10 * 60 * 1000 ) ) {
      Logger3.warning( HttpDownloader.class, "${1137}", timeout );
    } else {
      request.timeoutMillis = timeout;
      // Connect and read timeouts take the same value as checkTimeout's limit.
      request.connection.setConnectTimeout( timeout );
      request.connection.setReadTimeout( timeout );
    }
  }
}
