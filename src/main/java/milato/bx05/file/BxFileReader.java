/*
 * Reads directory listings and files from a controller by sending a start command, then looping
 * block-read commands until the reply's last-block flag is 0x01, merging the returned blocks in
 * order. Registered listeners get progress, done, cancel and saved callbacks along the way, each
 * with the owner instance as the first argument. The synchronous methods marked synchronized hold
 * the reader's lock, so only one of those transfers runs at a time per reader. The async variants
 * start a thread that calls those synchronized methods and report results only through listeners.
 * Program data is turned into objects with DataExFactory, using constants from the screen profile.
 */
package milato.bx05.file;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import milato.bx05.Bx5GCommException;
import milato.bx05.Bx5GController;
import milato.bx05.Bx5GException;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.Bx5GScreenProfile;
import milato.bx05.cmd.ofs.ReadDirBlockCmd;
import milato.bx05.cmd.ofs.ReadFileBlockCmd;
import milato.bx05.cmd.ofs.StartReadDirCmd;
import milato.bx05.cmd.ofs.StartReadFileCmd;
import milato.bx05.message.common.FileType;
import milato.bx05.message.file.ControllerConfigFile;
import milato.bx05.message.file.ProgramFile;
import milato.bx05.message.ofs.ReturnDirBlock;
import milato.bx05.message.ofs.ReturnDirSize;
import milato.bx05.message.ofs.ReturnFileBlock;
import milato.bx05.message.ofs.ReturnFileInfo;

import org.apache.log4j.Logger;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;

/**
 * BX文件读取类。
 * 
 * 
 * @param <C>
 *            所属类型。
 */
public final class BxFileReader<C> {
	private static final Logger logger = Logger.getLogger(BxFileReader.class);

	private final Bx5GController controller;

	private final Bx5GScreenProfile screenProfile;

	private final ArrayList<BxFileReaderListener<C>> listeners;

	/**
	 * Passed back as the first argument of every listener callback, so one listener can tell which
	 * owner's reader raised the event.
	 */
	private final C owner;

	/**
	 * 构造方法。
	 * 
	 * @param controller
	 *            控制器。
	 * @param screenProfile
	 *            控制器的屏幕配置参数信息。
	 * @param owner
	 *            所属类型实例。
	 */
	public BxFileReader(Bx5GController controller,
			Bx5GScreenProfile screenProfile, C owner) {
		this.controller = controller;
		this.screenProfile = screenProfile;
		this.listeners = new ArrayList<BxFileReaderListener<C>>();
		this.owner = owner;
	}

	/**
	 * 添加文件读取监听器。
	 * 
	 * @param listener
	 *            文件读取监听器。
	 */
	public void addListener(BxFileReaderListener<C> listener) {
		// contains relies on equals, so adding an equal listener twice keeps one entry and it
		// receives each event once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * 移除文件读取监听器。
	 * 
	 * @param listener
	 *            文件读取监听器。
	 */
	public void removeListener(BxFileReaderListener<C> listener) {
		listeners.remove(listener);
	}

	/**
	 * 清除文件读取监听器。
	 */
	public void clearListeners() {
		listeners.clear();
	}

	/**
	 * 浏览所有文件(同步)。
	 * 
	 * @return 文件列表。
	 * @throws Bx5GCommException
	 */
	public synchronized List<ReturnDirBlock.FileInfo> browse()
			throws Bx5GCommException {
		// Defaults to all file types (null maps to StartReadDirCmd.ALL_TYPE below) with a
		// directory size of 16.
		return browse(null, 16);
	}

	/**
	 * 浏览所有文件(同步)。
	 * 
	 * @param fileType
	 *            文件类型。为null则读取所有。
	 * @param dirSize
	 *            目录大小。
	 * @return 文件列表。
	 * @throws Bx5GCommException
	 */
	public synchronized List<ReturnDirBlock.FileInfo> browse(
			FileType fileType, int dirSize) throws Bx5GCommException {
		ArrayList<ReturnDirBlock.FileInfo> total = new ArrayList<ReturnDirBlock.FileInfo>();

		// 发起StartReadDir
		StartReadDirCmd srd = new StartReadDirCmd();
		srd.setFileType(fileType != null ? fileType.value : StartReadDirCmd.ALL_TYPE);
		srd.setDirSize(dirSize);
		Bx5GResponseCmd<ReturnDirSize> srdResp = controller.execute(srd);
		if (!srdResp.isOK()) {
			throw new Bx5GCommException("StartReadDir failed",
					srdResp.getErrorType());
		}

		// 结果
		if (srdResp.reply.getDirNum() == 0) {
			return total;
		}

		// 发起ReadDirBlock
		boolean lastFlag = false;
		int offset = 0;
		while (!lastFlag) {
			ReadDirBlockCmd rdb = new ReadDirBlockCmd();
			// Each request asks for entries starting at the offset the previous reply returned,
			// beginning at 0.
			rdb.setDirOffset(offset);
			Bx5GResponseCmd<ReturnDirBlock> rdbResp = controller.execute(rdb);
			if (!rdbResp.isOK()) {
				throw new Bx5GCommException(String.format(
						"ReadDirBlock %s failed", offset), rdbResp
						.getErrorType());
			}

			total.addAll(rdbResp.reply.getFiles());

			int nextOffset = rdbResp.reply.getDirOffset();
			lastFlag = rdbResp.reply.getLastBlockFlag() == 0x01;
			// 异常保护
			if (nextOffset <= offset) {
				lastFlag = true;
			} else {
				offset = nextOffset;
			}
		}

		return total;
	}

	/**
	 * 读取并保存某一节目。同步方式。
	 * 
	 * @param programId
	 *            节目文件ID。
	 * @param savePath
	 *            保存路径。
	 * @return 保存结果，true表示成功；false则表示失败。
	 */
	public synchronized boolean readProgram(int programId, String savePath) {
		return readProgram(FileType.PROGRAM.create(programId), savePath);
	}

	/**
	 * 读取并保存某一节目。同步方式。
	 * 
	 * @param programFile
	 *            节目文件名。
	 * @param savePath
	 *            保存路径。
	 * @return 保存结果，true表示成功；false则表示失败。
	 */
	public synchronized boolean readProgram(String programFile, String savePath) {
		try {
			byte[] data = read(programFile, true);
			if (data == null) {
				return false;
			}
			// The file is only opened after the whole read succeeded, so a failed transfer leaves
			// no file at savePath.
			FileOutputStream stream = new FileOutputStream(savePath);
			stream.write(data);
			stream.close();
			// A null exception tells saved listeners the write succeeded; by this point read has
			// already raised done for the same file.
			raiseSaved(programFile, savePath, null);
		} catch (Bx5GException ex) {
			logger.error(programFile + "> save failed #1", ex);
			raiseSaved(programFile, savePath, ex);
			return false;
		} catch (Exception ex) {
			logger.error(programFile + "> save failed #2", ex);
			// Any other exception, such as an I/O error while writing, is wrapped so listeners
			// always receive a Bx5GException.
			raiseSaved(programFile, savePath, new Bx5GException(String.format(
					"Save %s failed", savePath), ex));
			return false;
		} finally {
			// Runs on every exit path, including the successful return below.
			System.gc();
		}
		return true;
	}

	/**
	 * 返回控制器配置文件。同步方式。
	 * 
	 * @param configFile
	 *            配置文件名。
	 * @return 控制器配置文件信息。
	 */
	public ControllerConfigFile readConfig(String configFile)
			throws Bx5GException {
		// Configuration files are read with the extended mode turned off, unlike program files.
		byte[] data = read(configFile, false);
		if (data == null) {
			return null;
		}

		try {
			// Checked codec failures become a Bx5GException naming the file.
			return (ControllerConfigFile) DataExFactory.deserialize("BXG5FAU",
					"file.ControllerConfigFile", data);
		} catch (BlockCodecException e) {
			throw new Bx5GException(configFile + " create instance failed", e);
		}
	}

	/**
	 * 返回指定文件的数据。同步方式。
	 * 
	 * @param fileName
	 *            文件名称。
	 * @param ofs
	 *            扩展读取模式。
	 * @return 文件数据。
	 * @throws Bx5GException
	 */
	public synchronized byte[] read(String fileName, boolean ofs)
			throws Bx5GException {
		// 发起StartReadFile
		StartReadFileCmd srf = new StartReadFileCmd(ofs);
		srf.setFileName(fileName);
		Bx5GResponseCmd<ReturnFileInfo> srfResp = controller.execute(srf);
		if (!srfResp.isOK()) {
			Bx5GException ex = new Bx5GException(String.format(
					"StartReadFile %s failed - %s", fileName,
					srfResp.getErrorType()));
			logger.debug(String.format("%s> StartReadFile failed", fileName));
			raiseCancel(fileName, ex);
			throw ex;
		}

		// Starts empty and is replaced by a larger array after each block.
		byte[] result = new byte[0];
		boolean lastFlag = false;
		int fileSize = srfResp.reply.getFileSize();
		int offset = 0;
		while (!lastFlag) {
			// Progress is reported before each block request, so the first call reports 0 of
			// fileSize and the completed size is signalled by done rather than by this event.
			raiseProgressChanged(fileName, offset, fileSize);

			// 读取数据
			ReadFileBlockCmd rfb = new ReadFileBlockCmd(ofs);
			rfb.setFileName(fileName);
			rfb.setBlockOffset(offset);
			Bx5GResponseCmd<ReturnFileBlock> sfbResp = controller
					.execute(rfb);
			// On failure, cancel listeners hear about it before the exception is thrown, so a
			// caller gets both.
			if (!sfbResp.isOK()) {
				System.gc();
				Bx5GException ex = new Bx5GException(String.format(
						"ReadFileBlock %s failed - %s", fileName,
						sfbResp.getErrorType()));
				logger.debug(String
						.format("%s> ReadFileBlock failed", fileName));
				raiseCancel(fileName, ex);
				throw ex;
			}
			// 合并数据
			byte[] next = sfbResp.reply.getData();
			byte[] prev = result;
			// Each merge allocates prev plus next bytes: after a 512-byte buffer and a 256-byte
			// block the new array holds 768 bytes, prev copied first and next appended.
			result = new byte[prev.length + next.length];
			System.arraycopy(prev, 0, result, 0, prev.length);
			System.arraycopy(next, 0, result, prev.length, next.length);
			// 继续
			offset = next.length + sfbResp.reply.getBlockOffset();
			// Unlike browse, this loop ends only when the device sets the last-block flag.
			lastFlag = sfbResp.reply.getLastBlockFlag() == 0x01;
			logger.debug(String.format("%s> offset:%s(%s), lastBlock:%s",
					fileName, offset, result.length, lastFlag));
		}
		raiseFinish(fileName, result);

		return result;
	}

	/**
	 * 返回指定文件的数据。同步方式。
	 * 
	 * @param programId
	 *            节目文件ID。
	 * @return 节目数据信息。
	 * @throws Bx5GException
	 */
	public ProgramFile readProgram(int programId) throws Bx5GException {
		return readProgram(FileType.PROGRAM.create(programId));
	}

	/**
	 * 读取并转换为节目文件。同步方式。
	 * 
	 * @param programFile
	 *            节目文件名。
	 * @return 节目文件信息。
	 */
	public ProgramFile readProgram(String programFile) throws Bx5GException {
		// read throws on any command failure, so deserialization only runs on a completed
		// transfer.
		byte[] data = read(programFile, true);
		try {
			// The screen profile supplies constants the program layout needs during
			// deserialization.
			return (ProgramFile) DataExFactory.deserialize("BXG5FAU",
					"file.ProgramFile", data,
					screenProfile.createMessageConst());
		} catch (BlockCodecException e) {
			throw new Bx5GException("Deserialize program file failed", e);
		}
	}

	/**
	 * 返回节目数据。异步方式。
	 * 
	 * @param programId
	 *            节目文件ID。
	 */
	public void readProgramAsync(int programId) {
		readProgramAsync(FileType.PROGRAM.create(programId));
	}

	/**
	 * 返回节目数据。异步方式。
	 * 
	 * @param programFile
	 *            节目文件名。
	 */
	public void readProgramAsync(final String programFile) {
		// Each call starts its own thread that is never joined; the data reaches callers only
		// through done. A command failure inside read already raised cancel, and the catch below
		// raises cancel again, so listeners can see two cancel events for one failure.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					read(programFile, true);
				} catch (Bx5GException ex) {
					logger.error(programFile + "> read failed", ex);
					raiseCancel(programFile, ex);
				} catch (Exception ex) {
					logger.fatal(programFile + "> read failed", ex);
					raiseCancel(programFile, new Bx5GException("Unknwon", ex));
				}
			}
		}).start();
	}

	/**
	 * 读取并保存某一节目。异步方式。
	 * 
	 * @param programId
	 *            节目文件ID。
	 * @param savePath
	 *            保存路径。
	 */
	public void readProgramAsync(int programId, String savePath) {
		readProgramAsync(FileType.PROGRAM.create(programId), savePath);
	}

	/**
	 * 读取并保存某一节目。异步方式。
	 * 
	 * @param programFile
	 *            节目文件名。
	 * @param savePath
	 *            保存路径。
	 */
	public void readProgramAsync(final String programFile,
			final String savePath) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// readProgram catches its own exceptions and reports success or failure
					// through saved, so the outcome arrives there rather than through this catch.
					readProgram(programFile, savePath);
				} catch (Exception ex) {
					logger.fatal(programFile + "> read failed", ex);
					raiseCancel(programFile, new Bx5GException("Unknwon", ex));
				}
			}
		}).start();
	}

	/**
	 * Each listener call has its own try block, so a throwing listener neither stops the others
	 * nor aborts the transfer; its exception is discarded.
	 */
	private void raiseProgressChanged(String fileName, int read, int total) {
		for (BxFileReaderListener<C> listener : listeners) {
			try {
				listener.progressChanged(owner, fileName, read, total);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Same isolation as progress events; ex is the failure handed to every listener.
	 */
	private void raiseCancel(String fileName, Bx5GException ex) {
		for (BxFileReaderListener<C> listener : listeners) {
			try {
				listener.cancel(owner, fileName, ex);
			} catch (Exception ex2) {
			}
		}
	}

	/**
	 * Listeners get the same merged array that read returns to its caller.
	 */
	private void raiseFinish(String fileName, byte[] data) {
		for (BxFileReaderListener<C> listener : listeners) {
			try {
				listener.done(owner, fileName, data);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * ex is null on a successful save and set on failure.
	 */
	private void raiseSaved(String fileName, String savePath, Bx5GException ex) {
		for (BxFileReaderListener<C> listener : listeners) {
			try {
				listener.saved(owner, fileName, savePath, ex);
			} catch (Exception ex2) {
			}
		}
	}
}
