/*
 * Polygon held as two parallel integer lists of vertex x and y, drawn by GraphicsPanel with y
 * measured upward; it defaults to dark gray and filled.
 */
package renderables;

import java.awt.Color;
import java.util.ArrayList;

public final class RenderablePolygon extends Renderable
{
	public ArrayList<Integer> xPoints;
	public ArrayList<Integer> yPoints;
	public Color colour; //The colour of the polygon.
	public boolean isFilled; //Whether or not the polygon will be filled in.



	public RenderablePolygon()
	{
		this(new ArrayList<Integer>(8), new ArrayList<Integer>(8));
	}


	/**
	 * Keeps the given lists themselves, so later changes to them show in the polygon.
	 */
	public RenderablePolygon(final ArrayList<Integer> xPoints, final ArrayList<Integer> yPoints)
	{
		super(Renderable.RENDERABLE_POLYGON);

		this.xPoints = xPoints;
		this.yPoints = yPoints;

		this.setProperties(Color.DARK_GRAY, true);
	}




	public void addVertex(final RenderablePoint p)
	{
		// The int cast truncates toward zero, so 2.9 becomes 2.
		this.addVertex((int)p.x, (int)p.y);
	}


	public void addVertex(final int x, final int y)
	{
		this.xPoints.add(x);
		this.yPoints.add(y);
	}


	public void setProperties(final Color colour, final boolean filled)
	{
		this.colour = colour;
		this.isFilled = filled;
	}
}
