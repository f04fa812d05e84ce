/*
 * Unchecked exception whose fixed message says a new drawing data set must be created first.
 */
package ixbeRo;

public class MissingDrawingSetException extends RuntimeException {

	public static final long serialVersionUID = 1;

	public MissingDrawingSetException() {
		super(
				"Have to create a new drawing set first. Call ChartData's createNewDrawingDataSet() method");
	}
}
