package milato.bx06;

import milato.bx06.message.common.ErrorType;

public class Bx6GCommException extends Bx6GException {

	private static final long serialVersionUID = 4049434465348170689L;

	/** 错误代码 **/
	public final ErrorType error;
	
	/**
	 * new Bx6GCommException
	 * @param errors 错误讯息
	 * @param error 错误代码
	 */
	public Bx6GCommException(String errors , ErrorType error) {
		// The message includes the error type after " - ".
		super( errors + " - " + error );
		this.error = error;
	}

	/**
	 * new Bx6GCommException
	 * @param errors 错误讯息
	 * @param error 错误代码
	 * @param e 异常事件
	 */
	public Bx6GCommException(String errors, ErrorType error , Exception e) {
		super( errors + " - " + error , e);
		this.error = error;
	}
	
}
