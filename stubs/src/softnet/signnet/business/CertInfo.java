/*
 * Stand-in for the missing signing library (softnet.signnet): the signer's certificate, its
 * chain and its private key, from a PFX file or from the store (CertStore).
 */
package softnet.signnet.business;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;

import softnet.signnet.text.pdf.security.CertificateInfo;

public class CertInfo {

	private final PrivateKey privateKey;
	private final Certificate[] chain;

	/**
	 * PFX: key entry number index (1 = first) of the PKCS#12 file at path, opened with
	 * password. CERTIFICATE_STORE: the key entry of the store whose certificate's subject CN is
	 * alias. provider is not used by this stand-in. Throws when the file, the password or the
	 * entry is wrong.
	 */
	public CertInfo(CertificateLocation location, String alias, char[] password, String path, String provider, int index) throws Exception {
		KeyStore store;
		char[] keyPassword;
		if (location == CertificateLocation.PFX) {
			store = CertStore.load(path, password);
			keyPassword = password;
		} else {
			store = CertStore.open();
			keyPassword = CertStore.password();
		}
		String entry = null;
		int number = 0;
		for (String name : Collections.list(store.aliases())) {
			if (!store.isKeyEntry(name)) {
				continue;
			}
			number++;
			boolean match = location == CertificateLocation.PFX ? number == index
					: alias.equals(CertificateInfo.getSubjectFields((X509Certificate) store.getCertificate(name)).getField("CN"));
			if (match) {
				entry = name;
				break;
			}
		}
		if (entry == null) {
			throw new KeyStoreException("Certificate not found");
		}
		privateKey = (PrivateKey) store.getKey(entry, keyPassword);
		chain = store.getCertificateChain(entry);
	}

	public Certificate getCertificate() {
		return chain[0];
	}

	/** The signer's certificate first, then its CAs. */
	public Certificate[] getChain() {
		return chain;
	}

	PrivateKey getPrivateKey() {
		return privateKey;
	}

	/**
	 * True when every certificate of the chain is within its dates and signed by the next one,
	 * and the last is a self-signed root.
	 */
	public boolean validateCertificationPath() {
		try {
			for (int i = 0; i < chain.length; i++) {
				X509Certificate cert = (X509Certificate) chain[i];
				cert.checkValidity();
				boolean last = i == chain.length - 1;
				if (last && !cert.getSubjectX500Principal().equals(cert.getIssuerX500Principal())) {
					return false;
				}
				cert.verify((last ? cert : chain[i + 1]).getPublicKey());
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
