/*
 * Issues one health check: sends a new CheckHealth message through the controller under the
 * "tcp.CheckHealth" name and passes the reply bytes to Bx6GResponseCmd.create, typed as a
 * ReturnHealth response.
 */
package milato.bx06.cmd.tcp;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.tcp.CheckHealth;
import milato.bx06.message.tcp.ReturnHealth;

public final class CheckHealthCmd
implements Bx6GRequestCmd<ReturnHealth> {
	
	@Override
	public Bx6GResponseCmd<ReturnHealth> accept(Bx6GController controller) {
		byte[] response = controller.send(new CheckHealth(),
				"tcp.CheckHealth");
		return Bx6GResponseCmd.create("tcp.ReturnHealth",
				response);
	}
	
}
