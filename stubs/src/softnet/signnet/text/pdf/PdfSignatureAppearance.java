/*
 * Stand-in for the missing signing library (softnet.signnet): what the visible signature
 * shows. SignNetVisiblePdf turns each mode into OpenPDF's render mode.
 */
package softnet.signnet.text.pdf;

public class PdfSignatureAppearance {

	public enum RenderingMode {
		DESCRIPTION, GRAPHIC, GRAPHIC_AND_DESCRIPTION
	}
}
