/*
 * Loads the Milato.xml resource beside this class once, through Simple XML, into a list of series
 * entries, and answers lookups by device type, id or series name. getIstance creates the single
 * instance on first use. Every entry handed out is a copy made by clone, so callers never touch
 * the shared list.
 */
package milato.bx06.db;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import milato.bx06.Bx6GException;
import milato.bx06.db.xml.Bx06SeriesType;
import milato.bx06.db.xml.MilatoType;

import org.simpleframework.xml.core.Persister;

import uia.utils.ByteUtils;

/**
 * Lazily loaded singleton holding the series table read from the Milato.xml resource beside this
 * class.
 */
public class Factory {
	private static Factory INSTANCE = null;

	public synchronized static Factory getIstance()
			throws Bx6GException {
		// Runs under the class lock, so concurrent first calls parse the XML once; if parsing
		// fails, INSTANCE stays null and the next call tries again.
		if (INSTANCE == null) {
			try {
				INSTANCE = new Factory(Factory.class
						.getResourceAsStream("Milato.xml"));
			} catch (Exception ex) {
				throw new Bx6GException(
					"initial XML database failed", ex);
			}
		}

		return INSTANCE;
	}

	private List<Bx06SeriesType> seriesList;

	private Factory(InputStream stream) throws Exception {
		MilatoType obType = decode(stream);
		seriesList = obType.getBx06SeriesSpace().getBx06Series();
	}

	public Set<String> findSeriesNames() {
		TreeSet<String> result = new TreeSet<String>();
		for (Bx06SeriesType series : seriesList) {
			result.add(series.getSeries());
		}

		return result;
	}

	/**
	 * Turns the type bytes into a hex string with ByteUtils and reuses the string lookup; null
	 * bytes give null.
	 */
	public Bx06SeriesType findSeries(byte[] deviceType) {
		if (deviceType == null) {
			return null;
		}

		String id = ByteUtils.toHexString(deviceType);
		return findSeries(id);
	}
	
	public List<Bx06SeriesType> fineSeriesList() {
		ArrayList<Bx06SeriesType> result = new ArrayList<Bx06SeriesType>();
		for (Bx06SeriesType series : seriesList) {
			result.add(clone(series));
		}
		
		return result;
	}
	
	/**
	 * name must be non-null and is matched exactly against each entry's series.
	 */
	public List<Bx06SeriesType> fineSeriesList(String name) {
		ArrayList<Bx06SeriesType> result = new ArrayList<Bx06SeriesType>();
		for (Bx06SeriesType series : seriesList) {
			if ( name.equals(series.getSeries())) {
				result.add(clone(series));
			}
		}
		
		return result;
	}

	/**
	 * Tries an exact id match first, then an entry whose id equals the first two characters. For
	 * example, "0A51" with no exact entry matches id "0A". The id must have at least two
	 * characters, or substring throws.
	 */
	public Bx06SeriesType findSeries(String id) {
		if (id == null) {
			return null;
		}

		for (Bx06SeriesType entry : seriesList) {
			if (id.equals(entry.getId())) {
				return clone(entry);
			}
		}

		// no exact match: fall back to the series given by the first two hex digits
		String prefix = id.substring(0, 2);
		for (Bx06SeriesType entry : seriesList) {
			if (prefix.equals(entry.getId())) {
				return clone(entry);
			}
		}

		return null;
	}

	static MilatoType decode(InputStream stream) throws Exception {
		Persister persister = new Persister();
		return persister.read(MilatoType.class, stream);
	}
	
	/**
	 * Builds a fresh entry from the original's values, so changes made by callers leave the loaded
	 * table unchanged.
	 */
	private Bx06SeriesType clone(Bx06SeriesType orig) {
		Bx06SeriesType result = new Bx06SeriesType();
		
		result.setAbstract(orig.isAbstract());
		result.setId(orig.getId());
		result.setName(orig.getName());
		result.setDescription(orig.getDescription());
		result.setFixedPhyType(orig.getFixedPhyType());
		result.setFixedSeqNo(orig.getFixedSeqNo());
		result.setWriteBuffer(orig.getWriteBuffer());
		result.setSupportFullColor(orig.isSupportFullColor());
		result.setLongTimeout(orig.getLongTimeout());
		result.setShortTimeout(orig.getShortTimeout());
		result.setSeries(orig.getSeries());
		
		return result;
	}
}
