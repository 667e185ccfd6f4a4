/*
 * Stand-in for the missing signing library (softnet.signnet): the font of the signature's
 * description, OpenPDF's own.
 */
package softnet.signnet.text;

public class Font extends com.lowagie.text.Font {

	public enum FontFamily {
		HELVETICA
	}

	public Font(FontFamily family, float size) {
		super(com.lowagie.text.Font.HELVETICA, size);
	}
}
