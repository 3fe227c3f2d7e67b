/*
 * Part of the controller stand-in (see StandIn): a stand-in for an LED controller, not the device.
 */
package standin;

import java.util.Arrays;

import milato.bx05.Bx5GMessageMgr;
import milato.bx05.Bx5GMessageMgrSvr;
import milato.bx05.message.Bx05Message;
import milato.bx05.message.Bx05MessageEnv;
import milato.bx05.message.Bx05MessageHeader;
import milato.bx05.message.CRC;
import milato.bx05.message.Response;
import milato.bx05.message.common.ErrorType;
import milato.bx05.message.area.DynamicArea7;
import milato.bx05.message.common.FileType;
import milato.bx05.message.dyn7.DeleteDynamicArea;
import milato.bx05.message.dyn7.UpdateDynamicArea;
import milato.bx05.message.file.ControllerConfigFile;
import milato.bx05.message.global.ACK;
import milato.bx05.message.global.NACK;
import milato.bx05.message.led.FirmwareActivate;
import milato.bx05.message.led.ModifyBrightness;
import milato.bx05.message.led.ProgramLock;
import milato.bx05.message.led.ReturnCopyrightInfo;
import milato.bx05.message.led.ReturnCurrentFirmwareStatus;
import milato.bx05.message.led.ReturnPingStatus;
import milato.bx05.message.led.ScreenLock;
import milato.bx05.message.led.ScreenTimingOnOff;
import milato.bx05.message.led.SetDstAddress;
import milato.bx05.message.led.SwitchOnOffScreen;
import milato.bx05.message.led.SystemClockCorrect;
import milato.bx05.message.ofs.FileDelete;
import milato.bx05.message.ofs.ReturnMemVolume;
import milato.bx05.message.ofs.ReturnTransStatus;
import milato.bx05.message.ofs.StartWriteFile;
import milato.bx05.message.ofs.WriteFileBlock;
import milato.bx05.message.tcp.EthernetSetIP;
import milato.bx05.message.tcp.EthernetSetMAC;
import milato.bx05.message.tcp.ReturnHealth;
import milato.bx05.series.Bx5G;
import milato.bx05.series.Bx5Q;

import uia.message.DataExFactory;

/**
 * A 5th-generation controller: reads the BXG5 definitions and answers each request it knows from
 * the state; a request it does not know gets NACK NOCMD. It cuts frames as the SDK's client does
 * (Bx5GMessageMgr: 0xA5 ... 0x5A, so a server's "ack" echo is passed over) and frames with
 * Bx5GMessageMgrSvr, which packs a frame as Bx5GMessageMgr does and writes a GPRS text ("tel",
 * "ack") as it is.
 */
final class Bx5Device extends Device {

	private static final String DOMAIN = Bx05MessageEnv.BX05_DOMAIN;

	private static final byte[] BROADCAST = { (byte) 0xFE, (byte) 0xFF };

	private final Bx5G card;

	/** The body of the request being answered. */
	private byte[] body;

	/** Whether a GPRS link has announced the net id; from then on it beats with "ack". */
	private boolean announced;

	/**
	 * @param card Bx5G or Bx5Q
	 */
	Bx5Device(String card, ControllerState state) throws Exception {
		super(state, Bx5GMessageMgrSvr.class, Bx5GMessageMgr.class, DOMAIN, "milato.bx05.message.");
		Bx05MessageEnv.initial();
		this.card = (Bx5G) create("milato.bx05.series." + card);
		// Ids the series table (Milato.xml) knows: 5104 is BX5Q, 51.. BX5G.
		state.controllerType = new byte[] { 0x51, (byte) (this.card instanceof Bx5Q ? 0x04 : 0x01) };
		final ControllerState s = state;

		on("led.Ping", (Object r) -> ping());
		on("tcp.CheckHealth", (Object r) -> health());
		on("led.CheckControllerStatus", (Object r) -> status("led.ReturnControllerStatus", FileType.PROGRAM.value));
		on("led.ReadControllerID", (Object r) -> message("led.ReturnControllerID", "controllerId", s.controllerId));
		on("led.GetBrightnessValue", (Object r) -> message("led.ReturnBrightnessValue", "brightnessMode",
				(byte) s.brightnessMode, "halfHourValues", s.brightness));
		on("led.ReadCopyrightInfo", (Object r) -> new ReturnCopyrightInfo(s.copyright.getBytes(ControllerState.TEXT)));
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
		on("led.SetDstAddress", (SetDstAddress r) -> ack(s.address = r.getAddress()));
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
				// no colour codec in this generation's configuration
				ControllerConfigFile config = (ControllerConfigFile) DataExFactory.deserialize(Bx05MessageEnv.BX05FAU_DOMAIN,
						ControllerConfigFile.ID, file.data);
				s.configure(config.getScreenWidth(), config.getScreenHeight(), config.getColor(), 0, config.getAddress());
			}
			return new ACK();
		});
		// none named: every program
		on("ofs.FileDelete", (FileDelete r) -> {
			s.delete(r.getFileNames(), FileType.PROGRAM.value);
			return new ACK();
		});
		on("dyn7.UpdateDynamicArea", (UpdateDynamicArea r) -> {
			DynamicArea7 area = (DynamicArea7) DataExFactory.deserialize(Bx05MessageEnv.BX05FAU_DOMAIN, DynamicArea7.ID,
					r.getBody());
			return ack(s.dynamicAreas.put(area.getAreaId(), area));
		});
		// a count of 0xFF, all; the decoded request keeps no count (see bx05.xml)
		on("dyn7.DeleteDynamicArea", (DeleteDynamicArea r) -> {
			s.deleteDynamic(this.body[8] == (byte) 0xFF, r.getAreas());
			return new ACK();
		});
		on("ofs.GetMemVolume", (Object r) -> {
			ReturnMemVolume volume = new ReturnMemVolume();
			volume.setTotalMemVolume(s.flashSize);
			volume.setAvailableMemVolume(s.free());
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
		Bx05Message msg = (Bx05Message) DataExFactory.deserialize(DOMAIN, Bx05Message.ID, request);
		Bx05MessageHeader header = msg.getHeader();
		if (!Arrays.equals(header.getDstAddr(), this.state.address) && !Arrays.equals(header.getDstAddr(), BROADCAST)) {
			return null;
		}
		byte[] body = this.body = msg.getBody();
		boolean checked = header.getProtocolVer() == 0xF0 || Arrays.equals(CRC.crc16(body), header.getBodyChecksum());
		return frame(header.forReply(), (Response) (checked ? reply(body) : nack("CHECKSUM")));
	}

	/**
	 * Over TCP the heartbeat is tcp.ReturnHealth (A4-82) with the net id, as CheckHealthIn takes it.
	 * Through a GPRS modem (state.gprs) it is "tel" and the 11-byte net id once, as GRPSIn takes it,
	 * then "ack", which GRPSHealthIn echoes.
	 */
	@Override
	byte[] heartbeat() throws Exception {
		if (this.state.gprs) {
			byte[] text = "tel".getBytes(ControllerState.TEXT);
			if (!this.announced) {
				text = Arrays.copyOf(text, 3 + 11);
				System.arraycopy(this.state.barcode, 0, text, 3, Math.min(11, this.state.barcode.length));
			} else {
				text = "ack".getBytes(ControllerState.TEXT);
			}
			this.announced = true;
			return text;
		}
		Bx05MessageHeader header = new Bx05MessageHeader(new byte[] { 0x00, (byte) 0x80 }, this.state.address,
				this.state.controllerType);
		this.card.apply(header);
		header.reSeq();
		return frame(header, health());
	}

	private static byte[] frame(Bx05MessageHeader header, Response reply) throws Exception {
		Bx05Message msg = new Bx05Message();
		msg.setHeader(header);
		msg.setBody(DataExFactory.serialize(DOMAIN, (String) reply.getClass().getField("ID").get(null), reply));
		return DataExFactory.serialize(DOMAIN, Bx05Message.ID, msg);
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
		return ping;
	}

	/** The net id is the barcode. */
	private ReturnHealth health() {
		ReturnHealth health = new ReturnHealth();
		health.setNetId(this.state.barcode);
		return health;
	}
}
