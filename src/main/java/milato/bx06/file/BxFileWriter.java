/*
 * Sends files to a controller as ofs commands. Each file goes as one StartWriteFile followed by
 * WriteFileBlock messages, and every message must be answered by an OK global.ACK. The sync
 * methods run on the caller's thread. The async methods queue work on writeExecutor, a one-thread
 * executor, so uploads run one at a time in submission order. Listener events go through a second
 * one-thread executor, so callbacks run in order and off the write thread. Program batches are
 * wrapped in StartFileTransf/EndFileTransf, and writePrograms also pings, browses the directory
 * and checks memory before sending.
 */
package milato.bx06.file;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import milato.bx06.Bx6GCommException;
import milato.bx06.Bx6GController;
import milato.bx06.Bx6GException;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.cmd.ofs.GetMemVolumeCmd;
import milato.bx06.file.BxFile.Binary;
import milato.bx06.message.common.FileType;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.ReturnPingStatus;
import milato.bx06.message.ofs.EndFileTransf;
import milato.bx06.message.ofs.ReturnDirBlock;
import milato.bx06.message.ofs.ReturnMemVolume;
import milato.bx06.message.ofs.StartFileTransf;
import milato.bx06.message.ofs.StartWriteFile;
import milato.bx06.message.ofs.WriteFileBlock;

import org.apache.log4j.Logger;

import uia.utils.ByteUtils;

public final class BxFileWriter<C> {
	/**
	 * When true, failure messages and per-block messages are also printed to standard output as
	 * well as logged.
	 */
	public static boolean DEBUG=false;

	public static Logger logger = Logger.getLogger(BxFileWriter.class);

	private final Bx6GController controller;

	private final C owner;

	/**
	 * Iterated by every raise* task on listenersExecutor; addListener keeps entries unique.
	 */
	private final ArrayList<BxFileWriterListener<C>> listeners;

	private final ExecutorService writeExecutor;

	private final ExecutorService listenersExecutor;

	public BxFileWriter(Bx6GController controller, C owner) {
		this.controller = controller;
		this.owner = owner;
		this.listeners = new ArrayList<BxFileWriterListener<C>>();
		this.writeExecutor = newSerialExecutor();
		this.listenersExecutor = newSerialExecutor();
	}

	/**
	 * Core and max size of 1 with an unbounded queue means tasks run one at a time in the order
	 * they were submitted. allowCoreThreadTimeOut lets the thread exit after 1 second idle, and a
	 * new thread starts with the next task.
	 */
	private static ExecutorService newSerialExecutor() {
		ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1L,
				TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		executor.allowCoreThreadTimeOut(true);
		return executor;
	}

	public void addListener(BxFileWriterListener<C> listener) {
		// contains uses equals, so a listener added twice still receives each event once.
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}

	public void removeListener(BxFileWriterListener<C> listener) {
		this.listeners.remove(listener);
	}

	public void clearListeners() {
		this.listeners.clear();
	}

	/**
	 * Returns true whenever it returns normally; a refused StartWriteFile or WriteFileBlock throws
	 * after cancel is raised. Only PROGRAM and PROGRAM_DATA set the ofs flag. There is no
	 * StartFileTransf/EndFileTransf wrapper and no done event.
	 */
	public boolean writeFile(String fileId, FileType fileType, byte[] data,
			byte[] crc) throws Bx6GCommException {
		int blockSize = this.controller.getOutputBuffer();

		Binary bin = new Binary(fileId, fileType, data, crc);
		boolean ofs = fileType == FileType.PROGRAM
				|| fileType == FileType.PROGRAM_DATA;
		// tx is the controller name, "> " and the current millis; it prefixes every log line of
		// this upload so they can be matched up.
		String tx = new StringBuilder(String.valueOf(controller.getName())).append("> ")
				.append(System.currentTimeMillis()).toString();
		write(tx, bin, blockSize, true, ofs);
		return true;
	}

	public void writeFileAsync(final String fileId, final FileType fileType,
			final byte[] data, final byte[] crc) {
		// These values are computed on the caller's thread when the task is queued, so the output
		// buffer size read now is the one used, even if the task runs later.
		final String tx = new StringBuilder(String.valueOf(controller.getName())).append("> ")
				.append(System.currentTimeMillis()).toString();
		final Binary bin = new Binary(fileId, fileType, data, crc);
		final int blockSize = this.controller.getOutputBuffer();
		final boolean ofs = (fileType == FileType.PROGRAM)
				|| (fileType == FileType.PROGRAM_DATA);
		this.writeExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// A refused StartWriteFile or WriteFileBlock has raised cancel in write; any
				// other failure raises it here.
				try {
					write(tx, bin, blockSize, true, ofs);
				} catch (Bx6GCommException ex) {
				} catch (Exception ex) {
					logger.error("write failed", ex);
					raiseCancel(fileId, new Bx6GException("Unknown", ex));
				}
			}
		});
	}

	/**
	 * Throws before sending anything if the controller is not configured. The logo is sent in
	 * fixed 1024-byte blocks with the ofs flag off. Its tx tag is the millis alone, without the
	 * controller name.
	 */
	public boolean writeLogo(LogoBxFile logo) throws Bx6GException,
			Bx6GCommException {
		if (!this.controller.isConfigured()) {
			throw new Bx6GException(controller.getName()
					+ " no screen parameters");
		}
		write("" + System.currentTimeMillis(), logo.generate(), 1024, true,
				false);
		return true;
	}

	/**
	 * Returns -1 without queuing when the controller is not configured, and 0 once the task is
	 * queued; the outcome of the write reaches only the listeners.
	 */
	public int writeLogoAsync(final LogoBxFile logo) {
		if (!this.controller.isConfigured()) {
			return -1;
		}
		this.writeExecutor.execute(new Runnable() {
			@Override
			public void run() {
				String tx = new StringBuilder(String.valueOf(controller.getName()))
						.append("> ").append(System.currentTimeMillis())
						.toString();
				try {
					write(tx, logo.generate(), 1024, true, false);
				} catch (Bx6GCommException ex) {
					// write has raised cancel for it
				} catch (Exception ex) {
					logger.error("write failed", ex);
					// A Bx6GException, such as a failure in generate, is passed on unchanged; any
					// other exception is wrapped under "Unknown".
					raiseCancel(logo.getFileName(), ex instanceof Bx6GException ? (Bx6GException) ex
							: new Bx6GException("Unknown", ex));
				}
			}
		});
		return 0;
	}
	
	public boolean writeVoice(VoiceBxFile voice) throws Bx6GException,
			Bx6GCommException {
		if (!this.controller.isConfigured()) {
			throw new Bx6GException(controller.getName()
					+ " no screen parameters");
		}
		// Unlike writeLogo, this uses the controller's output buffer as the block size and sets
		// the ofs flag.
		write("" + System.currentTimeMillis(), voice.generate(), controller
				.getOutputBuffer(), true, true);
		return true;
	}

	public int writeVoiceAsync(final VoiceBxFile voice) {
		if (!this.controller.isConfigured()) {
			return -1;
		}
		this.writeExecutor.execute(new Runnable() {
			@Override
			public void run() {
				String tx = new StringBuilder(String.valueOf(controller.getName()))
						.append("> ").append(System.currentTimeMillis())
						.toString();
				try {
					// The buffer size is read when the task runs, not when it is queued.
					write(tx, voice.generate(), controller.getOutputBuffer(),
							true, false);
				} catch (Exception ex) {
				}
			}
		});
		return 0;
	}

	/**
	 * No configured check. Sends in fixed 1024-byte blocks with the ofs flag off and without a
	 * transfer wrapper.
	 */
	public boolean writeConfig(ControllerConfigBxFile ccf)
			throws Bx6GException, Bx6GCommException {
		String tx = new StringBuilder(String.valueOf(controller.getName())).append("> ")
				.append(System.currentTimeMillis()).toString();
		write(tx, ccf.generate(), 1024, true, false);
		return true;
	}

	/**
	 * Returns -1 or 0 as the other async methods do. An exception or an interrupt during the delay
	 * is logged and reported to listeners as cancel under "Unknown".
	 */
	public int writeProgramsAsync(final List<ProgramBxFile> pfs) {
		if (!controller.isConfigured()) {
			return -1;
		}
		this.writeExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// The delay runs on the write thread, so any task queued behind this one waits
					// for it too.
					Thread.sleep(500);
					writePrograms(pfs);
				} catch (Exception ex) {
					logger.error("write failed", ex);
					raiseCancel("Unknown", ex instanceof Bx6GException ? (Bx6GException) ex
							: new Bx6GException("Unknown", ex));
				}
			}
		});
		return 0;
	}

	public int writeProgramsAsyncQuickly(final List<ProgramBxFile> pfs) {
		if (!controller.isConfigured()) {
			return -1;
		}
		this.writeExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
					// Same as writeProgramsAsync except that the memory and directory checks are
					// skipped.
					writeProgramsQuickly(pfs);
				} catch (Exception ex) {
					logger.error("write failed", ex);
					raiseCancel("Unknown", ex instanceof Bx6GException ? (Bx6GException) ex
							: new Bx6GException("Unknown", ex));
				}
			}
		});
		return 0;
	}

	/**
	 * Writes the programs without ping, directory browse or memory check.
	 */
	public synchronized boolean writeProgramsQuickly(List<ProgramBxFile> pfs)
			throws Bx6GCommException, Bx6GException {
		// These methods are synchronized on this, so writePrograms and writeProgramsQuickly calls
		// from different threads never interleave their command sequences.
		if (!this.controller.isConfigured()) {
			throw new Bx6GException(controller.getName()
					+ " no screen parameters");
		}
		// A null or empty list returns false before any command is sent.
		if ((pfs == null) || (pfs.size() == 0)) {
			return false;
		}
		String tx = new StringBuilder(String.valueOf(controller.getName())).append("> ")
				.append(System.currentTimeMillis()).toString();
		// step1: start transf
		byte[] _sft = this.controller.send(new StartFileTransf(),
				"ofs.StartFileTransf");
		// The reply is parsed as global.ACK; a non-OK ACK stops the batch before any file is
		// written.
		Bx6GResponseCmd<ACK> sftResp = Bx6GResponseCmd
				.create("global.ACK", _sft);
		if (sftResp.isOK()) {
			logger.info(String.format("%s> StartFileTransf", new Object[] { tx }));
		} else {
			Bx6GCommException ex = new Bx6GCommException(
					"StartFileTransf failed, " + sftResp.getMessage(),
					sftResp.getErrorType());
			logger.error(String.format("%s> StartFileTransf failed",
					new Object[] { tx }), ex);
			throw ex;
		}
		// step2: generate full data (include head or tail and crc)
		int blockSize = this.controller.getOutputBuffer();
		logger.info(String.format("%s> WriteFile bufferSize: %s",
				new Object[] { tx, Integer.valueOf(blockSize) }));
		// Programs go in list order. A program's paired data binary, when present, is written
		// before the program. If write throws here, EndFileTransf is not sent and done is not
		// raised.
		for (ProgramBxFile pf : pfs) {
			Binary bin = pf.generate();
			Binary dataBin = bin.pair;
			if (dataBin != null) {
				// step2.1 write data bin.
				write(tx, dataBin, blockSize, true, true);
			}

			// write program bin.
			write(tx, bin, blockSize, true, true);
		}
		// step3: end transf
		byte[] _eft = this.controller.send(new EndFileTransf(),
				"ofs.EndFileTransf");
		Bx6GResponseCmd<ACK> eftResp = Bx6GResponseCmd
				.create("global.ACK", _eft);
		if (eftResp.isOK()) {
			logger.info(String.format("%s> EndFileTransf", new Object[] { tx }));
		} else {
			Bx6GCommException ex = new Bx6GCommException("EndFileTransf failed, "
					+ eftResp.getMessage(), eftResp.getErrorType());
			logger.error(String.format("%s> EndFileTransf failed",
					new Object[] { tx }), ex);
			throw ex;
		}
		// done is raised only after EndFileTransf is acknowledged.
		raiseDone();
		return true;
	}

	/**
	 * Full sequence: configured check, ping, StartFileTransf, directory browse, memory check, the
	 * writes, then EndFileTransf. Any failure throws and ends the sequence at that step.
	 */
	public synchronized boolean writePrograms(List<ProgramBxFile> pfs)
			throws Bx6GCommException, Bx6GException {
		if (!this.controller.isConfigured()) {
			throw new Bx6GException(controller.getName()
					+ " no screen parameters");
		}
		if ((pfs == null) || (pfs.size() == 0)) {
			return false;
		}
		String tx = new StringBuilder(String.valueOf(controller.getName())).append("> ")
				.append(System.currentTimeMillis()).toString();

		// step1: ping
		Bx6GResponseCmd<ReturnPingStatus> pingResp = controller.ping();
		if (!pingResp.isOK()) {
			Bx6GCommException ex = new Bx6GCommException("Ping failed, "
					+ pingResp.getMessage(), pingResp.getErrorType());
			logger.error(String.format("%s> Ping failed",
					new Object[] { tx }), ex);
			throw ex;
		}
		// step2: start transf
		byte[] _sft = this.controller.send(new StartFileTransf(),
				"ofs.StartFileTransf");
		Bx6GResponseCmd<ACK> sftResp = Bx6GResponseCmd
				.create("global.ACK", _sft);
		if (sftResp.isOK()) {
			logger.info(String.format("%s> StartFileTransf", new Object[] { tx }));
		} else {
			Bx6GCommException ex = new Bx6GCommException(
					"StartFileTransf failed, " + sftResp.getMessage(),
					sftResp.getErrorType());
			logger.error(String.format("%s> StartFileTransf failed",
					new Object[] { tx }), ex);
			throw ex;
		}

		// step3: generate full data (include head or tail and crc)
		BxFileReader<Bx6GController> reader = this.controller
				.createFileReader();
		// Lists the PROGRAM files already on the controller so that uploads replacing them can be
		// counted as freed space.
		List<ReturnDirBlock.FileInfo> fis = reader.browse(FileType.PROGRAM, 5);
		// Keyed by file name, so files are written in sorted name order rather than list order:
		// A002 then A001 in the list are written as A001, A002. Two programs with the same name
		// keep only the last binary, though total counts both. total adds only each program's own
		// full length, not its paired data binary.
		TreeMap<String, Binary> map = new TreeMap<String, Binary>();
		long total = 0L;
		Iterator<ProgramBxFile> iterator = pfs.iterator();
		while (iterator.hasNext()) {
			TreeMap<String, Binary> fileInfos = map;
			ProgramBxFile pf = iterator.next();
			Binary binary = pf.generate();
			fileInfos.put(pf.getFileName(), binary);
			total += binary.full.length;
			map = fileInfos;
		}
		// step4: check if deleted first or not.
		ArrayList<String> list = new ArrayList<String>();
		long deleteSize = 0L;
		Iterator<ReturnDirBlock.FileInfo> iterator1 = fis.iterator();
		// Each controller file whose name matches an upload counts its length as space freed by
		// the overwrite.
		while (iterator1.hasNext()) {
			ArrayList<String> deleteFiles = list;
			TreeMap<String, Binary> fileInfos = map;
			ReturnDirBlock.FileInfo fi = iterator1.next();
			Binary bin = fileInfos.get(fi.getFileName());
			if (bin != null) {
				deleteFiles.add(fi.getFileName());
				deleteSize += fi.getFileLen();
				logger.debug(String.format("%s> %s will be deleted",
						new Object[] { tx, fi.getFileName() }));
				list = deleteFiles;
				map = fileInfos;
			} else {
				list = deleteFiles;
				map = fileInfos;
			}
		}
		logger.debug(String.format("%s> totalSize: %s", new Object[] { tx,
				Long.valueOf(total) }));
		// step5: check if has enough mem
		Bx6GResponseCmd<ReturnMemVolume> gmvResp = this.controller.execute(new GetMemVolumeCmd());
		if (!gmvResp.isOK()) {
			Bx6GCommException ex = new Bx6GCommException("GetMemVolume failed, "
					+ gmvResp.getMessage(), gmvResp.getErrorType());
			logger.error(String.format("%s> GetMemVolume failed",
					new Object[] { tx }), ex);
			throw ex;
		}
		logger.debug(String.format("%s> MEM available:%s, delete:%s, write:%s",
				new Object[] { tx, gmvResp.reply.getAvailableMemVolume(),
						Long.valueOf(deleteSize), Long.valueOf(total) }));
		// Needs total < available + deleteSize. With 10000 available and 2000 to delete, a total
		// of 11999 passes and 12000 throws.
		if (total >= gmvResp.reply
				.getAvailableMemVolumeLong() + deleteSize) {
			logger.debug(String.format("%s> MEM not enough",
					new Object[] { tx }));
			throw new Bx6GException("MEM not enough");
		}

		// step6: start write files
		int blockSize = this.controller.getOutputBuffer();
		logger.debug(String.format("%s> WriteFile blockSize: %s",
				new Object[] { tx, Integer.valueOf(blockSize) }));
		// Iterates the TreeMap in ascending name order; each entry's data pair goes before its
		// program, as in writeProgramsQuickly.
		Iterator<Map.Entry<String, Binary>> iterator2 = map.entrySet().iterator();
		while (iterator2.hasNext()) {
			Map.Entry<String, Binary> e = iterator2.next();
			Binary dataBin = e.getValue().pair;
			if (dataBin != null) {
				// step6.1 write data bin.
				write(tx, dataBin, blockSize, true, true);
			}

			// write program bin.
			write(tx, e.getValue(), blockSize, true, true);
		}
		// step7: end transf
		byte[] _eft = this.controller.send(new EndFileTransf(),
				"ofs.EndFileTransf");
		Bx6GResponseCmd<ACK> eftResp = Bx6GResponseCmd
				.create("global.ACK", _eft);
		if (eftResp.isOK()) {
			logger.info(String.format("%s> EndFileTransf", new Object[] { tx }));
		} else {
			Bx6GCommException ex = new Bx6GCommException("EndFileTransf failed, "
					+ eftResp.getMessage(), eftResp.getErrorType());
			logger.error(String.format("%s> EndFileTransf failed",
					new Object[] { tx }), ex);
			throw ex;
		}
		raiseDone();
		return true;
	}
	
	/**
	 * Events are only queued, so listeners may see fileFinish after write returns. The order is
	 * fileWriting, then progress after each acknowledged block, then fileFinish. A refusal raises
	 * cancel and then throws, so no fileFinish follows.
	 */
	private void write(String tx, Binary binary, int blockSize,
			boolean overwrite, boolean ofsFlag) throws Bx6GCommException {
		raiseFileWriting(binary.fileName, binary.full.length);
		StartWriteFile swf = new StartWriteFile(ofsFlag);
		swf.setFileName(binary.fileName);
		swf.setFileType(binary.fileType);
		swf.setFileLen(binary.full.length);
		swf.setOverwrite(overwrite ? 1 : 0);
		swf.setCrc(binary.crc);
		byte[] _data = this.controller.send(swf, "ofs.StartWriteFile");
		Bx6GResponseCmd<ACK> swfResp = Bx6GResponseCmd
				.create("global.ACK", _data);
		if (!swfResp.isOK()) {
			String message = String.format(
					"%s> %s> StartWriteFile failed, %s, %s",
					new Object[] { tx, binary.fileName, swfResp.getMessage(),
							swfResp.getErrorType() });
			if (DEBUG) {
				System.out.println(message);
			}
			Bx6GCommException ex = new Bx6GCommException(
					"StartWriteFile failed: " + swfResp.getMessage(),
					swfResp.getErrorType());

			logger.error(message, ex);
			raiseCancel(binary.fileName, ex);
			throw ex;
		}
		logger.info(String.format("%s> %s> StartWriteFile, size: %s, block:%s",
				new Object[] { tx, binary.fileName,
						Integer.valueOf(binary.full.length),
						Integer.valueOf(blockSize) }));

		// Ceiling division. A 2500-byte file with 1024-byte blocks gives 2 whole blocks with 452
		// bytes left over, so 3 blocks at offsets 0, 1024 and 2048 with lengths 1024, 1024 and
		// 452. At exactly 2048 bytes there are 2 blocks and lastSize stays 1024. Empty data gives
		// 0 blocks: none is sent, but fileFinish is still raised.
		int size = binary.full.length / blockSize;
		int size1 = binary.full.length % blockSize;
		int lastSize = blockSize;
		if (size1 != 0) {
			lastSize = size1;
			size++;
		}
		// One message object is reused for every block; each pass resets its data, last-block flag
		// and offset before sending.
		WriteFileBlock wfb = new WriteFileBlock(ofsFlag);
		wfb.setFileName(binary.fileName);
		boolean isLastBlock = false;
		for (int i = 0; i < size; i++) {
			isLastBlock = i == size - 1;

			byte[] sizePage = ByteUtils.copy(binary.full, blockSize * i,
					isLastBlock ? lastSize : blockSize);
			wfb.setData(sizePage);
			wfb.setLastBlockFlag(isLastBlock ? 1 : 0);
			wfb.setFileOffset(blockSize * i);
			byte[] _wfb = this.controller.send(wfb, "ofs.WriteFileBlock");
			Bx6GResponseCmd<ACK> wfbResp = Bx6GResponseCmd
					.create("global.ACK", _wfb);
			if (!wfbResp.isOK()) {
				String message = String
						.format("%s> %s> WriteFileBlock failed. %s, %s, offset:%s, size:%s, lastFlag:%s",
								new Object[] { tx, binary.fileName,
										wfbResp.getMessage(),
										wfbResp.getErrorType(),
										Integer.valueOf(blockSize * i),
										Integer.valueOf(sizePage.length),
										Boolean.valueOf(isLastBlock) });
				if (DEBUG) {
					System.out.println(message);
				}
				Bx6GCommException ex = new Bx6GCommException(
						"WriteFileBlock failed: " + wfbResp.getMessage(),
						wfbResp.getErrorType());

				logger.error(message, ex);
				raiseCancel(binary.fileName, ex);
				throw ex;
			}
			String message = String
					.format("%s> %s> WriteFileBlock. offset:%s, size:%s, lastFlag:%s",
							new Object[] { tx, binary.fileName,
									Integer.valueOf(blockSize * i),
									Integer.valueOf(sizePage.length),
									Boolean.valueOf(isLastBlock) });
			if (DEBUG) {
				System.out.println(message);
			}
			logger.info(message);
			// Reports the bytes acknowledged so far: 1024, 2048, 2500 in the 2500-byte example.
			raiseProgressChanged(binary.fileName, blockSize * i
					+ sizePage.length, binary.full.length);
		}
		logger.info(String.format("%s> %s> StartWriteFile success",
				new Object[] { tx, binary.fileName }));
		raiseFileFinish(binary.fileName, binary.full.length);
	}
	
	/**
	 * Like every raise* method, it captures its arguments in a task on listenersExecutor. Each
	 * listener is called in its own try, so an exception from one listener is dropped and the rest
	 * still get the event.
	 */
	private void raiseFileWriting(final String fileName, final int total) {
		this.listenersExecutor.execute(new Runnable() {
			@Override
			public void run() {
				for (BxFileWriterListener<C> listener : listeners) {
					try {
						listener.fileWriting(owner, fileName, total);
					} catch (Exception ex) {
					}
				}
			}
		});
	}

	private void raiseFileFinish(final String fileName, final int total) {
		this.listenersExecutor.execute(new Runnable() {
			@Override
			public void run() {
				for (BxFileWriterListener<C> listener : listeners) {
					try {
						listener.fileFinish(owner, fileName, total);
					} catch (Exception ex) {
					}
				}
			}
		});
	}

	private void raiseProgressChanged(final String fileName, final int read,
			final int total) {
		this.listenersExecutor.execute(new Runnable() {
			@Override
			public void run() {
				for (BxFileWriterListener<C> listener : listeners) {
					try {
						listener.progressChanged(owner, fileName, read, total);
					} catch (Exception ex) {
					}
				}
			}
		});
	}

	/**
	 * Reached from write on a refused command and from the async wrappers on other failures.
	 */
	private void raiseCancel(final String fileName, final Bx6GException ex) {
		this.listenersExecutor.execute(new Runnable() {
			@Override
			public void run() {
				for (BxFileWriterListener<C> listener : listeners) {
					try {
						listener.cancel(owner, fileName, ex);
					} catch (Exception ex) {
					}
				}
			}
		});
	}

	/**
	 * Called only after EndFileTransf succeeds in the two program paths, so a single-file write
	 * never produces done.
	 */
	private void raiseDone() {
		this.listenersExecutor.execute(new Runnable() {
			@Override
			public void run() {
				for (BxFileWriterListener<C> listener : listeners) {
					try {
						listener.done(owner);
					} catch (Exception ex) {
					}
				}
			}
		});
	}
}
