/*
 * A request runs against a Bx6GController through accept, yielding a typed response.
 */
package milato.bx06;

import milato.bx06.message.Response;

public interface Bx6GRequestCmd<T extends Response> {
	public Bx6GResponseCmd<T> accept(Bx6GController controller);
}
