/*
 * Reads directory listings and files from a controller. Each read sends a start command and then
 * block commands in a loop until the reply sets the last-block flag, joining the blocks into one
 * result. Progress, failure, completion and local saving are reported to the registered listeners,
 * with the owner as the first argument of every callback. The typed readers deserialize the joined
 * bytes, and the async variants run the same reads on a new thread and report results only through
 * listeners.
 */
package milato.bx06.file;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import milato.bx06.Bx6GCommException;
import milato.bx06.Bx6GController;
import milato.bx06.Bx6GException;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.cmd.ofs.ReadDirBlockCmd;
import milato.bx06.cmd.ofs.ReadFileBlockCmd;
import milato.bx06.cmd.ofs.StartReadDirCmd;
import milato.bx06.cmd.ofs.StartReadFileCmd;
import milato.bx06.message.common.FileType;
import milato.bx06.message.file.ControllerConfigFile;
import milato.bx06.message.file.ProgramDataFile;
import milato.bx06.message.file.ProgramFile;
import milato.bx06.message.ofs.ReturnDirBlock;
import milato.bx06.message.ofs.ReturnDirSize;
import milato.bx06.message.ofs.ReturnFileBlock;
import milato.bx06.message.ofs.ReturnFileInfo;

import org.apache.log4j.Logger;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;

/**
 * 文件读取，含传输过程中的事件监听。
 */
public final class BxFileReader <C>{
	private static final Logger logger = Logger.getLogger(BxFileReader.class);
	
	private final Bx6GController controller;
	/**
	 * Used only to build the message context when deserializing a ProgramFile.
	 */
	private final Bx6GScreenProfile screenProfile;
	private final ArrayList<BxFileReaderListener<C>> listeners;
	private final C owner;
	
	public BxFileReader(Bx6GController controller, Bx6GScreenProfile screenProfile, C owner) {
		this.controller = controller;
		this.screenProfile = screenProfile;
		this.listeners = new ArrayList<BxFileReaderListener<C>>();
		this.owner = owner;
	}
	
	public void addListener(BxFileReaderListener<C> listener) {
		// The duplicate check means each listener is notified once per event, even if it is added
		// twice.
		if(!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}
	
	public void removeListener(BxFileReaderListener<C> listener) {
		this.listeners.remove(listener);
	}
	
	public void clearListeners() {
		this.listeners.clear();
	}

	public synchronized List<ReturnDirBlock.FileInfo> browse() throws Bx6GCommException {
		// A null type selects StartReadDirCmd.ALL_TYPE, and 16 is passed as the directory size.
		return browse(null, 16);
	}
	
	/**
	 * Throws Bx6GCommException as soon as any response is not OK, discarding entries already
	 * collected.
	 */
	public synchronized List<ReturnDirBlock.FileInfo> browse(FileType fileType, int dirSize) throws Bx6GCommException {
		ArrayList<ReturnDirBlock.FileInfo> total = new ArrayList<ReturnDirBlock.FileInfo>();

		//Start to list files under specified directory
		StartReadDirCmd srd = new StartReadDirCmd();
		srd.setFileType(null==fileType ? StartReadDirCmd.ALL_TYPE : fileType.value);
		srd.setDirSize(dirSize);

		Bx6GResponseCmd<ReturnDirSize> srdResp = controller.execute(srd);
		if (!srdResp.isOK()){
			throw new Bx6GCommException("StartReadDir failed, "+ srdResp.getMessage(), srdResp.getErrorType());
		}

		// With zero directory entries no block request is sent and the empty list is returned.
		if(srdResp.reply.getDirNum() == 0){
			return total;
		}
		
		boolean lastFlag = false;
		int offset = 0;
		while(!lastFlag){
			ReadDirBlockCmd rdb = new ReadDirBlockCmd();
			rdb.setDirOffset(offset);
			Bx6GResponseCmd<ReturnDirBlock> rdbResp = controller.execute(rdb);
			if (!rdbResp.isOK())
				throw new Bx6GCommException("ReadDirBlock %s failed, "+ rdbResp.getMessage(), rdbResp.getErrorType());
			
			total.addAll(rdbResp.reply.getFiles());
			// The controller reports the next offset itself, and the loop resends it in the next
			// request.
			int _offset = rdbResp.reply.getDirOffset();
			int lastBlockFlag = rdbResp.reply.getLastBlockFlag();
			
			lastFlag = 1 == lastBlockFlag ? true : false;
			// stop when the controller does not advance the offset
			if(_offset <= offset){
				// Without this, a reply that returns the same offset with the flag still 0 would
				// request the same block forever, and its entries would be added again each time.
				lastFlag = true;
				continue;
			}
			offset = _offset;
		}
		
		return total;
	}

	/**
	 * Read and save
	 * 
	 * @param programId
	 * @param savePath
	 * @return true if the file was read and saved
	 */
	public synchronized boolean readProgram(int programId, String savePath) {
		return readProgram(FileType.PROGRAM.create(programId), savePath);
		
	}
	
	/**
	 * Read and save
	 * 
	 * @param programFile
	 * @param savePath
	 * @return true if the file was read and saved
	 */
	public synchronized boolean readProgram(String programFile, String savePath) {
		// Data is read from the ofs path, written to savePath, and reported through saved: with a
		// null exception on success, the Bx6GException as is, or any other exception wrapped.
		try {
			byte[] data = read(programFile, true);
			if(null == data) return false;
			FileOutputStream stream = new FileOutputStream(savePath);
			stream.write(data);
			stream.close();
			// Raised only after the stream is closed, so listeners see a complete file on disk.
			raiseSaved(programFile, savePath, null);
			return true;
		} catch(Bx6GException ex1){
			logger.error(programFile + "> save failed #1", ex1);
			raiseSaved(programFile, savePath, ex1);
			return false;
		}catch(Exception ex2){
			logger.error(programFile + "> save failed #2", ex2);
			raiseSaved(programFile, savePath, new Bx6GException(String.format("Save %s failed", savePath), ex2));
			return false;
		}
	}
	
	/**
	 * 读取控制卡配置文件
	 * 
	 * @param configFile
	 * @return 配置文件，无数据时为 null
	 * @throws Bx6GException
	 */
	public ControllerConfigFile readConfig(String configFile) throws Bx6GException{
		// The false flag reads through the non-ofs path, unlike the program readers, which pass
		// true.
		byte[] data = read(configFile, false);
		if(null == data) return null;
		try {
			ControllerConfigFile file = (ControllerConfigFile)DataExFactory.deserialize(
					"BXG6FAU", 
					"file.ControllerConfigFile",
					data);
			return file;
		} catch (BlockCodecException e) {
			// Codec failures are wrapped with the config file name so the caller knows which file
			// failed.
			throw new Bx6GException(configFile + " create instance failed", e);
		}
	}
	
	/** 
	 * 读取文件
	 *  
	 * @param fileName
	 * @param ofs
	 * @return 文件内容
	 * @throws Bx6GException
	 */
	public synchronized byte[] read(String fileName, boolean ofs) throws Bx6GException {
		
		// The start reply gives the file size, which is used only for progress events. A failed
		// start or block response is logged, reported to listeners through cancel, and then
		// thrown.
		StartReadFileCmd srf = new StartReadFileCmd(ofs);
		srf.setFileName(fileName);
		Bx6GResponseCmd<ReturnFileInfo> srfResp = controller.execute(srf);
		if (!srfResp.isOK()){
			Bx6GCommException ex = new Bx6GCommException(
					String.format("StartReadFile %s failed, %s", fileName, srfResp.getMessage()), srfResp.getErrorType());
			logger.error(String.format("%s> StartReadFile failed", fileName), ex);
			raiseCancel(fileName, ex);
			throw ex;
		}
		
		// Starts empty so that the first copy moves nothing. Each block then copies all bytes read
		// so far into a new array one block longer.
		byte[] result = new byte[0];
		boolean lastFlag = false;
		int fileSize = srfResp.reply.getFileSize();
		int offset = 0;
		while(!lastFlag){
			// Raised before each request, so the first event is (0, fileSize) and no event reports
			// fileSize itself; the done event marks completion.
			raiseProgressChanged(fileName, offset, fileSize);
			
			ReadFileBlockCmd rfb = new ReadFileBlockCmd(ofs);
			rfb.setFileName(fileName);
			rfb.setBlockOffset(offset);
			Bx6GResponseCmd<ReturnFileBlock> sfbResp = controller.execute(rfb);
			if (sfbResp.isOK()){
				byte[] next = sfbResp.reply.getData();
				byte[] prev = result;
				result = new byte[prev.length + next.length];
				System.arraycopy(prev, 0, result, 0, prev.length);
				System.arraycopy(next, 0, result, prev.length, next.length);
				// The next offset comes from the reply's own offset, not from the result length. A
				// 512-byte block returned at offset 0 makes the next request ask for offset 512.
				offset = next.length + sfbResp.reply.getBlockOffset();
				lastFlag = ReturnFileBlock.LAST_BLOCK == sfbResp.reply.getLastBlockFlag();
				
				logger.debug(String.format("%s> offset:%s(%s), lastBlock:%s", fileName, offset, result.length, lastFlag));
			}else{
				System.gc();
				Bx6GCommException ex = new Bx6GCommException(
						String.format("ReadFileBlock %s failed, %s", fileName, sfbResp.getMessage()), sfbResp.getErrorType());
				logger.error(String.format("%s> ReadFileBlock failed", fileName), ex);
				raiseCancel(fileName, ex);
				throw ex;
			}
		}
		
		// Listeners receive the same array that is returned to the caller.
		raiseFinish(fileName, result);
	    return result;
	}
	
	public ProgramFile readProgram(int programId) throws Bx6GException {
		return readProgram(FileType.PROGRAM.create(programId));
	}
	
	/**
	 * Deserialization uses the screen profile's message context, so the layout can depend on the
	 * screen configuration.
	 */
	public ProgramFile readProgram(String programFile) throws Bx6GException {
		byte[] data = read(programFile, true);
		try {
			return (ProgramFile)DataExFactory.deserialize(
					"BXG6FAU", 
					"file.ProgramFile",
					data,
					this.screenProfile.createMessageContext());
		} catch (BlockCodecException e) {
			throw new Bx6GException("Deserialize program file failed", e);
		}
	}
	
	/**
	 * Reads the same kind of file as readProgram, but decodes it as ProgramDataFile without a
	 * screen-profile context.
	 */
	public ProgramDataFile readProgramData(String programFile) throws Bx6GException {
		byte[] data = read(programFile, true);
		try {
			return (ProgramDataFile)DataExFactory.deserialize(
					"BXG6FAU", 
					"file.ProgramDataFile",
					data);
		} catch (BlockCodecException e) {
			throw new Bx6GException("Deserialize program file failed", e);
		}
	}
	
	public void readProgramAsync(final int programId) {
		readProgramAsync(FileType.PROGRAM.create(programId));
	}
	
	/**
	 * The read bytes are not returned; listeners get them through done, and failures through
	 * cancel.
	 */
	public void readProgramAsync(final String programFile) {
		new Thread(new Runnable(){
		      @Override
		      public void run() {
		    	  try {
		    		  read(programFile, true);
		  		} catch(Bx6GException ex1){
		  			logger.error(programFile + "> read failed", ex1);
		  			raiseCancel(programFile, ex1);
		  		} catch(Exception ex2){
		  			logger.fatal(programFile + "> read failed", ex2);
		  			raiseCancel(programFile, new Bx6GException("Unknwon", ex2));
		  		}
		      }
	   	}).start();
	}
	
	public void readProgramAsync(final int programId, final String savePath) {
		readProgramAsync(FileType.PROGRAM.create(programId), savePath);
		
	}
	
	/**
	 * The outcome reaches callers only through the saved and cancel listener events.
	 */
	public void readProgramAsync(final String programFile, final String savePath) {
		new Thread(new Runnable(){
		      @Override
		      public void run() {
		    	  try {
		    		  readProgram(programFile, savePath);
		  		} catch(Exception ex2){
		  			logger.fatal(programFile + "> read failed", ex2);
		  			raiseCancel(programFile, new Bx6GException("Unknwon", ex2));
		  		}
		      }
	   	}).start();
	}
	
	
	/**
	 * Each listener call is wrapped so that a throwing listener neither stops later listeners nor
	 * aborts the read; its exception is discarded.
	 */
	private void raiseProgressChanged(String fileName, int read, int total){
		for(BxFileReaderListener<C> listener : this.listeners){
			try{
				listener.progressChanged(this.owner, fileName, read, total);
			}catch(Exception ex){
				
			}
		}
		
	}
	
	/**
	 * Failures from a listener are swallowed here too, so the caller's own exception is still
	 * thrown afterwards.
	 */
	private void raiseCancel(String fileName, Bx6GException ex){
		for(BxFileReaderListener<C> listener : this.listeners){
			try{
				listener.cancel(this.owner, fileName, ex);
			}catch(Exception ex1){
				
			}
		}
	}
	
	/**
	 * Called only after the last block, with the full joined bytes.
	 */
	private void raiseFinish(String fileName, byte[] data){
		for(BxFileReaderListener<C> listener : this.listeners){
			try{
				listener.done(this.owner, fileName, data);
			}catch(Exception ex1){
				
			}
		}
	}
	
	/**
	 * A null ex means the save succeeded.
	 */
	private void raiseSaved(String fileName, String savePath, Bx6GException ex){
		for(BxFileReaderListener<C> listener : this.listeners){
			try{
				listener.saved(this.owner, fileName, savePath, ex);
			}catch(Exception ex1){
				
			}
		}
	}
	
	
}
