/*
 * Stand-in for the missing signing library (softnet.signnet): one set of signature
 * coordinates.
 */
package softnet.signnet.beans;

public class CoordinateBean {

	private float positionCoord;
	private float x1;
	private float y1;
	private float x2;
	private float y2;

	public void setPositionCoord(float positionCoord) {
		this.positionCoord = positionCoord;
	}

	public void setX1(float x1) {
		this.x1 = x1;
	}

	public void setY1(float y1) {
		this.y1 = y1;
	}

	public void setX2(float x2) {
		this.x2 = x2;
	}

	public void setY2(float y2) {
		this.y2 = y2;
	}
}
