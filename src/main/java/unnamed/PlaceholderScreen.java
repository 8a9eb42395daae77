/*
 * An empty package-private final class that declares nothing.
 */
package unnamed;

final class PlaceholderScreen {
}
