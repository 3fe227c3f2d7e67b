/*
 * Checked exception for library failures. The cause form appends the cause's message after " - "
 * and keeps the cause attached.
 */
package milato.bx05;

/**
 * BX5G异常.
 * <p>
 * 所有该框架抛出的接口，均会抛出该异常或其子类.<br>
 * </p>
 * 
 * @see Bx5GCommException
 */
public class Bx5GException extends Exception {
	private static final long serialVersionUID = 8869738982581630636L;
	public Bx5GException(String message) {
		super(message);
	}
	public Bx5GException(String message, Exception ex) {
		super(message+" - "+ex.getMessage(), ex);
	}
}
