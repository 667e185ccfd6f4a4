/*
 * Stand-in for the missing signing library (softnet.signnet): a signature at a rectangle of a
 * page.
 */
package softnet.signnet.business;

import java.util.List;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;

import softnet.signnet.beans.CoordinateBean;

public class CoordinateSignaturePosition extends SignaturePosition {

	private Rectangle coordinate;
	private int page;
	private List<CoordinateBean> coordinates;

	public void setCoordinate(Rectangle coordinate) {
		this.coordinate = coordinate;
	}

	public void setPage(int page) {
		this.page = page;
	}

	/** Kept with the position; the signature goes at the rectangle of setCoordinate. */
	public void setCoordinates(List<CoordinateBean> coordinates) {
		this.coordinates = coordinates;
	}

	@Override
	int getPage(PdfReader reader) {
		return page;
	}

	@Override
	Rectangle getRectangle(PdfReader reader, int page) {
		return coordinate;
	}
}
