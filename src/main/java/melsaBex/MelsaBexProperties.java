/*
 * Placement for a MelsaBex component: target group id, grid row and column, and cell span. The
 * default puts a single cell in the root group at the next relative position.
 */
package melsaBex;

import java.awt.GridBagConstraints;

public final class MelsaBexProperties {
	public int groupId;
	public int row;
	public int col;
	public int width;
	public int height;

	public MelsaBexProperties() {
		groupId = MelsaBex.ROOT_PANEL_ID;
		// RELATIVE places the component next to the one added before it.
		row = GridBagConstraints.RELATIVE;
		col = GridBagConstraints.RELATIVE;
		width = 1;
		height = 1;
	}

	public MelsaBexProperties(int groupId, int row, int col, int width, int height) {
		this.groupId = groupId;
		this.row = row;
		this.col = col;
		this.width = width;
		this.height = height;
	}
}
