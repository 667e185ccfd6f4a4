/*
 * Stand-in for the missing signing library (softnet.signnet): a width x height box starting
 * where a text (the tag) first appears in the document, found with OpenPDF's text parser.
 */
package softnet.signnet.business;

import java.io.IOException;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.FinalText;
import com.lowagie.text.pdf.parser.ParsedText;
import com.lowagie.text.pdf.parser.ParsedTextImpl;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.lowagie.text.pdf.parser.TextAssembler;
import com.lowagie.text.pdf.parser.Vector;
import com.lowagie.text.pdf.parser.Word;

/**
 * getPage parses pages in order with TagFinder, which records the start point of the first partial
 * word containing the tag, and throws IOException when none does; getRectangle must follow
 * getPage, since it builds the box from that shared point.
 */
public class TagSignaturePosition extends SignaturePosition {

	private String signatureTag;
	private float width;
	private float height;
	private Vector start;

	public void setSignatureTag(String signatureTag) {
		this.signatureTag = signatureTag;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	@Override
	int getPage(PdfReader reader) throws IOException {
		start = null;
		PdfTextExtractor extractor = new PdfTextExtractor(reader, new TagFinder());
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			extractor.getTextFromPage(page);
			if (start != null) {
				return page;
			}
		}
		throw new IOException("Tag not found: " + signatureTag);
	}

	@Override
	Rectangle getRectangle(PdfReader reader, int page) {
		float x = start.get(0);
		float y = start.get(1);
		return new Rectangle(x, y, x + width, y + height);
	}

	/** Keeps the start point of the first word that holds the tag. */
	private class TagFinder implements TextAssembler {

		@Override
		public void process(ParsedText text, String contextName) {
			for (Word word : text.getAsPartialWords()) {
				if (start == null && word.getText().contains(signatureTag)) {
					start = word.getStartPoint();
				}
			}
		}

		@Override
		public void process(FinalText text, String contextName) {
		}

		@Override
		public void process(Word word, String contextName) {
		}

		@Override
		public void renderText(FinalText text) {
		}

		@Override
		public void renderText(ParsedTextImpl text) {
		}

		@Override
		public FinalText endParsingContext(String containingElementName) {
			return null;
		}

		@Override
		public String getWordId() {
			return null;
		}

		@Override
		public void setPage(int page) {
		}

		@Override
		public void reset() {
		}
	}
}
