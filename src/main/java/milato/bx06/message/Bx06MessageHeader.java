/*
 * Holds a frame header's addressing, protocol, sequence, length, checksum, password and barcode
 * fields, with defaults set in the constructor. reSeq and addSeq keep sequence numbers moving
 * unless configureConstSeq pins a constant value. forReply builds a response header from a deep
 * copy with the addresses swapped and the sequence offset by 32768. Reserved-field getters return
 * fresh zero values rather than stored state. clone copies through Java serialization, so field
 * types must stay serializable.
 */
package milato.bx06.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import milato.bx06.message.common.EncryptionType;
import milato.bx06.message.common.PhyType;

import uia.utils.ByteUtils;

public class Bx06MessageHeader implements Serializable {
	public static final byte PROTOCOL_6G = 0x07;

	protected static final long serialVersionUID = 6350773201742091076L;
	
	protected byte[] dstAddr;
	protected byte[] srcAddr;
	protected int protocolType;
	protected int protocolVer;
	protected byte[] deviceType;
	protected EncryptionType encryptionType;
	protected int msgSeq;
	protected PhyType phyType;
	protected int frameLenMax;
	protected int bodyLen;
	protected int headerChecksum;
	protected int randomNumber;
	protected byte[] secret;
	protected byte barcodeFlag;
	/**
	 * When non-null, reSeq and addSeq return this value instead of advancing msgSeq.
	 */
	protected Integer constSeq;
	//Bodys
	protected byte[] bodyChecksum;
	protected int offset;
	//Barcodes
	protected byte id16;
	protected byte[] barcode;
	
	public Bx06MessageHeader() {
		// The default destination address and device type are both FE FF, and the source is 00 80.
		this(new byte[] { (byte) 0xFE, (byte) 0xFF }, 
			 new byte[] { (byte) 0x00, (byte) 0x80 }, 
			 new byte[] { (byte) 0xFE, (byte) 0xFF });
	}

	public Bx06MessageHeader(byte[] dstAddr,byte[] srcAddr,byte[] devType) {
		this.dstAddr = dstAddr;
		this.srcAddr = srcAddr;
		this.deviceType = devType;
		this.protocolVer = PROTOCOL_6G;
		this.protocolType = 1;
		this.phyType = PhyType.TCP;
		this.msgSeq = 10;
		this.encryptionType = EncryptionType.NO;
		// The secret, body checksum and barcode start as zero-filled arrays of 6, 2 and 16 bytes.
		this.secret = new byte[6];
		this.bodyChecksum = new byte[2];		
		this.frameLenMax = 400;
		// currentTimeMillis % 127 lies in 0..126, so the random number falls in 1..127.
		this.randomNumber = (int)(System.currentTimeMillis()%127+1);
		this.barcode = new byte[16];
	}
	
	/**
	 * Passing null unpins the sequence but leaves msgSeq at its last value.
	 */
	public void configureConstSeq(Integer seq){
		this.constSeq = seq;
		if(seq!=null){
			this.msgSeq = seq;
		}
	}

	public int reSeq() {
		if (constSeq!=null){
			return this.msgSeq = constSeq;
		}
		// The remainder lies in 0..31999.
		int no = (int) (System.currentTimeMillis()%32000);
		no++;
		// After the increment an odd value is stepped back, so the result is always even and
		// within 0..32000. For example, 4 becomes 5 and then 4, while 7 becomes 8 and stays.
		if (no % 2 == 1) {
			no--;
		}
		this.msgSeq = no;
		return no;
	}

	public int addSeq() {
		if (constSeq!=null){
			return this.msgSeq = constSeq;
		}
		// A step of 2 keeps the parity that reSeq set. Past 32000 the sequence wraps to 2, so
		// 32000 is followed by 2.
		this.msgSeq+=2;
		if (this.msgSeq>32000)
			this.msgSeq = 2;
		return this.msgSeq;
	}

	public Bx06MessageHeader forReply() {
		// The copy is deep, so swapping address arrays on it leaves this header unchanged.
		Bx06MessageHeader header = clone();
		byte[] src = header.getSrcAddr();
		header.setSrcAddr(header.getDstAddr());
		header.setDstAddr(src);
		// Adding 32768 sets bit 15 for sequences below 32768, so request 10 gets reply sequence
		// 32778.
		header.setMsgSeq(header.getMsgSeq() + 32768);
		return header;
	}

	public byte[] getDstAddr() {
		return dstAddr;
	}

	public void setDstAddr(byte[] dstAddr) {
		this.dstAddr = dstAddr;
	}

	public byte[] getSrcAddr() {
		return srcAddr;
	}

	public void setSrcAddr(byte[] srcAddr) {
		this.srcAddr = srcAddr;
	}

	public int getProtocolVer() {
		return protocolVer;
	}

	public void setProtocolVer(int protocolVer) {
		this.protocolVer = protocolVer;
	}

	public int getProtocolType() {
		return protocolType;
	}

	public void setProtocolType(int protocolType) {
		this.protocolType = protocolType;
	}

	public byte[] getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(byte[] deviceType) {
		this.deviceType = deviceType;
	}

	public PhyType getPhyType() {
		return phyType;
	}

	public void setPhyType(PhyType phyType) {
		this.phyType = phyType;
	}

	public int getMsgSeq() {
		return msgSeq;
	}

	public void setMsgSeq(int msgSeq) {
		this.msgSeq = msgSeq;
	}

	public int getFrameLenMax() {
		return frameLenMax;
	}

	public void setFrameLenMax(int frameLenMax) {
		this.frameLenMax = frameLenMax;
	}

	public EncryptionType getEncryptionType() {
		return encryptionType;
	}
	
	public void setEncryptionType(EncryptionType encryptionType) {
		this.encryptionType = encryptionType;
	}

	
	public int getRandomNumber() {
		return randomNumber;
	}

	public void setRandomNumber(int randomNumber) {
		this.randomNumber = randomNumber;
	}

	public byte[] getSecret() {
		return secret;
	}

	public void setSecret(byte[] secret) {
		this.secret = secret;
	}

	public int getBodyLen() {
		return bodyLen;
	}

	public void setBodyLen(int bodyLen) {
		this.bodyLen = bodyLen;
	}

	public byte[] getBodyChecksum() {
		return bodyChecksum;
	}

	public void setBodyChecksum(byte[] bodyChecksum) {
		this.bodyChecksum = bodyChecksum;
	}

	public int getHeaderChecksum() {
		return headerChecksum;
	}

	public void setHeaderChecksum(int headerChecksum) {
		this.headerChecksum = headerChecksum;
	}
	
	/**
	 * Reserved fields are always zero, and the array getters return a new array on each call.
	 */
	public byte getFrmRsved1(){
		return 0x00;
	}
	
	public int getOffset() {
		return this.offset;
	}
	public void setOffset(int offset) {
		this.offset = offset;
	}
	
	public byte getFrmRsved2(){
		return 0x00;
	}
	
	public byte [] getFrmRsved16(){
		return new byte[16];
	}

	public byte[] getFrmRsved3(){
		return new byte[4];
	}

	public byte getOptionsRsved(){
		return 0x00;
	}
	
	public byte getBarcodeFlag() {
		return barcodeFlag;
	}

	public void setBarcodeFlag(byte barcodeFlag) {
		this.barcodeFlag = barcodeFlag;
	}

	public byte getId16() {
		return id16;
	}

	public void setId16(byte id16) {
		this.id16 = id16;
	}

	public byte[] getBarcode() {
		return barcode;
	}

	public void setBarcode(byte[] barcode) {
		this.barcode = barcode;
	}

	/**
	 * Dumps the main fields to standard output. The offset and barcode fields are not printed.
	 */
	public void println(){
		System.out.println("dstAddr: "+ByteUtils.toHexString(getDstAddr()));
		System.out.println("srcAddr: "+ByteUtils.toHexString(getSrcAddr()));
		System.out.println("proType: "+getProtocolType());
		System.out.println("proVer:  "+getProtocolVer());
		System.out.println("devType: "+ByteUtils.toHexString(getDeviceType()));
		System.out.println("seq:     "+getMsgSeq());
		System.out.println("phy:     "+getPhyType());
		System.out.println("random:  "+getRandomNumber());
		System.out.println("enc:     "+getEncryptionType());
		System.out.println("pwd:     "+ByteUtils.toHexString(getSecret()));
		System.out.println("maxLen:  "+getFrameLenMax());
		System.out.println("len:     "+getBodyLen());
		System.out.println("crc:     "+ByteUtils.toHexString(getBodyChecksum()));
		System.out.println("headChk: "+getHeaderChecksum());
	}
	
	@Override
	public Bx06MessageHeader clone() {
		try {
			// Write the object out to a byte array
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(this);
			// Read byte array into new object
			ByteArrayInputStream bais = new ByteArrayInputStream(baos
					.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bais);
			Bx06MessageHeader c = (Bx06MessageHeader) ois.readObject();
			oos.close();
			ois.close();
			return c;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
