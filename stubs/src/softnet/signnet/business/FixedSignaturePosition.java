/*
 * Stand-in for the missing signing library (softnet.signnet): a width x height box at one of
 * the nine fixed places of a page.
 */
package softnet.signnet.business;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;

public class FixedSignaturePosition extends SignaturePosition {

	private FixedPosition fixedPosition;
	private float width;
	private float height;
	private int page;

	public void setFixedPosition(FixedPosition fixedPosition) {
		this.fixedPosition = fixedPosition;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setPage(int page) {
		this.page = page;
	}

	@Override
	int getPage(PdfReader reader) {
		return page;
	}

	@Override
	Rectangle getRectangle(PdfReader reader, int page) {
		Rectangle box = reader.getCropBox(page);
		float x = box.getLeft() + (box.getWidth() - width) * fixedPosition.x;
		float y = box.getBottom() + (box.getHeight() - height) * fixedPosition.y;
		return new Rectangle(x, y, x + width, y + height);
	}
}
