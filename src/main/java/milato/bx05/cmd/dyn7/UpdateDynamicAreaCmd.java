/*
 * Wraps a text caption area as a dynamic area under a DynamicBxAreaRule, serializes it, sends it
 * and returns the parsed ACK. Any exception during generation, serialization or sending is caught
 * and returned as a response with ErrorType.UNKNOWN rather than thrown.
 */
package milato.bx05.cmd.dyn7;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.area.TextCaptionBxArea;
import milato.bx05.message.Bx05MessageHeader;
import milato.bx05.message.area.DynamicArea7;
import milato.bx05.message.common.AreaType;
import milato.bx05.message.common.ErrorType;
import milato.bx05.message.dyn7.UpdateDynamicArea;
import milato.bx05.message.global.ACK;

import uia.message.DataExFactory;

public final class UpdateDynamicAreaCmd extends UpdateDynamicArea implements Bx5GRequestCmd<ACK> {
	private DynamicBxAreaRule rule;
	private TextCaptionBxArea content;

	public UpdateDynamicAreaCmd(DynamicBxAreaRule rule, TextCaptionBxArea content) {
		this.rule = rule;
		this.content = content;
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		try {
		byte[] data = content.generate();
		// The first byte of the generated area data is the area type. Overwriting it makes the
		// controller treat the caption content as a dynamic area.
		data[0] = AreaType.DYNAMIC.value;
		DynamicArea7 area = new DynamicArea7();
		area.setAreaId(rule.getId());
		area.setRunMode(rule.getRunMode());
		area.setTimeout(rule.getTimeout());
		area.setImmediatePlay(rule.getImmediatePlay());
		area.setContent(data);
		UpdateDynamicArea uda = new UpdateDynamicArea();
		// The area is serialized with the "BXG5FAU" definitions into the body of a new
		// UpdateDynamicArea, and that new message, not this instance, is what gets sent.
		uda.setBody(DataExFactory.serialize("BXG5FAU", "area.DynamicArea7", area));

		Bx05MessageHeader header = controller.getHeader();
		// Protocol version 240 is set before sending, as for the dynamic-area delete.
		header.setProtocolVer(240);
		byte[] ret = controller.send(header, uda, "dyn7.UpdateDynamicArea");
		return Bx5GResponseCmd.create("global.ACK", ret);
		}catch(Exception ex) {
			return new Bx5GResponseCmd<ACK>(null, ErrorType.UNKNOWN, ex, ex.getMessage());
		}
	}

}
