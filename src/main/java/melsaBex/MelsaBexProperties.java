package melsaBex;

public final class MelsaBexProperties {
	public int groupId;
	public int row;
	public int col;
	public int width;
	public int height;

	public MelsaBexProperties() {
		groupId = MelsaBex.ROOT_PANEL_ID;
		// -1 equals GridBagConstraints.RELATIVE, placing the component next to the one added
		// before it.
		row = -1;
		col = -1;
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
