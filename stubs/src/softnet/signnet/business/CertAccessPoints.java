/*
 * Stand-in for the missing signing library (softnet.signnet): the OCSP, CA-issuers and CRL
 * URLs a certificate names, read with BouncyCastle.
 */
package softnet.signnet.business;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1IA5String;
import org.bouncycastle.asn1.x509.AccessDescription;
import org.bouncycastle.asn1.x509.AuthorityInformationAccess;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;

public class CertAccessPoints {

	private final X509Certificate cert;
	private List<String> ocspUrls;
	private List<String> crtUrls;
	private List<String> crlUrls;

	public CertAccessPoints(X509Certificate cert) {
		this.cert = cert;
	}

	public void readAccessPoints() throws IOException {
		byte[] aia = cert.getExtensionValue(Extension.authorityInfoAccess.getId());
		if (aia != null) {
			for (AccessDescription ad : AuthorityInformationAccess.getInstance(JcaX509ExtensionUtils.parseExtensionValue(aia)).getAccessDescriptions()) {
				if (ad.getAccessMethod().equals(AccessDescription.id_ad_ocsp)) {
					ocspUrls = add(ocspUrls, ad.getAccessLocation());
				} else if (ad.getAccessMethod().equals(AccessDescription.id_ad_caIssuers)) {
					crtUrls = add(crtUrls, ad.getAccessLocation());
				}
			}
		}
		byte[] cdp = cert.getExtensionValue(Extension.cRLDistributionPoints.getId());
		if (cdp != null) {
			for (DistributionPoint dp : CRLDistPoint.getInstance(JcaX509ExtensionUtils.parseExtensionValue(cdp)).getDistributionPoints()) {
				DistributionPointName name = dp.getDistributionPoint();
				if (name != null && name.getType() == DistributionPointName.FULL_NAME) {
					for (GeneralName gn : GeneralNames.getInstance(name.getName()).getNames()) {
						crlUrls = add(crlUrls, gn);
					}
				}
			}
		}
	}

	/** Adds the URL a general name holds, making the list on the first one. */
	private static List<String> add(List<String> urls, GeneralName gn) {
		if (gn.getTagNo() != GeneralName.uniformResourceIdentifier) {
			return urls;
		}
		List<String> list = urls == null ? new ArrayList<String>() : urls;
		list.add(ASN1IA5String.getInstance(gn.getName()).getString());
		return list;
	}

	public List<String> getOcspUrls() {
		return ocspUrls;
	}

	public List<String> getCrtUrls() {
		return crtUrls;
	}

	public List<String> getCrlUrls() {
		return crlUrls;
	}
}
