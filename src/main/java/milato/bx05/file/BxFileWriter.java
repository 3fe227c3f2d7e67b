/*
 * Uploads file binaries to a controller in fixed-size blocks and reports each step to registered
 * listeners. Every public entry point builds or generates a BxFile.Binary and passes it to the
 * private write method. That method sends StartWriteFile, then WriteFileBlock messages sliced to
 * the block size, and checks the ACK for each one. Program batches are wrapped in StartFileTransf
 * and EndFileTransf. The Async variants queue their work on a one-thread executor, so queued
 * uploads run one at a time in submission order. Listener events go through a second one-thread
 * executor, so they arrive in the order they were raised but possibly after the raising call has
 * returned.
 */
package milato.bx05.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import milato.bx05.Bx5GCommException;
import milato.bx05.Bx5GController;
import milato.bx05.Bx5GException;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.cmd.ofs.GetMemVolumeCmd;
import milato.bx05.message.common.FileType;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.ReturnPingStatus;
import milato.bx05.message.ofs.EndFileTransf;
import milato.bx05.message.ofs.ReturnDirBlock;
import milato.bx05.message.ofs.ReturnMemVolume;
import milato.bx05.message.ofs.StartFileTransf;
import milato.bx05.message.ofs.StartWriteFile;
import milato.bx05.message.ofs.WriteFileBlock;

import org.apache.log4j.Logger;

import uia.utils.ByteUtils;

public final class BxFileWriter<C> {
	public static Logger logger=Logger.getLogger(BxFileWriter.class);
	
	private final Bx5GController controller;
	private final C owner;

	/**
	 * Registered callbacks. addListener keeps them free of duplicates, and every raise method
	 * walks the whole list inside its queued task.
	 */
	private final ArrayList<BxFileWriterListener<C>> listeners;
	/**
	 * Runs the tasks queued by the Async methods one at a time, in the order they were submitted.
	 * Synchronous calls bypass it.
	 */
	private final ExecutorService writeExecutor;
	/**
	 * Delivers events on their own thread so listener code never runs inside the block-transfer
	 * loop. A single thread keeps the events in the order they were raised.
	 */
	private final ExecutorService listenersExecutor;

	public BxFileWriter(Bx5GController controller, C owner){
		this.controller = controller;
		this.owner = owner;
		
		this.listeners = new ArrayList<BxFileWriterListener<C>>();
		this.writeExecutor = newSerialExecutor();
		this.listenersExecutor = newSerialExecutor();
	}
	
	/**
	 * One thread over an unbounded LinkedBlockingQueue, so execute never rejects a task. With
	 * allowCoreThreadTimeOut and a 1-second keep-alive, the idle thread exits after a second and a
	 * new one starts with the next task.
	 */
	private static ExecutorService newSerialExecutor(){
		ThreadPoolExecutor executor=new ThreadPoolExecutor(1, 1, 1L, 
				TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		executor.allowCoreThreadTimeOut(true);
		return executor;
	}

	/**
	 * contains compares with equals, so adding an equal listener twice leaves it registered once.
	 */
	public void addListener(final BxFileWriterListener<C> listener){
		if(!this.listeners.contains(listener)){
			this.listeners.add(listener);
		}
	}
	
	public void removeListener(final BxFileWriterListener<C> listener){
		this.listeners.remove(listener);
	}
	
	public void clearListeners(){ this.listeners.clear(); }
	
	
	/**
	 * Synchronous single-file upload with no ping or configuration check. The block size is the
	 * controller's output buffer, and only PROGRAM files are sent with the ofs flag. Returns false
	 * if StartWriteFile is not acknowledged and throws if any block fails. Either way, cancel has
	 * already been raised.
	 */
	public boolean writeFile(String fileId, FileType fileType, byte[] data, byte[] crc) throws Bx5GCommException{
		int blockSize=this.controller.getOutputBuffer();
		boolean ofs=(fileType==FileType.PROGRAM);
		
		// The millisecond timestamp serves only to tag this upload's log lines.
		final String tx=""+System.currentTimeMillis();
		final BxFile.Binary binary=new BxFile.Binary(fileId, fileType, data, crc);
		
		return this.write(tx, binary, blockSize, true, ofs);
	}	
	
	/**
	 * Returns as soon as the upload is queued. Block size and ofs flag are fixed now, on the
	 * caller's thread, and write's boolean result is discarded, so callers learn the outcome only
	 * from listener events.
	 */
	public void writeFileAsync(final String fileId, FileType fileType, byte[] data, byte[] crc){
		final int blockSize=this.controller.getOutputBuffer();
		final boolean ofs=(fileType==FileType.PROGRAM);
		
		final String tx=""+System.currentTimeMillis();
		final BxFile.Binary binary=new BxFile.Binary(fileId, fileType, data, crc);
		
		this.writeExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try{
					BxFileWriter.this.write(tx, binary, blockSize, true, ofs);
				}catch(Exception ex){
					logger.fatal(tx+"> write logo failed - "+fileId, ex);
					
					BxFileWriter.this.raiseCancel(fileId, 
							new Bx5GException("Unknown", ex));
				}
			}
		});
	}
	
	/**
	 * Requires a configured controller and a successful ping before anything is sent. Uses a fixed
	 * 1024-byte block and the ofs flag off.
	 */
	public boolean writeLogo(final LogoBxFile logo) 
			throws Bx5GException{
		
		if(!controller.isConfigured())
			throw new Bx5GException(this.controller.getName()+" no screen parameters");
		
		final String tx=""+System.currentTimeMillis();
		
		Bx5GResponseCmd<ReturnPingStatus> pingResponse=this.controller.ping();
		if(!pingResponse.isOK()){
			logger.error(String.format("%s> Ping failed", tx));
			
			throw new Bx5GCommException("Ping failed", pingResponse.getErrorType());
		}
		
		return this.write(tx, logo.generate(), 1024, true, false);
	}	
	
	/**
	 * Returns -1 without queuing when the controller is not configured, and 0 once the task is
	 * queued. This path skips the ping that writeLogo performs.
	 */
	public int writeLogoAsync(final LogoBxFile logo){
		if(!controller.isConfigured()) return -1;
		
		this.writeExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final String tx=""+System.currentTimeMillis();
				
				try{
					BxFileWriter.this.write(tx, logo.generate(), 1024, true, false);					
				}catch(Bx5GCommException ex){
					// write has raised cancel for it
				}catch(Exception ex){
					// Reaches here for failures outside the block transfer, such as a
					// Bx5GException from logo.generate, which is passed to listeners as is. Any
					// other exception is wrapped.
					logger.error("write failed", ex);
					
					BxFileWriter.this.raiseCancel(logo.getFileName(), ex instanceof Bx5GException ? (Bx5GException) ex
							: new Bx5GException("Unknown", ex));
				}
			}
		});
		
		return 0;
	}

	/**
	 * Same checks as writeLogo, but blocks are sized to the controller's output buffer rather than
	 * 1024.
	 */
	public boolean writePrayerTimeConfig(final PrayerTimeConfigBxFile pf) 
			throws Bx5GException{
		if(!controller.isConfigured())
			throw new Bx5GException(this.controller.getName()+" no screen parameters");
		
		final String tx=""+System.currentTimeMillis();
		
		Bx5GResponseCmd<ReturnPingStatus> pingResponse=this.controller.ping();
		if(!pingResponse.isOK()){
			logger.error(String.format("%s> Ping failed", tx));
			
			throw new Bx5GCommException("Ping failed", pingResponse.getErrorType());
		}
		
		return this.write(tx, pf.generate(), this.controller.getOutputBuffer(), true, false);
	}	
	
	/**
	 * Pings first but does not check isConfigured, and writes in 1024-byte blocks.
	 */
	public boolean writeConfig(final ControllerConfigBxFile ccf) 
			throws Bx5GException{
		final String tx=""+System.currentTimeMillis();
		
		Bx5GResponseCmd<ReturnPingStatus> pingResponse=this.controller.ping();
		if(!pingResponse.isOK()){
			logger.error(String.format("%s> Ping failed", tx));
			
			throw new Bx5GCommException("Ping failed", pingResponse.getErrorType());
		}
		
		return this.write(tx, ccf.generate(), 1024, true, false);
	}	
	
	/**
	 * Returns -1 when unconfigured and 0 once queued. Failures are reported with the file name
	 * "Unknown" because they may occur outside any single file.
	 */
	public int writeProgramsAsync(final List<ProgramBxFile> pfs){
		if(!controller.isConfigured()) return -1;
		
		this.writeExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try{
					// An interrupt during this one-second wait is caught as a generic exception
					// and reported as a cancel.
					Thread.sleep(1000);
					BxFileWriter.this.writePrograms(pfs);					
				}catch(Bx5GException ex1){
					logger.error("write failed", ex1);
					
					BxFileWriter.this.raiseCancel("Unknown", ex1);
				}catch(Exception ex2){
					logger.fatal("write failed", ex2);
					
					BxFileWriter.this.raiseCancel("Unknown", 
							new Bx5GException("Unknown", ex2));
				}
			}
		});
		
		return 0;
	}

	public int writeProgramsAsyncQuickly(final List<ProgramBxFile> pfs){
		if(!controller.isConfigured()) return -1;
		
		this.writeExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try{
					Thread.sleep(1000);
					BxFileWriter.this.writeProgramsQuickly(pfs);					
				}catch(Bx5GException ex1){
					logger.error("write failed", ex1);
					
					BxFileWriter.this.raiseCancel("Unknown", ex1);
				}catch(Exception ex2){
					logger.fatal("write failed", ex2);
					
					BxFileWriter.this.raiseCancel("Unknown", 
							new Bx5GException("Unknown", ex2));
				}
			}
		});
		
		return 0;
	}	
	
	/**
	 * Lighter variant of writePrograms that skips the ping, the directory browse and the memory
	 * check, and writes in list order. Returns 0 on success or an empty list. Otherwise it returns
	 * the 1-based index of the first file whose StartWriteFile was refused; if the third file is
	 * refused, it returns 3 without sending EndFileTransf or raising done.
	 */
	public int writeProgramsQuickly(final List<ProgramBxFile> pfs) 
			throws Bx5GCommException, Bx5GException {
		if(!controller.isConfigured())
			throw new Bx5GException(this.controller.getName()+" no screen parameters");

		if(pfs==null || pfs.size()==0) return 0;
		
		// Prefixed with the controller name, so log lines from write read "name> millis> file>".
		final String tx=this.controller.getName()+"> "+System.currentTimeMillis();
		// Opens the transfer session. Its ACK is required before any file is written.
		byte[] sftBytes=this.controller.send(new StartFileTransf(), "ofs.StartFileTransf");
		Bx5GResponseCmd<ACK> sftResponse=Bx5GResponseCmd.create("global.ACK", sftBytes);
		if(!sftResponse.isOK()){
			Bx5GCommException ex=new Bx5GCommException(
					"StartFileTransf failed", sftResponse.getErrorType());
			logger.error(String.format("%s> StartFileTransf failed", tx), ex);
			
			throw ex;
		}
		logger.info(String.format("%s> StartFileTransf", tx));
		
		int blockSize=this.controller.getOutputBuffer();
		logger.info(String.format("%s> WriteFile bufferSize: %s", tx, blockSize));
		int pfi=1; //program file index
		for(ProgramBxFile pf:pfs){
			if(!this.write(tx, pf.generate(), blockSize, true, true))
				return pfi;
			
			pfi++;
		}
		
		
		// Reached only after every file has returned true, so the session is closed only on full
		// success.
		byte[] eftBytes=this.controller.send(new EndFileTransf(), "ofs.EndFileTransf");
		Bx5GResponseCmd<ACK> eftResponse=Bx5GResponseCmd.create("global.ACK", eftBytes);
		if(!eftResponse.isOK()){
			Bx5GCommException ex=new Bx5GCommException(
					"EndFileTransf failed", eftResponse.getErrorType());
			logger.error(String.format("%s> EndFileTransf failed", tx), ex);
			
			throw ex;
		}
		logger.info(String.format("%s> EndFileTransf", tx));
		
		this.raiseDone();
		return 0;
	}
	
	/**
	 * Full batch upload sequence: ping, open session, list the files on the controller, check free
	 * memory, write each file, close session, raise done. Return values follow the same rule as
	 * writeProgramsQuickly.
	 */
	public int writePrograms(final List<ProgramBxFile> pfs) 
			throws Bx5GCommException, Bx5GException {
		if(!controller.isConfigured())
			throw new Bx5GException(this.controller.getName()+" no screen parameters");
		
		if(pfs==null || pfs.size()==0) return 0;
		
		final String tx=this.controller.getName()+"> "+System.currentTimeMillis();
		
		Bx5GResponseCmd<ReturnPingStatus> pingResponse=this.controller.ping();
		if(!pingResponse.isOK()){
			Bx5GCommException ex=new Bx5GCommException(
					"Ping failed", pingResponse.getErrorType());
			logger.error(String.format("%s> Ping failed", tx), ex);
			
			throw ex;
		}
		
		byte[] sftBytes=this.controller.send(new StartFileTransf(), "ofs.StartFileTransf");
		Bx5GResponseCmd<ACK> sftResponse=Bx5GResponseCmd.create("global.ACK", sftBytes);
		if(!sftResponse.isOK()){
			Bx5GCommException ex=new Bx5GCommException(
					"StartFileTransf failed", sftResponse.getErrorType());
			logger.error(String.format("%s> StartFileTransf failed", tx), ex);
			
			throw ex;
		}
		logger.info(String.format("%s> StartFileTranfs", tx));
		
		//get the program files on the controller
		BxFileReader<Bx5GController> reader=this.controller.createFileReader();
		// Existing program files are used only to work out how much space overwriting will free.
		List<ReturnDirBlock.FileInfo> fis=reader.browse(FileType.PROGRAM, 5);
		
		//calculate total size
		TreeMap<String, BxFile.Binary> fileInfos=new TreeMap<String, BxFile.Binary>();
		int totalSize=0;
		for(ProgramBxFile pf:pfs){
			BxFile.Binary binary=pf.generate();
			fileInfos.put(pf.getFileName(), binary);
			
			totalSize+=binary.full.length;
		}
		
		List<String> removeFiles=new ArrayList<String>();
		int deleteSize=0;
		// Only files that share a name with an upload are counted. Their current length is added
		// to the space that overwriting will free.
		for(ReturnDirBlock.FileInfo fi:fis){
			BxFile.Binary bin=fileInfos.get(fi.getFileName());
			if(bin==null) continue;
			
			removeFiles.add(fi.getFileName());
			deleteSize+=fi.getFileLen();
			
			logger.debug(String.format("%s> %s will be deleted", tx, fi.getFileName()));
		}
		
		logger.debug(String.format("%s> totalSize: %s", tx, totalSize));
		
		Bx5GResponseCmd<ReturnMemVolume> gmvResponse=
				this.controller.execute(new GetMemVolumeCmd());
		if(!gmvResponse.isOK()){
			Bx5GCommException ex=new Bx5GCommException(
					"GetMemVolume failed", gmvResponse.getErrorType());
			logger.error(String.format("%s> GetMemVolume failed", tx), ex);
			
			throw ex;
		}
		
		logger.debug(String.format("%s> MEM available:%s, delete:%s, write:%s", tx, 
				gmvResponse.reply.getAvailableMemVolume(),
				deleteSize,
				totalSize));
		
		// Proceeds only when totalSize < available + deleteSize. With 1000 bytes available and 200
		// to be overwritten, a 1199-byte batch passes and a 1200-byte batch throws.
		if(totalSize>=(gmvResponse.reply.getAvailableMemVolume()+deleteSize)){
			logger.debug(String.format("%s> MEM not enough", tx));
			throw new Bx5GException("MEM not enough");
		}
		
		int blockSize=this.controller.getOutputBuffer();
		logger.debug(String.format("%s> WriteFile bufferSize: %s", tx, blockSize));
		int pfi=1; //program file index
		// TreeMap iteration gives ascending file-name order. pfi counts positions in that order,
		// not in the caller's list.
		for(Map.Entry<String, BxFile.Binary> e:fileInfos.entrySet()){
			if(!this.write(tx, e.getValue(), blockSize, true, true))
				return pfi;
			
			pfi++;
		}
		
		fileInfos.clear();
		
		byte[] eftBytes=this.controller.send(new EndFileTransf(), "ofs.EndFileTransf");
		Bx5GResponseCmd<ACK> eftResponse=Bx5GResponseCmd.create("global.ACK", eftBytes);
		if(!eftResponse.isOK()){
			Bx5GCommException ex=new Bx5GCommException(
					"EndFileTransf failed", eftResponse.getErrorType());
			logger.error(String.format("%s> EndFileTransf failed", tx), ex);
			
			throw ex;
		}
		logger.info(String.format("%s> EndFileTransf", tx));
		
		this.raiseDone();
		return 0;
	}
	
	/**
	 * Raises fileWriting first, even when StartWriteFile is then refused. A refusal raises cancel
	 * and returns false. A refused block raises cancel and throws. A fully acknowledged upload
	 * raises fileFinish and returns true. The binary's CRC travels in the StartWriteFile header.
	 */
	private boolean write(String tx, BxFile.Binary binary, int blockSize, 
			boolean overwrite, boolean ofsFlag) 
					throws Bx5GCommException{
		
		this.raiseFileWriting(binary.fileName, binary.full.length);
		
		StartWriteFile swf=new StartWriteFile(ofsFlag);
		swf.setFileName(binary.fileName);
		swf.setFileType(binary.fileType);
		swf.setFileLen(binary.full.length);
		swf.setOverwrite(overwrite?1:0);
		swf.setCrc(binary.crc);
		
		byte[] swfBytes=this.controller.send(swf, "ofs.StartWriteFile");
		Bx5GResponseCmd<ACK> swfResponse=Bx5GResponseCmd.create("global.ACK", swfBytes);
		
		if(!swfResponse.isOK()){
			logger.error(String.format("%s> %s> StartWriteFile failed", tx, binary.fileName));
			this.raiseCancel(binary.fileName, new Bx5GCommException(binary.fileName+" StartWriteFile failed", 
					swfResponse.getErrorType()));
			
			return false;
		}else logger.info(String.format("%s> %s> StartWriteFile", tx, binary.fileName));
		
		// Ceiling division: a 2500-byte file with 1024-byte blocks gives size 3 and lastSize 452.
		// A 2048-byte file gives size 2, and lastSize is reset to 1024 so the final block is full.
		// An empty file sends no blocks. blockSize must be positive or this division throws
		// ArithmeticException.
		int size=binary.full.length/blockSize;
		int lastSize=binary.full.length%blockSize;
		if(lastSize!=0) size+=1; else lastSize=blockSize;
			
		// One message object serves every block. Data, flag and offset are overwritten before each
		// send.
		WriteFileBlock wfb=new WriteFileBlock(ofsFlag);
		wfb.setFileName(binary.fileName);
		
		for(int i=0; i<size; i++){
			boolean isLastBlock=(i==(size-1))?true:false;
			byte[] sizePage=ByteUtils.copy(binary.full, 
					i*blockSize, isLastBlock?lastSize:blockSize);
		
			wfb.setData(sizePage);
			wfb.setLastBlockFlag(isLastBlock?1:0);
			// Offset is the byte position of the block within the file, for example 2048 for the
			// third 1024-byte block.
			wfb.setFileOffset(i*blockSize);

			long t1=System.currentTimeMillis();

			byte[] wfbBytes=this.controller.send(wfb, "ofs.WriteFileBlock");
			Bx5GResponseCmd<ACK> wfbResponse=Bx5GResponseCmd.create("global.ACK", wfbBytes);
				
			long t2=System.currentTimeMillis();
			if(wfbResponse.isOK()){
				logger.info(String.format("%s> %s> WriteFileBlock. offset:%s, size:%s, lastFlag:%s, %s secs", 
						tx,
						binary.fileName, i*blockSize, sizePage.length, isLastBlock, (t2-t1)/1000.0));
				
				// Reports cumulative bytes acknowledged. After the second block of a 2500-byte
				// file this is 2048 of 2500.
				this.raiseProgressChanged(binary.fileName, 
						i*blockSize+sizePage.length, binary.full.length);
				
				continue;
			}
			
			String message=String.format("%s> %s> WriteFileBlock failed. %s, %s, offset:%s, size:%s, lastFlag:%s", 
					tx,
					binary.fileName, 
					wfbResponse.getMessage(),
					wfbResponse.getErrorType(),
					i*blockSize, 
					sizePage.length, 
					isLastBlock);
			
			Bx5GCommException ex=new Bx5GCommException(
					"WriteFileBlock failed: "+wfbResponse.getMessage(), 
					wfbResponse.getErrorType());
			
			logger.error(message, ex);
			this.raiseCancel(binary.fileName, ex);
			
			// Throwing abandons the remaining blocks, so fileFinish is never raised for this file.
			throw ex;
		}
		
		logger.info(String.format("%s> %s> StartWriteFile success", tx, binary.fileName));
		
		this.raiseFileFinish(binary.fileName, binary.full.length);
			
		return true;
	}

	/**
	 * Each raise method queues one task that calls every listener in turn, passing owner.
	 * Exceptions from one listener are swallowed so the rest still receive the event.
	 */
	private void raiseFileWriting(final String fileName, final int total){
		this.listenersExecutor.execute(new Runnable() {
			@Override
			public void run() {
				for(BxFileWriterListener<C> listener:listeners){
					try{
						listener.fileWriting(owner, fileName, total);
					}catch(Exception ex){ }
				}
			}
		});
	}
	
	/**
	 * total is the file length, reported once the last block has been acknowledged.
	 */
	private void raiseFileFinish(final String fileName, final int total){
		this.listenersExecutor.execute(new Runnable() {
			@Override
			public void run() {
				for(BxFileWriterListener<C> listener:listeners){
					try{
						listener.fileFinish(owner, fileName, total);
					}catch(Exception ex){ }
				}
			}
		});
	}

	/**
	 * read is the running count of bytes acknowledged so far, never a per-block size.
	 */
	private void raiseProgressChanged(final String fileName, final int read, final int total){
		this.listenersExecutor.execute(new Runnable() {
			@Override
			public void run() {
				for(BxFileWriterListener<C> listener:listeners){
					try{
						listener.progressChanged(owner, fileName, read, total);
					}catch(Exception ex){ }
				}
			}
		});
	}
	
	/**
	 * fileName is "Unknown" when a queued program batch fails.
	 */
	private void raiseCancel(final String fileName, final Bx5GException ex){
		this.listenersExecutor.execute(new Runnable() {
			@Override
			public void run() {
				for(BxFileWriterListener<C> listener:listeners){
					try{
						listener.cancel(owner, fileName, ex);
					}catch(Exception ex1){ }
				}
			}
		});
	}
	
	/**
	 * Raised only after EndFileTransf is acknowledged.
	 */
	private void raiseDone(){
		this.listenersExecutor.execute(new Runnable() {
			@Override
			public void run() {
				for(BxFileWriterListener<C> listener:listeners){
					try{
						listener.done(owner);
					}catch(Exception ex){ }
				}
			}
		});
	}
}
