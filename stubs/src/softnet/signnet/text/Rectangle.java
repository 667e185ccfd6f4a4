/*
 * Stand-in for the missing signing library (softnet.signnet): a rectangle in PDF points,
 * OpenPDF's own.
 */
package softnet.signnet.text;

public class Rectangle extends com.lowagie.text.Rectangle {

	public Rectangle(float llx, float lly, float urx, float ury) {
		super(llx, lly, urx, ury);
	}
}
