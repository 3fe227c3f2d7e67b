/*
 * Gives one LED screen a public API of device operations, each forwarded to the Bx5GController a
 * subclass installs through setController. Most commands are built here, run with
 * controller.execute, and the reply is wrapped in the inner Result type. The file methods instead
 * make a fresh BxFileReader or BxFileWriter from the controller on each call. The sync forms take
 * no screen and throw Bx5GException; the async forms pass this screen so listeners get it as the
 * source. Every method except isConfigured and disconnect dereferences the controller, so it must
 * be set before they are called.
 */
package milato.bx05;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import milato.bx05.area.TextCaptionBxArea;
import milato.bx05.cmd.dyn7.DeleteDynamicAreaCmd;
import milato.bx05.cmd.dyn7.DynamicBxAreaRule;
import milato.bx05.cmd.dyn7.UpdateDynamicAreaCmd;
import milato.bx05.cmd.led.CancelScreenTimingOnOffCmd;
import milato.bx05.cmd.led.CheckControllerStatusCmd;
import milato.bx05.cmd.led.CheckCurrentFirmwareCmd;
import milato.bx05.cmd.led.FirmwareActivateCmd;
import milato.bx05.cmd.led.ModifyBrightnessCmd;
import milato.bx05.cmd.led.ProgramLockCmd;
import milato.bx05.cmd.led.ReadControllerIDCmd;
import milato.bx05.cmd.led.ScreenLockCmd;
import milato.bx05.cmd.led.ScreenTimingOnOffCmd;
import milato.bx05.cmd.led.SetDstAddressCmd;
import milato.bx05.cmd.led.SwitchOnOffScreenCmd;
import milato.bx05.cmd.led.SystemClockCorrectCmd;
import milato.bx05.cmd.led.SystemResetCmd;
import milato.bx05.cmd.ofs.FileDeleteCmd;
import milato.bx05.cmd.ofs.GetMemVolumeCmd;
import milato.bx05.cmd.tcp.CheckHealthCmd;
import milato.bx05.cmd.tcp.SetupAddressCmd;
import milato.bx05.file.BxFileReader;
import milato.bx05.file.BxFileReaderListener;
import milato.bx05.file.BxFileWriter;
import milato.bx05.file.BxFileWriterListener;
import milato.bx05.file.ControllerConfigBxFile;
import milato.bx05.file.PrayerTimeConfigBxFile;
import milato.bx05.file.ProgramBxFile;
import milato.bx05.message.Response;
import milato.bx05.message.common.ErrorType;
import milato.bx05.message.common.FileType;
import milato.bx05.message.common.PhyType;
import milato.bx05.message.file.ControllerConfigFile;
import milato.bx05.message.file.ProgramFile;
import milato.bx05.message.global.ACK;
import milato.bx05.message.global.NACK;
import milato.bx05.message.led.ReturnControllerID;
import milato.bx05.message.led.ReturnControllerStatus;
import milato.bx05.message.led.ReturnCurrentFirmwareStatus;
import milato.bx05.message.led.ReturnPingStatus;
import milato.bx05.message.ofs.ReturnDirBlock;
import milato.bx05.message.ofs.ReturnMemVolume;
import milato.bx05.message.tcp.EthernetSetIP;
import milato.bx05.message.tcp.ReturnHealth;

import uia.message.codec.BlockCodecException;
import uia.utils.ByteUtils;

public abstract class Bx5GScreen {
    /**
     * Set only through setController; stays null until a subclass installs it.
     */
    private Bx5GController controller;
    private String aliasName;
    /**
     * Fixed at construction from the current time in milliseconds as a decimal string.
     */
    private final String id;

    protected Bx5GScreen(String aliasName) {
        // Screens can only be built after the environment is loaded; otherwise construction fails
        // with a RuntimeException.
        if (!Bx5GEnv.isLoaded()) {
            throw new RuntimeException("Call Bx5GEnv.initial() first");
        }
        this.aliasName = aliasName;
        this.id = System.currentTimeMillis() + "";
    }

    public boolean isConfigured() {
        // Reads the field once so the null check and the call use the same reference; a screen
        // with no controller reports false.
        Bx5GController controller = this.controller;
        return controller != null ? controller.isConfigured() : false;
    }

    public String getId() {
        return id;
    }

    public Bx5GController.RunMode getRunMode() {
        return controller.getRunMode();
    }

    public abstract String getNetId();

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public boolean isConnected() {
        return getController().isConnected();
    }

    public String getControllerAddress() {
        // Renders the raw address bytes as hex joined by dashes, e.g. {0x01, 0x02} becomes "01-02"
        // in ByteUtils' formatting.
        return ByteUtils.toHexString(controller.getControllerAddress(), "-");
    }

    public Result<ACK> writeControllerAddress(byte[] addr) {
        return new Result(controller.execute(new SetDstAddressCmd(addr)));
    }

    public String getControllerType() {
        return controller.getSeries().getName();
    }

    public void disconnect() {
        // Null-safe, unlike the other methods, so it can run before a controller is set.
        Bx5GController controller = this.controller;
        if (controller != null) {
            controller.disconnect();
        }
    }

    public void changeOutputBuffer(int byteSize) {
        controller.changeOutputBuffer(byteSize);
    }

    public Bx5GScreenProfile getProfile() {
        return controller.getScreenProfile();
    }

    public Result<ReturnMemVolume> checkMemVolumes() {
        return new Result(controller.execute(new GetMemVolumeCmd()));
    }

    public Result<ReturnPingStatus> ping() {
        return new Result(controller.ping());
    }

    /**
     * The int overloads turn the number into a program file name with FileType.PROGRAM.create,
     * then call the String form.
     */
    public Result<ACK> lockProgram(int id, int lockDuration) {
        return this.lockProgram(FileType.PROGRAM.create(id), lockDuration);
    }

    public Result<ACK> lockProgram(int id, int lockDuration, byte chn) {
        return this.lockProgram(FileType.PROGRAM.create(id), lockDuration, chn);
    }

    public Result<ACK> lockProgram(String id, int lockDuration) {
        // The duration is multiplied by 100 before it goes into the command, so a lockDuration of
        // 5 is sent as 500.
        return new Result(this.controller.execute(new ProgramLockCmd(id, true, lockDuration * 100)));
    }

    public Result<ACK> lockProgram(String id, int lockDuration, byte chn) {
        return new Result(this.controller.execute(new ProgramLockCmd(id, true, lockDuration * 100, chn)));
    }

    public Result<ACK> unlockProgram(int id) {
        return this.unlockProgram(FileType.PROGRAM.create(id));
    }

    public Result<ACK> unlockProgram(String id) {
        // Unlocking reuses ProgramLockCmd with the lock flag false and a fixed value of 100.
        return new Result(this.controller.execute(new ProgramLockCmd(id, false, 100)));
    }

    public Result<ACK> lock() {
        return new Result(this.controller.execute(new ScreenLockCmd(true)));
    }

    public Result<ACK> unlock() {
        return new Result(this.controller.execute(new ScreenLockCmd(false)));
    }

    public Result<ACK> reset2Factory() {
        // Runs with the two-argument execute and false, as activateFirmware does; the other
        // commands use the one-argument form.
        return new Result(this.controller.execute(new SystemResetCmd(), false));
    }

    public Result<ReturnControllerID> readControllerId() {
        return new Result(controller.execute(new ReadControllerIDCmd()));
    }

    public Result<ACK> manualBrightness(byte b) {
        // Each brightness method builds the same command in a different mode; only manual, clock
        // and sensor-with-env get extra setup before execute.
        ModifyBrightnessCmd cmd = new ModifyBrightnessCmd(ModifyBrightnessCmd.ModeType.MANUAL);
        cmd.setupManualBrightness(b);
        return new Result(controller.execute(cmd));
    }

    public Result<ACK> clockBrightness(Bx5GBrightnessClockEnv env) {
        ModifyBrightnessCmd cmd = new ModifyBrightnessCmd(ModifyBrightnessCmd.ModeType.CLOCK);
        cmd.setupClockBrightnessEnv(env);
        return new Result(controller.execute(cmd));
    }

    public Result<ACK> sensorBrightness() {
        ModifyBrightnessCmd cmd = new ModifyBrightnessCmd(ModifyBrightnessCmd.ModeType.SENSOR_AUTO);
        return new Result(controller.execute(cmd));
    }

    public Result<ACK> sensorBrightness(Bx5GBrightnessSensorEnv env) {
        ModifyBrightnessCmd cmd = new ModifyBrightnessCmd(ModifyBrightnessCmd.ModeType.SENSOR_WITH_ENV);
        cmd.setupSensorBrightnessEnv(env);
        return new Result(controller.execute(cmd));
    }

    public Result<ReturnControllerStatus> checkControllerStatus() {
        return new Result(controller.execute(new CheckControllerStatusCmd()));
    }

    public Result<ReturnCurrentFirmwareStatus> checkFirmware() {
        // Calls the String overload with the fixed name "F000".
        return this.checkFirmware("F000");
    }

    public Result<ReturnCurrentFirmwareStatus> checkFirmware(String fileName) {
        return new Result(controller.execute(new CheckCurrentFirmwareCmd()));
    }

    public Result<ACK> activateFirmware(String id) {
        return new Result(controller.execute(new FirmwareActivateCmd(id), false));
    }

    /**
     * Returns an unconfigured command for the caller to fill in and then hand to setupTimingOnOff.
     */
    public ScreenTimingOnOffCmd createTimingOnOff() {
        return new ScreenTimingOnOffCmd();
    }

    public Result<ACK> setupTimingOnOff(ScreenTimingOnOffCmd cmd) {
        return new Result(controller.execute(cmd));
    }
    
    public Result<ACK> cancelTimingOnOff() {
        return new Result(controller.execute(new CancelScreenTimingOnOffCmd()));
    }
    
    /**
     * The no-argument form leaves the time to SystemClockCorrectCmd; the Date form passes the
     * given time.
     */
    public Result<ACK> syncTime() {
        return new Result(controller.execute(new SystemClockCorrectCmd()));
    }
    
    public Result<ACK> syncTime(Date date) {
        return new Result(controller.execute(new SystemClockCorrectCmd(date)));
    }

    /*
    文件相关操作
     */
    public List<String> readProgramList() throws Bx5GCommException {
        // Lists program files through a new reader, passing 20 to browse, and keeps only each
        // entry's file name in order.
        BxFileReader<Bx5GController> reader = controller.createFileReader();
        List<ReturnDirBlock.FileInfo> fis = reader.browse(FileType.PROGRAM, 20);
        List<String> names = new ArrayList<>();
        for (ReturnDirBlock.FileInfo fi : fis) {
            names.add(fi.getFileName());
        }

        return names;
    }

    public ControllerConfigFile readConfig() throws Bx5GException {
        BxFileReader<Bx5GController> reader = controller.createFileReader();
        // Reads the controller config from the file named "C000".
        return reader.readConfig("C000");
    }

    public ProgramBxFile readProgram(int id) throws Bx5GException, BlockCodecException {
        return this.readProgram(FileType.PROGRAM.create(id));
    }

    public ProgramBxFile readProgram(String id) throws Bx5GException, BlockCodecException {
        BxFileReader<Bx5GController> reader = controller.createFileReader();
        // Decodes the stored program and pairs it with this screen's profile so the returned
        // ProgramBxFile is bound to this screen's layout.
        ProgramFile pf = reader.readProgram(id);

        return new ProgramBxFile(pf, this.getProfile());
    }

    public void readProgram(int id, String localPath, BxFileReaderListener<Bx5GScreen> listener) {
        this.readProgram(FileType.PROGRAM.create(id), localPath, listener);
    }

    public void readProgram(String id, String localPath, BxFileReaderListener<Bx5GScreen> listener) {
        // Async read: the reader is bound to this screen so listener events carry it, and the file
        // is saved to localPath.
        BxFileReader<Bx5GScreen> reader = controller.createFileReader(this);
        reader.addListener(listener);
        reader.readProgramAsync(id, localPath);
    }

    public boolean writeConfig(ControllerConfigBxFile ccf) throws Bx5GException {
        BxFileWriter<Bx5GController> writer = controller.createFileWriter();
        // A failed write returns false at once; after a good write a ping must also succeed before
        // true is returned.
        if (!writer.writeConfig(ccf)) {
            return false;
        }
        return this.controller.ping().isOK();
    }

    /**
     * Synchronized on this screen, so two writeFile calls on the same screen never overlap; the
     * other write methods are not synchronized.
     */
    public synchronized boolean writeFile(String id, FileType type, byte[] fileContent, byte[] filePassword) throws Bx5GException {
        BxFileWriter<Bx5GController> writer = controller.createFileWriter();
        return writer.writeFile(id, type, fileContent, filePassword);
    }
    
    public void writeFileAsync(String id, FileType type, byte[] fileContent, byte[] filePassword, BxFileWriterListener<Bx5GScreen> listener) {
        BxFileWriter<Bx5GScreen> writer = controller.createFileWriter(this);
        // A null listener is skipped, so the write still runs with no callbacks.
        if(listener != null){
            writer.addListener(listener);
        }
        writer.writeFileAsync(id, type, fileContent, filePassword);
    }

    public boolean writePrayerTimeConfig(PrayerTimeConfigBxFile pf) throws Bx5GException {
        BxFileWriter<Bx5GController> writer = controller.createFileWriter();
        return writer.writePrayerTimeConfig(pf);
    }

    public boolean writeProgram(ProgramBxFile pf) throws Bx5GException {
        // Wraps the single program in a list and treats a return of 0 from writePrograms as
        // success.
        List<ProgramBxFile> pfs = new ArrayList<>();
        pfs.add(pf);
        BxFileWriter<Bx5GController> writer = controller.createFileWriter();
        return writer.writePrograms(pfs) == 0;
    }
    
    /**
     * Same as writeProgram, but goes through the writer's quick path.
     */
    public boolean writeProgramQuickly(ProgramBxFile pf) throws Bx5GException {
        List<ProgramBxFile> pfs = new ArrayList<>();
        pfs.add(pf);
        BxFileWriter<Bx5GController> writer = controller.createFileWriter();
        return writer.writeProgramsQuickly(pfs) == 0;
    }

    /**
     * Returns the writer's int unchanged; writeProgram above reads 0 as success.
     */
    public int writePrograms(List<ProgramBxFile> pfs) throws Bx5GException {
        BxFileWriter<Bx5GController> writer = controller.createFileWriter();
        return writer.writePrograms(pfs);
    }
    
    public int writeProgramsQuickly(List<ProgramBxFile> pfs) throws Bx5GException {
        BxFileWriter<Bx5GController> writer = controller.createFileWriter();
        return writer.writeProgramsQuickly(pfs);
    }

    /**
     * Single-program async form; wraps the program in a list and returns what writeProgramsAsync
     * returns.
     */
    public int writeProgramAsync(ProgramBxFile pf, BxFileWriterListener<Bx5GScreen> listener) {
        List<ProgramBxFile> ps = new ArrayList<>();
        ps.add(pf);
        return writeProgramsAsync(ps, listener);
    }

    /**
     * Binds the writer to this screen for listener events; a null listener means the write runs
     * with no callbacks.
     */
    public int writeProgramsAsync(List<ProgramBxFile> pfs, BxFileWriterListener<Bx5GScreen> listener) {
        BxFileWriter<Bx5GScreen> writer = controller.createFileWriter(this);
        if (listener != null) {
            writer.addListener(listener);
        }
        return writer.writeProgramsAsync(pfs);
    }
    
    public int writeProgramAsyncQuickly(ProgramBxFile pf, BxFileWriterListener<Bx5GScreen> listener) {
        List<ProgramBxFile> ps = new ArrayList<>();
        ps.add(pf);
        return writeProgramsAsyncQuickly(ps, listener);
    }
    
    public int writeProgramsAsyncQuickly(List<ProgramBxFile> pfs, BxFileWriterListener<Bx5GScreen> listener) {
        BxFileWriter<Bx5GScreen> writer = controller.createFileWriter(this);
        if (listener != null) {
            writer.addListener(listener);
        }
        return writer.writeProgramsAsyncQuickly(pfs);
    }

    public Result<ACK> deleteProgram(int id) {
        return this.deleteProgram(FileType.PROGRAM.create(id));
    }

    public Result<ACK> deleteProgram(String id) {
        // Starts from an empty name list and adds just this one program name.
        FileDeleteCmd cmd = new FileDeleteCmd();
        cmd.getFileNames().add(id);
        return new Result(controller.execute(cmd));
    }

    public Result<ACK> deletePrograms() {
        // Sends a FileDeleteCmd without adding any file names.
        return new Result(controller.execute(new FileDeleteCmd()));
    }

    public Result<ACK> deletePrograms(int... ids) {
        // Turns each number into a program file name, e.g. ids 1 and 2 become
        // FileType.PROGRAM.create(1) and create(2), then deletes them in one command.
        List<String> names = new ArrayList<>();
        for (int id : ids) {
            names.add(FileType.PROGRAM.create(id));
        }
        return deletePrograms(names);
    }

    public Result<ACK> deletePrograms(List<String> names) {
        FileDeleteCmd cmd = new FileDeleteCmd();
        // Replaces the command's name list with the caller's list.
        cmd.setFileNames(names);
        return new Result(controller.execute(cmd));
    }

    /*
    文件相关操作完毕
     */
    public Result<ACK> turnOn() {
        return new Result(controller.execute(new SwitchOnOffScreenCmd(true)));
    }

    public Result<ACK> turnOff() {
        return new Result(controller.execute(new SwitchOnOffScreenCmd(false)));
    }
    
    /*
    切换到Client模式（连接到上位机）
     */
    public Result<ACK> switch2ClientMode(EthernetSetIP.StaticSetting master) {
        // Sets address mode 2 and server-setting mode 0; the master setting is used as the static
        // address.
        SetupAddressCmd cmd = new SetupAddressCmd();
        cmd.setMode(2);
        cmd.setStaticSetting(master);
        cmd.getServerSetting().setMode(0);
        Result<ACK> r = new Result(controller.execute(cmd));
        // The connection is closed only when the controller accepts the change; a NACK or timeout
        // keeps it open.
        if (r.isOK()) {
            disconnect();
        }
        return r;
    }

    /*
    切换到Server模式（被动等上位机连接） 
     */
    public Result<ACK> switch2ServerMode(EthernetSetIP.StaticSetting fallback, EthernetSetIP.ServerSetting server) {
        SetupAddressCmd cmd = new SetupAddressCmd();
        // Sets address mode 3 with the fallback static setting.
        cmd.setMode(3);
        cmd.setStaticSetting(fallback);
        // Sets mode 1 directly on the caller's ServerSetting object, so the change is visible to
        // the caller after the call.
        server.setMode(1);
        cmd.setServerSetting(server);
        Result<ACK> r = new Result(controller.execute(cmd));
        if (r.isOK()) {
            disconnect();
        }
        return r;
    }

    /*
    检查健康状况，SERVER运行模式下返回null
     */
    public Result<ReturnHealth> checkHealth() {
        // Callers must handle a null return, since in SERVER run mode no command is sent.
        return getRunMode() == Bx5GController.RunMode.SERVER ? null : new Result(controller.execute(new CheckHealthCmd()));
    }

    /*
    下载分表分区
     */
    public Result<ACK> writeDynamic(DynamicBxAreaRule rule, TextCaptionBxArea area) {
        // Sends one text area under the given dynamic-area rule.
        UpdateDynamicAreaCmd cmd = new UpdateDynamicAreaCmd(rule, area);
        return new Result(controller.execute(cmd));
    }

    public Result<ACK> deleteDynamic(int... dynamicAreaIds) {
        DeleteDynamicAreaCmd cmd = new DeleteDynamicAreaCmd();
        // Each id is added to the command's area list; with no ids, the command is sent with an
        // empty list.
        for (int id : dynamicAreaIds) {
            cmd.getAreas().add(id);
        }
        return new Result(controller.execute(cmd));
    }

    public Result<ACK> deleteAllDynamic() {
        // Uses the DeleteDynamicAreaCmd constructor with true instead of listing area ids.
        return new Result(controller.execute(new DeleteDynamicAreaCmd(true)));
    }

    /**
     * Package-private so subclasses in this package install the controller in their constructor;
     * nothing else here sets it.
     */
    void setController(Bx5GController controller) {
        this.controller = controller;
    }

    Bx5GController getController() {
        return controller;
    }

    /**
     * Both bug methods pass the value straight to the controller.
     */
    void bugConstSeq(Integer constSeq) {
        controller.bugConstSeq(constSeq);
    }

    void bugPhyType(PhyType phyType) {
        controller.bugPhyType(phyType);
    }

    /**
     * Non-static inner class, so each Result is tied to a screen instance. It always holds one of
     * three outcomes, found in this order: a NACK, a reply, or neither (a timeout).
     */
    public class Result<T extends Response> {

        public final T reply;
        public final NACK nack;
        public final Exception ex;

        /**
         * With no command, stands for a broken connection: a NACK with CONN_BROKEN and a two-byte
         * zeroed status.
         */
        Result() {
            this.reply = null;
            this.nack = new NACK();
            nack.setError(ErrorType.CONN_BROKEN);
            nack.setStatus(new byte[2]);
            this.ex = null;
        }

        Result(Bx5GResponseCmd<T> cmd) {
            // Copies the command's reply, NACK and exception fields.
            this.reply = cmd.reply;
            this.nack = cmd.nack;
            this.ex = cmd.ex;
        }

        public ErrorType getError() {
            // Order matters: the timeout check comes first because in that case both reply and
            // nack are null and neither can give an error.
            if (isTimeout()) {
                return ErrorType.TIMEOUT;
            }
            return isNACK() ? this.nack.getError() : this.reply.getError();
        }

        public boolean isOK() {
            // True only if there is no NACK, a reply exists, and its error is ErrorType.NO; a
            // timeout or NACK is never OK.
            return this.nack == null && this.reply != null ? this.reply.getError() == ErrorType.NO : false;
        }

        public boolean isNACK() {
            return this.nack != null;
        }

        public boolean isTimeout() {
            // A timeout is the case with no NACK and no reply, even when ex holds an exception.
            return !isNACK() && this.reply == null;
        }

        @Override
        public String toString() {
            // Shows the NACK first, then the reply, and otherwise a fixed timeout message.
            if (this.nack != null) {
                return "" + this.nack;
            }

            if (this.reply != null) {
                return "" + this.reply;
            }

            return "通讯逾时";
        }

    }

}
