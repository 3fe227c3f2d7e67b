/*
 * Lists controller error codes 0 to 28 and the negative codes -1 to -4, each with a text that
 * toString returns in place of the constant name. typeOf maps an int back to its constant, and
 * ErrorTypeCodec reads and writes the code through the value field.
 */
package milato.bx05.message.common;

public enum ErrorType {

	/**
	 * ErrorTypeCodec's zeroValue returns this constant, code 0.
	 */
	NO				(0,"\u6b63\u78ba"),
	OUT_OF_GROUP    (1,"\u547d\u4ee4\u7d44\u932f\u8aa4"),
	NOCMD			(2,"\u6b64\u547d\u4ee4\u4e0d\u5b58\u5728"),
	BUSY			(3,"\u63a7\u5236\u5668\u5fd9\u788c"),
	MEMORY_VOLUME	(4,"\u5b58\u5132\u5668\u5bb9\u91cf\u8d8a\u754c"),
	CHECKSUM		(5,"\u6578\u64da\u5305\u6821\u9a57\u932f\u8aa4"),
	FILE_NOT_EXIST 	(6,"\u6587\u4ef6\u4e0d\u5b58\u5728"),
	FLASH 			(7,"Flash \u8a2a\u554f\u932f\u8aa4"),
	FILE_DOWNLOAD	(8,"\u6587\u4ef6\u4e0b\u8f09\u932f\u8aa4"),
	FILE_NAME		(9,"\u6587\u4ef6\u540d\u932f\u8aa4"),
	FILE_TYPE		(10,"\u6587\u4ef6\u985e\u578b\u932f\u8aa4"),
	FILE_CRC16		(11,"\u6587\u4ef6\u6821\u9a57\u932f\u8aa4"),
	FONT_NOT_EXIST	(12,"\u5b57\u5eab\u6587\u4ef6\u4e0d\u5b58\u5728"),
	FIRMWARE_TYPE	(13,"Firmware \u8207\u63a7\u5236\u5668\u985e\u578b\u4e0d\u5339\u914d"),
	DATE_TIME_FORMAT(14,"\u662f\u5176\u6642\u9593\u683c\u5f0f\u932f\u8aa4"),
	FILE_EXIST		(15,"\u6b64\u6587\u4ef6\u5df2\u5b58\u5728"),
	FILE_BLOCK_SUM	(16,"\u6587\u4ef6\u5340\u584a\u865f\u932f\u8aa4"),
	CONTROLLER_TYPE	(17,"\u63a7\u5236\u5668\u985e\u578b\u4e0d\u5339\u914d"),
	SCREEN_PARAM	(18,"\u63a7\u5236\u5668\u53c3\u6578\u8d8a\u754c\u6216\u932f\u8aa4"),
	CONTROLLER_ID	(19,"\u63a7\u5236\u5668\u7de8\u865f\u932f\u8aa4"),
	USER_SECRET		(20,"\u7528\u6236\u5bc6\u78bc\u932f\u8aa4"),
	OLD_USER_SECRET	(21,"\u8f38\u5165\u7684\u820a\u5bc6\u78bc\u4e0d\u6b63\u78ba"),
	PHY1_NO_SECRET	(22,"\u5e95\u5c64\u7121\u5bc6\u78bc\uff0c\u4e0a\u4f4d\u6a5f\u6709\u5bc6\u78bc"),
	PHY1_USE_SECRET	(23,"\u5e95\u5c64\u6709\u5bc6\u78bc\uff0c\u4e0a\u4f4d\u6a5f\u7121\u5bc6\u78bc"),
	RTC				(24,"\u6642\u9418\u82af\u7247\u6545\u969c"),
	CMD_PARAM		(25,"\u547d\u4ee4\u53c3\u6578\u932f\u8aa4"),
	CASCADE_COMM	(26,"\u6975\u806f\u7cfb\u7d71\u901a\u8a0a\u6545\u969c"),
	NO_BATTLE_AREA  (27,"\u7121\u6230\u9b25\u6642\u9593\u5340\u57df"),
	/**
	 * 28 is the highest code typeOf maps.
	 */
	NO_TIME_AREA	(28,"\u7121\u79d2\u8868\u5340\u57df"),
	
	
	/**
	 * Through ErrorTypeCodec these round-trip as bytes: -1 is written as 0xFF, and a read 0xFF is
	 * sign-extended back to -1.
	 */
	TIMEOUT			(-1,"\u903e\u65f6\u672a\u56de\u5e94"),
	CONN_BROKEN		(-2,"\u65ad\u7ebf"),
	UNKNOWN			(-3,"\u975e\u9810\u671f\u932f\u8aa4"),
	SCREEN_NOCONFIG	(-4, "\u5c4f\u53c3\u672a\u52a0\u8f09");
	
	/**
	 * Stored as an int so the negative codes fit; typeOf takes an int and switches on it directly.
	 */
	public final int value;
	/**
	 * Kept private and reachable only through toString.
	 */
	private final String desc;
	
	private ErrorType(int value, String desc) {
		this.value = value;
		this.desc = desc;
	}
	
	/**
	 * Codes below -4, such as -5, also fall through to null.
	 */
	public static ErrorType typeOf(int value) {
		switch(value) {
			// Any value above 28 gives null.
			case -4 : return SCREEN_NOCONFIG;
			case -3 : return UNKNOWN;
			case -2 : return CONN_BROKEN;
			case -1 : return TIMEOUT;
			case 0 : return NO;
			case 1 : return OUT_OF_GROUP;
			case 2 : return NOCMD;
			case 3 : return BUSY;
			case 4 : return MEMORY_VOLUME;
			case 5 : return CHECKSUM;
			case 6 : return FILE_NOT_EXIST;
			case 7 : return FLASH;
			case 8 : return FILE_DOWNLOAD;
			case 9 : return FILE_NAME;
			case 10 : return FILE_TYPE;
			case 11 : return FILE_CRC16;
			case 12 : return FONT_NOT_EXIST;
			case 13 : return FIRMWARE_TYPE;
			case 14 : return DATE_TIME_FORMAT;
			case 15 : return FILE_EXIST;
			case 16 : return FILE_BLOCK_SUM;
			case 17 : return CONTROLLER_TYPE;
			case 18 : return SCREEN_PARAM;
			case 19 : return CONTROLLER_ID;
			case 20 : return USER_SECRET;
			case 21 : return OLD_USER_SECRET;
			case 22 : return PHY1_NO_SECRET;
			case 23 : return PHY1_USE_SECRET;
			case 24 : return RTC;
			case 25 : return CMD_PARAM;
			case 26 : return CASCADE_COMM;
			case 27 : return NO_BATTLE_AREA;
			case 28 : return NO_TIME_AREA;
				
		}
		
		return null;
	}
	
	/**
	 * Because toString returns desc, concatenation and logging show the stored text rather than
	 * the name; name() still gives the constant's name.
	 */
	@Override
	public String toString() {
		return desc;
	}
}
