/*
 * Stand-in for the missing signing library (softnet.signnet): where a visible signature goes.
 */
package softnet.signnet.business;

import java.io.IOException;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;

public abstract class SignaturePosition {

	abstract int getPage(PdfReader reader) throws IOException;

	abstract Rectangle getRectangle(PdfReader reader, int page) throws IOException;
}
