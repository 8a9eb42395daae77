/*
 * An empty package-private final class with no body.
 */
package unnamed;

final class StatusScreen {
}
