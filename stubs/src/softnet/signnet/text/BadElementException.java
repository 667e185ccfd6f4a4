/*
 * Stand-in for the missing signing library (softnet.signnet): the error thrown when an
 * image can't be read. Built on OpenPDF.
 */
package softnet.signnet.text;

public class BadElementException extends com.lowagie.text.BadElementException {
	private static final long serialVersionUID = 1L;

	public BadElementException(Exception cause) {
		super(cause);
	}
}
