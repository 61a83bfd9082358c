/*
 * Integer point whose x and y are public and can be changed in place.
 */
package geometry;

public class IntPoint {
	public int x;
	public int y;

	public IntPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
