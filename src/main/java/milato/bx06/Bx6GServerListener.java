/*
 * Callbacks for displays that become ready on, or drop from, the TCP server.
 */
package milato.bx06;

public interface Bx6GServerListener {
	void connected(String socketId,String netId,Bx6GScreen screen);
	
	void disconnected(String socketId,String netId,Bx6GScreen screen);
}
