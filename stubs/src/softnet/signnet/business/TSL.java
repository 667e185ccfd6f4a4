/*
 * Stand-in for the missing signing library (softnet.signnet): a Trust-service Status List,
 * downloaded and read for its X509Certificate elements.
 */
package softnet.signnet.business;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

public class TSL {

	private final String url;

	public TSL(String url) {
		this.url = url;
	}

	/** True when a CA certificate of the chain (any after the signer's own) is in the list. */
	public boolean validateTSL(Certificate[] chain) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		NodeList listed = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(Fetch.http(url, null, null)))
				.getElementsByTagNameNS("*", "X509Certificate");
		for (int i = 0; i < listed.getLength(); i++) {
			byte[] der = java.util.Base64.getMimeDecoder().decode(listed.item(i).getTextContent().trim());
			for (int c = 1; c < chain.length; c++) {
				if (Arrays.equals(der, chain[c].getEncoded())) {
					return true;
				}
			}
		}
		return false;
	}
}
