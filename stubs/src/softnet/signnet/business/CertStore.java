/*
 * Stand-in for the missing signing library (softnet.signnet): the host's certificate store
 * (the Windows store or a token), which this machine lacks. It is the PKCS#12 file named by
 * the system properties signnet.store and signnet.store.password; with no such property the
 * store is empty.
 */
package softnet.signnet.business;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import softnet.signnet.beans.CertInfoBean;
import softnet.signnet.text.pdf.security.CertificateInfo;

public class CertStore {

	/** The certificates of the store that are within their dates. */
	public static List<CertInfoBean> getNotExpiredCertInfoBeans() {
		List<CertInfoBean> beans = new ArrayList<CertInfoBean>();
		try {
			KeyStore store = open();
			for (String alias : Collections.list(store.aliases())) {
				X509Certificate cert = (X509Certificate) store.getCertificate(alias);
				try {
					cert.checkValidity();
					beans.add(new CertInfoBean(CertificateInfo.getSubjectFields(cert).getField("CN")));
				} catch (Exception e) {
					// expired or not yet valid
				}
			}
		} catch (Exception e) {
			// no store
		}
		return beans;
	}

	static KeyStore open() throws Exception {
		return load(System.getProperty("signnet.store"), password());
	}

	/** The PKCS#12 file opened with password; empty when file is null. */
	static KeyStore load(String file, char[] password) throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		if (file == null) {
			store.load(null, null);
			return store;
		}
		try (InputStream in = new FileInputStream(file)) {
			store.load(in, password);
		}
		return store;
	}

	static char[] password() {
		return System.getProperty("signnet.store.password", "").toCharArray();
	}
}
