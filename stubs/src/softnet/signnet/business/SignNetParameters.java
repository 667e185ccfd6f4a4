/*
 * Stand-in for the missing signing library (softnet.signnet): what SignNetVisiblePdf puts in
 * the signature.
 */
package softnet.signnet.business;

import softnet.signnet.text.Font;
import softnet.signnet.text.Image;
import softnet.signnet.text.pdf.PdfSignatureAppearance.RenderingMode;

public class SignNetParameters {

	String reason;
	String contact;
	String location;
	TSAServiceUrl[] tsaServiceUrls;
	String hashAlgorithm;
	SignaturePosition signaturePosition;
	Image singImage;
	RenderingMode renderingMode;
	boolean usePersonalizedDescription;
	String personalizedDescription;
	Font font;

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setTsaServiceUrls(TSAServiceUrl[] tsaServiceUrls) {
		this.tsaServiceUrls = tsaServiceUrls;
	}

	public void setHashAlgorithm(String hashAlgorithm) {
		this.hashAlgorithm = hashAlgorithm;
	}

	public void setSignaturePosition(SignaturePosition signaturePosition) {
		this.signaturePosition = signaturePosition;
	}

	public void setSingImage(Image singImage) {
		this.singImage = singImage;
	}

	public void setRenderingMode(RenderingMode renderingMode) {
		this.renderingMode = renderingMode;
	}

	public void setUsePersonalizedDescription(boolean usePersonalizedDescription) {
		this.usePersonalizedDescription = usePersonalizedDescription;
	}

	public boolean getUsePersonalizedDescription() {
		return usePersonalizedDescription;
	}

	public void setPersonalizedDescription(String personalizedDescription) {
		this.personalizedDescription = personalizedDescription;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	/** Only null is handled: no CRL is checked or embedded when signing. */
	public void setCrlValidate(Object crlValidate) {
	}

	/** Only null is handled: no OCSP answer is checked or embedded when signing. */
	public void setOcspValidate(Object ocspValidate) {
	}
}
