/*
 * Open line through points stored as parallel integer x and y lists; GraphicsPanel joins
 * consecutive points and needs at least two. It defaults to black with width 1.
 */
package renderables;

import java.awt.Color;
import java.util.ArrayList;

public final class RenderablePolyline extends Renderable
{
	public ArrayList<Integer> xPoints;
	public ArrayList<Integer> yPoints;
	public Color colour; //The colour of the polyline.
	public float penWidth; //The polyline's thickness.



	public RenderablePolyline()
	{
		this(new ArrayList<Integer>(), new ArrayList<Integer>());
	}


	/**
	 * Stores the caller's lists without copying, so later changes to them show in the line.
	 */
	public RenderablePolyline(final ArrayList<Integer> xPoints, final ArrayList<Integer> yPoints)
	{
		super(Renderable.RENDERABLE_POLYLINE);

		this.xPoints = xPoints;
		this.yPoints = yPoints;

		this.setProperties(Color.BLACK, 1.0f);
	}




	public void addPoint(final RenderablePoint p)
	{
		// The int cast truncates the float coordinates toward zero.
		this.addPoint((int)p.x, (int)p.y);
	}


	public void addPoint(final int x, final int y)
	{
		this.xPoints.add(x);
		this.yPoints.add(y);
	}


	public void setProperties(final Color colour, final float penWidth)
	{
		this.colour = colour;
		this.penWidth = penWidth;
	}
}
