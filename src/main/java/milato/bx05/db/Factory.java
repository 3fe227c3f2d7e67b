/*
 * Loads the Milato.xml series table once into a lazily created shared instance and answers lookups
 * over it. getIstance parses the resource through decode, and findSeries matches a device type, as
 * hex text, first by exact id and then by its first two characters. The list methods return every
 * entry or those with a given series name. Every entry handed back is a fresh copy made by clone,
 * so callers can change it without touching the shared list.
 */
package milato.bx05.db;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import milato.bx05.Bx5GException;
import milato.bx05.db.xml.Bx05SeriesType;
import milato.bx05.db.xml.MilatoType;

import org.simpleframework.xml.core.Persister;

import uia.utils.ByteUtils;

public class Factory {

	/**
	 * Shared instance created by getIstance; it stays null until the first parse succeeds.
	 */
	private static Factory INSTANCE = null;
	
	/**
	 * Parses Milato.xml beside this class on first call. Synchronized so concurrent first calls
	 * build one instance. On failure INSTANCE stays null, so the next call tries again.
	 */
	public static synchronized Factory getIstance() throws Bx5GException {
		if (INSTANCE == null) {
			try {
				INSTANCE = new Factory(Factory.class.getResourceAsStream("Milato.xml"));
			} catch (Exception ex) {
				throw new Bx5GException("initial XML database failed", ex);
			}
		}

		return INSTANCE;
	}

	
	/**
	 * Entries in document order; only the constructor assigns it, and lookups copy from it instead
	 * of returning its elements.
	 */
	private List<Bx05SeriesType> seriesList;
	
	private Factory(InputStream stream)
	throws Exception{
		// getBx05Series gives an empty list when the XML has no entries, so every lookup then
		// finds nothing.
		MilatoType obType=decode(stream);
		this.seriesList=obType.getBx05SeriesSpace().getBx05Series();	
	}
	
	/**
	 * Distinct series values in natural string order; entries sharing a series collapse to one
	 * name.
	 */
	public Set<String> findSeriesNames(){
		TreeSet<String> result=new TreeSet<String>();
		for(Bx05SeriesType v:this.seriesList){
			result.add(v.getSeries());
		}
		return result;
	}
	
	public Bx05SeriesType findSeries(byte[] deviceType){
		if(deviceType==null){return null;}
		// The id compared is the hex text of the device-type bytes as produced by ByteUtils.
		String id=ByteUtils.toHexString(deviceType);
		return findSeries(id);
	}
	
	public List<Bx05SeriesType> fineSeriesList(){
		ArrayList<Bx05SeriesType> result
		=new ArrayList<Bx05SeriesType>();
		
		for(Bx05SeriesType v:this.seriesList){
			result.add(clone(v));
		}
		
		return result;
	}
	
	/**
	 * Keeps entries whose series equals name; name must not be null because equals is called on
	 * it.
	 */
	public List<Bx05SeriesType> fineSeriesList(String name){
		ArrayList<Bx05SeriesType> result
		=new ArrayList<Bx05SeriesType>();
		
		for(Bx05SeriesType v:this.seriesList){
			if(name.equals(v.getSeries())){
				result.add(clone(v));
			}
		}
		
		return result;
	}
	
	public Bx05SeriesType findSeries(String id){
		if(id==null){return null;}
		
		for(Bx05SeriesType v:this.seriesList){
			if(id.equals(v.getId())){
				return clone(v);
			}
		}
		
		// no exact match: fall back to the entry whose id is the first two characters
		String series=id.substring(0,2);
		for(Bx05SeriesType v:this.seriesList){
			if(series.equals(v.getId())){
				return clone(v);
			}
		}
		return null;
	}
	
	
	/**
	 * Static and package-visible, it binds the stream to MilatoType with Simple XML's Persister
	 * without touching the shared instance.
	 */
	static MilatoType decode(InputStream stream) throws Exception{
		Persister persister=new Persister();
		return persister.read(MilatoType.class, stream);
	}
	
	/**
	 * Copies each field through the setters; a field added to Bx05SeriesType must be copied here
	 * too, or lookups return its constructor default.
	 */
	private Bx05SeriesType clone(Bx05SeriesType orig){
		Bx05SeriesType result=new Bx05SeriesType();
		result.setAbstract(orig.isAbstract());
		
		result.setId(orig.getId());
		result.setName(orig.getName());
		
		result.setDescription(orig.getDescription());
		
		result.setFixedPhyType(orig.getFixedPhyType());
		
		result.setFixedSeqNo(orig.getFixedSeqNo());
		result.setWriteBuffer(orig.getWriteBuffer());
		
		result.setSupportFullColor(orig.isSupportFullColor());
		result.setSupportColor565(orig.isSupportColor565());
		result.setLongTimeout(orig.getLongTimeout());
		result.setShortTimeout(orig.getShortTimeout());
		result.setSeries(orig.getSeries());
		return result;
	}
}
