/*
 * Builds a plain JNode around the given value, which must not be null.
 */
package seltalin.gui;

public class JNodeFactory {
	public JNode produceJNode(Object value) {
		return new JNode(value);
	}
}
