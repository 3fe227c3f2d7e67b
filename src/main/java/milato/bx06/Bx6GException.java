/*
 * Checked exception for controller errors, with an optional underlying cause kept in the chain.
 */
package milato.bx06;

public class Bx6GException extends Exception {
	
	private static final long serialVersionUID = 8869738982581630636L;

	public Bx6GException(String message){
		super(message);
	}
	
	public Bx6GException(String message,Exception ex){
		super(message,ex);
	}

}
