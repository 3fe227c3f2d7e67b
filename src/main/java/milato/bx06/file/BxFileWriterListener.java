/*
 * Callbacks BxFileWriter runs on its listener thread, carrying the writer's owner: file start,
 * block progress, finish, failure cancel and batch done.
 */
package milato.bx06.file;

import milato.bx06.Bx6GException;

public abstract interface BxFileWriterListener<C>
{
  public abstract void fileWriting(C owner, String fileName, int total);
  
  public abstract void fileFinish(C owner, String fileName, int total);
  
  public abstract void progressChanged(C owner, String fileName, int read, int total);
  
  public abstract void cancel(C owner, String fileName, Bx6GException ex);
  
  public abstract void done(C owner);
}
