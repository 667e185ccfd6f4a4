/*
 * Stand-in for the missing signing library (softnet.signnet): fetches the issuer's
 * certificate and asks an OCSP responder, with BouncyCastle.
 */
package softnet.signnet.business;

import java.io.InputStream;
import java.security.cert.X509Certificate;

import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cert.ocsp.BasicOCSPResp;
import org.bouncycastle.cert.ocsp.CertificateID;
import org.bouncycastle.cert.ocsp.CertificateStatus;
import org.bouncycastle.cert.ocsp.OCSPReqBuilder;
import org.bouncycastle.cert.ocsp.OCSPResp;
import org.bouncycastle.cert.ocsp.RevokedStatus;
import org.bouncycastle.cert.ocsp.SingleResp;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

/**
 * Loads an issuer certificate from a URL or an LDAP URL through Fetch, null on any failure, and
 * checks a certificate with a SHA-1 OCSP request, verifying the answer with the issuer's key and
 * matching its certificate ID; any failure gives ERROR.
 */
public class Ocsp {

	public static X509Certificate getCertificateFromUrl(String url, String fileName, int attempts) {
		return toCertificate(Fetch.download(url, fileName, attempts));
	}

	public static X509Certificate getCertificateFromLdapUrl(String url) {
		return toCertificate(Fetch.ldap(url, "cACertificate;binary"));
	}

	private static X509Certificate toCertificate(InputStream data) {
		try {
			return data == null ? null : (X509Certificate) Fetch.X509.generateCertificate(data);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Asks the responder at ocspUrl for the status of cert. ERROR when there is no successful
	 * answer signed with the issuer's key, or it says nothing of cert.
	 */
	public static OcspCertStatus validateOcsp(X509Certificate cert, String ocspUrl, X509Certificate issuer) {
		try {
			CertificateID id = new CertificateID(new JcaDigestCalculatorProviderBuilder().build().get(CertificateID.HASH_SHA1),
					new JcaX509CertificateHolder(issuer), cert.getSerialNumber());
			byte[] request = new OCSPReqBuilder().addRequest(id).build().getEncoded();
			OCSPResp resp = new OCSPResp(Fetch.http(ocspUrl, "application/ocsp-request", request));
			if (resp.getStatus() != OCSPResp.SUCCESSFUL) {
				return OcspCertStatus.ERROR;
			}
			BasicOCSPResp basic = (BasicOCSPResp) resp.getResponseObject();
			if (!basic.isSignatureValid(new JcaContentVerifierProviderBuilder().build(issuer.getPublicKey()))) {
				return OcspCertStatus.ERROR;
			}
			for (SingleResp single : basic.getResponses()) {
				if (single.getCertID().equals(id)) {
					Object status = single.getCertStatus();
					if (status == CertificateStatus.GOOD) {
						return OcspCertStatus.GOOD;
					}
					return status instanceof RevokedStatus ? OcspCertStatus.REVOKED : OcspCertStatus.UNKNOWN;
				}
			}
		} catch (Exception e) {
			// no answer
		}
		return OcspCertStatus.ERROR;
	}
}
