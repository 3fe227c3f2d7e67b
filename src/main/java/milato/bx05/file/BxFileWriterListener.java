/*
 * Callback contract for BxFileWriter events. Every method receives the writer's owner, and every
 * call comes from the writer's single listener thread.
 */
package milato.bx05.file;

import milato.bx05.Bx5GException;

public interface BxFileWriterListener<C> {
	public void fileWriting(C owner, String fileName, int total);

	public void fileFinish(C owner, String fileName, int total);

	public void progressChanged(C owner, String fileName, int read, int total);

	public void cancel(C owner, String fileName, Bx5GException ex);

	public void done(C owner);
}
