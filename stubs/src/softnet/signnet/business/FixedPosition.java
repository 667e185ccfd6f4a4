/*
 * Stand-in for the missing signing library (softnet.signnet): the nine fixed places of a
 * signature on the page, as the fraction of the free width and height left of and below it.
 */
package softnet.signnet.business;

public enum FixedPosition {
	BOTTOM_LEFT(0f, 0f), BOTTOM_MIDDLE(0.5f, 0f), BOTTOM_RIGHT(1f, 0f),
	MIDDLE_LEFT(0f, 0.5f), MIDDLE_MIDDLE(0.5f, 0.5f), MIDDLE_RIGHT(1f, 0.5f),
	TOP_LEFT(0f, 1f), TOP_MIDDLE(0.5f, 1f), TOP_RIGHT(1f, 1f);

	final float x;
	final float y;

	private FixedPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
