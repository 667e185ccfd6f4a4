/*
 * Stand-in for the missing signing library (softnet.signnet): signs a PDF with a visible,
 * timestamped, detached CMS signature, appended with OpenPDF so that earlier signatures stay
 * valid.
 */
package softnet.signnet.business;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.HashMap;

import com.lowagie.text.pdf.PdfDate;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfPKCS7;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfSignature;
import com.lowagie.text.pdf.PdfSignatureAppearance;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfString;
import com.lowagie.text.pdf.TSAClientBouncyCastle;

import softnet.signnet.text.pdf.security.CertificateInfo;

/**
 * Signs in append mode with OpenPDF: the stamper places the visible appearance from the
 * parameters' SignaturePosition, preClose reserves CONTENTS_SIZE bytes as hex (two characters each
 * plus the angle brackets), the byte ranges are hashed with the parameters' algorithm, and the CMS
 * from timestampedCms is zero-padded into that space before close. setCertInfo must be called
 * before sign; a CMS longer than CONTENTS_SIZE makes arraycopy throw, which sign wraps.
 */
public class SignNetVisiblePdf extends SignNet {

	/** Bytes kept in the PDF for the CMS signature with its time-stamp token. */
	private static final int CONTENTS_SIZE = 32768;

	private CertInfo certInfo;
	private final SignNetParameters parameters = new SignNetParameters();

	public void setCertInfo(CertInfo certInfo) {
		this.certInfo = certInfo;
	}

	public SignNetParameters getParameters() {
		return parameters;
	}

	/** The signed PDF; a failure is thrown unchecked with its cause. */
	public byte[] sign(byte[] pdf) {
		try {
			PdfReader reader = new PdfReader(pdf);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			PdfStamper stamper = PdfStamper.createSignature(reader, out, '\0', null, true);
			PdfSignatureAppearance sap = stamper.getSignatureAppearance();
			Calendar now = Calendar.getInstance();
			sap.setSignDate(now);
			sap.setAcro6Layers(true);
			int page = parameters.signaturePosition.getPage(reader);
			sap.setVisibleSignature(parameters.signaturePosition.getRectangle(reader, page), page, null);
			switch (parameters.renderingMode) {
			case GRAPHIC:
				sap.setRender(PdfSignatureAppearance.SignatureRenderGraphic);
				break;
			case GRAPHIC_AND_DESCRIPTION:
				sap.setRender(PdfSignatureAppearance.SignatureRenderGraphicAndDescription);
				break;
			default:
				sap.setRender(PdfSignatureAppearance.SignatureRenderDescription);
			}
			sap.setSignatureGraphic(parameters.singImage);
			if (parameters.usePersonalizedDescription) {
				sap.setLayer2Text(parameters.personalizedDescription);
				sap.setLayer2Font(parameters.font);
			}

			PdfSignature dic = new PdfSignature(PdfName.ADOBE_PPKLITE, PdfName.ADBE_PKCS7_DETACHED);
			dic.setName(CertificateInfo.getSubjectFields((X509Certificate) certInfo.getCertificate()).getField("CN"));
			dic.setReason(parameters.reason);
			dic.setContact(parameters.contact);
			dic.setLocation(parameters.location);
			dic.setDate(new PdfDate(now));
			sap.setCryptoDictionary(dic);
			HashMap<PdfName, Integer> reserved = new HashMap<PdfName, Integer>();
			reserved.put(PdfName.CONTENTS, CONTENTS_SIZE * 2 + 2);
			sap.preClose(reserved);

			MessageDigest md = MessageDigest.getInstance(parameters.hashAlgorithm);
			try (InputStream range = sap.getRangeStream()) {
				byte[] buf = new byte[8192];
				for (int n; (n = range.read(buf)) > 0;) {
					md.update(buf, 0, n);
				}
			}
			byte[] cms = timestampedCms(md.digest(), now);
			byte[] contents = new byte[CONTENTS_SIZE];
			System.arraycopy(cms, 0, contents, 0, cms.length);
			PdfDictionary update = new PdfDictionary();
			update.put(PdfName.CONTENTS, new PdfString(contents).setHexWriting(true));
			sap.close(update);
			return out.toByteArray();
		} catch (Exception e) {
			throw new RuntimeException("The PDF could not be signed", e);
		}
	}

	/** The CMS signature of the hash, timestamped by the first TSA of the list that answers. */
	private byte[] timestampedCms(byte[] hash, Calendar now) throws Exception {
		Exception failure = new IllegalStateException("No TSA answered");
		for (TSAServiceUrl tsa : parameters.tsaServiceUrls) {
			if (tsa.url == null || tsa.url.trim().isEmpty()) {
				continue;
			}
			PdfPKCS7 cms = new PdfPKCS7(certInfo.getPrivateKey(), certInfo.getChain(), null, parameters.hashAlgorithm, null, false);
			byte[] attributes = cms.getAuthenticatedAttributeBytes(hash, now, null);
			cms.update(attributes, 0, attributes.length);
			TSAClientBouncyCastle client = new TSAClientBouncyCastle(tsa.url.trim());
			client.setProxy(ProxySetting.getProxy());
			try {
				return cms.getEncodedPKCS7(hash, now, client, null);
			} catch (Exception e) {
				failure = e;
			}
		}
		throw failure;
	}
}
