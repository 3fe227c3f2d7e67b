/*
 * Exposes one LED controller screen as blocking calls. Most methods build a command object, hand
 * it to the associated Bx6GController's execute, and wrap what comes back in Result, which tells a
 * normal reply, a NACK and a timeout apart. File transfers go through a reader or writer that the
 * controller creates for each call, either synchronously (the synchronized writes share the
 * screen's monitor) or asynchronously with listeners. The controller field stays null until a
 * subclass calls setController, and construction fails unless Bx6GEnv has been loaded first.
 * Program operations that take a number turn it into a name with FileType.PROGRAM.create and then
 * delegate to the name-based overload.
 */
package milato.bx06;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import milato.bx06.area.DynamicBxArea;
import milato.bx06.cmd.dyn.DeleteDynamicAreaCmd;
import milato.bx06.cmd.dyn.DynamicBxAreaRule;
import milato.bx06.cmd.dyn.UpdateDynamicAreaCmd;
import milato.bx06.cmd.led.CancelScreenTimingOnOffCmd;
import milato.bx06.cmd.led.CheckControllerStatusCmd;
import milato.bx06.cmd.led.CheckCurrentFirmwareCmd;
import milato.bx06.cmd.led.CheckFPGAStatusCmd;
import milato.bx06.cmd.led.EnableInfraredRemoteCmd;
import milato.bx06.cmd.led.FirmwareActivateCmd;
import milato.bx06.cmd.led.GetModbusCmd;
import milato.bx06.cmd.led.ModifyBrightnessCmd;
import milato.bx06.cmd.led.ProgramLockCmd;
import milato.bx06.cmd.led.QuicklySetAddrCmd;
import milato.bx06.cmd.led.ReadControllerIdCmd;
import milato.bx06.cmd.led.ReadControllerWorkingCmd;
import milato.bx06.cmd.led.ReadCopyrightInfoCmd;
import milato.bx06.cmd.led.ScreenLockCmd;
import milato.bx06.cmd.led.ScreenTimingOnOffCmd;
import milato.bx06.cmd.led.SetCleanScreenCmd;
import milato.bx06.cmd.led.SetSaveProgramSchCmd;
import milato.bx06.cmd.led.SwitchOnOffScreenCmd;
import milato.bx06.cmd.led.SystemClockCorrectCmd;
import milato.bx06.cmd.led.SystemResetCmd;
import milato.bx06.cmd.ofs.FileDeleteCmd;
import milato.bx06.cmd.ofs.GetMemVolumeCmd;
import milato.bx06.cmd.tcp.CheckHealthCmd;
import milato.bx06.cmd.tcp.SearchNetworkCmd;
import milato.bx06.cmd.tcp.SetupAddressCmd;
import milato.bx06.file.BxFileReader;
import milato.bx06.file.BxFileReaderListener;
import milato.bx06.file.BxFileWriter;
import milato.bx06.file.BxFileWriterListener;
import milato.bx06.file.ControllerConfigBxFile;
import milato.bx06.file.ProgramBxFile;
import milato.bx06.file.VoiceBxFile;
import milato.bx06.file.nd.ProgramBxFileND;
import milato.bx06.message.Response;
import milato.bx06.message.common.ErrorType;
import milato.bx06.message.common.FileType;
import milato.bx06.message.common.PhyType;
import milato.bx06.message.file.ControllerConfigFile;
import milato.bx06.message.file.ProgramFile;
import milato.bx06.message.global.ACK;
import milato.bx06.message.global.NACK;
import milato.bx06.message.led.ReturnControllerId;
import milato.bx06.message.led.ReturnControllerStatus;
import milato.bx06.message.led.ReturnControllerWorking;
import milato.bx06.message.led.ReturnCopyrightInfo;
import milato.bx06.message.led.ReturnCurrentFirmwareStatus;
import milato.bx06.message.led.ReturnFPGAStatus;
import milato.bx06.message.led.ReturnModbus;
import milato.bx06.message.led.ReturnPingStatus;
import milato.bx06.message.ofs.ReturnDirBlock;
import milato.bx06.message.ofs.ReturnMemVolume;
import milato.bx06.message.tcp.EthernetSetIP;
import milato.bx06.message.tcp.ReturnHealth;
import milato.bx06.message.tcp.ReturnNetwork;

import uia.message.codec.BlockCodecException;
import uia.utils.ByteUtils;

public abstract class Bx6GScreen {
	/**
	 * Outcome of one command, classified by nack first and reply second: a non-null nack means
	 * NACK, no nack and no reply means timeout, and otherwise the reply decides success through
	 * its own error code.
	 */
	public class Result<T extends Response> {
		public final T reply;
		public final NACK nack;

		/**
		 * Builds a NACK result reporting CONN_BROKEN with a two-byte status, for cases where no
		 * command reply exists.
		 */
		Result() {
			this.reply = null;
			this.nack = new NACK();
			this.nack.setError(ErrorType.CONN_BROKEN);
			this.nack.setStatus(new byte[2]);
		}

		/**
		 * Builds a NACK carrying the given error without contacting the controller; deleteProgram
		 * uses it to reject a bad file name before anything is sent.
		 */
		Result(ErrorType error) {
			this.reply = null;
			this.nack = new NACK();
			this.nack.setError(error);
			this.nack.setStatus(new byte[2]);
		}

		/**
		 * Takes reply and nack straight from the executed command, so the command's state after
		 * execute decides which of the three states this result is in.
		 */
		Result(Bx6GResponseCmd<T> cmd) {
			this.reply = cmd.reply;
			this.nack = cmd.nack;
		}

		/**
		 * Timeout is checked before NACK, so the last line runs only when nack is null and reply
		 * is non-null; for example, no nack and no reply gives TIMEOUT rather than a null
		 * dereference.
		 */
		public ErrorType getError() {
			if (this.isTimeout()) {
				return ErrorType.TIMEOUT;
			}
			if (this.isNACK()) {
				return this.nack.getError();
			}
			return this.reply.getError();
		}

		/**
		 * 是否接收到正常 ACK 回复
		 * 
		 * @return
		 */
		public boolean isOK() {
			// A reply whose error is anything other than NO is not OK, even though it is neither a
			// NACK nor a timeout.
			if ((null == this.nack) && (this.reply != null) && (this.reply.getError() == ErrorType.NO)) {
				return true;
			}
			return false;
		}

		/**
		 * 是否接收到 NACK 回复
		 * 
		 * @return
		 */
		public boolean isNACK() {
			return this.nack != null;
		}

		/**
		 * 是否没有任何回复(逾时)
		 * 
		 * @return
		 */
		public boolean isTimeout() {
			// True only when both nack and reply are null.
			return (!this.isNACK() && null == this.reply);
		}

		@Override
		public String toString() {
			// NACK text takes precedence over the reply; a result with neither prints the timeout
			// message.
			if (this.nack != null) {
				return "" + this.nack;
			}
			if (null == this.reply) {
				return "通讯逾时";
			}
			return "" + this.reply;
		}
	}

	/**
	 * Installed only through setController; most methods dereference it without a null check, so a
	 * subclass has to set it before the screen is used, as Bx6GScreenClient does in its
	 * constructor.
	 */
	private Bx6GController controller;
	private String aliasName;
	/**
	 * Creation time in milliseconds as a decimal string, fixed for the object's life.
	 */
	private final String id;

	protected Bx6GScreen(String aliasName) {
		// Bx6GEnv.initial() has to run before any screen is constructed; otherwise this throws
		// before any field is set.
		if (!Bx6GEnv.isLoaded()) {
			throw new RuntimeException("Call Bx6GEnv.initial() first");
		}

		this.aliasName = aliasName;
		this.id = "" + System.currentTimeMillis();
	}

	public boolean isConfigured() {
		// Returns false instead of throwing while no controller has been installed yet.
		return this.controller != null ? this.controller.isConfigured() : false;
	}
	
	public String getId() {
		return this.id;
	}

	public Bx6GController.RunMode getRunMode() {
		return this.controller.getRunMode();
	}
	
	public String getAliasName() {
		return this.aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	/**
	 * 是否已连接
	 * 
	 * @return
	 */
	public boolean isConnected() {
		// Goes through getController, so it throws if no controller has been set.
		return this.getController().isConnected();
	}

	/**
	 * 屏幕地址
	 * 
	 * @return
	 */
	public String getControllerAddress() {
		// Renders the controller's address bytes as hexadecimal pairs separated by "-".
		return ByteUtils.toHexString(controller.getControllerAddress(), "-");
	}

	/**
	 * 设置屏幕地址
	 * 
	 * @param addr
	 * @return
	 */
	public Result<ACK> writeControllerAddress(byte[] addr) {
		return new Result<ACK>(controller.execute(new QuicklySetAddrCmd(addr)));
	}

	/**
	 * 读出控制器卡的类型
	 * 
	 * @return 控制器状态
	 */
	public String getControllerType() {
		// Returns "Unknown" when the controller has no series.
		return this.controller.getSeries()==null?"Unknown":controller.getSeries().getName();
	}

	
	
	public abstract String getNetId();
	
	/**
	 * 断开连接
	 */
	public void disconnect() {
		// The null check lets disconnect run safely before a controller is installed.
		if (controller != null) {
			this.controller.disconnect();
		}
	}
	
	public void changeOutputBuffer(int bufferSize) {
		this.controller.changeOutputBuffer(bufferSize);
	}

	/**
	 * 屏体属性
	 * 
	 * @return
	 */
	public Bx6GScreenProfile getProfile() {
		return controller.getScreenProfile();
	}

	/**
	 * 查看本控制器FLASH的总容量和剩余存储空间
	 * 
	 * @return
	 */
	public Result<ReturnMemVolume> checkMemVolumes() {
		return new Result<ReturnMemVolume>(controller.execute(new GetMemVolumeCmd()));
	}

	/**
	 * 查询屏幕状态
	 * 
	 * @return
	 */
	public Result<ReturnPingStatus> ping() {
		return new Result<ReturnPingStatus>(controller.ping());
	}

	/**
	 * 锁定某个节目
	 * 
	 * @param programNum   节目号
	 * @param lockDuration 锁定时间
	 * @return
	 */
	public Result<ACK> lockProgram(int programNum, int lockDuration) {
		// The number becomes a program name first, so numeric and named locks reach the controller
		// as the same command.
		return this.lockProgram(FileType.PROGRAM.create(programNum), lockDuration);
	}

	/**
	 * 锁定某个节目
	 * 
	 * @param programNum   节目号
	 * @param lockDuration 锁定时间
	 * @param nonvolatile
	 * @return
	 */
	public Result<ACK> lockProgram(int programNum, int lockDuration, byte nonvolatile) {
		return this.lockProgram(FileType.PROGRAM.create(programNum), lockDuration, nonvolatile);
	}

	/**
	 * 锁定某个节目
	 * 
	 * @param programName  节目名称
	 * @param lockDuration 锁定时间
	 * @return
	 */
	public Result<ACK> lockProgram(String programName, int lockDuration) {
		// The duration is multiplied by 100 before it goes into the command, so 5 is sent as 500;
		// true selects locking.
		return new Result<ACK>(controller.execute(new ProgramLockCmd(programName, true, lockDuration*100)));
	}

	/**
	 * 锁定某个节目
	 * 
	 * @param programName  节目名称
	 * @param lockDuration 锁定时间
	 * @param nonvolatile
	 * @return
	 */
	public Result<ACK> lockProgram(String programName, int lockDuration, byte nonvolatile) {
		return new Result<ACK>(controller.execute(new ProgramLockCmd(programName, true, lockDuration*100, nonvolatile)));
	}

	/**
	 * 解锁节目
	 * 
	 * @param programNum 节目号
	 * @return
	 */
	public Result<ACK> unlockProgram(int programNum) {
		return this.unlockProgram(FileType.PROGRAM.create(programNum));
	}

	/**
	 * 解锁节目
	 * 
	 * @param programName 节目名称
	 * @return
	 */
	public Result<ACK> unlockProgram(String programName) {
		// false selects unlocking, and the fixed 100 fills the command's duration slot.
		return new Result<ACK>(controller.execute(new ProgramLockCmd(programName, false, 100)));
	}
	
	/**
	 * 锁定屏幕
	 * 
	 * @return
	 */
	public Result<ACK> lock() {
		return new Result<ACK>(controller.execute(new ScreenLockCmd(true)));
	}


	/**
	 * 解锁屏幕
	 * 
	 * @return
	 */
	public Result<ACK> unlock() {
		return new Result<ACK>(controller.execute(new ScreenLockCmd(false)));
	}

	/**
	 * 恢复出厂设置
	 * 
	 * @return
	 */
	public Result<ACK> reset2Factory() {
		// Passes false as the second execute argument, as activateFirmware does, unlike the other
		// commands in this class.
		return new Result<ACK>(controller.execute(new SystemResetCmd(), false));
	}

	/**
	 * 读取卡ID
	 * 
	 * @return
	 */
	public Result<ReturnControllerId> readControllerId() {
		return new Result<ReturnControllerId>(controller.execute(new ReadControllerIdCmd()));
	}

	/**
	 * 读取控制器的状态
	 * 
	 * @return
	 */
	public Result<ReturnControllerWorking> readControllerWorking() {
		return new Result<ReturnControllerWorking>(controller.execute(new ReadControllerWorkingCmd()));
	}

	/**
	 * 读取版权信息
	 * 
	 * @return
	 */
	public Result<ReturnCopyrightInfo> readCopyrightInfo() {
		return new Result<ReturnCopyrightInfo>(controller.execute(new ReadCopyrightInfoCmd()));
	}
	

	/**
	 * 读FPGA状态
	 * 
	 * @return
	 */
	public Result<ReturnFPGAStatus> checkFPGAStatus() {
		return new Result<ReturnFPGAStatus>(controller.execute(new CheckFPGAStatusCmd()));
	}

	/**
	 * 设置屏体的亮度
	 * 
	 * @param level
	 * @return
	 */
	public Result<ACK> manualBrightness(byte level) {
		// The mode is fixed by the constructor, and the level is set before execute so it is part
		// of the sent command.
		ModifyBrightnessCmd cmd = new ModifyBrightnessCmd(ModifyBrightnessCmd.ModeType.MANUAL);
		cmd.setupManualBrightness(level);
		return new Result<ACK>(controller.execute(cmd));
	}

	/**
	 * 设置按时段亮度
	 * 
	 * @return
	 */
	public Result<ACK> clockBrightness(Bx6GBrightnessClockEnv clockEnv) {
		ModifyBrightnessCmd cmd = new ModifyBrightnessCmd(ModifyBrightnessCmd.ModeType.CLOCK);
		// The clock environment must be attached before execute; the command is built in CLOCK
		// mode to carry it.
		cmd.setupClockBrightnessEnv(clockEnv);
		return new Result<ACK>(controller.execute(cmd));
	}

	/**
	 * 设置感光自动亮度
	 * 
	 * @return
	 */
	public Result<ACK> sensorBrightness() {
		// SENSOR_AUTO is sent without any environment, unlike the overload below, which sends
		// SENSOR_WITH_ENV together with its settings.
		ModifyBrightnessCmd cmd = new ModifyBrightnessCmd(ModifyBrightnessCmd.ModeType.SENSOR_AUTO);
		return new Result<ACK>(controller.execute(cmd));
	}

	/**
	 * 设置感光亮度调整
	 * 
	 * @param env
	 * @return
	 */
	public Result<ACK> sensorBrightness(Bx6GBrightnessSensorEnv env) {
		ModifyBrightnessCmd cmd = new ModifyBrightnessCmd(ModifyBrightnessCmd.ModeType.SENSOR_WITH_ENV);
		cmd.setupSensorBrightnessEnv(env);
		return new Result<ACK>(controller.execute(cmd));
	}


	/**
	 * 获取控制器的状态
	 * 
	 * @return
	 */
	public Result<ReturnControllerStatus> checkControllerStatus() {
		return new Result<ReturnControllerStatus>(controller.execute(new CheckControllerStatusCmd()));
	}

	/**
	 * 获取控制器固件信息
	 * 
	 * @return
	 */
	public Result<ReturnCurrentFirmwareStatus> checkFirmware() {
		// Delegates with the file id "F000".
		return checkFirmware("F000");
	}

	/**
	 * 获取固件信息
	 */
	public Result<ReturnCurrentFirmwareStatus> checkFirmware(String fileId) {
		return new Result<ReturnCurrentFirmwareStatus>(controller.execute(new CheckCurrentFirmwareCmd()));
	}

	/**
	 * 激活固件
	 * 
	 * @param firmwareId
	 * @return
	 */
	public Result<ACK> activateFirmware(String firmwareId) {
		return new Result<ACK>(controller.execute(new FirmwareActivateCmd(firmwareId), false));
	}

	/**
	 * 节目在下载前是否立刻擦除屏幕(即清除ＲＡＭ内的当前节目列表)
	 * 
	 * @return
	 */
	public Result<ACK> setupCleanScreen(boolean cleanFlag) {
		return new Result<ACK>(controller.execute(new SetCleanScreenCmd(cleanFlag)));
	}

	/**
	 * 是否将下载的节目存进 FLASH
	 * 
	 * @return
	 */
	public Result<ACK> setupSaveProgramSch(boolean saveFlag) {
		return new Result<ACK>(controller.execute(new SetSaveProgramSchCmd(saveFlag)));
	}

	/**
	 * 启动红外遥控器设置
	 * 
	 * @return
	 */
	public Result<ACK> enableIrRemote() {
		return new Result<ACK>(controller.execute(new EnableInfraredRemoteCmd()));
	}

	/**
	 * 读取Modbus信息
	 * 
	 * @return
	 */
	public Result<ReturnModbus> readModbusInfo() {
		return new Result<ReturnModbus>(controller.execute(new GetModbusCmd()));
	}
	
	/**
	 * Returns an empty command for the caller to fill in and then pass to setupTimingOnOff.
	 */
	public ScreenTimingOnOffCmd createTimingOnOff() {
		return new ScreenTimingOnOffCmd();
	}

	/**
	 * 设置定时开关屏
	 * 
	 * @param cmd
	 * @return
	 */
	public Result<ACK> setupTimingOnOff(ScreenTimingOnOffCmd cmd) {
		return new Result<ACK>(controller.execute(cmd));
	}

	/**
	 * 取消定时开关屏
	 * 
	 * @return
	 */
	public Result<ACK> cancelTimingOnOff() {
		return new Result<ACK>(controller.execute(new CancelScreenTimingOnOffCmd()));
	}

	/**
	 * 校准的卡组件时间到电脑时间
	 * 
	 * @return
	 */
	public Result<ACK> syncTime() {
		return new Result<ACK>(controller.execute(new SystemClockCorrectCmd()));
	}

	/**
	 * 校准卡组件的时间
	 * 
	 * @param time 指定时间
	 * @return
	 */
	public Result<ACK> syncTime(Date time) {
		return new Result<ACK>(controller.execute(new SystemClockCorrectCmd(time)));
	}

	public List<String> readProgramList() throws Bx6GCommException {
		return this.readFileList(FileType.PROGRAM);
	}

	public List<String> readFileList(FileType fileType) throws Bx6GCommException {
		// Browses entries of the given type through a fresh file reader, passing 100 to browse,
		// and keeps only the file names in browse order; communication failures surface as
		// Bx6GCommException.
		List<ReturnDirBlock.FileInfo> fis = controller.createFileReader().browse(fileType, 100);
		ArrayList<String> names = new ArrayList<String>();
		for (ReturnDirBlock.FileInfo fi : fis) {
			names.add(fi.getFileName());
		}
		return names;
	}

	
	public ControllerConfigFile readConfig() throws Bx6GException {
		// Reads the configuration stored under the name "C000".
		return this.controller.createFileReader().readConfig("C000");
	}
	
	public ProgramBxFileND readProgram(int programNum) throws Bx6GException, BlockCodecException {
		return this.readProgram(FileType.PROGRAM.create(programNum));
	}
	
	public ProgramBxFileND readProgram(String programName) throws Bx6GException, BlockCodecException {
		BxFileReader<Bx6GController> reader = this.controller.createFileReader();
		// Blocks until the program file is read, then pairs it with the current screen profile to
		// build the returned object.
		ProgramFile pf = reader.readProgram(programName);
		return new ProgramBxFileND(pf, this.getProfile());
	}
	
		
	public void readProgram(int programNum, String filePath, BxFileReaderListener<Bx6GScreen> listener) {
		this.readProgram(FileType.PROGRAM.create(programNum), filePath, listener);
	}
	
	public void readProgram(String programName, String filePath, BxFileReaderListener<Bx6GScreen> listener) {
		BxFileReader<Bx6GScreen> reader = this.controller.createFileReader(this);
		// The listener is registered before the asynchronous read starts, so it is in place when
		// the reader begins reporting.
		reader.addListener(listener);
		reader.readProgramAsync(programName, filePath);
	}
	
	/**
	 * Success is judged by a ping sent after the write, not by a value from the writer; a failed
	 * write shows up as a thrown Bx6GException or as a ping that is not OK. Like the other
	 * synchronized writes, it never overlaps another synchronized call on the same screen.
	 */
	public synchronized boolean writeConfig(ControllerConfigBxFile ccf) 
				throws Bx6GException {
		BxFileWriter<Bx6GScreen> writer = this.controller.createFileWriter(this);
		writer.writeConfig(ccf);
		return this.controller.ping().isOK();
	}
	
	public synchronized boolean writeFile(String name, FileType type, byte[] data, byte[] crc)
			throws Bx6GException {
		BxFileWriter<Bx6GScreen> writer = this.controller.createFileWriter(this);
		return writer.writeFile(name, type, data, crc);
	}
	
	/**
	 * Not synchronized: it starts the transfer and returns at once, with progress reported only
	 * through the listener, which is skipped when null.
	 */
	public void writeFileAsync(String name, FileType type, byte[] data, byte[] crc, 
				BxFileWriterListener<Bx6GScreen> listener) {
		BxFileWriter<Bx6GScreen> writer = this.controller.createFileWriter(this);
		if (listener != null) {
			writer.addListener(listener);
		}
		writer.writeFileAsync(name, type, data, crc);
	}
	
	public synchronized boolean writeVoice(VoiceBxFile vf) 
				throws Bx6GException {
		BxFileWriter<Bx6GScreen> writer = this.controller.createFileWriter(this);
		return writer.writeVoice(vf);
	}

	/**
	 * Wraps the single program in a one-element list so all program writes go through
	 * writePrograms.
	 */
	public synchronized boolean writeProgram(ProgramBxFile pf) 
				throws Bx6GException {
		ArrayList<ProgramBxFile> pfs = new ArrayList<ProgramBxFile>();
		pfs.add(pf);
		
		return writePrograms(pfs);
	}

	public synchronized boolean writeProgram(ProgramBxFile pf, BxFileWriterListener<Bx6GScreen> listener) 
			throws Bx6GException {
		ArrayList<ProgramBxFile> pfs = new ArrayList<ProgramBxFile>();
		pfs.add(pf);
	
		return writePrograms(pfs, listener);
	}
	
	/**
	 * Same wrapping as writeProgram, but routed to the writer's quick path.
	 */
	public synchronized boolean writeProgramQuickly(ProgramBxFile pf) 
				throws Bx6GException {
		ArrayList<ProgramBxFile> pfs = new ArrayList<ProgramBxFile>();
		pfs.add(pf);
		
		return writeProgramsQuickly(pfs);
	}

	public synchronized boolean writeProgramQuickly(ProgramBxFile pf, BxFileWriterListener<Bx6GScreen> listener) 
			throws Bx6GException {
		ArrayList<ProgramBxFile> pfs = new ArrayList<ProgramBxFile>();
		pfs.add(pf);
	
		return writeProgramsQuickly(pfs, listener);
	}

	public synchronized boolean writePrograms(List<ProgramBxFile> pfs) 
				throws Bx6GException {
		BxFileWriter<Bx6GScreen> writer = this.controller.createFileWriter(this);
		return writer.writePrograms(pfs);
	}
	
	/**
	 * A null listener is allowed and simply not registered.
	 */
	public synchronized boolean writePrograms(List<ProgramBxFile> pfs, 
				BxFileWriterListener<Bx6GScreen> listener) 
					   throws Bx6GException {
		BxFileWriter<Bx6GScreen> writer = this.controller.createFileWriter(this);
		if (listener != null) {
			writer.addListener(listener);
		}
		return writer.writePrograms(pfs);
	}

	public synchronized boolean writeProgramsQuickly(List<ProgramBxFile> pfs) 
			throws Bx6GException {
		BxFileWriter<Bx6GScreen> writer = this.controller.createFileWriter(this);
		return writer.writeProgramsQuickly(pfs);
	}

	public synchronized boolean writeProgramsQuickly(List<ProgramBxFile> pfs, 
			BxFileWriterListener<Bx6GScreen> listener) 
			   throws Bx6GException {
		BxFileWriter<Bx6GScreen> writer = this.controller.createFileWriter(this);
		if (listener != null) {
			writer.addListener(listener);
		}
		return writer.writeProgramsQuickly(pfs);
	}
	
	/**
	 * Returns whatever int the writer's asynchronous method returns; this call does not wait for
	 * the transfer.
	 */
	public int writeProgramAsync(ProgramBxFile pf,  
			BxFileWriterListener<Bx6GScreen> listener) {
		ArrayList<ProgramBxFile> pfs = new ArrayList<ProgramBxFile>();
		pfs.add(pf);
		
		return writeProgramsAsync(pfs, listener);
	}
	
	public int writeProgramAsyncQuickly(ProgramBxFile pf,  
			BxFileWriterListener<Bx6GScreen> listener) {
		ArrayList<ProgramBxFile> pfs = new ArrayList<ProgramBxFile>();
		pfs.add(pf);
		
		return writeProgramsAsyncQuickly(pfs, listener);
	}
	
	public int writeProgramsAsync(List<ProgramBxFile> pfs, 
			BxFileWriterListener<Bx6GScreen> listener) {
		BxFileWriter<Bx6GScreen> writer = this.controller.createFileWriter(this);
		if (listener != null) {
			writer.addListener(listener);
		}
		return writer.writeProgramsAsync(pfs);
	}
	
	public int writeProgramsAsyncQuickly(List<ProgramBxFile> pfs, 
			BxFileWriterListener<Bx6GScreen> listener) {
		BxFileWriter<Bx6GScreen> writer = this.controller.createFileWriter(this);
		if (listener != null) {
			writer.addListener(listener);
		}
		return writer.writeProgramsAsyncQuickly(pfs);
	}
		

	/**
	 * 删除某个节目
	 * 
	 * @param programNum
	 * @return
	 */
	public Result<ACK> deleteProgram(int programNum) {
		return this.deleteProgram(FileType.PROGRAM.create(programNum));
	}

	/**
	 * 删除某个节目
	 * 
	 * @param programName
	 * @return
	 */
	public Result<ACK> deleteProgram(String programName) {
		// The name is validated before a command is built, so an invalid name returns FILE_NAME
		// without any traffic.
		if (!FileType.PROGRAM.validate(programName)) {
			return new Result<ACK>(ErrorType.FILE_NAME);
		}
		
		FileDeleteCmd cmd = new FileDeleteCmd();
		cmd.getFileNames().add(programName);
		// Every 'P' in the name is replaced by 'D', and both names go into one delete command, so
		// the program and its matching D-named file are removed in a single request.
		cmd.getFileNames().add(programName.replace("P", "D"));
		return new Result<ACK>(controller.execute( cmd));
	}

	/**
	 * 删除所有节目
	 * 
	 * @return
	 */
	public Result<ACK> deletePrograms() {
		// Sends a delete command with an empty name list.
		return new Result<ACK>(controller.execute( new FileDeleteCmd()));
	}
	
	/**
	 * Each number is turned into a program name, and the list-based overload then adds the D-named
	 * companions.
	 */
	public Result<ACK> deletePrograms(int ...fileNums) {
		ArrayList<String> names = new ArrayList<String>();
		for (int fn: fileNums) {
			names.add(FileType.PROGRAM.create(fn));
		}
		return deletePrograms(names);
	}

	/**
	 * 删除节目列表
	 * 
	 * @param programNums
	 * @return
	 */
	public Result<ACK> deletePrograms(List<String> programNums) {
		// The list is copied into the command first; then each name is validated and its P-to-D
		// form appended, so input [a, b] yields a, b, then a and b with P replaced by D. The first
		// invalid name returns FILE_NAME before anything is sent, and an empty list sends the same
		// empty delete command as deletePrograms().
		FileDeleteCmd cmd = new FileDeleteCmd();
		cmd.setFileNames(new ArrayList<String>(programNums));
		for (String pp : programNums) {
			if (!FileType.PROGRAM.validate(pp)) {
				return new Result<ACK>(ErrorType.FILE_NAME);
			}
			String sp = pp.replace("P", "D");
			cmd.getFileNames().add(sp);
		}
		return new Result<ACK>(controller.execute(cmd));
	}

	/**
	 * 打开屏幕
	 * 
	 * @return
	 */
	public Result<ACK> turnOn() {
		return new Result<ACK>(controller.execute( new SwitchOnOffScreenCmd(true)));
	}

	/**
	 * 关闭屏幕
	 * 
	 * @return
	 */
	public Result<ACK> turnOff() {
		return new Result<ACK>(controller.execute( new SwitchOnOffScreenCmd(false)));
	}
	
	/**
	 * Sets mode 3 on the command and mode 1 on the caller's serverSetting, which is modified in
	 * place. Only an OK reply closes the connection; on NACK or timeout the link stays open.
	 */
	public synchronized Result<ACK> switch2ServerMode(EthernetSetIP.StaticSetting rootSetting,
			EthernetSetIP.ServerSetting serverSetting) {
		SetupAddressCmd cmd = new SetupAddressCmd();
		cmd.setMode(3);
		cmd.setStaticSetting(rootSetting);
		serverSetting.setMode(1);
		cmd.setServerSetting(serverSetting);
		Result<ACK> r = new Result<ACK>(controller.execute( cmd));
		if (r.isOK()) {
			this.disconnect();
		}
		return r;
	}
	
	/**
	 * Uses mode 2 with the command's own server setting set to mode 0; the connection is closed
	 * only after an OK reply.
	 */
	public synchronized Result<ACK> switch2ClientMode(EthernetSetIP.StaticSetting rootSetting) {
		SetupAddressCmd cmd = new SetupAddressCmd();
		cmd.setMode(2);
		cmd.setStaticSetting(rootSetting);
		cmd.getServerSetting().setMode(0);
		Result<ACK> r = new Result<ACK>(controller.execute( cmd));
		if (r.isOK()) {
			this.disconnect();
		}
		return r;
	}


	/**
	 * 心跳测试
	 * 
	 * @return 服务器模式下返回 null
	 */
	public Result<ReturnHealth> checkHealth() {
		// Callers must handle null: in SERVER run mode no heartbeat is sent. getRunMode
		// dereferences the controller, so this also needs one to be installed.
		if (this.getRunMode() == Bx6GController.RunMode.SERVER) {
			return null;
		} else {
			return new Result<ReturnHealth>(controller.execute( 
					new CheckHealthCmd()));
		}
	}

	/**
	 * 搜索网络设备
	 * 
	 * @return
	 */
	public Result<milato.bx06.message.tcp.ReturnNetwork> searchNetwork() {
		return new Result<ReturnNetwork>(controller.execute( 
				new SearchNetworkCmd()));
	}
	
	public synchronized Result<ACK> writeDynamic(DynamicBxAreaRule rule, 
			DynamicBxArea da) {
		// One command carries exactly one area together with its rule.
		UpdateDynamicAreaCmd cmd = new UpdateDynamicAreaCmd();
		cmd.addArea(da, rule);
		return new  Result<ACK>(this.controller.execute(cmd));
	}
	
	public Result<ACK> deleteDynamic(int ...names) {
		// Each integer is appended as an area to delete; calling this with no arguments sends a
		// command with an empty area list.
		DeleteDynamicAreaCmd cmd =  new DeleteDynamicAreaCmd();
		for (int name: names) {
			cmd.getAreas().add(name);
		}
		return new  Result<ACK>(this.controller.execute(cmd));
	}
	
	public Result<ACK> deleteAllDynamic() {
		// The true flag asks for every dynamic area instead of listed ones.
		return new  Result<ACK>(this.controller.execute(new DeleteDynamicAreaCmd(true)));
	}

	/**
	 * Package-private; subclasses install their controller here from their constructor.
	 */
	void setController(Bx6GController controller) {
		this.controller = controller;
	}

	Bx6GController getController() {
		return this.controller;
	}

	
//---------------------------------- 以下为调试代码 ----------------------------------------	
	void bugConstSeq(Integer seq) {
		// Forwards the value to the controller unchanged, as bugPhyType and bugProtocolType do.
		this.controller.bugConstSeq(seq);
	}

	void bugPhyType(PhyType phyType) {
		this.controller.bugPhyType(phyType);
	}

	void bugProtocolType(int protocolType) {
		this.controller.bugProtocolType(protocolType);
	}

	@Override
	public String toString() {
		// Combines the controller's text with the alias name.
		return controller.toString() + ", " + this.aliasName;
	}


}
