package milato.bx05;

/**
 * 服务侦听器，用于侦听客户端(即TCP方式显示屏)掉线上线。
 */
public interface Bx5GServerListener {

    /**
     * 上线通知。
     * @param clientId   客户端ID，由TCP连接时提供 (客户端IP地址和端口)
     * @param netId      网络ID用于唯一确定一个显示屏
     * @param screen     对应的屏幕对象
     */
    public void connected(String clientId, String netId, final Bx5GScreen screen);
    
    /**
     * 掉线通知，有可能是断电，网络中断，或服务器手工停止工作。
     * @param clientId   客户端ID，由TCP连接时提供 (客户端IP地址和端口)
     * @param netId      网络ID用于唯一确定一个显示屏
     * @param screen     对应的屏幕对象
     */
    public void disconnected(String clientId, String netId, final Bx5GScreen screen);
}
