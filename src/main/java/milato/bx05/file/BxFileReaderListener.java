package milato.bx05.file;

import milato.bx05.Bx5GException;

/**
 * BX文件读取监听器接口类。
 * 
 * 
 * @param <C>
 *            所属类型。
 */
public interface BxFileReaderListener<C> {

	/**
	 * 进度变化事件处理方法。
	 * 
	 * @param owner
	 *            所属类型。
	 * @param fileName
	 *            文件名称。
	 * @param readSize
	 *            已读取的大小。
	 * @param total
	 *            文件总大小。
	 */
	void progressChanged(C owner, String fileName, int readSize, int total);

	/**
	 * 读取完成事件处理方法。
	 * 
	 * @param owner
	 *            所属类型。
	 * @param fileName
	 *            文件名称。
	 * @param data
	 *            文件数据。
	 */
	void done(C owner, String fileName, byte[] data);

	/**
	 * 取消事件处理方法。
	 * 
	 * @param owner
	 *            所属类型。
	 * @param fileName
	 *            文件名称。
	 * @param ex
	 *            异常信息。
	 */
	void cancel(C owner, String fileName, Bx5GException ex);

	/**
	 * 保存文件事件处理方法。
	 * 
	 * @param owner
	 *            所属类型。
	 * @param fileName
	 *            文件名称。
	 * @param savePath
	 *            保存路径。
	 * @param ex
	 *            异常信息。
	 */
	void saved(C owner, String fileName, String savePath, Bx5GException ex);
}
