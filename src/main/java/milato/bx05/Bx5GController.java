/*
 * Base for a link to an LED controller. Subclasses supply the transport through send, along with
 * the connection state and a name, while this class keeps the message header, screen profile and
 * last ping result they share. A successful ping points the header at the replying controller,
 * looks up its series definition and rebuilds the screen profile. execute passes this controller
 * to a command's accept and, by default, refuses to run it until a ping has reported screen
 * parameters, so ping must succeed first. The output buffer size, a fixed sequence number and the
 * physical type come from the series or from package-level overrides.
 */
package milato.bx05;

import milato.bx05.db.Factory;
import milato.bx05.db.xml.Bx05SeriesType;
import milato.bx05.file.BxFileReader;
import milato.bx05.file.BxFileWriter;
import milato.bx05.message.Bx05MessageHeader;
import milato.bx05.message.Request;
import milato.bx05.message.Response;
import milato.bx05.message.common.ErrorType;
import milato.bx05.message.common.PhyType;
import milato.bx05.message.led.Ping;
import milato.bx05.message.led.ReturnPingStatus;
import milato.bx05.series.Bx5G;

import org.apache.log4j.Logger;

import uia.utils.ByteUtils;

public abstract class Bx5GController {

    /**
     * Applies its settings to the header once in the constructor, and every screen profile built
     * here receives it.
     */
    protected final Bx5G bx5g;
    
    /**
     * The header used for ordinary sends. getHeader and ping work on clone() results, while
     * updatePingStatus and the bug methods change this object in place.
     */
    protected Bx05MessageHeader header;
    /**
     * Starts as a 0x0 profile and is replaced once a ping reply supplies the real size and color
     * type.
     */
    protected Bx5GScreenProfile screenProfile;
    /**
     * Null until a ping succeeds; isConfigured depends on it.
     */
    protected ReturnPingStatus pingStatus;
    
    /**
     * Null before a successful ping, or when the controller type has no series entry or the lookup
     * failed.
     */
    protected Bx05SeriesType series;
    
    /**
     * Zero means no override has been set; changeOutputBuffer stores values of at least 512.
     */
    private int bufferSize;
    
    public static int TIMEOUT = 7000;
    
    private static final Logger logger= Logger.getLogger(Bx5GController.class);
    
    public enum RunMode {
        RS232,
        CLIENT,
        SERVER
    }
    
    public Bx5GController(Bx5G bx5g) {
        
        screenProfile = new Bx5GScreenProfile(0, 0, bx5g, Bx5GScreenProfile.ScreenColorType.DOUBLE);
        
        header = new Bx05MessageHeader();
        this.bx5g = bx5g;
        this.bx5g.apply(header);
    }
    
    public abstract String getName();
    
    public abstract RunMode getRunMode();
    
    public abstract boolean isConnected();
    
    public abstract void disconnect();
    
    /**
     * True only after a ping reply whose screen-parameter status is nonzero.
     */
    public boolean isConfigured() {
        return pingStatus != null && pingStatus.getScreenParaStatus() != 0;
    }
    
    public Bx05SeriesType getSeries() {
        return series;
    }
    
    public byte[] getControllerAddress() {
        return this.header.getDstAddr();
    }
    
    public void setControllerAddress(byte[] address) {
        this.header.setDstAddr(address);
    }
    
    public Bx05MessageHeader getHeader() {
        return this.header.clone();
    }
    
    /**
     * Passes this controller as the multiplatform argument.
     */
    public BxFileReader<Bx5GController> createFileReader() {
        return new BxFileReader<>(this, this.screenProfile, this);
    }
    
    public <C> BxFileReader<C> createFileReader(C multiplatform) {
        return new BxFileReader<>(this, this.screenProfile, multiplatform);
    }
    
    public BxFileWriter<Bx5GController> createFileWriter() {
        return new BxFileWriter<>(this, this);
    }
    
    public <C> BxFileWriter<C> createFileWriter(C multiplatform) {
        return new BxFileWriter<>(this, multiplatform);
    }
    
    public Bx5GScreenProfile getScreenProfile() {
        return this.screenProfile;
    }

    public <T extends Response> Bx5GResponseCmd<T> execute(Bx5GRequestCmd<T> command) {
        return execute(command, true);
    }
    
    /**
     * Checks the connection first and then the configuration. Either failure returns a CONN_BROKEN
     * response built on the stored header without calling accept. Pass false for commands that
     * must run before screen parameters are known.
     */
    public <T extends Response> Bx5GResponseCmd<T> execute(Bx5GRequestCmd<T> command, boolean needParameters) {
        Bx5GResponseCmd<T> result;
        
        if (!isConnected()) {
            return new Bx5GResponseCmd<>(header, ErrorType.CONN_BROKEN, "connection broken");
        }
        
        if (needParameters && !isConfigured()) {
            return new Bx5GResponseCmd<>(header, ErrorType.CONN_BROKEN, "no screen parameters");
        }
        
        // The command receives this controller and builds its own response.
        result=command.accept(this);
        
        logger.info(this.getName()+"> execute: "+
            command.getClass().getSimpleName()+", "+
            "result: "+result.getErrorType());
        
        return result;
    }

    /**
     * Skips the isConfigured check so it can be the first call after connecting.
     */
    public Bx5GResponseCmd<ReturnPingStatus> ping() {
        Bx5GResponseCmd<ReturnPingStatus> result;
        
        if (!isConnected()) {
            return new Bx5GResponseCmd<>(header, ErrorType.CONN_BROKEN, "connection broken");
        }
        
        try {
            byte[] data;
            
            long start,stop;

            // This local clone shadows the field, so the fixed addresses set below do not
            // overwrite the stored destination and device type.
            final Bx05MessageHeader header=this.header.clone();
            
            header.setDstAddr(new byte[] {(byte)0xfe, (byte)0xff});
            header.setDeviceType(new byte[] {(byte)0xfe, (byte)0xff});
            
            start=System.currentTimeMillis();
            
            data=send(header, new Ping(), "led.Ping");
            
            stop=System.currentTimeMillis();
            
            
            result = Bx5GResponseCmd.create("led.ReturnPingStatus", data);
            
            logger.info(this.getName()+"> execute: Ping, "+
                    ((stop-start)/1000d) + " secs, "+
                    "result: "+result.getErrorType());
            
            // Only an OK reply changes state; a failed reply leaves pingStatus, series and header
            // as they were.
            if (result.isOK()) {
                updatePingStatus(result.reply);
            }
            
        } catch (Exception ex) {
            // Any exception from send or parsing becomes CONN_BROKEN. This uses the field header,
            // because the local clone is out of scope here.
            result = new Bx5GResponseCmd<>(header, ErrorType.CONN_BROKEN, "ping broken");
        }
        
        return result;
    }
    
    /**
     * A known series takes precedence; otherwise the override is used, but never below 512. A
     * bufferSize of 0 gives 512, and 2048 gives 2048.
     */
    public int getOutputBuffer() {
        return series !=null ? series.getWriteBuffer() : Math.max(512, bufferSize);
    }
    
    void changeOutputBuffer(int outBuff) {
        // Clamped to 512..65536: 100 becomes 512, and 70000 becomes 65536.
        outBuff = Math.max(512, Math.min(outBuff, 65536));
        
        logger.info(this.getName()+"> Output Buffer: "+outBuff);
        
        bufferSize=outBuff;
        // Kept in bufferSize as well, so updatePingStatus can reapply it to a series found by a
        // later ping.
        if (series != null) series.setWriteBuffer(outBuff);
    }
    
    /**
     * updatePingStatus passes null here when the series value is negative.
     */
    void bugConstSeq(Integer constSeq) {
        logger.info(this.getName()+"> Fixed SeqNo: "+constSeq);
        this.header.configureConstSeq(constSeq);
    }
    
    void bugPhyType(PhyType phyType) {
        logger.info(this.getName()+"> Fixed PhyType: "+phyType);
        this.header.setPhyType(phyType);
    }
    
    /**
     * Joins the first two bytes of the source address and the first two of the destination as
     * dash-separated hex. Both addresses must therefore have at least two bytes, and both
     * protocol-version branches produce the same form.
     */
    protected String genTxId(Bx05MessageHeader header) {
        String txId;
        byte[] src;
        byte[] dst;
        byte[] tx;

        if (header.getProtocolVer() == 0xf0) {
            src=header.getSrcAddr();
            dst = header.getDstAddr();
            tx = new byte[] { src[0], src[1], dst[0], dst[1]};

            txId = ByteUtils.toHexString(tx, "-");
        } else {
            src=header.getSrcAddr();
            dst = header.getDstAddr();
            tx = new byte[] { src[0], src[1], dst[0], dst[1]};

            txId = ByteUtils.toHexString(tx, "-");
        }
        
        return txId;
    }

    public abstract byte[] send(Request request, String responseCmd);
    
    /**
     * Returns the raw reply bytes, which the caller decodes, as ping does through
     * Bx5GResponseCmd.create.
     */
    public abstract byte[] send(Bx05MessageHeader header, Request request, String responseCmd);
    
    /**
     * Later steps depend on pingStatus, so it is stored first. A failed series lookup is logged
     * and does not stop the header and profile updates below.
     */
    protected void updatePingStatus(ReturnPingStatus status) {
        
        if (status==null) return;
        
        this.pingStatus = status;
        
        String ct = ByteUtils.toHexString(this.pingStatus.getControllerType(), "-");
        
        try {
            this.series = Factory.getIstance().findSeries(this.pingStatus.getControllerType()); 
            
            if (this.series != null) {
                final int fixedSeqNo, fixedPhyType;
                
                // A positive override replaces the series' own write buffer.
                if (bufferSize>0) this.series.setWriteBuffer(bufferSize);
                
                logger.info(String.format("%s> %s bufferSize:%s, fixedSeqNo:%s, fixedPhyType:%s",
                        getName(), ct, 
                        this.series.getWriteBuffer(),
                        this.series.getFixedSeqNo(),
                        this.series.getFixedPhyType()));
                
                fixedSeqNo = this.series.getFixedSeqNo();
                // A negative value means no fixed sequence number, so null is passed on.
                if (fixedSeqNo >= 0) this.bugConstSeq(fixedSeqNo);
                else this.bugConstSeq(null);
                
                fixedPhyType = this.series.getFixedPhyType();
                // A negative value leaves the header's current physical type unchanged, unlike the
                // sequence-number case.
                if (fixedPhyType >= 0) this.bugPhyType(PhyType.typeOf((byte)fixedPhyType));
                
            } else {
                logger.info(this.getName()+"> "+ct+" no series defintion");
            }
        } catch (Exception ex) {
            logger.error(this.getName()+"> "+ct+" no series defintion", ex);
            this.series = null;
        }
        
        // Later sends through the stored header go to the address and device type the controller
        // reported.
        header.setDstAddr(this.pingStatus.getAddress());
        header.setDeviceType(this.pingStatus.getControllerType());

        // The profile is still rebuilt, but isConfigured stays false, so execute with
        // needParameters refuses commands.
        if (this.pingStatus.getScreenParaStatus() == 0)
            logger.warn(String.format("%s> no screen parameters", getName()));
        
        this.screenProfile=new Bx5GScreenProfile(this.pingStatus.getScreenWidth(), 
                this.pingStatus.getScreenHeight(), 
                bx5g,
                Bx5GScreenProfile.ScreenColorType.typeOf(this.pingStatus.getColor()));

        logger.info(this.getName()+"> "+this.screenProfile);
    }
}
