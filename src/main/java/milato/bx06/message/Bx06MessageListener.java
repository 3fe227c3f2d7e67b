/*
 * Prints a decode trace to standard output. Sequence and list begin events raise an indentation
 * depth and print the block name, and end events lower it. Each value prints at the current depth
 * with its raw bytes in hex. reset sets the depth back to zero, which matters if an earlier trace
 * ended with more begins than ends.
 */
package milato.bx06.message;

import uia.message.BlockInfo;
import uia.message.BlockListener;
import uia.utils.ByteUtils;

public class Bx06MessageListener implements BlockListener{
	
	private int deep;
	
	public void reset(){
		deep = 0;
	}

	@Override
	public void seqTouched(String name, boolean begin,int offset) {
		if (begin){
			deep++;
			System.out.println(space()+"s> "+name);
		}else{
			// End events print nothing; they only lower the indent for the blocks that follow.
			deep--;
		}
	}

	@Override
	public void listTouched(String name, boolean begin,int offset) {
		if (begin){
			deep++;
			System.out.println(space()+"l> "+name);
		}else{
			deep--;
		}
	}

	@Override
	public void valueHandled(String name, BlockInfo block) {
		// String and numeric values print the decoded value with the hex bytes in parentheses,
		// while any other value prints only the hex.
		if (block.getValue() instanceof String) {
			System.out.println(space() + "  v> " + name + "=" +block.getValue()+ " ("
				+ ByteUtils.toHexString(block.getData())+")");
		} else if (block.getValue() instanceof Number) {
			System.out.println(space() + "  v> " + name + "=" +block.getValue()+ " ("
				+ ByteUtils.toHexString(block.getData())+")");
		} else {
			System.out.println(space() + "  v> " + name + "=" +
					ByteUtils.toHexString(block.getData()));
		}
	}
	
	/**
	 * Each depth level adds two spaces, and a depth of zero or below gives an empty prefix.
	 */
	private String space(){
		String s = "";
		for (int i = 0;i < deep;i ++){
			s+="  ";
		}
		return s;
	}
}
