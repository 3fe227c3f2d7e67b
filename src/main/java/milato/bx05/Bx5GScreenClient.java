/*
 * A screen reached over TCP as a client, whose constructor installs a Bx5GControllerClient built
 * from the alias and device type. Every constructor chains to the four-argument one, filling a
 * default Bx5G and default address and port. connect delegates to the controller and records the
 * address and port only after a successful connection, so getAddress and getPort hold the last
 * good target or the defaults.
 */
package milato.bx05;

import milato.bx05.cmd.tcp.SetupAddressCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.ReturnPingStatus;
import milato.bx05.message.tcp.EthernetSetIP;
import milato.bx05.series.Bx5G;

public final class Bx5GScreenClient extends Bx5GScreen {

    private String addr;
    private int port;

    public Bx5GScreenClient(String aliasName) {
        // Uses a new Bx5G and the default address and port.
        this(aliasName, new Bx5G(), "192.168.5.7", 5005);
    }

    public Bx5GScreenClient(String aliasName,  Bx5G deviceType) {
        this(aliasName, deviceType, "192.168.5.7", 5005);
    }

    public Bx5GScreenClient(String aliasName, String addr, int port) {
        this(aliasName, new Bx5G(), addr, port);
    }

    public Bx5GScreenClient(String aliasName, Bx5G deviceType, String addr, int port) {
        super(aliasName);
        setController(new Bx5GControllerClient(aliasName, deviceType));
        this.addr = addr;
        this.port = port;
    }

    @Override
    public String getNetId() {
        // The network id is the controller's name.
        return getController().getName();
    }

    public String getAddress() {
        return addr;
    }

    protected void setAddress(String addr) {
        this.addr = addr;
    }

    public int getPort() {
        return port;
    }

    protected void setPort(int port) {
        this.port = port;
    }

    public boolean connect(String addr, int port) throws Bx5GException {
        return connect(addr, port, null);
    }

    public boolean connect(String addr, int port, final ReturnPingStatus context) throws Bx5GException {
        // The cast holds because the constructor always installs a Bx5GControllerClient.
        Bx5GControllerClient controller = ((Bx5GControllerClient) getController());
        // On a failed connect the stored address and port stay as they were.
        if (controller.connect(addr, port, context)) {
            setAddress(addr);
            setPort(port);
            return true;
        }
        return false;
    }

    @Override
    public Result<ACK> switch2ClientMode(EthernetSetIP.StaticSetting master) {
        SetupAddressCmd cmd = new SetupAddressCmd();
        cmd.setMode(2);
        cmd.setStaticSetting(master);
        cmd.getServerSetting().setMode(0);
        // The command is sent by the base switch2ClientMode; this override then disconnects this
        // screen on success.
        Result<ACK> r = super.switch2ClientMode(master);
        if (r.isOK()) {
            this.disconnect();
        }
        return r;
    }

}
