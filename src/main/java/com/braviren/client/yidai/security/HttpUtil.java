/*
 * Sends HTTP and HTTPS requests with 30-second connect and read timeouts and returns the response
 * body as a string, or null on failure. postBody and getContentType use HttpURLConnection. For
 * https URLs they first call configureSsl, which installs a process-wide TLSv1.2 socket factory
 * built from TRUST_MANAGERS. postBody then hands the open connection to readResponse.
 * postNameValues instead uses an Apache HttpClient from createHttpClient, whose https scheme is
 * served by PermissiveSslSocketFactory.
 */
package com.braviren.client.yidai.security;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Http请求工具
 * <br>请求有超时设置
 * 
 */
public class HttpUtil implements Serializable {
    /**
     * Checks server chains by delegating to the platform's default X509 trust manager, and reports
     * no accepted issuers.
     */
    static class SystemTrustManager implements X509TrustManager {
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // 使用系统默认的证书校验服务器证书
            systemTrustManager().checkServerTrusted(chain, authType);
        }

        /**
         * Builds a fresh default TrustManagerFactory on every call. Initialising it with a null
         * KeyStore loads the system CA store, and the first X509TrustManager it offers is used.
         * Security errors are rethrown as CertificateException, so the handshake fails.
         */
        private static X509TrustManager systemTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No system X509TrustManager");
        }
    }

    /**
     * 连接超时时间
     */
    private static final int CONNECT_TIMEOUT_MS = 30 * 1000;
    
    /**
     * 连接读取数据超时时间
     */
    private static final int READ_TIMEOUT_MS = 30 * 1000;

    /**
     * A single shared instance is used by every configureSsl call.
     */
    static TrustManager[] TRUST_MANAGERS = new SystemTrustManager[] { new SystemTrustManager() }; 
    static HostnameVerifier HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier(); 


    /**
     * POST方式请求指定URL，并返回请求后的响应数据
     * 
     * @param url 请求的url
     * @param postContent 请求发送的内容(json,xml等)
     * @return 服务器返回的响应字符串
     */
    public static String postBody(String url, String postContent) {
        OutputStream out = null;
        HttpURLConnection conn = null;
        try {
            URL reqUrl = new URL(url);

            if ("https".equalsIgnoreCase(reqUrl.getProtocol())) {
                // This must run before openConnection, because HttpsURLConnection takes the
                // default socket factory when the connection object is created.
                configureSsl();

                conn = (HttpsURLConnection) reqUrl.openConnection();
            } else {
                conn = (HttpURLConnection) reqUrl.openConnection();
            }

            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            // The body is labelled as form-encoded whatever postContent actually holds.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            conn.connect();

            out = conn.getOutputStream();
            if (postContent != null) {
            	out.write(postContent.getBytes("UTF-8"));
            }

            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (conn != null) {
                conn.disconnect();
            }
            // Any failure while connecting or writing returns null, so the response is read only
            // after the body was written.
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        // The connection is still open here, and readResponse disconnects it.
        return readResponse(url, conn);
    }

    private static String readResponse(String url, HttpURLConnection conn) {
        BufferedReader in = null;
        InputStream is = null;
        String result = null;
        try {
            // For non-200 codes the error body is read instead, so the caller gets the server's
            // error text rather than null. If there is no error stream, building the reader throws
            // and the result stays null.
            if (conn.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                is = conn.getInputStream();
            } else {
                is = conn.getErrorStream();
            }

            in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuffer buf = new StringBuffer();
            String line;
            while ((line = in.readLine()) != null) {
                // Each line gets a trailing "\n", so a non-empty body always ends with a newline.
                buf.append(line).append("\n");
            }
            result = buf.toString();
        } catch (Exception e) {

        } finally {
        	if(is!=null){
        		try {
        			is.close();
        		} catch (IOException e) {

        		}
        	}
            conn.disconnect();
        }
        return result;
    }

    private static void configureSsl() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, TRUST_MANAGERS, new SecureRandom());
            // Replaces the default factory for all later HttpsURLConnection instances in the
            // process; on failure the previous default stays in place.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static String getContentType(String url) {
    	HttpURLConnection conn = null;
    	try {
            URL reqUrl = new URL(url);
            String protocol = reqUrl.getProtocol().toLowerCase();
            if ("https".equals(protocol)) {
                configureSsl();

                conn = (HttpsURLConnection) reqUrl.openConnection();
            } else {
                conn = (HttpURLConnection) reqUrl.openConnection();
            }

            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setRequestMethod("GET");

            // Only a 200 response returns the Content-Type header; other codes return null. The
            // finally block still disconnects after either return.
            if(conn.getResponseCode() == HttpsURLConnection.HTTP_OK){
                String type = conn.getContentType();
                
                return type;
            }else{               
            	return null;
            }
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	if (conn != null) {
        		conn.disconnect();
        	}
        }
    	
    	return null;
    }

    public static String postNameValues(String url, List<BasicNameValuePair> nvps) {
    	String result = null;
    	HttpClient client = null;
    	try {
            client = createHttpClient();
            HttpPost httpPost = new HttpPost();
            httpPost.setURI(new URI(url));
            httpPost.setEntity(new UrlEncodedFormEntity(nvps, "utf-8"));

            HttpResponse httpResponse = client.execute(httpPost);
            // Lines are joined without separators, unlike readResponse, and the reader uses the
            // platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
            StringBuffer strBuffer = new StringBuffer("");
            String line = null;
            while ((line = reader.readLine()) != null) {
                strBuffer.append(line);
            }
            reader.close();

            result = strBuffer.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (client != null) {
                // Each call builds its own client, so shutting down its connection manager
                // releases all of that client's connections.
                client.getConnectionManager().shutdown();
            }
        }
        
        return result;
    }
    
    /**
     * Builds a client that serves https on port 443 through PermissiveSslSocketFactory and http on
     * port 80 through plain sockets, with the shared timeouts, HTTP/1.1 and a UTF-8 content
     * charset. If setup throws, it returns a DefaultHttpClient with library defaults instead,
     * which has none of these timeouts.
     */
    public static HttpClient createHttpClient() {    
        DefaultHttpClient ret = null;
        try{
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());    
	        // Loading with null creates an empty key store, which satisfies the SSLSocketFactory
	        // constructor.
	        trustStore.load(null, null);
	
	        SSLSocketFactory sf = new PermissiveSslSocketFactory(trustStore);    
	        sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);    
	
	        BasicHttpParams params = new BasicHttpParams();  
	        HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT_MS);  
	        HttpConnectionParams.setSoTimeout(params, READ_TIMEOUT_MS);  
	
	        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);    
	        HttpProtocolParams.setContentCharset(params, "UTF-8");    
	        
	        SchemeRegistry registry = new SchemeRegistry();    
	        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));    
	        registry.register(new Scheme("https", sf, 443));    
	
	        // A thread-safe connection manager lets one client be shared across threads.
	        ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);    
	
	        ret = new DefaultHttpClient(ccm, params);
        }catch(Exception e){
        	ret = new DefaultHttpClient();
        }
        return ret;
    }  
		    
	/**
	 * Routes both createSocket overloads through its own SSLContext, initialised with a
	 * SocketFactoryTrustManager, instead of the superclass's context.
	 */
	public static class PermissiveSslSocketFactory extends SSLSocketFactory {    
		    /**
		     * Initialised per instance after the super constructor runs; its
		     * NoSuchAlgorithmException is covered by the constructor's throws clause.
		     */
		    SSLContext sslContext = SSLContext.getInstance("TLS");  
		    
		    
		    public PermissiveSslSocketFactory(KeyStore truststore)    
		            throws NoSuchAlgorithmException, KeyManagementException,    
		            KeyStoreException, UnrecoverableKeyException {    
		
		        super(truststore);    
		
		        TrustManager tm = new SocketFactoryTrustManager(this);   
		        sslContext.init(null, new TrustManager[] { tm }, null);    
		    }    
		
		    @Override  
		    public Socket createSocket(Socket socket, String host, int port,    
		            boolean autoClose) throws IOException, UnknownHostException {    
		        return sslContext.getSocketFactory().createSocket(    
		        socket, host, port, autoClose);    
		    }    
		
		    @Override  
		    public Socket createSocket() throws IOException {    
		        return sslContext.getSocketFactory().createSocket();    
		    }    
	} 
}
