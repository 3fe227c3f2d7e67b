/*
 * Part of the controller stand-in (see StandIn): a stand-in for an LED controller, not the device.
 */
package standin;

import java.util.Arrays;

import milato.bx05.message.CRC;
import milato.bx06.Bx6GMessageMgr;
import milato.bx06.message.Bx06Message;
import milato.bx06.message.Bx06MessageEnv;
import milato.bx06.message.Bx06MessageHeader;
import milato.bx06.message.Response;
import milato.bx06.message.common.ErrorType;
import milato.bx06.message.common.FileType;
import milato.bx06.message.dyn.DeleteDynamicArea;
import milato.bx06.message.dyn.DynamicAreaInfo;
import milato.bx06.message.dyn.UpdateDynamicArea;
import milato.bx06.message.file.ControllerConfigFile;
import milato.bx06.message.global.ACK;
import milato.bx06.message.global.NACK;
import milato.bx06.message.led.FirmwareActivate;
import milato.bx06.message.led.ModifyBrightness;
import milato.bx06.message.led.ProgramLock;
import milato.bx06.message.led.QuicklySetAddr;
import milato.bx06.message.led.QuicklySetName;
import milato.bx06.message.led.ReturnCopyrightInfo;
import milato.bx06.message.led.ReturnCurrentFirmwareStatus;
import milato.bx06.message.led.ReturnFPGAStatus;
import milato.bx06.message.led.ReturnModbus;
import milato.bx06.message.led.ReturnPingStatus;
import milato.bx06.message.led.ScreenLock;
import milato.bx06.message.led.ScreenTimingOnOff;
import milato.bx06.message.led.SetBarcode;
import milato.bx06.message.led.SetCleanScreen;
import milato.bx06.message.led.SetIOPin;
import milato.bx06.message.led.SetSaveProgramSch;
import milato.bx06.message.led.SwitchOnOffScreen;
import milato.bx06.message.led.SystemClockCorrect;
import milato.bx06.message.ofs.FileDelete;
import milato.bx06.message.ofs.ReturnMemVolume;
import milato.bx06.message.ofs.ReturnTransStatus;
import milato.bx06.message.ofs.StartWriteFile;
import milato.bx06.message.ofs.WriteFileBlock;
import milato.bx06.message.tcp.EthernetSetIP;
import milato.bx06.message.tcp.EthernetSetMAC;
import milato.bx06.message.tcp.ReturnHealth;
import milato.bx06.message.tcp.ReturnNetwork;
import milato.bx06.series.Bx6Card;
import milato.bx06.series.Bx6Q;

import uia.message.DataExFactory;
import uia.utils.ByteUtils;
import uia.utils.IntegerUtils;

/**
 * A 6th-generation controller: frames with Bx6GMessageMgr, reads and writes the BXG6 definitions,
 * and answers each request it knows from the state; a request it does not know gets NACK NOCMD.
 */
final class Bx6Device extends Device {

	private static final String DOMAIN = Bx06MessageEnv.BX06_DOMAIN;

	private static final String MESSAGES = "milato.bx06.message.";

	private static final byte[] BROADCAST = { (byte) 0xFE, (byte) 0xFF };

	private final Bx6Card card;

	/**
	 * @param card Bx6E, Bx6M or Bx6Q
	 */
	Bx6Device(String card, ControllerState state) throws Exception {
		super(state, Bx6GMessageMgr.class, Bx6GMessageMgr.class, DOMAIN, MESSAGES);
		Bx06MessageEnv.initial();
		this.card = (Bx6Card) create("milato.bx06.series." + card);
		// Ids the series table (Milato.xml) knows: 54.. is BX6E, 53.. BX6M, 5304 BX6Q.
		state.controllerType = this.card instanceof Bx6Q ? new byte[] { 0x53, 0x04 }
				: new byte[] { (byte) ("Bx6E".equals(card) ? 0x54 : 0x53), 0x01 };
		final ControllerState s = state;

		on("led.Ping", (Object r) -> ping());
		on("tcp.CheckHealth", (Object r) -> health());
		on("tcp.SearchNetwork", (Object r) -> network());
		on("led.ReadControllerWorking", (Object r) -> {
			// the same block of fields under the same names, in another reply
			Response working = (Response) DataExFactory.deserialize(DOMAIN, "led.ReturnControllerWorking",
					DataExFactory.serialize(DOMAIN, ReturnNetwork.ID, network()));
			working.setCmdGroup(0xA2);
			working.setCmd(0xAB);
			return working;
		});
		on("led.CheckControllerStatus", (Object r) -> status("led.ReturnControllerStatus", FileType.PROGRAM.value));
		on("led.ReadControllerId", (Object r) -> message("led.ReturnControllerId", "controllerId", s.controllerId));
		on("led.GetBrightnessValue", (Object r) -> message("led.ReturnBrightnessValue", "brightnessMode",
				(byte) s.brightnessMode, "halfHourValues", s.brightness));
		on("led.ReadBarCode", (Object r) -> message("led.ReturnBarcode", "barcode", s.barcode));
		on("led.ReadCopyrightInfo", (Object r) -> new ReturnCopyrightInfo(s.copyright.getBytes(ControllerState.TEXT)));
		on("led.CheckFPGAStatus", (Object r) -> {
			ReturnFPGAStatus fpga = new ReturnFPGAStatus();
			fpga.setVer(s.fpgaVersion);
			return fpga;
		});
		on("led.CheckCurrentFirmware", (Object r) -> {
			ReturnCurrentFirmwareStatus fw = new ReturnCurrentFirmwareStatus();
			fw.setFirmwareName(s.firmwareName);
			fw.setFirmwareVersion(s.firmwareVersion);
			fw.setFirmwareDateTime(s.firmwareDate);
			return fw;
		});
		on("led.FirmwareActivate", (FirmwareActivate r) -> {
			s.activateFirmware(r.getFirmwareName(), FileType.FIRMWARE.value);
			return new ACK();
		});
		on("led.GetModbus", (Object r) -> {
			ReturnModbus modbus = new ReturnModbus();
			modbus.setModbusMode1((byte) s.modbusMode1);
			modbus.setModbusMode2((byte) s.modbusMode2);
			return modbus;
		});
		on("led.SwitchOnOffScreen", (SwitchOnOffScreen r) -> ack(s.on = r.getScreenStatus() == SwitchOnOffScreen.ON));
		on("led.ScreenLock", (ScreenLock r) -> ack(s.screenLocked = r.getLocked() == ScreenLock.LOCK));
		on("led.ProgramLock", (ProgramLock r) -> {
			s.lockProgram(r.getProgramName(), r.getLocked() != 0, r.getLockDuration());
			return new ACK();
		});
		on("led.ModifyBrightness", (ModifyBrightness r) -> {
			s.brightnessMode = r.getBrightnessMode();
			return ack(s.brightness = r.getHalfHourValues());
		});
		on("led.ScreenTimingOnOff", (ScreenTimingOnOff r) -> {
			s.timing.clear();
			for (ScreenTimingOnOff.TimeInfo t : r.getGroups()) {
				s.timing.add(new int[] { t.getOnHour(), t.getOnMin(), t.getOffHour(), t.getOffMin() });
			}
			return new ACK();
		});
		on("led.CancelScreenTimingOnOff", (Object r) -> {
			s.timing.clear();
			return new ACK();
		});
		on("led.SystemClockCorrect", (SystemClockCorrect r) -> {
			s.setClock(r.getYear(), r.getMonth(), r.getDay(), r.getHour(), r.getMinute(), r.getSecond());
			return new ACK();
		});
		on("led.SystemReset", (Object r) -> {
			s.factoryReset();
			return new ACK();
		});
		on("led.QuicklySetAddr", (QuicklySetAddr r) -> ack(s.address = r.getAddress()));
		on("led.QuicklySetName", (QuicklySetName r) -> ack(s.name = r.getName()));
		on("led.SetBarcode", (SetBarcode r) -> {
			if (!Arrays.equals(CRC.crc16(r.getBarcode()), r.getCrc16())) {
				throw new ControllerState.Refused("CHECKSUM");
			}
			return ack(s.barcode = r.getBarcode());
		});
		on("led.SetCleanScreen", (SetCleanScreen r) -> ack(s.cleanScreen = r.getCleanFlag() != 0));
		on("led.SetSaveProgramSch", (SetSaveProgramSch r) -> ack(s.saveProgramSch = r.getSaveFlag() != 0));
		on("led.EnableInfraredRemote", (Object r) -> ack(s.irRemote = true));
		on("led.SetIOPin", (SetIOPin r) -> ack(s.ioPins = new byte[] { r.getTest(), r.getIr(), r.getHumidityClock(),
				r.getHumidityData(), r.getTemperature(), r.getBrightnessClock(), r.getBrightnessData(),
				r.getBattleStart(), r.getBattleReset(), r.getStopWatchStart(), r.getStopWatchReset() }));
		on("tcp.EthernetSetMAC", (EthernetSetMAC r) -> ack(s.mac = r.getMac()));
		on("tcp.EthernetSetIP", (EthernetSetIP r) -> {
			EthernetSetIP.StaticSetting ip = r.getStaticSetting();
			EthernetSetIP.ServerSetting server = r.getServerSetting();
			s.network(r.getConnnectMode(), ip.getIp(), ip.getSubnetMask(), ip.getGateway(), ip.getPort(), server.getMode(),
					server.getIp(), server.getPort());
			return new ACK();
		});

		// files
		onFileReads();
		on("ofs.StartWriteFile", (StartWriteFile r) -> {
			s.startWrite(r.getFileName(), r.getFileType().value, r.getFileLen(), r.getOverwrite() != 0, r.getCrc());
			return new ACK();
		});
		on("ofs.WriteFileBlock", (WriteFileBlock r) -> {
			ControllerState.StoredFile file = s.writeBlock(r.getFileName(), r.getFileOffset(), r.getData(),
					r.getLastBlockFlag() == 1);
			if (file != null && file.type == FileType.CONTROL_CONFIG.value) {
				ControllerConfigFile config = (ControllerConfigFile) DataExFactory.deserialize(Bx06MessageEnv.BX06FAU_DOMAIN,
						ControllerConfigFile.ID, file.data);
				s.configure(config.getScreenWidth(), config.getScreenHeight(), config.getColor(), config.getColorCodec(),
						config.getAddress());
			}
			return new ACK();
		});
		on("ofs.FileDelete", (FileDelete r) -> {
			// none named: every program and its data
			s.delete(r.getFileNames(), FileType.PROGRAM.value, FileType.PROGRAM_DATA.value);
			return new ACK();
		});
		on("dyn.UpdateDynamicArea", (UpdateDynamicArea r) -> {
			for (DynamicAreaInfo area : r.getAreas()) {
				s.dynamicAreas.put(area.getAreaId(), area);
			}
			return new ACK();
		});
		on("dyn.DeleteDynamicArea", (DeleteDynamicArea r) -> {
			s.deleteDynamic(r.isAll(), r.getAreas());
			return new ACK();
		});
		on("ofs.GetMemVolume", (Object r) -> {
			ReturnMemVolume volume = new ReturnMemVolume();
			volume.setTotalMemVolume(ByteUtils.reverse(IntegerUtils.byteValue((int) s.flashSize)));
			volume.setAvailableMemVolume(ByteUtils.reverse(IntegerUtils.byteValue((int) s.free())));
			return volume;
		});
		on("ofs.GetTransStatus", (Object r) -> {
			ReturnTransStatus status = new ReturnTransStatus();
			status.setRw(s.transferRw);
			status.setFileName(s.transferFile);
			status.setFileCrc(s.transferCrc);
			status.setFileOffset(s.transferOffset);
			return status;
		});
	}

	private static ACK ack(Object changed) {
		return new ACK();
	}

	@Override
	Object nack(String error) {
		NACK nack = new NACK();
		nack.setError(ErrorType.valueOf(error));
		return nack;
	}

	@Override
	byte[] answer(byte[] request) throws Exception {
		Bx06Message msg = (Bx06Message) DataExFactory.deserialize(DOMAIN, Bx06Message.ID, request);
		Bx06MessageHeader header = msg.getHeader();
		if (!Arrays.equals(header.getDstAddr(), this.state.address) && !Arrays.equals(header.getDstAddr(), BROADCAST)) {
			return null;
		}
		byte[] body = msg.getBody();
		boolean checked = header.getProtocolVer() == 0xF0 || Arrays.equals(CRC.crc16(body), header.getBodyChecksum());
		Response reply = (Response) (checked ? reply(body) : nack("CHECKSUM"));
		return frame(header.forReply(), reply);
	}

	@Override
	byte[] heartbeat() throws Exception {
		Bx06MessageHeader header = new Bx06MessageHeader(new byte[] { 0x00, (byte) 0x80 }, this.state.address,
				this.state.controllerType);
		this.card.apply(header);
		header.reSeq();
		// BX6Q cards announce themselves with A4-82, the others with A4-83.
		return frame(header, this.card instanceof Bx6Q ? health() : network());
	}

	private static byte[] frame(Bx06MessageHeader header, Response reply) throws Exception {
		Bx06Message msg = new Bx06Message();
		msg.setHeader(header);
		msg.setBody(DataExFactory.serialize(DOMAIN, (String) reply.getClass().getField("ID").get(null), reply));
		return DataExFactory.serialize(DOMAIN, Bx06Message.ID, msg);
	}

	private ReturnPingStatus ping() {
		ControllerState s = this.state;
		ReturnPingStatus ping = new ReturnPingStatus();
		ping.setControllerType(s.controllerType);
		ping.setFirmwareVersion(s.firmwareVersion);
		ping.setAddress(s.address);
		ping.setScreenWidth(s.width);
		ping.setScreenHeight(s.height);
		ping.setColor(s.color);
		ping.setColorCodec((byte) s.colorCodec);
		ping.setCurrentBrigtness(s.currentBrightness());
		ping.setCurrentOnOffStatus(s.on ? 1 : 0);
		ping.setScreenParaStatus(s.configured ? 1 : 0);
		ping.setBarcodeFlag((byte) 1);
		ping.setBarcode(s.barcode);
		ping.setWebControllerName(s.name.getBytes(ControllerState.TEXT));
		return ping;
	}

	private ReturnHealth health() {
		ReturnHealth health = new ReturnHealth();
		health.setBarcode(this.state.barcode);
		return health;
	}

	private ReturnNetwork network() throws Exception {
		ControllerState s = this.state;
		ReturnNetwork net = (ReturnNetwork) status("tcp.ReturnNetwork", FileType.PROGRAM.value);
		net.setMac(s.mac);
		net.setIp(s.ip);
		net.setSubnetMask(s.subnetMask);
		net.setGateway(s.gateway);
		net.setAddress(Arrays.copyOf(s.address, 4));
		net.setPort(s.port);
		net.setIpMode(s.ipMode);
		net.setIpStatus(1);
		net.setServerMode(s.serverMode);
		ReturnNetwork.ServerInfo server = new ReturnNetwork.ServerInfo();
		server.setIp(s.serverIp);
		server.setPort(s.serverPort);
		server.setHeartBeatInterval(s.heartBeatInterval);
		net.setServerInfo(server);
		net.setControllerType(s.controllerType);
		net.setFirmwareVersion(s.firmwareVersion);
		net.setBarcode(new String(s.barcode, ControllerState.TEXT));
		net.setColor(s.color);
		net.setScreenWidth(s.width);
		net.setScreenHeight(s.height);
		net.setColorCodec((byte) s.colorCodec);
		net.setBarcodeFlag((byte) 1);
		net.setScreenParaStatus(s.configured ? 1 : 0);
		return net;
	}
}
