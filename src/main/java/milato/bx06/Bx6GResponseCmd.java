/*
 * Wraps one request outcome: a typed reply, a NACK, or a local failure with an ErrorType. create
 * deserializes raw reply bytes through DataExFactory in the "BXG6" domain, first the Bx06Message
 * envelope, then its body, either as a NACK or as the type named by uiaId. The accessors classify
 * the result, and getErrorType checks the NACK error first, then the reply's error, and otherwise
 * reports TIMEOUT.
 */
package milato.bx06;

import milato.bx06.message.Bx06Message;
import milato.bx06.message.Bx06MessageEnv;
import milato.bx06.message.Bx06MessageHeader;
import milato.bx06.message.Response;
import milato.bx06.message.common.ErrorType;
import milato.bx06.message.global.NACK;

import org.apache.log4j.Logger;

import uia.message.DataExFactory;
import uia.utils.ByteUtils;

public final class Bx6GResponseCmd<T extends Response> {
	private static final Logger logger = Logger.getLogger(Bx6GResponseCmd.class);

	final Bx06MessageHeader frameHeader;
	public final T reply;
	public final NACK nack;
	private final boolean timeout;
	private final String message;

	/**
	 * Local failures always get a synthesized NACK, so isNack is true and isOK false even for
	 * TIMEOUT; timeout is set only for that error.
	 */
	Bx6GResponseCmd(Bx06MessageHeader frameHeader, ErrorType error, String message) {
		this.frameHeader = frameHeader;
		this.reply = null;
		this.nack = new NACK();
		this.nack.setError(error);
		this.timeout = (error == ErrorType.TIMEOUT);
		this.message = message;
	}

	Bx6GResponseCmd(Bx06MessageHeader frameHeader, T reply, NACK nack, String message) {
		this.frameHeader = frameHeader;
		this.reply = reply;
		this.nack = nack;
		// With neither a reply nor a NACK the result counts as a timeout, which matches
		// getErrorType.
		this.timeout = (nack == null) && (reply == null);
		this.message = message;
	}
	
	public String getMessage() {
		return message;
	}

	public boolean isOK() {
		// A decoded reply still fails unless its own error is NO.
		return (this.nack == null) && (this.reply != null) && (this.reply.getError() == ErrorType.NO);
	}

	public ErrorType getErrorType() {
		ErrorType error;
		if (this.nack != null) {
			error = this.nack.getError();
		} else {
			if (this.reply != null) {
				error = this.reply.getError();
			} else {
				error = ErrorType.TIMEOUT;
			}
		}
		return error;
	}

	public boolean isNack() {
		return this.nack != null;
	}

	public boolean isTimeout() {
		return this.timeout;
	}

	public static <T extends Response> Bx6GResponseCmd<T> create(String uiaId, byte[] reply) {
		if (reply == null) {
			// A null reply maps to CONN_BROKEN and an empty one to TIMEOUT, with no header.
			return new Bx6GResponseCmd<>(null, ErrorType.CONN_BROKEN, "reply is null");
		}
		if (reply.length == 0) {
			return new Bx6GResponseCmd<>(null, ErrorType.TIMEOUT, "reply.length = 0");
		}
		try {
			Bx06Message message;
			message = (Bx06Message) DataExFactory.deserialize("BXG6", "Bx06Message", reply);
			byte[] body = message.getBody();
			if (Bx06MessageEnv.isNACK(body)) {
				logger.debug("nack> " + ByteUtils.toHexString(reply, "-"));
				NACK nack = (NACK) DataExFactory.deserialize("BXG6", "global.NACK", body);
				return new Bx6GResponseCmd<>(message.getHeader(), null, nack, "NACK");
			}
			// The cast is unchecked under erasure, so a type registered for uiaId that differs
			// from T is not caught here.
			T t = (T) DataExFactory.deserialize("BXG6", uiaId, body);
			return new Bx6GResponseCmd<>(message.getHeader(), t, null, "OK");
		} catch (Exception ex) {
			// Any exception during either deserialization step becomes DATA_DECODE with both
			// messages recorded and no header.
			return new Bx6GResponseCmd<>(null, ErrorType.DATA_DECODE, "deserialize failed - " + uiaId + ", ex:" + ex.getMessage() + ", cause:" + (ex.getCause() == null ? null : ex.getCause().getMessage()));
		}
	}
}
