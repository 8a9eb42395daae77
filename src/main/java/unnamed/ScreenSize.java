/*
 * Holds the screen width and height in static fields, filled by MenuScreen's constructor from its
 * List.
 */
package unnamed;

final class ScreenSize {

	static int width, height;
}
