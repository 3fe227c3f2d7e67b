/*
 * Checks findSeries on two-byte controller types. An id listed exactly wins, an unlisted type
 * falls back to its family's series by the high byte, and anything else gives null.
 */
package milato.bx05.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Series lookup in Milato.xml by the controller type a ping reports.
 */
public class FactoryTest {

	/**
	 * Builds the type with the high byte first. A null series becomes a null name, so each test
	 * can assert on the name alone.
	 */
	private static String find(int hi, int lo) throws Exception {
		var series = Factory.getIstance().findSeries(new byte[] { (byte) hi, (byte) lo });
		return series == null ? null : series.getName();
	}

	@Test
	public void exactIdWinsOverFamily() throws Exception {
		assertEquals("BX5Q", find(0x51, 0x04));
	}

	@Test
	public void unlistedTypeFallsBackToItsFamily() throws Exception {
		// 0x5101 has no entry of its own, so it takes the series of the 0x51 family.
		assertEquals("BX5G", find(0x51, 0x01));
	}

	@Test
	public void unknownTypeHasNoSeries() throws Exception {
		assertNull(find(0x52, 0x04));
	}
}
