/*
 * Builds the logo program A001 from text caption areas. generate has each area write its content
 * into a ProgramDataBxFile named D001 (the A in the name swapped for D), wraps the result in an
 * AreaInfo and adds it to a LogoFile along with the play span. The LogoFile is then serialized
 * with the BXG6FAU format and stamped with a CRC16. BxFileWriter.writeLogo sends it in 1024-byte
 * blocks.
 */
package milato.bx06.file;

import java.util.ArrayList;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.BxArea;
import milato.bx06.area.TextCaptionBxArea;
import milato.bx05.message.CRC;
import milato.bx06.message.common.FileType;
import milato.bx06.message.file.AreaInfo;
import milato.bx06.message.file.LogoFile;

import uia.message.DataExFactory;
import uia.utils.ByteUtils;

public final class LogoBxFile
    implements BxFile
{
  private int timeSpan;
  private Bx6GScreenProfile screenProfile;
  private final ArrayList<TextCaptionBxArea> areas;

  public LogoBxFile(Bx6GScreenProfile screenProfile)
  {
    this.screenProfile = screenProfile;
    this.areas = new ArrayList<TextCaptionBxArea>();
  }

  public String getFileName()
  {
    return "A001";
  }

  public int getTimeSpan() {
    return this.timeSpan;
  }

  public void setTimeSpan(int timeSpan) {
    this.timeSpan = timeSpan;
  }

  public int getAreaCount() {
    return this.areas.size();
  }

  public void addArea(TextCaptionBxArea area) {
    this.areas.add(area);
  }

  public FileType getFileType()
  {
    return FileType.PROGRAM;
  }

  public BxFile.Binary generate()
      throws Bx6GException
  {
    LogoFile pf = new LogoFile();
    pf.setFileName(getFileName());
    // timeSpan is 0 unless setTimeSpan was called.
    pf.setPlaySpan(this.timeSpan);

    ProgramDataBxFile dataFile = new ProgramDataBxFile(getFileName().replace("A",
        "D"), this.screenProfile);
    for (BxArea area : this.areas) {
      AreaInfo ai = new AreaInfo();
      // Exceptions from an area's generate are outside the try, so they propagate as thrown
      // instead of being wrapped.
      ai.setData(area.generate(dataFile));
      pf.getAreas().add(ai);
    }
    try
    {
      byte[] full = DataExFactory.serialize("BXG6FAU", "file.LogoFile", pf);
      // The CRC covers all but the last four bytes and is copied in from offset length-4. For a
      // 100-byte file it covers bytes 0 to 95 and is written starting at byte 96.
      byte[] crcBody = ByteUtils.copy(full, 0, full.length - 4);
      byte[] crc16 = CRC.crc16(crcBody);
      System.arraycopy(crc16, 0, full, full.length - 4, crc16.length);
      return new BxFile.Binary(getFileName(), getFileType(), full, crc16);
    }
    catch (Exception ex)
    {
      throw new Bx6GException(getFileName() + " serialize failed", ex);
    }
  }
}
