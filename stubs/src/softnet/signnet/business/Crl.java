/*
 * Stand-in for the missing signing library (softnet.signnet): fetches a CRL and looks the
 * certificate up in it.
 */
package softnet.signnet.business;

import java.io.InputStream;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;

public class Crl {

	public static X509CRL getCrlFromUrl(String url, String fileName, int attempts) {
		return toCrl(Fetch.download(url, fileName, attempts));
	}

	public static X509CRL getCrlFromLdapUrl(String url) {
		return toCrl(Fetch.ldap(url, "certificateRevocationList;binary"));
	}

	private static X509CRL toCrl(InputStream data) {
		try {
			return data == null ? null : (X509CRL) Fetch.X509.generateCRL(data);
		} catch (Exception e) {
			return null;
		}
	}

	/** True when the CRL does not list the certificate. */
	public static boolean validateCRLRevocation(X509Certificate cert, X509CRL crl) {
		return !crl.isRevoked(cert);
	}
}
