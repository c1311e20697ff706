/*
 * Builds a new Apache DefaultHttpClient on every call, with 20-second timeouts, UTF-8 content
 * charset and browser-compatible cookie handling. Nothing is cached, so each caller gets its own
 * client.
 */
package com.talsavia.pdk.api;

import org.apache.http.client.HttpClient;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

class HttpClientFactory
{
    public static HttpClient createHttpClient()
    {
        PtLog.logDebugTag( "PtNetManager", ":  getHttpClient :" );

        final HttpParams httpParams = new BasicHttpParams();
        // Both limits are in milliseconds, 20 * 1000 = 20000. The first bounds connection setup
        // and the second each wait for socket data.
        HttpConnectionParams.setConnectionTimeout( httpParams, 20 * 1000 );
        HttpConnectionParams.setSoTimeout( httpParams, 20 * 1000 );
        // Passing false leaves Nagle's algorithm on, so small writes may be batched.
        HttpConnectionParams.setTcpNoDelay( httpParams, false );
        HttpProtocolParams.setContentCharset( httpParams, HTTP.UTF_8 );

        final DefaultHttpClient httpclient = new DefaultHttpClient( httpParams );
        final HttpParams params = httpclient.getParams();
        // The cookie policy goes onto the params the constructed client actually holds.
        HttpClientParams.setCookiePolicy( params, CookiePolicy.BROWSER_COMPATIBILITY );

        PtLog.logDebugTag( "PtNetManager", ":  getHttpClient httpclient=:" + httpclient );
        return httpclient;
    }
}
