/*
 * Contract for file wrappers: a name, a file type, and a generate step that yields the Binary or
 * throws Bx6GException.
 */
package milato.bx06.file.nd;

import milato.bx06.Bx6GException;
import milato.bx06.file.BxFile;
import milato.bx06.message.common.FileType;

public interface BxFileND {
	public String getFileName() ;
	public FileType getFileType();
	
	public BxFile.Binary generate()
			throws Bx6GException;
}
