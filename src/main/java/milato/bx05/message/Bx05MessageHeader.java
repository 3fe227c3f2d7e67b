/*
 * Carries the header fields of a message and manages its sequence number. A fixed sequence set
 * through configureConstSeq overrides both reSeq and addSeq, which otherwise pick a time-based
 * even start and then step by 2. forReply builds the answering header from a deep copy made by
 * clone, so changes to the reply never reach the original. Body length is usually set from outside
 * when a message body is assigned.
 */
package milato.bx05.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import milato.bx05.message.common.EncryptionType;
import milato.bx05.message.common.PhyType;

import uia.utils.ByteUtils;

public class Bx05MessageHeader implements Serializable {
	public static final byte PROTOCOL_3G = 0;
	public static final byte PROTOCOL_4G = 4;
	public static final byte PROTOCOL_5G = 5;
	
	
	
	private static final long serialVersionUID = 6350773201742091076L;

	private int bodyLen;
	/**
	 * Null means sequence numbers are generated; non-null pins every sequence call to this value.
	 */
	private Integer constSeq;
	private int headerChecksum;
	private byte[] dstAddr;//2
	private byte[] srcAddr;//2
	private byte[] deviceType;//2
	private int protocolVer;
	private int protocolType;
	private PhyType phyType; 
	private int msgSeq;
	private EncryptionType encryptionType;
	private byte[] secret;//6
	private byte[] bodyChecksum;//2
	private int frameLenMax;
	private int randomNumber;
	
	public Bx05MessageHeader() {
		this(new byte[]{(byte)0xfe,(byte)0xff},//dstAddr
			new byte[]{(byte)0x00,(byte)0x80},//srcAddr
			new byte[]{(byte)0xfe,(byte)0xff});//devType
	}
	
	public Bx05MessageHeader(byte[] dstAddr, 
			byte[] srcAddr, byte[] devType) {
		
		this.dstAddr = dstAddr;
		this.srcAddr = srcAddr;
		
		this.deviceType = devType;
		
		this.protocolVer = PROTOCOL_5G;
		this.protocolType = 00;
		this.phyType = PhyType.TCP;
		
		// Starting sequence, which reSeq or configureConstSeq can replace.
		this.msgSeq = 10;
		this.encryptionType=EncryptionType.NO;
		
		this.secret = new byte[6];
		
		this.bodyChecksum= new byte[2];
		this.frameLenMax = 0x0190;
		// Ranges from 1 to 127, since the millisecond remainder modulo 127 is 0 to 126.
		this.randomNumber = (int)(System.currentTimeMillis()%127) + 1;
	}
	
	/**
	 * Passing null clears the fixed sequence but leaves msgSeq at its current value.
	 */
	public void configureConstSeq(Integer constSeq){
		this.constSeq = constSeq;
		if(constSeq!=null){
			this.msgSeq=constSeq;
		}
	}//end configureConstSeq(Integer)
	
	public int reSeq(){
		if(this.constSeq!=null){
			this.msgSeq = this.constSeq;
			return this.msgSeq;
		}
		// The remainder modulo 32000 plus 1 lies in 1..32000; odd values drop by one, so the
		// result is even, from 0 to 32000.
		int no = (int)(System.currentTimeMillis()%32000)+1;
		if(no%2==1){
			no--;
		}
		this.msgSeq = no;
		return no;
	}//end reSeq()
	
	public int addSeq(){
		if(this.constSeq!=null){
			this.msgSeq = this.constSeq;
			return this.msgSeq;
		}
		// Steps by 2 to keep the number even; after 32000 it wraps to 2, for example 31998, then
		// 32000, then 2.
		this.msgSeq +=2;
		if(this.msgSeq>32000){
			this.msgSeq=2;
		}
		
		return this.msgSeq;
	}//addSeq
	
	public Bx05MessageHeader forReply(){
		// Works on a deep copy, so swapping the addresses below leaves this header's arrays
		// untouched.
		Bx05MessageHeader header = this.clone();
		byte[] src = header.getSrcAddr();
		header.setSrcAddr( header.getDstAddr());
		header.setDstAddr(src);
		// The reply sequence is the request sequence plus 0x8000, so a request with sequence 10
		// gets a reply with 32778.
		header.setMsgSeq(header.getMsgSeq()+0x8000);
		return header;
	}//forReply()
	
	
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
	
	public byte getFrmRsved1(){
		return 0x00;
	}

	public byte getFrmRsved2(){
		return 0x00;
	}
	
	/**
	 * Returns a new zeroed four-byte array on each call.
	 */
	public byte[] getFrmRsved3(){
		return new byte[4];
	}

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
	}//end println
	
	@Override
	public Bx05MessageHeader clone() {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(this);
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bais);
			
			Bx05MessageHeader c = (Bx05MessageHeader) ois.readObject();
			oos.close();
			ois.close();
			return c;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return null;
	}

}
