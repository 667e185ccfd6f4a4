/*
 * Stand-in for the missing signing library (softnet.signnet): the subject's name fields of a
 * certificate, read by OpenPDF.
 */
package softnet.signnet.text.pdf.security;

import java.security.cert.X509Certificate;

import com.lowagie.text.pdf.PdfPKCS7;

public class CertificateInfo {

	public static PdfPKCS7.X509Name getSubjectFields(X509Certificate cert) {
		return PdfPKCS7.getSubjectFields(cert);
	}
}
