/*
 * Serializes the inherited config fields with the BXG6FAU format, computes a CRC16 over everything
 * but the last two bytes and writes it into those two bytes. Returns the result as file C000 for
 * BxFileWriter.writeConfig; a failure is printed and rethrown as Bx6GException.
 */
package milato.bx06.file;

import milato.bx06.Bx6GException;
import milato.bx05.message.CRC;
import milato.bx06.message.file.ControllerConfigFile;

import uia.message.DataExFactory;
import uia.utils.ByteUtils;

public final class ControllerConfigBxFile extends ControllerConfigFile
    implements BxFile
{
  public String getFileName()
  {
    return "C000";
  }

  public BxFile.Binary generate() throws Bx6GException
  {
    try
    {
      byte[] full = DataExFactory.serialize("BXG6FAU", "file.ControllerConfigFile", this);
      byte[] crc16 = CRC.crc16(ByteUtils.copy(full, 0, full.length - 2));
      full[(full.length - 2)] = crc16[0];
      full[(full.length - 1)] = crc16[1];
      return new BxFile.Binary(getFileName(), getFileType(), full, crc16);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      throw new Bx6GException( getFileName() + " serialize failed", ex);
    }
  }
}
