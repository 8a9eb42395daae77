/*
 * An abstract base that only stores a rectangle's x, y, width and height in protected fields for
 * subclasses.
 */
package unnamed;

public abstract class ScreenWidget {

	protected int x, y, width, height;

	public ScreenWidget(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
