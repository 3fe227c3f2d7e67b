package milato.bx05.message;

import uia.message.BlockInfo;
import uia.message.BlockListener;
import uia.utils.ByteUtils;

/**
 * Prints a parse trace while DataExFactory walks a message: each sequence or list start raises the
 * nesting depth and prints its name, each end lowers it, and each value is printed indented by the
 * current depth. The depth is kept between calls, so reset clears it before a new trace.
 */
public class Bx05MessageListener implements BlockListener {
	private int deep;
	
	public void reset() {
		this.deep = 0;
	}//end reset()
	
	@Override
	public void seqTouched(String name,boolean begin,int offset) {
		if(begin ){
			deep++;
			System.out.println(space()+"s> "+name);
		}else{
			deep--;
		}
	}//end seqTouched
	
	@Override
	public void listTouched(String name,boolean begin,int offset) {
		if(begin ){
			deep++;
			System.out.println(space()+"l> "+name);
		}else{
			deep--;
		}
	}//end listTouched

	@Override
	public void valueHandled(String name,BlockInfo block) {
		// String and numeric values print as the decoded value followed by the raw bytes in hex;
		// any other value prints only the hex bytes.
		if(block.getValue() instanceof String){
			System.out.println(space()+"  v> "+name+"="+block.getValue()+" ("+ByteUtils.toHexString(block.getData())+")");
		}else if(block.getValue() instanceof Number){
			System.out.println(space()+"  v> "+name+"="+block.getValue()+" ("+ByteUtils.toHexString(block.getData())+")");
		}else{
			System.out.println(space()+"  v> "+name+"="+ByteUtils.toHexString(block.getData()));
		}
	}//end valueHandled
	
	/**
	 * Two spaces for each open level; depth 0 or below gives no indent.
	 */
	private String space(){
		String s="";
		for(int i=0;i<deep;i++){
			s+="  ";
		}
		return s;
	}
}
