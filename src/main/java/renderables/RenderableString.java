package renderables;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

/**
 * (x, y) is the left end of the baseline, with y measured upward.
 */
public final class RenderableString extends Renderable
{
	public int x; //The text's x coordinate.
	public int y; //The text's y coordinate.
	public String string; //The actual text.
	public Color colour; //The colour of the text.
	public Font font; //The font.



	public RenderableString(final int x, final int y, final String string)
	{
		super(Renderable.RENDERABLE_STRING);

		this.x = x;
		this.y = y;
		this.string = string;

		// The default font is the look and feel's tabbed-pane font.
		this.setProperties(Color.BLACK, UIManager.getDefaults().getFont("TabbedPane.font"));
	}



	public void setProperties(final Color colour, final Font font)
	{
		this.colour = colour;
		this.font = font;
	}
}
