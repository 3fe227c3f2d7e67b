/*
 * Issues one network search: sends a new SearchNetwork message through the controller under the
 * "tcp.SearchNetwork" name and passes the reply bytes to Bx6GResponseCmd.create, typed as a
 * ReturnNetwork response.
 */
package milato.bx06.cmd.tcp;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.tcp.ReturnNetwork;
import milato.bx06.message.tcp.SearchNetwork;

public final class SearchNetworkCmd 
implements Bx6GRequestCmd<ReturnNetwork> {
	
	@Override
	public Bx6GResponseCmd<ReturnNetwork> accept(Bx6GController controller) {
		byte[] response = controller.send(new SearchNetwork(),
				"tcp.SearchNetwork");
		return Bx6GResponseCmd.create("tcp.ReturnNetwork",
				response);
	}
	
}
