/*
 * Keeps the MIDlet and a failed field, which MenuScreen's record-store helpers set to zero when a
 * store call throws.
 */
package unnamed;

final class ErrorHandler {

	private memup midlet;

	int failed;

	public ErrorHandler(memup midlet) {
		this.midlet = midlet;
	}
}
