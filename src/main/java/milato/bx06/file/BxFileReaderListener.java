/*
 * Callbacks raised by BxFileReader, each receiving the reader's owner as its first argument.
 */
package milato.bx06.file;

import milato.bx06.Bx6GException;

public interface BxFileReaderListener <C>{
	void progressChanged(C reader, String fileName, int read, int total);
	//读取失败
	void cancel(C reader, String fileName, Bx6GException ex);
	//读取完成
	void done(C reader, String fileName, byte[] data);
	//保存到本机后调用，失败时 ex 不为 null
	void saved(C reader, String fileName, String savePath, Bx6GException ex);
}
