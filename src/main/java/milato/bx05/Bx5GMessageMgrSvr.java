/*
 * Frames and unframes messages on a socket link that carries two kinds of traffic. Text messages
 * starting with "tel" or "ack" (any letter case) pass through unchanged. Binary frames are sent
 * behind eight 0xA5 bytes and closed by two 0x5A bytes, with those marker bytes escaped inside.
 * createProtocol combines a head/tail protocol with two head-only protocols for the text prefixes;
 * encode runs pack, which fills length and check fields and then escapes, and decode runs unpack,
 * which reverses this. findCmd and findTx read keys from a frame, choosing the layout by byte 4,
 * where 0xF0 selects the dynamic-length layout.
 */
package milato.bx05;

import java.util.ArrayList;
import java.util.Arrays;

import milato.bx05.message.CRC;

import org.apache.log4j.Logger;

import uia.comm.MessageManager;
import uia.comm.SocketDataController;
import uia.comm.protocol.MultiProtocol;
import uia.comm.protocol.MultiProtocolMonitor;
import uia.comm.protocol.Protocol;
import uia.comm.protocol.ho.HOProtocol;
import uia.comm.protocol.htx.HTxProtocol;
import uia.utils.ByteUtils;
import uia.utils.IntegerUtils;
import uia.utils.ShortUtils;

public final class Bx5GMessageMgrSvr implements MessageManager {
    private static final Logger logger = Logger.getLogger(Bx5GMessageMgrSvr.class);

    /**
     * Builds one MultiProtocol from three parts: an HTxProtocol with head byte 0xA5 and tail byte
     * 0x5A, and two HOProtocols keyed on the ASCII bytes "tel" and "ack".
     */
    static Protocol<SocketDataController> createProtocol()  {
        HTxProtocol<MultiProtocolMonitor<SocketDataController>> bx5g=new HTxProtocol<>((byte)0xA5,8, (byte) 0x5A);
        bx5g.setAliasName("BX5G");

        HOProtocol<MultiProtocolMonitor<SocketDataController>> tel=new HOProtocol<>("tel".getBytes());
        tel.setAliasName("tel");

        HOProtocol<MultiProtocolMonitor<SocketDataController>> ack=new HOProtocol<>("ack".getBytes());
        ack.setAliasName("ack");

        ArrayList<Protocol<MultiProtocolMonitor<SocketDataController>>> protocols=new ArrayList<>();
        protocols.add(bx5g);

        protocols.add(tel);
        protocols.add(ack);

        MultiProtocol<SocketDataController> protocol=new MultiProtocol<>(protocols);
        return protocol;
    }

    Bx5GMessageMgrSvr() {
    }

    @Override
    public byte[] decode(byte[] data) {
        byte[] result=unpack(data);
        return result;
    }

    @Override
    public byte[] encode(byte[] data) {
        byte[] result=pack(data);
        return result;
    }
    @Override
    public boolean validate(byte[] data) {
        return true;
    }

    @Override
    public String findCmd(byte[] data) {

        // Text messages are keyed by their lower-cased prefix, so "TEL..." gives "tel". Binary
        // frames need at least 19 bytes (0xF0 layout) or 30 bytes (fixed layout), or the index
        // throws. For example, bytes 28 and 29 of 0xA4 0x82 give "A4-82".
        String cmd = new String(new byte[] { data[0], data[1], data[2] }).toLowerCase();
        if ("tel".equals(cmd) || "ack".equals(cmd)) {
            return cmd;
        }

        if(data[4]==(byte)0xF0){
            cmd = ByteUtils.toHexString(new byte[] { data[17], data[18] }, "-");
        }else {
            cmd = ByteUtils.toHexString(new byte[] { data[28], data[29] }, "-").toUpperCase();
        }

        return cmd;
    }

    @Override
    public String findTx(byte[] data) {
        // Text messages use their prefix as the transaction key. Binary frames in both layouts use
        // bytes 0 to 3 in hex joined by "-".
        String cmd = new String(new byte[] { data[0], data[1], data[2] }).toLowerCase();
        if ("tel".equals(cmd) || "ack".equals(cmd)) {
            return cmd;
        }
        if(data[4]==(byte)0xF0){
            String tx = ByteUtils.toHexString(new byte[] { data[0], data[1],data[2],data[3]}, "-");
            return tx;
        }else {
            String tx = ByteUtils.toHexString(new byte[] { data[0] ,data[1],data[2],data[3]}, "-");
            return tx;
        }
    }

    @Override
    public boolean isCallIn(String cmd) {
        // Only the "A4-82" command and the two text prefixes count as incoming calls; the
        // comparison is case-sensitive.
        if("A4-82".equals(cmd)){
            return true;
        }else if("tel".equals(cmd) || "ack".equals(cmd)){
            return true;
        }
        return false;
    }

    /**
     * Fixed layout with a 27-byte header, changed in place in the caller's array. Bytes 22–23 hold
     * the body length, bytes 24–25 the CRC16 of the body, and byte 26 the CRC.lOR check over bytes
     * 0–25. The frame must be at least 27 bytes long.
     */
    private static byte[] pack(byte[] frame) {
        byte[] head=new byte[]{frame[0],frame[1],frame[2]};
        String cmd = new String(head).toLowerCase();
        if ("tel".equals(cmd) || "ack".equals(cmd)) {
            return frame;
        }

        // 动态获取长度
        if (frame[4] == (byte)0xF0) {
            return packDyn(frame);
        }

        // The body starts at byte 27, so a 40-byte frame stores 13. The short cast keeps only the
        // low 16 bits, and the two bytes are put in the reverse of ShortUtils.toBytes order.
        byte[] dataLen = ByteUtils.reverse(ShortUtils.toBytes((short)(frame.length - 27)));
        byte[] crc = CRC.crc16(ByteUtils.copy(frame, 27, frame.length - 27));
        frame[22] = dataLen[0];
        frame[23] = dataLen[1];
        frame[24] = crc[0];
        frame[25] = crc[1];
        // Byte 26 is filled last because its check covers bytes 22–25 written just above.
        frame[26] = CRC.lOR(ByteUtils.copy(frame, 0, 27 - 1));

        ArrayList<Byte> temp = new ArrayList();
        temp.add((byte) 0XA5);
        temp.add((byte) 0XA5);
        temp.add((byte) 0XA5);
        temp.add((byte) 0XA5);
        temp.add((byte) 0XA5);
        temp.add((byte) 0XA5);
        temp.add((byte) 0XA5);
        temp.add((byte) 0XA5);

        // Escaping keeps 0xA5 and 0x5A out of the payload, so the receiver can strip the marker
        // runs by value. The escape leaders 0xA6 and 0x5B are escaped too, so decoding is
        // unambiguous. For example, 5A 10 becomes 5B 02 10.
        for (int i = 0; i < frame.length; i++) {
            if (frame[i] == (byte) 0xA5) {
                temp.add((byte) 0xA6);
                temp.add((byte) 0x02);
            } else if (frame[i] == (byte) 0xA6) {
                temp.add((byte) 0xA6);
                temp.add((byte) 0x01);
            } else if (frame[i] == (byte) 0x5A) {
                temp.add((byte) 0x5B);
                temp.add((byte) 0x02);
            } else if (frame[i] == (byte) 0x5B) {
                temp.add((byte) 0x5B);
                temp.add((byte) 0x01);
            } else {
                temp.add(frame[i]);
            }
        }
        temp.add((byte) 0X5A);
        temp.add((byte) 0X5A);
        byte[] result = new byte[temp.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = temp.get(i);
        }
        return result;
    }

    // 打包动态获取长度
    private static byte[] packDyn(byte[] frame) {
        byte[] dataLen=ByteUtils.reverse(IntegerUtils.byteValue(frame.length-16));
        frame[12] = dataLen[0];
        frame[13] = dataLen[1];
        frame[14] = dataLen[2];
        frame[15] = dataLen[3];
        byte[] crc = CRC.crc16(frame);

        ArrayList<Byte> temp = new ArrayList();
        temp.add((byte) 0XA5);
        temp.add((byte) 0XA5);
        temp.add((byte) 0XA5);
        temp.add((byte) 0XA5);
        temp.add((byte) 0XA5);
        temp.add((byte) 0XA5);
        temp.add((byte) 0XA5);
        temp.add((byte) 0XA5);

        // The CRC is copied into the payload before escaping, so its bytes are escaped like the
        // rest.
        byte[] value=new byte[frame.length+2];
        System.arraycopy(frame,0,value,0,frame.length);
        value[frame.length]=crc[0];
        value[frame.length+1]=crc[1];
        for (int i = 0; i < value.length; i++) {
            if (value[i] == (byte) 0xA5) {
                temp.add((byte) 0xA6);
                temp.add((byte) 0x02);
            } else if (value[i] == (byte) 0xA6) {
                temp.add((byte) 0xA6);
                temp.add((byte) 0x01);
            } else if (value[i] == (byte) 0x5A) {
                temp.add((byte) 0x5B);
                temp.add((byte) 0x02);
            } else if (value[i] == (byte) 0x5B) {
                temp.add((byte) 0x5B);
                temp.add((byte) 0x01);
            } else {
                temp.add(value[i]);
            }
        }

        temp.add((byte) 0X5A);
        temp.add((byte) 0X5A);

        byte[] result = new byte[temp.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = temp.get(i);
        }
        return result;
    }

    /**
     * Drops every leading 0xA5 and every trailing 0x5A, however many there are. Because pack
     * escapes those values, the remaining bytes are the escaped payload. Text messages are logged
     * and returned as they are.
     */
    private static byte[] unpack(byte[] source) {
        String prefix = new String(new byte[]{source[0],source[1],source[2]}).toLowerCase();
        if("tel".equals(prefix)|| "ack".equals(prefix)){
            logger.info("GPRS> unpack: "+new String(source));
            return source;
        }

        int startIndex=0;
        while (source[startIndex] == (byte) 0XA5 ) {
            startIndex++;
        }

        int endIndex=0;
        while (source[source.length-1-endIndex] == (byte) 0X5A) {
            endIndex++;
        }

        byte[] frame=Arrays.copyOfRange(source,startIndex,source.length-endIndex);
        ArrayList<Byte> temp = new ArrayList();
        for (int i = 0; i < frame.length; i++) {
            // 0xA6 followed by 02 or 01 restores 0xA5 or 0xA6, for example A6 02 becomes A5. With
            // any other follower, the index steps back so the 0xA6 is kept and its follower is
            // read on the next pass.
            if (frame[i] == (byte) 0xA6) {
                i=i+1;
                if (frame[i] == 2) {
                    temp.add((byte) 0xA5);
                } else if (frame[i] == 1) {
                    temp.add((byte) 0xA6);
                }else{
                    i=i-1;
                    temp.add(frame[i]);
                }
            }else if (frame[i] == (byte) 0x5B) {
                // Same rule for 0x5B: 5B 02 restores 0x5A, 5B 01 restores 0x5B, and any other
                // follower leaves the 0x5B as it is.
                i=i+1;
                if (frame[i] == 2) {
                    temp.add((byte) 0x5A);
                } else if (frame[i] == 1) {
                    temp.add((byte) 0x5B);
                }else{
                    i=i-1;
                    temp.add(frame[i]);
                }
            }else{
                temp.add(frame[i]);
            }
        }

        byte[] result = new byte[temp.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = temp.get(i);
        }
        return result;
    }
}
