/*
 * Apache SSLSocketFactory whose two createSocket overrides hand every socket to the platform's
 * default SSL socket factory, the one HttpsURLConnection uses, so the sockets get that factory's
 * settings.
 */
package com.obtezo.apifunctions;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SimpleSSLSocketFactory extends SSLSocketFactory {
	private javax.net.ssl.SSLSocketFactory sslFactory;




	public SimpleSSLSocketFactory(KeyStore trustStore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		// The cast selects the superclass's KeyStore constructor among its overloads.
		super((KeyStore) null);
		// The default factory is fetched once here and reused for each socket.
		sslFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
	}


	@Override
	public Socket createSocket(Socket s, String host, int port,
                               boolean autoClose) throws IOException, UnknownHostException {
		return sslFactory.createSocket(s, host, port, autoClose);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslFactory.createSocket();
	}
}
