/*
 * Turns a request into a typed response by running it against a Bx5GController.
 */
package milato.bx05;

import milato.bx05.message.Response;

public interface Bx5GRequestCmd<T extends Response> {
    Bx5GResponseCmd<T> accept(Bx5GController control);
}
