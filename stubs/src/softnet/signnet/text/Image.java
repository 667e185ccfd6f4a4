/*
 * Stand-in for the missing signing library (softnet.signnet): an image that OpenPDF's
 * signature appearance draws, read with OpenPDF.
 */
package softnet.signnet.text;

import java.io.IOException;

public class Image extends com.lowagie.text.Image {

	public Image(com.lowagie.text.Image image) {
		super(image);
	}

	public static Image getInstance(byte[] imgb) throws BadElementException, IOException {
		try {
			return new Image(com.lowagie.text.Image.getInstance(imgb));
		} catch (com.lowagie.text.BadElementException e) {
			throw new BadElementException(e);
		}
	}
}
